/*
 * Each ad SDK subclass fills in the sdk name, version and permission fields and implements the
 * three lifecycle steps. attachBaseContext stores the context, start parameters and listener that
 * those steps read. It must run before them, or those fields are null.
 */
package com.prirarel.ad;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * The entry of one ad SDK: its name, version and permissions, and its start.
 */
public abstract class BaseHbAdEntry {
    protected String sdkNm;
    protected String sdkVer;
    protected String[] sdkPermission;
    protected Context mContext;
    protected JSONObject mInitParams;
    protected InitListener mInitListener;

    public void attachBaseContext(Context context, JSONObject initParams, InitListener initListener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = initListener;
    }

    public abstract void onApplicationCreate();

    public abstract void onActivityCreate(Activity activity);

    public abstract void exit(Activity activity);
}
