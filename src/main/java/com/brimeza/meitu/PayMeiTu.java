/*
 * Adapts the MeiTu SDK to IPayThird using reflection alone. init loads the MTSingleSDK class and
 * its getInstance object into fields, which start and pay then call into, so init has to succeed
 * first. start reads the app id, key and screen type from meta-data and passes in a proxy of the
 * init listener that InitMeiTuCallback backs. pay builds a PayInfo object and passes in a proxy of
 * the pay listener that PayMeiTuCallback backs. Results therefore reach the Handler through those
 * callbacks, and the lifecycle hooks do nothing.
 */
package com.brimeza.meitu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.meitu.callback.InitMeiTuCallback;
import com.brimeza.meitu.callback.PayMeiTuCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class PayMeiTu implements IPayThird{
	private static final String PAY_TYPE = "meitu";
	private static final String PAY_VERSION = "1.4.5";
	/**
	 * Both stay null until init succeeds.
	 */
	Class<?> mtSingleSdkClass = null;
    Object mtSingleSdkObject = null;
	
	@Override
	public boolean init(Context mContext, Handler mHandle) {
		boolean isInitSuccess = false;
		try {
			mtSingleSdkClass = ReflectUtil.RefClass("com.mice.mtsdk_library.MTSingleSDK");
			mtSingleSdkObject = ReflectUtil.invokeStaticMethod(mtSingleSdkClass,"getInstance",new Class[0],new Object[0],null) ;

			isInitSuccess = true;
		} catch (Exception e) {
			// A failure is only logged and init returns false; the cause is logged when present,
			// since reflective calls usually wrap the real error.
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
		}
		
		return isInitSuccess;
	}

	@Override
	public void initDex(Context mContext) {
	}

	@Override
	public void start(Activity mContext, Handler mHandle) {
		try {
			String meiTuAppId = MeiTuUtil.getMeiTuAppId(mContext);
			String meiTuAppKey = MeiTuUtil.getMeiTuAppKey(mContext);
			int meiTuScreenType = MeiTuUtil.getMeiTuScreenType(mContext);
		
			Class<?> listenerClass = ReflectUtil.RefClass("com.mice.mtsdk_library.BaseFunctionListener.initListener") ;
			// Each call on the proxy goes to InitMeiTuCallback.invoke, which posts the init result
			// to mHandle.
			Object initListener = Proxy.newProxyInstance(mContext.getClassLoader(), new Class<?>[]{listenerClass}, new InitMeiTuCallback(mHandle)) ;

			// The parameter types must match the SDK's init signature; int.class is used for the
			// screen type while the value travels boxed in the argument array.
			ReflectUtil.invokeObjectMethod(mtSingleSdkClass, mtSingleSdkObject, "init", new Class<?>[]{Activity.class,String.class,String.class,int.class,listenerClass}, new Object[]{mContext,meiTuAppId,meiTuAppKey,meiTuScreenType,initListener}, null) ;
		} catch (Exception e) {
			// Failures in start are only logged, so no init-failure message reaches mHandle from
			// here.
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
		}
	}

	@Override
	public void exit(Activity mContext, Handler mHandle) {
		// Exit does not call the SDK and only reports through the handler.
		PayUtils.sendPaySuccessMessage(mHandle, "美图执行退出接口...");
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
	public void initData(Context mContext) {
	}

	@Override
	public void pay(Activity mContext, ThirdPayInfo mPayInfo, Handler mHandle) {
		try {
			Class<?> payInfoClass = ReflectUtil.RefClass("com.mice.mtsdk_library.entity.PayInfo");
			Object payInfoObject = ReflectUtil.newInstance(payInfoClass);
			String meiTuAppId  = MeiTuUtil.getMeiTuAppId(mContext);
			// When no PayInfo instance is obtained, pay only logs, and the handler gets no
			// message.
			if(payInfoObject != null){
				// The price and order id are passed to the SDK unchanged as strings.
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setAmount", new Class<?>[]{String.class}, new Object[]{mPayInfo.price}, null);
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setAppId", new Class<?>[]{String.class}, new Object[]{meiTuAppId}, null);
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setCpOrderId", new Class<?>[]{String.class}, new Object[]{mPayInfo.orderId}, null);
				// The extend field and the server id are fixed literals.
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setExtrend", new Class<?>[]{String.class}, new Object[]{"xxx"}, null);
				//游戏区服
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setCpServerId", new Class<?>[]{String.class}, new Object[]{"1"}, null);
				Class<?> payListenerClass = ReflectUtil.RefClass("com.mice.mtsdk_library.BaseFunctionListener.payListener");
				Object payListener = Proxy.newProxyInstance(mContext.getClassLoader(), new Class<?>[]{payListenerClass}, new PayMeiTuCallback(mHandle));
				// The pay result reaches mHandle through PayMeiTuCallback when the SDK calls the
				// listener.
				ReflectUtil.invokeObjectMethod(mtSingleSdkClass, mtSingleSdkObject, "pay", new Class<?>[]{Activity.class,payInfoClass,payListenerClass}, new Object[]{mContext,payInfoObject,payListener}, null);
			}else{
				LogUtil.e("获取不到支付信息...");
			}
		} catch (Exception e) {
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
			// A fail message is posted only for exceptions thrown while setting up or starting the
			// payment.
			PayUtils.sendPayFailMessage(mHandle, "支付失败...");
		}
	}

	@Override
	public void getOrderDetail(Activity mContext, int orderIndex, Handler mHandle) {
	}

	@Override
	public boolean isInit() {
		// This checks only that the SDK class is available and says nothing about whether init or
		// start has run.
		return PayUtils.hasAddThirdSdk("com.mice.mtsdk_library.MTSingleSDK");
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	@Override
	public void onNewIntent(Activity mContext, Intent intent) {
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onResume(Activity mContext) {
	}

	@Override
	public void onRetart(Activity mContext) {
	}

	@Override
	public void onPause(Activity mContext) {
	}

	@Override
	public void onStop(Activity mContext) {
	}

	@Override
	public void onDestroy(Activity mContext) {
	}

	@Override
	public void onAttachedToWindow() {
	}

	@Override
	public void onStart(Activity mContext) {
	}

}
