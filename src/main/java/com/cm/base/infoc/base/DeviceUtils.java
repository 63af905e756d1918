package com.cm.base.infoc.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The device fields of the record client's common params.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device's Android id. */
    public static String getXaid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The language and country, e.g. "zh_CN". */
    public static String getLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.getLocales().get(0);
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The SIM operator's country code (MCC), 0 without one. */
    public static short getMcc(Context context) {
        return operatorPart(context, 0, 3);
    }

    /** The SIM operator's network code (MNC), 0 without one. */
    public static short getMnc(Context context) {
        return operatorPart(context, 3, 6);
    }

    private static short operatorPart(Context context, int start, int end) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getSimOperator() : null;
        // An operator string is a 3-digit MCC plus a 2- or 3-digit MNC.
        if (operator == null || operator.length() < Math.min(end, 5)) {
            return 0;
        }
        try {
            return Short.parseShort(operator.substring(start, Math.min(end, operator.length())));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
