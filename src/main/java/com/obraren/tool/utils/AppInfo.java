package com.obraren.tool.utils;

import com.blankj.utilcode.util.Utils;

import unnamed.ProcessUtils;

/**
 * Facts about the running app.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** The name of the process this code runs in. */
    public static String getProcessName() {
        return ProcessUtils.INSTANCE.currentProcessName(Utils.getApp());
    }
}
