/* Stand-in for the AnZhi single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.anzhi.sdk.middle.single.util;

public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    public static String encodeToString(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
