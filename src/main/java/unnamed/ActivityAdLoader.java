/*
 * Loads an ad for one source either by first requesting a bid or, when not in bidding mode,
 * through the normal load path, and then reports tracking links. In bidding mode the bid callbacks
 * hand off to the UI thread and ignore any result once the inherited isTimeOut flag is set. A
 * usable first offer passes its price, landing link and notice link to loadBidAd; any other
 * outcome calls loadNext, records the failure and reports the notice link. Show failures are
 * logged, counted and passed to the most specific listener available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;
import com.obraren.step_obraren.StringCipher;

import java.util.List;

import org.json.JSONObject;

public abstract class ActivityAdLoader extends AdLoader {

    /**
     * Resolved once in the constructor and may stay null if neither the context nor the top
     * activity yields one.
     */
    protected Activity activity;

    /** Whether a lost bid's notice goes out. */
    protected boolean secondaryTrackingEnabled = true;

    public ActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config,
                            IAdListener listener, AdWorkerParams params, String sceneId) {
        super(context, adSource, config, listener, params, sceneId);
        // Prefers the activity behind the given context and falls back to the top activity when
        // the context is not tied to one, such as an application context.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * The four tracking callbacks below only write a debug line tagged with the scene ad id; the
     * response and error are never inspected, so a failed notice or loss request is not retried.
     */
    private void onPrimaryRequestError(VolleyError error) {
        String tag = StringCipher.encodeString("") + sceneAdId;
        String message = StringCipher.encodeString("");
        LogUtils.logd(tag, message);
    }

    private void onSecondaryRequestError(VolleyError error) {
        String tag = StringCipher.encodeString("") + sceneAdId;
        String message = StringCipher.encodeString("");
        LogUtils.logd(tag, message);
    }

    private void onPrimaryRequestSuccess(JSONObject response) {
        String tag = StringCipher.encodeString("") + sceneAdId;
        String message = StringCipher.encodeString("");
        LogUtils.logd(tag, message);
    }

    private void onSecondaryRequestSuccess(JSONObject response) {
        String tag = StringCipher.encodeString("") + sceneAdId;
        String message = StringCipher.encodeString("");
        LogUtils.logd(tag, message);
    }

    protected void releaseResources() {
    }

    /** The network answered: the position's wait for this source starts over. */
    protected void resetLoadAdTimeOutHandler() {
        isTimeOut = false;
    }

    @Override
    protected void loadAfterInit() {
        // Bidding mode asks for a price first and loads the ad only after an offer comes back;
        // otherwise the ad loads directly.
        if (isBiddingMode()) {
            // The source is cast to mobvistaSource to get its app id, so bidding mode requires
            // that source type.
            com.obraren.sceneadsdk.mobvistacore.MobvistaBidRequester.getInstance().requestBid(
                    ((mobvistaSource) getSource()).getAppId(),
                    params,
                    getAdSourceType(),
                    positionId,
                    BidManager.getBuyerUid(context),
                    new GameCallback<AdResponse>() {
                        // Does nothing once isTimeOut is set, so a late failure neither advances
                        // to the next loader nor records stats; otherwise it advances, logs the
                        // code and message joined by a separator, and asks for the notice link to
                        // be sent.
                        private void handleFailure(String code, String message) {
                            if (isTimeOut) {
                                return;
                            }
                            loadNext();
                            loadFailStat(code + StringCipher.encodeString("") + message);
                            reportNoticeUrl();
                        }

                        // Accepts only the first offer of the first item, whose price must be
                        // non-empty and parse as a double. For example, a price of "1.25" gives an
                        // eCPM of 1.25 that goes to loadBidAd with the offer's links. A price of
                        // "abc" throws, the exception is swallowed, and postFailure runs with the
                        // response code.
                        private void handleResponse(AdResponse response) {
                            if (isTimeOut) {
                                return;
                            }

                            final String instanceId = response.id;
                            List<AdResponse.AdResponseItem> items = response.items;
                            Double ecpmValue = 0d;

                            // Stays false for null or empty items, null or empty offers, an empty
                            // price, or any exception from parsing or from loadBidAd itself.
                            boolean valid = false;
                            if (items != null && !items.isEmpty()) {
                                List<AdResponse.AdResponseItem.AdResponseOffer> offers = items.get(0).offers;
                                if (offers != null && !offers.isEmpty()) {
                                    AdResponse.AdResponseItem.AdResponseOffer firstOffer = offers.get(0);
                                    String balanceStr = firstOffer.price;
                                    if (!TextUtils.isEmpty(balanceStr)) {
                                        try {
                                            ecpmValue = Double.parseDouble(balanceStr);
                                            String landingUrl = firstOffer.landingUrl;
                                            String notifyUrl = firstOffer.notifyUrl;
                                            ActivityAdLoader.this.loadBidAd(
                                                    instanceId,
                                                    ecpmValue,
                                                    landingUrl,
                                                    notifyUrl);
                                            valid = true;
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            }

                            if (!valid) {
                                postFailure(
                                        response.code,
                                        StringCipher.encodeString(""));
                            }
                        }

                        // Routes every failure through the UI thread, so handleFailure checks
                        // isTimeOut and calls loadNext there.
                        private void postFailure(String code, String message) {
                            ThreadUtils.runInUIThread(() -> handleFailure(code, message));
                        }

                        // A transport failure carries no server code, so it is reported with code
                        // 504 and the reason as its message.
                        @Override
                        public void onFail(String reason) {
                            postFailure(
                                    String.valueOf(504),
                                    reason);
                        }

                        @Override
                        public void onSuccess(AdResponse response) {
                            // The timeout check, parsing and loading all happen after the hop to
                            // the UI thread.
                            ThreadUtils.runInUIThread(() -> handleResponse(response));
                        }
                    });
        } else {
            loadNormalAd();
        }
    }

    /**
     * Requests the notice link only when it is set, bidding mode is on and a winner loader has
     * been chosen; the outcome is only logged.
     */
    protected void reportPrimaryTracking() {
        if (noticeUrl != null && isBiddingMode() && winnerLoader != null) {
            String tag = StringCipher.encodeString("") + sceneAdId;
            String message = StringCipher.encodeString("")
                    + noticeUrl;
            LogUtils.logd(tag, message);
            ((NetRequest) NetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(noticeUrl)
                    .Success(response -> onPrimaryRequestSuccess(response))
                    .Fail(error -> onPrimaryRequestError(error))
                    .build())
                    .request();
        }
    }

    @Override
    protected void reportNoticeUrl() {
        // Also reached from a failed bid in handleFailure, where the winnerLoader check in
        // reportPrimaryTracking decides whether anything is sent.
        reportPrimaryTracking();
    }

    @Override
    protected void reportLossUrl() {
        // Unlike the notice link, no winner check applies here; clearing secondaryTrackingEnabled
        // suppresses the loss request.
        if (lossUrl != null && isBiddingMode() && secondaryTrackingEnabled) {
            String tag = StringCipher.encodeString("") + sceneAdId;
            String message = StringCipher.encodeString("")
                    + lossUrl;
            LogUtils.logd(tag, message);
            ((NetRequest) NetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(lossUrl)
                    .Success(response -> onSecondaryRequestSuccess(response))
                    .Fail(error -> onSecondaryRequestError(error))
                    .build())
                    .request();
        }
    }

    protected void notifyShowFailed(int errorType, String errorMsg) {
        // Joins the type and message with a separator, e.g. type 3 and "no fill" give 3, the
        // separator, then "no fill"; this one string goes to the log and the show-fail stat.
        String realErrorMsg = errorType + StringCipher.encodeString("") + errorMsg;
        LogUtils.logi(AD_LOG_TAG,
                getClass().getSimpleName() + StringCipher.encodeString("") + realErrorMsg);
        showFailStat(realErrorMsg);

        Class errorInfoClass;
        Class IAdListener2Class;
        errorInfoClass = null;
        IAdListener2Class = null;

        // Both class lookups resolve names at runtime; if either lookup fails, the error is logged
        // and the plain callback path below is taken.
        try {
            IAdListener2Class = Class.forName(StringCipher.encodeString(""));
            errorInfoClass = Class.forName(StringCipher.encodeString(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null,
                    StringCipher.encodeString(""));
        }

        // Error details go to the source listener only when both classes are available at runtime.
        boolean isSupport = IAdListener2Class != null && errorInfoClass != null;
        if (isSupport) {
            // With both classes present and a proxy listener, only the proxy's source listener is
            // told: with an ErrorInfo if it is an IAdListener2, without details otherwise, and not
            // at all if it is null.
            if (adListener instanceof IAdListenerProxy) {
                IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
                if (sourceListener instanceof IAdListener2) {
                    ((IAdListener2) sourceListener)
                            .onAdShowFailed(new ErrorInfo(errorType, errorMsg));
                } else if (sourceListener != null) {
                    sourceListener.onAdShowFailed();
                }
                // Returning here keeps the proxy itself from also receiving onAdShowFailed.
                return;
            }
        }
        // Fallback when a class is missing or the listener is not a proxy; a null listener is
        // skipped.
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
