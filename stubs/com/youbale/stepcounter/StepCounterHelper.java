package com.youbale.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.youbale.stepcounter.bean.StepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import java.util.Calendar;

/**
 * Stand-in for the outside step-counter library com.youbale.stepcounter (not to be had here): it
 * counts steps from the device's step-counter sensor through SensorManager, keeps the day's record
 * in StepUtils (today's steps start at 0 after midnight) and reports each change to the listener.
 */
public final class StepCounterHelper {

    public interface OnStepCounterListener {

        /** Whether the step-counter sensor could be listened to. */
        void onInit(boolean success);

        void onStepChange(StepEvent stepEvent);
    }

    private static SensorManager sensorManager;

    private static SensorEventListener sensorListener;

    private StepCounterHelper() {
    }

    /** Starts counting for the listener; a new start replaces the former listener. */
    public static synchronized void startStepCount(Context context, final OnStepCounterListener listener) {
        final Context app = context.getApplicationContext();
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long now = System.currentTimeMillis();
                int today = new StepUtils(app).record((long) event.values[0], now);
                listener.onStepChange(new StepEvent(today, now));
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        listener.onInit(sensor != null
                && sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL));
    }

    /** Whether it is the first hour of the day, when the periodic step work starts the new day. */
    public static boolean isMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY) == 0;
    }

    /** Sets today's steps to the given number. */
    public static void saveStepNum(int stepNum, Context context) {
        new StepUtils(context).setTodayStepNum(stepNum);
    }
}
