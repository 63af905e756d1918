/*
 * Chained builder for one statistics event. getInstance returns a fresh object on every call, the
 * setters fill the event, the package and the param and return the same object, and report sends
 * them. A field whose setter was never called goes out as null.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The install guide's events: an event with the guided package and a parameter, sent through the
 * SDK's statistics.
 */
final class GuideEventTracker {

    private String event;

    private String packageName;

    private String param;

    static GuideEventTracker getInstance() {
        return new GuideEventTracker();
    }

    GuideEventTracker setEvent(String event) {
        this.event = event;
        return this;
    }

    GuideEventTracker setPackage(String packageName) {
        this.packageName = packageName;
        return this;
    }

    GuideEventTracker setParam(String param) {
        this.param = param;
        return this;
    }

    /**
     * The map always holds both keys, "package" and "param", even when only setEvent was called.
     */
    void report() {
        Map<String, String> values = new HashMap<>();
        values.put("package", packageName);
        values.put("param", param);
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(event, values);
    }
}
