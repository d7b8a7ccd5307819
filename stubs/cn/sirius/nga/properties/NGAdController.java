/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A loaded ad: showing it puts a plain "AD" placeholder into the request's container.
 */
public class NGAdController {
    final NGAProperties properties;
    private TextView adView;

    NGAdController(NGAProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        if (properties.container != null) {
            adView = new TextView(properties.activity);
            adView.setText("AD");
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa8));
            adView.setGravity(Gravity.CENTER);
            adView.setOnClickListener(v -> properties.listener.onClickAd());
            properties.container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        properties.listener.onShowAd();
    }

    public void closeAd() {
        destroyAd();
        properties.listener.onCloseAd();
    }

    public void destroyAd() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
