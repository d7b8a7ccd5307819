/*
 * Reads the MeiTu app id, app key and screen type from application meta-data through ThirdTool,
 * returning null, null or 0 when the Context is null.
 */
package com.brimeza.meitu;

import android.content.Context;

import com.util.ThirdTool;

public class MeiTuUtil {
	
	/**
	 * 获取美图的appid
	 */
	public static String getMeiTuAppId(Context mContext){
		String appId = null;
		if(mContext != null){
			appId = ThirdTool.getMetaDataFromApplication(mContext, MeiTuParams.MEI_TU_APP_ID, null);
		}
		return appId;
	}
	
	/**
	 * 获取美图的appkey
	 */
	public static String getMeiTuAppKey(Context mContext){
		String appKey = null;
		if(mContext != null){
			appKey = ThirdTool.getMetaDataFromApplication(mContext, MeiTuParams.MEI_TU_APP_KEY, null);
		}
		return appKey;
	}
	
	/**
	 * 获取美图的屏幕类型，默认为0
	 */
	public static int getMeiTuScreenType(Context mContext){
		int screenType = 0;
		if(mContext != null){
			// Integer.valueOf throws NumberFormatException if the value read is not a decimal
			// integer; "0" is the default passed to ThirdTool.
			screenType = Integer.valueOf(ThirdTool.getMetaDataFromApplication(mContext, MeiTuParams.MEI_TU_SCREEN_TYPE, "0"));
		}
		return screenType;
	}
	
}
