/*
 * Static helpers that read values from the running app's package info and from the telephony and
 * connectivity services, and that check strings. Each method stands alone and keeps no state. When
 * a lookup fails, the method returns null, the value passed in or "Unknown" instead of throwing.
 */
package com.gallemex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfoUtils {
    /**
     * 读取清单中的极光 AppKey，长度不为 24 时返回 null
     */
    public static String getAppKey(Context context) {
        // Both locals stay null unless the manifest meta-data holds a JPUSH_APPKEY, so a null
        // result covers an unresolved package, missing meta-data, a missing key and a key of the
        // wrong length.
        Bundle metaData = null;
        String appKey = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai)
                metaData = ai.metaData;
            if (null != metaData) {
                appKey = metaData.getString("JPUSH_APPKEY");
                if ((null == appKey) || appKey.length() != 24) {
                    appKey = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return appKey;
    }

    /**
     * Returns the telephony device id. The imei argument is only returned as a fallback when
     * getting the service or calling it throws, and in that case the exception message is logged.
     */
    public static String getDeviceId2(Context context, String imei) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            Log.e(AppInfoUtils.class.getSimpleName(), e.getMessage());
        }
        return imei;
    }

    public static boolean isBlank(String str) {
        // A whitespace-only string counts as blank: "  " trims to length 0 and returns true.
        if (str == null || str.length() == 0 || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static String getVersionName(Context context) {
        // This default is returned only when the app's own package cannot be resolved; otherwise
        // whatever versionName the package reports is returned.
        String versionName = "Unknown";
        try {
            PackageInfo pack = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pack.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }

    /**
     * 正则匹配。只能包含汉字、字母、数字、"-" 和 "_"，可以为空
     *
     */
    public static boolean isValidName(String name) {
        // The whole string must match: the ^...$ anchors and {0,} make "" pass, while "a b" fails
        // on the space. The pattern is compiled again on every call.
        String regEx = "^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * Check network connectivity
     *
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conn =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // A non-null NetworkInfo is not enough; it must also report that it is connected.
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }
}
