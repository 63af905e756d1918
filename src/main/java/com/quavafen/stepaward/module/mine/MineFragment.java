/*
 * Shows the user's account tab: the coin balance and its cash value, a list of withdrawal amounts,
 * a guided-withdraw card with a countdown, and banner and interstitial ads. MinePresenter fetches
 * the data and calls back updateUserInfo and updateWithdrawConfig, which fill the views that
 * initView bound in onViewCreated. The click listeners from initListeners then read the cached
 * userInfo and mWithdrawConfig. Each time the tab becomes visible or resumes, data is requested
 * again, and becoming visible also loads the banner and may show an interstitial. A Timer ticks
 * the withdraw countdown once a second, posts each tick to the UI thread, and refreshes data when
 * the countdown ends.
 */
package com.quavafen.stepaward.module.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.view.dialog.AlertDialogBuilder;
import com.quavafen.stepaward.business.ab.CommonABTestManager;
import com.quavafen.stepaward.business.event.RewardTabEvent;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.withdraw.WithdrawExceedDialog;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.stepaward.module.mine.view.MarqueeTextView;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.support.functions.jindou_pendant.view.JindouFloatView;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.network.LoginHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdShowCounter;
import unnamed.ApiUrls;
import unnamed.CoinChangeDialog;
import unnamed.EventTracker;
import unnamed.MinePresenter;
import unnamed.PageNavigator;
import unnamed.WebPageLauncher;
import unnamed.WithdrawComplaintDialog;

/**
 * Implements MineView, so the presenter drives every update through the view callbacks below, and
 * the fragment keeps the latest results in fields for its click handlers.
 */
public class MineFragment extends BaseSimpleFragment<MinePresenter> implements MineView {


    private ImageView ivRedPackage;
    private LinearLayout llRedPackageBox;
    private ImageView ivGoldPigAward;
    private FrameLayout flAdContainer;
    private TextView tvEnterInviteCode;

    private LinearLayout llWithdrawContent;
    private TickerView tvCoin;
    private TextView tvGoSign;
    private RelativeLayout rlNewUserWithdrawTips;
    private TextView tvTransferMoney;
    private TextView tvNewUserSignTips;
    private TextView tvGuideWithdrawContent;
    private TextView tvGuideWithdrawProgressContent;
    private ProgressBar progressBarGuideWithdraw;
    private LinearLayout llGuideWithdrawBtn;
    private TextView tvGuideWithdrawBtnContent;
    private TextView tvGuideWithdrawBtnCountDown;
    private RelativeLayout rlGuideWithdraw;

    private LinearLayout llProgressGuideWithdraw;

    /**
     * Last UserInfo passed to updateUserInfo. The complaint and amount-list clicks need it and do
     * nothing useful until it is set.
     */
    private UserInfo userInfo;

    private ActivityEntranceConfigView activityEntranceConfigView;
    private TextView tvGuideWithdrawTitle;

    LottieAnimationView guideFinger;
    boolean isViewCreated = false;
    private AdWorker mAdWorker;
    private WithdrawConfig mWithdrawConfig;
    private Timer mWithdrawWithdrawTimer;
    private TextView tvGuideWithdrawTitleGroup;
    private TextView tvGuideWithdrawContentGroup;
    private MarqueeTextView tvMarquee;
    private LinearLayout llWithdrawComplaint;
    private JindouFloatView jindouFloatView;
    private boolean isVisibleToUser;
    private AdWorkerParams params;
    private RelativeLayout mm_view;

    /**
     * Labels compared with JbbWithdrawAbInfo.getGroup(). GROUP_A decides whether a countdown click
     * shows a toast, and GROUP_B decides whether the group title and content lines appear.
     */
    public static final String GROUP_A = StringCipher.encodeString("");
    public static final String GROUP_B = StringCipher.encodeString("");
    
    /**
     * 57,600,000 ms (16 hours) is added to the countdown before it is formatted as a Date. The end
     * test subtracts it again, so only the part above this offset counts as time left.
     */
    private static final long BASE_TIME = 16 * 60 * 60 * 1000;

    /**
     * Holds the milliseconds left plus BASE_TIME, not seconds. Each timer tick lowers it by 1000.
     */
    private long mCountDownSecs;
    /**
     * Created lazily by handleMyViewInterstitial and reused on later visits.
     */
    private AdShowCounter mCacheModel;


    private View mStatusBar;

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(getContext(), this);
    }

    @Override
    protected int getContentViewId() {
        // Set here because the base class asks for the layout id while it builds the view.
        // setUserVisibleHint requests data and ads only once this is true, and onDestroy clears
        // it.
        isViewCreated = true;
        return R.layout.fragment_mine;
    }

    /**
     * Decides from the AdShowCounter whether to request an interstitial on this visit. A count of
     * zero or below requests one at once. Otherwise an ad is requested only when the count is a
     * positive multiple of the show interval. In each case the worker shows the ad from its
     * onAdLoaded callback.
     */
    private void handleMyViewInterstitial() {
        if (mCacheModel == null) {
            mCacheModel = new AdShowCounter(getContext());
        }

        boolean cacheEnable = mCacheModel.isEnabled();
        Log.i(StringCipher.encodeString(""), StringCipher.encodeString("") + cacheEnable);
        if (cacheEnable) {
            if (mCacheModel.getCount() <= 0) {
                Log.i(StringCipher.encodeString(""), StringCipher.encodeString(""));

                // Banner container is mm_view. load() is called before the listener is attached,
                // and the listener shows the ad once it has loaded.
                final AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(mm_view);

                SceneAdRequest adRequest = new SceneAdRequest(StringCipher.encodeString(""));
                AdWorker worker = new AdWorker(getActivity(), adRequest, params);
                worker.load();
                worker.setAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (worker != null) {
                            worker.show(getActivity());
                        }
                    }
                });
            } else {
                int count = mCacheModel.getCount();
                int interval = mCacheModel.getShowInterval();
                // An interval of 0 would make the modulo below throw ArithmeticException, so the
                // method returns here. This return is the only path that skips recordShow.
                if (interval == 0){
                    return;
                }

                Log.i(StringCipher.encodeString(""), StringCipher.encodeString("") + count + StringCipher.encodeString("") + interval);

                // Example: with interval 3, counts 3, 6 and 9 request an ad, while counts 1, 2, 4
                // and 5 do not.
                if (count % interval == 0 && count > 0) {
                    final AdWorkerParams params = new AdWorkerParams();
                    params.setBannerContainer(mm_view);

                    SceneAdRequest adRequest = new SceneAdRequest(StringCipher.encodeString(""));
                    AdWorker worker = new AdWorker(getActivity(), adRequest, params);
                    worker.load();
                    worker.setAdListener(new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (worker != null) {
                                worker.show(getActivity());
                            }
                        }
                    });
                }
            }

        }

        // Reached whether or not the counter is enabled and whether or not an ad was requested.
        mCacheModel.recordShow();
    }

    @Override
    public void firstInit() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the listeners are added, because initListeners reads fields such
        // as tvGoSign and llGuideWithdrawBtn.
        initView(view);
        initListeners(view);
    }

    private void initView(View rootView) {
        guideFinger = rootView.findViewById(R.id.guide_finger);
        mm_view = rootView.findViewById(R.id.mm_view);

        llWithdrawContent = rootView.findViewById(R.id.ll_withdraw_content);
        tvCoin = rootView.findViewById(R.id.tv_coin);
        rlNewUserWithdrawTips = rootView.findViewById(R.id.rl_new_user_withdraw_tips);
        tvGoSign = rootView.findViewById(R.id.tv_go_sign);
        tvTransferMoney = rootView.findViewById(R.id.tv_transfer_money);
        tvNewUserSignTips = rootView.findViewById(R.id.tv_new_user_sign_tips);
        ivRedPackage = rootView.findViewById(R.id.iv_red_package);
        flAdContainer = rootView.findViewById(R.id.fl_ad_container);
        ivGoldPigAward = rootView.findViewById(R.id.iv_gold_pig_award);
        llRedPackageBox = rootView.findViewById(R.id.ll_red_package_box);
        activityEntranceConfigView = rootView.findViewById(R.id.activity_entrance_config);
        tvEnterInviteCode = rootView.findViewById(R.id.tv_enter_invite_code);
        rlGuideWithdraw = rootView.findViewById(R.id.rl_guide_withdraw);
        tvGuideWithdrawContent = rootView.findViewById(R.id.tv_guide_withdraw_content);
        tvGuideWithdrawProgressContent = rootView.findViewById(R.id.tv_guide_withdraw_progress_content);
        progressBarGuideWithdraw = rootView.findViewById(R.id.progress_guide_withdraw);
        llGuideWithdrawBtn = rootView.findViewById(R.id.ll_guide_withdraw_btn);
        tvGuideWithdrawBtnContent = rootView.findViewById(R.id.tv_guide_withdraw_btn_content);
        tvGuideWithdrawBtnCountDown = rootView.findViewById(R.id.tv_guide_withdraw_btn_count_down);
        tvGuideWithdrawTitle = rootView.findViewById(R.id.tv_guide_withdraw_title);
        jindouFloatView = rootView.findViewById(R.id.fl_jindou);
        tvGuideWithdrawTitleGroup = rootView.findViewById(R.id.tv_guide_withdraw_title_group);
        tvGuideWithdrawContentGroup = rootView.findViewById(R.id.tv_guide_withdraw_content_group);
        llProgressGuideWithdraw = rootView.findViewById(R.id.ll_progress_guide_withdraw);
        tvMarquee = rootView.findViewById(R.id.tv_marquee);
        llWithdrawComplaint = rootView.findViewById(R.id.ll_withdraw_complaint);
        mStatusBar = rootView.findViewById(R.id.bar_status_bar);

        StatusBarUtils.setupStatusBar(getContext(), mStatusBar);

        // If the font fails to load, the exception is caught and printed, and the coin ticker
        // keeps its default typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
            tvCoin.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(StringCipher.encodeString(""));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor(StringCipher.encodeString("")));
        // Colours characters 6 and 7 of the tip text (the end index 8 is exclusive). setSpan
        // throws if the text is shorter than 8 characters.
        ssb.setSpan(yellowSpan, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewUserSignTips.setText(ssb);
    }

    private void initListeners(View rootView) {
        // The route depends on the button's current text. When it equals mine_sign_tips_new,
        // ARouter opens a route with one string extra; otherwise PageNavigator opens a page. Both
        // paths then log the click.
        tvGoSign.setOnClickListener(v -> {
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ARouter.getInstance().build(StringCipher.encodeString("")).withString(StringCipher.encodeString(""), StringCipher.encodeString("")).navigation();

            } else {
                PageNavigator.navigate(getContext(), StringCipher.encodeString(""));
            }
            EventTracker.trackAppClick(StringCipher.encodeString(""), StringCipher.encodeString(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Repeats the tvGoSign logic and reads tvGoSign's text, not its own, so both entries
        // always pick the same route.
        rootView.findViewById(R.id.tv_new_user_sign).setOnClickListener(v -> {
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ARouter.getInstance().build(StringCipher.encodeString("")).withString(StringCipher.encodeString(""), StringCipher.encodeString("")).navigation();

            } else {
                PageNavigator.navigate(getContext(), StringCipher.encodeString(""));
            }
            EventTracker.trackAppClick(StringCipher.encodeString(""), StringCipher.encodeString(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        rootView.findViewById(R.id.iv_setting).setOnClickListener(v -> {
            ARouter.getInstance().build(StringCipher.encodeString("")).navigation();
            EventTracker.trackAppClick(StringCipher.encodeString(""), StringCipher.encodeString(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rootView.findViewById(R.id.tv_withdraw_detail).setOnClickListener(v -> {
            ARouter.getInstance().build(StringCipher.encodeString("")).navigation();
            EventTracker.trackAppClick(StringCipher.encodeString(""), StringCipher.encodeString(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Opens a routed page with two string extras. The second extra is a URL built by
        // LoginHelper from ApiUrls.VipUrlType3.
        rootView.findViewById(R.id.iv_withdraw_problem).setOnClickListener(v ->
                { ARouter.getInstance().build(StringCipher.encodeString("")).withString(StringCipher.encodeString(""), StringCipher.encodeString("")).withString(StringCipher.encodeString(""), LoginHelper.buildUrl(ApiUrls.VipUrlType3)).navigation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        rootView.findViewById(R.id.ll_withdraw_complaint).setOnClickListener(v -> {
            // The dialog's title and message come from the stored UserInfo. Before the first
            // updateUserInfo, the click is only tracked.
            if (userInfo != null) {
                new WithdrawComplaintDialog.Builder(getContext()).setTitle(userInfo.getPopUpTitle())
                        .setMessage(userInfo.getPopUpContent()).build().show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // Reads the cached withdraw config. A pending countdown sends the user to another tab.
        // With no countdown and isCanWithdraw true, it opens the withdraw page for the configured
        // amount. With no config or no ab info, it only tracks the click.
        llGuideWithdrawBtn.setOnClickListener(v -> {
            EventTracker.trackWithdraw03(StringCipher.encodeString(""), GuideRewardUtils.getsProgressCount());
            if (mWithdrawConfig != null && mWithdrawConfig.getJbbWithdrawAb() != null) {
                JbbWithdrawAbInfo abInfo = mWithdrawConfig.getJbbWithdrawAb();
                if (abInfo.getCountDownSecs() != 0) {

                    // Shows the toast only for a non-empty group that differs from GROUP_A.
                    if (!GROUP_A.equals(abInfo.getGroup()) && !TextUtils.isEmpty(abInfo.getGroup()))
                        Toast.makeText(getContext(), StringCipher.encodeString(""), Toast.LENGTH_SHORT).show();

                    // Posted whether or not the toast appeared.
                    EventBus.getDefault().post(new RewardTabEvent(0));

                } else if (abInfo.isCanWithdraw()) {
                    // The ab money value is appended to an encoded page string, and
                    // WebPageLauncher opens the result.
                    WebPageLauncher.launchEncodedWebPage(getContext(), StringCipher.encodeString("") + abInfo.getMoney(), true, StringCipher.encodeString(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateUserInfo(UserInfo info) {
        if (tvCoin == null || info == null) {
            return;
        }


        if (info.isShowInvitedCodeButton()) {
            tvEnterInviteCode.setVisibility(View.VISIBLE);
        } else {
            tvEnterInviteCode.setVisibility(View.GONE);
        }
        // The gain dialog appears only when the tab is visible, this is not the first load, and
        // the balance rose. Example: with oldCoin 1200 and a new coin value of 1500, the dialog
        // shows "300". The ticker is then set to 1500 in the dialog's callback, not here.
        if (isVisibleToUser && !isFirstLoadData && info.getCoin() > oldCoin) {
            CoinChangeDialog dialog = new CoinChangeDialog(getContext(), (info.getCoin() - oldCoin) + "", tvCoin, () -> {
                if (tvCoin != null)
                    tvCoin.setText(info.getCoin() + "");

            });
            dialog.show();
            oldCoin = info.getCoin();
        } else {
            // While the tab is hidden, neither the ticker nor oldCoin changes. A gain that arrives
            // while hidden is therefore shown as a dialog on a later visible update.
            if (isVisibleToUser) {
                tvCoin.setText(info.getCoin() + "");
                oldCoin = info.getCoin();
            }
        }

        // The first update always sets the baseline and the text, even when hidden, so the
        // starting balance never triggers a dialog.
        if (isFirstLoadData) {
            oldCoin = info.getCoin();
            isFirstLoadData = false;
            tvCoin.setText(info.getCoin() + "");
        }

        userInfo = info;

        // 10000 coins make one unit of money; for example, 25000 coins give 2.5.
        float money = info.getCoin() * 1.0f / 10000;

        tvTransferMoney.setText(StringCipher.encodeString("") + String.format(StringCipher.encodeString(""), money) + StringCipher.encodeString(""));

        // A non-null list shows the box even when the list is empty.
        if (info.getMyViewConfigList() != null) {
            llRedPackageBox.setVisibility(View.VISIBLE);
            activityEntranceConfigView.setData(info.getMyViewConfigList());
        } else {
            llRedPackageBox.setVisibility(View.GONE);
        }

        // Hidden first, then shown with the marquee text only when the failure content is
        // non-empty. Scrolling is resumed or paused to match.
        llWithdrawComplaint.setVisibility(View.GONE);
        String withdrawFailureContent = info.getWithdrawFailureContent();
        if (!TextUtils.isEmpty(withdrawFailureContent)) {
            llWithdrawComplaint.setVisibility(View.VISIBLE);
            tvMarquee.setText(withdrawFailureContent);
            tvMarquee.resumeScroll();
        } else {
            tvMarquee.pauseScroll();
        }

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        ToastUtils2.showToast(getContext(), StringCipher.encodeString(""));
    }

    @Override
    public void commonNetworkFail(String msg) {
        ToastUtils2.showToast(getContext(), msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            requestData();
            loadAd();
            onResumeView();
            handleMyViewInterstitial();
        } else {
            onStopView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
        onResumeView();
    }


    @Override
    public void onDestroy() {
        isViewCreated = false;
        super.onDestroy();
    }

    /**
     * The params and worker are created once, on the first call, and reused. Every call reloads
     * the banner into flAdContainer.
     */
    private void loadAd() {
        if (params == null) {
            params = new AdWorkerParams();
            params.setBannerContainer(flAdContainer);
        }
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringCipher.encodeString(""));
            mAdWorker = new AdWorker(getActivity(), request, params, new SimpleAdListener() {

                @Override
                public void onAdFailed(String msg) {

                }

                @Override
                public void onAdLoaded() {
                    // Clears the old ad views from the container before the newly loaded ad is
                    // shown.
                    if (flAdContainer != null && flAdContainer.getChildCount() > 0) {
                        for (int i = 0; i < flAdContainer.getChildCount(); i++) {
                            flAdContainer.removeView(flAdContainer.getChildAt(i));
                        }
                    }
                    mAdWorker.show(getActivity());
                }


                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();

                }

                @Override
                public void onAdClicked() {

                }

            });
        }

        mAdWorker.load();


    }

    /**
     * True until updateUserInfo handles its first UserInfo, which sets the coin baseline without a
     * dialog.
     */
    private boolean isFirstLoadData = true;

    private void onStopView() {
        // Only a visible marquee is paused or resumed, so a hidden one stays as it is.
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.pauseScroll();
        }
    }

    private void onResumeView() {
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.resumeScroll();
        }
    }

    private void requestData() {
        // Does nothing while the presenter is absent. Results arrive later through updateUserInfo
        // and updateWithdrawConfig.
        if (mPresenter != null) {
            mPresenter.requestUserInfo();
            mPresenter.loadWithdrawConfig();
        }
    }

    /**
     * The balance last shown or used as the baseline; the gain dialog shows the difference from
     * it.
     */
    private int oldCoin = 0;

    @Override
    public void updateWithdrawConfig(WithdrawConfig config) {
        // Runs on the UI thread. The config is stored even when it is null, so the guide-button
        // click then finds no config. A null config, or a list layout that is not bound yet, stops
        // the method before any view is touched.
        runInUIThread(() -> {
            mWithdrawConfig = config;

            if (config == null || llWithdrawContent == null) {
                return;
            }
            // The guide card is set up first, then the amount list is rebuilt.
            initJbbWithdrawAb(config);

            initWithdrawLayout(config);

        });

    }

    @Override
    public void balanceNotEnough(String title, String msg) {

        new AlertDialogBuilder(getContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(StringCipher.encodeString(""), alertDialog -> {
                    alertDialog.dismiss();
                    EventBus.getDefault().post(new RewardTabEvent(0));
                    EventTracker.trackAppClick(StringCipher.encodeString(""), StringCipher.encodeString(""));
                }).create().show();
    }

    @Override
    public void withdrawFail(String title, String desc) {
        new WithdrawComplaintDialog.Builder(getContext()).setTitle(title)
                .setMessage(desc).build().show();
    }

    @Override
    public void withdrawExceedLimit(float exceedCount, int leftNum, int totalNum) {

        String countText;
        String desc;

        if (leftNum > 0) {
            countText = StringCipher.encodeString("") + exceedCount + StringCipher.encodeString("");
            desc = StringCipher.encodeString("");
        } else {
            countText = StringCipher.encodeString("");
            desc = StringCipher.encodeString("");
        }

        new WithdrawExceedDialog(getContext(),
                countText,
                desc,
                totalNum - leftNum,
                totalNum,
                StringCipher.encodeString(""),
                null
        ).show();
    }

    @Override
    public void showFloatJinDouView() {
        // Starts the float view's listener with a new SceneAdPath, but only if the view was bound.
        if (jindouFloatView != null) {
            jindouFloatView.startListener(new SceneAdPath());
        }
    }

    /**
     * Resets the guide card from the ab info, then picks one state: not withdrawable (full
     * progress bar, dimmed button), withdrawable (finger animation), or counting down (timer
     * started). Each state posts a WithdrawStateEvent.
     */
    private void initJbbWithdrawAb(WithdrawConfig config) {
        // The finger animation is stopped first, so it plays again only if this config allows a
        // withdrawal.
        stopAnim();

        if (rlGuideWithdraw == null) {
            return;
        }

        // Without ab info, the card is hidden and WithdrawStateEvent(2) is posted, the same state
        // sent when a withdrawal is not possible.
        if (config == null || config.getJbbWithdrawAb() == null) {
            rlGuideWithdraw.setVisibility(View.GONE);
            EventBus.getDefault().post(new WithdrawStateEvent(2));
            return;
        }

        rlGuideWithdraw.setVisibility(View.VISIBLE);

        // If any of these views is missing, the card stays visible but keeps its previous
        // contents.
        if (tvGuideWithdrawBtnCountDown == null
                || tvGuideWithdrawTitle == null
                || tvGuideWithdrawContent == null
                || tvGuideWithdrawProgressContent == null
                || llProgressGuideWithdraw == null
                || tvGuideWithdrawTitleGroup == null
                || tvGuideWithdrawContentGroup == null) {
            return;
        }

        // Every optional line is hidden here; only the GROUP_B lines are turned back on below.
        tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);


        tvGuideWithdrawTitle.setVisibility(View.GONE);
        tvGuideWithdrawContent.setVisibility(View.GONE);
        tvGuideWithdrawProgressContent.setVisibility(View.GONE);
        llProgressGuideWithdraw.setVisibility(View.GONE);

        tvGuideWithdrawTitleGroup.setVisibility(View.GONE);
        tvGuideWithdrawContentGroup.setVisibility(View.GONE);
        final int MAX_PROGRESS = 100;

        JbbWithdrawAbInfo abInfo = config.getJbbWithdrawAb();

        float money = 0f;

        // A negative or zero amount becomes 0 for the fallback content text.
        if (abInfo.getMoney() > 0){
            money = abInfo.getMoney();
        }

        String group = abInfo.getGroup();
        if (TextUtils.equals(group, GROUP_B)) {
            tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);
            // The server content is used when present; the formatted money is used only when the
            // content is empty.
            tvGuideWithdrawContentGroup.setText(
                    TextUtils.isEmpty(abInfo.getContent()) ? String.format(StringCipher.encodeString(""), money):abInfo.getContent()
                    );
        }
        tvGuideWithdrawBtnContent.setText(abInfo.getButtonText());


        // This local holds the same JbbWithdrawAbInfo as abInfo and hides the UserInfo field
        // inside this method.
        JbbWithdrawAbInfo userInfo = config.getJbbWithdrawAb();
        // Zero seconds means no countdown is pending.
        if (userInfo.getCountDownSecs() == 0) {


            tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);

            // 如果能提现，就开始闪动手指引导，否则取消倒计时
            if (!userInfo.isCanWithdraw()) {
                // When a withdrawal is not possible, the progress is set to full and the button is
                // dimmed to half alpha.
                progressBarGuideWithdraw.setProgress(MAX_PROGRESS);
                llGuideWithdrawBtn.setAlpha(0.5f);

                tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                EventBus.getDefault().post(new WithdrawStateEvent(2));

            } else {
                playAnim();
                EventBus.getDefault().post(new WithdrawStateEvent(1, config));
            }
        } else {
            // A positive countdown logs, posts the withdrawable state with the config, shows the
            // countdown label and starts the timer.
            EventTracker.trackWithdraw03(StringCipher.encodeString(""), GuideRewardUtils.getsProgressCount());
            EventBus.getDefault().post(new WithdrawStateEvent(1, config));
            tvGuideWithdrawBtnCountDown.setVisibility(View.VISIBLE);
            startWithdrawCountDown(userInfo.getCountDownSecs());
        }

    }

    /**
     * Inflates one item per withdraw option into llWithdrawContent. An empty list, or unbound
     * views, leaves the current items in place.
     */
    private void initWithdrawLayout(WithdrawConfig config) {
        List<WithdrawConfig.WithdrawListBean> withdrawListBeans = config.getWithdrawList();
        if (withdrawListBeans == null || withdrawListBeans.size() == 0){
            return;
        }
        if (llWithdrawContent == null || rlNewUserWithdrawTips == null) {
            return;
        }
        // Removes the old items so that repeated config updates rebuild the list instead of
        // appending to it.
        llWithdrawContent.removeAllViews();

        for (int i = 0; i < withdrawListBeans.size(); i++) {
            // An effectively final copy of i, so the click lambda can read the list entry by
            // index.
            int j = i;
            WithdrawConfig.WithdrawListBean withdrawListBean = withdrawListBeans.get(i);
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_withdraw_money, llWithdrawContent, false);
            // Only the first item has its layout margins set to zero.
            if (i == 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
            // INVISIBLE keeps the subscript's space, so the item layouts stay aligned.
            rootView.findViewById(R.id.iv_subscript).setVisibility(withdrawListBean.isShow() ? View.VISIBLE : View.INVISIBLE);
            rootView.setOnClickListener(view -> {
                // For a flagged item and fewer than 2 sign-ins, the new-user tip is shown, but
                // only if this item was not already selected. Clicking any other item hides the
                // tip.
                if (withdrawListBean.isShow() && userInfo != null && userInfo.getSignCount() < 2) {
                    if (!view.isSelected()) {
                        rlNewUserWithdrawTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNewUserWithdrawTips.setVisibility(View.GONE);
                }

                // Clears every selection so that only the clicked item ends up selected.
                for (int i1 = 0; i1 < llWithdrawContent.getChildCount(); i1++) {
                    llWithdrawContent.getChildAt(i1).setSelected(false);
                }

                view.setSelected(true);

                if (userInfo != null) {
                    // Example: a flagged item with signCount 1 only shows the tip and selects the
                    // item. With signCount 2, or for an unflagged item, the coins are compared.
                    // With 3000 coins, an item costing 5000 calls balanceNotEnough, and an item
                    // costing 2000 opens the withdraw page with that item's money.
                    if (withdrawListBean.isShow() && userInfo.getSignCount() < 2) {

                    } else {
                        if (userInfo.getCoin() >= withdrawListBeans.get(j).getCoin()) {
                            WebPageLauncher.launchEncodedWebPage(getContext(), StringCipher.encodeString("") + (withdrawListBean.getMoney()), true, StringCipher.encodeString(""));
                        } else {
                            balanceNotEnough(StringCipher.encodeString(""), StringCipher.encodeString(""));
                        }
                    }
                } else {
                    // With no UserInfo yet, a toast is shown instead of any withdrawal.
                    ToastUtils2.showToast(getContext(), StringCipher.encodeString(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            TextView tvWithdrawMoney = rootView.findViewById(R.id.tv_withdraw_money);
            tvWithdrawMoney.setText(withdrawListBean.getMoney() + "");

            TextView tvPaidCoin = rootView.findViewById(R.id.tv_paid_coin);
            // Shows the item's coin cost followed by an encoded suffix.
            tvPaidCoin.setText(withdrawListBean.getCoin() + StringCipher.encodeString(""));

            llWithdrawContent.addView(rootView);
        }
    }

    /**
     * 开始提现倒计时
     */
    private void startWithdrawCountDown(long countDownSecs) {
        // Cancels any running timer first, so only one countdown ever ticks.
        if (mWithdrawWithdrawTimer != null) {
            mWithdrawWithdrawTimer.cancel();
            mWithdrawWithdrawTimer = null;
        }

        // Example: 90 seconds gives 90,000 + 57,600,000 = 57,690,000.
        mCountDownSecs = countDownSecs * 1000 + BASE_TIME;

        // The formatter and Date are created once and shared by every tick; each tick resets the
        // Date to mCountDownSecs.
        SimpleDateFormat sdf = new SimpleDateFormat(StringCipher.encodeString(""));
        Date date = new Date(mCountDownSecs);

        mWithdrawWithdrawTimer = new Timer();
        // Starts at once and repeats every 1000 ms on the Timer's thread. run only posts to the UI
        // thread, so all state changes happen there.
        mWithdrawWithdrawTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runInUIThread(() -> updateCountDownDisplay(date, sdf));
            }

            private void updateCountDownDisplay(Date date, SimpleDateFormat sdf) {
                // A cancelled timer can still have UI callbacks queued, and this check drops them.
                if (mWithdrawWithdrawTimer == null) {
                    return;
                }
                date.setTime(mCountDownSecs);
                String countDownText = sdf.format(date);
                // At the end, the data is refreshed and the timer stopped. When AB value 75
                // matches an encoded string, a route is opened. The last text shown stays on the
                // label.
                if (mCountDownSecs - BASE_TIME <= 0) {
                    requestData();   // 静默更新，去请求提現配置
                    if (mWithdrawWithdrawTimer != null) {
                        mWithdrawWithdrawTimer.cancel();
                        mWithdrawWithdrawTimer = null;
                    }
                    if(CommonABTestManager.getAbValue(75).equalsIgnoreCase(StringCipher.encodeString(""))){
                        ARouter.getInstance().build(StringCipher.encodeString("")).navigation();
                    }

                    return;
                }

                if (tvGuideWithdrawBtnCountDown != null) {
                    tvGuideWithdrawBtnCountDown.setText(countDownText);
                }
                // With 90 seconds, the ticks show values from 57,690,000 down to 57,601,000. The
                // 91st tick finds exactly BASE_TIME and ends the countdown.
                mCountDownSecs -= 1000;
            }

        }, 0, 1000);
    }


    /**
     * The finger is made visible at once. Setting and playing the animation is queued with post on
     * the view.
     */
    private void playAnim() {
        if (guideFinger != null) {
            guideFinger.setVisibility(View.VISIBLE);
            guideFinger.post(() -> {
                guideFinger.setAnimation(StringCipher.encodeString(""));
                guideFinger.playAnimation();
            });
        }
    }

    /**
     * Cancels the animation and hides the finger, so a later playAnim starts it from a clean
     * state.
     */
    private void stopAnim() {
        if (guideFinger != null) {
            guideFinger.cancelAnimation();
            guideFinger.setVisibility(View.GONE);
        }
    }

}
