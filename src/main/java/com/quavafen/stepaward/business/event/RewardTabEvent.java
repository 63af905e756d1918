package com.quavafen.stepaward.business.event;

/**
 * Posted (EventBus) to send the user to the reward tab.
 */
public class RewardTabEvent {

    private final int tab;

    public RewardTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
