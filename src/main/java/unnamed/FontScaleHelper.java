/*
 * Lazily created singleton that maps the device font scale to one of three zoom steps and writes a
 * chosen scale into a Resources configuration. The device scale is read once, on the first call
 * through updateFontScale, and cached together with the derived zoom and its rounding to two
 * decimals.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

public class FontScaleHelper {

    /**
     * -1 means "not yet computed"; after the first read these values never change.
     */
    private float zoomScale = -1;
    private float systemFontScale = -1;
    private double roundedFontScale;

    private static class InstanceHolder {
        private static final FontScaleHelper INSTANCE = new FontScaleHelper();
    }

    public static FontScaleHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void onInit() {
    }

    private void updateFontScale(Resources resources) {
        if (systemFontScale == -1) {
            systemFontScale = resources.getConfiguration().fontScale;
            if (zoomScale == -1) {
                // Example buckets: a device scale of 1.0 gives 1, 1.1 gives 1.15, and 1.5 gives
                // 1.3.
                if (systemFontScale <= 1.04) {
                    zoomScale = 1f;
                } else if (systemFontScale <= 1.29) {
                    zoomScale = 1.15f;
                } else {
                    zoomScale = 1.3f;
                }

                // new BigDecimal(1.15f) is slightly below 1.15, and HALF_UP at two places turns it
                // back into 1.15.
                roundedFontScale = new BigDecimal(zoomScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    public Resources applyZoomScale(Resources resources) {
        updateFontScale(resources);
        return applyFontScale(resources, zoomScale);
    }

    public Resources applyFontScale(Resources resources, float scale) {
        // This runs before the configuration is changed, so on the first call the cached scale is
        // the one already in resources, not the scale being applied.
        updateFontScale(resources);
        // Changes the configuration object in place and pushes it back only when the value
        // differs.
        if (resources.getConfiguration().fontScale != scale) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public Resources resetFontScale(Resources resources) {
        return applyFontScale(resources, 1f);
    }

    public double getRoundedFontScale(Resources resources) {
        updateFontScale(resources);
        return roundedFontScale;
    }

    public void resetWebTextZoom(WebView webView, String url) {
        // Sets text zoom to a fixed 100 percent; url is not used.
        webView.getSettings().setTextZoom(100);
    }

    private FontScaleHelper() {
    }
}
