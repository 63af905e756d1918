/*
 * Persists ad configuration and show counters as fastjson strings in MMKV stores from
 * MmkvUtils.getMmkv. Position configs go in one store keyed by position id, the cache map goes in
 * its own store, and everything else goes in the cacheName store under fixed key constants. The
 * three show-count savers write on a background thread through ThreadUtils.runInBackground. The
 * other savers write on the caller's thread and silently drop any exception. A loader that throws
 * reports an ErrorStatBean holding the raw stored text to AdStatisticsReporter; the count loaders
 * then still return a usable object, while the config loaders return null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdTypeShowCountBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ErrorStatBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存：广告位配置、全局配置、广告源ID配置和各类展示次数
 */
public class AdConfigCache {

    /**
     * 广告配置缓存
     */
    private static final String positionConfigCacheName = StringCipher.encodeString("");
    /**
     * Store name for most entries below; saveGlobalConfig and loadGlobalConfig also use it as the
     * entry key inside that same store.
     */
    private static final String cacheName = StringCipher.encodeString("");
    /**
     * Despite its name, this key holds the legacy AdTypeShowCountBean; SourceShowCounts is kept
     * under sourceShowCountsValueKey instead.
     */
    private static final String sourceShowCountsKey = StringCipher.encodeString("");
    /**
     * Used both as the store name and as the single key within it by saveCacheMap and
     * loadCacheMap.
     */
    private static final String cacheMapName = StringCipher.encodeString("");
    private static final String adSourceIdConfigKey = StringCipher.encodeString("");
    private static final String highEcpmConfigKey = StringCipher.encodeString("");
    private static final String positionShowCountsKey = StringCipher.encodeString("");
    private static final String typeShowCountsKey = StringCipher.encodeString("");
    private static final String sourceShowCountsValueKey = StringCipher.encodeString("");

    /**
     * 保存广告位配置
     *
     * @param positionId 广告位id
     * @param config     配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        try {
            // Synchronous write on the caller's thread; a serialization or storage exception is
            // swallowed, leaving any earlier value for this id in place.
            MmkvUtils.getMmkv(positionConfigCacheName).encode(positionId, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }

    }

    /**
     * 获取广告位配置
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        // Declared before the try so the catch block can attach whatever raw text was read to the
        // error report.
        String oldVersionCacheConfig = null;
        try {
            oldVersionCacheConfig = MmkvUtils.getMmkv(positionConfigCacheName).decodeString(positionId, null);
            // No stored entry returns null without any report, unlike a parse failure.
            if (oldVersionCacheConfig == null) {
                return null;
            }
            PositionConfigBean config = JSON.parseObject(oldVersionCacheConfig, PositionConfigBean.class);
            if (config != null) {
                // Every non-null config this method returns carries setCache(true).
                config.setCache(true);
            }
            return config;
        } catch (Exception e) {
            // Unreadable JSON is reported with the position id and the raw text, then the method
            // falls through to return null.
            ErrorStatBean error = new ErrorStatBean();
            error.key = positionId;
            error.content = oldVersionCacheConfig;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }

        return null;

    }

    /**
     * 保存广告源每日展示次数
     */
    public static void saveSourceShowCounts(final SourceShowCounts counts) {
        // The counts object is serialized when the task runs, not when this method is called, so
        // changes made in between are included in what is written.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvUtils.getMmkv(cacheName).encode(sourceShowCountsValueKey, JSON.toJSONString(counts));
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 加载广告源每日展示次数
     */
    public static SourceShowCounts loadSourceShowCounts() {
        SourceShowCounts adSourceShowCount = null;
        String value = null;
        try {
            value = MmkvUtils.getMmkv(cacheName).decodeString(sourceShowCountsValueKey);
            adSourceShowCount = JSON.parseObject(value, SourceShowCounts.class);
        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }

        // Whether nothing was stored, parsing yielded null or reading threw, the caller gets a
        // fresh object stamped with the current time and an empty map, so this method never
        // returns null.
        if (adSourceShowCount == null) {
            adSourceShowCount = new SourceShowCounts();
            adSourceShowCount.creationTime = System.currentTimeMillis();
            adSourceShowCount.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        // Stored JSON that lacks the map field parses with a null map; it is replaced here while
        // the stored creationTime is kept.
        if (adSourceShowCount.todaySourceShowCounts == null) {
            adSourceShowCount.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        return adSourceShowCount;
    }

    /**
     * 加载广告位展示次数
     */
    @NonNull
    public static PositionShowCounts loadPositionShowCounts() {
        PositionShowCounts counts = null;
        String value = null;
        try {
            value = MmkvUtils.getMmkv(cacheName).decodeString(positionShowCountsKey);
            // Empty or missing text skips parsing, so counts stays null and is replaced below
            // without an error report.
            if (!TextUtils.isEmpty(value)) {
                counts = JSON.parseObject(value, PositionShowCounts.class);
            }

        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }

        // A missing, empty or unreadable entry yields a new object with the current time and an
        // empty map, which keeps the @NonNull contract.
        if (counts == null) {
            counts = new PositionShowCounts();
            counts.creationTime = System.currentTimeMillis();
            counts.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }

        if (counts.adPositionCurrentShowCounts == null) {
            counts.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }

        return counts;
    }

    /**
     * 保存广告位展示次数
     */
    public static void savePositionShowCounts(final PositionShowCounts counts) {
        // Written on a background thread and serialized when the task runs rather than at call
        // time.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvUtils.getMmkv(cacheName).encode(positionShowCountsKey, JSON.toJSONString(counts));
                } catch (Exception ignored) {
                }
            }
        });

    }

    /**
     * 保存全局策略配置
     */
    public static void saveGlobalConfig(GlobalConfigBean config) {
        // A null or empty configs collection returns early, so the previously stored global config
        // is left untouched.
        if (config == null || config.configs == null || config.configs.isEmpty()) {
            return;
        }
        try {
            // The store name doubles as the key here, and loadGlobalConfig reads the same pair.
            MmkvUtils.getMmkv(cacheName).encode(cacheName, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }

    }

    /**
     * 获取全局策略配置
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean adSourceStrategyConfig = null;
        String value = null;
        try {
            value = MmkvUtils.getMmkv(cacheName).decodeString(cacheName, null);
            adSourceStrategyConfig = JSON.parseObject(value, GlobalConfigBean.class);
        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }

        // Null when nothing could be parsed or reading failed; unlike the count loaders, there is
        // no fallback object.
        return adSourceStrategyConfig;
    }

    /**
     * The JSONField names, not the Java field names, are the keys in the stored JSON, so changing
     * a name attribute would stop existing entries from filling that field.
     */
    public static class SourceShowCounts {
        @JSONField(name = "todaySourcesShowCountMap") public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
        @JSONField(name = "creationTime") public long creationTime;
    }

    /**
     * 保存展示次数配置
     */
    public static void saveLegacyTypeShowCounts(AdTypeShowCountBean adTypeShowCount) {
        // A null bean returns early and keeps the stored value.
        if (adTypeShowCount == null) {
            return;
        }
        try {
            // Stored under sourceShowCountsKey, the same key that loadLegacyTypeShowCounts reads.
            MmkvUtils.getMmkv(cacheName).encode(sourceShowCountsKey, JSON.toJSONString(adTypeShowCount));
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取展示次数配置
     */
    public static AdTypeShowCountBean loadLegacyTypeShowCounts() {
        AdTypeShowCountBean adTypeShowCount = null;
        String value = null;
        try {
            value = MmkvUtils.getMmkv(cacheName).decodeString(sourceShowCountsKey, null);
            adTypeShowCount = JSON.parseObject(value, AdTypeShowCountBean.class);
        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }

        // Null on a missing entry or parse failure; no default object is built here.
        return adTypeShowCount;
    }

    /**
     * Show counts keyed by position string; the JSONField names fix the keys used in the stored
     * JSON.
     */
    public static class PositionShowCounts {
        @JSONField(name = "adPositionCurrentShowCountMap") public ConcurrentHashMap<String, Integer> adPositionCurrentShowCounts;
        @JSONField(name = "creationTime") public long creationTime;
    }

    /**
     * 保存广告类型展示次数
     */
    public static void saveTypeShowCounts(final TypeShowCounts adTypeShowCount) {
        // Background write with the same timing as the other count savers: the state at run time
        // is what gets stored.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvUtils.getMmkv(cacheName).encode(typeShowCountsKey, JSON.toJSONString(adTypeShowCount));
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 获取广告类型展示次数
     */
    public static TypeShowCounts loadTypeShowCounts() {
        TypeShowCounts adTypeShowCount = null;
        String value = null;
        try {
            value = MmkvUtils.getMmkv(cacheName).decodeString(typeShowCountsKey);
            adTypeShowCount = JSON.parseObject(value, TypeShowCounts.class);
        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }


        // A missing or unreadable entry yields a fresh object with the current time and all three
        // maps empty.
        if (adTypeShowCount == null) {
            adTypeShowCount = new TypeShowCounts();
            adTypeShowCount.creationTime = System.currentTimeMillis();
            adTypeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
            adTypeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
            adTypeShowCount.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }

        // Each map is checked on its own, because stored JSON missing one field still parses and
        // leaves that map null while keeping the others.
        if (adTypeShowCount.todayTypeShowCounts == null) {
            adTypeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (adTypeShowCount.totalTypeShowCounts == null) {
            adTypeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (adTypeShowCount.todayTypeShowCountsExcludeBingomobi == null) {
            adTypeShowCount.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return adTypeShowCount;

    }

    /**
     * Holds three Integer-keyed count maps and a creation time. The stored JSON uses the JSONField
     * names, so those annotation values must stay stable for saved data to load.
     */
    public static class TypeShowCounts {
        @JSONField(name = "todayTypeShowCountMap") public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "totalTypeShowCountMap") public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi") public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi;
        @JSONField(name = "creationTime") public long creationTime;
    }

    /**
     * Passes the input through EncryptedConfigParser.decrypt and stores the result, which
     * loadAdSourceIdConfigMap parses directly as a JSON array. Empty input, or any exception in
     * decrypt or the write, leaves the previous value in place.
     */
    public static void saveAdSourceIdConfig(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            return;
        }
        try {
            jsonValue = EncryptedConfigParser.decrypt(jsonValue);
            MmkvUtils.getMmkv(cacheName).encode(adSourceIdConfigKey, jsonValue);
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a map from the stored array keyed by upper-cased platform, so platform "abc" becomes
     * key "ABC". Entries with a null platform are skipped, and a later entry with the same key
     * replaces an earlier one.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigMap() {
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = new HashMap<>();
        try {
            String value = MmkvUtils.getMmkv(cacheName).decodeString(adSourceIdConfigKey);
            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(value, AdSourceIDConfig.class);
            // A missing list gives an empty map, so callers never receive null.
            if (adSourceIDConfigs == null) {
                return adSourceIDConfigMap;
            }

            for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigs) {
                if (adSourceIDConfig.platform != null) {
                    adSourceIDConfigMap.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                }
            }
        } catch (Exception ignored) {

        }

        // If an exception is thrown partway through the loop, the entries added before it are
        // still returned, with no error report.
        return adSourceIDConfigMap;
    }

    /**
     * Writes on the caller's thread with exceptions swallowed, like savePositionConfig.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        try {
            MmkvUtils.getMmkv(cacheName).encode(highEcpmConfigKey, JSON.toJSONString(config));
        } catch (Exception ignored) {

        }
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String value = null;
        HighEcpmPositionConfigBean config = null;
        try {
            value = MmkvUtils.getMmkv(cacheName).decodeString(highEcpmConfigKey, null);
            config = JSON.parseObject(value, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }
        // Null on a missing entry or a failure, the failure having been reported with the raw
        // text.
        return config;
    }

    public static void saveCacheMap(Map<String, String> cacheMap) {
        try {
            MmkvUtils.getMmkv(cacheMapName).encode(cacheMapName, JSON.toJSONString(cacheMap));
        } catch (Exception ignored) {
        }

    }

    public static Map<String, String> loadCacheMap() {
        String value = null;
        Map<String, String> cacheMap = null;
        try {
            value = MmkvUtils.getMmkv(cacheMapName).decodeString(cacheMapName, null);
            // The anonymous TypeReference subclass keeps the generic type at run time, so fastjson
            // builds a HashMap of String to String instead of a raw JSON object.
            cacheMap = JSON.parseObject(value, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            ErrorStatBean error = new ErrorStatBean();
            error.content = value;
            error.message = StringCipher.encodeString("");
            AdStatisticsReporter.reportObject(error);
        }

        // Null when nothing is stored or parsing failed.
        return cacheMap;
    }
}
