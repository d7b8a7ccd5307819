/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
    public NGAInsertProperties(Activity activity, String appId, String adUnit, ViewGroup container) {
        super(activity, appId, adUnit, container);
    }

    @Override
    NGAdController createController() {
        return new NGAInsertController(this);
    }
}
