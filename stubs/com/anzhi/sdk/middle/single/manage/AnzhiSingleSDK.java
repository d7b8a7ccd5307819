/* Stand-in for the AnZhi single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.anzhi.sdk.middle.single.manage;

import android.app.Activity;
import android.content.Intent;

import com.anzhi.sdk.middle.single.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Answers through the SingleGameCallBack given at init: 3 initialised, 0 logged in, 2 paid, 6 pay
 * cancelled, 4 exited. As a billing stand-in it answers unpaid until a test's own call sets it to
 * paid.
 */
public class AnzhiSingleSDK {
    private static final AnzhiSingleSDK SDK = new AnzhiSingleSDK();
    private static boolean answerPaid;

    private String secret;
    private SingleGameCallBack callBack;

    public static AnzhiSingleSDK getInstance() {
        return SDK;
    }

    /** For tests only: whether pay answers paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void init(Activity activity, String appKey, String appSecret, SingleGameCallBack callBack) {
        this.secret = appSecret;
        this.callBack = callBack;
        callBack.callBack(3, "init success");
    }

    public void login(Activity activity) {
        callBack.callBack(0, "{\"code\":200}");
    }

    public void addPop(Activity activity) {
    }

    public void subGameInfo(String gameInfo) {
    }

    /** The order is DESede-encrypted with the secret given at init; one that does not decrypt is refused. */
    public void pay(String data, String key) {
        String order = null;
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes("UTF-8"), "DESede"));
            order = new JSONObject(new String(cipher.doFinal(Base64.decode(data)), "UTF-8")).getString("cpOrderId");
        } catch (Exception e) {
            callBack.callBack(6, "order does not decrypt: " + e);
            return;
        }
        callBack.callBack(answerPaid ? 2 : 6, (answerPaid ? "paid " : "unpaid ") + order);
    }

    public void exitGame(Activity activity) {
        callBack.callBack(4, "exit");
    }

    public void onActivityResultInvoked(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntentInvoked(Intent intent) {
    }

    public void onPauseInvoked() {
    }

    public void onResumeInvoked() {
    }

    public void onStartInvoked() {
    }

    public void onStopInvoked() {
    }
}
