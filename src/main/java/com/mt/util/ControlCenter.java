/*
 * Static entry point that keeps the application Context and an init-mode flag, then hands work to
 * other SDK classes. init and initWithCaller store the context, set up DataCenter, run
 * SdkInitializer only in the main process, and then call the optional callback at once on the
 * calling thread. initDex sets up the SdkDispatcher singleton and its modules. The Activity
 * lifecycle, result and permission hooks are forwarded unchanged to that singleton. getOrderDetail
 * runs an order task on the UI thread and sends its results through a main-looper handler to the
 * caller's PayCallBack.
 */
package com.mt.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mt.pay.callback.PayCallBack;
import com.sky.OrderDetailTask;
import com.sky.PayCallbackHandler;
import com.sky.SdkDispatcher;
import com.sky.SdkInitializer;
import com.util.AppUtil;
import com.util.LogUtil;

import org.json.JSONObject;

public class ControlCenter {
    /**
     * Set by init and initWithCaller but not by initDex, so it stays null until one of those two
     * has run.
     */
    private static Context appContext;
    /**
     * Starts true, and initWithCaller is the only method here that changes it, to false; nothing
     * in this class sets it back.
     */
    private static boolean initOp = true;

    public static Context getContext() {
        return appContext;
    }

    public static void getOrderDetail(Activity activity, int payCode, PayCallBack callback) {
        // With a null activity or callback the request is dropped and the callback is never
        // called.
        if (activity == null || callback == null) {
            return;
        }
        // The handler is bound to the main looper, so any message it receives is handled on the
        // main thread.
        PayCallbackHandler handler = new PayCallbackHandler(Looper.getMainLooper(), callback);
        OrderDetailTask orderTask = new OrderDetailTask(activity, payCode, handler);
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
        activity.runOnUiThread(orderTask);
    }


    public static void init(Application app) {
        init(app, null);
    }

    public static void init(Context ctx, InitCompletedCallback callback) {
        LogUtil.i("执行ControlCenter.init方法");
        appContext = ctx;

        DataCenter.setContext(ctx);
        DataCenter.init(ctx);

        // SdkInitializer runs only in the main process; other processes still get the context and
        // DataCenter.
        if (AppUtil.isMainProcess(ctx)) {
            // 初始化基础模块
            SdkInitializer.initialize(ctx);
        }

        // The callback fires right after these synchronous calls return, on whatever thread called
        // init.
        if (null != callback) {
            callback.onInitComleted();
        }
    }

    public static void initDex(Application app) {
        initDex(app, null);
    }

    /**
     * Does not touch appContext or DataCenter; SdkDispatcher.init runs before initModules on the
     * same singleton.
     */
    public static void initDex(Context ctx, InitCompletedCallback callback) {
        LogUtil.e("process name:" + AppUtil.getCurProcessName(ctx));
        // 初始化其他模块
        SdkDispatcher.getInstance().init(ctx);
        SdkDispatcher.getInstance().initModules(ctx);

        if (null != callback) {
            callback.onInitComleted();
        }
    }

    public static void initWithCaller(Application app) {
        initWithCaller(app, null);
    }

    public static void initWithCaller(Context ctx, InitCompletedCallback callback) {
        // Cleared first, so SdkInitializer.initialize below always gets false and isInitOp reports
        // false from now on.
        initOp = false;
        appContext = ctx;
        // Unlike init, DataCenter.setContext is not called on this path.
        DataCenter.init(ctx);

        if (AppUtil.isMainProcess(ctx)) {
            // 初始化基础功能
            SdkInitializer.initialize(initOp);
        }

        if (null != callback) {
            callback.onInitComleted();
        }
    }

    public static boolean isInitOp() {
        return initOp;
    }

    /**
     * From here on each hook forwards straight to the SdkDispatcher singleton with no checks of
     * its own.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    public static void onAttachedToWindow(Context ctx) {
        SdkDispatcher.getInstance().onAttachedToWindow(ctx);
    }

    public static void onDestroy(Activity activity) {
        SdkDispatcher.getInstance().onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        SdkDispatcher.getInstance().onNewIntent(activity, intent);
    }

    public static void onPause(Activity activity) {
        SdkDispatcher.getInstance().onPause(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SdkDispatcher.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    public static void onRestart(Activity activity) {
        SdkDispatcher.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        SdkDispatcher.getInstance().onResume(activity);
    }

    public static void onStart(Activity activity) {
        SdkDispatcher.getInstance().onStart(activity);
    }

    public static void onStop(Activity activity) {
        SdkDispatcher.getInstance().onStop(activity);
    }

    public static void openGameRecommend(Activity activity, JSONObject jsonData) {
        SdkDispatcher.getInstance().openGameRecommend(activity, jsonData);
    }
}
