/* Stand-in for the MeiTu single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.mice.mtsdk_library.entity;

public class PayInfo {
    private String amount;
    private String appId;
    private String cpOrderId;
    private String extrend;
    private String cpServerId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtrend(String extrend) {
        this.extrend = extrend;
    }

    public void setCpServerId(String cpServerId) {
        this.cpServerId = cpServerId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAppId() {
        return appId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
