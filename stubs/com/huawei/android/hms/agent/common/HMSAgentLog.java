/*
 * Stand-in for the HMS agent's log (the Huawei push agent is a closed vendor library): logcat.
 */
package com.huawei.android.hms.agent.common;

import android.util.Log;

public final class HMSAgentLog {

    private HMSAgentLog() {
    }

    public static void e(String msg) {
        Log.e("HMSAgent", msg);
    }
}
