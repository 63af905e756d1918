package com.obraren.tool.utils;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.ToolBootstrap;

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

    public static int getVersionCode() {
        return ToolBootstrap.getSensorsTracker().getVersionCode();
    }

    public static String getChannel() {
        return ToolBootstrap.getSensorsTracker().getChannel();
    }
}
