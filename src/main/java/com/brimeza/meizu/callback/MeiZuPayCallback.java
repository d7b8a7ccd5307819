/*
 * Turns reflective onPayResult calls into handler messages. The result code, an optional Bundle
 * and a message string are read from the arguments, and PayUtils sends a success, cancel or fail
 * message to the Handler given at construction. Calls to any other proxied method are ignored.
 */
package com.brimeza.meizu.callback;

import android.os.Bundle;
import android.os.Handler;

import com.brimeza.meizu.MeiZuParams;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class MeiZuPayCallback implements InvocationHandler{
	private Handler mHandle ;
	
	public MeiZuPayCallback(Handler mHandle){
		this.mHandle = mHandle;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] results) throws Throwable {
		
		if ("onPayResult".equals(method.getName())) {
			int returnCode = (Integer) results[0];
			Object paramIntent = results[1];
			String msg = (String) results[2];
			LogUtil.i("进行魅族支付回调...");
			// A null second argument yields an empty order id, so the messages below still build;
			// a non-null one must be a Bundle or the cast throws ClassCastException.
			String orderId = paramIntent != null ? ((Bundle)paramIntent).getString("orderId") : "";
			if (returnCode == MeiZuParams.PAY_SUCCESS) { // 支付成功
				PayUtils.sendPaySuccessMessage(mHandle, "支付成功，orderId为：" + orderId);
			} else if (returnCode == MeiZuParams.PAY_ERROR_CANCEL) {
				PayUtils.sendPayCancelMessage(mHandle, "用户取消支付" + orderId);
			} else if (returnCode == MeiZuParams.PAY_USE_SMS) {
				// The SMS payment code is reported as a failure, not as a success.
				PayUtils.sendPayFailMessage(mHandle, "使用短代支付，orderId为："+ orderId);
			}else if(returnCode == MeiZuParams.PAY_ERROR_CODE_DUPLICATE_PAY){
				PayUtils.sendPayFailMessage(mHandle, "重复点击" +orderId);
			}else if(returnCode == MeiZuParams.PAY_ERROR_GAME_VERIFY_ERROR){
				// The last two branches put the SDK message text into the fail message instead of
				// the order id.
				PayUtils.sendPayFailMessage(mHandle, "验证错误"+ msg);
			}else{
				PayUtils.sendPayFailMessage(mHandle, "支付失败"+ msg);
			}
			LogUtil.i("魅族支付结果msg：" + msg + "code: " + returnCode);
		}
		return null;
	}


}
