package com.sky;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mt.pay.callback.PayCallBack;
import com.util.Config;

/**
 * Turns the PayUtils messages (what 0 success, 1 fail, 2 cancel) into PayCallBack calls; other
 * codes are not pay results and are left alone.
 */
public class PayCallbackHandler extends Handler {
    private final PayCallBack callBack;

    /**
     * Results reach callBack on this looper's thread, so UI work needs the main looper.
     */
    public PayCallbackHandler(Looper looper, PayCallBack callBack) {
        super(looper);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj is passed on unchanged.
                callBack.onPayResult(Config.PAY_SUCCESS, msg.obj);
                break;
            case 1:
                callBack.onPayResult(Config.PAY_FAIL, msg.obj);
                break;
            case 2:
                callBack.onPayResult(Config.PAY_CANCLE, msg.obj);
                break;
            // Any other what value is dropped without calling callBack.
            default:
                break;
        }
    }
}
