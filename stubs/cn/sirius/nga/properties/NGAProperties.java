/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad request: where it shows and who hears of it.
 */
public abstract class NGAProperties {
    final Activity activity;
    final String appId;
    final String adUnit;
    final ViewGroup container;
    NGAdListener listener;

    NGAProperties(Activity activity, String appId, String adUnit, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.adUnit = adUnit;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (appId == null || appId.isEmpty() || adUnit == null || adUnit.isEmpty()) {
            listener.onErrorAd(1001, "appId or ad unit is empty");
            return;
        }
        listener.onRequestAd();
        onLoaded(createController());
    }

    abstract NGAdController createController();

    void onLoaded(NGAdController controller) {
        listener.onReadyAd(controller);
    }
}
