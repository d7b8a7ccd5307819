package com.prirarel;

import android.content.Context;

import app.util.FileUtils;

import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.reflect.ReflectUtil;

/**
 * Helpers of the ad adapters.
 */
public class Ut {

    /**
     * The adapters' strings stay as they are written: nothing here decodes them.
     */
    public static String deCode(String text) {
        // Returns its argument unchanged, null included.
        return text;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The class of that name, or null when the loader has none.
     */
    public static Class<?> getCls(ClassLoader loader, String className) {
        try {
            // false leaves the class's static initialisers unrun until it is first used.
            return Class.forName(className, false, loader);
        } catch (ClassNotFoundException e) {
            // Only a missing class is caught and turned into null.
            return null;
        }
    }

    public static boolean isStringEmpty(String text) {
        return StringsUtil.isStringEmpty(text);
    }

    public static void logI(String msg) {
        LogUtil.i(msg);
    }

    public static void logE(String msg) {
        LogUtil.e(msg);
    }

    public static String getStringFromAssets(Context context, String fileName) {
        return FileUtils.readAssetAsString(context, fileName);
    }

    public static Object invokeStaticMethod(ClassLoader loader, String className, String methodName,
            Class<?>[] paramTypes, Object... params) throws Exception {
        return ReflectUtil.invokeStaticMethod(loader, className, methodName, null, paramTypes, params);
    }
}
