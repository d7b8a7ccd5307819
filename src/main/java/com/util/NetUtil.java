/*
 * Sends HTTP GET and POST requests, each on a newly started thread, and hands the response body to
 * a PostCallback on that same background thread. The public get, post and postCommon overloads
 * only fill in defaults (5000 ms timeouts for GET, 10000 ms for postCommon, 30000 ms for the short
 * post) and pass everything to getCore or postCore. Both cores read the body only on HTTP 200,
 * joining its lines without separators, and report an empty string for any other status or any
 * exception.
 */
package com.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Network Tool
 */
public class NetUtil {

	/**
	 * Callback for GET & POST results
	 */
	public interface PostCallback {
		/**
		 * Runs on the worker thread, not on the caller's thread, so a caller that touches views
		 * must switch threads itself; it receives "" when the request failed.
		 */
		public void callback(String result);
	}

	/**
	 * Http Header
	 */
	public static class Header {
		/**
		 * Both cores skip a header whose name is null, empty or blank; the value is passed through
		 * unchanged.
		 */
		public String headerName;
		public String headerValue;

		public Header(String key, String value) {
			headerName = key;
			headerValue = value;
		}
	}

	public static void get(final String getUrl, int conTimeout, int soTimeout,
			final PostCallback callback) {
		getCore(getUrl, null, conTimeout, soTimeout, callback);
	}

	public static void get(final String getUrl, final PostCallback callback) {
		getCore(getUrl, null, 5000, 5000, callback);
	}

	public static void get(final String getUrl, final List<Header> headers,
			final PostCallback callback) {
		getCore(getUrl, headers, 5000, 5000, callback);
	}

	public static void getCore(final String getUrl,
			final List<Header> headers, final int conTimeout,
			final int soTimeout, final PostCallback callback) {
		// A null URL returns at once, without starting a thread, so the callback is never invoked
		// in that case.
		if (getUrl == null) {
			return;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {

				String strResponse = "";

				HttpURLConnection connection = null;

				try {
					URL url = new URL(getUrl);
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(conTimeout);
					connection.setReadTimeout(soTimeout);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setRequestMethod("GET");
					connection.setUseCaches(false);
					if (headers != null && !headers.isEmpty()) {
						for (Header header : headers) {
							if (!StringsUtil.isStringEmpty(header.headerName))
								connection.setRequestProperty(header.headerName, header.headerValue);
						}
					}

					// Read the response
					int responseCode = connection.getResponseCode();
					// Logged through LogUtil.i, which prints whether or not the debug file exists.
					LogUtil.i(getUrl + "服务器响应码:" + responseCode);
					// Any status other than 200, including other 2xx codes such as 201, leaves
					// strResponse as "".
					if (HttpURLConnection.HTTP_OK == responseCode) {
						InputStream is = connection.getInputStream();
						BufferedReader in = new BufferedReader(
								new InputStreamReader(is));
						String line;
						StringBuffer response = new StringBuffer();
						// readLine strips line terminators, so a body of "a\nb" reaches the
						// callback as "ab".
						while ((line = in.readLine()) != null) {
							response.append(line);
						}
						strResponse = response.toString();
						in.close();

						is.close();
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on both the success and the exception path, so the connection is
					// released before the callback fires.
					if (connection != null) {
						connection.disconnect();
					}
				}
				// Placed after the finally block, so the callback receives the body on success and
				// "" when opening, writing or reading threw.
				if (callback != null) {
					callback.callback(strResponse);
				}
			}
		}).start();
	}

	public static void post(final String postUrl, final String data,
			int conTimeout, int soTimeout, final PostCallback callback) {
		post(postUrl, data, conTimeout, soTimeout, false, callback);

	}

	public static void post(final String postUrl, final String data,
			int conTimeout, int soTimeout, boolean isAESData,
			final PostCallback callback) {
		// These two lines print only while LogUtil's debug file exists.
		LogUtil.d("url:" + postUrl);
		LogUtil.d("data:" + data);
		// Passes an empty header list, so only Content-Type is set; the wrapper logs the result
		// and drops it when the caller's callback is null.
		postCore(postUrl, data, new ArrayList<NetUtil.Header>(), conTimeout,
				soTimeout, isAESData, new PostCallback() {

					@Override
					public void callback(String result) {
						if (callback != null) {
							LogUtil.d("服务器下行数据为:" + result);
							callback.callback(result);

						}

					}
				});
	}

	public static void post(final String postUrl, final String data,
			boolean isAESData, final PostCallback callback) {
		post(postUrl, data, 30000, 30000, isAESData, callback);
	}

	public static void postCommon(final String postUrl, final String data,
			int conTimeout, int soTimeout, final PostCallback callback) {
		postCore(postUrl, data, null, conTimeout, soTimeout, false, callback);

	}

	/**
	 * POST请求
	 * 
	 * @param postUrl
	 * @param data
	 * @param callback
	 */
	public static void postCommon(final String postUrl, final String data,
			final PostCallback callback) {
		postCore(postUrl, data, null, 10000, 10000, false, callback);
	}

	public static void postCommon(final String postUrl, final String data,
			final List<Header> headers, final PostCallback callback) {
		postCore(postUrl, data, headers, 10000, 10000, false, callback);
	}

	private static void postCore(final String postUrl, final String data,
			final List<Header> headers, final int conTimeout,
			final int soTimeout, final boolean isAESData,
			final PostCallback callback) {
		if (postUrl == null) {
			return;
		}
		new Thread() {

			@Override
			public void run() {

				String strResponse = "";

				HttpURLConnection connection = null;

				try {
					URL url = new URL(postUrl);
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(conTimeout);
					connection.setReadTimeout(soTimeout);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST"); // POST
					connection.setUseCaches(false);
					// Set before the custom headers, so a Header named Content-Type replaces this
					// value, because setRequestProperty overwrites an existing key.
					connection.setRequestProperty("Content-Type",
							"application/json;charset=utf-8");
					if (headers != null && !headers.isEmpty()) {
						for (Header header : headers) {
							if (!StringsUtil.isStringEmpty(header.headerName))
								connection.setRequestProperty(header.headerName, header.headerValue);
						}
					}

					// Send the request data
					OutputStream os = connection.getOutputStream();
					// getBytes uses the platform default charset, UTF-8 on Android. A null data
					// throws here, and the catch below turns that into a "" result.
					os.write(data.getBytes());
					os.flush();
					os.close();

					// Read the response
					int responseCode = connection.getResponseCode();
					LogUtil.i(postUrl + "服务器响应码:" + responseCode);
					if (HttpURLConnection.HTTP_OK == responseCode) {
						InputStream is = connection.getInputStream();
						BufferedReader in = new BufferedReader(
								new InputStreamReader(is));
						String line;
						StringBuffer response = new StringBuffer();
						while ((line = in.readLine()) != null) {
							response.append(line);
						}
						strResponse = response.toString();
						in.close();

						is.close();
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				if (callback != null) {
					callback.callback(strResponse);
				}
			}

		}.start();

	}
}
