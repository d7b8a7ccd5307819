package com.prirarel.adapter.lanmeiwugan;

import android.app.Activity;
import android.content.Context;

import com.prirarel.Ut;
import com.prirarel.ad.BaseHbAdEntry;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.InitListener;

import org.json.JSONObject;

public class LanmeiwuganEntry extends BaseHbAdEntry {
    public LanmeiwuganEntry() {
        sdkNm = LanmeiwuganConfig.sdkName;
        sdkVer = LanmeiwuganConfig.sdkVersion;
        sdkPermission = LanmeiwuganConfig.permissions;
    }

    @Override
    public void attachBaseContext(Context context, JSONObject jsonObject, InitListener initListener) {
        super.attachBaseContext(context, jsonObject, initListener);
        LanmeiwuganConfig.loadConfig(context);
        sdkVer = LanmeiwuganConfig.sdkVersion;
    }

    @Override
    public void onApplicationCreate() {
        if(null == mInitParams){
            if(null != mInitListener){
                //sdk参数为空
                mInitListener.onFail(new HbAdError(111,LanmeiwuganConfig.paramsEmptyMessage));
            }
            return;
        }

        if(null == Ut.getCls(mContext.getClassLoader(),LanmeiwuganConfig.initClassName)){
            //找不到sdk类
            if(null != mInitListener)
                mInitListener.onFail(new HbAdError(112, LanmeiwuganConfig.classNotFoundMessage));
            return;
        }

        String appKey = mInitParams.optString(LanmeiwuganConfig.appKeyName);
        Ut.logI("lm wugan appkey: " + appKey);
        if(Ut.isStringEmpty(appKey)){
            //appkey为空
            if(null!=mInitListener)
                mInitListener.onFail(new HbAdError("appkey is empty."));
            return;
        }

        try {
            Ut.invokeStaticMethod(mContext.getClassLoader(),LanmeiwuganConfig.initClassName,
                    LanmeiwuganConfig.initMethodName, new Class<?>[]{Context.class,String.class},
                    mContext.getApplicationContext(),appKey);

            if(null!=mInitListener)
                mInitListener.onSuccess();
        }catch ( Exception e){
            e.printStackTrace();
            if(null!=mInitListener)
                mInitListener.onFail(new HbAdError("lanmeiwugan reflex init fail.."));

        }
    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {

    }
}
