package com.quavafen.stepaward.module.main.bean;

/**
 * The new user's red-packet reward that the backend granted: its amount, and how many reward ads
 * the user may still watch.
 */
public class NewPeopleReward {

    private String rewardCoid;

    private int surplusAdNum;

    public String getRewardCoid() {
        return rewardCoid;
    }

    public void setRewardCoid(String rewardCoid) {
        this.rewardCoid = rewardCoid;
    }

    public int getSurplusAdNum() {
        return surplusAdNum;
    }

    public void setSurplusAdNum(int surplusAdNum) {
        this.surplusAdNum = surplusAdNum;
    }
}
