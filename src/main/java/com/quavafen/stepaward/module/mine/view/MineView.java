/*
 * Callbacks a presenter drives on the Mine page, grouped as data updates, the ends of refresh and
 * load-more, empty and error states, and withdraw outcomes that carry messages or counts.
 */
package com.quavafen.stepaward.module.mine.view;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * The Mine page as its presenter (MinePresenter) sees it.
 */
public interface MineView {

    void updateUserInfo(UserInfo info);

    void updateWithdrawConfig(WithdrawConfig config);

    void finishRefresh();

    void finishLoadMore();

    void showEmpty();

    void showError();

    void commonNetworkFail(String msg);

    void balanceNotEnough(String title, String msg);

    void withdrawFail(String title, String desc);

    void withdrawExceedLimit(float exceedCount, int leftNum, int totalNum);

    void showFloatJinDouView();
}
