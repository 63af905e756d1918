/*
 * Backs a red-packet result dialog through Live fields the view observes. The reward and error
 * streams come from a RedPacketRepo, and the other fields are filled by the process* methods and
 * getRemainingAdTimesTips. initData should run first, because the double flag it stores decides
 * the flag sent with getReward, the Pair in liveAmount and the flow ad position.
 * FeatureSwitch.isEnabled() and Checks.check(AdTypes.of(...)) choose which decoded text and which
 * visibility each field gets. Tracking events and the web page message go out through EventTracker
 * and SceneAdSdk.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.Checks
import com.quavafen.stepaward.base.utils.FeatureSwitch
import com.quavafen.stepaward.module.dialog.newUser.RedPacketRepo
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.utils.ToolLog

import org.json.JSONObject

import unnamed.AdTypes
import unnamed.AmountFormatter
import unnamed.EventTracker

class RedPacketResultViewModel : AbstractViewModel() {

    /**
     * liveReward and liveError below are read from this repo once, when the view model is
     * constructed.
     */
    private val repo = RedPacketRepo()

    val liveReward = repo.rewardLive()
    val liveError = repo.errorLive()

    /**
     * 获得比最低提现额少的金额，标识最低提现额
     */
    val liveLowEcpmAmoutFlag = Live<String>()

    /**
     * 提现
     */
    val liveTvWithdraw = Live<String>()
    val liveWithdrawClick = Live<Boolean>()

    /**
     * 看激励视频翻倍
     */
    val liveIncentiveVideo = Live<Boolean>()
    val liveTvDouble = Live<String>()

    /**
     * 翻倍界面强弹视频入口
     */
    val liveIvDoubleMovieVisible = Live<Int>()

    /**
     * 剩余广告次数提示
     */
    val liveRemainingAdTimesTips = Live<SpannableStringBuilder>()

    /**
     * 剩余广告次数提示是否可见
     */
    val liveRemainingAdTimesTipsVisible = Live<Int>()

    private var amountDouble = false
    /**
     * Written only in the FeatureSwitch branch of getRemainingAdTimesTips; otherwise it keeps its
     * earlier value, starting at 0.
     */
    var remainingAdTimes = 0

    /**
     * 是否为双倍
     */
    fun initData(amountDouble: Boolean) {
        this.amountDouble = amountDouble
    }

    val liveAmount = Live<Pair<String, Boolean>>()

    fun updateAmount(data: String) {
        // The string is parsed, then formatted again with 2 as the second argument, and paired
        // with the amountDouble value current at this call.
        val fen = AmountFormatter.parse(data)
        val amount = AmountFormatter.format(fen, 2)
        liveAmount.value = amount to amountDouble
    }

    fun getReward(redEnvelopeType: Int, ecpm: String) {
        // The repo receives 1 in double mode and 0 otherwise, so initData must have run before
        // this call to send the right flag.
        repo.getReward(redEnvelopeType, ecpm, if (amountDouble) 1 else 0)
    }


    fun processDifferentEcpm() {
        // With the switch on, the method returns after setting the text, so the branch below runs
        // only with the switch off. In both paths the video entry's visibility follows
        // Checks.check.
        if (FeatureSwitch.isEnabled()) {
            liveTvDouble.value = StringDecoder.decode("")
            if (Checks.check(AdTypes.of(Utils.getApp()))) {
                liveIvDoubleMovieVisible.value = View.VISIBLE
            } else {
                liveIvDoubleMovieVisible.value = View.GONE
            }
            return
        }
        if (Checks.check(AdTypes.of(Utils.getApp()))) {
            liveTvDouble.value = StringDecoder.decode("")
            liveIvDoubleMovieVisible.value = View.VISIBLE
        } else {
            liveTvDouble.value = StringDecoder.decode("")
            liveIvDoubleMovieVisible.value = View.GONE
        }
    }

    fun processDoubleDifferentEcpm() {
        // Only with the switch on is the video entry also hidden; with it off, its visibility is
        // left as it was.
        if (FeatureSwitch.isEnabled()) {
            liveTvWithdraw.value = StringDecoder.decode("")
            liveIvDoubleMovieVisible.value = View.GONE
            return
        }
        liveTvWithdraw.value = StringDecoder.decode("")
    }

    fun processLowEcpAmountFlag() {
        liveLowEcpmAmoutFlag.value = StringDecoder.decode("")
    }

    fun processTvWithdrawClick() {
        liveWithdrawClick.value = true
    }

    /**
     * 分情况展示文案
     */
    fun processRemainingAdTimesVisible() {
        when {
            FeatureSwitch.isEnabled() -> {
                liveRemainingAdTimesTipsVisible.value = View.GONE
            }
            !amountDouble -> liveRemainingAdTimesTipsVisible.value = View.GONE
            amountDouble -> liveRemainingAdTimesTipsVisible.value = View.GONE
        }
    }

    fun getRemainingAdTimesTips(reward: NewPeopleReward) {
        when {
            FeatureSwitch.isEnabled() -> {
                // Only this branch reads surplusAdNum. The count goes between two decoded strings
                // and is also the keyword, so the first place its digits appear gets the color,
                // even if that is inside the surrounding text.
                remainingAdTimes = reward.surplusAdNum
                liveRemainingAdTimesTips.value = spannableText(
                    StringDecoder.decode("") + remainingAdTimes + StringDecoder.decode(""),
                    remainingAdTimes.toString(),
                    R.color.color_FBEC00
                )
            }

            Checks.check(AdTypes.of(Utils.getApp())) -> liveRemainingAdTimesTips.value =
                spannableText(StringDecoder.decode(""), StringDecoder.decode(""), R.color.color_FBEC00)
            else -> liveRemainingAdTimesTips.value =
                SpannableStringBuilder(StringDecoder.decode(""))
        }
    }

    fun spannableText(
        text: String,
        keyWorld: String,
        colorRes: Int
    ): SpannableStringBuilder {
        // Colors only the first occurrence of keyWorld; if it is absent, the text is returned
        // uncolored. For example, with the text "left 3" and the keyword "3", the span covers 5 to
        // 6. Any exception, such as from the color lookup, is swallowed and the builder is
        // returned as it stands. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the
        // keyword take the color too.
        val spannableStringBuilder = SpannableStringBuilder(text)
        try {
            if (text.contains(keyWorld)) {
                val start = text.indexOf(keyWorld)
                val end = start + keyWorld.length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), colorRes)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        } catch (ignore: Exception) {
        }
        return spannableStringBuilder
    }

    /**
     * 埋点
     */
    fun trackRedPacketDialogShow(newPeople: Boolean) {
        // This method and the two after it each track one of two events, chosen by newPeople.
        EventTracker.track(if (newPeople) StringDecoder.decode("") else StringDecoder.decode(""))
    }

    fun clickCloseButton(newPeople: Boolean) {
        EventTracker.track(if (newPeople) StringDecoder.decode("") else StringDecoder.decode(""))
    }

    fun dialogClick(newPeople: Boolean) {
        EventTracker.track(if (newPeople) StringDecoder.decode("") else StringDecoder.decode(""))
    }

    /**
     * 获取翻倍激励视频id
     */
    fun doubleIncentiveVideoAdId(): String {
        // Only FeatureSwitch picks the ad id; amountDouble plays no part here.
        return if (FeatureSwitch.isEnabled()) StringDecoder.decode("") else StringDecoder.decode("")
    }

    /**
     * 获取双倍流量位 非双倍流量位
     */
    fun getFlowAdPosition() =
        if (FeatureSwitch.isEnabled()) {
            // The four positions come from the switch state combined with amountDouble.
            if (amountDouble) StringDecoder.decode("") else StringDecoder.decode("")
        } else {
            if (amountDouble) StringDecoder.decode("") else StringDecoder.decode("")
        }

    /**
     * 通知h5
     */
    fun notifyWebRedPacketAnimation(boolean: Boolean) {
        try {
            val json = JSONObject()
            // The value is 2 when the argument is true and 1 otherwise. A failure in building the
            // JSON or in sending it is logged with its message and not rethrown.
            json.put(StringDecoder.decode(""), if (boolean) 2 else 1)
            SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), json.toString())
        } catch (e: Exception) {
            ToolLog.error(StringDecoder.decode("") + e.message)
        }
    }
}
