/*
 * Singleton that queues APK downloads with the system DownloadManager, installs each finished file
 * and, on request, launches the app once its package is added. Two broadcast receivers registered
 * in the constructor drive this: one for download completion and one for package installs. Package
 * names are tracked in a download-id map, a pending list and an auto-install list. When both lists
 * are empty, the receivers are unregistered and the singleton is cleared, so the next getInstance
 * builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.stepaward.base.utils.AppInstallUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过 DownloadManager 下载 apk，下载完成后安装，需要时在安装完成后打开应用
 */
public class UpdateDownloader {
    /**
     * Holds the application context rather than the caller's, and the receivers are registered on
     * it.
     */
    private Context context;

    private static volatile UpdateDownloader instance;

    /**
     * Maps each DownloadManager id to the package name given for it, so a completion broadcast can
     * find which pending entry to drop.
     */
    private ConcurrentHashMap<Long, String> downloadNames;
    /**
     * Package names whose download is queued but has not yet completed.
     */
    private List<String> pendingNames;
    /**
     * Package names to launch once installed; an entry stays until the package-added broadcast for
     * it arrives.
     */
    private List<String> installNames;

    /**
     * Obtained on the first startDownload call and reused afterwards.
     */
    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    private UpdateDownloader(Context context) {
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        installNames = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<>();

        // The receivers are live from construction, before any download is queued.
        registerReceivers();
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // For a data URI such as package:com.example.app, the scheme-specific part is
                    // com.example.app.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with autoInstall are launched; installs of any other
                    // package are ignored.
                    if (installNames.contains(packageName)) {
                        AppInstallUtils.launchApp(context, packageName);
                        installNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // A missing id extra gives -1, which the query then filters on.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                //完成下载相关
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    String token = null;
                    try {
                        if (cursor.moveToFirst()) {
                            // The local URI column holds a file URI, and its path is what
                            // installApk receives.
                            String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            token = uri == null ? null : Uri.parse(uri).getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed whether or not reading it succeeded.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // No install is attempted when the row is missing or has no local file.
                    if (token != null) {
                        AppInstallUtils.installApk(token, UpdateDownloader.this.context);
                    }
                    // For a download queued without a package name, the lookup returns null and
                    // pendingNames.remove(null) removes nothing.
                    String name = downloadNames.get(downloadId);
                    pendingNames.remove(name);
                    // Checked after every completion, but a package still waiting in installNames
                    // keeps the receivers registered until it is added.
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is used, and
     * later context arguments are ignored until the instance is cleared.
     */
    public static UpdateDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateDownloader.class) {
                if (instance == null) {
                    instance = new UpdateDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs each download on a new thread so the caller returns at once; failures surface only as a
     * toast.
     */
    public void downloadInBackground(final String title, final String url, final String packageName, final boolean autoInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(title, url, packageName, autoInstall);
            }
        }).start();
    }

    private void unregisterAll() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        installNames.clear();
        downloadNames.clear();
        // Clearing the instance lets getInstance rebuild it and register the receivers again; a
        // reference a caller kept from before no longer has receivers.
        instance = null;
    }

    private void releaseIfIdle() {
        // Both lists must be empty, so a finished download that is still waiting to be installed
        // and launched keeps the receivers alive.
        if (pendingNames.isEmpty() && installNames.isEmpty()) {
            unregisterAll();
        }
    }

    private void startDownload(final String title, String url, String packageName, boolean autoInstall) {
        if (downloadManager == null)
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // A title of "Foo" saves as Foo.apk and "Foo.apk" stays unchanged; without a title,
            // the current time in milliseconds plus .apk is used.
            String saveName = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            if (!saveName.endsWith(".apk")) {
                saveName += ".apk";
            }
            request.setDestinationInExternalPublicDir(DownloadPaths.DOWNLOAD_DIR, saveName);
            // A null title leaves only the suffix as the description, not the word null.
            request.setDescription((title == null ? "" : title) + "新版本下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id comes back as EXTRA_DOWNLOAD_ID in the completion broadcast and
            // links it to the package name.
            long downloadId = downloadManager.enqueue(request);

            // Without a package name the file is still installed on completion, but it is not
            // tracked, so it never holds the receivers open.
            if (!TextUtils.isEmpty(packageName)) {
                //保存名字
                downloadNames.put(downloadId, packageName);
                //正在下载
                pendingNames.add(packageName);
                //自动安装
                if (autoInstall) {
                    installNames.add(packageName);
                }
            }
        } catch (Exception e) {
            //提示
            Handler mHander = new Handler(Looper.getMainLooper());
            // Any failure, such as an unparsable URL or a rejected request, is reported by a toast
            // posted to the main thread, because this code runs on the background thread.
            mHander.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context, title + "下载出错", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Static entry point for tearing everything down early; it does nothing if no instance exists.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterAll();
        }
    }
}
