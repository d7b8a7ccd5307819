/*
 * Splash-ad adapter on the NGA SDK. show waits for a delay read from jsonData, then on the main
 * thread stores the listener, builds welcome properties, adds a skip/countdown TextView to the
 * activity, registers welcomeListener and loads the ad. welcomeListener passes SDK events on to
 * the stored listener and updates the countdown text. load does nothing, and isReady always
 * returns true.
 */
package com.prirarel.adapter.uc;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

public class UcSplash implements IHbAd {
    /**
     * Created inside show's delayed runnable before welcomeListener is registered, so the listener
     * callbacks that use it run only after it exists.
     */
    TextView countdownView;
    NGAWelcomeProperties welcomeProperties;
    IHbAdListener adListener;
    /**
     * Main-looper handler, so the delayed load, including view creation and addContentView, runs
     * on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestory(Activity activity) {
        // Passing null removes every pending post, so a show still waiting out its delay never
        // loads the ad.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A single shared listener; every event checks adListener for null before forwarding.
     */
    NGAWelcomeListener welcomeListener = new NGAWelcomeListener() {

        @Override
        public void onClickAd() {
            if (adListener != null) {
                adListener.onAdClick();
            }
        }

        @Override
        public void onCloseAd() {
            // The skip view is hidden when the ad closes or fails.
            countdownView.setVisibility(View.GONE);
            if (adListener != null) {
                adListener.onAdDismissed();
            }
        }

        @Override
        public void onErrorAd(int errorCode, String msg) {
            countdownView.setVisibility(View.GONE);
            if (adListener != null) {
                adListener.onAdFailed(new HbAdError(errorCode, msg));
            }
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ngAdController) {
            if (adListener != null) {
                adListener.onAdReady();
            }

        }

        @Override
        public void onRequestAd() {
        }

        @Override
        public void onShowAd() {
            if (adListener != null) {
                adListener.onAdShow();
            }
        }

        @Override
        public void onTimeTickAd(long time) {
            // Converts milliseconds to whole seconds, rounding half up: 2400 gives 2.4f and then
            // 2, while 2500 gives 3.
            countdownView.setText(String.format(CountdownStrings.COUNTDOWN_FORMAT,
                    Math.round((float) time / 1000)));
        }
    };

    @Override
    public void show(final Activity activity, final ViewGroup container, final String adUnitId, final JSONObject jsonData, final IHbAdListener listener) {
        // jsonData must not be null; optString returns an empty string for a missing key, which
        // keeps the 1500 ms default.
        String delay = jsonData.optString(UcConstants.DELAY_KEY);
        int intDelay = 1500;
        if(!Ut.isStringEmpty(delay)) {
            // A value that is not an integer, such as "1.5" or "abc", is ignored and the 1500 ms
            // default stays.
            try {
                intDelay = Integer.parseInt(delay);
            }catch (Exception e) {}
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is stored only when the delayed runnable runs, not when show is
                // called.
                adListener = listener;
                welcomeProperties = new NGAWelcomeProperties(activity, UcEntry.getAppId(), adUnitId, container);
                // The skip view is added to the activity and shown before the ad has loaded.
                countdownView = createSkipView(activity, jsonData,listener);
                welcomeProperties.setSkipView(countdownView);
                welcomeProperties.setListener(welcomeListener);
                NGASDKFactory.getNGASDK().loadAd(welcomeProperties);
            }
        }, intDelay);
    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    /**
     * Builds a 96dp-wide view with white text, pinned top-right with 10dp margins. A tap hides it
     * and reports a dismissal straight to the given listener.
     */
    final TextView createSkipView(Activity activity, JSONObject jsonData, final IHbAdListener listener) {
       TextView skipView = new TextView(activity);

        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(Ut.dip2px(activity, 5));
        skipView.setVisibility(View.VISIBLE);
        // Color.BLACK is 0xFF000000, so masking with 0x80000000 leaves black at alpha 0x80, about
        // half transparent.
        skipView.setBackgroundColor(Color.BLACK & 0x80000000);
        skipView.setGravity(Gravity.CENTER);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the skip view hides it and reports a dismissal.
                view.setVisibility(View.GONE);
                if(listener != null)
                    listener.onAdDismissed();
            }});
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Ut.dip2px(activity, 96), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.rightMargin = Ut.dip2px(activity, 10);
        lp.topMargin = Ut.dip2px(activity, 10);
        activity.addContentView(skipView, lp);
        return skipView;
    }

    @Override
    public boolean isReady() {
        // Always true, whatever the load state, because loading happens inside show.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String adUnitId, JSONObject jsonData, IHbAdListener listener) {
    }

    @Override
    public void onStop(Activity activity) {

    }

}
