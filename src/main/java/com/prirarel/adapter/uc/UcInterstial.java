package com.prirarel.adapter.uc;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

public class UcInterstial implements IHbAd {
    NGAInsertController insertController;
    IHbAdListener adListener;
    private NGAInsertProperties insertProperties;
    NGAInsertListener insertListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ngAdController) {
            insertController = (NGAInsertController) ngAdController;
            if (null != adListener) adListener.onAdReady();
            if (null != insertController) {
                insertController.showAd();
                Ut.logI("insert ad show......");
            }
        }

        @Override
        public void onErrorAd(int errorCode, String msg) {
            if (null != adListener)
                adListener.onAdFailed(new HbAdError(errorCode, msg));
        }

        @Override
        public void onClickAd() {
            if (null != adListener) adListener.onAdClick();
        }

        @Override
        public void onCloseAd() {
            insertController = null;
            if (null != adListener) adListener.onAdDismissed();
        }

        @Override
        public void onShowAd() {
            if (null != adListener) adListener.onAdShow();
        }
    };

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String adUnit, JSONObject jsonObject, IHbAdListener listener) {
        adListener = listener;
        try {
            insertProperties = new NGAInsertProperties(activity, UcEntry.getAppId(), adUnit, viewGroup);
            insertProperties.setListener(insertListener);
            NGASDKFactory.getNGASDK().loadAd(insertProperties);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != adListener)
                adListener.onAdFailed(new HbAdError("insert exception :" + e.getMessage()));
        }
    }

    @Override
    public void load(Activity activity, ViewGroup viewGroup, String adUnit, JSONObject jsonObject, IHbAdListener listener) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setVisibility(boolean visible) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestory(Activity activity) {
        if (null != insertController) {
            insertController.cancelAd();
            insertController.closeAd();
            insertController = null;
        }
    }
}
