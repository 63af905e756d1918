package com.quavafen.stepaward.business.utils;

/**
 * The main screen's tab state that other parts read: whether the sign (welfare) tab shows, and the
 * backend's count.
 */
public final class TabState {

    public static boolean signTabVisible;

    public static int tabCount;

    private TabState() {
    }
}
