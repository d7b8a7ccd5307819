/* Stand-in for the AnZhi single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.anzhi.sdk.middle.single.manage;

public class CPInfo {
    private String appKey;
    private String secret;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
