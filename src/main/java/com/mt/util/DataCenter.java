/*
 * Keeps the application context in a static field set by setContext. getCommonInfo builds a JSON
 * object holding the package name, app name, version name and version code. init passes that
 * object, as text, to ThirdDataCenter.parseThirdData.
 */
package com.mt.util;

import android.content.Context;

import com.brimeza.ThirdDataCenter;
import com.util.AppUtil;
import com.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the application context and the app's common info that requests to the servers carry.
 */
public class DataCenter {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void init(Context ctx) {
        // The common info is built again on each call rather than cached.
        ThirdDataCenter.parseThirdData(ctx, getCommonInfo(ctx).toString());
    }

    public static JSONObject getCommonInfo(Context ctx) {
        JSONObject info = new JSONObject();
        try {
            info.put("packageName", AppUtil.getAppPackageName(ctx));
            info.put("appName", AppUtil.getAppName(ctx));
            info.put("versionName", AppUtil.getAppVersionName(ctx));
            info.put("versionCode", AppUtil.getAppVersionCode(ctx));
        } catch (JSONException e) {
            LogUtil.e("common info: " + e);
        }
        return info;
    }
}
