/*
 * One-shot delay that calls the callback's onStop after getDelayMillis, on the java.util.Timer
 * background thread rather than the caller's. start drops any pending timer and resets both flags
 * before scheduling. The task marks fired and skips onStop if cancel came first, and cancel clears
 * fired and stops the timer.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.Timer;
import java.util.TimerTask;

final class DelayTimer implements CountdownTimer {

  private final DelayedAction callback;
  private Timer timer;

  private boolean cancelled = false;
  private boolean fired = false;

  DelayTimer(@NonNull DelayedAction callback) {
    this.callback = callback;
  }

  @Override
  public void start() {
    try {
      if (timer != null) {
        cancelled = true;
        timer.cancel();
        timer.purge();
        timer = null;
      }
      timer = new Timer();
      fired = false;
      cancelled = false;
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          fired = true;
          if (!cancelled) {
            callback.onStop();
          }
        }
      }, callback.getDelayMillis());
    } catch (Exception e) {
      // Timer.schedule throws IllegalArgumentException for a negative delay; that and any other
      // failure is only logged, and no callback fires.
      LogUtils.loge(StringCipher.encodeString(""), e);
    }
  }

  @Override
  public boolean isFired() {
    return fired;
  }

  @Override
  public void cancel() {
    fired = false;
    if (timer != null) {
      cancelled = true;
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }
}
