/*
 * Keeps one process-wide string, null until parseThirdData runs with a non-null context, and
 * returns it from getCommonData.
 */
package com.brimeza;

import android.content.Context;

import com.util.LogUtil;

/**
 * 第三方数据中心类
 */
public class ThirdDataCenter {

	private static String CommonData = null;

	public static String getCommonData() {
		return CommonData;
	}

	public static void parseThirdData(Context context, String CommonData) {
		if (context == null) {
			return;
		}
		ThirdDataCenter.CommonData = CommonData;
		LogUtil.i("commondata的值" + ThirdDataCenter.CommonData);
	}

}
