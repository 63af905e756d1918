/*
 * Builds the ad loader for one ad source and one position. The source's type string picks the ad
 * network, and the position config's numeric ad type picks the loader class. Every loader is built
 * from the same six arguments, passed through unchanged. Any combination with no matching branch
 * gives back null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory2 {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String posId) {

        // A null source gets a type that matches no case, so the method returns null instead of
        // throwing.
        String type = source != null ? source.getSourceType() : "";
        // -1 marks a missing config and matches no branch. Ad types outside 1, 2, 4, 5, 8, 9 and
        // 12 also fall through; for example, adType 3 leaves loader null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        AdLoader loader = null;

        // Only the bingomobi source is handled; the loader depends on the configured ad type
        switch (type) {

            case "bingomobi":
                if (adType == 1) {
                    loader = new BingomobiLoaderType1(context, source, positionConfig, adListener, params, posId);

                } else if (adType == 2) {
                    loader = new BingomobiLoaderType2(context, source, positionConfig, adListener, params, posId);

                } else if (adType == 4) {
                    loader = new BingomobiLoaderType4(context, source, positionConfig, adListener, params, posId);

                } else if (adType == 5) {
                    loader = new BingomobiLoaderType5(context, source, positionConfig, adListener, params, posId);
                } else if (adType == 8) {
                    loader = new BingomobiLoaderType8(context, source, positionConfig, adListener, params, posId);
                } else if (adType == 9) {
                    loader = new BingomobiLoaderType9(context, source, positionConfig, adListener, params, posId);
                } else if (adType == 12) {
                    loader = new BingomobiLoaderType12(context, source, positionConfig, adListener, params, posId);
                }
                break;
        }

        // Callers get null for any unsupported source or ad type and must check for it.
        return loader;
    }

}
