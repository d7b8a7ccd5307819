package app.util;

/**
 * Wire encoding of GET replies; the same as PayloadCodec's.
 */
public class ResponseCodec {

  /**
   * Delegates, so a change to PayloadCodec's decoding changes GET replies too.
   */
  public static String decode(String encoded) {
    return PayloadCodec.decode(encoded);
  }
}
