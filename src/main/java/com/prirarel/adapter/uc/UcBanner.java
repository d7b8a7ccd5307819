package com.prirarel.adapter.uc;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;
import com.prirarel.ad.banner.BaseHbBanner;

import org.json.JSONObject;

public class UcBanner extends BaseHbBanner {
    private ViewGroup container;
    NGABannerController controller;
    IHbAdListener adListener;
    private boolean visible = true;
    private NGABannerProperties properties;
    private NGABannerListener bannerListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ngAdController) {
            if(null!=adListener)adListener.onAdReady();

            controller = (NGABannerController) ngAdController;
            if (null != controller) {
                controller.showAd();
            }
        }

        @Override
        public void onErrorAd(int errorCode, String msg) {
            if(null!= adListener)
                adListener.onAdFailed(new HbAdError(errorCode,msg));
        }

        @Override
        public void onClickAd() {
            if(null!=adListener)adListener.onAdClick();
        }

        @Override
        public void onCloseAd() {
            if(null!=adListener)adListener.onAdDismissed();
            controller = null;
        }

        @Override
        public void onShowAd() {
            if(null!=adListener)adListener.onAdShow();
        }
    };

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String adUnit, JSONObject jsonObject, IHbAdListener listener) {
        onDestory(activity);
        container = viewGroup;
        adListener = listener;
        genLayoutParams(viewGroup, jsonObject);
        RelativeLayout layout = new RelativeLayout(activity);
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            width = Ut.dip2px(activity,370);
        }

        viewGroup.addView(layout, new RelativeLayout.LayoutParams(width,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        properties = new NGABannerProperties(activity, UcEntry.getAppId(), adUnit,layout);
        properties.setListener(bannerListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
        setVisibility(visible);
    }

    @Override
    public void setVisibility(boolean visible) {
        this.visible = visible;
        if(null!=container){
            if(visible) container.setVisibility(View.VISIBLE);
            else container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(Activity activity) {}

    @Override
    public void onPause(Activity activity) {}

    @Override
    public void onStop(Activity activity) {}

    @Override
    public void onDestory(Activity activity) {
        if(null!=controller) {
            controller.closeAd();
            controller = null;
        }
        if(null!=container)
            container.removeAllViews();
    }
}
