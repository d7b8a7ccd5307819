/*
 * Shared constants for the SDK layer: the charset, a debug switch, payment result descriptions and
 * codes, and the JSON keys that ThirdTool uses when it builds request bodies.
 */
package com.util;

public class Config {

    // 服务器端编码
    public final static String DEFAULT_CHARSET = "UTF-8";
    /**
     * Evaluated once when the class loads, so it keeps whether LogUtil's debug file existed at
     * that moment, while LogUtil.d and LogUtil.w check the file again on every call.
     */
    public final static boolean IS_DEBUG = LogUtil.isDebug();
    public final static boolean IS_GET_DATA_LOCAL = false;
    public final static String GET_THIRD_DATA = "http://multisdk.example:28077";
    // 支付结果描述
    public final static String PAY_SUCCESS_DES = "success";
    public final static String PAY_FAIL_DES = "fail";
    public final static String PAY_CANCENL_DES = "cancel";
    public final static String PAY_UN_DO = "unDo";
    public final static int REQUEST_SUCCESS_CODE = 1;
    public final static int PAY_SUCCESS = 1;
    public final static int PAY_FAIL = 2;
    public final static int PAY_CANCLE = 3;

    public final static String THIRD_SDK_NAME = "thirdSdkName";
    public final static String THIRD_SDK_VERSION = "thirdSdkVer";
    public final static String THIRD_SDK_PARAMS = "params";

    public final static String THIRD_QUERY_THIRD_DATA = "queryThirdSdkParams";
    /**
     * Joined at compile time into "queryThirdSdkParamsRes".
     */
    public final static String THIRD_QUERY_THIRD_DATA_RES = THIRD_QUERY_THIRD_DATA + "Res";

}
