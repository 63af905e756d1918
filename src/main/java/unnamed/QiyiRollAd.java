/*
 * Loads a roll ad; the class is marked deprecated. loadAfterInit requests an ad of duration 300
 * for positionId. onRollAdLoad keeps the ad, forwards its clicks to the listener, keeps its view
 * and reports loaded. doShow adds that view to the banner container from params, and destroy
 * releases the ad. Errors, including a null ad, go through onError to reportLoadFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

/**
 * 奇艺的滚动广告 不使用
 */
@Deprecated
public final class QiyiRollAd extends BaseAdLoader implements IQYNative.RollAdListener {

    /**
     * Set in onRollAdLoad and cleared in destroy.
     */
    private IQyRoll rollAd;
    private View rollView;

    public QiyiRollAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem inf, IAdListener adListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, inf, adListener, adWorkerParams, platform);
    }

    @Override
    public void destroy() {
        if (rollAd != null){
            rollAd.destroy();
            rollAd = null;
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        // The view is added only while it has no parent, so a second doShow does not attach it
        // again; Android's addView throws for a child that already has a parent.
        if (rollView != null && rollView.getParent() == null && params != null && params.getBannerContainer() != null){
            params.getBannerContainer().addView(rollView);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as a feed source type.
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        QyAdSlot adSlot = QyAdSlot.newQyRollAdSlot()
                .adDuration(300)
                .codeId(positionId)
                .build();

        // A fresh native loader is made for each load, and this object receives the result.
        IQYNative adNative = QySdk.getAdClient().createAdNative(context);
        adNative.loadRollAd(adSlot, this);
    }

    @Override
    public void onError(int i) {
        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + i);
        reportLoadFail(i, null);
    }

    @Override
    public void onRollAdLoad(IQyRoll rollAd) {
        // A null ad is turned into error code -1, so the listener sees a load failure instead of
        // onAdLoaded.
        if (rollAd == null){
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
        this.rollAd = rollAd;
        // Only clicks are passed on; every other interaction event is ignored.
        this.rollAd.setRollInteractionListener(new IQyRoll.IRollAdInteractionListener() {
            @Override
            public void onAdError(int i) {

            }

            @Override
            public void onAdClick(int i, String s) {
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdSkipped() {

            }

            @Override
            public void onAdComplete(int i) {

            }

            @Override
            public void onAdStart(int i) {

            }

            @Override
            public void onAllComplete() {

            }
        });
        // The view is stored before onAdLoaded fires, so a show started from that callback already
        // finds it.
        rollView = this.rollAd.getRollView();
        if (adListener != null){
            adListener.onAdLoaded();
        }
    }
}
