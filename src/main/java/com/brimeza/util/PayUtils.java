/*
 * Builds and parses the JSON and Handler messages that carry payment data between the host app, a
 * third-party pay SDK and a callback server. Pay-point details and the "appid" come from a JSON
 * asset read with ThirdTool.getStringByAssets. Parsed pay points are kept in the static cache,
 * which is shared by the whole process. Order results are written by creatPayRltInfo and read back
 * by getDelayPayInfo using the same THIRD_* keys. Outcomes reach the caller's Handler as Messages
 * whose what code (0 to 4, 7 or 8) names the event.
 */
package com.brimeza.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ThirdPay;
import com.info.ThirdPayInfo;
import com.brimeza.ThirdDataCenter;
import com.brimeza.ThirdPayFactory;
import com.util.Config;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.ThirdTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

	/**
	 * These keys are shared by creatPayRltInfo, getDelayPayInfo and getPayInfo(Context, Map), so
	 * renaming one changes both the written and the read format.
	 */
	public final static String THIRD_ORDER_ID = "orderId"; // 第三方订单号
	public final static String THIRD_PAYCODE = "payCode"; // 支付代码
	public final static String THIRD_PRICE = "price";
	public final static String THIRD_CPPARAM = "cpParam";
	public final static String THIRD_MY_PAYCODE = "myPayCode";
	public final static String THIRD_PAY_TIME = "time";
	public final static String THIRD_PAY_RLT = "rlt";
	public final static String THIRD_PRODUCE_DES = "content";
	public final static String THIRD_PRODUCE_NAME = "produceName";

	/**
	 * Filled only by the private getPayInfo, so a later lookup of a known pay code skips parsing
	 * the config.
	 */
	public static ThirdPayCache cache = new ThirdPayCache();
	public final static String APPID_TAG = "appid";

	/**
	 * callbackUrl fills the five %s slots in order: pay type, app id, pay code, SDK channel id,
	 * package name.
	 */
	public static final String CALLBACK_HTTP_URL_FM = "http://callback.example/api/%s/%s/%s/%s/%s"; //支付笔记回调接口信息
	public static final String CALLBACK_HTTPS_URL_FM = "https://callback.example/api/%s/%s/%s/%s/%s";
	
	/**
	 * getAppId and getPayInfo both read this asset as UTF-8 text; the "price" key sits inside each
	 * pay-type object of a pay code.
	 */
	private static final String PAY_CONFIG_FILE_NAME = "marsiap";
	private static final String PAY_CONFIG_PRICE_NAME = "price";
	private static final String PAY_CONFIG_READ_STRCHARSET = "utf-8";

	/**
	 * 创建json的支付结果数据
	 */
	public static String creatPayRltInfo(String payName, String payRlt,
			String payCode, String orderId, String price, String time) {
		JSONObject jsonObj = new JSONObject();
		try {
			// A null argument drops its key, because org.json's put removes a mapping when given
			// null; readers then get an empty string from optString.
			jsonObj.put(THIRD_PRODUCE_NAME, payName);
			jsonObj.put(THIRD_ORDER_ID, orderId);
			jsonObj.put(THIRD_PRICE, price);
			jsonObj.put(THIRD_PAYCODE, payCode);
			jsonObj.put(THIRD_PAY_RLT, payRlt);
			jsonObj.put(THIRD_PAY_TIME, time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}

	/**
	 * 返回计费回调接口信息 返回包含payType、appid、payCode、channelId、packageName
	 */
	public static String callbackUrl(Context context) {
		// A null app id is formatted as the text "null". Pay code and channel id are read from
		// ThirdPay's static fields at call time.
		return String.format(CALLBACK_HTTP_URL_FM,
				ThirdPayFactory.getThirdPay().getPayType(), getAppId(context),
				ThirdPay.mPayCode, ThirdPay.mSdkChannelid,
				context.getPackageName());
	}

	/**
	 * 获取本地assets中的app_id
	 */
	public static String getAppId(Context context) {
		String appId = null;
		// Any failure, such as an unreadable asset or text that is not JSON, yields null, while a
		// config with no "appid" key yields an empty string.
		try {
			String data = ThirdTool.getStringByAssets(context,
					PAY_CONFIG_FILE_NAME,
					PAY_CONFIG_READ_STRCHARSET);
			JSONObject jsonObject = new JSONObject(data);
			appId = jsonObject.optString(APPID_TAG);
		} catch (Exception e) {
			e.printStackTrace();
			appId = null;
		}
		return appId;
	}

	/**
	 * 获取第三方缓存中获取的延迟订单的信息
	 */
	public static ThirdPayInfo getDelayPayInfo(String strData) {
		ThirdPayInfo info = null;
		// Returns null for empty input or text that is not a JSON object, and absent fields become
		// empty strings. The "rlt" flag written by creatPayRltInfo is not read back.
		if (StringsUtil.isValue(strData)) {
			try {
				JSONObject jsonPayRlt = new JSONObject(strData);
				info = new ThirdPayInfo();
				info.orderId = jsonPayRlt.optString(THIRD_ORDER_ID);
				info.payCode = jsonPayRlt.optString(THIRD_PAYCODE);
				info.price = jsonPayRlt.optString(THIRD_PRICE);
				info.produceName = jsonPayRlt.optString(THIRD_PRODUCE_NAME);
				info.time = jsonPayRlt.optString(THIRD_PAY_TIME);
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.e("缓存中获取延迟订单:" + e);
			}
		}
		return info;
	}

	/**
	 * 通过paycode从assets配置中获取支付信息
	 */
	public static ThirdPayInfo getPayInfo(Context context, String payCode) {

		String data = ThirdTool.getStringByAssets(context,
				PAY_CONFIG_FILE_NAME, PAY_CONFIG_READ_STRCHARSET);
		return getPayInfo(context, data, payCode);
	}

	/**
	 * 通过paycode 和 支付参数数据从assets配置中获取支付信息
	 */

	private static ThirdPayInfo getPayInfo(Context context, String data,
			String payCode) {
		ThirdPayInfo info = null;
		// The pay type picks the price inside the pay code's entry, from a layout of the form
		// {"paycode":{code:{"name","memo",payType:{"price"}}}}.
		String payType = ThirdPay.getInstance().getPayType();
		if (StringsUtil.isValue(data) && StringsUtil.isValue(payCode)) {
			// The cache key is the pay code alone, so a hit is returned without checking the
			// current pay type.
			info = cache.payInfoCache.get(payCode);
			if (null == info) {
				try {

					JSONObject jsonObject = new JSONObject(data);
					JSONObject jsonPayCode = jsonObject.optJSONObject(
							"paycode").optJSONObject(payCode);
					if (null != jsonPayCode) {

						JSONObject jsonPayType = jsonPayCode
								.optJSONObject(payType);
						// If the pay code has no entry for this pay type, null is returned and
						// nothing is cached.
						if (null != jsonPayType) {
							info = new ThirdPayInfo();
							info.payCode = payCode;
							info.price = jsonPayType
									.optString(PAY_CONFIG_PRICE_NAME);
							info.produceName = jsonPayCode.optString("name");
							info.produceDesc = jsonPayCode.optString("memo");
							// Only successful lookups are cached; a miss parses the whole config
							// again on every call. This put bypasses putThirdInfo, so the
							// capacity limit does not apply.
							cache.payInfoCache.put(payCode, info);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return info;
	}

	/**
	 * 支付信息的生成
	 */
	public static ThirdPayInfo getPayInfo(Context context,
			Map<String, String> intentInfo) {
		// Optional fields get placeholder text, while payCode, price and myPayCode stay null when
		// the map lacks them.
		ThirdPayInfo info = new ThirdPayInfo();
		String temp = intentInfo.get(THIRD_ORDER_ID);
		// 不是必须的
		if (StringsUtil.isStringEmpty(temp))
			info.orderId = String.valueOf(System.currentTimeMillis());
		else
			info.orderId = temp;

		info.payCode = intentInfo.get(THIRD_PAYCODE);

		// 计费点名字
		info.produceName = intentInfo.get(THIRD_PRODUCE_NAME);
		if (info.produceName == null)
			info.produceName = "product";

		// 计费点说明
		info.produceDesc = intentInfo.get(THIRD_PRODUCE_DES);
		// 不是必须的
		if (info.produceDesc == null)
			info.produceDesc = "desc";

		// 价格
		info.price = intentInfo.get(THIRD_PRICE);
		// 透传参数
		info.cpParam = intentInfo.get(THIRD_CPPARAM);
		// 不是必须的
		if (info.cpParam == null)
			info.cpParam = "cpParam";

		info.myPayCode = intentInfo.get(THIRD_MY_PAYCODE);

		// 当前时间
		info.time = String.valueOf(System.currentTimeMillis());

		return info;
	}

	/**
	 * 计费信息的生成
	 */

	public static Message getPayMessage(int msgWhat, Object obj) {
		Message msg = new Message();
		msg.what = msgWhat;
		msg.obj = obj;
		return msg;
	}

	/**
	 * 返回post的数据
	 */
	public static String getPostData(Context context, String thirdSdkName,
			String thirdSdkVer) {

		// Returns null when the common data is not a JSON object; a null common data counts as
		// "{}", so only the SDK name, SDK version and appid are sent.
		String result = null;
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonCommon = null;
		try {
			String commonData = ThirdDataCenter.getCommonData();
			if (null == commonData) {
				commonData = "{}";
			}
			jsonCommon = new JSONObject(commonData);
			jsonCommon.put(Config.THIRD_SDK_NAME, thirdSdkName);
			jsonCommon.put(Config.THIRD_SDK_VERSION, thirdSdkVer);
			// If getAppId returns null, put removes the appid key instead of storing null.
			jsonCommon.put(APPID_TAG, getAppId(context));
			jsonObject.put(Config.THIRD_QUERY_THIRD_DATA, jsonCommon);

			result = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e + "");
		}

		return result;
	}
	
	/**
	 * Class.forName both loads the class and runs its static initializers. An empty name returns
	 * false without any lookup.
	 */
	public static boolean hasAddThirdSdk(String className){
		boolean isHas = false;
		if(StringsUtil.isValue(className)){
			try {
				Class.forName(className);
				isHas = true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				LogUtil.e("third sdk找不到 ："+className);
			}
		}else{
			LogUtil.e("third sdk找不到 ："+className);
		}
		return isHas;
	}

	/*
	 * 解析请求返回数据
	 */
	public static Map<String, String> parseEncryptDataToMap(String jsonStr) {
		// Returns an empty map for null input, unparsable text, or a code other than
		// Config.REQUEST_SUCCESS_CODE; a missing "code" reads as 0. Otherwise each key of
		// "encrypt" maps to its value as text.
		Map<String, String> map = new HashMap<String, String>();

		try {
			if (null != jsonStr) {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// 1-合法请求
				if (Config.REQUEST_SUCCESS_CODE == jsonObject.optInt("code")) {
					// An absent "encrypt" throws JSONException, which gives the empty map.
					JSONObject jsonSpecial =  jsonObject.getJSONObject("encrypt");
					Iterator<String> iterator = jsonSpecial.keys(); 
					while (iterator.hasNext()) {
					    String key =  iterator.next();
					    if(null!=key)
					    	map.put(key, jsonSpecial.optString(key));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.e("解析错误" + e);
		}
		return map;

	}

	/**
	 * 返回支付成功的信息
	 */
	public static void sendPaySuccessMessage(Handler handler, Object obj) {
		// Codes are 0, 1 and 2 for pay success, failure and cancel, 3 and 4 for login, and 7 and 8
		// for init; the receiving Handler must switch on the same numbers.
		sendCallbackMessage(handler, 0, obj);
	}

	/**
	 * 返回支付失败的信息
	 */
	public static void sendPayFailMessage(Handler handler, String obj) {
		sendCallbackMessage(handler, 1, obj);
	}

	/**
	 * 返回支付取消的信息
	 */
	public static void sendPayCancelMessage(Handler handler, String obj) {
		sendCallbackMessage(handler, 2, obj);
	}

	/**
	 * 返回登录成功的信息
	 */
	public static void sendLoginSuccessMessage(Handler handler, String obj) {
		sendCallbackMessage(handler, 3, obj);
	}

	/**
	 * 返回登录失败的信息
	 */
	public static void sendLoginFailMessage(Handler handler, String obj) {
		sendCallbackMessage(handler, 4, obj);
	}

	/**
	 * 返回初始化成功的信息
	 */
	public static void sendInitSuccessMessage(Handler handler, String obj) {
		sendCallbackMessage(handler, 7, obj);
	}

	/**
	 * 返回初始化失败的信息
	 */
	public static void sendInitFailMessage(Handler handler, String obj) {
		sendCallbackMessage(handler, 8, obj);
	}

	/**
	 * 返回消息的封装
	 */
	public static void sendCallbackMessage(Handler handler, int which,
			Object obj) {
		// When handler or obj is null, the event is dropped with no error. sendMessage queues the
		// message to the Handler's looper, so the receiver runs on that thread.
		if (handler != null && obj != null)
			handler.sendMessage(getPayMessage(which, obj));
	}
}
