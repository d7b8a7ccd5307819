/* Stand-in for the MeiTu single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.mice.mtsdk_library.BaseFunctionListener;

public interface payListener {
    void payListener(int code);
}
