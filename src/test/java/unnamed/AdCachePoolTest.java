/*
 * Checks the AdCachePool singleton. Of two filled loaders put under one position, get returns the
 * one with the higher eCPM, and evict removes the position. filled builds an AdLoader whose loadAd
 * does nothing and marks it filled, so no load runs.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    private static AdLoader filled(double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // The id is built from the eCPM, so the two loaders differ.
        item.setAdId("p" + ecpm);
        item.setEcpm(ecpm);
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "pos") {
            @Override
            protected void loadAd() {
            }
        };
        loader.setFilled();
        return loader;
    }

    @Test
    public void putKeepsTheLoaderAndTheDearestComesFirst() {
        AdCachePool pool = AdCachePool.getInstance();
        AdLoader cheap = filled(3);
        AdLoader dear = filled(9);
        // A key used only by this test, since the singleton pool persists across tests.
        pool.put("put-pos", cheap);
        pool.put("put-pos", dear);
        assertTrue(pool.contains("put-pos"));
        assertSame(dear, pool.get("put-pos"));
        pool.evict("put-pos");
        assertFalse(pool.contains("put-pos"));
    }
}
