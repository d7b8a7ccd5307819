package com.sky;

import android.content.Context;

import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.mt.util.ControlCenter;

/**
 * Starts the base module: the pay channel's init and initData.
 */
public class SdkInitializer {

    public static void initialize(Context context) {
        // This form always lets the channel's init run.
        initialize(context, true);
    }

    /**
     * With initOp false the channel's init is left to the game, which reads ControlCenter.isInitOp().
     */
    public static void initialize(boolean initOp) {
        initialize(ControlCenter.getContext(), initOp);
    }

    private static void initialize(Context context, boolean initOp) {
        IPayThird payThird = ThirdPayFactory.getThirdPay();
        if (initOp) {
            // init runs before initData and gets no Handler.
            payThird.init(context, null);
        }
        // Runs whether or not init did.
        payThird.initData(context);
    }
}
