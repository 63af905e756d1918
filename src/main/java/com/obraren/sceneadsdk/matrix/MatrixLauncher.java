package com.obraren.sceneadsdk.matrix;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.ActivityUtils;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MatrixLauncher {

    private static final List<MatrixListener> listeners = new ArrayList<>();

    private static String pendingPackage;
    private static String pendingData;

    /**
     * 分发需要启动的应用。
     *
     * @param context     上下文。
     * @param packageName 包名。
     * @param data 传递的数据
     */
    static void dispatch(Context context, String packageName, @Nullable String data) {
        if (!TextUtils.isEmpty(packageName)) {
            // 写入对方应用的ContentProvider
            ThreadUtils.runInGlobalWorkThread(() -> insertRecord(packageName, context, data));
        } else {
            LogUtils.logw(null, StringDecoder.decode(""));
        }

        if (listeners.isEmpty()) {
            // 两个静态变量，在还没有监听者的时候，暂存信息
            pendingPackage = packageName;
            pendingData = data;
        } else {
            for (MatrixListener listener : listeners) {
                listener.onStoredData(packageName, data);
            }
        }
    }

    /**
     * 通过进程间通信启动其它Apk。
     *
     * @param context     当前上下文。
     * @param packageName 即将打开的应用包名。
     * @param data        共享参数
     * @return 返回packageName对应的应用是否可启动。
     */
    public static boolean startActivity(Context context, String packageName, @Nullable String data) {
        if (!isPackageEnabled(context, packageName)) {
            return false;
        }

        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, StringDecoder.decode(""));
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 传递自己的包名
        String selfPackageName = context.getPackageName();
        intent.putExtra(StringDecoder.decode(""), selfPackageName);
        // 传递其它数据
        intent.putExtra(StringDecoder.decode(""), data);

        if (AppUtils.isAppForeground(context)) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.loge(null, e.getMessage());
            }
        } else {
            ActivityUtils.startActivityByAlarm(context, intent);
        }
        return true;
    }

    private static void insertRecord(String packageName, Context context, String data) {
        String authorities = packageName + StringDecoder.decode("");
        String uriFormat = StringDecoder.decode("") + authorities + StringDecoder.decode("") + StringDecoder.decode("");
        Uri uri = Uri.parse(uriFormat);
        ContentValues values = new ContentValues();
        String currentPackageName = context.getPackageName();
        values.put(StringDecoder.decode(""), currentPackageName);
        values.put(StringDecoder.decode(""), data);
        context.getContentResolver().insert(uri, values);
        LogUtils.logi(null, StringDecoder.decode(""));
    }

    public static void removeListener(MatrixListener task) {
        listeners.remove(task);
    }

    static void notifyListeners(String packageName, String data) {
        for (MatrixListener listener : listeners) {
            listener.onNewData(packageName, data);
        }
    }

    public static void addListener(MatrixListener listener) {
        if (!TextUtils.isEmpty(pendingPackage)) {
            listener.onStoredData(pendingPackage, pendingData);
        }
        listeners.add(listener);
    }

    /**
     * 读取目标应用 meta-data 中的配置开关。
     *
     * @param context     上下文。
     * @param packageName 应用的包名。
     * @return 返回配置状态。
     */
    public static boolean isPackageEnabled(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean matrixEnabled = false;
        if (applicationInfo != null && applicationInfo.metaData != null) {
            matrixEnabled = applicationInfo.metaData.getBoolean(StringDecoder.decode(""));
        }
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + matrixEnabled + StringDecoder.decode(""));
        return matrixEnabled;
    }

    /**
     * 检查ContentProvider是否已经准备好。
     *
     * @param context          上下文
     * @param matrixCenterApps 主控应用包名
     * @return true：ContentProvider准备好了；
     *         false：ContentProvider没有准备好。
     */
    public static boolean isProviderReady(Context context, String matrixCenterApps) {
        String authorities = matrixCenterApps + StringDecoder.decode("");
        String uriFormat = StringDecoder.decode("") + authorities + StringDecoder.decode("") + StringDecoder.decode("");
        Uri uri = Uri.parse(uriFormat);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int statusCode = -1;
        String pkName = null;
        if (cursor != null && cursor.moveToPosition(0)) {
            int pkgColIdx = cursor.getColumnIndex(StringDecoder.decode(""));
            pkName = cursor.getString(pkgColIdx);
            int codeColIdx = cursor.getColumnIndex(StringDecoder.decode(""));
            statusCode = cursor.getInt(codeColIdx);
            LogUtils.logi(null, StringDecoder.decode("") + pkName + StringDecoder.decode("") + statusCode);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (statusCode == 1001) {
            return true;
        }
        return false;
    }
}
