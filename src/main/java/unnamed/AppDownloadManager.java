/*
 * Keeps a list of app offers, downloads each offer's APK to a fixed per-app file, and reports
 * every state change to the page through callback.callJs with an event name and the app id. Each
 * status is chosen by the same checks: whether the package is installed or launchable, whether a
 * permission is granted, and whether the APK file exists at the path from getApkFile.
 * updateAppList stores the list that the statistics lookups search and registers the receiver
 * whose onOpened and onClosed calls come back here. release tears down the download manager,
 * receiver, list and callback, so later calls that use them need an instance that was not
 * released.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.step_obraren.StringCipher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用下载相关管理类
 */
public class AppDownloadManager implements ActionReceiverHelper.ReceiverCallback {

    /**
     * Held weakly so this manager does not keep the context alive; every use must handle get()
     * returning null.
     */
    protected WeakReference<Context> contextRef;

    private DownloadCallback callback;
    private DownloadTaskManager downloadManager;
    private List<AppOfferInfo> appList;

    private BroadcastReceiver installReceiver;


    public AppDownloadManager(Context context, DownloadCallback cb) {
        contextRef = new WeakReference<>(context);
        callback = cb;
        downloadManager = new DownloadTaskManager();
    }

    /**
     * Sends nothing when any argument is empty or the context is gone; a failed put is only
     * logged, and the event still goes out with whatever properties were added.
     */
    private void doStatistics2(String event, String tabName, String tabUrl) {
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(tabName) || TextUtils.isEmpty(tabUrl)) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            prop.put(StringCipher.encodeString(""), tabName);
            prop.put(StringCipher.encodeString(""), tabUrl);
        } catch (JSONException e) {
            LogUtils.loge(StringCipher.encodeString(""), e);
        }
        StatisticsManager.getIns(context).doStatistics(event, prop);
    }

    /**
     * Only app ids found in the current list produce an event, so an unknown id or a call before
     * updateAppList reports nothing.
     */
    private void reportDownloadStat(String event, String appId) {
        AppOfferInfo info = findAppInfo(appId);
        if (info == null) {
            return;
        }
        doStatistics2(event, info.getTitle(), info.getUrl());
    }

    /**
     * The same app id always maps to the same path under the download directory, which lets
     * openApp, onClosed, updateAppList and installApk treat an existing file as a finished
     * download.
     */
    private File getApkFile(String appId) {
        return new File(IConstants.SdkPath.DOWNLOAD_DIR, String.format(Locale.getDefault(),
                StringCipher.encodeString(""), appId));
    }

    /**
     * Matches ignoring case and returns the first hit, or null when no list has been set or
     * nothing matches.
     */
    private AppOfferInfo findAppInfo(String appId) {
        if (appList == null) {
            return null;
        }
        AppOfferInfo offerInfo = null;
        for (AppOfferInfo appInfo : appList) {
            if (appInfo.getAppId().equalsIgnoreCase(appId)) {
                offerInfo = appInfo;
                break;
            }
        }
        return offerInfo;
    }

    /**
     * The download's start statistic is sent right after the task is queued, not when bytes
     * arrive; progress, completion and error are forwarded through the listener.
     */
    public void startDownload(String url, String appId) {
        String path = getApkFile(appId).getPath();
        downloadManager.startDownload(url, path, appId,
                new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFar, int total) {
                        // The percentage is sent as a float string, for example 512 of 2048 bytes
                        // gives "25.0".
                        String percent = String.valueOf(soFar * 100.0f / total);
                        callback.callJs(StringCipher.encodeString(""), task.getTag(), percent);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The task tag is treated as the app id string, both for the page callback
                        // and for the completion statistic.
                        String id = (String) task.getTag();
                        callback.callJs(StringCipher.encodeString(""), id);
                        reportDownloadStat(StringCipher.encodeString(""), id);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callback.callJs(StringCipher.encodeString(""), task.getTag());
                    }
                });
        reportDownloadStat(StringCipher.encodeString(""), appId);
    }

    /**
     * A successful launch ends here; an app that is installed but cannot be launched gets no
     * callback either.
     */
    public void openApp(String appId) {
        Context context = contextRef.get();
        if (context != null) {
            if (AppUtils.launchApp(context, appId)) {
                // 如果能打开app, 不做任何操作
                return;
            }

            if (!AppUtils.isAppInstall(context, appId)) {
                // This default status stays when the permission is denied; with the permission the
                // APK file's presence picks one of the other two.
                String status = StringCipher.encodeString("");
                int result = ContextCompat.checkSelfPermission(context,
                        StringCipher.encodeString(""));
                if (result == PackageManager.PERMISSION_GRANTED) {
                    File apkFile = getApkFile(appId);
                    if (apkFile.exists() && apkFile.isFile()) {
                        status = StringCipher.encodeString("");
                    } else {
                        status = StringCipher.encodeString("");
                    }
                }
                callback.callJs(status, appId);
            }
        }
    }

    @Override
    public void onClosed(String appId) {
        Context context = contextRef.get();
        String status = StringCipher.encodeString("");
        if (context != null) {
            int result = ContextCompat.checkSelfPermission(context,
                    StringCipher.encodeString(""));
            if (result == PackageManager.PERMISSION_GRANTED) {
                File apkFile = getApkFile(appId);
                if (apkFile.exists() && apkFile.isFile()) {
                    status = StringCipher.encodeString("");
                } else {
                    status = StringCipher.encodeString("");
                }
            }
        }
        callback.callJs(status, appId);
    }

    /**
     * Builds an intent whose data URI carries this app's package name; a failure to start the
     * activity is printed and swallowed.
     */
    public void startPackageIntent() {
        Context context = contextRef.get();
        Intent intent = new Intent(StringCipher.encodeString(""));
        intent.setData(Uri.fromParts(StringCipher.encodeString(""), context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps are null-checked, so calling this twice is harmless; the context reference is only
     * cleared when a receiver had been registered.
     */
    public void release() {
        if (downloadManager != null) {
            downloadManager.pauseAndClear();
            downloadManager = null;
        }

        if (installReceiver != null) {
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    // Unregistering needs a live context, so with a collected context the receiver
                    // is dropped without being unregistered.
                    context.unregisterReceiver(installReceiver);
                }
                contextRef.clear();
                contextRef = null;
            }

            installReceiver = null;
        }

        if (appList != null) {
            appList.clear();
            appList = null;
        }

        if (callback != null) {
            callback = null;
        }
    }

    public void cancelDownload(String appId) {
        downloadManager.cancelTask(appId);
    }

    /**
     * The list is kept by reference and release() later clears it, so the caller's list is emptied
     * too.
     */
    public void updateAppList(List<AppOfferInfo> appList) {
        Context context = contextRef.get();
        Set<String> set = downloadManager.loadPendingUrls(context);
        List<String> allApps = AppUtils.getAllInstallPackage(context);
        this.appList = appList;

        JSONArray resultArray = new JSONArray();
        for (int i = 0; i < appList.size(); i++) {
            AppOfferInfo info = appList.get(i);
            String packageName = info.getAppId();
            // Installed packages get one of two statuses depending on whether a pending download
            // exists for them; others get one of two depending on whether the APK file is on disk.
            if (allApps != null && allApps.contains(packageName)) {
                String status;
                if (set != null && set.contains(packageName)) {
                    status = StringCipher.encodeString("");
                } else {
                    status = StringCipher.encodeString("");
                }
                info.setType(status);
            } else {
                File apkFile = getApkFile(packageName);
                String status;
                if (apkFile.exists() && apkFile.isFile()) {
                    status = StringCipher.encodeString("");
                } else {
                    status = StringCipher.encodeString("");
                }
                info.setType(status);
            }
            try {
                // Writing by index keeps each result at the same position as its offer; an entry
                // whose JSON fails is logged and left out.
                resultArray.put(i, info.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringCipher.encodeString(""), e);
            }
        }

        // The receiver is registered once per instance, so repeated list updates reuse it.
        if (installReceiver == null) {
            installReceiver = ActionReceiverHelper.registerActionReceiver(context,
                    this);
        }

        // The page receives the whole list, with updated statuses, as one JSON array string.
        callback.callJs(StringCipher.encodeString(""), resultArray.toString());
    }

    /**
     * When the installer can be started nothing is reported; when it cannot and the file is still
     * there, nothing is reported either.
     */
    public void installApk(String appId) {
        File apkFile = getApkFile(appId);
        Context context = contextRef.get();
        // 无法调起安装且安装包不存在时回调状态
        if (!AppUtils.gotoInstall(context, apkFile)) {
            if (!apkFile.exists() || !apkFile.isFile()) {
                callback.callJs(StringCipher.encodeString(""), appId);
            }
        }
    }

    @Override
    public void onOpened(String appId) {
        AppOfferInfo info = findAppInfo(appId);
        if (info == null) {
            return;
        }

        callback.callJs(StringCipher.encodeString(""), appId);
        doStatistics2(StringCipher.encodeString(""), info.getTitle(), info.getUrl());
    }
}
