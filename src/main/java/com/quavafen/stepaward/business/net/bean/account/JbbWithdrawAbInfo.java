/*
 * Holds the guided withdraw's fields with a getter and setter for each and no checks;
 * WithdrawConfig carries it as jbbWithdrawAb.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * The guided withdraw: its A/B group, the money, the seconds until it opens, whether it can be
 * taken now, and its texts.
 */
public class JbbWithdrawAbInfo {

    private String group;

    private float money;

    /**
     * Seconds until the withdraw opens; a field never set stays 0.
     */
    private long countDownSecs;

    /**
     * Whether it can be taken now; a field never set stays false, so an absent value reads as not
     * yet.
     */
    private boolean canWithdraw;

    /**
     * Texts are kept as given and are null when never set.
     */
    private String content;

    private String buttonText;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getCountDownSecs() {
        return countDownSecs;
    }

    public void setCountDownSecs(long countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
