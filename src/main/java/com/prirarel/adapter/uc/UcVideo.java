/*
 * Video-ad adapter on the NGA SDK whose state lives in static fields shared by all instances. Its
 * behaviour depends on whether the listener's own class declares onAdReward. Without it, show just
 * calls load, and the video plays as soon as onReadyAd arrives. With it, show plays a video loaded
 * earlier if it is ready, and otherwise reports a failure. The SDK listener built in load keeps
 * the ready flag current and passes events to the stored listener.
 */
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

public class UcVideo implements IHbAd{

    /**
     * These fields are static, so a later load or show replaces the listener that receives every
     * event, even for a video loaded earlier.
     */
    static NGAVideoController videoController;
    static IHbAdListener adListener;
    /**
     * True only from onReadyAd until onShowAd, onCloseAd, onErrorAd or onDestory.
     */
    static boolean ready;

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestory(Activity appActivity) {
        if(videoController != null) {

            // Destroyed and nulled, so a later show reports code 110, not loaded, until load runs
            // again.
            videoController.destroyAd();
            videoController = null;
        }
        ready = false;
    }

    /**
     * getDeclaredMethod sees only a no-argument onAdReward declared by the listener's own class,
     * not an inherited one. A null listener throws inside the try and is caught, so the result is
     * false.
     */
    public boolean isHasRewardMethod(IHbAdListener listener) {
        boolean ret = false;
        try {
            listener.getClass().getDeclaredMethod("onAdReward");
            ret = true;
        }catch (Exception e) {}
        return ret;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String adUnitId, JSONObject jsonData, IHbAdListener listener) {
            // A listener without onAdReward turns show into load-and-play.
            if(!isHasRewardMethod(listener)) {
                load(activity, container, adUnitId, jsonData, listener);
            }else {
                // Stored even when the failure below is reported.
                adListener = listener;

                if(videoController != null) {
                    if(this.isReady()) {
                        videoController.showAd();
                    }else {
                        if(listener != null)
                            listener.onAdFailed(new HbAdError("The video is not ready"));
                    }
                }else {
                    if(listener != null)
                        listener.onAdFailed(new HbAdError(110,"The video has not been loaded."));
                }
            }
    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String adUnitId, JSONObject jsonData, IHbAdListener listener) {
        // The listener is stored statically before loading, so the anonymous listener below reads
        // whichever listener is current when each event fires.
        adListener = listener;
        NGAVideoProperties videoProperties = new NGAVideoProperties(activity, UcEntry.getAppId(), adUnitId);
        videoProperties.setListener(new NGAVideoListener() {
                    @Override
                    public void onClickAd() {
                        if(adListener != null)
                            adListener.onAdClick();
                    }

                    @Override
                    public void onCloseAd() {
                        // Closing or an error clears ready, so isReady stays false until the next
                        // onReadyAd.
                        ready = false;
                        if(adListener != null)
                            adListener.onAdDismissed();
                    }

                    @Override
                    public void onErrorAd(int errorCode, String msg) {
                        ready = false;
                        if(adListener != null)
                            adListener.onAdFailed(new HbAdError(110,"video fail."+"error code: "+errorCode+"error msg: "+msg));
                    }

                    @Override
                    public <T extends NGAdController> void onReadyAd(T ngAdController) {
                        // The controller is kept for a later show; ready is set only if the
                        // controller is not null.
                        videoController = (NGAVideoController) ngAdController;
                        if(videoController != null)
                            ready = true;

                        if(adListener != null)
                            adListener.onAdReady();

                        // This auto-play is what makes show-to-load work for listeners without
                        // onAdReward.
                        if(!isHasRewardMethod(adListener)) {
                            if(videoController != null) {
                                videoController.showAd();
                            }
                        }
                    }

                    @Override
                    public void onRequestAd() {

                    }

                    @Override
                    public void onShowAd() {
                        // Ready is cleared on show so the same video cannot be shown twice; the
                        // reward is reported on completion.
                        ready = false;
                        if(adListener != null)
                            adListener.onAdShow();
                    }

                    @Override
                    public void onCompletedAd() {
                        if(adListener != null)
                            adListener.onAdReward();
                    }
                });
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    @Override
    public void onStop(Activity activity) {

    }

}
