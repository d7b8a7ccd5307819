/*
 * Helpers for the AnZhi channel: reading the app key from application metadata, turning a
 * ThirdPayInfo into the JSON order string that PayAnZhi.pay encrypts, and storing the secret from
 * the server config reply into AnZhiParam.
 */
package com.brimeza.anzhi;

import android.content.Context;

import com.info.ThirdPayInfo;
import com.util.Config;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.ThirdTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安智的工具类
 */
public class AnZhiUtil {

	private static final String ANZHI_APP_KEY = "anzhi_app_key";

	/**
	 * 获取app_key的参数
	 * 
	 * @param cxt
	 *            上下文
	 * @return app_key的值
	 */
	public static String getAnZhiAppKey(Context cxt) {
		String sValue = null;
		// A null context skips the metadata lookup, so the caller gets null.
		if (cxt != null) {

			sValue = ThirdTool.getMetaDataFromApplication(cxt, ANZHI_APP_KEY,
					"");
		}
		return sValue;
	}

	/**
	 * 去掉以元为单位的小数点，只保留整数部分
	 * 
	 * @param price
	 *            价格（可能是整数或者字符串)
	 * @return 去掉小数点后的结果
	 */
	private static String getNewPrice(String price) {
		String newPrice = null;
		if (StringsUtil.isValue(price)) {

			int index = price.indexOf(".");
			// Truncates rather than rounds: "9.99" gives "9", "12" stays "12", and ".5" (dot at
			// index 0) is returned unchanged.
			if (index > 0) {
				newPrice = price.substring(0, index);
			} else {
				newPrice = price;
			}

		}
		return newPrice;
	}

	/**
	 * 获取获取支付的参数
	 * 
	 * @param info
	 *            计费信息
	 * @return 支付参数
	 */
	public static String getPayInfo(ThirdPayInfo info) {

		String payInfo = null;
		if (info != null) {

			JSONObject jo = new JSONObject();
			try {

				jo.put("cpOrderId", info.orderId);
				jo.put("cpOrderTime", System.currentTimeMillis());

				// The amount goes in as a string; a null amount or other null field drops that
				// key, since org.json's put removes the mapping for a null value.
				jo.put("amount", getNewPrice(info.price));

				jo.put("cpCustomInfo", info.cpParam);

				jo.put("productCount", 1);
				jo.put("productName", info.produceName);
				jo.put("productCode", info.payCode);

				payInfo = jo.toString();

			} catch (JSONException e) {
				LogUtil.e(e.getMessage().toString());
			}

		} else {
			LogUtil.e("计费信息为空...");
		}
		return payInfo;

	}

	public static void parseGetValueToList(String response) {

		if (!StringsUtil.isStringEmpty(response)) {
			JSONObject root;

			try {
				root = new JSONObject(response);

				JSONObject json = root.optJSONObject(Config.THIRD_QUERY_THIRD_DATA_RES);
				// Only a reply whose code equals Config.REQUEST_SUCCESS_CODE updates the secret; a
				// missing section throws, the catch below prints it, and the previous secret
				// stays.
				if (Config.REQUEST_SUCCESS_CODE == json.optInt("code")) {
					
					JSONObject params = json.optJSONObject(Config.THIRD_SDK_PARAMS);
					AnZhiParam.AN_ZHI_APP_SECRET = params.optString("anzhi_secret");
					LogUtil.i("AN_ZHI_APP_SECRET的值为" + AnZhiParam.AN_ZHI_APP_SECRET);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
