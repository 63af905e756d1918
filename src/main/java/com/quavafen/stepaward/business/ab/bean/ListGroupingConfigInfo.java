package com.quavafen.stepaward.business.ab.bean;

/**
 * One A/B test: its code and the value of the user's group (empty means the default).
 */
public class ListGroupingConfigInfo {

    private int code;

    private String abValue;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAbValue() {
        return abValue;
    }

    public void setAbValue(String abValue) {
        this.abValue = abValue;
    }
}
