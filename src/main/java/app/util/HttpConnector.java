/*
 * get and post both call request, which opens one HttpURLConnection per call. It sets the method,
 * the connect and read timeouts, no caching and every given header, writes a UTF-8 body only when
 * one is passed, and reads the reply text only for a 200. Any IOException is printed and gives a
 * null result, so callers must check for null as well as for the code. The connection is
 * disconnected on every path.
 */
package app.util;

import android.content.Context;

import com.prirarel.common.bean.HttpHeader;
import com.prirarel.common.bean.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Synchronous HTTP over HttpURLConnection; a connection that fails gives null.
 */
public class HttpConnector {

  public static HttpResult get(Context context, String uri, List<HttpHeader> headers, int connectTimeout, int readTimeout) {
    return request("GET", uri, null, headers, connectTimeout, readTimeout);
  }

  public static HttpResult post(Context context, String uri, String body, List<HttpHeader> headers, int connectTimeout, int readTimeout) {
    return request("POST", uri, body, headers, connectTimeout, readTimeout);
  }

  private static HttpResult request(String method, String uri, String body, List<HttpHeader> headers, int connectTimeout, int readTimeout) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(uri).openConnection();
      connection.setRequestMethod(method);
      connection.setConnectTimeout(connectTimeout);
      connection.setReadTimeout(readTimeout);
      connection.setUseCaches(false);
      if (headers != null) {
        for (HttpHeader header : headers) {
          connection.setRequestProperty(header.name, header.value);
        }
      }
      // A null body, as in every GET, leaves doOutput off, so nothing is written. getOutputStream
      // needs doOutput set first.
      if (body != null) {
        connection.setDoOutput(true);
        OutputStream os = connection.getOutputStream();
        os.write(body.getBytes("utf-8"));
        FileUtils.closeQuietly(os);
      }
      HttpResult result = new HttpResult();
      // getResponseCode sends the request and waits for the status line.
      result.code = connection.getResponseCode();
      // For any other code, such as 404, only the code is returned and result.result stays null.
      if (result.code == HttpURLConnection.HTTP_OK) {
        InputStream is = connection.getInputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        FileUtils.copyStream(is, text);
        FileUtils.closeQuietly(is);
        result.result = text.toString("utf-8");
      }
      return result;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
