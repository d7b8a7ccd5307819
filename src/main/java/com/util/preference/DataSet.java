package com.util.preference;

import android.content.Context;

/**
 * 存储数据类
 */
public class DataSet {
	
	/**
	 * 清空某节点参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param version 版本号
	 */
	public static void clearNode(Context context, String fileName, 
			String nodeName, int version){
		// Clearing writes the marker "--" rather than removing the key, so readers treat the node
		// as absent; a real value of "--" is indistinguishable from a cleared node.
		DataSet.setParam(context, fileName, nodeName, 
				PreferenceConfig.DEF_VAR, version);
	}
	
	/**
	 * 设置某节点boolean参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setBoolParam (Context context, String fileName, 
			String nodeName, boolean data, int version) {
		// Stored as "true" or "false", which getBoolParam reads back correctly.
		DataSet.setParam(context, fileName, nodeName, data+"", version);
	}
		
	/**
	 * 设置某节点char参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setCharParam(Context context, String fileName, 
			String nodeName, char data, int version) {
		DataSet.setParam(context, fileName, nodeName, data+"", version);
	}
		
	/**
	 * 设置某节点double参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setDoubleParam(Context context, String fileName, 
			String nodeName, double data, int version) {
		// String concatenation gives forms such as "1.5" or "1.0E10", which Double.parseDouble
		// accepts.
		DataSet.setParam(context, fileName, nodeName, data+"", version);
	}
		
	/**
	 * 设置某节点float参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setFloatParam(Context context, String fileName, 
			String nodeName, float data, int version) {
		DataSet.setParam(context, fileName, nodeName, data+"", version);
	}
		
	/**
	 * 设置某节点int参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setIntParam (Context context, String fileName, 
			String nodeName, int data, int version) {
		DataSet.setParam(context, fileName, nodeName, data+"", version);
	}
		
	/**
	 * 设置某节点long参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setLongParam (Context context, String fileName, 
			String nodeName, long data, int version) {
		DataSet.setParam(context, fileName, nodeName, data+"", version);
	}
		
	/**
	 * 设置某个节点参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	private static synchronized void setParam(Context context, String fileName, 
			String nodeName, String data, int version) {
		// A null value is silently ignored rather than stored, so it never overwrites an existing
		// value.
		if (context != null && fileName != null && !"".equals(fileName) 
				&& nodeName != null && !"".equals(nodeName) && data != null) {
			try {
				// Failures while writing are swallowed, so the caller gets no signal that nothing
				// was stored.
				PreferenceUtil.putNodeToPre(context, fileName, nodeName, data, ""+version); 
			} catch (Exception e) {}
		}
	}
		
	/**
	 * 设置某节点String参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	public static void setStringParam (Context context, String fileName, 
			String nodeName, String data, int version) {
		DataSet.setParam(context, fileName, nodeName, data, version);
	}
}
