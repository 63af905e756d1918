/*
 * Implements AdLoaderContract by handing a loader's position type, source type, position id and
 * eCPM to AdRevenueCache.resolvePrice, then forwarding the resolved price to the callback as a
 * string. setCallback ignores its argument, so the callback must be passed to loadAd itself.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

/**
 * 计算广告的 ecpm 价格并回调
 */
public class EcpmReporter implements AdLoaderContract {

    private static final String TAG = StringCipher.encodeString("");

    @Override
    public void loadAd(AdLoader mAdLoader, AdCallback callback) {
        if (mAdLoader == null){
            return;
        }

        int positionType = mAdLoader.getPositionType();
        // Any other position type returns without invoking the callback, so callers must not wait
        // on it.
        if (positionType == 5){
            String positionId = mAdLoader.getPositionId();
            //positionType, sourceType, sourcePositionId, ecpm, action
            AdRevenueCache.getInstance().resolvePrice(mAdLoader.getPositionType(), mAdLoader.getSource().getSourceType(), positionId, mAdLoader.getEcpm(),
                    (bigDecimal)->{
                        //计算完毕
                        LogUtils.logd(TAG, StringCipher.encodeString("") + positionId);
                        LogUtils.logd(TAG, StringCipher.encodeString("")+ bigDecimal.toString());
                        callback.onResult(bigDecimal.toString());
                    });
        }

    }

    @Override
    public void setCallback(AdCallback adCallback) {

    }

    @Override
    public int getAdType() {
        return 6;
    }
}
