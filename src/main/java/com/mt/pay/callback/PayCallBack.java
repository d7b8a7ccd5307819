package com.mt.pay.callback;

/**
 * Handed in by the game to receive a pay result: Config.PAY_SUCCESS, PAY_FAIL or PAY_CANCLE, and
 * the channel's message.
 */
public interface PayCallBack {
    /**
     * data is the Handler message's obj, passed on as it is.
     */
    void onPayResult(int resultCode, Object data);
}
