package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The statistics' data helpers: merging params and the device's natural screen size.
 */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    /** Copies each of source's values into dest (a key of both takes source's). */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer.trim();
    }

    /** The width in the device's natural orientation. */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    /** The height in the device's natural orientation. */
    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }
}
