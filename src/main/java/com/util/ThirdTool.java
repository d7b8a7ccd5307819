/*
 * Helpers for a third-party SDK layer: reading this app's manifest meta-data, turning a price
 * string into an int, building JSON request bodies keyed by Config constants, and loading an asset
 * file as text. Both body builders return the serialized outer JSONObject even when building stops
 * partway.
 */
package com.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.util.reflect.ReflectUtil;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdTool {
	public static String getMetaDataFromApplication(Context context,
			String metaDataKey, String defaultValue) {
		String value = "";
		// Returns "" instead of defaultValue when the context is null or the key is blank.
		if (context == null || !StringsUtil.isValue(metaDataKey)) {
			return value;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				Object val = applicationInfo.metaData != null ? applicationInfo.metaData.get(metaDataKey) : null;
				// A present, non-empty value replaces defaultValue. A missing key, null metaData
				// or an empty string keeps it, and a non-string value such as the integer 5
				// becomes "5".
				if (val != null
						&& (!(val instanceof String) || !((String) val)
								.isEmpty())) {
					defaultValue = String.valueOf(val);

				}
			} else {
				defaultValue = "";
			}
			// Reached only when nothing threw; on an exception value stays "" and defaultValue is
			// not returned.
			value = defaultValue;

		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i("get meta data fail. key: " + metaDataKey + " ,value: ");

		}
		return value;
	}

	public static int castPriceToInt(String priceString) {
		int result = 0;
		if (StringsUtil.isValue(priceString)) {
			// Cuts at the first dot, so "12.99" gives 12. Input such as ".5" leaves "" and "abc"
			// stays as is; Integer.valueOf throws NumberFormatException for both, and nothing here
			// catches it.
			if (priceString.contains(".")) {
				priceString = priceString.substring(0,
						priceString.indexOf("."));
			}
			result = Integer.valueOf(priceString);
		}
		return result;
	}

	public static String getAppName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String appName = null;
		try {
			String packageName = context.getPackageName();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, PackageManager.GET_ACTIVITIES);
			appName = packageInfo.applicationInfo.loadLabel(packageManager)
					.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

	public static String getSDKPostData(String sdkName, String sdkVersion) {
		JSONObject postObject = new JSONObject();
		JSONObject valObject = new JSONObject();

		try {
			// For "pay" and "1.0" this produces
			// {"queryThirdSdkParams":{"thirdSdkName":"pay","thirdSdkVer":"1.0"}}.
			valObject.put(Config.THIRD_SDK_NAME, sdkName);
			valObject.put(Config.THIRD_SDK_VERSION, sdkVersion);
			postObject.put(Config.THIRD_QUERY_THIRD_DATA, valObject);
		} catch (JSONException e) {
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
		}

		return postObject.toString();

	}

	public static String getSdkPostEncryptData(Context context, String sdkName,
			String sdkVersion, Map<String, String> encryptMap) {
		JSONObject postObject = new JSONObject();
		try {
			// If the reflected call returns null, the put below throws, and the catch leaves
			// postObject empty, so "{}" is returned.
			JSONObject valueObject = (JSONObject) ReflectUtil
					.invokeStaticMethod("com.mt.util.DataCenter", "getCommonInfo", null,
							new Class<?>[] { Context.class }, context);
			valueObject.put(Config.THIRD_SDK_NAME, sdkName);
			valueObject.put(Config.THIRD_SDK_VERSION, sdkVersion);

			// The map's entries become the nested "encrypt" object; a null or empty map leaves
			// that key out.
			if (encryptMap != null && !encryptMap.isEmpty()) {
				Iterator<Map.Entry<String, String>> iter = encryptMap.entrySet().iterator();
				Map.Entry<String, String> params;
				JSONObject paramsObject = new JSONObject();
				while (iter.hasNext()) {
					params = iter.next();
					if (params != null) {
						paramsObject.put(params.getKey(), params.getValue());
					}
				}
				valueObject.put("encrypt", paramsObject);
			}

			postObject.put("encryptThirdSdk", valueObject);

		} catch (Exception e) {
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
		}
		return postObject.toString();
	}

	public static String getStringByAssets(Context context, String assetsName,
			String encode) {
		if (context != null && StringsUtil.isValue(assetsName)) {
			try (InputStream inputStream = context.getAssets().open(assetsName)) {
				// The buffer is sized from available() and filled by one read. Any exception,
				// including an unknown encoding name, makes the method return null.
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				return new String(buffer, encode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
