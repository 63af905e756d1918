package unnamed;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * Reports to the app's statistics whether step counting started and whether the step sensor
 * could be used.
 */
public final class StepStatusReporter {

    private static final String EVENT = "step_counter_status";

    private StepStatusReporter() {
    }

    public static void report(boolean started, boolean success) {
        EventTracker.trackEventWithParams(EVENT, "started", String.valueOf(started),
                "success", String.valueOf(success));
    }
}
