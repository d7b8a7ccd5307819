/*
 * Base Activity that forwards its lifecycle, activity-result, new-intent and permission-result
 * callbacks to ControlCenter, so a subclass gets that forwarding just by extending it. Each
 * override calls super first and then ControlCenter. onDestroy is the exception, and onCreate
 * forwards nothing. A subclass that overrides one of these methods must call super, or that event
 * stops reaching ControlCenter.
 */
package com.mt.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MtBaseActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ControlCenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Forwarded before super.onDestroy, so the dispatcher sees the activity before the
        // framework finishes tearing it down.
        ControlCenter.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ControlCenter.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ControlCenter.onPause(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ControlCenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ControlCenter.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ControlCenter.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ControlCenter.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ControlCenter.onStop(this);
    }
}
