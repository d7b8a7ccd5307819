package com.util.preference;

import android.content.Context;

import com.util.StringsUtil;

/**
 * 读取数据类
 */
public class DataGet {

	/**
	 * 获得某节点的boolean参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static boolean getBoolParam(Context context, String fileName, String nodeName,
			boolean defaultValue, int version){
		// Any failure or a missing value leaves the caller's default in place.
		boolean result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				// Only "true" or "1" map to true; any other stored text, including "false", "0" or
				// "yes", reads as false.
				if("true".equals(val) || "1".equals(val)){
					result = true;
				} else {
					result = false;
				}
			}
		} catch (Exception e) {}
		return result;
	}
		
	/**
	 * 获得某节点的char参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static char getCharParam(Context context, String fileName, String nodeName,
			char defaultValue, int version){
		char result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				// An empty stored string makes charAt throw; the catch then keeps the default.
				result = val.charAt(0);
			}
		} catch (Exception e) {}
		return result;
	}
		
	/**
	 * 获得某节点的double参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static double getDoubleParam(Context context, String fileName, String nodeName,
			double defaultValue, int version){
		double result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				// Text that does not parse, such as "abc", falls into the catch and the default is
				// returned.
				result = Double.parseDouble(val);
			}
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
		return result;
	}
		
	/**
	 * 获得某节点的float参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static float getFloatParam(Context context, String fileName, String nodeName,
			float defaultValue, int version){
		float result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				result = Float.parseFloat(val);
			}
		} catch (NumberFormatException e) {
		} catch (Exception e) {}
		return result;
	}
		
	/**
	 * 获得某节点的int参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static int getIntParam(Context context, String fileName, String nodeName,
			int defaultValue, int version){
		int result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				// A value written by setLongParam that exceeds the int range, e.g. "3000000000",
				// fails to parse and yields the default.
				result = Integer.parseInt(val);
			}
		} catch (Exception e) {}
		return result;
	}
		
	/**
	 * 获得某节点的long参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static long getLongParam(Context context, String fileName, String nodeName,
			long defaultValue, int version){
		long result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				result = Long.parseLong(val);
			}
		} catch (NumberFormatException e) {
		} catch (Exception e) {}
		return result;
	}
		
	/**
	 * 获得某个节点的String参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 目的节点名称
	 * @param version 版本号
	 * @return 获取不到返回null
	 */
	private static synchronized String getParam (Context context, String fileName, 
			String nodeName, int version) {
		// Null means absent: an invalid context or name, a version mismatch, the cleared marker,
		// or no stored value.
		String result = null;
		if (context != null && !StringsUtil.isStringEmpty(fileName) 
				&& !StringsUtil.isStringEmpty(nodeName)){
			result = PreferenceUtil.getString(context, fileName, nodeName, version);
		}
		return result;
	}
		
	/**
	 * 获得某个节点的String参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 目的节点名称
	 * @param defaultValue 默认值
	 * @param version 版本号
	 * @return 获取不到或抛出异常时返回默认值,否则返回获取的值
	 */
	public static String getStringParam (Context context, String fileName, 
			String nodeName, String defaultValue, int version) {
		String result = defaultValue;
		try {
			String val = getParam(context, fileName, nodeName, version);
			if(val != null){
				result = val;
			}
		} catch (Exception e) {}
		return result;
	}
}
