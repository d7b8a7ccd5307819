/*
 * Handles reflective proxy calls for a login listener: only onLoginResult is acted on, with its
 * first argument unboxed as a result code. Success, cancel and every other code are logged
 * separately. On success the account's name, uid and session are read through static getters on
 * the MzAccountInfo class, which is loaded by name.
 */
package com.brimeza.meizu.callback;

import com.brimeza.meizu.MeiZuParams;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class MeiZuLoginResult implements InvocationHandler{

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		int returnCode;
		if ("onLoginResult".equals(method.getName())) {
			// A null first argument makes this unboxing throw NullPointerException before any
			// logging happens.
			returnCode = (Integer) args[0];
			Class<?> mzAccountInfoClass;
			switch (returnCode) {
				case MeiZuParams.LOGIN_SUCCESS:
					// 登陆成功，输出用户信息
					mzAccountInfoClass = Class.forName("com.meizu.gamesdk.model.model.MzAccountInfo");
					String strUid = (String) ReflectUtil.invokeStaticMethod(mzAccountInfoClass, "getUid",new Class<?>[]{},new Object[]{},null);
					String strSession = (String) ReflectUtil.invokeStaticMethod(mzAccountInfoClass, "getSession",new Class<?>[]{},new Object[]{},null);
					String strName = (String) ReflectUtil.invokeStaticMethod(mzAccountInfoClass, "getName", new Class<?>[]{}, new Object[]{}, null);
					LogUtil.i("登录成功!\r\n 用户名:" + strName + "\r\n Uid:"+ strUid + "\r\n session:" + strSession);
					break;
				case MeiZuParams.LOGIN_ERROR_CANCEL:
					// 取消登陆
					LogUtil.i("用户取消登录...");
					break;
				default:
					// 登陆失败
					LogUtil.i("登录失败...");
					break;
			}
		}
		// Every call yields null, so the interface methods this handler answers must return void
		// or an object type.
		return null;
	}
}
