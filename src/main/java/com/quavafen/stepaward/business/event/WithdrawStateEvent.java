package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * Posted (EventBus) when the guided withdraw's state is known: 1 open or counting down (with its
 * config), 2 closed.
 */
public class WithdrawStateEvent {

    private final int state;

    private final WithdrawConfig config;

    public WithdrawStateEvent(int state) {
        this(state, null);
    }

    public WithdrawStateEvent(int state, WithdrawConfig config) {
        this.state = state;
        this.config = config;
    }

    public int getState() {
        return state;
    }

    public WithdrawConfig getConfig() {
        return config;
    }
}
