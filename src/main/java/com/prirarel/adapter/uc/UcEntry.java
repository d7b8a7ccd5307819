package com.prirarel.adapter.uc;

import android.app.Activity;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import com.prirarel.Ut;
import com.prirarel.ad.BaseHbAdEntry;
import com.prirarel.ad.HbAdError;

import java.util.HashMap;
import java.util.Map;

public class UcEntry extends BaseHbAdEntry {
    private static String appId;

    public UcEntry() {
        sdkNm = UcConstants.SDK_NAME;
        sdkVer = UcConstants.VERSION;
        sdkPermission = UcConstants.PERMISSIONS;
    }

    @Override
    public void onApplicationCreate() {

    }

    @Override
    public void onActivityCreate(final Activity activity) {
        if (null == mInitParams) {
            if (null != mInitListener) {
                mInitListener.onFail(new HbAdError(111, CountdownStrings.paramsEmptyMessage));
            }
            return;
        }
        appId = mInitParams.optString(UcConstants.APP_ID_KEY);
        Ut.logI("uc sdk activity create appId: " + appId);
        if (Ut.isStringEmpty(appId)) {
            if (null != mInitListener)
                mInitListener.onFail(new HbAdError(111, CountdownStrings.paramsEmptyMessage));
            return;
        }

        try {
            NGASDK ngasdk = NGASDKFactory.getNGASDK();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("appId", appId);
            ngasdk.init(activity, map, new NGASDK.InitCallback() {
                @Override
                public void success() {
                    Ut.logI("uc sdk init success callback");
                    if (null != mInitListener)
                        mInitListener.onSuccess();
                }
                @Override
                public void fail(Throwable t) {
                    t.printStackTrace();
                    HbAdError error = new HbAdError(113, CountdownStrings.initFailMessage + t.getMessage());
                    Ut.logE(error.toString());
                    if (null != mInitListener)
                        mInitListener.onFail(error);
                }
            });
        } catch (Exception e) {
            Ut.logI("uc sdk activity create fail msg: " + e.getMessage());
            if (null != mInitListener)
                mInitListener.onFail(new HbAdError(113, CountdownStrings.initFailMessage + e.getMessage()));
        }
    }

    @Override
    public void exit(Activity activity) {
    }

    public static String getAppId() {
        return appId;
    }
}
