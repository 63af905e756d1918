/*
 * Bundles the inputs for decoding one image: source URI, memory-cache key, extra key, the
 * imageAware target, both scale types, the downloader, an extra object and a sync flag. The image
 * scale type, extra and sync flag come from the passed configuration; the rest come from the
 * arguments. Decoding options are copied into a new BitmapFactory.Options rather than shared.
 * Every field is final and has only a getter, so a request is built once and afterwards only read.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

@SuppressWarnings("deprecation")
public class ImageLoadRequest {
    private final com.nostra13.universalimageloader.core.assist.u14ca imageAware;

    private final String extraKey;

    private final String cacheKey;

    private final String uri;

    private final ViewScaleType viewScaleType;

    private final ImageScaleType imageScaleType;

    private final ImageDownloader downloader;

    private final Object extra;

    private final boolean syncLoading;

    private final BitmapFactory.Options decodingOptions;

    public ImageLoadRequest(String uri, String memoryCacheKey, String extraKey, com.nostra13.universalimageloader.core.assist.u14ca imageAware, ViewScaleType viewScaleType, ImageDownloader downloader, com.nostra13.universalimageloader.core.u14ca configuration) {
        this.uri = uri;
        this.cacheKey = memoryCacheKey;
        this.extraKey = extraKey;
        this.imageAware = imageAware;
        this.imageScaleType = configuration.ឩ();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extra = configuration.ᒼ();
        this.syncLoading = configuration.ਤ();

        // A fresh Options object keeps changes made to this request's options from reaching the
        // configuration's own options.
        this.decodingOptions = new BitmapFactory.Options();
        copyOptions(configuration.ᣵ(), this.decodingOptions);

    }

    /**
     * The copy is shallow: inTempStorage and inBitmap still refer to the same array and bitmap as
     * the source.
     */
    private void copyOptions(BitmapFactory.Options options, BitmapFactory.Options newOptions) {
        newOptions.inDensity = options.inDensity;
        newOptions.inDither = options.inDither;
        newOptions.inInputShareable = options.inInputShareable;
        newOptions.inJustDecodeBounds = options.inJustDecodeBounds;
        newOptions.inPreferredConfig = options.inPreferredConfig;
        newOptions.inPurgeable = options.inPurgeable;
        newOptions.inSampleSize = options.inSampleSize;
        newOptions.inScaled = options.inScaled;
        newOptions.inScreenDensity = options.inScreenDensity;
        newOptions.inTargetDensity = options.inTargetDensity;
        newOptions.inTempStorage = options.inTempStorage;

        // Fields added in later API levels are copied only on those levels:
        // inPreferQualityOverSpeed from API 10 (GINGERBREAD_MR1), and inBitmap and inMutable from
        // API 11 (HONEYCOMB). Each of these copies lives in its own @TargetApi method.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            copyQualityOption(options, newOptions);
        }

        if (sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
            copyBitmapReuse(options, newOptions);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private void copyQualityOption(BitmapFactory.Options options, BitmapFactory.Options dest) {
        dest.inPreferQualityOverSpeed = options.inPreferQualityOverSpeed;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyBitmapReuse(BitmapFactory.Options options, BitmapFactory.Options dest) {
        dest.inBitmap = options.inBitmap;
        dest.inMutable = options.inMutable;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }

    public com.nostra13.universalimageloader.core.assist.u14ca getImageAware() {
        return imageAware;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    /**
     * Returns the request's own copy, not a new one, so a caller that sets inSampleSize or
     * inJustDecodeBounds changes it for every later reader of this request.
     */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public String getUri() {
        return uri;
    }

    public Object getExtra() {
        return extra;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
