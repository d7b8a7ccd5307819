/*
 * Turns a ThirdPayInfo order into the Bundle that the Meizu game SDK's pay call expects, reading
 * the app id, app key, secret and CP info from the application's meta-data. generatePayInfo signs
 * the order fields with the SDK's own MD5Utils, reached by reflection, and only returns a Bundle
 * when a signature comes back. The static getters share one pattern: they return null for a null
 * context and otherwise ask ThirdTool for the meta-data value with null as the fallback.
 */
package com.brimeza.meizu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.info.ThirdPayInfo;
import com.util.LogUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

public class MeiZuUtil {
    /** meta-data中配置的appid对应的key */
    private static final String MEI_ZU_APP_ID = "meizu_app_id";
    /** pay---meta-data中用户自定义cp信息对应的key */
    private static final String MEI_ZU_CP_INFO = "meizu_cp_info";
    /** pay---meta-data中配置的appKey对应的key */
    private static final String MEI_ZU_APP_KEY = "meizu_app_key";
    /** pay---meta-data中配置的secret对应的key */
    private static final String MEI_ZU_APP_SECRET = "meizu_app_secret";

    /**
     * 构建支付需要的格式的数据
     */
    public static Bundle generatePayInfo(Context context, ThirdPayInfo payInfo) throws Exception {
        // A null payInfo skips all work and falls through to the null return at the end.
        if (null != payInfo) {
            String price = payInfo.price;// 价格
            String appId = getMeiZuAppId((Activity) context);
            String secret = getMeiZuAppSecret(context);
            String orderId = payInfo.orderId;
            String productId = payInfo.payCode;
            String productSubject = payInfo.produceName;
            String productBody = payInfo.produceDesc;
            // The timestamp is read once so the create_time inside the signed text and the
            // createTime put in the Bundle are the same value.
            long timesMillis = System.currentTimeMillis();

            // The signed text lists the fields as key=value pairs in a fixed order joined by "&",
            // then adds ":" and the secret. For example, app id A, order O and price 6 give
            // "app_id=A&cp_order_id=O&create_time=...&total_price=6&user_info=...:S". The literal
            // pay_type=0 must match the putInt of 0 below, and user_info must match the cpInfo put
            // in the Bundle.
            String signSrc = "app_id=" + appId + "&" + "cp_order_id=" + orderId
                    + "&"
                    + "create_time=" + timesMillis + "&" + "pay_type=" + 0 + "&"
                    + "product_body=" + productBody + "&" + "product_id="
                    + productId + "&" + "product_subject="
                    + productSubject + "&" + "total_price=" + price + "&" + "user_info="
                    + getMeiZuCpInfo(context) +
                    ":" + secret;

            // The hash is computed by the SDK's MD5Utils.sign through reflection, and the result
            // is cast to String further down.
            Object sign = ReflectUtil
                    .invokeStaticMethod("com.meizu.gamesdk.utils.MD5Utils", "sign",
                            null, new Class[]{String.class}, signSrc);
            if (null != sign) {
            	
                Bundle bundle = new Bundle();
                bundle.putString(MeiZuParams.ORDER_KEY_ORDER_APPID, appId);
                // The CP info is read from meta-data a second time, so it is the same value that
                // was signed as user_info.
                bundle.putString(MeiZuParams.ORDER_KEY_CP_INFO, MeiZuUtil.getMeiZuCpInfo(context));
                bundle.putString(MeiZuParams.ORDER_KEY_AMOUNT, price);
                bundle.putString(MeiZuParams.ORDER_KEY_ORDER_ID, orderId);
                bundle.putString(MeiZuParams.ORDER_KEY_PRODUCT_BODY, productBody);
                bundle.putString(MeiZuParams.ORDER_KEY_PRODUCT_ID, productId);
                bundle.putString(MeiZuParams.ORDER_KEY_PRODUCT_SUBJECT, productSubject);
                bundle.putInt(MeiZuParams.ORDER_KEY_PAY_TYPE, 0);
                bundle.putString(MeiZuParams.ORDER_KEY_SIGN, (String) sign);
                bundle.putString(MeiZuParams.ORDER_KEY_SIGN_TYPE, "md5");
                // 禁用短信支付通道
                bundle.putBoolean(MeiZuParams.ORDER_KEY_DISABLE_PAY_TYPE_SMS, true);
                bundle.putLong(MeiZuParams.ORDER_KEY_CREATE_TIME, timesMillis);


                // The pay channel is fixed at 0, alongside pay type 0 and the "md5" sign type.
                bundle.putInt(MeiZuParams.ORDER_KEY_PAY_CHANNEL, 0);
                return bundle;
            } else {
                // A null signature is only logged, and the caller then receives null.
                LogUtil.e("签名信息为空...");
            }
        }
        // Callers get null here when payInfo is null or no signature was produced, and
        // PayMeiZu.pay treats that as a failed payment.
        return null;
    }

    /**
     * 获取appid
     */
    public static String getMeiZuAppId(Context context) {
        String result = null;
        if (context != null) {
            result = ThirdTool.getMetaDataFromApplication(context, MEI_ZU_APP_ID,
                    null);
            LogUtil.i("获取到的appid为：" + result);
        }
        return result;
    }


    /**
     * 获取AppKey
     */
    public static String getMeiZuAppKey(Context context) {
        String result = null;
        if (context != null) {
            result = ThirdTool.getMetaDataFromApplication(context, MEI_ZU_APP_KEY, null);
            LogUtil.i("获取到的appKey为" + result);
        }
        return result;
    }

    /**
     * 获取appSecret
     */
    public static String getMeiZuAppSecret(Context context) {
        String appSecret = null;
        if (context != null) {
            appSecret = ThirdTool.getMetaDataFromApplication(context, MEI_ZU_APP_SECRET,
                    null);
            // 不输出密钥本身
            LogUtil.i("获取到的appSecret为：" + (appSecret == null ? "null" : "******"));
        }
        return appSecret;
    }

    /**
     * 返回用户自定义的cp信息
     */
    public static String getMeiZuCpInfo(Context context) {
        String cpInfo = null;
        if (context != null) {
            cpInfo = ThirdTool.getMetaDataFromApplication(context, MEI_ZU_CP_INFO, null);
        }
        return cpInfo;
    }
}
