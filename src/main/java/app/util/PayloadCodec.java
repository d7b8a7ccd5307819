package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wire encoding of HttpHelper's bodies: Base64 of the UTF-8 text.
 */
public class PayloadCodec {

  public static String encode(String text) {
    // NO_WRAP keeps the result on one line with no trailing newline.
    return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }

  /**
   * Throws IllegalArgumentException when the text is not valid Base64.
   */
  public static String decode(String encoded) {
    return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
  }
}
