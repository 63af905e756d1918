package com.obraren.sceneadsdk.base.beans.qzxsign;

import java.io.Serializable;

/**
 * What the sign-in dialog shows (a launch's config, parsed by fastjson): the reward of the sign-in.
 */
public class QzxSignInDialogBean implements Serializable {

    private String reward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
