/*
 * Plain data holder for one payment order: nine public, mutable String fields, price included,
 * with no checks of their own; toString lists every field by name and prints null for any field
 * left unset.
 */
package com.info;

public class ThirdPayInfo {
    public String produceName;   //商品名称
    public String produceDesc;   //商品描述
    public String callBackUrl;   //回调地址
    public String price;         //商品价格
    public String payCode;
    public String cpParam;
    public String myPayCode;
    public String orderId;       //订单号
    public String time;

    @Override
    public String toString() {
        return "ThirdPayInfo [produceName=" + produceName + ", produceDesc=" + produceDesc + ", callBackUrl="
                + callBackUrl + ", price=" + price + ", payCode=" + payCode + ", cpParam=" + cpParam
                + ", myPayCode=" + myPayCode + ", orderId=" + orderId + ", time=" + time + "]";
    }
}
