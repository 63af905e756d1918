package com.quavafen.stepaward.business.event;

/**
 * Today's steps, posted on the EventBus by StepCounterManager at each change.
 */
public class TodayStepEvent {

    private final int todayStepNum;

    public TodayStepEvent(int todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    public int getTodayStepNum() {
        return todayStepNum;
    }
}
