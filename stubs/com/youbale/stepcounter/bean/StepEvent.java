package com.youbale.stepcounter.bean;

/**
 * Stand-in for the outside step-counter library com.youbale.stepcounter (not to be had here):
 * one change of today's steps, as StepCounterHelper reports it to its listener.
 */
public class StepEvent {

    private int todayStepNum;

    private final long currentTime;

    public StepEvent(int todayStepNum, long currentTime) {
        this.todayStepNum = todayStepNum;
        this.currentTime = currentTime;
    }

    public int getTodayStepNum() {
        return todayStepNum;
    }

    public void setTodayStepNum(int todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    /** When the sensor reported the change (ms since the epoch). */
    public long getCurrentTime() {
        return currentTime;
    }
}
