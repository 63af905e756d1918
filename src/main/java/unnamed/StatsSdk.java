/*
 * Gates ad-event reporting behind a one-time initialization: init passes the context and key to
 * StatisticsReporter, and onAdEvent forwards events only after that succeeds. All public methods
 * synchronize on the class, and any Throwable thrown by the reporter is logged rather than
 * rethrown.
 */
package unnamed;

import android.content.Context;

public class StatsSdk {
    private static volatile boolean initialized;

    /**
     * report the ad event
     */
    public static synchronized void onAdEvent(AdEvent adEvent) {
        if (initialized) {
            try {
                StatisticsReporter.reportAdRoiFromInfo(adEvent);
            } catch (Throwable t) {
                Logger2.error("UROIStatsSdk", "onAdEvent", "exception", t);
            }
        } else {
            Logger2.info("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }


    /**
     * open debug model
     */
    public static synchronized void setDebugMode(boolean debug) {
        AppContextHolder2.setEnabled(debug);
    }

    /**
     * get sdk version
     */
    public static synchronized String getVersion() {
        return "2.0.0_5.3.0";
    }

    /**
     * Initializes the statistics SDK.
     */
    public static synchronized void init(Context context, String appKey) {
        if (!initialized) {
            try {
                StatisticsReporter.initStatistics(context, appKey);
                // Set only after the call returns, so a failed init can be retried by a later
                // call.
                initialized = true;
            } catch (Throwable t) {
                Logger2.Direct.error("UROIStatsSdk", "init", "exception", t);
            }
        }
        // Runs on every call, including repeat calls after initialization.
        Logger2.Direct.info("UROIStatsSdk", "init", "success versionName【", "2.0.0_5.3.0", "】");
    }
}
