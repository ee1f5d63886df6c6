/*
 * Checks and requests runtime permissions and forwards the outcome to one listener. A caller
 * checks with permissionWhetherAllowed, calls req, and registers a listener with
 * setOnResultListener. The Activity must pass its onRequestPermissionsResult data to onResult. The
 * listener is a single static field, so only one pending request is tracked, and setting a new
 * listener replaces the old one.
 */
package com.branelix.youpin.utils.shop;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：检查、申请，并把页面onRequestPermissionsResult的结果转给监听
 */
public class PermissionUtil {
    /**
     * Fixed code for every request; onResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE = 0x5e;
    public static final String[] PHONE = {Manifest.permission.CALL_PHONE};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static ResultListener listener;

    public interface ResultListener {
        void onAgree();

        void onRefuse();
    }

    /**
     * 这组权限是否都已允许
     */
    public static boolean permissionWhetherAllowed(Activity activity, String[] permissions) {
        // An empty array passes the loop and counts as allowed.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void req(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void setOnResultListener(ResultListener resultListener) {
        listener = resultListener;
    }

    /**
     * 在页面的onRequestPermissionsResult里调用：全部允许回调onAgree，否则onRefuse；回调一次后清除监听
     */
    public static void onResult(int requestCode, int[] grantResults) {
        // Results for other request codes leave the listener in place for the matching result.
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        ResultListener l = listener;
        // Cleared before the callback runs, so the callback can register a new listener for a
        // follow-up request.
        listener = null;
        // An empty result array, which the platform passes when the request is interrupted, counts
        // as refused.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            l.onAgree();
        } else {
            l.onRefuse();
        }
    }
}
