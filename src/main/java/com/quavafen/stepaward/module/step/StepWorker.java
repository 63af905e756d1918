/*
 * A background entry point, scheduled by StepPreferences.schedulePeriodicStepWork, that drives the
 * StepCounterManager singleton.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

/**
 * 周期执行的Worker：首次运行时调用initCounting初始化计步，
 * 午夜跨天时重新开始计步；停止时将mIsInit重置为false。
 */
public class StepWorker extends Worker {
    /**
     * A per-worker flag that starts false, so initCounting runs on this worker's first doWork.
     */
    private boolean mIsInit;

    public StepWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    private void resetStepByMidnight(Context context) {
        boolean midnight = StepCounterHelper.isMidnight();
        StepUtils stepUtils = new StepUtils(context);
        // The same midnight and new-day check as StepCounterManager.resetIfNewDay.
        if (midnight && !stepUtils.isTheSameDay(System.currentTimeMillis())) {
            (StepCounterManager.getInstance(getApplicationContext())).startCounting();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            if (!mIsInit) {
                mIsInit = true;
                (StepCounterManager.getInstance(getApplicationContext())).initCounting();
            }
            resetStepByMidnight(getApplicationContext());
        } catch (Exception e) {
            mIsInit = false;
            return Result.failure();
        }
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        mIsInit = false;
    }
}
