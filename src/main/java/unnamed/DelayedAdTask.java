/*
 * Base for tasks that show an ad only after a countdown, gated by a slot that holds an enabled
 * flag and a config. onStart checks the slot and starts the timer, which is built with this object
 * as its callback. showIfReady acts only after the timer has fired and the config still passes the
 * subclass check. onStop reports the event; if the slot was enabled, it tags the config with the
 * subclass tag and disables the slot, so later onStart calls return early.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import app.guide.service.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

/**
 * 延时后展示广告基类
 */
abstract class DelayedAdTask implements AdTimerCallback, DelayedAction {
    static final String LOG_TAG = InsideGuideService.TAG + StringCipher.decode("");
    private final FlagHolder adSlot;
    private final CountdownTimer countdownTimer;

    protected DelayedAdTask(@NonNull FlagHolder adSlot) {
        this.adSlot = adSlot;
        this.countdownTimer = new DelayTimer(this);
    }

    /**
     * Subclasses decide whether a config is usable; false blocks both the timer start and the show
     * step.
     */
    protected abstract boolean isValidAd(ListViewState adConfig);
    protected abstract String getAdTag();

    @Override
    public void onStart() {
        if (!adSlot.isEnabled()) {
            LogUtils.logd(LOG_TAG, getAdTag() + StringCipher.decode(""));
            return;
        }
        ListViewState adConfig = adSlot.getConfig();
        if (adConfig == null || !isValidAd(adConfig)) {
            return;
        }
        LogUtils.logd(LOG_TAG, getAdTag() + StringCipher.decode(""));
        countdownTimer.start();
    }

    @Override
    public void onStop() {
        // The report is sent on every call, before the enabled check, so it goes out even when the
        // slot is already off.
        GuideEventTracker.getInstance()
                .setEvent(StringCipher.decode(""))
                .setParam(getAdTag())
                .setPackage(InsideGuideManager.getInstance(PrefUtils.getAppContext()).getCurrentPackageName())
                .report();
        if (!adSlot.isEnabled()) {
            LogUtils.logd(LOG_TAG, getAdTag() + StringCipher.decode(""));
            return;
        }
        LogUtils.logd(LOG_TAG, getAdTag() + StringCipher.decode(""));
        ListViewState adConfig = adSlot.getConfig();
        if (adConfig != null) {
            adConfig.setTitle(getAdTag());
        }
        adSlot.setEnabled(false);
    }

    @Override
    public long getDelayMillis() {
        ListViewState config = adSlot.getConfig();
        // The config's pages value is taken as seconds: 5 gives 5000 ms; a missing config gives 0.
        return config == null ? 0 : config.getPages() * 1000;
    }

    @Override
    public void showIfReady() {
        if (!countdownTimer.isFired()) {
            LogUtils.logd(LOG_TAG, getAdTag() + StringCipher.decode(""));
            return;
        }
        ListViewState config = adSlot.getConfig();
        if (config != null && isValidAd(config)) {
            onStop();
        }
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void cancelTimer() {
        countdownTimer.cancel();
    }

}
