/*
 * Builds a debug page of on/off switches, one for each log category, and keeps the names of the
 * enabled categories in a string set stored through SPUtils. Each switch starts from the disabled
 * flag that LogManagement currently holds. Flipping a switch rewrites the stored name set, then
 * passes the result of getEnabledLogs back to LogManagement. getEnabledLogs is static, so it can
 * run without a page, and it stores a default set the first time nothing is found.
 */
package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.debugtools.DebugPageManager;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogManagement;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {

    private static final String spFileName = StringDecoder.decode("");

    private static final String enabledLogsKey = StringDecoder.decode("");

    public ADLogPageDebug(Activity activity) {
    }

    /**
     * Wraps one category in a switch item. Its title shows the enum name with the description on a
     * second line, and clicking is always allowed.
     */
    private DebugModelItem createLogSwitchItem(LogConfigE logConfigE) {
        return new DebugModelItemSwitchFac().create(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // The starting state is the inverse of LogManagement's disabled check for
                        // the category value, so it shows what is applied now rather than what is
                        // stored.
                        return !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                    }


                    @Override
                    public void onChangeValue(Context context, boolean isChecked) {
                        Set<String> strings = SPUtils.getInstance(StringDecoder.decode(""))
                                .getStringSet(StringDecoder.decode(""), null);
                        // A missing set is treated as empty, so the first switch turned on starts
                        // a set that holds just that name.
                        if (strings == null) {
                            strings = new HashSet<>();
                        }
                        // Copies the set before editing, because a set returned by
                        // SharedPreferences must not be changed in place. Adding a name that is
                        // already present, or removing one that is absent, leaves the set as it
                        // was.
                        HashSet<String> newStrings = new HashSet<>(strings);
                        if (isChecked) {
                            newStrings.add(logConfigE.name());
                        } else {
                            newStrings.remove(logConfigE.name());
                        }
                        // The true flag makes SPUtils commit synchronously instead of applying in
                        // the background.
                        SPUtils.getInstance(StringDecoder.decode(""))
                                .put(StringDecoder.decode(""), newStrings, true);
                        LogManagement.getInstance().initEnableLog(getEnabledLogs());
                    }

                    @Override
                    public String showTitle() {
                        return logConfigE.name() + "\n" + logConfigE.getDesc();
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }
        );
    }

    /**
     * Returns the enabled categories built from the stored names. The order of the array follows
     * the set's iteration order, not enum order.
     */
    public static LogConfigE[] getEnabledLogs() {
        Set<String> strings = SPUtils.getInstance(spFileName).getStringSet(enabledLogsKey, null);
        // Only a missing set gets the three defaults, which are saved at once. A stored empty set
        // stays empty and yields an empty array.
        if (strings == null) {
            strings = new HashSet<>();
            strings.add(LogConfigE.USER_TAG.name());
            strings.add(LogConfigE.AD_LOAD.name());
            strings.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(spFileName).put(enabledLogsKey, strings, true);
        }
        List<LogConfigE> list = new ArrayList<>();
        for (String s : strings) {
            LogConfigE logConfigE = null;
            try {
                // A name with no matching constant throws and is skipped, e.g. stored {AD_LOAD,
                // OLD} gives [AD_LOAD].
                logConfigE = LogConfigE.valueOf(s);
            } catch (IllegalArgumentException ignore) {
            }
            if (logConfigE != null) {
                list.add(logConfigE);
            }
        }
        return list.toArray(new LogConfigE[0]);
    }

    /**
     * Adds a model holding fourteen category switches to the manager, using the application
     * context, then shows the page.
     */
    void showDebugPage() {
        DebugPageManager.getInstance(Utils.getApp())
                .addModel(
                        DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                                .appendItem(createLogSwitchItem(LogConfigE.USER_TAG))
                                .appendItem(createLogSwitchItem(LogConfigE.AD_LOAD))
                                .appendItem(createLogSwitchItem(LogConfigE.HIGH_ECPM))
                                .appendItem(createLogSwitchItem(LogConfigE.AD_SOURCE))
                                .appendItem(createLogSwitchItem(LogConfigE.NET_REQUEST))
                                .appendItem(createLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                                .appendItem(createLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                                .appendItem(createLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                                .appendItem(createLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                                .appendItem(createLogSwitchItem(LogConfigE.WIND_CONTROL))
                                .appendItem(createLogSwitchItem(LogConfigE.PUSH))
                                .appendItem(createLogSwitchItem(LogConfigE.BEHAVIOR))
                                .appendItem(createLogSwitchItem(LogConfigE.PLUGIN))
                                .appendItem(createLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                )
                .show();
    }

}
