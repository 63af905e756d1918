package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * Whether the Mine page shows its interstitial, and every how many visits (num).
 */
public class ABTestMyViewPopUpsInfo {

    private boolean popUps;

    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
