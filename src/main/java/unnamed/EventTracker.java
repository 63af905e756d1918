/*
 * Static forwarders into the app's own tracker: each one fixes the event name or the parameter
 * keys, so callers pass only the values.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The screens' event tracking, sent through the app's tracker
 * (com.quavafen.stepaward.base.utils.EventTracker).
 */
public final class EventTracker {

    private EventTracker() {
    }

    /**
     * Sends one "AppClick" event that carries two key-value pairs, page_name and element.
     */
    public static void trackAppClick(String page, String element) {
        com.quavafen.stepaward.base.utils.EventTracker.trackEventWithParams("AppClick", "page_name", page, "element", element);
    }

    public static void track(String event) {
        com.quavafen.stepaward.base.utils.EventTracker.trackEvent(event, null);
    }

    /**
     * The page string itself becomes the event name, with the JSON properties attached.
     */
    public static void trackPageView(String page, JSONObject properties) {
        com.quavafen.stepaward.base.utils.EventTracker.trackEvent(page, properties);
    }

    /**
     * progressCount is sent as decimal text, so 3 goes out as "3".
     */
    public static void trackWithdraw03(String state, int progressCount) {
        com.quavafen.stepaward.base.utils.EventTracker.trackEventWithParams("Withdraw03", "state", state,
                "progress_count", String.valueOf(progressCount));
    }
}
