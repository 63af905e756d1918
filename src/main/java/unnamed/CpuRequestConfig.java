package unnamed;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;

/**
 * A Baidu feed request of one channel: the channel's id (which BaiduCpuInfoLoader keeps as its
 * pageSize), the Baidu app id (the config's source), the items per page, the time-out and the
 * app's outer id of the user.
 */
public final class CpuRequestConfig {

    private final InfoParams infoParams;
    private final ContentConfig contentConfig;
    private final String channel;

    public CpuRequestConfig(InfoParams infoParams, ContentConfig contentConfig, String channel) {
        this.infoParams = infoParams;
        this.contentConfig = contentConfig;
        this.channel = channel;
    }

    /** The channel's id. */
    public int getPageSize() {
        return Integer.parseInt(channel);
    }

    public String getAppId() {
        return contentConfig.sourceId;
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    /** The items per page. */
    public int getPageCount() {
        return infoParams.getPageSize();
    }

    public int getRequestTimeoutMillis() {
        return infoParams.getRequestTimeout();
    }

    public CPUAdRequest getRequestParameter() {
        return new CPUAdRequest.Builder().setCustomUserId(OuterIdUtils.getOuterId()).build();
    }
}
