package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * A plugin that the ad core runs on each shown ad (the eCPM and revenue reckoners).
 */
public interface AdLoaderContract {

    /** Works on the shown ad's loader; the result, if any, goes to the callback. */
    void loadAd(AdLoader loader, AdCallback callback);

    void setCallback(AdCallback callback);

    /** Which plugin this is. */
    int getAdType();
}
