/*
 * Opens MMKV stores whose IDs carry a per-process prefix. The prefix is worked out once from the
 * current process name and cached in a static field, so later calls reuse it without asking for
 * the process name again.
 */
package com.obraren.sceneadsdk.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.o000OOo;

public class MMKVUtils {

    private static String CURRENT_PROCESS_SUFFIX = null;

    private static void checkCurrentProcessSuffix() {
        // Null means the suffix is not computed yet; the empty string is a valid cached result, so
        // the check is against null.
        if (CURRENT_PROCESS_SUFFIX != null) {
            return;
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        // A process whose name lacks the marker gets no prefix, so it uses the bare store IDs.
        if (!currentProcessName.contains(o000OOo.oOOO00O0(""))) {
            CURRENT_PROCESS_SUFFIX = "";
            return;
        }
        currentProcessName = currentProcessName.replaceAll(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
        CURRENT_PROCESS_SUFFIX = currentProcessName + o000OOo.oOOO00O0("");
    }

    public static MMKV mmkvWithID(String mmapID) {
        checkCurrentProcessSuffix();
        return MMKV.mmkvWithID(CURRENT_PROCESS_SUFFIX + mmapID);
    }
}
