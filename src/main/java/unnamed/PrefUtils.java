/*
 * Static helpers over SharePrefenceUtils stores: a stored string, an int counter, a timestamp,
 * file-path checks and a file key built from a path. Each accessor creates a fresh
 * SharePrefenceUtils instead of holding one. resetIfExpired and incrementDayCount together keep a
 * per-day count: the value written by saveInt is zeroed when the timestamp from getLong3 falls on
 * another day, and is otherwise raised by one per call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.DateUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.step_obraren.StringCipher;

import java.io.File;

public final class PrefUtils {
  public static Context getAppContext() {
    return ModuleService.getService(
        IModuleSceneAdService.class).getApplicationContext();
  }

  public static String getStoredString(Context context) {
    return new SharePrefenceUtils(context, StringCipher.encodeString("")).getString(
        StringCipher.encodeString(""));
  }

  /**
   * Null, empty or whitespace-only paths return false without touching the file system; a path
   * naming a directory also returns false.
   */
  static boolean isExistingFile(String filePath) {
    if (filePath == null || filePath.trim().equals("")) {
      return false;
    }

    File file = new File(filePath);
    return file.exists() && file.isFile();
  }

  /**
   * The key is EncodeUtils.encode of the full original path plus an optional extension suffix.
   * Only the suffix depends on the trimming steps below. Any exception is logged and yields "".
   */
  static String buildFileKey(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return "";
    }
    try {
      String path = filePath;
      if (filePath.contains(StringCipher.encodeString(""))) {
        // String.split treats its argument as a regular expression. It can return an empty array
        // when the path holds nothing but separators, hence the length check.
        String[] srcArr = filePath.split(StringCipher.encodeString(""));
        if (srcArr.length > 0) {
          path = srcArr[0];
        }
      }
      String ext = "";
      int i = path.lastIndexOf(StringCipher.encodeString(""));
      if (i != -1) {
        path = path.substring(i);
      }
      String[] split = path.split(StringCipher.encodeString(""));
      if (split.length > 1) {
        // The suffix is taken from the last piece only when the split produced at least two
        // pieces.
        ext = StringCipher.encodeString("") + split[split.length - 1];
      }
      String key = EncodeUtils.encode(filePath);

      return key + ext;
    } catch (Exception e) {
      LogUtils.loge(PrefUtils.class.getSimpleName(), e);
    }
    return "";
  }

  static void resetIfExpired(Context context) {
    long time = getLong3(context);
    // A missing or non-positive timestamp falls back to now, so the same-day test passes and
    // nothing is reset. A timestamp from yesterday fails it and the count is zeroed.
    long now = (time > 0) ? time : System.currentTimeMillis();
    boolean isToday = DateUtils.isSameDay(now, System.currentTimeMillis());
    if (!isToday) {
      saveInt(context, 0);
    }
  }

  static boolean isBlank(@Nullable String str) {
    // A string made only of whitespace also counts as blank.
    return str == null || str.length() == 0 || str.trim().length() == 0;
  }

  static void incrementDayCount(Context context) {
    int count = getInt3(context);
    // A negative stored count restarts at 1 rather than being incremented.
    saveInt(context, (count >= 0) ? count + 1 : 1);
  }

  private static void saveInt(Context context, int value) {
    new SharePrefenceUtils(context, StringCipher.encodeString("")).putInt(
        StringCipher.encodeString(""), value);
  }

  static void saveLong(Context context, long value) {
    new SharePrefenceUtils(context, StringCipher.encodeString("")).putLong(
        StringCipher.encodeString(""), value);
  }

  static int getInt3(Context context) {
    return new SharePrefenceUtils(context, StringCipher.encodeString("")).getInt(
        StringCipher.encodeString(""));
  }

  static void saveString(Context context, String value) {
    new SharePrefenceUtils(context, StringCipher.encodeString("")).putString(
        StringCipher.encodeString(""), value);
  }

  static long getLong3(Context context) {
    long date = new SharePrefenceUtils(context, StringCipher.encodeString("")).getLong(
        StringCipher.encodeString(""));
    // Negative stored values are clamped to 0, which resetIfExpired reads as "no timestamp".
    return date <= 0 ? 0 : date;
  }
}
