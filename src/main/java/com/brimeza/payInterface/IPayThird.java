/*
 * Defines the contract each channel payment adapter fulfils: type and version strings,
 * initialization hooks, an SDK start step, payment, order lookup and exit, with outcomes delivered
 * through Android Handler objects passed in on each call.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.info.ThirdPayInfo;

public interface IPayThird extends IBase{

	/**
	 * 支付类型
	 */
	String getPayType();
	String getPayVersion();
	
	public boolean init(Context applicationcontext, Handler payCallback);

	public void initData(Context applicationcontext);

	public void initDex(Context applicationcontext);
	
	// 初始化渠道sdk
	public void start(Activity activity, Handler handler);
	
	// 支付
	public void pay(Activity activity, ThirdPayInfo payInfo, Handler payCallback);

	/**
	 * 判断渠道的初始化状态。
	 * 
	 */
	public boolean isInit();
	
	public void getOrderDetail(Activity activity, int orderId, Handler payCallback);
	
	/**
	 * 调用渠道的退出窗口
	 */
	public void exit(Activity activity, Handler exitCallback);

}
