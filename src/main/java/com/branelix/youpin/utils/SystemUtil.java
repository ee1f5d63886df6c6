/*
 * Reads a device identifier and the app's version name, falling back to ANDROID_ID or an empty
 * string when a lookup fails.
 */
package com.branelix.youpin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备与应用信息
 */
public class SystemUtil {

    /**
     * 设备号：能取到IMEI就用IMEI（要电话权限，新系统上应用取不到），否则用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw a SecurityException, and the catch turns that into the
                // ANDROID_ID fallback below.
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            // 无权限或系统不允许
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Returns "" rather than null when ANDROID_ID is also unavailable.
        return id == null ? "" : id;
    }

    /**
     * 应用的版本名，如 1.5.3
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
