/*
 * Reads the device's preferred APN row from the telephony content provider into an ApnInfo, and
 * can rewrite that APN's proxy as a dotted number with leading zeros dropped. getPreferredApn
 * parses the provider URI and calls queryApn, which opens a cursor, reads only the first row and
 * passes it to readApnFromCursor to map each column by name. Exceptions are not passed on: each
 * failure becomes a null result, so callers must treat null as "no APN available".
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.util.StringsUtil;

public class ApnReader { 
  /**
   * Column names looked up by name in the cursor; readApnFromCursor passes their values
   * positionally, so the order there decides which ApnInfo field each column fills.
   */
  private final static String NAME = "name";  
  private final static String NUMERIC = "numeric";  
  private final static String MCC = "mcc";  
  private final static String MNC = "mnc";  
  private final static String APN = "apn";  
  /** 用户 */  
  private final static String USER = "user";  
  /** 服务 */  
  private final static String SERVER = "server";  
  /** 密码 */  
  private final static String PASSWORD = "password";  
  /** 代理 */  
  private final static String PROXY = "proxy";  
  /** 端口 */  
  private final static String PORT = "port";  
  /** MMS采用的代理 */  
  private final static String MMS_PROXY = "mmsproxy";  
  /** MMS采用的端口 */  
  private final static String MMS_PORT = "mmsport";  
  /** MMSC */  
  private final static String MMSC = "mmsc";  
  /** 类型 */  
  private final static String TYPE = "type";
  private final static String ID_COLUMN = "_id";
  private final static String CURRENT = "current";
  private final static String PREFER_APN_URI = "content://telephony/carriers/preferapn";
  

  /**
   * Splits on dots and reparses each part as an int, so "001.020.003" becomes "1.20.3". If any
   * part is not a plain integer, such as a host name, an empty part from "1..2" or a value beyond
   * int range, the exception is printed and the input comes back unchanged and untrimmed.
   */
  private static String normalizeDottedNumber(String ns) {
    String result = ns;
    try {
      String[] split = ns.trim().split("\\.");
      String dotted = String.valueOf(Integer.parseInt(split[0]));
      for (int i = 1; i < split.length; i++) {
        dotted = dotted + "." + Integer.parseInt(split[i]);
      }
      result = dotted;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns null when there is no APN or its proxy is not a value per StringsUtil.isValue;
   * otherwise the normalized proxy.
   */
  public static String getNormalizedProxy(ApnInfo apn) {
    if (apn != null &&  StringsUtil.isValue(apn.proxy)) {
      return normalizeDottedNumber(apn.proxy);
    }
    return null;
  }

  /**
   * Any exception from parsing the URI or querying is swallowed and reported as null.
   */
  public static ApnInfo getPreferredApn(Context context) {
    try {
      Uri uri2 = Uri.parse(PREFER_APN_URI);
      return queryApn(context, uri2);
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * Returns null for a null URI, a null cursor, an empty result, or an exception while querying or
   * mapping the row. Only the first row is read, and a failure while closing the cursor is
   * ignored.
   */
  private static ApnInfo queryApn(Context context, Uri uri) {
    ApnInfo mApn = null;
    if (uri != null) {
      Cursor cursor = null;
      try {
        cursor = context.getContentResolver().query(uri, null, null, null, null);
        // Leaving here on a null cursor keeps the close step below from dereferencing it.
        if(cursor == null) return null;
        if (cursor.moveToFirst()) {
          mApn = readApnFromCursor(cursor);
        }
      } catch (Exception e) {
        return mApn;
      }
      try {
        cursor.close();
      } catch (Exception e2) {
      }
    }
    return mApn;
  }

  /**
   * Reads all sixteen columns, _id and current as ints and the rest as strings; a column name
   * missing from the row gives index -1 from getColumnIndex.
   */
  private static ApnInfo readApnFromCursor(Cursor cursor) {
    if (cursor != null) {
      return new ApnInfo(
          cursor.getInt(cursor.getColumnIndex(ID_COLUMN)),
          cursor.getString(cursor.getColumnIndex(NAME)),
          cursor.getString(cursor.getColumnIndex(NUMERIC)),
          cursor.getString(cursor.getColumnIndex(MCC)),
          cursor.getString(cursor.getColumnIndex(MNC)),
          cursor.getString(cursor.getColumnIndex(APN)),
          cursor.getString(cursor.getColumnIndex(USER)),
          cursor.getString(cursor.getColumnIndex(SERVER)),
          cursor.getString(cursor.getColumnIndex(PASSWORD)),
          cursor.getString(cursor.getColumnIndex(PROXY)),
          cursor.getString(cursor.getColumnIndex(PORT)),
          cursor.getString(cursor.getColumnIndex(MMS_PROXY)),
          cursor.getString(cursor.getColumnIndex(MMS_PORT)),
          cursor.getString(cursor.getColumnIndex(MMSC)),
          cursor.getString(cursor.getColumnIndex(TYPE)),
          cursor.getInt(cursor.getColumnIndex(CURRENT)));
    }
    return null;
  }
}
