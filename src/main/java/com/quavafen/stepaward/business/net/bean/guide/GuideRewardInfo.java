package com.quavafen.stepaward.business.net.bean.guide;

/**
 * The new user's guide reward, as the backend answers it: the scene whose dialogs show it and
 * their data (a JSON object).
 */
public class GuideRewardInfo {

    private String showScene;

    private String data;

    public String getShowScene() {
        return showScene;
    }

    public void setShowScene(String showScene) {
        this.showScene = showScene;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
