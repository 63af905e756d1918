/*
 * Provides stateless device and permission probes. Each method takes a Context, queries a system
 * service, sticky broadcast, content provider or the manifest, and converts the answer into a
 * boolean, int or String. Most methods catch exceptions and return a fixed fallback instead of
 * throwing, so a false or 0 may mean the query failed rather than a real answer. Permission checks
 * branch on SDK level and manufacturer, and they return true wherever the platform requires no
 * permission. installApk tags its install Intent with the APK_EXTRA_KEY extra.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceUtils {

    private static final String TAG = "\u1e3e";

    /**
     * 安装apk时放入Intent的extra键
     */
    public static final String APK_EXTRA_KEY = "k23701";

    /**
     * 小米、vivo 手机是否允许后台启动界面，其他手机直接返回 true
     *
     * @param context
     * @return
     */
    public static boolean hasBackgroundStartPermission(Context context) {
        // The manufacturer string is lowercased before comparison, so its case doesn't matter. The
        // first vendor branch uses app-ops, the second uses a content provider above API 23, and
        // every other device reaches the final return true.
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            // Before KitKat, app-ops is not queried and the start is treated as allowed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return true;
            }
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = ops.getClass();
                // The int-op overload is called by reflection. Any lookup or invoke failure lands
                // in the catch and yields false.
                Method checkOp = clazz.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                int op = 10021;
                // Binder.getCallingUid() returns this process's own uid when no binder call is in
                // progress.
                int result = (Integer) checkOp.invoke(ops, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        } else if (Build.MANUFACTURER.toLowerCase().equals("vivo") && Build.VERSION.SDK_INT > 23) {
            try {
                final String pkgName = context.getPackageName();
                try {
                    Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
                    // Queries the vendor permission provider for this package's row. A null cursor
                    // or an empty result ends at the return false below.
                    Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?", new String[]{pkgName}, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
                            cursor.close();
                            // A currentstate of 1 means not allowed; any other value, for example
                            // 0, means allowed.
                            if (currentState == 1) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                        // Reached only when the cursor has no first row; the cursor is closed
                        // before falling through to false.
                        cursor.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // A missing row or a provider failure gives false here, unlike the default of true
                // for other manufacturers.
                return false;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // Other manufacturers, and the second vendor at API 23 or lower, need no check.
        return true;
    }

    /**
     * 判断是否充电中
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isCharging(Context context) {
        // This receiver exists only so registerReceiver can return the sticky battery Intent. Its
        // onReceive just forwards to PushAutoTrackHelper.
        BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                PushAutoTrackHelper.onBroadcastReceiver(this, arg0, arg1);
            }
        };
        Context applicationContext = context.getApplicationContext();
        Intent intent = null;
        try {
            // ACTION_BATTERY_CHANGED is sticky, so registering returns the last broadcast at once.
            // A registration failure leaves intent null, and the method reports not charging.
            intent = applicationContext.registerReceiver(mBroadcastReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
        }
        if (intent == null) {
            return false;
        }
        // EXTRA_PLUGGED names the power source. A value of -1 (missing extra) or 0 (on battery)
        // matches no plug constant, giving false.
        int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean isCharging = status == BatteryManager.BATTERY_PLUGGED_AC
                || status == BatteryManager.BATTERY_PLUGGED_USB;
        // API 17 起还需要判断无线充电
        if (Build.VERSION.SDK_INT > 16) {
            isCharging = isCharging || status == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        }
        // Unregistering the temporary receiver means a successful call leaves no registration
        // behind.
        applicationContext.unregisterReceiver(mBroadcastReceiver);
        return isCharging;
    }

    /**
     * 获取电池电量百分比
     *
     * @return result
     */
    public static int getBatteryLevel(Context context) {
        // Stays 0 whenever the level cannot be read, so 0 also means unknown.
        int result = 0;

        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以下使用Intent获取
            try {
                Intent batteryIntent = applicationContext.registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int level = batteryIntent.getIntExtra("level", 0);
                int scale = batteryIntent.getIntExtra("scale", 100);
                // Scales the reading to a percentage. For example, level 45 with scale 50 gives
                // 45*100/50 = 90; integer division truncates any fraction. An exception, such as a
                // null Intent, keeps 0.
                result = level * 100 / scale;
            } catch (Exception e) {
            }
        } else {
            // 5.0及以上使用BatteryManager获取
            BatteryManager batteryManager = (BatteryManager) applicationContext.getSystemService(Context.BATTERY_SERVICE);
            // Without a BatteryManager, the method returns 0 without querying.
            if (batteryManager == null) {
                return result;
            }
            try {
                // BATTERY_PROPERTY_CAPACITY is already a percentage, so no scaling is applied.
                result = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 取AndroidManifest中meta-data的配置值
     *
     * @param context 上下文
     * @param key     参数key
     * @return String
     */
    @Nullable
    public static String getMetaData(Context context, String key) {
        // Returns null when the package lookup fails, the manifest has no meta-data, or the key is
        // absent. Any present value is converted with toString, so an integer 123 comes back as
        // "123".
        String result = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                final Bundle metaData = appInfo.metaData;
                if (metaData != null) {
                    Object obj = metaData.get(key);
                    if (obj != null) {
                        result = obj.toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * 是否拥有查看应用使用情况的权限
     *
     * @param context 上下文
     * @return true为已授权或系统版本无需授权,否则为false
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean hasUsageStatsPermission(Context context) {
        // Up to API 20 (KITKAT_WATCH), the permission is treated as granted without any check.
        if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            return true;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid,
                    applicationInfo.packageName);
            // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT, MODE_IGNORED or MODE_ERRORED
            // all return false.
            int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid,
                    applicationInfo.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package returns false.
            return false;
        }
    }

    /**
     * 安装Apk
     *
     * @param ctx  上下文
     * @param path apk路径
     * @param uri  7.0及以上使用的apk文件Uri
     */
    public static boolean installApk(@NonNull Context ctx, @NonNull String path, @Nullable Uri uri) {
        // Any failure, such as no activity able to handle the Intent, returns false instead of
        // throwing. A return of true only means the activity was started, not that installation
        // succeeded.
        try {
            File apkFile = new File(path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(APK_EXTRA_KEY, "a");
            // From API 24, a caller-supplied content Uri is used with read permission granted.
            // With a null uri, or below API 24, a file Uri is built from path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测SIM卡状态
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean hasSimCard(Context context) {
        // Starts as true, so an exception from the telephony service reports a SIM as present.
        boolean result = true;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            switch (simState) {
                // Only ABSENT and UNKNOWN count as no SIM; states such as PIN_REQUIRED or READY
                // keep true.
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    result = false; // 没有SIM卡
                    break;
            }
            Log.d(TAG, "hasSimCard() RESULT = " + (result ? "有SIM卡" : "无SIM卡"));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Scans every network known to ConnectivityManager and logs each one's VPN transport and
     * NOT_VPN capability. It returns true at the first network that has VPN transport and lacks
     * NOT_VPN. No match, or any exception during the scan, yields false.
     */
    public static boolean isVpnActive(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final Network[] networks = cm.getAllNetworks();
            int i = 0;
            Log.i(TAG, "Network count: " + networks.length);

            for (i = 0; i < networks.length; ++i) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(networks[i]);
                Log.i(TAG, "Network " + i + ": " + networks[i].toString());
                Log.i(TAG, "VPN transport is: " + nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                Log.i(TAG, "NOT_VPN capability is: " + nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));

                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 是否拥有悬浮窗权限，Android 9 上只有特殊 ROM 才需要检查
     *
     * @return true 有权限或无需权限, false 没有权限
     */
    public static boolean hasOverlayPermission(Context mContext) {
        // Below API 23, the method returns true without checking. From API 29, every device is
        // checked. On API 28, only ROMs flagged by DeviceRomHelper are checked. API 23 to 27, and
        // API 28 on other ROMs, fall to the final true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 不需要权限
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.canDrawOverlays(mContext);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (DeviceRomHelper.isSpecialRom() || DeviceRomHelper.isOtherSpecialRom())) {
            return Settings.canDrawOverlays(mContext);
        } else {
            // 不需要权限
            return true;
        }
    }
}
