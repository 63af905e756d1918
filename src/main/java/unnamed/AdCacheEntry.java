package unnamed;

import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * A loaded ad in the pool: the dearest (highest eCPM) first; it expires a while after it came in.
 */
final class AdCacheEntry implements Comparable<AdCacheEntry> {

    /** How long a loaded ad stays good. */
    static final long TTL_MILLIS = TimeUnit.MINUTES.toMillis(30);

    final AdLoader loader;

    private final long createdAt = SystemClock.elapsedRealtime();

    private AdCacheEntry(AdLoader loader) {
        this.loader = loader;
    }

    static AdCacheEntry of(AdLoader loader) {
        return new AdCacheEntry(loader);
    }

    boolean isExpired() {
        return SystemClock.elapsedRealtime() - createdAt > TTL_MILLIS;
    }

    /** One entry per loader, the dearest first: an entry is found by its loader alone. */
    @Override
    public int compareTo(AdCacheEntry other) {
        if (loader == other.loader) {
            return 0;
        }
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        return byPrice != 0 ? byPrice
                : Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public String toString() {
        return loader.getPositionId() + "@" + loader.getEcpm();
    }
}
