/*
 * Displays the loaded bitmap by setting it straight on the target, with no animation, whatever the
 * load source.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class BitmapImageDisplayer implements ImageDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageTarget target, LoadedFrom loadedFrom) {
        target.setImageBitmap(bitmap);
    }
}
