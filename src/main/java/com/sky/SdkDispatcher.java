/*
 * One shared instance holds an array of modules, built once from ThirdPayFactory.getThirdPay().
 * Each lifecycle method loops over that array in order and passes its arguments on unchanged.
 * initModules calls initDex on each module, while init only stores the context. openGameRecommend
 * reaches no module at all.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.util.LogUtil;

import org.json.JSONObject;

/**
 * Hands the SDK's start and the activity's lifecycle on to every module: the pay channel.
 */
public class SdkDispatcher {
    private static final SdkDispatcher instance = new SdkDispatcher();

    /**
     * Built when the instance is created, so the array holds the object ThirdPayFactory returned
     * at that moment.
     */
    private final IPayThird[] modules = { ThirdPayFactory.getThirdPay() };
    private Context context;

    public static SdkDispatcher getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
    }

    public void initModules(Context ctx) {
        for (IPayThird module : modules) {
            // initDex is a separate step from the channel's init. In the tests, PayMeiZu.initDex
            // makes the application RePlugin's host.
            module.initDex(ctx);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPayThird module : modules) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The context argument goes no further, because IBase.onAttachedToWindow takes no parameters.
     */
    public void onAttachedToWindow(Context ctx) {
        for (IPayThird module : modules) {
            module.onAttachedToWindow();
        }
    }

    public void onDestroy(Activity activity) {
        for (IPayThird module : modules) {
            module.onDestroy(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        for (IPayThird module : modules) {
            module.onNewIntent(activity, intent);
        }
    }

    public void onPause(Activity activity) {
        for (IPayThird module : modules) {
            module.onPause(activity);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (IPayThird module : modules) {
            module.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onRestart(Activity activity) {
        for (IPayThird module : modules) {
            // IBase spells the restart method onRetart, so this is where an activity restart
            // reaches each module.
            module.onRetart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (IPayThird module : modules) {
            module.onResume(activity);
        }
    }

    public void onStart(Activity activity) {
        for (IPayThird module : modules) {
            module.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        for (IPayThird module : modules) {
            module.onStop(activity);
        }
    }

    /**
     * No module of this SDK offers a recommend screen: the request is only logged.
     */
    public void openGameRecommend(Activity activity, JSONObject jsonData) {
        LogUtil.i("game recommend requested: " + jsonData);
    }
}
