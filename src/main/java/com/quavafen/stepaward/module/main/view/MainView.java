package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;

import java.util.List;

/**
 * The main screen as its presenter (MainTabPresenter) sees it.
 */
public interface MainView {

    /** Shows the tabs; fromCache tells that they are the cached ones. */
    void updateTabView(List tabs, boolean fromCache);

    /** The new user's guide reward, or null when there is none. */
    void onGuideRewardDialog(GuideRewardInfo info);

    void initFloatBtn(int times);

    void isShowFloatBtn(boolean show);

    /** Leaves the app for good. */
    void trulyFinish();
}
