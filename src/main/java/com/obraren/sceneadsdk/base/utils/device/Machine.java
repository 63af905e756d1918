package com.obraren.sceneadsdk.base.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Facts of the device that the ad SDK's requests carry.
 */
public final class Machine {

    private Machine() {
    }

    /** The user agent of the device's WebView. */
    public static String getUserAgentWeb() {
        return WebSettings.getDefaultUserAgent(SceneAdSdk.getApplication());
    }

    /** The user agent of the device's HTTP stack. */
    public static String getUserAgentHttp() {
        return String.valueOf(System.getProperty("http.agent"));
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The IMEI, or "" where the app may not read it (Android 10 on, or without the permission). */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
