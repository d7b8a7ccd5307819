/*
 * Handles calls on the init listener proxy by comparing the first int argument to
 * MEI_TU_INIT_SUCCESS and posting an init success or failure message to the Handler given at
 * construction.
 */
package com.brimeza.meitu.callback;

import android.os.Handler;

import com.brimeza.meitu.MeiTuParams;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class InitMeiTuCallback implements InvocationHandler{

    private Handler mHandle = null;

    public InitMeiTuCallback(Handler pHandle) {
        this.mHandle = pHandle;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        // The name match is exact and case-sensitive; calls to any other method are ignored and
        // return null.
        if("initlistener".equals(method.getName())){
            int ret = (Integer) args[0];// 0:初始化成功
            if(MeiTuParams.MEI_TU_INIT_SUCCESS == ret){
                PayUtils.sendInitSuccessMessage(mHandle, "初始化成功...");
                LogUtil.e("美图sdk初始化成功...");
            }else{
                PayUtils.sendInitFailMessage(mHandle, "初始化失败...");
                LogUtil.e("美图sdk初始化失败...");
            }
        }
        return null;
    }
}
