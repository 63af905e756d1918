/*
 * Owns one event storage and a set of reporters built on it. Each report call sets ids and an
 * event type on the matching reporter, then sends. The event, count, banner, splash and upload
 * reporters are long-lived and shared across calls, so values set by one call stay on them for the
 * next. Feedback operations instead build a new FeedbackReporter each time. getInstance gives a
 * lazily made singleton with a scheduled executor and sync mode on.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public class SdkManager {

    private Context appContext;

    /**
     * Left null when built with scheduled false, and the reporters then receive a null executor.
     */
    private ScheduledExecutorService executor;

    private EventStorage storage;

    /**
     * Made lazily by getInstance; once it exists, contexts passed to later getInstance calls are
     * ignored.
     */
    private static SdkManager instance;

    private EventUploader uploader;
    private EventReporter eventReporter;
    private CountReporter countReporter;
    private FeedbackReporter feedbackReporter;
    private BannerReporter bannerReporter;
    private SplashReporter splashReporter;
    /**
     * The initial true is overwritten by every constructor and handed to each reporter.
     */
    private boolean syncMode = true;

    public SdkManager(Context context, boolean scheduled, boolean syncMode) {
        // Keeps the application context, so an activity passed in is not held.
        appContext = context.getApplicationContext();
        storage = new EventStorage(appContext);
        if (scheduled) {
            // The cast throws ClassCastException if the shared executor is not a
            // ScheduledExecutorService.
            executor = (ScheduledExecutorService) ExecutorUtils.getExecutor();
        }
        this.syncMode = syncMode;
        uploader = new EventUploader(appContext, storage, executor, syncMode);
        countReporter = new CountReporter(appContext, storage, executor, syncMode);
        eventReporter = new EventReporter(appContext, storage, executor, syncMode);
        splashReporter = new SplashReporter(appContext, storage, executor, syncMode);
        bannerReporter = new BannerReporter(appContext, storage, executor, syncMode);
        feedbackReporter = new FeedbackReporter(appContext, executor, syncMode);
    }

    public SdkManager(Context context, boolean scheduled) {
        this(context, scheduled, true);
    }


    /**
     * Double-checked locking: only the first caller's context is used, with scheduled mode and
     * syncMode true.
     */
    public static SdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager(context, true);
                }
            }
        }
        return instance;
    }

    /**
     * Event types on the shared splash reporter: reportFull 0, reportSplash 1, this method 2,
     * reportEventDetail 3.
     */
    public boolean reportEvent(String appId, String placementId, String adId, String tag) {
        splashReporter.setAppId(appId);
        splashReporter.setPlacementId(placementId);
        splashReporter.setAdId(adId);
        splashReporter.setTag(tag);
        splashReporter.setEventType(2);
        return splashReporter.send();
    }

    /**
     * Feedback operation 1 with the id list. deleteFile uses 0 and removeByKey uses 2, each on a
     * new reporter, so their ids, key and path never mix.
     */
    public boolean removeByIds(String appId, int... ids) {
        FeedbackReporter feedbackReporter = new FeedbackReporter(appContext, executor, syncMode);
        feedbackReporter.setIds(ids);
        feedbackReporter.setPath(appId);
        feedbackReporter.setOperation(1);
        return feedbackReporter.execute();
    }

    /**
     * Event type 3 on the shared event reporter, together with the priority flag.
     */
    public boolean reportWithFlag(String appId, String placementId, String adId, String tag, boolean priorityTransfer) {
        eventReporter.setAppId(appId);
        eventReporter.setPlacementId(placementId);
        eventReporter.setAdId(adId);
        eventReporter.setTag(tag);
        eventReporter.setEventType(3);
        eventReporter.setFlag(priorityTransfer);
        return eventReporter.send();
    }

    public boolean reportBanner(String appId, String placementId, String adId, String tag) {
        bannerReporter.setAppId(appId);
        bannerReporter.setPlacementId(placementId);
        bannerReporter.setAdId(adId);
        bannerReporter.setTag(tag);
        bannerReporter.setEventType(2);
        return bannerReporter.send();
    }

    /**
     * Sets only the three ids; no tag or event type is given to the count reporter.
     */
    public boolean queryCount(String appId, String placementId, String adId) {
        countReporter.setAppId(appId);
        countReporter.setPlacementId(placementId);
        countReporter.setAdId(adId);
        return countReporter.send();
    }

    /**
     * Like reportWithFlag, but the caller picks the event type; level 3 with the same arguments
     * sets the same values as reportWithFlag.
     */
    public boolean reportWithLevel(String appId, String placementId, String adId, String tag, int level, boolean priorityTransfer) {
        eventReporter.setAppId(appId);
        eventReporter.setPlacementId(placementId);
        eventReporter.setAdId(adId);
        eventReporter.setTag(tag);
        eventReporter.setEventType(level);
        eventReporter.setFlag(priorityTransfer);
        return eventReporter.send();
    }

    /**
     * Switches the five shared reporters; feedback reporters, including those made per call, are
     * not touched.
     */
    public void setEnabled(boolean enabled) {
        uploader.setEnabled(enabled);
        countReporter.setEnabled(enabled);
        eventReporter.setEnabled(enabled);
        bannerReporter.setEnabled(enabled);
        splashReporter.setEnabled(enabled);
    }

    public boolean reportEventDetail(String appId, String placementId, String adId, String tag) {
        splashReporter.setAppId(appId);
        splashReporter.setPlacementId(placementId);
        splashReporter.setAdId(adId);
        splashReporter.setTag(tag);
        splashReporter.setEventType(3);
        return splashReporter.send();
    }

    /**
     * Banner event type 0 with the bid string as extra. reportNative uses 1 with the event name,
     * and reportBanner uses 2 without setting an extra.
     */
    public boolean reportBid(String appId, String placementId, String adId, String tag, String bid) {
        bannerReporter.setAppId(appId);
        bannerReporter.setPlacementId(placementId);
        bannerReporter.setAdId(adId);
        bannerReporter.setTag(tag);
        bannerReporter.setEventType(0);
        bannerReporter.setExtra(bid);
        return bannerReporter.send();
    }

    public boolean deleteFile(String appId) {
        FeedbackReporter feedbackReporter = new FeedbackReporter(appContext, executor, syncMode);
        feedbackReporter.setOperation(0);
        feedbackReporter.setPath(appId);
        return feedbackReporter.execute();
    }


    public boolean removeByKey(String appId, String adId) {
        FeedbackReporter feedbackReporter = new FeedbackReporter(appContext, executor, syncMode);
        feedbackReporter.setOperation(2);
        feedbackReporter.setKey(adId);
        feedbackReporter.setPath(appId);
        return feedbackReporter.execute();
    }

    public boolean reportSplash(String appId, String placementId, String adId, String tag, String eventName) {
        splashReporter.setAppId(appId);
        splashReporter.setPlacementId(placementId);
        splashReporter.setAdId(adId);
        splashReporter.setTag(tag);
        splashReporter.setEventType(1);
        splashReporter.setExtra(eventName);
        return splashReporter.send();
    }

    public boolean reportNative(String appId, String placementId, String adId, String tag, String eventName) {
        bannerReporter.setAppId(appId);
        bannerReporter.setPlacementId(placementId);
        bannerReporter.setAdId(adId);
        bannerReporter.setTag(tag);
        bannerReporter.setEventType(1);
        bannerReporter.setExtra(eventName);
        return bannerReporter.send();
    }

    /**
     * Event type 2 on the event reporter, without setting the priority flag.
     */
    public boolean reportVideo(String appId, String placementId, String adId, String tag) {
        eventReporter.setAppId(appId);
        eventReporter.setPlacementId(placementId);
        eventReporter.setAdId(adId);
        eventReporter.setTag(tag);
        eventReporter.setEventType(2);
        return eventReporter.send();
    }

    /**
     * The upload reporter takes only the three ids.
     */
    public boolean reportUpload(String appId, String placementId, String adId) {
        uploader.setAppId(appId);
        uploader.setPlacementId(placementId);
        uploader.setAdId(adId);
        return uploader.send();
    }

    public boolean reportFull(String appId, String placementId, String adId, String tag, String eventName) {
        splashReporter.setAppId(appId);
        splashReporter.setPlacementId(placementId);
        splashReporter.setAdId(adId);
        splashReporter.setTag(tag);
        splashReporter.setEventType(0);
        splashReporter.setExtra(eventName);
        return splashReporter.send();
    }

    /**
     * Passes the file straight to storage; no reporter is involved.
     */
    public com.meizu.cloud.pushsdk.b.a.u14ca<String> uploadFile(String appId, String placementId, String adId, File file) {
        return storage.upload(appId, placementId, adId, file);
    }
}
