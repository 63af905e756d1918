/*
 * Tracks per-day ad revenue: each loaded ad's eCPM, or a configured fallback price when the loader
 * reports zero, is added to a daily running total kept in MMKV as JSON. Fallback prices come from
 * a remote ad config response and are indexed two ways, by source and position id and by position
 * type. A failed request falls back to the last response saved in storage. loadAd feeds
 * resolvePrice, whose callback runs recordEcpm under a write lock; recordEcpm resets the totals
 * when the cached date is not today, derives ARPU from the total and may report it to the
 * AdCallback. A single instance is shared through getInstance, and its constructor restores the
 * saved totals.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.controller.AdController;
import com.obraren.sceneadsdk.adcore.ad.data.AdConfigResponse;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.utils.DateUtils;
import com.obraren.sceneadsdk.base.utils.MmkvStore;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告ecpm缓存：value-》json
 * {currentAdShowCount: 1, accumulativeEcpm: xxx, accumulativeARPU: xxx, cacheDayARPU: xxx }
 */
public class AdRevenueCache implements AdLoaderContract {

    private static final String TAG = StringCipher.encodeString("");
    private static final String spareKey = StringCipher.encodeString("");
    private static final String lastDateKey = StringCipher.encodeString("");
    private static final String cacheKey = StringCipher.encodeString("");
    private static final String storageKey = StringCipher.encodeString("");

    /**
     * Prices per ad source, each mapping a position id to a decimal price string; filled by
     * applyData and searched first in findPrice.
     */
    private final Map<String, Map<String, String>> sourcePrices = new HashMap<>();
    /**
     * Fallback prices by position type, consulted only when no source and position id match
     * exists.
     */
    private final Map<Integer, String> typePrices = new HashMap<>();

    /**
     * Guards the running totals in recordEcpm; the price maps are read and written without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Millis of the last counted price sync; -1 means none yet, which disables the daily refresh
     * check in findPrice, and fetchPrices sets it to 0 or the current time.
     */
    private long lastSyncTime = -1;
    /**
     * Formats the dates compared by isToday and isFirstOfDay and stored as cacheDate; every use is
     * inside recordEcpm's write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringCipher.encodeString(""), Locale.getDefault());

    private final MMKV storage = MmkvStore.getMmkv(StringCipher.encodeString(""));

    /**
     * Ads counted today; restored by assembleCache and reset with the totals when the cached date
     * is not today.
     */
    private int showCount = 0;

    /**
     * Sum of today's prices; assembleCache makes both totals non-null after construction.
     */
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;
    /**
     * Formatted date of the last recorded ad; any value other than today's date makes recordEcpm
     * reset the totals.
     */
    private String cacheDate;

    /**
     * Starts an async fetch with no callback, so the caller cannot tell when the maps are filled.
     */
    public void refreshPrices() {
        fetchPrices(null);
    }

    /**
     * Last ARPU computed by recordEcpm, or the restored or zero value before any record.
     */
    public BigDecimal getArpu() {
        return accumulatedArpu;
    }

    @Override
    public void setCallback(AdCallback callback) {

    }

    /**
     * A null loader is ignored; otherwise its position type, source type, position id and eCPM are
     * priced and recorded, possibly later on a fetch callback.
     */
    @Override
    public void loadAd(AdLoader loader, AdCallback callback) {
        if (loader == null) {
            return;
        }

        int positionType = loader.getPositionType();
        String type = loader.getSource().getSourceType();
        String positionId = loader.getPositionId();
        double ecpm = loader.getEcpm();

        accumulateEcpm(positionType, type, positionId, ecpm, callback);
    }

    @Override
    public int getAdType() {
        return 10;
    }

    /**
     * When both maps are empty this starts a fetch and returns null even if that fetch later
     * succeeds, so callers must look up again.
     */
    public BigDecimal getPrice(int positionType, String source, String positionId) {
        return findPrice(positionType, source, positionId, true);
    }

    private BigDecimal findPrice(int positionType, String source, String positionId, boolean refresh) {
        // Only when refresh is requested and nothing is loaded: start a fetch and return null at
        // once instead of searching empty maps.
        if (refresh && sourcePrices.isEmpty() && typePrices.isEmpty()) {
            refreshPrices();
            return null;
        }

        // Refreshes when the last sync was on an earlier day and the clock reads hour >= 12 and
        // minute >= 12; e.g. 13:30 passes but 13:05 fails because its minute is below 12. The
        // lookups below still use the current maps, since the fetch is async.
        if (lastSyncTime != -1 && !DateUtils.isSameDay(lastSyncTime, System.currentTimeMillis())
                && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
            refreshPrices();
        }

        // An exact match by source, then position id, wins over the position-type fallback.
        if (!sourcePrices.isEmpty() && sourcePrices.containsKey(source)) {
            Map<String, String> stringStringMap = sourcePrices.get(source);
            if (stringStringMap != null) {
                String price = stringStringMap.get(positionId);
                if (price != null) {
                    // A price string that is not numeric makes the BigDecimal constructor throw
                    // NumberFormatException.
                    return new BigDecimal(price);
                }
            }
        }

        if (!typePrices.isEmpty() && typePrices.containsKey(positionType)) {
            String price = typePrices.get(positionType);
            if (price != null) {
                return new BigDecimal(price);
            }
        }

        return null;
    }

    /**
     * The holder defers creating the instance, and the constructor's storage read, until the first
     * getInstance call; JVM class initialization runs it once.
     */
    private static class SingletonHolder {
        private static final AdRevenueCache INSTANCE = new AdRevenueCache();
    }

    public static AdRevenueCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * When nothing is stored or parsing yields null, both totals start at zero and cacheDate stays
     * null, so the first record resets the count anyway.
     */
    private void assembleCache() {
        String stringState = storage.getString(StringCipher.encodeString(""), null);
        if (!TextUtils.isEmpty(stringState)) {
            CacheState cacheState = JSON.parseObject(stringState, CacheState.class);
            if (cacheState != null) {
                showCount = cacheState.currentAdShowCount;
                accumulatedEcpm = new BigDecimal(cacheState.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(cacheState.accumulativeArpu);
                cacheDate = cacheState.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    /**
     * Requests the ad config; a success is applied and also saved so later failures can reuse it,
     * a failure applies the saved copy. The callback, if any, gets onSuccess(200) after applying
     * or onFail when there is nothing to apply.
     */
    private void fetchPrices(GameCallback<Integer> callback) {
        AdController.getInstance(SceneAdSdk.getApplication()).requestAdData(new GameCallback<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse adConfigResponse) {
                applyData(adConfigResponse);

                storage.putString(StringCipher.encodeString(""), JSON.toJSONString(adConfigResponse));
                // Set to 0 first and to the current time only at or past the hour >= 12, minute >=
                // 12 mark; 0 differs from -1, so findPrice's daily check is armed either way.
                lastSyncTime = 0;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                        && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                    lastSyncTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String s) {
                // Falls back to the response saved by an earlier success; empty or unparseable
                // storage reports failure to the callback.
                String string = storage.getString(StringCipher.encodeString(""), null);
                if (TextUtils.isEmpty(string)) {
                    applyData(null);
                    return;
                }

                AdConfigResponse config = JSON.parseObject(string, AdConfigResponse.class);
                if (config == null) {
                    applyData(null);
                    return;
                }

                applyData(config);
            }

            private void applyData(AdConfigResponse adConfigResponse) {
                if (adConfigResponse == null) {
                    if (callback != null) {
                        callback.onFail(StringCipher.encodeString(""));
                    }
                    return;
                }

                if (adConfigResponse.priceItems != null) {
                    // Iterates a ConcurrentSkipListSet copy, so items go in sorted order and items
                    // that compare equal collapse to one; the element type must be comparable.
                    for (AdConfigResponse.PriceItem value : new ConcurrentSkipListSet<>(adConfigResponse.priceItems)) {
                        if (value == null) {
                            continue;
                        }
                        String source = value.sourceKey;
                        if (source == null) {
                            continue;
                        }

                        Map<String, String> sources;
                        // Whichever branch runs, the put after it stores this item's price, so a
                        // later item with the same source and priceType replaces an earlier one.
                        if (sourcePrices.containsKey(source)) {
                            sources = sourcePrices.get(source);
                            if (sources == null) {
                                sources = new HashMap<>();
                                sourcePrices.put(source, sources);
                            }

                            if (!sources.containsKey(value.priceType)) {
                                sources.put(value.priceType, value.price);
                            }
                        } else {
                            sources = new HashMap<>();
                            sourcePrices.put(source, sources);
                        }
                        sources.put(value.priceType, value.price);
                    }
                }

                if (adConfigResponse.typePrices != null) {
                    // Unlike source prices, a type already present keeps its first price,
                    // including a price from an earlier fetch.
                    for (AdConfigResponse.TypePrice value : new ConcurrentSkipListSet<>(adConfigResponse.typePrices)) {
                        if (!typePrices.containsKey(value.type)) {
                            typePrices.put(value.type, value.price);
                        }
                    }
                }

                if (callback != null) {
                    callback.onSuccess(200);
                }
            }
        });
    }

    /**
     * Returns true when no date is stored (storing today's) or when the stored date equals
     * today's; only the empty case writes the stored date.
     */
    private boolean isFirstOfDay() {
        String last = storage.getString(lastDateKey, null);
        if (TextUtils.isEmpty(last)) {
            storage.putString(lastDateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }

        return last.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * A null or empty date counts as not today.
     */
    private boolean isToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }

        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Prices the ad, then records it with that price; the recording may run later on the fetch
     * callback.
     */
    private void accumulateEcpm(int positionType, String source, String positionId, double ecpm, AdCallback callback) {
        resolvePrice(positionType, source, positionId, ecpm, price -> recordEcpm(positionId, callback, price));
    }

    private void recordEcpm(String positionId, AdCallback callback, BigDecimal price) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringCipher.encodeString("") + positionId);
            LogUtils.logd(TAG, StringCipher.encodeString("") + price);

            // A new day, or no cached date, zeroes the count and totals before this ad is added.
            if (!isToday(cacheDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }

            LogUtils.logd(TAG, StringCipher.encodeString("") + showCount);
            LogUtils.logd(TAG, StringCipher.encodeString("") + accumulatedEcpm.toString());
            LogUtils.logd(TAG, StringCipher.encodeString("") + accumulatedArpu.toString());

            showCount += 1;
            accumulatedEcpm = accumulatedEcpm.add(price);

            LogUtils.logd(TAG, StringCipher.encodeString("") + showCount);
            LogUtils.logd(TAG, StringCipher.encodeString("") + accumulatedEcpm.toString());

            // ARPU = total * 100 / 1000 at 3 decimals rounded away from zero; e.g. a total of
            // 1.2345 gives 123.45 / 1000 = 0.12345, rounded up to 0.124.
            BigDecimal nowArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringCipher.encodeString("") + nowArpu.toString());

            // The callback gets the new ARPU only when isFirstOfDay holds and the value differs
            // from the previous one; an unchanged value, such as after a zero-price ad, is not
            // reported.
            if (isFirstOfDay()) {
                LogUtils.logd(TAG, StringCipher.encodeString(""));
                if (nowArpu.compareTo(accumulatedArpu) != 0) {
                    LogUtils.logd(TAG, StringCipher.encodeString(""));
                    if (callback != null) {
                        callback.onResult(nowArpu.toString());
                    }
                }
            } else {
                LogUtils.logd(TAG, StringCipher.encodeString(""));
            }

            LogUtils.logd(TAG, StringCipher.encodeString(""));

            // Saved whether or not the callback fired, so the next comparison is against this
            // value; the JSON written here is what later restores use.
            accumulatedArpu = nowArpu;
            cacheDate = dateFormat.format(System.currentTimeMillis());
            String cache = CacheState.serialize(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString(), cacheDate);

            storage.putString(cacheKey, cache);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * JSON shape of the persisted totals; the JSONField names fix the stored keys, so renaming
     * them would stop earlier saved data from restoring.
     */
    private static class CacheState {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String serialize(int showCount, String ecpm, String arpu, String cacheDayArpu) {
            CacheState cacheState = new CacheState();
            cacheState.currentAdShowCount = showCount;
            cacheState.accumulativeEcpm = ecpm;
            cacheState.accumulativeArpu = arpu;
            cacheState.cacheDayArpu = cacheDayArpu;

            return JSON.toJSONString(cacheState);
        }
    }

    /**
     * Receives the price used for an ad, either synchronously or from the fetch callback.
     */
    public interface PriceCallback {
        void onPrice(BigDecimal price);
    }

    /**
     * A nonzero eCPM is used as is. Zero means the loader gave no price: look one up without
     * starting a fetch, else fetch and look up again, and fall back to 0 when it is still missing
     * or the fetch fails, so every path here passes a non-null price.
     */
    public void resolvePrice(int positionType, String type, String positionId, double ecpm, PriceCallback priceCallback) {
        if (ecpm == 0) {
            BigDecimal price = findPrice(positionType, type, positionId, false);
            if (price != null) {
                priceCallback.onPrice(price);
                return;
            }

            fetchPrices(new GameCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    BigDecimal price = findPrice(positionType, type, positionId, false);
                    if (price != null) {
                        priceCallback.onPrice(price);
                        return;
                    }
                    priceCallback.onPrice(BigDecimal.valueOf(0));
                }

                @Override
                public void onFail(String s) {
                    priceCallback.onPrice(BigDecimal.valueOf(0));
                }
            });
            return;
        }

        priceCallback.onPrice(BigDecimal.valueOf(ecpm));
    }

    /**
     * Private, so getInstance is the only way in; persisted totals are loaded before any ad is
     * recorded.
     */
    private AdRevenueCache() {
        assembleCache();
    }
}
