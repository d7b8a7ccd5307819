/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A welcome ad shows as soon as it is ready, ticks its seconds down, then closes.
 */
public class NGAWelcomeProperties extends NGAProperties {
    private static final long SHOW_MILLIS = 3000;
    private View skipView;

    public NGAWelcomeProperties(Activity activity, String appId, String adUnit, ViewGroup container) {
        super(activity, appId, adUnit, container);
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    @Override
    NGAdController createController() {
        return new NGAdController(this);
    }

    @Override
    void onLoaded(NGAdController controller) {
        super.onLoaded(controller);
        controller.showAd();
        tick(controller, SHOW_MILLIS, new Handler(Looper.getMainLooper()));
    }

    private void tick(NGAdController controller, long left, Handler handler) {
        if (left <= 0) {
            controller.closeAd();
            return;
        }
        ((NGAWelcomeListener) listener).onTimeTickAd(left);
        handler.postDelayed(() -> tick(controller, left - 1000, handler), 1000);
    }
}
