/*
 * Tracks activity lifecycle events for the whole application. register installs one
 * Application.ActivityLifecycleCallbacks that logs each transition, posts a numbered event to
 * EventBus2 and keeps a started-activity counter and a pending flag in PrefsUtils. When a stop
 * brings the counter to zero, the registered ActivityListener objects are told the app went to the
 * background and the flag is set. The next start that finds the flag set clears it and tells them
 * the app came back to the foreground. Listeners live in a static copy-on-write list, so they are
 * shared by every caller in the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.core.bus.EventBus2;
import com.obraren.tool.utils.AppInfo;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PrefsUtils;
import com.obraren.tool.utils.StatusFlag;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleHelper {

  private static final String countKey = StringCipher.encodeString("");
  private static final String flagKey = StringCipher.encodeString("");

  /**
   * Iteration over a CopyOnWriteArrayList walks a snapshot, so a listener that adds or removes
   * listeners inside a callback causes no ConcurrentModificationException and does not affect the
   * current dispatch.
   */
  private static CopyOnWriteArrayList<ActivityListener> listeners =
      new CopyOnWriteArrayList<ActivityListener>();

  /**
   * contains compares with equals, so a listener equal to one already present is not added a
   * second time.
   */
  public static void addListener(ActivityListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * Matching here is by reference (==), unlike the equals-based duplicate check in addListener;
   * when nothing matches the list is left unchanged.
   */
  public static void removeListener(ActivityListener listener) {
    ActivityListener ai = null;
    for (ActivityListener a : listeners) {
      if (listener == a) {
        ai = a;
        break;
      }
    }
    if (ai != null) {
      listeners.remove(ai);
    }
  }

  /**
   * Listeners are called in registration order and null entries are skipped; the other three
   * notify methods follow the same pattern.
   */
  private static void notifyActivityCreated(Activity activity) {
    for (ActivityListener listener : listeners) {
      if (listener != null) {
        listener.onActivityCreated2(activity);
      }
    }
  }

  private static void notifyActivityDestroyed(Activity activity) {
    for (ActivityListener listener : listeners) {
      if (listener != null) {
        listener.onActivityDestroyed(activity);
      }
    }
  }

  private static void notifyAppForeground(Activity activity) {
    for (ActivityListener listener : listeners) {
      if (listener != null) {
        listener.onAppForeground(activity);
      }
    }
  }

  private static void notifyAppBackground(Activity activity) {
    for (ActivityListener listener : listeners) {
      if (listener != null) {
        listener.onAppBackground(activity);
      }
    }
  }

  public interface ActivityListener {
    void onActivityCreated2(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onAppForeground(final Activity activity);

    void onAppBackground(final Activity activity);
  }

  /**
   * Gives onActivityCreated below a package-level entry into the same notify path.
   */
  static void dispatchActivityCreated(Activity mainActivity) {
    notifyActivityCreated(mainActivity);
  }

  public static void register(Application application) {
    // The reset happens only when the package name equals the current process name, so another
    // process of the same app that calls register does not wipe the stored count and flag.
    if (application.getPackageName().equals(AppInfo.getProcessName())) {
      PrefsUtils.putInt(countKey, 0);
      PrefsUtils.putBoolean(flagKey, false);
    }

    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityStarted(final Activity activity) {
        AppState.setActive(true);
        LogUtils2.log(StringCipher.encodeString(""),
            StringCipher.encodeString("") + activity.getClass()
                .getCanonicalName());
        EventBus2.post(StringCipher.encodeString(""), 2);
        // The counter is read, incremented and written back, then read again. When the value read
        // back is 1, this is the first visible activity and StatusFlag is set. For example, 0
        // becomes 1 and the flag is set, while a second activity started on top makes 2 and
        // changes nothing.
        int counter = PrefsUtils.getInt(StringCipher.encodeString(""), 0);
        PrefsUtils.putInt(StringCipher.encodeString(""), counter + 1);
        if (PrefsUtils.getInt(StringCipher.encodeString(""), 0) == 1) {
          StatusFlag.set(true);
        }
        // The flag is set only by onActivityStopped when the count reached zero. Clearing it
        // before notifying means one return to the app fires one foreground notification and event
        // 11.
        boolean isLastStatusHandled = PrefsUtils.getBoolean(StringCipher.encodeString(""), false);

        if (isLastStatusHandled) {
          LogUtils2.log(StringCipher.encodeString(""),
              StringCipher.encodeString(""));

          PrefsUtils.putBoolean(StringCipher.encodeString(""), false);
          notifyAppForeground(activity);

          EventBus2.post(StringCipher.encodeString(""), 11);
        }
      }

      @Override
      public void onActivityStopped(final Activity activity) {
        LogUtils2.log(StringCipher.encodeString(""),
            StringCipher.encodeString("") + activity.getClass()
                .getCanonicalName());
        EventBus2.post(StringCipher.encodeString(""), 5);
        // Stopping the only visible activity takes the count from 1 to 0. That sets the flag,
        // notifies background listeners, clears StatusFlag and posts event 12.
        int activitySize = PrefsUtils.getInt(StringCipher.encodeString(""), 0);
        activitySize--;
        PrefsUtils.putInt(StringCipher.encodeString(""), activitySize);
        // 计数为0说明当前应用切换到后台
        boolean isLastStatusHandled = activitySize == 0;
        // The flag is written on every stop, so a stop that leaves other activities visible clears
        // any earlier pending flag.
        PrefsUtils.putBoolean(StringCipher.encodeString(""), isLastStatusHandled);

        if (isLastStatusHandled) {
          LogUtils2.log(StringCipher.encodeString(""),
              StringCipher.encodeString(""));

          notifyAppBackground(activity);

          StatusFlag.set(false);

          EventBus2.post(StringCipher.encodeString(""), 12);
        }
      }

      @Override
      public void onActivityResumed(Activity activity) {
        LogUtils2.log(StringCipher.encodeString(""),
            StringCipher.encodeString("") + activity.getClass()
                .getCanonicalName());
        EventBus2.post(StringCipher.encodeString(""), 3);
      }

      @Override
      public void onActivityPaused(Activity activity) {
        LogUtils2.log(StringCipher.encodeString(""),
            StringCipher.encodeString("") + activity.getClass()
                .getCanonicalName());
        EventBus2.post(StringCipher.encodeString(""), 4);
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        // Listeners hear of the destroy before event 6 is posted.
        notifyActivityDestroyed(activity);
        EventBus2.post(StringCipher.encodeString(""), 6);
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation is routed through dispatchActivityCreated, then event 1 is posted.
        ActivityLifecycleHelper.dispatchActivityCreated(activity);
        EventBus2.post(StringCipher.encodeString(""), 1);
      }
    });
  }
}
