/*
 * Reads and writes string values in one fixed preference file at the current version, logging each
 * key and value.
 */
package com.util.preference;

import android.content.Context;

import com.util.LogUtil;

/**
 * 存储数据调用类
 */
public class PreferenceData {
	
	/**
	 * 获取某节点String原始数据
	 */
	public static String getString(Context context,
			String nodeName, String defValue){
		// Returns defValue when the key is missing or cleared, or when the file's stored version
		// differs from VERSION.
		String result = DataGet.getStringParam(context,
				PreferenceConfig.FILE_NAME, nodeName, defValue,
				PreferenceConfig.VERSION);
		LogUtil.d("get nodeName:"+nodeName+",value:"+result);
		return result;
	}
	
	/**
	 * 设置某节点String原始数据
	 * @param context 上下文
	 * @param nodeName 节点名
	 * @param value 值
	 */
	public static void setString(Context context, String nodeName, String value){
		LogUtil.d("set nodeName:"+nodeName+",value:"+value);
		int version = PreferenceConfig.VERSION;
		DataSet.setStringParam(context, PreferenceConfig.FILE_NAME, 
				nodeName, value, version);
	}
}
