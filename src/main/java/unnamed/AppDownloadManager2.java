/*
 * Runs apk downloads through the system DownloadManager from a lazily created singleton and reacts
 * to two broadcast receivers it registers. download starts a new thread that enqueues the request
 * and, when a tag is given, records it in the id-to-tag map, the in-progress list and optionally
 * the install-after-download list. The download receiver resolves the finished file's path, opens
 * installation for it and drops the tag from the in-progress list. The package receiver launches a
 * recorded package and drops it from the install-after list. Once both lists are empty the
 * instance unregisters both receivers, clears its state and nulls the singleton, so the next
 * getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringCipher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 添加app下载管理类
 */
public class AppDownloadManager2 {

    /**
     * Application context, used to register and unregister both receivers, look up the download
     * service and show toasts.
     */
    private Context context;

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object.
     */
    private static volatile AppDownloadManager2 instance;

    private BroadcastReceiver packageReceiver;

    private BroadcastReceiver downloadReceiver;

    /**
     * Fetched lazily in startDownload; the download receiver queries through it, so it is only
     * usable after a download has been started.
     */
    private DownloadManager downloadManager;

    /**
     * 正在下载或安装列表
     */
    private List<String> downloadNames;

    /**
     * 下载后安装列表
     */
    private List<String> installAfterDownloadNames;

    /**
     * downloadId和name对应，用于接收到下载完成后，查出来做对应的处理
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;

    private AppDownloadManager2(Context context) {
        // 上下文转换为全局上下文，避免内存泄露
        this.context = context.getApplicationContext();
        // Synchronized lists and a concurrent map because startDownload runs on worker threads
        // while the receivers update the same collections.
        downloadNames = Collections.synchronizedList(new ArrayList<>());
        installAfterDownloadNames = Collections.synchronizedList(new ArrayList<>());
        downloadIdToName = new ConcurrentHashMap<>();
        // Receivers are registered during construction, so they are in place before any download
        // is enqueued.
        registerReceivers();
    }

    //安装时广播的注册
    private void registerReceivers(){
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringCipher.encodeString(""))) {
                    // The scheme-specific part is everything after the scheme's colon, e.g. data
                    // "x:com.example.app" gives "com.example.app".
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with installAfterDownload are launched; any other
                    // package is ignored and does not trigger a release check.
                    if (installAfterDownloadNames.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        installAfterDownloadNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringCipher.encodeString(""));
        packageFilter.addDataScheme(StringCipher.encodeString(""));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringCipher.encodeString(""))) {
                    long downloadId = intent.getLongExtra(StringCipher.encodeString(""), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    Cursor cursor = null;
                    String filePath = null;
                    query.setFilterById(downloadId);
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT > 23) {
                                String fileUri = cursor.getString(cursor.getColumnIndex(StringCipher.encodeString("")));
                                if (fileUri != null) {
                                    Uri uri = Uri.parse(fileUri);
                                    filePath = uri.getPath();
                                }
                            } else {
                                filePath = cursor.getString(cursor.getColumnIndex(StringCipher.encodeString("")));
                            }
                        }
                    } catch (Exception e) {
                        // A failed query leaves filePath null, so no install screen opens, but the
                        // bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when reading it throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (filePath != null) {
                        AppUtils.gotoInstall(AppDownloadManager2.this.context, new File(filePath));
                    }
                    // For an id enqueued without a tag this is null and nothing is removed from
                    // the list.
                    String packageName = downloadIdToName.get(downloadId);
                    downloadNames.remove(packageName);
                    // With only untagged downloads both lists stay empty, so any completion
                    // broadcast releases the instance.
                    releaseIfIdle();
                }
            }
        };

        context.registerReceiver(downloadReceiver, new IntentFilter(StringCipher.encodeString("")));
    }

    /**
     * 创建实例
     */
    public static AppDownloadManager2 getInstance(Context context){
        // Double-checked locking; once an instance exists, the context passed to later calls is
        // ignored.
        if(instance == null){
            synchronized (AppDownloadManager2.class){
                if(instance == null){
                    instance = new AppDownloadManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * 释放上下文，销毁广播
     */
    private void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        downloadNames.clear();
        installAfterDownloadNames.clear();
        downloadIdToName.clear();
        // Clearing the static reference makes the next getInstance re-register fresh receivers.
        instance = null;
    }

    /**
     * 如果空闲释放资源
     * 当 空闲状态的，将 instance 设置为 null（释放资源）
     */
    private void releaseIfIdle() {
        // A tag still waiting for its install keeps both receivers registered after its download
        // has finished.
        if (downloadNames.isEmpty() && installAfterDownloadNames.isEmpty()) {
            release();
        }
    }

    /**
     * 开始下载
     * @param name 名字
     * @param url 地址
     * @param tag 下载tag，在下载完成广播中使用, 包名
     * @param installAfterDownload 下载后安装
     */
    private void startDownload(final String name, String url, String tag, boolean installAfterDownload) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringCipher.encodeString(""));
        }

        try {
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            // A null name falls back to the current time in milliseconds as a string; the suffix
            // is then appended unless already present.
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            if (!fileName.endsWith(StringCipher.encodeString(""))) {
                fileName = fileName + StringCipher.encodeString("");
            }
            request.setDestinationInExternalPublicDir(IConstants.Path.DOWNLOAD_DIR, fileName);
            request.setDescription((name == null ? "" : name) + StringCipher.encodeString(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringCipher.encodeString(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id is what the completion broadcast later carries, letting the receiver
            // map it back to the tag.
            long downloadId = downloadManager.enqueue(request);
            // A null or empty tag still downloads, but nothing is tracked for it.
            if (!TextUtils.isEmpty(tag)) {
                downloadIdToName.put(downloadId, tag);
                downloadNames.add(tag);
                if (installAfterDownload) {
                    installAfterDownloadNames.add(tag);
                }
            }
        } catch (final Exception e) {
            // 弹出提示框
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    // Posted to the main looper because this code runs on a worker thread; with a
                    // null name the text begins with "null".
                    ToastUtils.makeText(context, name + StringCipher.encodeString(""), 0).show();
                }
            });
        }
    }

    /**
     * 释放资源并置空 instance
     */
    public static void destroy() {
        // Does nothing when no instance exists or it has already released itself.
        if (instance != null) {
            instance.release();
        }
    }

    /**
     * 新建一个线程，下载apk
     * 下载完成后，DownloadManager 会发一个广播
     * @param name 名字
     * @param url 地址
     * @param tag 下载tag，在下载完成广播中使用, 包名
     * @param installAfterDownload 下载后安装
     */
    public void download(final String name, final String url, final String tag, final boolean installAfterDownload) {
        // Each call starts its own thread, so several enqueues can run at once against the shared
        // collections.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(name, url, tag, installAfterDownload);
            }
        }).start();
    }

}
