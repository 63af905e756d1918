package com.youbale.stepcounter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Stand-in for the outside step-counter library com.youbale.stepcounter (not to be had here): the
 * day's step record. The step-counter sensor counts steps since the device booted; the record keeps
 * the day it belongs to, the sensor's last value and the day's base (the value that today's steps
 * count from), so today's steps are the last value less the base.
 */
public class StepUtils {

    private static final String PREFS = "youbale_step_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";
    private static final String KEY_LAST = "last";

    private final SharedPreferences prefs;

    public StepUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the record belongs to the day of the given time. */
    public boolean isTheSameDay(long time) {
        return prefs.contains(KEY_DAY) && prefs.getInt(KEY_DAY, 0) == dayOf(time);
    }

    /** Today's steps; 0 when the record is of another day. */
    public int getTotalStepNum() {
        if (!isTheSameDay(System.currentTimeMillis())) {
            return 0;
        }
        return (int) (prefs.getLong(KEY_LAST, 0) - prefs.getLong(KEY_BASE, 0));
    }

    /**
     * Takes the sensor's value at the given time and answers today's steps. The first value and
     * the first of a new day start the day from 0 (a new day counts from yesterday's last value);
     * a value below the last one means the device rebooted, and today's steps so far stay.
     */
    public int record(long sensorValue, long time) {
        long base;
        long last = prefs.getLong(KEY_LAST, 0);
        if (!prefs.contains(KEY_LAST)) {
            base = sensorValue;
        } else if (!isTheSameDay(time)) {
            base = Math.min(last, sensorValue);
        } else if (sensorValue < last) {
            base = sensorValue - (last - prefs.getLong(KEY_BASE, 0));
        } else {
            base = prefs.getLong(KEY_BASE, 0);
        }
        prefs.edit().putInt(KEY_DAY, dayOf(time)).putLong(KEY_BASE, base).putLong(KEY_LAST, sensorValue).apply();
        return (int) (sensorValue - base);
    }

    /** Sets today's steps: the base moves so that the last value stands for that many. */
    public void setTodayStepNum(int stepNum) {
        prefs.edit().putInt(KEY_DAY, dayOf(System.currentTimeMillis()))
                .putLong(KEY_BASE, prefs.getLong(KEY_LAST, 0) - stepNum).apply();
    }

    private static int dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
