/*
 * Handles calls on the pay listener proxy by mapping the first int argument to a success, failure
 * or cancel message posted to the Handler given at construction.
 */
package com.brimeza.meitu.callback;

import android.os.Handler;

import com.brimeza.meitu.MeiTuParams;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PayMeiTuCallback implements InvocationHandler{

	private Handler mHandle = null;
	
	public PayMeiTuCallback(Handler pHandle){
		mHandle = pHandle; 
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		// Only a method named exactly "payListener" is handled; other calls return null with no
		// message.
		if("payListener".equals(method.getName())){
			int ret = (Integer) args[0];
            if (MeiTuParams.PAYSUCCESS == ret) {
            	PayUtils.sendPaySuccessMessage(mHandle, "支付成功...");
            	LogUtil.i("美图sdk支付成功...");
            } else if (MeiTuParams.PAYFAILED == ret) {
            	PayUtils.sendPayFailMessage(mHandle, "支付失败...");
            	LogUtil.i("美图sdk支付失败...");
            } else if (MeiTuParams.PAYQUIT == ret) {
            	PayUtils.sendPayCancelMessage(mHandle, "支付取消...");
            	LogUtil.i("美图sdk支付取消...");
            }else{
            	PayUtils.sendPayFailMessage(mHandle, "未知错误，支付失败...");
            	LogUtil.i("美图sdk未知错误，支付失败...");
            }
		}
		return null;
	}

}
