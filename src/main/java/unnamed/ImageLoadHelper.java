package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image from its address into a view (Glide). */
public final class ImageLoadHelper {

    private ImageLoadHelper() {
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
