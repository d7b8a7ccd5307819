/*
 * Connects the Meizu offline game SDK to the IPayThird payment interface, calling the SDK entirely
 * through reflection. initDex attaches the RePlugin host with a config from MzPluginConfig. init
 * then runs RePlugin's onCreate, initializes MzGameCenterPlatform with the meta-data app id and
 * key, and stores the platform class and MzPayListener interface in fields. start and pay depend
 * on those fields, so init must have succeeded first. pay builds a signed Bundle with MeiZuUtil
 * and hands the SDK a dynamic proxy of the listener, and the result reaches the Handler through
 * MeiZuPayCallback.
 */
package com.brimeza.meizu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.meizu.callback.MeiZuPayCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 魅族支付
 *
 */

public class PayMeiZu implements IPayThird {

    /** 第三方支付，标识 */
    private final static String PAY_TYPE = "meizu";

    /** 当前支付版本 */
    private static final String PAY_VERSION = "2.0.1";





    /** 魅族支付回调类 */
    private Class<?> meiZuPayCallbackClass = null;

    /** 魅族游戏中心 */
    private Class<?> mzGameCenterPlatformClass = null;






    /**
     * Returns the fixed "meizu" identifier, used to tell this channel apart from other IPayThird
     * implementations.
     */
    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initDex(Context context) {
        try {
            LogUtil.i("魅族sdk start initDex...");
            // The RePlugin and Meizu classes are looked up by name, so initDex throws
            // ClassNotFoundException when the SDK is absent, and that is caught below.
            Class<?> replugin = Class
                    .forName("com.qihoo360.replugin.RePlugin$App");
            Class<?> meiZuPluginConfigClass = Class
                    .forName("com.meizu.gamesdk.offline.core.MzPluginConfig");
            Class<?> rePluginConfigClass = Class
                    .forName("com.qihoo360.replugin.RePluginConfig");

            // The config comes from Meizu's createConfig and is passed with the context to
            // attachBaseContext. That method is declared with an Application parameter, so the
            // context must be an Application.
            Object config = ReflectUtil.invokeStaticMethod(meiZuPluginConfigClass, "createConfig", new Class<?>[]{}, new Object[]{}, null);
            ReflectUtil
                    .invokeStaticMethod(replugin, "attachBaseContext", new Class<?>[]{Application.class, rePluginConfigClass},
                            new Object[]{context, config}, null);
            LogUtil.i("魅族sdk initDex 执行成功...");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("魅族SDK initDex初始化失败。 msg: " + e.getMessage());
        }
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @Override
    public boolean isInit() {
        // Readiness is judged from whether PayUtils finds the platform class name, not from
        // whether init has run.
        return PayUtils.hasAddThirdSdk("com.meizu.gamesdk.offline.core.MzGameCenterPlatform");
    }

    @Override
    public boolean init(Context context, Handler mHandler) {
        LogUtil.i("正在执行初始化...");
        boolean initResult = false;
        try {
            Class<?> replugin = Class.forName("com.qihoo360.replugin.RePlugin$App");
            // RePlugin's onCreate runs before the platform is initialized.
            ReflectUtil.invokeStaticMethod(replugin, "onCreate", new Class<?>[]{}, new Object[]{}, null);


            String meiZuAppId = MeiZuUtil.getMeiZuAppId(context);
            String meiZuAppKey = MeiZuUtil.getMeiZuAppKey(context);
            LogUtil.i("魅族参数 appid: " + meiZuAppId + " ,appkey: " + meiZuAppKey);

            /** 魅族游戏中心 */
            mzGameCenterPlatformClass = Class.forName("com.meizu.gamesdk.offline.core.MzGameCenterPlatform");
            // The listener interface is kept for pay, which needs it to build the callback proxy.
            meiZuPayCallbackClass = ReflectUtil.RefClass("com.meizu.gamesdk.model.callback.MzPayListener");

            // initResult becomes true only if every reflective step above completes without an
            // exception.
            ReflectUtil.invokeStaticMethod(mzGameCenterPlatformClass, "init", new Class<?>[]{Context.class, String.class, String.class}, new Object[]{context, meiZuAppId, meiZuAppKey}, null);
            initResult = true;
            LogUtil.i("start 执行成功...");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("初始化失败。 msg: " + (e.getCause() != null ? e.getCause().toString() : e.toString()));
        }
        return initResult;
    }

    @Override
    public void start(final Activity activity, Handler mHandler) {
        try {
            // onActivityCreate is posted to the UI thread, and a failure there is only printed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ReflectUtil.invokeStaticMethod(mzGameCenterPlatformClass, "onActivityCreate", new Class<?>[]{Activity.class}, new Object[]{activity}, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void pay(Activity mActivity, ThirdPayInfo payInfo, final Handler mHandler) {
        LogUtil.i("正在进行支付...");
        try {
            // A null Bundle, from missing payInfo or a missing signature, is reported to the
            // Handler as a failure.
            Bundle bundle = MeiZuUtil.generatePayInfo(mActivity, payInfo);
            if (null != bundle) {
                LogUtil.i("构建的魅族支付信息为：" + bundle.toString());

                // 第一步，获取支付回调接口
                Object payCallback = Proxy.newProxyInstance(mActivity.getClassLoader(), new Class[]{meiZuPayCallbackClass}, new MeiZuPayCallback(mHandler));

                // 第二步，执行魅族支付
                ReflectUtil.invokeStaticMethod(mzGameCenterPlatformClass, "singlePay", new Class<?>[]{Activity.class, Bundle.class, meiZuPayCallbackClass},
                        new Object[]{mActivity, bundle, payCallback}, null);

                // This log only means singlePay returned, while the payment result arrives later
                // through the proxy.
                LogUtil.i("支付执行成功...");
            } else {
                PayUtils.sendPayFailMessage(mHandler, "计费信息为空...");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("支付失败");
            // Any exception from building the order or the reflective calls becomes a single
            // generic failure message.
            PayUtils.sendPayFailMessage(mHandler, "支付失败");
        }

    }

    @Override
    public void exit(Activity activity, Handler mHandler) {
        // Exit makes no SDK call and reports success to the Handler straight away.
        PayUtils.sendPaySuccessMessage(mHandler, "魅族执行退出...");
    }

    /**
     * Order lookup and the lifecycle hooks below do nothing for this channel.
     */
    @Override
    public void getOrderDetail(Activity mActivity, int orderId,
                               Handler mHandler) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRetart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {

    }

    @Override
    public void onAttachedToWindow() {

    }
}
