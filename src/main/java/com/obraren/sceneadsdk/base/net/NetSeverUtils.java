package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's addresses and the app's common request header (phead) and params.
 *
 * <p>Every host is the one backend that the system property {@value #HOST_PROPERTY} names (a
 * backend on this machine by default).
 */
public final class NetSeverUtils {

    public static final String HOST_PROPERTY = "stepaward.server";

    private static final String DEFAULT_HOST = "http://127.0.0.1:18080/";

    private NetSeverUtils() {
    }

    /** The backend's address, ending with "/". */
    public static String getBaseHost() {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getHostCommerceNew() {
        return getBaseHost();
    }

    public static String getHostSdkYingzhong() {
        return getBaseHost();
    }

    public static String getHost3() {
        return getBaseHost();
    }

    /** host + service + "/" + function. */
    public static String getUrl(String host, String service, String fun) {
        return host + service + "/" + fun;
    }

    /** The app's and the device's facts that go with every request. */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("prdid", SceneAdSdk.getPrdid());
            phead.put("channel", SceneAdSdk.getParams().getChannel());
            phead.put("pkg", context.getPackageName());
            phead.put("versionName", AppUtils.getAppVersionName(context.getPackageName()));
            phead.put("platform", "android");
            phead.put("sysVersion", Build.VERSION.RELEASE);
            phead.put("phoneType", Build.MODEL);
            phead.put("deviceId", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return phead;
    }

    /** The params a request sends: its data, or an empty object. */
    public static JSONObject getParamJsonObject(JSONObject data) {
        return data == null ? new JSONObject() : data;
    }

    /** The params of a request whose data is an array, under "data". */
    public static JSONObject getParamJsonArray(JSONArray data) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
