package com.prirarel.adapter.uc;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

public class UcRewardVideo implements IHbAd {

    static NGAVideoController videoController;
    static IHbAdListener adListener;
    static boolean videoReady;

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String adUnit, JSONObject jsonObject, IHbAdListener listener) {
        if (!isHasRewardMethod(listener)) {
            load(activity, viewGroup, adUnit, jsonObject, listener);
        } else {
            adListener = listener;
            if (videoController != null) {
                if (isReady()) {
                    videoController.showAd();
                } else {
                    if (null != listener)
                        listener.onAdFailed(new HbAdError("The video is not ready"));
                }
            } else {
                if (null != listener)
                    listener.onAdFailed(new HbAdError(110, "The video has not been loaded."));
            }
        }
    }

    @Override
    public void load(Activity activity, ViewGroup viewGroup, String adUnit, JSONObject jsonObject, IHbAdListener listener) {
        adListener = listener;
        NGAVideoProperties videoProperties = new NGAVideoProperties(activity, UcEntry.getAppId(), adUnit);
        videoProperties.setListener(new NGAVideoListener() {
            @Override
            public void onRequestAd() {

            }

            @Override
            public <T extends NGAdController> void onReadyAd(T ngAdController) {
                videoController = (NGAVideoController) ngAdController;
                if (null != videoController) videoReady = true;
                if (null != adListener) adListener.onAdReady();
                if (!isHasRewardMethod(adListener)) {
                    if (null != videoController)
                        videoController.showAd();
                }
            }

            @Override
            public void onErrorAd(int errorCode, String msg) {
                videoReady = false;
                if (null != adListener)
                    adListener.onAdFailed(new HbAdError(110, "video fail." + "error code: " + errorCode + "error msg: " + msg));
            }

            @Override
            public void onClickAd() {
                if (null != adListener) adListener.onAdClick();
            }

            @Override
            public void onCloseAd() {
                videoReady = false;
                if (null != adListener) adListener.onAdDismissed();
            }

            @Override
            public void onShowAd() {
                videoReady = false;
                if (null != adListener) adListener.onAdShow();
            }

            @Override
            public void onCompletedAd() {
                if (null != adListener) adListener.onAdReward();
            }
        });
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    public boolean isHasRewardMethod(IHbAdListener listener) {
        boolean hasMethod = false;
        try {
            listener.getClass().getDeclaredMethod("onAdReward");
            hasMethod = true;
        } catch (Exception e) {
        }
        return hasMethod;
    }

    @Override
    public boolean isReady() {
        return videoReady;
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
        if (videoController != null) {
            videoController.destroyAd();
            videoController = null;
        }
        videoReady = false;
    }
}
