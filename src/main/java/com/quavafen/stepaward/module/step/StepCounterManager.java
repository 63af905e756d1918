/*
 * A process-wide singleton that runs the step counter library and passes each step change to
 * EventBus as a TodayStepEvent and, throttled, to ConfigLoader. initCounting can suspend updates
 * while ConfigLoader fetches a remote count. ConfigLoader answers through the CountCallback
 * methods onRefresh or setBaseStepNum, which lift the suspension and restart counting. baseStepNum
 * acts as a floor for today's count.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import com.quavafen.stepaward.business.event.TodayStepEvent;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.bean.StepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigLoader;
import unnamed.CountCallback;
import unnamed.StepStatusReporter;

public class StepCounterManager implements CountCallback {

    private static StepCounterManager instance;
    private final static Object lock = new Object();

    /**
     * Stays null if the first getInstance call passes a null context, and then counting never
     * starts.
     */
    private Context appContext;
    private ConfigLoader stepNotifier;
    private final long minRefreshIntervalMs = 2000;
    private long lastRefreshTime = 0;
    /**
     * While true, every step change is ignored.
     */
    private boolean suspended = false;
    // 今日步数低于该值时，以该值修正今日步数
    private int baseStepNum = 0;

    private StepCounterManager(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            stepNotifier = new ConfigLoader(appContext, this);
        }
    }

    /**
     * Only the first call's context is used, and later contexts are ignored.
     */
    public static StepCounterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StepCounterManager(context);
                }
            }
        }
        return instance;
    }

    private void resetIfNewDay(Context context) {
        boolean midnight = StepCounterHelper.isMidnight();
        StepUtils stepUtils = new StepUtils(context);

        // Restarts counting only when the library reports midnight and the stored day differs from
        // now.
        if (midnight && !stepUtils.isTheSameDay(System.currentTimeMillis())) {
            startCounting();
        }
    }

    public void startCounting() {
        if (appContext != null) {
            StepCounterHelper.startStepCount(appContext, new StepCounterHelper.OnStepCounterListener() {
                @Override
                public void onInit(boolean success) {
                    StepStatusReporter.report(true, success);
                }

                @Override
                public void onStepChange(StepEvent stepEvent) {
                    if (!suspended && appContext != null) {
                        // Example: with a base of 5000 and a reading of 3200, 5000 is saved, the
                        // event is rewritten to 5000 and reposted, and the base drops to 0. A
                        // reading at or above the base leaves the base in place.
                        if (stepEvent.getTodayStepNum() < baseStepNum) {
                            StepCounterHelper.saveStepNum(baseStepNum, appContext);
                            stepEvent.setTodayStepNum(baseStepNum);
                            EventBus.getDefault().post(stepEvent);
                            baseStepNum = 0;
                        }
                        // Posted for every change while not suspended, even when the ConfigLoader
                        // push below is skipped.
                        EventBus.getDefault().post(new TodayStepEvent(stepEvent.getTodayStepNum()));
                        // 上报功能打开或引导页显示后，不在计步界面更新步数
                        if (StepPreferences.isGuideShown(appContext) ||
                                StepPreferences.isReportEnabled(appContext)) {
                            return;
                        }

                        // Uses the event time. With the last push at 10000 ms, an event at 11500
                        // is dropped and one at 12000 is pushed.
                        if (stepEvent.getCurrentTime() - lastRefreshTime < minRefreshIntervalMs) {
                            return;
                        }
                        lastRefreshTime = stepEvent.getCurrentTime();

                        if (stepNotifier != null) {
                            stepNotifier.notifySteps(stepEvent.getTodayStepNum());
                        }
                    }
                }
            });
        }
    }

    public void initCounting() {
        if (appContext != null) {
            // Because of short-circuiting, consumeRefreshFlag, which clears its flag, runs only
            // when the service flag is off. Counting starts either way, but events are ignored
            // until a CountCallback method clears suspended.
            if (StepPreferences.isStepServiceEnabled(appContext) || StepPreferences.consumeRefreshFlag(appContext)) {
                if (StepPreferences.isStepServiceEnabled(appContext)) {
                    StepPreferences.setStepServiceEnabled(appContext, false);
                }
                suspended = true;
                stepNotifier.fetchRemoteCount();
            }
            startCounting();
        }
    }

    @Override
    public void onRefresh() {
        suspended = false;
        if (stepNotifier != null && appContext != null) {
            StepUtils stepUtils = new StepUtils(appContext);
            // Sends the library's total step number before counting restarts.
            stepNotifier.notifySteps(stepUtils.getTotalStepNum());
        }
        startCounting();
    }

    @Override
    public void setBaseStepNum(int baseStepNum) {
        this.baseStepNum = baseStepNum;
        this.suspended = false;
        startCounting();
    }


}
