/*
 * Bitmap cache variant whose createReference wraps each bitmap in a WeakReference, so the
 * collector can reclaim unreferenced bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WeakBitmapCache extends BaseBitmapCache {

    @Override
    protected Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<Bitmap>(bitmap);
    }

}
