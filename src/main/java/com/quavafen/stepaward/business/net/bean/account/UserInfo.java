/*
 * Carries the account fields of the backend's answer as plain getters and setters, with no checks
 * or derived values. The Mine page's entrances come as a list of MyViewConfig, each a title and
 * the address of the page it opens.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * The user's account as the backend answers it: coins (10000 a yuan), sign-ins, the Mine page's
 * entrances and the withdraw-failure notice with its complaint popup.
 */
public class UserInfo {

    /**
     * Coin balance: at 10000 coins a yuan, 25000 coins are 2.5 yuan. An int, so it tops out at
     * 2147483647 coins, about 214748 yuan.
     */
    private int coin;

    private int signCount;

    private boolean showInvitedCodeButton;

    /**
     * Null when never set, and may also be empty; an absent list is not turned into an empty one
     * here.
     */
    private List<MyViewConfig> myViewConfigList;

    /**
     * The withdraw-failure notice's text; its complaint popup's title and text are the next two
     * fields.
     */
    private String withdrawFailureContent;

    private String popUpTitle;

    private String popUpContent;

    /** An entrance on the Mine page: its title and the page it opens. */
    public static class MyViewConfig {

        private String title;

        /**
         * The address of the page opened, held as a raw string with no parsing.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public void setShowInvitedCodeButton(boolean showInvitedCodeButton) {
        this.showInvitedCodeButton = showInvitedCodeButton;
    }

    public List<MyViewConfig> getMyViewConfigList() {
        return myViewConfigList;
    }

    public void setMyViewConfigList(List<MyViewConfig> myViewConfigList) {
        this.myViewConfigList = myViewConfigList;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public void setWithdrawFailureContent(String withdrawFailureContent) {
        this.withdrawFailureContent = withdrawFailureContent;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }
}
