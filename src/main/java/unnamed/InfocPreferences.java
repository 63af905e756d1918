/*
 * Stores and reads long values in a private SharedPreferences file named after the app package
 * plus a fixed suffix. init must run before putLong3 or getLong; until it does, writes are dropped
 * and reads return -1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 营销参数的SharedPreferences工具类，注意使用过程appContext设置一次后再使用，防止mShardPreferences不存在
 * <p>
 * 使用  init  putLong getLong
 */
public final class InfocPreferences {
    private static SharedPreferences mShardPreferences;

    /**
     * 初始化SharePrefenceUtils
     *
     * @param sContext 上下文
     */
    public static void init(Context sContext) {
        // A null context leaves any earlier preferences in place.
        if (sContext == null) {
            Logger.error("init error ，context is null");
            return;
        }

        final String SHARPREFERENCE_NAME = sContext.getPackageName() + "_infoc_config_pref";
        mShardPreferences = sContext.getSharedPreferences(SHARPREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储long类型值到 sp
     */
    public static void putLong3(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mShardPreferences == null) {
            Logger.error("操作异常：SPUtils  mShardPreferences == null");
            return;
        }
        // commit writes synchronously on the calling thread, so the value is persisted when this
        // returns.
        mShardPreferences.edit().putLong(key, time).commit();
    }

    /**
     * 获取指定key的Long类型值
     */
    public static long getLong(String key) {
        // Results: an empty key gives 0, an uninitialized store gives -1, and an absent key gives
        // the default 0.
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        if (mShardPreferences == null) {
            Logger.error("操作异常：SPUtils.getLongValue  mShardPreferences == null");
            return -1L;
        }
        return mShardPreferences.getLong(key, 0L);
    }

}
