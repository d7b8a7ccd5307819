/* Stand-in for the MeiZu offline game SDK and its RePlugin host (a vendor billing SDK that cannot be had here); a game ships the vendor's jars instead. */
package com.meizu.gamesdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String sign(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
