/*
 * Static shortcuts that each fetch the AdConfigStore instance for the given context and forward
 * one call to it, so callers need no store reference; every call asks getInstance again and
 * nothing is cached here.
 */
package unnamed;

import android.content.Context;

/**
 * 对 AdConfigStore 单例的静态封装
 */
public class AdConfigHelper {

    public static boolean isEnabled(Context context) {
        return AdConfigStore.getInstance(context).isEnabled();
    }

    public static String getChannel(Context context) {
        return AdConfigStore.getInstance(context).getChannel();
    }

    public static String getConfig(Context context, String key) {
        return AdConfigStore.getInstance(context).getConfig(key);
    }

    public static String getUserId(Context context) {
        return AdConfigStore.getInstance(context).getUserId();
    }

    public static String getSetting(Context context, String key) {
        return AdConfigStore.getInstance(context).getSetting(key);
    }

}
