/*
 * A non-cancelable dialog that shows a reward amount, three clickable agreement links, a banner ad
 * and a button that plays a rewarded video. The constructor inflates the layout and wires up the
 * button, the links and the banner container. onCreate then loads both ads. The button shows the
 * video only after its load callback has set mRewardVideoLoaded. Closing the video posts the
 * reward event on the EventBus and dismisses the dialog half a second later.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.network.LoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.EventTracker;

/**
 * Needs an Activity, because both ad workers are created with it and the video is shown on it.
 */
public class NewUserRewardDialog extends Dialog {


    /**
     * Kept so the video close callback can post the delayed reward and dismiss on this view's
     * message queue.
     */
    private final View contentView;

    private Activity activity;
    /**
     * Shown in the rmb_num text and sent as the payload of the reward event.
     */
    private String rewardMoney;

    /**
     * Created in loadBannerAd and released in onStop, which nulls it so a second stop skips
     * destroy.
     */
    private AdWorker bannerAd;
    /**
     * Built in the constructor because the banner container exists only after the layout is
     * inflated, before loadBannerAd runs.
     */
    private AdWorkerParams bannerParams;
    private AdWorker rewardVideoAd;

    private TextView agreementTextView;
    /**
     * Set to true by onAdLoaded and never reset. A failed load leaves it false, so the button
     * keeps showing the toast.
     */
    private boolean mRewardVideoLoaded;

    /**
     * The three link spans share one pattern: a click opens an in-app route with a page URL as an
     * argument, and the link is drawn in a fixed color without an underline.
     */
    private class UserProtocolSpan extends ClickableSpan {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String webUrl = ApiUrls.AgreementUrl;
            ARouter.getInstance().build(StringCipher.encodeString(""))
                    .withString(StringCipher.encodeString(""), StringCipher.encodeString(""))
                    .withString(StringCipher.encodeString(""), webUrl)
                    .navigation();
            // The analytics report runs after navigation, once per link click.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the underline that super.updateDrawState applies, while keeping its other
            // link styling.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringCipher.encodeString("")));
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String webUrl = ApiUrls.PolicyUrl;
            ARouter.getInstance().build(StringCipher.encodeString(""))
                    .withString(StringCipher.encodeString(""), StringCipher.encodeString(""))
                    .withString(StringCipher.encodeString(""), webUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringCipher.encodeString("")));
        }
    }

    private class ServiceAgreementSpan extends ClickableSpan {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            // Unlike the other two links, this URL is passed through buildUrlWithLogin before
            // routing.
            String webUrl = LoginHelper.buildUrlWithLogin(ApiUrls.VipUrlType3);
            ARouter.getInstance().build(StringCipher.encodeString(""))
                    .withString(StringCipher.encodeString(""), StringCipher.encodeString(""))
                    .withString(StringCipher.encodeString(""), webUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringCipher.encodeString("")));
        }
    }

    public NewUserRewardDialog(Activity activity, String rewardMoney) {
        super(activity, R.style.common_dialog_with_dim);

        // Must run before setContentView below, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog. The dismiss call is reached
        // through the video close callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = activity;
        this.rewardMoney = rewardMoney;

        // Inflated with a null parent; setContentView then places it in the dialog window.
        contentView = LayoutInflater.from(activity).inflate(R.layout.new_user_dialog_layout2, null, false);
        TextView rmbNum = contentView.findViewById(R.id.rmb_num);
        rmbNum.setText(rewardMoney);
        agreementTextView = contentView.findViewById(R.id.user_agreement);
        View btnRemove = contentView.findViewById(R.id.bottom_btn);
        btnRemove.setOnClickListener(this::onBottomButtonClick);

        // Runs after agreementTextView is looked up, because it writes into that view.
        setupAgreementText();

        FrameLayout container = contentView.findViewById(R.id.ad_content_layout);

        // Only the banner gets params with a container. The video worker is created with null
        // params.
        bannerParams = new AdWorkerParams();
        bannerParams.setBannerContainer(container);

        setContentView(contentView);
    }


    /**
     * Wraps rewardMoney in a JSON object inside a RewardEvent and posts it on the default
     * EventBus. If put throws JSONException, the error is printed and nothing is posted.
     */
    private void reportRewardEvent() {
        try {
            RewardEvent rewardEvent = new RewardEvent();
            rewardEvent.setType(StringCipher.encodeString(""));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encodeString(""), rewardMoney);
            rewardEvent.setData(jsonObject);
            EventBus.getDefault().post(rewardEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onAdLoaded and onAdClosed act. Load or show failures leave mRewardVideoLoaded false and
     * the dialog open.
     */
    private void loadRewardVideo() {
        rewardVideoAd = new AdWorker(activity, new SceneAdRequest(StringCipher.encodeString("")),
                null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mRewardVideoLoaded = true;
            }

            @Override
            public void onAdClosed() {
                if (contentView != null) {
                    // After a 500 ms delay on the content view's handler, the reward event is
                    // posted first and the dialog is dismissed second.
                    contentView.postDelayed(() -> {
                        reportRewardEvent();
                        dismiss();
                    }, 500);

                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed(String errorMsg) {

            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        rewardVideoAd.load();
    }

    @SensorsDataInstrumented
    private void onBottomButtonClick(View view) {
        // Tracked before the loaded check, so taps made while the video is not ready are counted
        // too.
        EventTracker.trackAppClick(
                StringCipher.encodeString(""),
                StringCipher.encodeString(""));
        // Until the video has loaded, a toast replaces it. Each path reports the view click
        // exactly once before returning.
        if (!mRewardVideoLoaded) {
            Toast.makeText(getContext(), StringCipher.encodeString(""), Toast.LENGTH_SHORT).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each span runs from the first index of its phrase in info to that index plus the phrase
     * length. Example: a 4-character phrase found at index 10 gets the range [10, 14). indexOf
     * returns -1 for an absent phrase, which setSpan rejects, so info must contain all three
     * phrases.
     */
    private void setupAgreementText() {
        String info = StringCipher.encodeString("");
        String protocol = StringCipher.encodeString("");
        String privacyPolicy = StringCipher.encodeString("");
        String serviceAgreement = StringCipher.encodeString("");
        int pos1 = info.indexOf(protocol);
        int pos2 = info.indexOf(privacyPolicy);
        int pos3 = info.indexOf(serviceAgreement);
        int len1 = pos1 + protocol.length();
        int len2 = pos2 + privacyPolicy.length();
        int len3 = pos3 + serviceAgreement.length();
        SpannableStringBuilder style = new SpannableStringBuilder(info);

        // INCLUSIVE_EXCLUSIVE makes text inserted at a link's start part of that link, but not
        // text inserted at its end.
        style.setSpan(new UserProtocolSpan(), pos1, len1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new PrivacyPolicySpan(), pos2, len2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ServiceAgreementSpan(), pos3, len3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementTextView.setText(style);
        // 配置连接转跳
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // 去除默认点击背景
        agreementTextView.setHighlightColor(Color.TRANSPARENT);
    }

    private void loadBannerAd() {
        // The banner shows itself as soon as it loads, into the container set in bannerParams.
        bannerAd = new AdWorker(activity, new SceneAdRequest(StringCipher.encodeString("")),
                bannerParams,
                new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        bannerAd.show(activity);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailed(String errorMsg) {

                    }

                    @Override
                    public void onAdShowFailed() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();

                    }
                });
        bannerAd.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog.onCreate runs on the first show, so neither ad loads before the dialog is shown.
        super.onCreate(savedInstanceState);

        loadBannerAd();
        loadRewardVideo();
    }

    @Override
    protected void onStop() {
        // onStop runs when the dialog is dismissed. Only the banner worker is destroyed here, and
        // the field is nulled so a repeated stop skips it.
        super.onStop();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
