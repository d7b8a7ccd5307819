/* Stand-in for the MeiZu offline game SDK and its RePlugin host (a vendor billing SDK that cannot be had here); a game ships the vendor's jars instead. */
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzPayListener;

/**
 * singlePay answers 0 with the order id when paid, and 1 with a message when not. As a billing
 * stand-in it answers unpaid until a test's own call sets it to paid.
 */
public class MzGameCenterPlatform {
    private static boolean answerPaid;
    private static String appId;

    /** For tests only: whether singlePay answers paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static void init(Context context, String id, String appKey) {
        appId = id;
    }

    public static void onActivityCreate(Activity activity) {
    }

    public static void singlePay(Activity activity, Bundle order, MzPayListener listener) {
        Bundle result = new Bundle();
        result.putString("orderId", order.getString("orderId"));
        if (appId == null || !appId.equals(order.getString("orderAppid"))) {
            listener.onPayResult(1, result, "not initialised for this app");
        } else if (!answerPaid) {
            listener.onPayResult(1, result, "unpaid");
        } else {
            listener.onPayResult(0, result, "paid");
        }
    }
}
