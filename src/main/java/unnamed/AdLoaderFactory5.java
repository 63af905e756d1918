/*
 * Chooses which ad loader to build for one ad source and position. The source type must equal a
 * fixed value from StringCipher, and the position's ad type, 1 to 9, then picks one of nine loader
 * classes. All nine get the same six constructor arguments. Any other source or type yields null,
 * so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.step_obraren.StringCipher;

public class AdLoaderFactory5 {

	/**
	 * 按广告类型创建加载器，来源不匹配时返回null
	 */
	public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
			IAdListener adListener, AdWorkerParams adWorkerParams, String sdkPositionId) {
		// A null source becomes an empty type string, so the equals call below cannot throw on a
		// null receiver.
		String sourceId = adSource != null ? adSource.getSourceType() : "";
		// A null position item gives -1, which lands in the default branch; e.g. a matching source
		// with a null item still returns null.
		int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

		if (sourceId.equals(StringCipher.encodeString(""))) {
			switch (adType) {
				case 1:
					return new AdTypeOneLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 2:
					return new AdTypeTwoLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 3:
					return new AdTypeThreeLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 4:
					return new AdTypeFourLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 5:
					return new AdTypeFiveLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 6:
					return new AdTypeSixLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 7:
					return new AdTypeSevenLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 8:
					return new AdTypeEightLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				case 9:
					return new AdTypeNineLoader(context, adSource, positionConfigItem, adListener,
							adWorkerParams, sdkPositionId);
				default:
					break;
			}
		}
		// Reached for an unmatched source or for an ad type outside 1 to 9.
		return null;
	}
}
