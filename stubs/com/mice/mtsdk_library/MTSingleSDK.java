/* Stand-in for the MeiTu single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.mice.mtsdk_library;

import android.app.Activity;

import com.mice.mtsdk_library.BaseFunctionListener.initListener;
import com.mice.mtsdk_library.entity.PayInfo;

/**
 * init answers 0 when app id and key are given, 1 when not; pay answers 111 paid or 107 failed.
 * As a billing stand-in it answers unpaid until a test's own call sets it to paid.
 */
public class MTSingleSDK {
    private static final MTSingleSDK SDK = new MTSingleSDK();
    private static boolean answerPaid;

    public static MTSingleSDK getInstance() {
        return SDK;
    }

    /** For tests only: whether pay answers paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void init(Activity activity, String appId, String appKey, int screenType, initListener listener) {
        boolean given = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        listener.initlistener(given ? 0 : 1);
    }

    public void pay(Activity activity, PayInfo payInfo, initListener listener) {
        listener.payListener(answerPaid ? 111 : 107);
    }
}
