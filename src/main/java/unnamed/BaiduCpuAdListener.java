/*
 * Base adapter for the Baidu CPU content listener. Load and error callbacks are empty, so
 * subclasses override only what they need. The dislike and video-cache callbacks just write
 * developer logs under the info_baidu tag.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;

import java.util.List;

public abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {

    }

    @Override
    public void onAdError(String s, int i) {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {
        // The dislike reason string from the SDK is appended to the log text.
        ContentLog.developD("info_baidu", "不感兴趣:" + s);
    }

    @Override
    public void onVideoDownloadSuccess() {
        ContentLog.developD("info_baidu", "预留接口，视频物料缓存成功");
    }

    @Override
    public void onVideoDownloadFailed() {
        ContentLog.developD("info_baidu", "预留接口，视频物料缓存失败");
    }

    /**
     * 记录广告下载状态
     */
    public void logDownloadStatus(String creativeId) {
        ContentLog.developD("info_baidu", "广告下载状态");
    }
}
