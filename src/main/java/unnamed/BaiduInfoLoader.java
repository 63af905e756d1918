/*
 * Loads Baidu information-feed content for one activity, either as paged native data per channel
 * or as a ready fragment. loadData keeps one BaiduCpuInfoLoader per channel in a lazily created
 * cache, so repeated calls on a channel reuse that loader and its paging. Both paths send the same
 * request statistic. onDestroy clears the cache and drops the activity reference.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentType;
import com.obraren.content.info.BaiduInfoFragment;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoNativeListener;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.Hashtable;
import java.util.Map;

/**
 * 百度资讯的加载
 */
public final class BaiduInfoLoader implements InfoLoader {

    private final ContentConfig contentConfig;

    private final InfoParams infoParams;

    private Activity activity;

    /**
     * Keyed by channel name; a Hashtable, so each get and put is synchronized. It stays null until
     * the first valid loadData and becomes null again after onDestroy.
     */
    private Map<String, BaiduCpuInfoLoader> loaderCache;

    public BaiduInfoLoader(Activity activity, InfoParams infoParams, ContentConfig adConfig) {
        this.activity = activity;
        this.contentConfig = adConfig;
        this.infoParams = infoParams;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public void loadData(String channel, InfoNativeListener listener) {
        // A null or empty channel is only logged; the listener is never called back.
        if (TextUtils.isEmpty(channel)) {
            ContentLog.e("info_baidu", "传入的百度频道异常");
            return;
        }

        BaiduCpuInfoLoader loader = null;
        if (loaderCache == null) {
            loaderCache = new Hashtable<>();
        } else {
            loader = loaderCache.get(channel);
        }

        if (loader == null) {
            CpuRequestConfig config = new CpuRequestConfig(infoParams, contentConfig, channel);
            loader = new BaiduCpuInfoLoader(activity, config, listener);
            loaderCache.put(channel, loader);
        }
        // Set again even on a cached loader, so results go to the latest caller's listener rather
        // than the one passed when the loader was created.
        loader.setContentListener(listener);

        // A second loadData on the same channel calls this on the same cached loader, so it
        // continues from that loader's state instead of a fresh one.
        loader.loadNextPage();

        ContentStatistics.newRequest("Hummer_info_request")
            .config(contentConfig)
            .request23();

    }

    @Override
    public Fragment loadFragment(String channel) {
        BaiduInfoFragment fragment = new BaiduInfoFragment();

        // The config and channel reach the fragment through its arguments, while InfoParams is
        // handed over directly by the setter.
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_extra_data", contentConfig);
        bundle.putString("intent_extra_channel",channel);
        fragment.setArguments(bundle);
        fragment.setInfoParams(infoParams);

        ContentStatistics.newRequest("Hummer_info_request")
            .config(contentConfig)
            .request23();

        // Lets the Baidu landing page show over the lock screen only when the params enable it.
        if (infoParams.isLsShowEnable()) {
            AppActivity.canLpShowWhenLocked(true);
        }

        return fragment;
    }

    @Override
    public void onDestroy() {
        if (loaderCache != null) {
            loaderCache.clear();
            loaderCache = null;
        }

        activity = null;
    }

}
