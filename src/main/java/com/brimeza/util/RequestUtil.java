/*
 * Makes request ids and keeps unconfirmed orders in preferences as one JSON object. Its keys are
 * order ids, and its values are pay-result strings from PayUtils.creatPayRltInfo marked
 * Config.PAY_UN_DO. Every read and write uses the preference named by the static delayPayStore, so
 * setDelayStoreFileName switches all later calls to another store.
 */
package com.brimeza.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.info.ThirdPayInfo;
import com.util.Config;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.preference.PreferenceData;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("TrulyRandom")
public class RequestUtil {

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "TrulyRandom" })
	public static String buildReqId(ThirdPayInfo info) {
		String reqId = null;
		if (null == info || StringsUtil.isStringEmpty(info.orderId)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			SecureRandom random = new SecureRandom();
			int randomNumber = random.nextInt() % 100000;
			if (randomNumber < 0) {
				randomNumber = -randomNumber;
			}
			reqId = String.format(sdf.format(new Date()) + "%05d",
					randomNumber);
		} else
			reqId = info.orderId;

		return reqId;

	}

	static final String GAME_DELAY_PAY_KEY = "delayPay";

	public static String delayPayStore = "delayPay0";

	public static void setDelayStoreFileName(int totalOrder) {
		// For example, totalOrder 3 gives "delayPay3", and the default "delayPay0" matches
		// totalOrder 0.
		delayPayStore = GAME_DELAY_PAY_KEY + String.valueOf(totalOrder);
		LogUtil.i("存储的订单名为：" + delayPayStore);
	}

	/**
	 * Never returns null: a missing context, nothing stored, or unparsable text all give an empty
	 * object.
	 */
	private static JSONObject getDelayPayInfoJson(Context context) {
		String jsonInfo = "";

		if (context != null) {
			jsonInfo = PreferenceData.getString(context, delayPayStore,
					"");
			if (StringsUtil.isValue(jsonInfo)) {
				try {
					return new JSONObject(jsonInfo);
				} catch (JSONException e) {
					LogUtil.e("解析jsonArray失败...");
				}
			}
		}
		return new JSONObject();
	}

	/**
	 * 读取当前所记录的所有请求的访问Id
	 */
	public static List<String> getReqIdList(Context context) {
		// Collects the stored values, not the keys; each value is a pay-result JSON string that
		// PayUtils.getDelayPayInfo can parse.
		List<String> reqArr = new ArrayList<String>();
		JSONObject jsonRequest = getDelayPayInfoJson(context);
		String data = "";
		String key = "";

		Iterator<String> iterator = jsonRequest.keys();
		while (iterator.hasNext()) {
			key = iterator.next();
			if (StringsUtil.isValue(key)) {
				data = jsonRequest.optString(key);
				if (StringsUtil.isValue(data)) {
					reqArr.add(data);
				}
			}
		}

		return reqArr;
	}

	/**
	 * 删除对应的订单信息记录
	 */

	public static void removeReqId(Context context, ThirdPayInfo info) {
		JSONObject jsonObject = null;
		LogUtil.i("删除旧订单前："
				+ PreferenceData.getString(context, delayPayStore, ""));
		if (null != info && StringsUtil.isValue(info.orderId) && null != context) {
			jsonObject = getDelayPayInfoJson(context);
			if (null != jsonObject) {
				// Removing an order id that is absent does nothing to the object, but the store is
				// still rewritten.
				jsonObject.remove(info.orderId);
				PreferenceData.setString(context, delayPayStore,
						jsonObject.toString());
				LogUtil.i("删除旧订单后："
						+ PreferenceData.getString(context, delayPayStore, ""));
			}
		}
	}

	/**
	 * 存储成功访问请求Id
	 */
	public static void setReqId(Context context, ThirdPayInfo info) {
		JSONObject jsonObject = null;
		if (null != info && StringsUtil.isValue(info.orderId) && null != context) {
			jsonObject = getDelayPayInfoJson(context);
			String strData = PayUtils.creatPayRltInfo(info.produceName,
					Config.PAY_UN_DO, info.payCode, info.orderId, info.price, info.time);

			if (null != jsonObject) {
				try {
					// An entry with the same order id is replaced, so each order appears at most
					// once.
					jsonObject.put(info.orderId, strData);
				} catch (JSONException e) {
					LogUtil.e("缓存订单失败...");
				}
			}
			LogUtil.i("缓存订单成功...\n" + strData);
			PreferenceData.setString(context, delayPayStore,
					jsonObject.toString());
		}
	}
}
