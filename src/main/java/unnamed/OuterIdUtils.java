/*
 * Provides a persistent local identifier. getOuterId reads it from a preferences file, or creates
 * and stores one on first use; getAppContext supplies the application context from the module
 * registry.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.util.UUID;

/**
 * 外部id的工具类
 */
public final class OuterIdUtils {

    /**
     * Throwing here also blocks creation through reflection.
     */
    private OuterIdUtils() {
        throw new RuntimeException(OuterIdUtils.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * 获取一个保存在本地的外部id，不存在时生成一个
     *
     * @return 返回一个类uuid的id
     */
    public static String getOuterId() {
        SharePrefenceUtils sharedPreferences = new SharePrefenceUtils(getAppContext(), "xmsdk_outer_id");

        String outerId = sharedPreferences.getString("outer_id");
        if (TextUtils.isEmpty(outerId)) {
            // A UUID string has 36 characters; dropping its 4 hyphens leaves 32 hex digits, and
            // the first 16 are kept and saved so later calls read back the same id.
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sharedPreferences.putString("outer_id", outerId);
        }
        return outerId;
    }

    public static Context getAppContext() {
        return Module.get(IBaiduModule.class).getApplicationContent();
    }
}
