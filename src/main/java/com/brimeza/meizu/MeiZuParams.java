package com.brimeza.meizu;

/**
 * 魅族配置数据
 *
 */

public class MeiZuParams {
    /** 强制升级对应的key */
    public static final String KEY_FORCE_UPDATE = "key_forced_update";
    /** 魅族支付参数中，orderAppId对应的key */
    public static final String ORDER_KEY_ORDER_APPID = "orderAppid";
    /** 魅族支付参数中，用户自定义cp信息：对应的key */
    public static final String ORDER_KEY_CP_INFO = "cpInfo";
    /** 魅族支付参数中，金额 */
    public static final String ORDER_KEY_AMOUNT = "amount";
    /** 魅族支付参数中，购买数量 */
    public static final String ORDER_KEY_BUY_COUNT = "buyCount";
    /** 魅族支付参数中，每个道具的价格 */
    public static final String ORDER_KEY_PER_PRICE = "perPrice";
    /** 魅族支付参数中，cp订单的唯一标识 */
    public static final String ORDER_KEY_ORDER_ID = "orderId";
    /** 魅族支付参数中，cp订单的创建时间 */
    public static final String ORDER_KEY_CREATE_TIME = "createTime";
    /** 魅族支付参数中，商品ID */
    public static final String ORDER_KEY_PRODUCT_ID = "productId";
    /** 魅族支付参数中，商品名称 */
    public static final String ORDER_KEY_PRODUCT_SUBJECT = "productSubject";
    /** 魅族支付参数中，商品描述 */
    public static final String ORDER_KEY_PRODUCT_BODY = "productBody";
    /** 魅族支付参数中，商品单位 */
    public static final String ORDER_KEY_PRODUCT_UNIT = "productUnit";
    /** 魅族支付参数中，支付类型 */
    public static final String ORDER_KEY_PAY_TYPE = "payType";
    /** 魅族支付参数中，支付渠道 */
    public static final String ORDER_KEY_PAY_CHANNEL = "payChannel";
    /** 魅族支付参数中，orderUid */
    public static final String ORDER_KEY_ORDER_UID = "orderUid";
    /** 魅族支付参数中，签名方法 */
    public static final String ORDER_KEY_SIGN_TYPE = "signType";
    /** 魅族支付参数中，签名 */
    public static final String ORDER_KEY_SIGN = "sign";
    /** 魅族支付参数中，禁用sms支付通道 */
    public static final String ORDER_KEY_DISABLE_PAY_TYPE_SMS = "dis_sms";
    /** 使用手机短信 */
    public static final int PAY_USE_SMS = -1;
    /** 登录返回码，回调成功 */
    public static final int LOGIN_SUCCESS = 0;
    /** 登录返回码，注销 */
    public static final int LOGIN_LOGOUT = -1;
    /** 登录返回码，网络错误 */
    public static final int LOGIN_ERROR_NETWORK_ERROR = 1;
    /** 登录返回码，登录取消 */
    public static final int LOGIN_ERROR_CANCEL = 2;
    /** 登录返回码，参数错误 */
    public static final int LOGIN_ERROR_BAD_REQUEST = 3;
    /** 登录返回码，验证失败 */
    public static final int LOGIN_ERROR_AUTH_ERROR = 4;
    /** 登录返回码，游戏验证失败 */
    public static final int LOGIN_ERROR_GAME_VERIFY_ERROR = 5;
    /** 登录返回码，服务不可用 */
    public static final int LOGIN_ERROR_SERVICE_NOT_AVAILABLE = 100;
    /** 登录返回码，回调发生异常 */
    public static final int LOGIN_ERROR_EXCEPTION = 101;
    /** 登录返回码，强制升级 */
    public static final int LOGIN_FORCE_UPDATE = 99;
    /** 支付返回码，支付成功 */
    public static final int PAY_SUCCESS = 0;
    /** 支付返回码，取消支付 */
    public static final int PAY_ERROR_CANCEL = 2;
    /** 支付返回码，游戏验证失败 */
    public static final int PAY_ERROR_GAME_VERIFY_ERROR = 5;
    /** 支付返回码，重复支付 */
    public static final int PAY_ERROR_CODE_DUPLICATE_PAY = 6;
}
