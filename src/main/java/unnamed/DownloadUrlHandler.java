/*
 * Handles an ad link given as a JSON string. handle checks a jump-type field against an expected
 * value, parses an extension field into an AdPlanDto with fastjson, and then acts on its download
 * info. If the target package is installed, it launches the app and records an event. If the plan
 * asks for a market jump, it starts an intent built from encoded strings and the package name,
 * falling back to openDownloadOrConfirm if that throws. Otherwise it goes straight to
 * openDownloadOrConfirm, which either shows a confirm activity or starts the download through
 * AdDownloadManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.AdDownloadManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStateHelper;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

public class DownloadUrlHandler extends ActionHandler {


    /**
     * Shows the confirm screen only when the URL is not yet downloaded and the info asks for
     * notification, and does nothing if that URL is already downloading; in every other case,
     * including an already downloaded URL, it calls startDownload.
     */
    private void openDownloadOrConfirm(Context context, AdPlanDto adPlanDto) {

        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();


        if (!DownloadStateHelper.isDownloaded(downloadInfo.getDownloadUrl()) && downloadInfo.isNeedNotify()) {
            if (!DownloadStateHelper.isDownloading(downloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringCipher.encodeString(""), adPlanDto);
                // NEW_TASK is required when starting an activity from a Context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }
        } else {
            AdDownloadManager.getInstance(context).startDownload(adPlanDto);
        }
    }

    @Override
    public boolean handle(Context context, String adLink) {

        try {
            JSONObject jsonObject = new JSONObject(adLink);

            String jumpType = jsonObject.optString(StringCipher.encodeString(""));

            // A missing or different jump type returns false without touching the context.
            if (TextUtils.isEmpty(jumpType) || !jumpType.equals(StringCipher.encodeString(""))) {
                return false;
            }

            String ext = jsonObject.optString(StringCipher.encodeString(""));

            AdPlanDto adPlanDto = JSON.parseObject(ext, AdPlanDto.class);

            CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
            // With no download info nothing is launched, yet true is still returned because the
            // link type matched.
            if (downloadInfo != null) {
                // 判断是否有安装app
                if (AppUtils.isAppInstall(context, downloadInfo.getPackageName())) {
                    AppUtils.launchApp(context, downloadInfo.getPackageName());
                    AdDownloadManager.getInstance(context).recordEvent(StringCipher.encodeString(""), downloadInfo.getPackageName());
                } else if (downloadInfo.isJumpMarket()) {
                    try {
                        // 打开应用市场失败时回退到下载流程
                        Uri uri = Uri.parse(StringCipher.encodeString("") + downloadInfo.getPackageName());
                        Intent intent = new Intent(StringCipher.encodeString(""), uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        openDownloadOrConfirm(context, adPlanDto);
                    }
                } else {
                    openDownloadOrConfirm(context, adPlanDto);
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
