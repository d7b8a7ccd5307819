/*
 * Bridges the app's IPayThird interface to the AnZhi single-game SDK entirely by reflection. init
 * runs first, loading the SDK's Base64 class and installing its uncaught-exception handler; start
 * fetches server config, fills the app key and secret, obtains the SDK object and calls its init
 * with a proxy callback. Lifecycle, pay and exit calls then forward to that object. Results reach
 * the caller through the static AnZhiInitCallback.callback handler, which start, pay and exit each
 * overwrite.
 */
package com.brimeza.anzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.anzhi.callback.AnZhiInitCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.NetUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 安智支付
 */
public class PayAnZhi implements IPayThird {
	private final static String PAY_TYPE = "anzhi";
	private final static String PAY_VERSION = "3.7.3";

	/**
	 * Static so Des3Util.getSigned can reach it; stays null until init succeeds.
	 */
	public static Class<?> Base64Class = null;

	/**
	 * Both stay null until the network callback in start sets them; lifecycle calls arriving
	 * earlier reach ReflectUtil with null class and object, and any exception is caught in place.
	 */
	private Class<?> anzhiSingleSDKClass = null;
	private Object anzhiSingleSDKObject = null;

	@Override
	public void exit(final Activity cxt, Handler handler) {

		try {

			// Set before exitGame so whatever AnZhiInitCallback reports during exit goes to this
			// handler through the shared static.
			AnZhiInitCallback.callback = handler;

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "exitGame", new Class[] { Activity.class },
					new Object[] { cxt }, null);

		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("" + e);
		}
	}

	@Override
	public void getOrderDetail(Activity cxt, int orderId, Handler handler) {

	}

	@Override
	public String getPayType() {

		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {

		return PAY_VERSION;
	}

	@Override
	public boolean init(Context cxt, Handler handler) {

		boolean isInited = false;

		try {

			Base64Class = Class
					.forName("com.anzhi.sdk.middle.single.util.Base64");

			Class<?> exceptionHandlerClass = Class
					.forName("com.anzhi.sdk.middle.single.manage.AnzhiSDKExceptionHandler");
			// Replaces the process-wide default handler for uncaught exceptions with the SDK's,
			// built with this context.
			Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) ReflectUtil
					.newInstance(exceptionHandlerClass, new Class[] { Context.class },
							new Object[] { cxt }));

			// Reached only when both classes load and the handler is built, so false means one of
			// these reflective steps threw.
			isInited = true;

		} catch (Exception e) {
			LogUtil.e("Application初始化反射出错" + e);
			e.printStackTrace();
		}

		return isInited;
	}

	@Override
	public void initData(Context context) {

	}

	@Override
	public void initDex(Context context) {

	}

	@Override
	public boolean isInit() {

		// Delegates to PayUtils.hasAddThirdSdk with the singleton class name; it does not check
		// whether start has run.
		return PayUtils
				.hasAddThirdSdk("com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "onActivityResultInvoked", new Class[] {
							int.class, int.class, Intent.class }, new Object[] {
							requestCode, resultCode, intent }, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttachedToWindow() {
	}

	@Override
	public void onDestroy(Activity cxt) {

	}

	@Override
	public void onNewIntent(final Activity cxt, Intent intent) {
		try {

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "onNewIntentInvoked",
					new Class[] { Intent.class }, new Object[] { intent }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause(Activity cxt) {
		try {

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "onPauseInvoked", new Class[] {},
					new Object[] {}, null);

		} catch (Exception e) {
			LogUtil.e(e.getMessage().toString());
		}
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int resultCode[]) {

	}

	@Override
	public void onResume(final Activity cxt) {
		try {

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "onResumeInvoked", new Class[] {},
					new Object[] {}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRetart(Activity activity) {

	}

	@Override
	public void onStart(final Activity cxt) {
		try {

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "onStartInvoked", new Class[] {},
					new Object[] {}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop(final Activity cxt) {
		try {

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "onStopInvoked", new Class[] {},
					new Object[] {}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pay(final Activity cxt, ThirdPayInfo info, Handler handler) {

		try {

			// The order JSON is encrypted with the secret from the config reply, so start's
			// callback must have run first; Des3Util returns null rather than throwing on a bad
			// key.
			String payInfo = AnZhiUtil.getPayInfo(info);

			AnZhiInitCallback.callback = handler;

			String data = Des3Util.encrypt(payInfo,
					AnZhiParam.AN_ZHI_APP_SECRET);
			// The SDK's own MD5 helper applied to the secret gives the second argument passed to
			// the SDK's pay.
			String key = (String) ReflectUtil.invokeStaticMethod(
					"com.anzhi.sdk.middle.single.util.MD5", "encodeToString",
					null, new Class[] { String.class },
					AnZhiParam.AN_ZHI_APP_SECRET);

			ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
					anzhiSingleSDKObject, "pay", new Class[] { String.class,
							String.class }, new Object[] { data, key }, null);

		} catch (Exception e) {
			// A reflection failure is reported to the handler as a pay failure; results from a
			// started payment come through AnZhiInitCallback instead.
			e.printStackTrace();
			LogUtil.e("安智支付反射错误" + e);
			PayUtils.sendPayFailMessage(handler, "支付失败...");
		}

	}

	@Override
	public void start(Activity cxt, final Handler handler) {

		final Activity activity = cxt;

		// 获取请求服务器参数的数据
		String postData = PayUtils.getPostData(activity, PAY_TYPE, PAY_VERSION);

		// Read before the request so the key is ready when the callback builds CPInfo.
		AnZhiParam.AN_ZHI_APP_KEY = AnZhiUtil.getAnZhiAppKey(activity);

		// Everything in the callback runs only after the config reply arrives; the parsed secret
		// must be stored before CPInfo and init read it.
		NetUtil.post("https://pay-config.example:28077", postData, false,
				new NetUtil.PostCallback() {

					@Override
					public void callback(String response) {

						// Runs even when response is empty, in which case the secret keeps its
						// previous value.
						AnZhiUtil.parseGetValueToList(response);

						Class<?> cpInfoClass = null;
						Object cpInfoObject = null;
						Class<?> callbackClass = null;
						Object gameCallback = null;

						try {

							cpInfoClass = Class
									.forName("com.anzhi.sdk.middle.single.manage.CPInfo");
							cpInfoObject = ReflectUtil.newInstance(cpInfoClass);

							ReflectUtil.invokeObjectMethod(cpInfoClass,
									cpInfoObject, "setAppKey",
									new Class[] { String.class },
									new Object[] { AnZhiParam.AN_ZHI_APP_KEY }, null);
							ReflectUtil.invokeObjectMethod(cpInfoClass,
									cpInfoObject, "setSecret",
									new Class[] { String.class },
									new Object[] { AnZhiParam.AN_ZHI_APP_SECRET }, null);

							anzhiSingleSDKClass = Class
									.forName("com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK");

							// The object from the static getInstance becomes the target of every
							// later forwarded call.
							anzhiSingleSDKObject = ReflectUtil
									.invokeStaticMethod(anzhiSingleSDKClass,
											"getInstance", new Class[] {},
											new Object[] {}, null);

							AnZhiInitCallback.callback = handler;

							callbackClass = Class
									.forName("com.anzhi.sdk.middle.single.manage.SingleGameCallBack");
							// The proxy implements the SDK's SingleGameCallBack interface, with
							// AnZhiInitCallback handling each method call made on it.
							gameCallback = Proxy.newProxyInstance(
									activity.getClassLoader(),
									new Class<?>[] { callbackClass },
									new AnZhiInitCallback(activity,
											anzhiSingleSDKClass, anzhiSingleSDKObject));

							ReflectUtil
									.invokeObjectMethod(
											anzhiSingleSDKClass,
											anzhiSingleSDKObject,
											"init",
											new Class[] { Activity.class, String.class,
													String.class, callbackClass },
											new Object[] {
													activity,
													AnZhiParam.AN_ZHI_APP_KEY,
													AnZhiParam.AN_ZHI_APP_SECRET, gameCallback },
											null);

						} catch (Exception e) {
							// Failures here are only logged; the handler is sent no message from
							// this path.
							e.printStackTrace();
							LogUtil.e("Anzhi Activity onCreat() 反射出错"
									+ e);
						}

					}
				});
	}

}
