/*
 * Decides whether SDK console logging is on and pushes that decision into the log switches of
 * three SDKs. Debug builds always log. Otherwise the answer is read once from preferences or a
 * debug file and memoized in enabled and checked under the class lock.
 */
package com.quavafen.stepaward.business.utils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.utils.DebugUtil;
import com.obraren.tool.utils.PrefsUtils;
import com.obraren.tool.utils.LogUtils2;
import com.quavafen.stepaward.base.utils.DebugFileUtils;

import unnamed.ComponentProxy;

/**
 * SDK日志总开关: 集中管理日志的打印开关
 */
public class SDKLogcatUtil {

    public enum SdkType{
        SCENE,
        XMOSS,
        HUYI;
    }

    // 控制台日志打印总开关，默认false，除了调试模式强制打印以外
    private static boolean enabled = false;
    /**
     * Set once loadLogcatSwitch has run, so the preferences or file lookup happens at most once
     * per process. The debug check is still evaluated on every call.
     */
    private static boolean checked = false;

    /**
     * 同步锁，保证线程安全
     */
    public synchronized static boolean isLogcatEnabled() {
        if (DebugUtil.isDebug()) { //调试模式强制输出控制台日志
            return true;
        }
        if (checked) { //已经去硬盘查过开关直接用之前的不在重复处理
            return enabled;
        }
        enabled = loadLogcatSwitch();
        checked = true;

        return enabled;
    }

    /**
     * 控制sdk的日志总开关
     */
    public static void applyLogSwitch(SdkType sdkType){
        // Computed once and applied to each switch of the chosen SDK, so XMOSS console and file
        // logging always match.
        boolean logEnable = isLogcatEnabled();

        switch (sdkType) {
            case SCENE:
                LogUtils.setDebug(logEnable);
                break;
            case XMOSS:
                ComponentProxy.setLogcatEnabled3(logEnable);
                ComponentProxy.setWriteLogFile2(logEnable);
                break;
            case HUYI:
                LogUtils2.setLogEnabled(logEnable);
                break;
        }

    }


    /**
     * sd卡上加载日志输出条件的读取
     *
     */
    private static boolean loadLogcatSwitch() {
        // The cache marker is written only when the file says true. A false or missing file value
        // is therefore read from the file again at the next process start.
        if (PrefsUtils.contains("had_save_log_cat")){//SharedPreference中存在状态，取出来用它
        return PrefsUtils.getBoolean("CAN_LOGCAT_FROM_SD",false);
    }else {//sd卡中读取设置
        // parseBoolean treats null, or any text other than a case-insensitive true, as false.
        boolean logcatSwitch = Boolean.parseBoolean(DebugFileUtils.readValue("/debug.txt","LOGCAT"));
        if (logcatSwitch){//放置在sharedpreference中缓存
            PrefsUtils.putBoolean("had_save_log_cat",true);
            PrefsUtils.putBoolean("CAN_LOGCAT_FROM_SD",true);
            LogUtils.logd("CanLogFromFile","读取文件允许打开日志：");
        }
        return logcatSwitch;
    }
    }


}
