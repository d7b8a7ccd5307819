package com.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.Iterator;

/**
 * Android Application Utility
 * 应用操作相关
 */
public class AppUtil {

	/**
	 * Get Application Name
	 * 获取应用程序名称
	 * 
	 * @param context
	 * @return application name(应用程序名称)
	 */
	public static String getAppName(Context context) {
		// Returns null if the package lookup or the label load throws; the exception is only
		// printed.
		String appName = null;
		String packageName;
		PackageManager packageManager = context.getPackageManager();

		try {
			packageName = context.getPackageName();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			// loadLabel falls back to the package name when the manifest gives no label.
			appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * Get current application package name
	 * 获取当前程序的包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Get Application Permission
	 * 获取应用程序权限
	 * 
	 * @param context
	 */
	public static void getAppPemission(Context context) {
		// Despite the name this returns nothing: it prints each requested permission of this
		// package to standard output. A package that requests none has a null array and prints
		// nothing.
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
			String[] permissionsString = packageInfo.requestedPermissions;  
			if (permissionsString != null) {  
				for (int i = 0; i < permissionsString.length; i++) {  
					System.out.println(permissionsString[i]);  
				}  
			}  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get Application version code
	 * 获取应用程序版本号
	 * 
	 * @param context
	 * @return application version code(应用程序版本号)
	 */
	public static int getAppVersionCode(Context context) {
		// Stays 0 when the lookup fails, so 0 means "unknown" to callers.
		int versionCode = 0;
		String packageName;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageName = context.getPackageName();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			versionCode = packageInfo.versionCode;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Get Application version name
	 * 获取应用程序版本名称
	 * 
	 * @param context
	 * @return application version name(应用程序版本名称)
	 */
	public static String getAppVersionName(Context context) {
		// Null when the lookup fails or the manifest declares no version name.
		String versionName = null;
		String packageName;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageName = context.getPackageName();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			versionName = packageInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Get current process name
	 * 获取当前程序进程名
	 * 
	 * @param context
	 * @return process name(进程名)
	 */
	public static String getCurProcessName(Context context) {
		// Matches this process's pid against the running processes. A null list throws inside the
		// loop and is caught, so null is returned then as well as when no entry matches.
		try {
			int pid = android.os.Process.myPid();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
					.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get icon from an uninstalled Android APK 
	 * 读取**未安装**的APK文件的图标
	 * 
	 * @param context
	 * @param path
	 *            apk path
	 * @return Drawable drawable
	 */
	public static Drawable getIconFromAPKFile(Context context, String path) {
		// Null when the file cannot be parsed as an archive.
		Drawable drawable = null;

		final PackageManager packageManager = context.getPackageManager();
		final PackageInfo packageInfo = packageManager
				.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

		if (packageInfo != null) {
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			if (appInfo != null) {
				// Info parsed from an archive has no installed source path. publicSourceDir must
				// point at the file so the icon resources are read from it.
				appInfo.publicSourceDir = path;
			}
			drawable = packageManager.getApplicationIcon(appInfo);
		}
		return drawable;
	}

	/**
	 * Get phone's own mac address
	 * 获得手机自身的MAC 地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocalMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * Get meta data
	 * 获取meta的值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context, String key) {
		String packageName = getAppPackageName(context);
		return getMetaData(context, packageName, key);
	}

	/**
	 * Get meta data
	 * 获取meta的值
	 * 
	 * @param context
	 * @param packageName
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context, String packageName,
			String key) {
		// Always a string, never null. Empty is returned for a null context, a blank package or
		// key, a missing metaData bundle or key, and a failed lookup, so callers cannot tell
		// "absent" from "blank".
		String value = "";

		if (context == null || StringsUtil.isStringEmpty(packageName)
				|| StringsUtil.isStringEmpty(key)) {
			return value;
		}

		PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				Bundle metaData = applicationInfo.metaData;
				if (metaData != null) {
					// Non-string values are turned into text: an integer meta-data value 5 becomes
					// "5". A key present with a null value becomes "null".
					value = metaData.containsKey(key) ? String.valueOf(metaData.get(key)) : value;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Get package name from **uninstalled** apk file
	 * 读取APK文件的包名
	 * 
	 * @param context
	 * @param path
	 *            apk path
	 * @return
	 */
	public static String getPkgFromAPKFile(Context context, String path) {

		// Null when the file cannot be parsed as an archive.
		PackageInfo packageInfo = context.getPackageManager()
				.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

		if (packageInfo != null) {
			return packageInfo.packageName;
		}
		return null;
	}

	/**
	 * Get version code
	 * 获取程序版本号
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static int getVersionCode(Context context, String packageName) {
		int versionCode = 0;
		// 0 stands for invalid input and for a package that is not installed.
		if (context == null || StringsUtil.isStringEmpty(packageName)) {
			return versionCode;
		}

		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, PackageManager.GET_ACTIVITIES);
			versionCode = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Install Android APK
	 * 安装APK文件
	 * @param context
	 * @param apkPath
	 *            apk path
	 */
	public static void install(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Needed because the context may not be an Activity; starting from a non-Activity context
		// requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Binds the intent to this installer component. startActivity throws if it is absent, and
		// nothing here catches that.
		intent.setClassName("com.android.packageinstaller",
				"com.android.packageinstaller.PackageInstallerActivity");

		context.startActivity(intent);
	}

	/**
	 * Judgement application is install or not 
	 * 根据包名判断Android APP是否安装
	 * @param context
	 * @param pkgName
	 *            package name
	 * @return true:have been installed false:not installed
	 */
	public static boolean isAppInstalled(Context context, String pkgName) {

		// Only NameNotFoundException maps to false; other exceptions reach the caller.
		boolean installed = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(pkgName,
					PackageManager.GET_ACTIVITIES);
			if (packageInfo.applicationInfo != null) {
				installed = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		return installed;
	}

	/**
	 * Check current process is main process(if there are sub process) 
	 * 判断当前进程是否主进程（存在于有子进程的应用中）
	 * @param context
	 * @return
	 */
	public static boolean isMainProcess(Context context) {
		// The main process carries the package name. Processes declared with android:process get
		// other names, e.g. "pkg:remote", and return false. An unknown process name also gives
		// false.
		String packageName = getAppPackageName(context);
		if (!StringsUtil.isStringEmpty(packageName)) {
			String curProcessName = getCurProcessName(context);
			if (!StringsUtil.isStringEmpty(curProcessName)) {
				return packageName.equals(curProcessName);
			}
		}
		return false;
	}

	/**
	 * Check app is built-in or not
	 * 判断包名对应的APP是否在系统
	 * 
	 * @param context
	 * @param packageName
	 * @return true:built-in otherwise,false
	 */
	public static boolean isRomApp(Context context, String packageName) {
		if (context == null || StringsUtil.isStringEmpty(packageName)) {
			return false;
		}

		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName,
							PackageManager.GET_ACTIVITIES);
			// Either flag counts, so a preinstalled app that has since been updated still returns
			// true. This differs from isSystemApp.
			int systemFlag = packageInfo.applicationInfo.flags
					& ApplicationInfo.FLAG_SYSTEM;
			int updatedSystemFlag = packageInfo.applicationInfo.flags
					& ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

			if (systemFlag == 0 && updatedSystemFlag == 0) {
				return false;
			} else {
				return true;
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Get application screen horizontal or vertical
	 * 
	 * @param context
	 * @return true:the application is horizontal,otherwise,false
	 */
	public static boolean isScreenOriatationLandscape(Context context) {
		// Any other orientation, including undefined, gives false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Service is running or not
	 * 判断对应的服务是否在运行
	 * @param context
	 * @param service
	 *            service full class name
	 * @return
	 */
	public static boolean isServiceRunning(Context context, String service) {

		if (context == null || StringsUtil.isStringEmpty(service)) {
			return false;
		}

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		boolean isRun = false;
		// Only the first 100 running services are checked; a match beyond that reports false. The
		// loop stops at the first match.
		Iterator<ActivityManager.RunningServiceInfo> iterator = activityManager
				.getRunningServices(100).iterator();
		try {
			for (; iterator.hasNext() && !isRun;) {
				ActivityManager.RunningServiceInfo runningServiceInfo = iterator.next();
				// Compares the class name only, so service must be a fully qualified class name.
				isRun = runningServiceInfo.service.getClassName().equals(
						service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isRun;
	}

	/**
	 * Check the icon is exist in desktop or not
	 * 是否已经创建桌面快捷图标
	 * 
	 * @param context
	 * @param shortcutName
	 *            shortcut name(快捷方式名称)
	 * @return
	 */
	public static boolean isShortcutExist(Context context, String shortcutName) {
		if (context == null || StringsUtil.isStringEmpty(shortcutName)) {
			return false;
		}
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// Queries only this launcher provider authority. Any failure to query, such as another
			// launcher or a missing read permission, is caught and gives false.
			String auth = "com.android.launcher.settings";
			Uri uri = Uri.parse("content://" + auth
					+ "/favorites?notify=true");

			Cursor cursor = contentResolver.query(uri, new String[] { "title",
					"iconResource" }, "title=?", new String[] { shortcutName },
					null);
			// The cursor is closed on both paths before returning.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * APK is System Application or not
	 * 判断对应的APK是否为系统应用
	 * @param info
	 * @return
	 */
	public static boolean isSystemApp(ApplicationInfo info) {
		if (info != null) {
			int flags = info.flags;
			// Unlike isRomApp, a system app that has been updated returns false; only untouched
			// preinstalled apps count.
			return (flags & ApplicationInfo.FLAG_SYSTEM) != 0
					&& (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
		}
		return false;
	}

	/**
	 * Quite program completely
	 * 彻底退出程序
	 */
	public static void quiteCompletely() {
		// Kills the current process at once; no lifecycle callbacks run after this.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 设置Application meta data
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setMetaData(Context context, String key, String value) {

		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo;
		String packageName = context.getPackageName();

		try {
			applicationInfo = packageManager.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			applicationInfo.metaData.putString(key, value);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据包名启动Android APP 
	 * 启动应用程序
	 * @param context
	 * @param packageName
	 *            package name
	 * @param err
	 *            message shown when the app cannot be launched
	 */
	public static void startApplication(Context context, String packageName,
			String err) {

		if (context == null || StringsUtil.isStringEmpty(packageName)) {
			return;
		}

		PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		if (intent != null || StringsUtil.isStringEmpty(err)) {
			try {

				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Reached only when the package has no launch intent and err is non-blank.
			Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 根据包名启动Android APP 
	 * 
	 * @param context
	 * @param packageName
	 * @return true:success false:failed
	 */
	public static boolean startApplication(Context context, String packageName) {
		if (context == null || StringsUtil.isStringEmpty(packageName)) {
			return false;
		}

		PackageManager packageManager = context.getPackageManager();
		// False when there is no launch intent (not installed or no launcher activity) or when
		// startActivity throws.
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		if (intent != null) {
			try {
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Uninstall Android APK
	 * 卸载( Uninstall )Android APK
	 * 
	 * @param context
	 * @param pkgName
	 *            package name
	 */
	public static void uninstall(Context context, String pkgName) {
		Uri uri = Uri.parse("package:" + pkgName);
		// Opens the system uninstall confirmation; nothing is removed until the user confirms.
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
