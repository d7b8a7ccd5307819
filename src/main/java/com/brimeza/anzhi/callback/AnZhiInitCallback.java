/*
 * Receives events from a reflectively loaded SDK through a dynamic proxy and reacts only to a
 * method named "callBack", whose first argument is an int event type and whose second is a String
 * message. A successful login sends a fixed game-info JSON back to the SDK through "subGameInfo"
 * and then reports login success. A successful init reports itself first and then calls "login"
 * and "addPop" on the SDK object with the stored activity. Pay, exit and cancel events only log
 * and post a matching message. Every message goes to the static callback Handler, which the
 * constructor does not set.
 */
package com.brimeza.anzhi.callback;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.anzhi.AnZhiParam;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 安智初始化和支付回调
 */
public class AnZhiInitCallback implements InvocationHandler {

    /**
     * Static, so every instance posts to the same Handler; it is assigned outside this class.
     */
    public static Handler callback = null;
    private Object anzhiSingleSDKObject = null;
    private Class<?> anzhiSingleSDKClass = null;
    private Activity activity = null;

    public AnZhiInitCallback(Activity activity, Class<?> pAnzhiSingleSDKClass, Object pAnzhiSingleSDKObject) {
        anzhiSingleSDKObject = pAnzhiSingleSDKObject;
        anzhiSingleSDKClass = pAnzhiSingleSDKClass;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();

        if ("callBack".equals(methodName)) {
            // Unboxing a null first argument throws a NullPointerException out of invoke.
            int resultCode = (Integer) args[0];
            String message = (String) args[1];
            LogUtil.i("code: " + resultCode + ", result: " + message);
            switch (resultCode) {
                case AnZhiParam.SDK_TYPE_LOGIN:
                    // The login message must be JSON; otherwise JSONException propagates out of
                    // invoke.
                    JSONObject jsObj = new JSONObject(message);
                    int code = jsObj.optInt("code");
                    // Only a JSON "code" of 200 counts as success; any other code, or a missing
                    // one that optInt reads as 0, posts nothing.
                    if (code == 200) {
                        JSONObject obj = new JSONObject();

                        LogUtil.i("安智sdk登录成功...");
                        try {
                            // The area, level and role fields are fixed literals and do not come
                            // from the running game.
                            obj.put(AnZhiParam.GAMEAREAID, "服务区编号");
                            obj.put(AnZhiParam.GAME_AREA, "服务区1");
                            obj.put(AnZhiParam.GAME_LEVEL, "99级");
                            obj.put(AnZhiParam.ROLE_ID, "123");
                            obj.put(AnZhiParam.USER_ROLE, "xy");
                        } catch (Exception e) {
                            LogUtil.e("登录凭借参数错误...");
                        }
                        // The game info reaches the SDK before the login-success message is
                        // posted, so a handler reacting to that message runs after submission.
                        ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "subGameInfo", new Class[]{String.class}, new Object[]{obj.toString()}, null);

                        PayUtils.sendLoginSuccessMessage(callback, "登录成功" + obj.toString());
                    }
                    break;
                case AnZhiParam.SDK_TYPE_LOGOUT:
                    LogUtil.i("注释登录接口...");
                    break;
                case AnZhiParam.SDK_TYPE_PAY:
                    LogUtil.i("支付完成....");
                    PayUtils.sendPaySuccessMessage(callback, "支付完成...");
                    break;
                case AnZhiParam.SDK_TYPE_INIT: {
                    LogUtil.i("初始化成功，进行登录和广告初始化...");
                    PayUtils.sendInitSuccessMessage(callback, "初始化成功，进行登录和广告初始化...");
                    // Login and the pop-up are started only from the init-success event, and only
                    // after the init message has been posted.
                    ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "login", new Class[]{Activity.class}, new Object[]{activity}, null);
                    ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "addPop", new Class[]{Activity.class}, new Object[]{activity}, null);
                    break;
                }
                case AnZhiParam.SDK_TYPE_EXIT_GAME:
                    LogUtil.i("安智sdk退出...");
                    PayUtils.sendPaySuccessMessage(callback, "安智sdk退出...");
                    break;
                case AnZhiParam.SDK_TYPE_CANCEL_EXIT_GAME:
                    LogUtil.i("安智sdk取消退出游戏...");
                    PayUtils.sendPayCancelMessage(callback, "安智sdk退出...");
                    break;
                case AnZhiParam.SDK_TYPE_CANCEL_PAY:
                    LogUtil.i("支付取消...");
                    PayUtils.sendPayCancelMessage(callback, "支付取消...");
                    break;
                default:
                    break;
            }
        }

        // Returns null for every proxied method, including ones other than callBack.
        return null;
    }

}
