/*
 * Shows the result of a new-user red packet reward, with reward data and texts supplied by
 * RedPacketResultViewModel through LiveData observed in initData. initData starts a 10 s progress
 * countdown, a 5 s delay and a flow ad load together, and each of the three can call flowAdShowed
 * to swap the loading group for the action buttons. vm.getReward then delivers a NewPeopleReward,
 * handled by the first-packet or double-packet path according to amountDouble. In non-double mode
 * an interstitial load and a 9-step timer also run side by side, sharing two flags so the ad is
 * shown only once both have completed.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.base.utils.ToastUtils2
import com.quavafen.stepaward.base.utils.StatusBarUtils
import com.quavafen.stepaward.databinding.ActivityRedPacketResultBinding
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener2
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.step_obraren.o000OOo
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.HandlerUtils
import com.obraren.tool.utils.LogUtils2
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.AmountParser
import unnamed.AppConfig
import unnamed.DynamicShortcutHelper
import unnamed.EventTracker
import unnamed.ViewActions

class RedPacketResultDialog : AbstractActivity<ActivityRedPacketResultBinding>() {
    /**
     * Chooses the mode for the whole screen: true gives the withdraw group, double-packet handling
     * and the exit transition, while false gives the double-video group, first-packet handling and
     * the timed interstitial.
     */
    @JvmField
    @Autowired
    var amountDouble = false

    private val vm by viewModels<RedPacketResultViewModel>()

    private var flowAd: AdWorker? = null

    /**
     * Starts at 5 and rises by one per countdown tick, clamped to the tick total, so the bar
     * begins partly filled.
     */
    private var countDownProgress = 5

    @JvmField
    @Autowired
    var redPacketValue: String = ""

    /**
     * Kept so releaseCountDown can cancel it when the flow ad shows or the activity is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Animates a float property of view from 0 to 1 over 2000 ms, and on end runs
     * amountRateAnimationOut on the same view, so each call plays the full in-then-out sequence.
     */
    private fun amountRateAnimationIn(view: View) {
        val animator = ObjectAnimator.ofFloat(view, o000OOo.oOOO00O0(""), 0.0f, 1f)
        animator.duration = 2000
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                amountRateAnimationOut(view)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * play().with() starts both animators at once: one moves a property to minus base_dp_20 in
     * 1000 ms, the other takes another property from 1 to 0 in 2000 ms, so the set lasts 2000 ms.
     */
    private fun amountRateAnimationOut(view: View) {
        val animatorSet = AnimatorSet()
        val animatorUp = ObjectAnimator.ofFloat(
            view,
            o000OOo.oOOO00O0(""),
            -resources.getDimension(R.dimen.base_dp_20)
        )
        animatorUp.duration = 1000
        val animator = ObjectAnimator.ofFloat(view, o000OOo.oOOO00O0(""), 1f, 0f)
        animator.duration = 2000
        animatorSet.play(animatorUp).with(animator)
        animatorSet.start()
    }

    /**
     * Reveals the actions 5 s after initData even if the flow ad never shows and the 10 s
     * countdown is still running.
     */
    private fun delayDoubleView() {
        HandlerUtils.postDelayed({
            flowAdShowed()
        }, 5000L)
    }

    /**
     * Can be reached from the 5 s delay, the countdown's onFinish and the flow ad's onAdShowed. It
     * shows the withdraw group or the double group by mode, each with the lottie and the shared
     * anim_red_packet_result animation, and then the close icon.
     */
    private fun flowAdShowed() {
        ViewActions.hide(binding.redPacketGroupLoading)
        vm.processRemainingAdTimesVisible()
        if (amountDouble) {
            ViewActions.show(binding.redPacketGroupWithdraw)
            binding.redPacketLayoutLottie.playAnimation()
            binding.redPacketTvWithdraw.startAnimation(animation)
        } else {
            ViewActions.show(binding.redPacketGroupDouble)
            binding.redPacketLayoutLottie.playAnimation()
            binding.redPacketLayoutDoubleMovie.startAnimation(animation)
        }
        ViewActions.show(binding.redPacketIvClose)
    }

    override fun initView() {
        StatusBarUtils.setTransparent(this, false)
        // Set to alpha 0 here so the later amountRateAnimationIn starts from an invisible layout.
        binding.redPacketLayoutAmountRate.alpha = 0f
        ViewActions.onClick(binding.redPacketIvClose) {
            vm.clickCloseButton(amountDouble)
            vm.notifyWebRedPacketAnimation(amountDouble)
            finish()
        }
        // The event is tracked only in non-double mode. The route carries vm's double incentive ad
        // id and value, which stays empty until receiveFirstPacketDoSomething has stored the
        // reward.
        ViewActions.onClick(binding.redPacketLayoutDoubleMovie) {
            if (!amountDouble) {
                EventTracker.track(o000OOo.oOOO00O0(""))
            }
            vm.dialogClick(false)
            ARouter.getInstance()
                .build(o000OOo.oOOO00O0(""))
                .withString(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""))
                .withString(o000OOo.oOOO00O0(""), vm.doubleIncentiveVideoAdId())
                .withString(o000OOo.oOOO00O0(""), value)
                .navigation()
            this@RedPacketResultDialog.finish()
        }
        // The result comes back through liveWithdrawClick, whose observer records the click and
        // finishes.
        ViewActions.onClick(binding.redPacketTvWithdraw) {
            vm.processTvWithdrawClick()
        }
    }

    /**
     * Left empty, so the back key does not close the screen; it is left only through the close
     * icon or the action routes.
     */
    override fun onBackPressed() {
    }

    /**
     * Loaded on first use in flowAdShowed; the one instance is applied to both action views and
     * cleared from them in onDestroy.
     */
    private val animation: Animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.anim_red_packet_result
        )
    }

    /**
     * Passed unchanged to vm.getReward in initData.
     */
    @JvmField
    @Autowired
    var ecpm = ""
    var value: String = ""

    private var timerPlaqueAd: AdWorker? = null

    /**
     * Together with startPlaqueTimer, whichever of ad load and timer end comes second shows the
     * ad. If the ad loads before the 9-step timer ends, the timer's end callback sees the loaded
     * flag and shows it. If the ad loads after, the finish flag is already set, so onAdLoaded
     * shows it.
     */
    private fun loadTimerPlaque() {
        isTimerPlaqueLoading = false
        isPlaqueTimerFinish = false
        val adWorker = AdWorker(
            ActivityUtils.getTopActivity(),
            SceneAdRequest(o000OOo.oOOO00O0("")),
            null,
            object : SimpleAdListener2() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (isPlaqueTimerFinish) {
                        timerPlaqueAd?.show(ActivityUtils.getTopActivity())
                    }
                    // Set after the check so that from now on the timer's end callback shows the
                    // ad itself.
                    isTimerPlaqueLoading = true
                }
            })
        adWorker.load()
        timerPlaqueAd = adWorker
    }

    /**
     * Set only by the plaque timer's end callback and read in onAdLoaded; isTimerPlaqueLoading
     * below is the matching flag set once the ad has loaded.
     */
    private var isPlaqueTimerFinish = false

    private var isTimerPlaqueLoading = false

    /**
     * With caching enabled, the view model produces the flag text after 2 s. Otherwise the text is
     * a prefix plus the parsed reward minus the parsed redPacketValue, so amounts of 3 and 1 show
     * the prefix followed by 2.
     */
    private fun receiveDoublePacketDoSomething(newPeopleReward: NewPeopleReward) {
        EventTracker.track(o000OOo.oOOO00O0(""))
        if (AppConfig.isCachedEnabled()) {
            HandlerUtils.postDelayed({
                vm.processLowEcpAmountFlag()
            }, 2000L)
        } else {
            binding.redPacketTvAmountRate.text =
                o000OOo.oOOO00O0("") + (AmountParser.parse(newPeopleReward.rewardCoid) - AmountParser.parse(
                    redPacketValue
                ))
            HandlerUtils.postDelayed({
                ViewActions.show(binding.redPacketLayoutAmountRate)
                amountRateAnimationIn(binding.redPacketLayoutAmountRate)
            }, 2000L)
        }
    }

    private var plaqueTimer: Job? = null

    /**
     * The ad renders into redPacketLayoutAd through bannerContainer, and that layout is made
     * visible only once loading succeeds. Show failures are only logged, leaving the countdown or
     * the 5 s delay to reveal the actions.
     */
    private fun loadFlowAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.redPacketLayoutAd
        val scene = SceneAdRequest(vm.getFlowAdPosition())
        flowAd = AdWorker(this, scene, adWorkerParams)
        flowAd?.setAdListener(object : SimpleAdListener2() {
            override fun onAdLoaded() {
                ViewActions.show(binding.redPacketLayoutAd)
                flowAd?.show(this@RedPacketResultDialog)
            }

            override fun onAdShowed() {
                super.onAdShowed()
                LogUtils2.log(o000OOo.oOOO00O0("") + vm.getFlowAdPosition() + "  ")
                // Cancelled first so the countdown's onFinish does not call flowAdShowed a second
                // time later.
                releaseCountDown()
                flowAdShowed()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
                LogUtils2.log(o000OOo.oOOO00O0("") + vm.getFlowAdPosition() + "  ")
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                LogUtils2.log(o000OOo.oOOO00O0("") + vm.getFlowAdPosition() + "  ")
            }
        })
        flowAd?.load()
    }


    /**
     * Marks the guide finished, adds a dynamic shortcut and stores the reward in value for the
     * double-video route, then with caching enabled shows a flag text after 2 s.
     */
    private fun receiveFirstPacketDoSomething(newPeopleReward: NewPeopleReward) {
        EventTracker.track(o000OOo.oOOO00O0(""))
        GuideRewardUtils.setIsFinishGuide(true)
        DynamicShortcutHelper.addDynamicShortcut(this)
        value = newPeopleReward.rewardCoid
        if (AppConfig.isCachedEnabled()) {
            HandlerUtils.postDelayed({
                ViewActions.show(binding.redPacketTvAmountFlag)
                binding.redPacketTvAmountFlag.text = o000OOo.oOOO00O0("")
                amountRateAnimationIn(binding.redPacketTvAmountFlag)
            }, 2000L)
        }
    }

    /**
     * overridePendingTransition has to follow super.finish to replace the default exit animation,
     * and only double mode uses the custom one.
     */
    override fun finish() {
        super.finish()
        if (amountDouble) {
            overridePendingTransition(0, R.anim.activity_new_packet_exit)
        }
    }

    /**
     * Destroys both ads, cancels the plaque timer and countdown, and clears view animations, so no
     * callback touches the views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        flowAd?.destroy()
        timerPlaqueAd?.destroy()
        plaqueTimer?.cancel()
        timerPlaqueAd?.destroy()
        binding.redPacketTvWithdraw.clearAnimation()
        binding.redPacketLayoutDoubleMovie.clearAnimation()
        releaseCountDown()
    }

    /**
     * Runs on the main dispatcher and is used only by startPlaqueTimer.
     */
    private val scope = MainScope()

    private fun releaseCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The tick interval is timeMillis / timeProgress, so 10000 and 100 tick every 100 ms, and
     * timeProgress must be above zero. Any earlier timer is released first so two never run.
     */
    private fun startCountDown(timeMillis: Long, timeProgress: Int) {
        if (isDestroyed) return
        releaseCountDown()
        countDownTimer = object : CountDownTimer(timeMillis, timeMillis / timeProgress) {
            override fun onTick(time: Long) {
                if (isDestroyed) return
                countDownProgress++
                if (countDownProgress > timeProgress) {
                    countDownProgress = timeProgress
                }
                binding.redPacketLayoutPb.progress = countDownProgress
            }

            // Fallback after the full duration: reveals the actions if neither the ad nor the 5 s
            // delay already did.
            override fun onFinish() {
                flowAdShowed()
            }
        }
        countDownTimer?.start()
    }

    override fun initData() {
        // Called before the other view-model calls so the model knows the mode first.
        vm.initData(amountDouble)
        startCountDown(10000, 100)
        delayDoubleView()
        loadFlowAd()
        binding.redPacketLayoutAmountRate.alpha = 0f
        binding.redPacketTvAmount.typeface = Typeface.createFromAsset(assets, o000OOo.oOOO00O0(""))
        vm.trackRedPacketDialogShow(amountDouble)
        // In double mode the counter starts at the previous amount, and its duration and
        // interpolator are set before liveAmount delivers the new amount.
        if (amountDouble) {
            binding.redPacketTvAmount.animationDuration = 1500
            binding.redPacketTvAmount.animationInterpolator = FastOutSlowInInterpolator()
            binding.redPacketTvAmount.setText(redPacketValue, false)
            vm.processDoubleDifferentEcpm()
        } else {
            vm.processDifferentEcpm()
        }
        // Level 0 with the injected ecpm; the answer arrives on liveReward or liveError.
        vm.getReward(0, ecpm)
        // Each reward runs the mode's handler, notifies the web page, asks for remaining-ad tips
        // and sends the amount to liveAmount.
        vm.liveReward.observe(this) {
            if (!amountDouble) {
                receiveFirstPacketDoSomething(it)
            } else {
                receiveDoublePacketDoSomething(it)
            }
            SceneAdSdk.notifyWebPageMessage(o000OOo.oOOO00O0(""), "")
            vm.getRemainingAdTimesTips(it)
            vm.updateAmount(it.rewardCoid)
        }
        vm.liveError.observe(this) {
            ToastUtils2.showToast(this, it)
        }
        vm.liveLowEcpmAmoutFlag.observe(this) {
            ViewActions.show(binding.redPacketTvAmountFlag)
            binding.redPacketTvAmountFlag.text = it
            amountRateAnimationIn(binding.redPacketTvAmountFlag)
        }
        vm.liveTvWithdraw.observe(this) {
            binding.redPacketTvWithdraw.text = it
        }
        // Routes to the incentive video page and closes this screen.
        vm.liveIncentiveVideo.observe(this) {
            ARouter.getInstance()
                .build(o000OOo.oOOO00O0(""))
                .withString(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""))
                .withString(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""))
                .navigation()
            this.finish()
        }
        vm.liveWithdrawClick.observe(this) {
            vm.dialogClick(true)
            SceneAdSdk.notifyWebPageMessage(o000OOo.oOOO00O0(""), "")
            this.finish()
        }
        vm.liveTvDouble.observe(this) {
            binding.redPacketTvDouble.text = it
        }
        vm.liveIvDoubleMovieVisible.observe(this) {
            binding.redPacketIvDoubleMovie.visibility = it
        }
        vm.liveRemainingAdTimesTips.observe(this) {
        }
        vm.liveRemainingAdTimesTipsVisible.observe(this) {
        }
        vm.liveAmount.observe(this) {
            binding.redPacketTvAmount.setText(it.first, it.second)
        }
        // Only non-double mode loads the timed interstitial, with its load and timer started
        // together.
        if (!amountDouble) {
            loadTimerPlaque()
            startPlaqueTimer()
        }
    }

    /**
     * Timer.countDown runs in scope with 9 as its count, logs each tick, and returns a Job kept in
     * plaqueTimer so onDestroy can cancel it.
     */
    private fun startPlaqueTimer() {
        scope.launch {
            plaqueTimer = Timer.countDown(
                9,
                this,
                {
                    LogUtils2.log(o000OOo.oOOO00O0("") + it)
                }
            ) {
                // Show the interstitial now if it has loaded; otherwise onAdLoaded shows it later.
                if (isTimerPlaqueLoading) {
                    timerPlaqueAd?.show(ActivityUtils.getTopActivity())
                }
                // Set after the check, so an ad that loads later is shown by onAdLoaded instead.
                isPlaqueTimerFinish = true
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityRedPacketResultBinding {
        return ActivityRedPacketResultBinding.inflate(inflater)
    }
}
