/*
 * The pay channels receive these calls from SdkDispatcher, one for each activity lifecycle step.
 * onRetart is where SdkDispatcher.onRestart arrives, and onActivityResult and onAttachedToWindow
 * receive no Activity.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Intent;

/**
 * Lifecycle events of the game activity that each channel receives.
 */
public interface IBase {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onStart(Activity activity);

	void onStop(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onRetart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onDestroy(Activity activity);

	void onAttachedToWindow();

	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
