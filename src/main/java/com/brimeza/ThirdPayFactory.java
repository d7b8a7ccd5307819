/*
 * Chooses the payment channel by a fixed index into a one-entry array, logging its class name and
 * version before returning the same shared instance on each call.
 */
package com.brimeza;

import com.brimeza.payInterface.IPayThird;
import com.brimeza.uc.PayUc;
import com.util.LogUtil;

public class ThirdPayFactory {

	private static final IPayThird[] payTypes = { new PayUc() };
	private static final int payTypeIndex = 0;

	public static IPayThird getThirdPay() {
		LogUtil.i("使用的支付方式为：" + (payTypes[payTypeIndex].getClass().getName()));
		LogUtil.i("使用的支付版本为：" + (payTypes[payTypeIndex].getPayVersion()));
		return payTypes[payTypeIndex];
	}

}
