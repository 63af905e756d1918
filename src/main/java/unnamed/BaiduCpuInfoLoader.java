/*
 * Wraps the Baidu content-union NativeCPUManager to fetch a feed page by page and hand it to an
 * InfoNativeListener. The constructor checks the config and wires a callback that turns each
 * IBasicCPUData into a BaiduInfoData. loadNextPage then requests pages one after another, and the
 * callback either delivers the converted list or reports an error. pageIndex is shared by the
 * request and the error callback, which steps it back so a failed page is asked for again.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;
import com.obraren.content.baidu.R;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoNativeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流
 */
public final class BaiduCpuInfoLoader {

    private NativeCPUManager cpuManager;

    /**
     * Last page requested; starting at 0 means the first loadNextPage asks for page 1.
     */
    private int pageIndex = 0;

    private int pageSize;

    private InfoNativeListener listener;

    public BaiduCpuInfoLoader(Activity activity, CpuRequestConfig config, InfoNativeListener contentListener) {
        this.listener = contentListener;

        // Without a config, or further down without an app id, cpuManager stays null and
        // loadNextPage does nothing, though the listener is still stored.
        if (config == null) {
            return;
        }

        this.pageSize = config.getPageSize();

        final String baiduAppId = config.getAppId();
        if (TextUtils.isEmpty(baiduAppId)) {
            //没有配置appId
            if (contentListener != null) {
                contentListener.onLoadedContentError("\u8bf7\u5728\u540e\u53f0\u914d\u7f6e\u8d44\u6e90\u4f4d(\u767e\u5ea6appId)");
            }
            ContentLog.e("info_baidu", "\u8bf7\u5728\u540e\u53f0\u914d\u7f6e\u8d44\u6e90\u4f4d(\u767e\u5ea6appId)");
            return;
        }

        // 实例化内容联盟
        BaiduCpuAdListener adListener = new BaiduCpuAdListener() {

            @Override
            public void onAdLoaded(List<IBasicCPUData> adData) {
                // A null or empty result is dropped: the listener gets neither content nor an
                // error for that page.
                if (adData == null || adData.isEmpty()) {
                    return;
                }
                List<InfoData> datas = new ArrayList<>();
                for (IBasicCPUData cpuAdResponse : adData) {
                    BaiduInfoData baiduInfoData = new BaiduInfoData(cpuAdResponse);
                    baiduInfoData.setContentConfig(config.getContentConfig());
                    datas.add(baiduInfoData);
                }
                // Reads the field, not the constructor argument, so a listener set later through
                // setContentListener gets the result.
                if (listener != null) {
                    listener.onLoadedContent(String.valueOf(pageSize), datas);
                }
            }

            @Override
            public void onAdError(String errorMsg, int errorCode) {
                ContentLog.e("info_baidu", "\u8bf7\u6c42\u9519\u8bef\u65e0\u5185\u5bb9&\u5e7f\u544a" + errorCode + " : " + errorMsg);
                if (listener != null) {
                    // A DNS failure is replaced by the localized network-error string; any other
                    // message is passed on unchanged.
                    if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("java.net.UnknownHostException: Unable to resolve host")) {
                        listener.onLoadedContentError(OuterIdUtils.getAppContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        listener.onLoadedContentError(errorMsg);
                    }
                }
                // Undoes the increment in loadNextPage: if page 3 fails, pageIndex returns to 2
                // and the next call asks for page 3 again.
                pageIndex--;
            }
        };

        this.cpuManager = new NativeCPUManager(activity, baiduAppId, adListener);
        this.cpuManager.setPageSize(config.getPageCount());

        cpuManager.setRequestTimeoutMillis(config.getRequestTimeoutMillis());
        cpuManager.setRequestParameter(config.getRequestParameter());
    }

    public void setContentListener(InfoNativeListener contentListener) {
        this.listener = contentListener;
    }

    public void loadNextPage() {

        if (cpuManager == null) {
            return;
        }

        cpuManager.loadAd(++pageIndex, pageSize, true);
    }
}
