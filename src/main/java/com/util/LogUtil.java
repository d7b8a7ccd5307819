package com.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Log utility 
 */
public class LogUtil {

	/** Application TAG name */
	public static final String TAG = "third";

	public static final boolean IS_PRINT_LOG = false;

	/** Error TAG name */
	public static final String TAG_ERROR = "error";

	public static final boolean IS_PRINT_ERROR = false;

	private final static String DEBUG_FILE_NAME = "banana.ab";
	/**
	 * Fixed when the class loads, at the root of primary external storage.
	 */
	private final static String DEBUG_FILE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ DEBUG_FILE_NAME;

	/**
	 * Debug mode, Output debug log
	 * 
	 * @param msg
	 */
	public static void d(String msg) {
		if (msg == null) {
			return;
		}

		// Debug output is enabled only while the flag file exists. The file system is checked on
		// every call.
		if (isDebug()) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * Print error information
	 * 
	 * @param msg
	 */
	public static void e(String msg) {
		if (msg == null) {
			return;
		}

		// e() and i() log regardless of the debug flag, unlike d(), w() and error().
		Log.e(TAG, msg);
	}

	/**
	 * Debug mode, Output error log
	 * 
	 * @param msg
	 */
	public static void error(String msg) {
		if (msg == null) {
			return;
		}

		if (isDebug()) {
			Log.e(TAG_ERROR, "" + msg);
		}
	}

	/**
	 * Output information log
	 * 
	 * @param msg
	 */
	public static void i(String msg) {
		if (msg == null) {
			return;
		}

		Log.i(TAG, msg);
	}

	public static boolean ifDebugFileExist() {
		File file = new File(DEBUG_FILE_PATH);
		if (file != null) {
			return file.exists();
		} else {
			return false;
		}
	}

	public static boolean isDebug() {
		return ifDebugFileExist();
	}

	/**
	 * Debug mode, Output warning log
	 * 
	 * @param msg
	 */
	public static void w(String msg) {
		if (msg == null) {
			return;
		}

		if (isDebug()) {
			Log.w(TAG, msg);
		}
	}
}
