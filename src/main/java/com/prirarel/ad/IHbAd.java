/*
 * One ad receives the activity, a container view, an ad unit and extra JSON on load and on show,
 * and reports back through an IHbAdListener. It also follows the activity's resume, pause, stop
 * and destroy.
 */
package com.prirarel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * One ad of an ad SDK, shown in the game's activity.
 */
public interface IHbAd {
    void show(Activity activity, ViewGroup container, String adUnit, JSONObject params, IHbAdListener listener);

    void load(Activity activity, ViewGroup container, String adUnit, JSONObject params, IHbAdListener listener);

    boolean isReady();

    void setVisibility(boolean visible);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestory(Activity activity);
}
