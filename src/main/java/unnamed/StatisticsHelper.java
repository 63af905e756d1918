package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.DeviceHash;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

public final class StatisticsHelper {

    private StatisticsHelper() {
        throw new RuntimeException(StatisticsHelper.class.getSimpleName() + " should not be instantiated");
    }

    public static void addCommonParams(ContentStatistics.ContentStatisticsRequest body) {
        Context context = SceneAdSdk.getApplication();

        body.put("prd_id", SceneAdSdk.getPrdid());
        body.put("user_location", ModuleService.getService(ISdkConfigService.class).getCity());
        body.put("sdk_version", 213);
        body.put("sdk_version_name", "2.1.3.2");
        body.put("xm_os", "Android");
        String release = Build.VERSION.RELEASE;
        body.put("xm_os_version", TextUtils.isEmpty(release) ? "UNKNOWN" : release.trim());
        String model = Build.MODEL;
        body.put("xm_model", TextUtils.isEmpty(model) ? "UNKNOWN" : model.trim());
        body.put("xm_network_type", NetworkUtils2.getNetworkType(context));
        body.put("xm_lib", "Android");
        body.put("xm_lib_version", 213);
        body.put("xm_lib_version_name", "2.1.3.2");

        body.put("$is_first_day", true);

        body.put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());
        //手机app的版本
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            body.put("app_version", packageInfo.versionCode);
            body.put("app_version_name", packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.developE(e);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            final int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            }
            body.put("xm_screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, screenWidth, screenHeight));
            body.put("xm_screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            body.put("xm_screen_width", screenWidth);
            body.put("xm_screen_height", screenHeight);
        }

        String deviceAndroidId = Machine.getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            body.put("device_id", deviceAndroidId);
        }
    }

    public static void addContentParams(ContentStatistics.ContentStatisticsRequest body, ContentConfig config) {

        body.put("info_position_id", config.contentPosId)
                .put("info_position_name", config.contentPosName)
                .put("info_type", config.type)
                .put("stg_id", config.stgId)
                .put("source_id", config.platform)
                .put("place_id", config.sourceId)
                .put("channel_id", String.valueOf(config.getChannelId()))
                .put("adpos_id", config.adPosId)
                .put("session_id", config.getSessionId());

    }

    public static void addSceneParams(ContentStatistics.ContentStatisticsRequest body, SceneConfig config) {

        body.put("scene_id", config.getId())
                .put("scene_db_id", config.getSceneId())
                .put("source_id", config.getPlaceId())
                .put("adpos_id", config.getAdId())
                .put("adpos_insert_id", config.getAdInsertId());
    }

    /**
     * 生成统计用的唯一id
     * @return id
     */
    public static String generateUniqueId(){
        String id = Machine.getDeviceAndroidId(SceneAdSdk.getApplication()) + UUID.randomUUID()
                + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        return DeviceHash.hash(id);
    }

}
