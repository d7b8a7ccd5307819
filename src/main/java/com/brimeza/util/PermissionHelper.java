/*
 * Runs the Android runtime-permission flow for one Activity and reports the outcome through
 * OnApplyPermissionListener. applyPermissions requests only the permissions not yet granted. The
 * Activity must forward its onRequestPermissionsResult and onActivityResult calls here, where the
 * outcome is decided by re-checking every permission. Set the listener before applyPermissions,
 * because an immediate success, such as below API 23 or with nothing missing, is reported during
 * that call.
 */
package com.brimeza.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请辅助类
 */
public class PermissionHelper {

    private Activity mActivity;

    private String[] mPermissions;

    /**
     * These request codes route framework results back to this helper, so they must not clash with
     * request codes that the host Activity uses itself.
     */
    private static final int REQUEST_OPEN_APPLICATION_SETTINGS_CODE = 54321;

    private static final int REQUEST_PERMISSIONS_CODE = 45540;

    private OnApplyPermissionListener mOnApplyPermissionListener;

    public PermissionHelper(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    /**
     * 请求权限
     */
    public void applyPermissions() {

        try {
            // Below API 23 permissions are granted at install time, so success is reported without
            // any request.
            if (Build.VERSION.SDK_INT < 23) {

                if (null != mOnApplyPermissionListener) {
                    mOnApplyPermissionListener.onPermissionReqSuccess();
                }

            } else {
                List<String> requestPermissionsList = new ArrayList<>();

                // A null permission array or Activity throws here; the catch swallows it and the
                // listener is never called.
                for (String tmp : mPermissions) {
                    if (mActivity.checkSelfPermission(tmp) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionsList.add(tmp);
                    }
                }

                if (requestPermissionsList.size() == 0) {
                    if (null != mOnApplyPermissionListener) {
                        mOnApplyPermissionListener.onPermissionReqSuccess();
                    }
                } else {
                    String[] permissions = new String[requestPermissionsList.size()];
                    requestPermissionsList.toArray(permissions);
                    // No callback fires here; the outcome arrives later through
                    // onRequestPermissionsResult.
                    mActivity.requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否已经拥有所有权限
     */
    public boolean isAllRequestedPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (mActivity == null) {
                return false;
            }
            // Checks the whole array, not only the permissions just requested, so this is true
            // only when every permission is held.
            for (String permission : mPermissions) {
                if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }


    /**
     * 处理申请权限结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:

                // grantResults is ignored and the current state is re-checked, so granting one of
                // two requested permissions reports failure.
                if (isAllRequestedPermissionGranted()) {
                    if (null != mOnApplyPermissionListener) {
                        mOnApplyPermissionListener.onPermissionReqSuccess();
                    }
                } else {
                    if (null != mOnApplyPermissionListener) {
                        mOnApplyPermissionListener.onPermissionReqFail();
                    }
                }


            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_OPEN_APPLICATION_SETTINGS_CODE:

                // Handles the return from a screen started with the settings request code; grants
                // may have changed there, so the state is checked again.
                if (isAllRequestedPermissionGranted()) {
                    if (null != mOnApplyPermissionListener) {
                        mOnApplyPermissionListener.onPermissionReqSuccess();
                    }
                } else {
                    if (null != mOnApplyPermissionListener) {
                        mOnApplyPermissionListener.onPermissionReqFail();
                    }
                }
                break;

            default:
                break;
        }
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener onApplyPermissionListener) {
        mOnApplyPermissionListener = onApplyPermissionListener;
    }

    public interface OnApplyPermissionListener {
        void onPermissionReqSuccess();

        void onPermissionReqFail();
    }
}
