package com.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.util.StringsUtil;

/**
 * 存储工具类
 */
class PreferenceUtil {
		
	/**
	 * 工具方法. 获得某节点参数
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param version 版本号
	 * @return 获取不到返回空
	 */
	static String getString(Context context, String fileName, 
			String nodeName, int version) {
		String result = null;
		if (context != null && !StringsUtil.isStringEmpty(fileName) 
				&& !StringsUtil.isStringEmpty(nodeName)) {
			// Each call opens the file by name, so each read sees the same file as previous
			// writes.
			SharedPreferences shared = context.getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
			try {
				// A file with no version stamp reads as 0, which never matches VERSION 1, so data
				// written before stamping is ignored. A stamp that is not a number fails parseInt
				// and yields null.
				if (Integer.parseInt
						(shared.getString(PreferenceConfig.VERS_ID,""
								+PreferenceConfig.DEF_VER)) == version) {
					String data = shared.getString(nodeName,
							PreferenceConfig.DEF_VAR);
					// The "--" marker is reported as absent.
					if(!PreferenceConfig.DEF_VAR.equals(data)){
						result = data;
					}
				} 
			} catch (NumberFormatException e) {
			} catch (ClassCastException e) {
			}
		}
		return result;
	}
		
	/**
	 * 工具方法. 添加参数到某个节点
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param nodeName 节点名
	 * @param data 值
	 * @param version 版本号
	 */
	static void putNodeToPre(Context context, String fileName, 
			String nodeName, String data, String version) {
		if (context != null && !StringsUtil.isStringEmpty(fileName) 
				&& !StringsUtil.isStringEmpty(nodeName) && data != null) {
			SharedPreferences shared = context.getSharedPreferences(
					fileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shared.edit();
			// The version stamp applies to the whole file, not to one node; writing with another
			// version invalidates every other node at once.
			editor.putString(PreferenceConfig.VERS_ID, version);
			editor.putString(nodeName, data);
			// commit writes synchronously, so a read that follows this call sees the new value.
			editor.commit();
		}
	}
}
