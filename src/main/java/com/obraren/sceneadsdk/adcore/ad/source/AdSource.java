package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An ad network: it builds the loader of each kind of ad it serves through its loader factory.
 * The networks register under the platform names that the positions' configs use.
 */
public abstract class AdSource {

    private static final Map<String, AdSource> SOURCES = new ConcurrentHashMap<>();

    public static void register(String platform, AdSource source) {
        SOURCES.put(platform, source);
    }

    /** The network of that platform name, or null for one that the app doesn't have. */
    public static AdSource forPlatform(String platform) {
        return platform == null ? null : SOURCES.get(platform);
    }

    /** The network's name as the app's loader factories read it. */
    public abstract String getSourceType();

    /** The network's loader of the config item's kind of ad, or null for a kind it lacks. */
    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                          IAdListener listener, AdWorkerParams params, String positionId);
}
