package com.sky;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.ThirdPayFactory;

/**
 * Asks the channel for the detail of one order; the result arrives on the handler.
 */
public class OrderDetailTask implements Runnable {
    /**
     * Held until the task runs, so a queued task keeps the activity referenced.
     */
    private final Activity activity;
    private final int payCode;
    private final Handler handler;

    public OrderDetailTask(Activity activity, int payCode, Handler handler) {
        this.activity = activity;
        this.payCode = payCode;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Runs on whatever thread runs this task; the result arrives through the handler, not as a
        // return value.
        ThirdPayFactory.getThirdPay().getOrderDetail(activity, payCode, handler);
    }
}
