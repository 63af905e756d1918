/*
 * Package-private contract that keys every loader operation by a position id string, so a single
 * pool can serve many ad positions.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * The loader pool's own operations, by ad position.
 */
interface AdLoaderCache2 {

    void releaseLoader(String posId, AdLoader loader);

    AdLoader fetchLoader(String posId);

    void clearLoaders(String posId);

    AdLoader pollCachedLoader(String posId);

    boolean hasValidCache(String posId);

    void addNormalLoader(String posId, AdLoader loader);
}
