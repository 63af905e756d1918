/*
 * Shows a non-cancelable offer to watch a rewarded video ad for a step reward. The watch button
 * loads a fresh AdWorker each time and reports a click event. The ad is shown only after it loads,
 * and the reward is granted through RewardGranter when the ad reports that the reward finished.
 * Load failure, show failure, ad close and the give-up button all end in the overridden dismiss,
 * which also tells the optional RewardCallback.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringCipher;

import unnamed.EventTracker;

/*
步数奖励弹窗
 */
public class StepRewardDialog extends Dialog {

    private Activity activity;

    /**
     * Optional; it is set through setRewardCallback after construction and null-checked at both
     * places it is called.
     */
    private RewardCallback rewardCallback;

    /**
     * Amount, type and tag are passed unchanged to RewardGranter.grant.
     */
    private int rewardAmount;

    private String rewardTag;

    // 激励广告加载器
    private AdWorker adWorker;

    private RewardGranter rewardManager;

    private int rewardType;


    /**
     * The title feature is requested before setContentView, as Android requires. With cancel and
     * outside touch disabled, only the buttons and the ad outcomes can close the dialog.
     */
    public StepRewardDialog(Activity context, int rewardAmount,int rewardType, String rewardTag) {
        super(context, R.style.common_dialog_with_dim);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = context;
        this.rewardAmount = rewardAmount;
        this.rewardTag = rewardTag;
        this.rewardType = rewardType;
        View view = LayoutInflater.from(context).inflate(R.layout.step_reward_dialog_layout, null ,false);
        view.findViewById(R.id.watch_video_btn).setOnClickListener(this::onWatchVideoClicked);
        view.findViewById(R.id.give_up_btn).setOnClickListener(this::onGiveUpClicked);
        setContentView(view);
        //初始化奖励管理器
        rewardManager = new RewardGranter(activity);
    }

    // 统一奖励处理逻辑
    private void grantReward() {
        if(rewardManager != null){
            // Only reached from onRewardFinish, so nothing is granted when the user gives up or
            // the ad fails.
            rewardManager.grant(rewardAmount, rewardType, rewardTag);
        }
    }

    private void onWatchVideoClicked(View view) {
        //执行激励视频广告
        loadRewardAd();
        // Sent right after the load starts, without waiting for the ad result.
        sensorTrackClick(StringCipher.encodeString(""),
                StringCipher.encodeString(""));
    }


    private void onGiveUpClicked(View view) {
        // 放弃奖励，关闭弹窗
        dismiss();
    }


    /*
     * 加载激励视频广告
     * */
    private void loadRewardAd() {
        //广告参数
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The listener reads the adWorker field when it fires, so show is called on the worker
        // most recently stored here.
        adWorker = new AdWorker(activity, new SceneAdRequest(StringCipher.encodeString("")),
                adWorkerParams, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                adWorker.show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                // 广告加载失败时关闭弹窗
                dismiss();
            }

            @Override
            public void onAdShowFailed() {
                dismiss();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                // The reward is granted before onVideoFinish, so the callback runs after the grant
                // has been requested.
                grantReward();
                if (rewardCallback != null) {
                    rewardCallback.onVideoFinish();
                }
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }


            // Closing the ad dismisses the dialog whether or not a reward was granted.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                dismiss();
            }
        });
        adWorker.load();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != rewardCallback) {
            rewardCallback.onDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    /*
     * 开始看视频-回调
     * */
    public interface RewardCallback {
        void onVideoFinish();

        void onDismiss();
    }

    /**
     * 发送点击事件上报
     */
    private void sensorTrackClick(String mAction, String mEleName) {
        EventTracker.trackAppClick(
                mAction,
                mEleName);
    }
}
