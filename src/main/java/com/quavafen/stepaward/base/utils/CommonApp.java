package com.quavafen.stepaward.base.utils;

import android.content.Context;

import net.talrolor.AppContextProvider;

/**
 * The app as the common modules see it: its context.
 */
public final class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();

    private CommonApp() {
    }

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextProvider.getContext();
    }
}
