package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * The withdraw options (money for coins) and the guided-withdraw block.
 */
public class WithdrawConfig {

    private JbbWithdrawAbInfo jbbWithdrawAb;

    private List<WithdrawListBean> withdrawList;

    /** One option: the money, its price in coins, and whether it is the new user's one. */
    public static class WithdrawListBean {

        private boolean show;

        private float money;

        private int coin;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public void setJbbWithdrawAb(JbbWithdrawAbInfo jbbWithdrawAb) {
        this.jbbWithdrawAb = jbbWithdrawAb;
    }

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }
}
