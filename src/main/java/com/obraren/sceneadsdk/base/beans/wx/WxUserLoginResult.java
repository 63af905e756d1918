/*
 * A mutable carrier of the backend's answer after a login, with one getter and one setter per
 * field. Each primitive field holds 0 or false until it is set, and each string field holds null.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/**
 * The backend's user after a login: whether WeChat and Alipay are bound, the account's creation
 * time (ctime), the server's time, and where the user logged in from.
 */
public class WxUserLoginResult {

    /**
     * Both times are kept as raw longs with no conversion, so their unit is whatever the backend
     * sends.
     */
    private long ctime;

    private long currentTimeStamp;

    /**
     * Stays false until set, so an unset flag reads the same as an unbound account.
     */
    private boolean bindWeixinFlag;

    private boolean bindAliFlag;

    /**
     * Set on its own, apart from bindAliFlag; neither value is derived from the other.
     */
    private String aliUserId;

    /**
     * The IP address and city the backend saw for this login, kept as text.
     */
    private String currentIp;

    private String currentCity;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
