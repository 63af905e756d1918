/*
 * Counts two kinds of ad behavior, saves each count through TimeRecordUtils, and reports the new
 * count to SceneAdSdk under a fixed behavior id. Both triggers pass through a shared 24-hour
 * window that starts at the first saved mark. Before any mark the window is open, and once the
 * window is found closed it stays closed for the rest of the process. Counts are cached in static
 * fields and reloaded from storage only while the cached value is zero.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.WebLogger;
import com.quavafen.stepaward.business.utils.TimeRecordUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringCipher;

public class AdBehaviorTracker {

    private static final int DAILY_BEHAVIOR_ID = 1070;

    private static final int BEHAVIOR_ID = 13;

    static final String TAG = StringCipher.encodeString("");
    private static final String KEY_COUNT_A = StringCipher.encodeString("");
    private static final String KEY_COUNT_B = StringCipher.encodeString("");
    private static final String KEY_LAST_DATE = StringCipher.encodeString("");
    /**
     * In-memory copies of the stored counts; zero means not yet loaded, so the next bump reads
     * storage first.
     */
    private static int countA = 0;
    private static int countB = 0;

    /**
     * Cached result of the window check; once false, isEnabledToday returns false at once without
     * reading storage again.
     */
    private static boolean enabled = true;

    private static void bumpCountB() {
        // Example: after a restart the cache is 0 and storage holds 5, so this reads 5, stores 6,
        // and triggerB reports "6".
        if (countB == 0) {
            countB = TimeRecordUtils.getInt(KEY_COUNT_B, 0);
        }

        countB = countB + 1;
        // 更新计数
        TimeRecordUtils.putInt(KEY_COUNT_B, countB);
        WebLogger.d(TAG, StringCipher.encodeString("") + countB);
    }

    public static void triggerA() {
        if (!isEnabledToday()) {
            WebLogger.d(TAG, StringCipher.encodeString(""));
            return;
        }

        bumpCountA();
        // The count is sent as a string only after it has been saved, so the reported value
        // matches what is stored.
        SceneAdSdk.triggerBehavior(DAILY_BEHAVIOR_ID, String.valueOf(countA));

        WebLogger.d(TAG, StringCipher.encodeString("") + countA);
    }

    public static void triggerB() {
        if (!isEnabledToday()) {
            WebLogger.d(TAG, StringCipher.encodeString(""));
            return;
        }

        bumpCountB();
        SceneAdSdk.triggerBehavior(BEHAVIOR_ID, String.valueOf(countB));

        WebLogger.d(TAG, StringCipher.encodeString("") + countB);
    }

    public static void markToday() {
        saveLastDate();
    }

    public static void saveLastDate() {
        // Only the first mark is kept, so repeated calls never move the start of the window
        // forward.
        if (TimeRecordUtils.getLong(KEY_LAST_DATE) != 0) {
            // 已经标记过
            return;
        }
        TimeRecordUtils.putLong(KEY_LAST_DATE, System.currentTimeMillis());
    }

    // 首次标记后的24小时内有效
    private static boolean isEnabledToday() {
        if (!enabled) {
            return false;
        }
        long lastTrigger = TimeRecordUtils.getLong(KEY_LAST_DATE);
        if (lastTrigger == 0) {
            enabled = true;
            return true;
        }

        // 86400000 ms is 24 hours. If the mark was set at 10:00, a call at 09:59 the next day
        // passes, while one at 10:01 fails and latches enabled to false.
        boolean result = System.currentTimeMillis() - lastTrigger < 86400000L;
        enabled = result;
        return result;
    }

    private static void bumpCountA() {
        if (countA == 0) {
            countA = TimeRecordUtils.getInt(KEY_COUNT_A, 0);
        }

        countA = countA + 1;
        // 更新计数
        TimeRecordUtils.putInt(KEY_COUNT_A, countA);
        WebLogger.d(TAG, StringCipher.encodeString("") + countA);
    }
}
