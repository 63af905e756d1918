/*
 * Loads ads from one source either directly or through a bid. In bidding mode, loadAfterInit asks
 * BidController for a bid, takes the first bid of the first seat, and hands its price and its
 * notice and loss URLs to loadBidAd. Without a usable bid it falls back to loadNext on the UI
 * thread. Later, reportNoticeUrl and reportLossUrl put the AES-encrypted price in cents into the
 * stored URL in place of a placeholder, then send that URL and only log the outcome. Caching and
 * preloading depend on finding an Activity at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.sigmobcore.SigmobSource;
import com.obraren.step_obraren.StringCipher;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sigmob动态竞价
 */
public abstract class AbstractSigmobAdLoader extends AdLoader {
    //用于替换模板里面的ecpm字符串
    private static final String PLACEHOLDER_KEY = StringCipher.encodeString("");

    //广告加载所需的Activity
    protected Activity activity;


    public AbstractSigmobAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // The Activity comes from the given context, with the top Activity as a fallback; if
        // neither gives one, activity stays null and cache and preload are reported as
        // unsupported.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /** The win price that the notice tells: the winner's eCPM in cents. */
    protected int calculateWinPrice(double ecpm) {
        // Example: an eCPM of 2.5 gives 250.0, which Math.round takes to 250 before it is narrowed
        // to int.
        return (int) Math.round(ecpm * 100);
    }

    /** The extra data of the reward callback that the network sends to the app's server. */
    protected String makeRewardCallbackExtraData() {
        JSONObject data = new JSONObject();
        try {
            data.put("prdid", SceneAdSdk.getPrdid()).put("sceneAdId", sceneAdId).put("positionId", positionId);
        } catch (JSONException e) {
            // All keys are fixed literals, so the checked JSONException is rethrown unchecked
            // instead of being handled.
            throw new IllegalStateException(e);
        }
        return data.toString();
    }

    /** The user the reward is for: the device, as the app's requests name it. */
    protected String makeRewardCallbackUserid() {
        return Machine.getDeviceAndroidId(context);
    }

    /** The screen came back: a feed's video plays on. */
    protected void onResume() {
    }

    /** The screen went away: a feed's video pauses. */
    protected void onStop() {
    }

    /** The render that draws the native ad; a network may wrap it with its own view. */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    @Override
    public boolean isSupportCache() {
        // Both this and isSupportPreLoad return false when the constructor found no Activity.
        return activity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // eCPM is calculated by this loader only in bidding mode, where the price comes from the
        // bid response.
        return isBiddingMode();
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        //动态竞价模式时，先请求竞价，再根据响应进行加载广告
        if (isBiddingMode()) {

            final SigmobSource sigmobSource = (SigmobSource) getSource();
            // The bid callback may arrive off the main thread, so both outcomes are posted to the
            // UI thread before isTimeOut is read and loadNext is called.
            BidController.getInstance().requestBid(sigmobSource.getAppId(), positionId, new GameCallback<BidResponse2>() {

                private void onLoadFailed(String code, String msg) {
                    // After a timeout, a late failure is ignored and nothing else in this method
                    // runs.
                    if (isTimeOut) {
                        return;
                    }

                    // On failure the next loader starts first, then the failure is recorded with
                    // code and message joined, and a win notice is still attempted if noticeUrl
                    // and a winner are set.
                    loadNext();
                    loadFailStat(code + StringCipher.encodeString("") + msg);
                    reportNoticeUrl();
                }

                private void handleBidResponse(BidResponse2 bidResponse) {
                    if (isTimeOut) {
                        return;
                    }

                    String bidId = bidResponse.bidId;
                    List<BidResponse2.SeatBid> seatBids = bidResponse.seatBids;

                    // Only the first seat and its first bid are used; an empty or missing list at
                    // either level, an empty price or a price that fails to parse all fall through
                    // to the no-fill report below.
                    if (seatBids != null && !seatBids.isEmpty()) {
                        List<BidResponse2.SeatBid.Bid> bids = seatBids.get(0).bids;

                        if (bids != null && !bids.isEmpty()) {
                            BidResponse2.SeatBid.Bid bid = bids.get(0);

                            String priceStr = bid.price;

                            if (!TextUtils.isEmpty(priceStr)) {
                                try {
                                    // A price string of 3.5 goes to loadBidAd as 3.5; a
                                    // non-numeric string throws NumberFormatException and counts
                                    // as no fill.
                                    Double price = Double.parseDouble(priceStr);

                                    //加载广告
                                    loadBidAd(bidId, price, bid.noticeUrl, bid.lossUrl);
                                    // Returning here skips the no-fill report; because loadBidAd
                                    // is inside the try, an exception it throws is also caught and
                                    // turned into a no-fill.
                                    return;
                                } catch (Exception e) {
                                    //价格不合法
                                }
                            }
                        }
                    }

                    //无填充
                    reportFailure(bidResponse.noBidReason, StringCipher.encodeString(""));
                }

                private void reportFailure(String errorCode, String msg) {
                    // handleBidResponse already runs on the UI thread, so a no-fill failure is
                    // handled one post later.
                    ThreadUtils.runInUIThread(() -> onLoadFailed(errorCode, msg));
                }

                @Override
                public void onFail(String msg) {
                    // A transport failure of the bid request is reported with code 504 and the
                    // callback's message.
                    reportFailure(String.valueOf(504), msg);
                }

                @Override
                public void onSuccess(BidResponse2 bidResponse) {
                    ThreadUtils.runInUIThread(() -> handleBidResponse(bidResponse));
                }
            });
        } else {
            //非竞价模式时，进行普通加载
            loadNormalAd();
        }
    }

    @Override
    protected void reportNoticeUrl() {
        //动态竞价模式的时候才上报
        if (noticeUrl != null && isBiddingMode() && winnerLoader != null) {
            //获取ecpm
            LogUtils.logd(StringCipher.encodeString("") + sceneAdId, StringCipher.encodeString(""));
            // The win notice carries the winning loader's eCPM, not this loader's, and is sent
            // only when a notice URL, bidding mode and a winner are all present.
            double ecpm = winnerLoader.getEcpm();
            LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + getSource().getSourceType() + StringCipher.encodeString("") + ecpm);

            int winnerPrice = calculateWinPrice(ecpm);
            LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + getSource().getSourceType() + StringCipher.encodeString("") + winnerPrice);
            // Through calculateWinPrice, an eCPM of 2.5 is sent as 250, encrypted with the
            // source's app key.
            String encryPrice = AesUtil.aesEncrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(winnerPrice));

            //替换价格占位符
            noticeUrl = noticeUrl.replace(PLACEHOLDER_KEY, encryPrice);
            LogUtils.logd(AD_LOG_TAG + StringCipher.encodeString(""), StringCipher.encodeString("") + noticeUrl);

            // The replaced URL is kept in noticeUrl, so a second call finds no placeholder left
            // and sends the same URL again.
            NetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(noticeUrl)
                    .Success(res -> {
                        logPriceResponse(res);
                    })
                    .Fail(error -> {
                        logPriceError(error);
                    }).build()
                    .request();
        }
    }


    @Override
    protected void reportLossUrl() {
        //动态竞价模式的时候才上报
        if (lossUrl != null && isBiddingMode()) {
            //获取ecpm
            LogUtils.logd(StringCipher.encodeString("") + sceneAdId, StringCipher.encodeString(""));
            // Unlike the win notice, the loss notice needs no winner and reports this loader's own
            // eCPM.
            double ecpm = getEcpm();
            LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + getSource().getSourceType() + StringCipher.encodeString("") + ecpm);
            // Here the cents value is a decimal string, not a rounded int: an eCPM of 2.5 becomes
            // 250.0, where calculateWinPrice would give 250.
            String bigDecimal = BigDecimal.valueOf(ecpm * 100).toString();
            LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + getSource().getSourceType() + StringCipher.encodeString("") + bigDecimal);
            String encryPrice = AesUtil.aesEncrypt(((SigmobSource) getSource()).getSigmobAppKey(), bigDecimal);

            //替换价格占位符
            lossUrl = lossUrl.replace(PLACEHOLDER_KEY, encryPrice);
            LogUtils.logd(AD_LOG_TAG + StringCipher.encodeString(""), StringCipher.encodeString("") + lossUrl);

            // As with the win notice, the replaced URL stays in lossUrl and the response only
            // reaches the log helpers.
            NetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(lossUrl)
                    .Success(res -> {
                        logBidResponse(res);
                    })
                    .Fail(error -> {
                        logBidError(error);
                    }).build()
                    .request();
        }
    }

    /**
     * 错误日志
     */
    private void logBidError(VolleyError error) {
        // The error object is not used; only a fixed debug message is written.
        LogUtils.logd(AD_LOG_TAG + StringCipher.encodeString(""), StringCipher.encodeString(""));
    }

    /**
     * 成功日志
     */
    private void logBidResponse(JSONObject response) {
        LogUtils.logd(AD_LOG_TAG + StringCipher.encodeString(""), StringCipher.encodeString(""));
    }

    /**
     * 错误日志
     */
    private void logPriceError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringCipher.encodeString(""), StringCipher.encodeString(""));
    }

    /**
     * 成功日志
     */
    private void logPriceResponse(JSONObject response) {
        // As in the other three helpers, the response itself is not logged.
        LogUtils.logd(AD_LOG_TAG + StringCipher.encodeString(""), StringCipher.encodeString(""));
    }
}
