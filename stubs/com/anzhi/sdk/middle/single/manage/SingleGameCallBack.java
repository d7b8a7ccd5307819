/* Stand-in for the AnZhi single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.anzhi.sdk.middle.single.manage;

public interface SingleGameCallBack {
    void callBack(int resultCode, String message);
}
