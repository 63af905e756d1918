package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStatus;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads offered apps through the system's download manager (shown in the notifications when
 * the offer asks to tell the user) and keeps each address's download, so its state can be asked.
 */
public final class ZhikeDownloadHelper {

    private static volatile ZhikeDownloadHelper instance;

    private final Context context;

    private final Map<String, Long> downloads = new ConcurrentHashMap<>();

    private ZhikeDownloadHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ZhikeDownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadHelper.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Downloads the apk to the app's download folder, as the package's name; a downloaded one opens
     * the installer (one whose apk is gone is queued again), and one still pending, running or paused
     * isn't queued again.
     */
    public void startDownload(String url, String appName, String packageName, boolean notify) {
        if (DownloadStatus.isDownloaded(url)
                && AppUtils.gotoInstall(context, new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packageName + ".apk"))) {
            return;
        }
        if (DownloadStatus.isDownloading(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(appName)
                .setNotificationVisibility(notify ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, packageName + ".apk");
        downloads.put(url, downloadManager().enqueue(request));
    }

    /** An offered app's event (opened, installed) for the package. */
    public void onInstallEvent(String event, String packageName) {
        LogUtils.logd(LogUtils.AD_LOG_TAG, "offered app " + packageName + ": " + event);
    }

    /** The download manager's status of the address's download; -1 when it was never downloaded. */
    public static int statusOf(String url) {
        ZhikeDownloadHelper helper = instance;
        Long id = helper != null && url != null ? helper.downloads.get(url) : null;
        if (id == null) {
            return -1;
        }
        try (Cursor cursor = helper.downloadManager().query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        return -1;
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
