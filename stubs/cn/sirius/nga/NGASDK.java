/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable t);
    }

    NGASDK() {
    }

    /** Succeeds when the map gives an appId. */
    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config.get("appId");
        if (appId == null || String.valueOf(appId).isEmpty()) {
            callback.fail(new IllegalArgumentException("appId is empty"));
        } else {
            callback.success();
        }
    }

    /** Without an appId or ad unit the ad fails; else it is requested and ready at once. */
    public void loadAd(NGAProperties properties) {
        properties.load();
    }
}
