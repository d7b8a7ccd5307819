/* Stand-in for the AnZhi single-game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package com.anzhi.sdk.middle.single.manage;

import android.content.Context;

/**
 * Hands every uncaught exception on to the handler it replaces.
 */
public class AnzhiSDKExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler replaced = Thread.getDefaultUncaughtExceptionHandler();

    public AnzhiSDKExceptionHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (replaced != null) {
            replaced.uncaughtException(thread, error);
        }
    }
}
