/*
 * Builds the header list for each GET or POST call, passes it to HttpConnector, then decodes the
 * response text. A GET sends Accept, Accept-Charset and apiver headers and runs a non-empty
 * response through ResponseCodec.decode. A POST sends the same headers plus Content-Type and
 * charset when the body is non-empty, encodes that body with PayloadCodec.encode and decodes a
 * non-empty response with PayloadCodec.decode. Overloads without timeout arguments pass
 * CONNECT_TIMEOUT and READ_TIMEOUT to HttpConnector unchanged.
 */
package app.util;

import android.content.Context;

import com.prirarel.common.bean.HttpHeader;
import com.prirarel.common.bean.HttpResult;
import com.util.StringsUtil;

import java.util.ArrayList;
import java.util.List;

// http请求封装
public class HttpHelper {

  private static final int CONNECT_TIMEOUT = 10000;
  private static final int READ_TIMEOUT = 20000;
  private static final String HEADER_ACCEPT = "Accept";
  private static final String ACCEPT_WML = "text/vnd.wap.wml, */*";
  private static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
  private static final String ACCEPT_CHARSET_VALUE = "gbk, utf-8, iso-8859-1";
  private static final String CHARSET_PARAM = "charset";
  private static final String CHARSET_UTF8 = "utf-8";
  private static final String HEADER_CONTENT_TYPE = "Content-Type";
  private static final String CONTENT_TYPE_HTML = "text/html;charset=utf-8";
  /**
   * Custom apiver header, sent on every GET and POST built here.
   */
  private static final String HEADER_API_VERSION = "apiver";
  private static final String API_VERSION = "3";

  /**
   * http get
   *
   * @param uri
   *          URI
   * @return {@link HttpResult}
   */
  public static HttpResult httpGet(Context context, String uri) {
    return httpGet(context, uri, CONNECT_TIMEOUT, READ_TIMEOUT);
  }

  /**
   * Each call builds a fresh header list, so concurrent requests share no header state.
   */
  public static HttpResult httpGet(Context context, String uri, int connectTimeout, int readTimeout) {
    List<HttpHeader> headers = new ArrayList<HttpHeader>();
    headers.add(new HttpHeader(HEADER_ACCEPT, ACCEPT_WML));
    headers.add(new HttpHeader(HEADER_ACCEPT_CHARSET, ACCEPT_CHARSET_VALUE));
    headers.add(new HttpHeader(HEADER_API_VERSION, API_VERSION));
    return doRequest(context, uri, headers, connectTimeout, readTimeout);
  }

  /**
   * http post
   *
   * @param uri
   *          URI
   * @param body
   *          消息
   * @return {@link HttpResult}
   */
  public static HttpResult httpPost(Context context, String uri, String body) {
    return httpPost(context, uri, body, CONNECT_TIMEOUT, READ_TIMEOUT);
  }

  public static HttpResult httpPost(Context context, String uri, String body, int connectTimeout, int readTimeout) {
    List<HttpHeader> headers = new ArrayList<HttpHeader>();
    headers.add(new HttpHeader(HEADER_ACCEPT, ACCEPT_WML));
    headers.add(new HttpHeader(HEADER_ACCEPT_CHARSET, ACCEPT_CHARSET_VALUE));
    headers.add(new HttpHeader(HEADER_API_VERSION, API_VERSION));
    // Content headers go out only with a body; a null or empty body is sent unencoded, exactly as
    // given.
    if (!StringsUtil.isStringEmpty(body)) {
      headers.add(new HttpHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_HTML));
      // charset is sent as a header name of its own, besides the Content-Type value that already
      // holds charset=utf-8.
      headers.add(new HttpHeader(CHARSET_PARAM, CHARSET_UTF8));
    }
    return doEncodedRequest(context, uri, body, headers, connectTimeout, readTimeout);
  }

  /**
   * POST responses are decoded with PayloadCodec, the codec that encoded the body, whereas
   * doRequest uses ResponseCodec. A null HttpResult is returned as null, and empty result text is
   * left as it is.
   */
  private static HttpResult doEncodedRequest(Context context, String uri, String dataStream, List<HttpHeader> headers, int connectTimeout, int readTimeout) {
    HttpResult result;
    result = HttpConnector.post(context, uri, !StringsUtil.isStringEmpty(dataStream) ? PayloadCodec.encode(dataStream) :dataStream, headers, connectTimeout, readTimeout);
    if (result != null && !StringsUtil.isStringEmpty(result.result)) {
      result.result = PayloadCodec.decode(result.result);
    }
    return result;
  }

  /**
   * Uses the same null and empty rules as doEncodedRequest, but sends no body and decodes with
   * ResponseCodec.
   */
  private static HttpResult doRequest(Context context, String uri, List<HttpHeader> headers, int connectTimeout, int readTimeout) {
    HttpResult result = HttpConnector.get(context, uri, headers, connectTimeout, readTimeout);
    if (result != null && !StringsUtil.isStringEmpty(result.result)) {
      result.result = ResponseCodec.decode(result.result);
    }
    return result;
  }
}
