/*
 * Collects device, app and locale fields into one ContentValues set under underscore-prefixed
 * keys, built lazily from the wrapped Context and helper lookups. The set is then reused until
 * clearCache drops it. Each field also has its own getter that reads its value directly on each
 * call.
 */
package com.cm.base.infoc.common;

import android.content.ContentValues;
import android.content.Context;

import java.util.TimeZone;

import com.cm.base.infoc.base.DeviceUtils;
import com.cm.base.infoc.base.InfocConfig;
import unnamed.Analytics;

public class CommonParams {

    private Context context;

    private String channel;
    private String uid;
    private ContentValues cache;

    public CommonParams(Context context) {
        this.context = context;
    }


    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public ContentValues getCommonValues() {
        // Built only on the first call. Later calls return the same object, so values such as time
        // zone, language and version code stay as read at that first call until clearCache runs.
        if(cache == null) {
            cache = new ContentValues();
            cache.put("_cmid", getCmid());
            cache.put("_xaid", getXaid());
            cache.put("_mcc", getMcc());
            cache.put("_mnc", getMnc());
            cache.put("_version_sdk", getSdkVersion());
            cache.put("_version_app", getAppVersionCode());
            cache.put("_channel", getChannel());
            cache.put("_language", getLanguage());
            cache.put("_brand", getBrand());
            cache.put("_model", getModel());
            cache.put("_timezone", getTimeZoneId());
            cache.put("_package", getPackageName());
            cache.put("_osver", getOsVersion());
            cache.put("_os", getOsType());
            cache.put("_api_level", getApiLevel());
            cache.put("_uid", getUid());
        }

        return cache;
    }


    /**
     * Forces the next getCommonValues call to read every field again, for example after the
     * default time zone or the locale changes.
     */
    public void clearCache() {
        cache = null;
    }

    public String getCmid() {
        return "";
    }

    public String getXaid() {
        return DeviceUtils.getXaid(context);
    }

    public String getSdkVersion() {
        return Analytics.getSdkVersion();
    }

    public String getOsVersion() {
        // android os版本
        return DeviceUtils.getOsVersion();
    }

    public byte getOsType() {
        // android:1
        return 1;
    }

    public String getChannel() {
        return channel;
    }

    public int getAppVersionCode() {
        return DeviceUtils.getVersionCode(context);
    }

    /**
     * The SDK int is narrowed to short to match the type stored under _api_level.
     */
    public short getApiLevel() {
        return (short) DeviceUtils.getSdkInt();
    }

    public String getUid() {
        return uid;
    }

    public String getLanguage() {
        return DeviceUtils.getLanguage(context);
    }

    public String getModel() {
        return DeviceUtils.getModel();
    }

    public String getBrand() {
        return DeviceUtils.getBrand();
    }

    public short getMcc() {
        return DeviceUtils.getMcc(context);
    }

    public short getMnc() {
        return DeviceUtils.getMnc(context);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Read from the InfocConfig singleton on each call; it is not one of the fields in the cached
     * set.
     */
    public String getConfigCmid() {
        return InfocConfig.getInstance().cmid;
    }

    /**
     * Gives whole seconds since the Unix epoch, with milliseconds dropped. For example,
     * 1,700,000,000,500 ms becomes 1,700,000,000.
     */
    public int getTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

}
