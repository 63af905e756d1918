package com.quavafen.stepaward.business.ab.floatwindow;

/**
 * The main screen's float button, as the backend configures it: whether it shows and its count.
 */
public class FloatWindowABBean {

    private boolean show;

    private int times;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
