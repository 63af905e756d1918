/*
 * Handles an action given as a JSON string. If a marker field equals a fixed expected value,
 * another field is parsed with fastjson into download info. The app is then launched if installed,
 * or opened through a market intent built from the package name, or downloaded. startDownload
 * either opens ConfirmDownloadActivity first or hands the URL straight to ZhikeDownloadHelper. A
 * false result means the action was not handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStatus;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

/**
 * 下载应用
 */
public class DownloadAppHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String url) {
        try {
            // The url parameter is parsed as JSON, not as a URL; malformed text throws into the
            // outer catch and returns false.
            JSONObject object = new JSONObject(url);
            String deepLink = object.optString(StringCipher.encodeString(""));
            // Only actions whose marker field holds the expected value are handled here; an empty
            // or different marker returns false.
            if (TextUtils.isEmpty(deepLink) || !deepLink.equals(StringCipher.encodeString(""))) {
                return false;
            }

            String downloadInfoJson = object.optString(StringCipher.encodeString(""));
            CommonAdDownloadInfo downloadInfo = JSON.parseObject(downloadInfoJson, CommonAdDownloadInfo.class);

            // When parsing yields null, nothing is launched, yet the method still returns true
            // because the marker already matched.
            if (downloadInfo != null) {
                if (AppUtils.isAppInstall(context, downloadInfo.getPackageName())) {
                    // 已安装直接启动
                    AppUtils.launchApp(context, downloadInfo.getPackageName());
                    // After launching, an install event for the package is reported to the
                    // download helper.
                    ZhikeDownloadHelper.getInstance(context).onInstallEvent(StringCipher.encodeString(""), downloadInfo.getPackageName());
                    return true;
                }

                if (downloadInfo.isJumpMarket()) {
                    // 跳转应用市场
                    try {
                        Uri uri = Uri.parse(StringCipher.encodeString("") + downloadInfo.getPackageName());
                        Intent market = new Intent(StringCipher.encodeString(""), uri);
                        // This flag is needed to start an activity from a context that may not be
                        // an Activity.
                        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(market);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the market intent cannot be started, e.g. no app handles it, the code
                        // falls back to the normal download path.
                        startDownload(context, downloadInfo);
                    }
                } else {
                    startDownload(context, downloadInfo);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 下载应用
     * @param context 上下文
     * @param downloadInfo 下载信息
     */
    private void startDownload(Context context, CommonAdDownloadInfo downloadInfo) {
        // The confirm page is used only when the file is not yet downloaded and isNeedNotify is
        // true; an already downloaded file, or isNeedNotify false, goes straight to the helper.
        if (!DownloadStatus.isDownloaded(downloadInfo.getDownloadUrl()) && downloadInfo.isNeedNotify()) {
            // While the same URL is already downloading, nothing happens at all, so no second
            // confirm page opens.
            if (!DownloadStatus.isDownloading(downloadInfo.getDownloadUrl())) {
                // 下载时跳转中间页
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole info object travels as an extra, so CommonAdDownloadInfo must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra(StringCipher.encodeString(""), downloadInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }
        } else {
            ZhikeDownloadHelper.getInstance(context).startDownload(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
        }
    }
}
