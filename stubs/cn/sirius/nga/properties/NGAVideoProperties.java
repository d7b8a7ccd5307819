/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
    public NGAVideoProperties(Activity activity, String appId, String adUnit) {
        super(activity, appId, adUnit, null);
    }

    @Override
    NGAdController createController() {
        return new NGAVideoController(this);
    }
}
