/*
 * Checks and requests a fixed set of runtime permissions, asking for each at most once in a
 * rolling 24-hour window. requestAll and requestMissing show the system dialog only for
 * permissions that are denied and were not asked within that window. The hosting Activity must
 * forward its result to onRequestPermissionsResult, which stores a request time per permission
 * through TimeRecordUtils. wasRequestedToday reads those times back, so the throttle works only if
 * results are forwarded. Separately, trackEvent submits a two-field statistics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavafen.stepaward.business.utils.TimeRecordUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.step_obraren.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限请求相关
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 1;

    /**
     * 24*60*60*1000 = 86,400,000, which fits in an int, so the int product is exact before it is
     * widened to long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * The set checked by hasAllPermissions and needsPermissions and requested by requestAll; each
     * entry comes from StringCipher at class initialization.
     */
    private static final String[] PERMISSIONS = new String[]{
            StringCipher.encodeString(""),
            StringCipher.encodeString(""),
            StringCipher.encodeString("")
    };


    public interface StatKeys {
        String STAT_KEY_ONE = StringCipher.encodeString("");
        String STAT_KEY_TWO = StringCipher.encodeString("");
        String STAT_KEY_THREE = StringCipher.encodeString("");
        String STAT_KEY_FOUR = StringCipher.encodeString("");
    }


    /**
     * 回调
     */
    public interface PermissionCallback {
        void onPermissionResult(String permission, boolean require);
    }

    /**
     * Any state other than PERMISSION_GRANTED counts as denied.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps each known permission to a time-record key. The middle branch gives two permissions one
     * shared key, so asking for either throttles both. A permission that matches no branch stores
     * nothing.
     */
    public static void saveRequestTime(String permission) {
        // 记录当前请求的时间
        long currentTime = System.currentTimeMillis();
        if (permission.equals(StringCipher.encodeString(""))) {
            TimeRecordUtils.saveTime(StringCipher.encodeString(""), currentTime);
        } else if (permission.equals(StringCipher.encodeString(""))
                || permission.equals(StringCipher.encodeString(""))) {
            TimeRecordUtils.saveTime(StringCipher.encodeString(""), currentTime);
        } else if (permission.equals(StringCipher.encodeString(""))) {
            TimeRecordUtils.saveTime(StringCipher.encodeString(""), currentTime);
        }
    }

    /**
     * The window is rolling, not calendar-based: a time stored 10 hours ago gives 36,000,000 <
     * 86,400,000, so true; one stored 25 hours ago gives 90,000,000, so false. A permission that
     * matches no branch returns false and is never throttled.
     */
    public static boolean wasRequestedToday(String permission) {
        long currentTime = System.currentTimeMillis();
        if (permission.equals(StringCipher.encodeString(""))) {
            return currentTime - TimeRecordUtils.getTime(StringCipher.encodeString("")) < DAY_MILLIS;
        } else if (permission.equals(StringCipher.encodeString(""))
                || permission.equals(StringCipher.encodeString(""))) {
            return currentTime - TimeRecordUtils.getTime(StringCipher.encodeString("")) < DAY_MILLIS;
        } else if (permission.equals(StringCipher.encodeString(""))) {
            return currentTime - TimeRecordUtils.getTime(StringCipher.encodeString("")) < DAY_MILLIS;
        }
        return false;
    }

    /**
     * 判断是不是所有的权限都获得了
     */
    public static boolean hasAllPermissions(Context context) {
        // Stops at the first permission not granted.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static void onRequestPermissionsResult(
            Activity context,
            int requestCode,
            String[] permissions,
            int[] grantResults,
            PermissionCallback callback) {

        // Results carrying another request code belong to other callers and are ignored.
        if (requestCode != REQUEST_CODE) {
            return;
        }

        // grantResults is read at the same index, so it must be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // The time is stored whether the permission was granted or refused, so a refused
            // permission is not asked again for 24 hours.
            saveRequestTime(permission);
            // A null callback is allowed; request times are still saved.
            if (callback != null) {
                callback.onPermissionResult(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    public static void requestAll(Activity activity) {
        requestMissing(activity, PERMISSIONS);
    }

    /**
     * 请求缺失权限的方法
     */
    public static void requestMissing(Activity activity, String[] permissions) {

        try {
            List<String> requestPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // Same filter as needsPermissions, so for PERMISSIONS that method predicts whether
                // this one shows a dialog.
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED && !wasRequestedToday(permissions[i])) {
                    requestPermissions.add(permissions[i]);
                }
            }
            // With nothing to ask, requestPermissions is not called, so no result ever reaches
            // onRequestPermissionsResult.
            if (requestPermissions.size() < 1) {
                return;
            }

            // REQUEST_CODE is the value onRequestPermissionsResult matches on.
            ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), REQUEST_CODE);

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure here just means no dialog
            // appears.
            e.printStackTrace();
        }
    }

    /**
     * 行为打点
     */
    public static void trackEvent(Context context, String statsType, String param) {
        // statsType and param go under two fixed keys and are sent under one fixed event name, all
        // from StringCipher; any exception is printed and dropped.
        try {
            // 埋点
            HashMap<String, String> valueHashMap = new HashMap<>();
            //设置类型
            valueHashMap.put(StringCipher.encodeString(""), statsType);
            //设置参数
            valueHashMap.put(StringCipher.encodeString(""), param);
            //提交事件
            StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), valueHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean needsPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            // True when at least one permission is both denied and outside its 24-hour window.
            if (!wasRequestedToday(permission) && isPermissionDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }

}
