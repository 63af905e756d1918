package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringCipher;

/**
 * 广告加载器缓存
 */
interface AdLoaderCache {
    String TAG = StringCipher.encodeString("");

    /**
     * 添加缓存
     *
     * @param cacheKey 存储的key
     * @param loader   adLoader
     */
    void put(String cacheKey, AdLoader loader);

    /**
     * 是否含有该{@link AdLoader}的缓存
     *
     * @param cacheKey 存储的key
     * @return 是否含有缓存
     */
    boolean contains(String cacheKey);

    /**
     * 根据key获取缓存的{@link AdLoader}
     *
     * @param cacheKey 存储的key
     * @return {@link AdLoader}
     */
    AdLoader get(String cacheKey);

    /**
     * 根据key删除缓存内容
     *
     * @param cacheKey 存储的key
     * @return 被删除的对象
     */
    AdLoader remove(String cacheKey);

    /**
     * 根据key驱逐缓存内容
     *
     * @param cacheKey key
     */
    void evict(String cacheKey);

    /**
     * 替换key对应的缓存
     *
     * @param cacheKey key
     * @param loader   loader
     */
    void replace(String cacheKey, AdLoader loader);
}
