/* Stand-in for the MeiTu single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.mice.mtsdk_library;

import android.app.Activity;
import android.text.TextUtils;

import com.mice.mtsdk_library.BaseFunctionListener.initListener;
import com.mice.mtsdk_library.BaseFunctionListener.payListener;
import com.mice.mtsdk_library.entity.PayInfo;

/**
 * init answers 0 when app id and key are given, 1 when not, and keeps the app id; pay answers 107 failed
 * unless init ran and the order names that app id, an amount and a cp order id, then 111 paid or 107.
 * As a billing stand-in it answers unpaid until a test's own call sets it to paid.
 */
public class MTSingleSDK {
    private static final MTSingleSDK SDK = new MTSingleSDK();
    private static boolean answerPaid;
    private String initAppId;

    public static MTSingleSDK getInstance() {
        return SDK;
    }

    /** For tests only: whether pay answers paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void init(Activity activity, String appId, String appKey, int screenType, initListener listener) {
        boolean given = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        initAppId = given ? appId : null;
        listener.initlistener(given ? 0 : 1);
    }

    public void pay(Activity activity, PayInfo payInfo, payListener listener) {
        boolean valid = initAppId != null && initAppId.equals(payInfo.getAppId())
                && !TextUtils.isEmpty(payInfo.getAmount()) && !TextUtils.isEmpty(payInfo.getCpOrderId());
        listener.payListener(valid && answerPaid ? 111 : 107);
    }
}
