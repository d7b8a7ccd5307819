package com.prirarel.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

/**
 * A banner loads inside show, so load does nothing and it is always ready.
 */
public abstract class BaseHbBanner implements IHbAd {

    /**
     * Gives the banner's container the full width and a wrapped height.
     */
    protected void genLayoutParams(ViewGroup container, JSONObject params) {
        // Existing params are changed in place and set again, so a subclass such as margin params
        // keeps its other settings.
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp == null) {
            // A container without params gets new ones.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        container.setLayoutParams(lp);
    }

    /**
     * Nothing to prepare here, because show does the loading.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String adUnit, JSONObject params, IHbAdListener listener) {
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
