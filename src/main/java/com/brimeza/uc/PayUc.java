/*
 * Adapts the UC game SDK to IPayThird. start registers an event receiver and, once runtime
 * permissions are granted, initializes the SDK with a game id from application metadata and the
 * current screen orientation. pay and exit store the caller's Handler and the product name in
 * fields before calling the SDK. The receiver's subscribed methods later read those fields to send
 * success, cancel or fail messages through PayUtils, so each result goes to the Handler from the
 * most recent pay or exit call. Exceptions thrown synchronously inside pay are reported at once as
 * failures.
 */
package com.brimeza.uc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.util.PermissionHelper;
import com.util.AppUtil;
import com.util.LogUtil;

public class PayUc implements IPayThird {
    private static final String PAY_TYPE = "uc";
    private static final String PAY_VERSION = "8.1.0_7.0.3.1";

    /**
     * Set by pay and read by the receiver's payment handlers; it stays null until the first pay
     * call.
     */
    Handler payCallback;
    /**
     * Set by exit and read by the receiver's exit handlers; it stays null until the first exit
     * call.
     */
    Handler exitCallback;
    /**
     * Product name from the latest pay call, used as the text of payment result messages.
     */
    String productName ;

    /**
     * Created in start; onRequestPermissionsResult forwards results to it only once it exists.
     */
    private PermissionHelper permissionHelper;
    /**
     * Methods here are matched by their event number once the receiver is registered in start. The
     * payment and exit methods report through the Handler fields above, while the init methods
     * only log.
     */
    private SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            LogUtil.i("uc 初始化成功");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            LogUtil.i("uc 初始化失败 msg: " + msg);
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {
            PayUtils.sendPayCancelMessage(exitCallback, "uc cancel");
        }

        @Subscribe(event = 15)
        private void onExit(String data) {
            PayUtils.sendPaySuccessMessage(exitCallback, "uc exit");
        }

        @Subscribe(event = 7)
        private void onPaySucc(Bundle bundle) {
            LogUtil.i("支付成功 data = " + bundle.toString());
            PayUtils.sendPaySuccessMessage(payCallback, productName);
            bundle.putString("result", "00");
        }

        @Subscribe(event = 8)
        private void onPayFail(String msg) {
            LogUtil.i("支付失败: msg = " + msg);
            PayUtils.sendPayFailMessage(payCallback, productName);
        }

    };

    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @Override
    public void start(Activity activity, Handler handler) {
       // Registration happens before the permission request, so the receiver is already in place
       // when initSdk can first run.
       UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionHelper = new PermissionHelper(activity, permissions);
        // SDK initialization waits on this listener; if permissions are refused, only an error is
        // logged and initSdk is never called.
        permissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onPermissionReqSuccess() {
                try {
                    ParamInfo ucGameParamInfo = new ParamInfo();
                    // Falls back to 0. A null context, a missing metadata value or text such as
                    // "abc" makes parseInt throw; the inner catch prints the error, and 0 is
                    // passed to setGameId.
                    int ucGameId = 0;
                    try {
                        String ucGameID = UcUtil.getUcGameID(activity);
                        ucGameId = Integer.parseInt(ucGameID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.i("gameid:" + ucGameId);
                    ucGameParamInfo.setGameId(ucGameId);
                    // Stays portrait unless AppUtil reports the activity as landscape.
                    UCOrientation ucOrientation = UCOrientation.PORTRAIT;
                    boolean isLandscape = AppUtil.isScreenOriatationLandscape(activity);
                    if (isLandscape) {
                        ucOrientation = UCOrientation.LANDSCAPE;
                    }
                    ucGameParamInfo.setOrientation(ucOrientation);
                    SDKParams ucInitParams = new SDKParams();
                    ucInitParams.put("gameParams", ucGameParamInfo);
                    UCGameSdk.defaultSdk().initSdk(activity, ucInitParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("uc init failed");
                    LogUtil.e(e.getMessage());
                }
            }

            @Override
            public void onPermissionReqFail() {
                LogUtil.e("sdk 初始化失败 没有权限");
            }
        });
        // Results come back through onRequestPermissionsResult, which passes them on to this
        // helper.
        permissionHelper.applyPermissions();
    }

    @Override
    public boolean init(Context applicationcontext, Handler payCallback) {
        // Does no work; all SDK setup happens in start.
        return true;
    }

    @Override
    public boolean isInit() {
        // Reports whether PayUtils finds the UC SDK class by name, not whether initSdk succeeded.
        return PayUtils.hasAddThirdSdk("cn.uc.gamesdk.UCGameSdk");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo payInfo, Handler payCallback) {
        try {
            // Stored before the SDK call because the receiver's payment handlers, which run later,
            // read these fields.
            productName = payInfo.produceName;
            this.payCallback = payCallback;
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("app_name", AppUtil.getAppName(activity));
            sdkParams.put("product_name", payInfo.produceName);
            sdkParams.put("order_amount", payInfo.price);
            // 支付完成后的回调通知地址
            sdkParams.put("notify_url", PayUtils.callbackUrl(activity));
            // 透传参数，回调到自己服务器时，带上穿透信息
            sdkParams.put("attach_info", payInfo.cpParam);
            sdkParams.put("cp_order_id", payInfo.orderId);
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.i("pay 传入参数错误异常处理 - Exception: " + e.getMessage() + "\n");
            PayUtils.sendPayFailMessage(payCallback, payInfo.produceName);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            LogUtil.i("pay 未初始化或正在初始化时，异常处理 - Exception: " + e.getMessage() + "\n");
            PayUtils.sendPayFailMessage(payCallback, payInfo.produceName);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            LogUtil.i("pay activity为空，异常处理 - Exception: " + e.getMessage() + "\n");
            PayUtils.sendPayFailMessage(payCallback, payInfo.produceName);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("未知  Exception: " + e.getMessage() + "\n");
            PayUtils.sendPayFailMessage(payCallback, payInfo.produceName);
        }
    }

    @Override
    public void getOrderDetail(Activity activity, int orderId, Handler payCallback) {
    }

    @Override
    public void exit(Activity activity, Handler exitCallback) {
        // Saved before the SDK call so the receiver's exit handlers for events 15 and 16 can
        // answer through it.
        this.exitCallback = exitCallback;
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
        }
    }

    @Override
    public void initData(Context applicationcontext) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRetart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Guards against results arriving before start has created the helper.
        if (permissionHelper != null){
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initDex(Context applicationcontext) {

    }
}
