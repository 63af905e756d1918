/*
 * Keeps one process-wide cache of ad loaders, grouped by position key into sorted sets inside a
 * concurrent map. Keys come in two forms: the ID as given, and the ID after a prefix built by
 * StringCipher.encodeString. put, contains, get, remove, evict and replace use the prefixed key.
 * addNormalLoader, fetchLoader, pollCachedLoader, hasValidCache, clearLoaders and releaseLoader
 * use the key as passed. Adding stores the loader's toCache form and renumbers the impression
 * order of the whole set. Polling first purges entries that have expired or already transferred to
 * a show, then returns the first remaining loader and leaves it in the set.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存池
 */
public class AdCachePool implements AdLoaderCache2, AdLoaderCache {
    /**
     * Used by addLoaderWithMode and findLoaderBySession: the position ID is the map key unchanged.
     */
    public static final int MODE_DIRECT = 0;
    /**
     * Makes the key the encoded prefix plus the position ID, so one ID can hold a second, separate
     * set.
     */
    public static final int MODE_PREFIXED = 1;
    private static final String LOG_TAG = StringCipher.encodeString("");
    /**
     * ConcurrentSkipListSet keeps entries sorted by AdCacheEntry's ordering and matches them by
     * comparison, not equals. So first() gives the loader to serve next, and
     * remove(AdCacheEntry.of(loader)) finds any entry that compares equal.
     */
    private final Map<String, ConcurrentSkipListSet<AdCacheEntry>> pools = new ConcurrentHashMap<>();

    /**
     * Private, so the only instance comes from getInstance.
     */
    private AdCachePool() {
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE once, on first call, under class-initialisation
     * locking.
     */
    public static AdCachePool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Drops entries that have expired or whose loader has already transferred to a show. The set's
     * iterator is weakly consistent, so removing inside the loop throws no
     * ConcurrentModificationException. A null set is ignored.
     */
    private void removeExpired(ConcurrentSkipListSet<AdCacheEntry> entries) {
        if (entries == null) {
            return;
        }
        for (AdCacheEntry e : entries) {
            if (e.isExpired()) {
                entries.remove(e);
            } else if (e.loader.isHasTransferShow()) {
                entries.remove(e);
            }
        }
    }

    /**
     * True only when the key exists and its set still has entries after purging, so this check
     * also changes the pool.
     */
    private boolean hasValidLoaders(String posId) {
        if (posId == null) {
            return false;
        }
        if (pools.containsKey(posId)) {
            ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(posId);
            removeExpired(entries);
            return entries != null && !entries.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Empties the set in place but keeps the key, so later adds reuse the same set. An unknown key
     * only logs, and a null one does nothing.
     */
    private void clearEntries(String posId) {
        if (posId == null) {
            return;
        }
        if (posId.startsWith(StringCipher.encodeString(""))) {
            LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString(""));
        } else {
            LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString(""));
        }
        if (pools.containsKey(posId)) {
            ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(posId);
            if (entries != null) {
                entries.clear();
                if (SceneAdSdk.isDebug()) {
                    if (posId.startsWith(StringCipher.encodeString(""))) {
                        LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
                    } else {
                        LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
                    }
                }
            }
        }
    }

    /**
     * Removes the entry that compares equal to a fresh AdCacheEntry wrapping the loader. The
     * removal is logged only when something matched, and the remaining set is dumped when
     * SceneAdSdk reports debug.
     */
    private void removeLoaderFromPool(String posId, AdLoader loader) {
        if (posId == null) {
            return;
        }
        if (pools.containsKey(posId)) {
            ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(posId);
            if (!entries.isEmpty()) {
                boolean removed = entries.remove(AdCacheEntry.of(loader));
                if (removed) {
                    if (posId.startsWith(StringCipher.encodeString(""))) {
                        LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                    }
                }
                if (SceneAdSdk.isDebug()) {
                    if (posId.startsWith(StringCipher.encodeString(""))) {
                        LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
                    } else {
                        LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
                    }
                }
            }

        }
    }

    /**
     * Loaders that don't support caching are skipped. Otherwise the loader is tagged from its
     * target worker. It gets setVADPosIdRequest when that worker is in VAD pos ID fill-cache mode
     * or is a VAD pos ID host request, and otherwise setHighEcpmPoolCache when the worker fills
     * the high-eCPM pool.
     */
    private void addLoaderToPool(String posId, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (posId.startsWith(StringCipher.encodeString(""))) {
                    LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                }
            }
            return;
        }

        final AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            if (targetWorker.isFillVAdPosIdCacheMode()
                    || targetWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (targetWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }
        // The entry wraps whatever toCache returns, and that object is what later polls hand out.
        AdLoader cacheLoader = loader.toCache();
        ConcurrentSkipListSet<AdCacheEntry> entries;
        // A key present with a null value gets a fresh set, which the put below stores.
        if (pools.containsKey(posId)) {
            entries = pools.get(posId);
            if (entries == null) {
                entries = new ConcurrentSkipListSet<>();
            }
        } else {
            entries = new ConcurrentSkipListSet<>();
            // New keys are registered at once, so the later put just stores the same set again.
            pools.put(posId, entries);
        }
        // Adding matches by comparison, so an entry that compares equal to one already present is
        // not added a second time.
        entries.add(AdCacheEntry.of(cacheLoader));

        // 为集合中的所有加载器重新分配展示顺序
        assignImpressionOrder(entries, targetWorker != null
                && targetWorker.isNormalMode()
                && loader.getSucceedLoader() != null
                ? 1 : 0);

        if (SceneAdSdk.isDebug()) {
            if (posId.startsWith(StringCipher.encodeString(""))) {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + cacheLoader.getPositionId());
            } else {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + cacheLoader.getPositionId());
            }
        }
        // Needed for the case where a null-valued key got a fresh set above.
        pools.put(posId, entries);
        if (SceneAdSdk.isDebug()) {
            if (posId.startsWith(StringCipher.encodeString(""))) {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
            } else {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
            }
        }
    }

    /**
     * Polling through this path adds a cache quote on the returned loader.
     */
    private AdLoader obtainLoader(String posId) {
        return pollLoader(posId, false);
    }

    /**
     * 为集合中的广告源分配展示顺序
     *
     * @param entries   广告缓存池中保存该代码位下所有广告源的集合
     * @param startFrom 分配展示顺序的起始数值
     */
    private void assignImpressionOrder(ConcurrentSkipListSet<AdCacheEntry> entries, int startFrom) {
        // Orders follow the set's sort order, one per entry: start 1 with three entries gives 1,
        // 2, 3. addLoaderToPool passes 1 only when the target worker is in normal mode and the
        // loader has a succeed loader, else 0.
        if (entries == null) {
            return;
        }
        for (AdCacheEntry e : entries) {
            e.loader.setImpressionOrder(startFrom++);
        }
    }

    /**
     * 尝试从缓存池中检索一个广告加载器
     *
     * @param posId    广告位置识别ID
     * @param noQuoted 是否无须累计引用次数, 如果为true则跳过引用累加
     */
    private AdLoader pollLoader(String posId, boolean noQuoted) {
        // An unknown key, a null set or an empty set all yield null.
        if (!pools.containsKey(posId)) {
            return null;
        }
        ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(posId);
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        // Purged first so that first() below sees only live entries.
        removeExpired(entries);
        if (entries.isEmpty()) {
            return null;
        }

        // Takes the first entry in sort order without removing it, so later polls can return the
        // same loader until it expires, transfers to a show or is released.
        AdCacheEntry entry = entries.first();
        AdLoader loader = entry.loader;

        // Re-checks expiry and transfer state in case they changed after the purge. A stale head
        // is removed and the poll is retried through obtainLoader.
        if (entry.isExpired()) {
            if (SceneAdSdk.isDebug()) {
                if (posId.startsWith(StringCipher.encodeString(""))) {
                    LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                }
            }
            entries.remove(entry);
            return obtainLoader(posId);
        }
        if (loader.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
                if (posId.startsWith(StringCipher.encodeString(""))) {
                    LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
                }
            }
            entries.remove(entry);
            return obtainLoader(posId);
        }
        if (SceneAdSdk.isDebug()) {
            if (posId.startsWith(StringCipher.encodeString(""))) {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
            } else {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + loader.getPositionId());
            }
        }
        if (SceneAdSdk.isDebug()) {
            if (posId.startsWith(StringCipher.encodeString(""))) {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
            } else {
                LogUtils.logi(LOG_TAG, StringCipher.encodeString("") + posId + StringCipher.encodeString("") + entries.toString());
            }
        }
        // When noQuoted is true the quote count is skipped. pollCachedLoader and remove pass true,
        // while fetchLoader and get go through obtainLoader with false.
        if (!noQuoted) {
            loader.addCacheQuoteCount();
        }
        // Resets the returned loader's pool-cache placement eCPM to -1.
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1d);
        return loader;
    }

    /**
     * Removes only under the key as given, so a loader stored under a prefixed key needs the
     * prefixed key here.
     */
    @Override
    public void releaseLoader(String posId, AdLoader loader) {
        // 从缓存池中移除
        removeLoaderFromPool(posId, loader);
    }

    /**
     * 根据模式向广告缓存池添加相应的加载器
     *
     * @param posId  广告位置识别ID
     * @param mode   决定ID前缀的标识
     * @param loader 广告加载器
     */
    public void addLoaderWithMode(String posId, int mode, AdLoader loader) {
        // Only MODE_PREFIXED goes to the prefixed key. MODE_DIRECT and every other value add under
        // the plain key.
        switch (mode) {
            case MODE_PREFIXED:
                replace(posId, loader);
                break;
            case MODE_DIRECT:
            default:
                addNormalLoader(posId, loader);
        }
    }

    @Override
    public AdLoader fetchLoader(String posId) {
        return obtainLoader(posId);
    }

    @Override
    public void put(String posId, AdLoader loader) {
        // The prefixed key is the encoded prefix plus the position ID, the same form that replace,
        // contains, get, remove and evict use.
        String tempPosId = StringCipher.encodeString("");
        tempPosId += posId;
        addLoaderToPool(tempPosId, loader);
    }

    /**
     * @return 获取广告池缓存中使用前缀ID缓存的广告加载器数据
     */
    public String dumpPrefixedEntries() {
        // Lists each prefixed key with its set, each block followed by a blank line. Keys with a
        // null set are left out.
        StringBuffer sb = new StringBuffer(StringCipher.encodeString(""));
        final Set<String> keySet = pools.keySet();
        for (String key : keySet) {
            if (key.startsWith(StringCipher.encodeString(""))) {
                ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(key);
                if (entries != null) {
                    sb.append(key);
                    sb.append(StringCipher.encodeString(""));
                    sb.append(entries.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Checks the prefixed key and, as a side effect, purges stale entries there.
     */
    @Override
    public boolean contains(String posId) {
        String tempPosId = StringCipher.encodeString("");
        tempPosId += posId;
        return hasValidLoaders(tempPosId);
    }

    @Override
    public void clearLoaders(String posId) {
        clearEntries(posId);
    }

    @Override
    public AdLoader get(String posId) {
        String tempPosId = StringCipher.encodeString("");
        tempPosId += posId;
        return obtainLoader(tempPosId);
    }

    /**
     * Searches without changing the set. Expired, null and transferred loaders are skipped, and
     * the first loader in sort order whose session ID equals sessionId is returned. A null
     * sessionId returns null at once.
     */
    public AdLoader findLoaderBySession(String posId, String sessionId, int threeMode) {
        if (sessionId == null) {
            return null;
        }
        String posIdTemp = posId;
        // Any mode other than MODE_PREFIXED searches the plain key.
        if (threeMode == MODE_PREFIXED) {
            posIdTemp = StringCipher.encodeString("") + posId;
        }

        // 获取缓存ID对应的广告加载器
        if (!pools.containsKey(posIdTemp)) {
            return null;
        }
        ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(posIdTemp);
        if (entries == null) {
            return null;
        }

        for (AdCacheEntry e : entries) {
            // 跳过过期加载器
            if (e.isExpired()) {
                continue;
            }
            // 跳过为空的加载器
            AdLoader loader = e.loader;
            if (loader == null) {
                continue;
            }
            // 跳过已转移展示的加载器
            if (loader.isHasTransferShow()) {
                continue;
            }

            // 比较会话ID
            if (sessionId.equals(loader.getSessionId())) {
                return loader;
            }
        }
        return null;
    }

    @Override
    public AdLoader pollCachedLoader(String posId) {
        // Uses the plain key and adds no quote count.
        return pollLoader(posId, true);
    }

    @Override
    public AdLoader remove(String posId) {
        // Returns the head loader of the prefixed set, leaves it stored and adds no quote count.
        String tempPosId = StringCipher.encodeString("");
        tempPosId += posId;
        return pollLoader(tempPosId, true);
    }

    /**
     * @return 获取广告池缓存中使用代码位ID的广告加载器数据
     */
    public String dumpEntries() {
        // The counterpart of dumpPrefixedEntries: it skips prefixed keys and lists the rest in the
        // same format.
        StringBuffer sb = new StringBuffer(StringCipher.encodeString(""));
        final Set<String> keySet = pools.keySet();
        for (String key : keySet) {
            if (key.startsWith(StringCipher.encodeString(""))) {
                continue;
            }
            ConcurrentSkipListSet<AdCacheEntry> entries = pools.get(key);
            if (entries != null) {
                sb.append(key);
                sb.append(StringCipher.encodeString(""));
                sb.append(entries.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public void evict(String posId) {
        // Empties the prefixed set, leaving the plain set for the same ID untouched.
        clearEntries(StringCipher.encodeString("") + posId);
    }

    @Override
    public boolean hasValidCache(String posId) {
        // Uses the plain key and purges stale entries, as contains does for the prefixed key.
        return hasValidLoaders(posId);
    }

    @Override
    public void addNormalLoader(String posId, AdLoader loader) {
        addLoaderToPool(posId, loader);
    }

    @Override
    public void replace(String posId, AdLoader loader) {
        // Adds to the prefixed set through addLoaderToPool, and the entries already there stay.
        addLoaderToPool(StringCipher.encodeString("") + posId, loader);
    }

    /**
     * The JVM loads this class only when getInstance first touches it.
     */
    private static class SingletonHolder {
        private static final AdCachePool INSTANCE = new AdCachePool();
    }
}
