/*
 * Static entry point of the ad SDK. init() stores the application and params, sets up MMKV,
 * BqGameHelper and FileDownloader, starts tracking activities, registers six ad networks under
 * platform names and two module services, and loads the two plugins. Every other static method
 * reads that state, so getPrdid, isDebug and isDisableAndroidId throw NullPointerException if
 * called before init(). The class also tracks the top activity, cancels reward downloads when
 * their packages are installed, runs the plugins when an ad shows, and routes launch JSON either
 * to a web page or to a chain of handlers.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameHelper;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.ls.LSService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.log.LogManagement;
import com.obraren.sceneadsdk.debug.ADLogPageDebug;
import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.obraren.sceneadsdk.base.wx.IWxLoginResultCallback;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.csjcore.CSJSource;
import com.obraren.sceneadsdk.iqiyicore.IqiyiSource;
import com.obraren.sceneadsdk.meishucore.MeishuSource;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;
import com.obraren.sceneadsdk.sigmobcore.SigmobSource;
import com.obraren.sceneadsdk.kuaishoucore.KuaiShouSource;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.tencent.mmkv.MMKV;
import com.velsania.ContentSchemeHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionHandler;
import unnamed.ActivityJumpHandler;
import unnamed.AdLoadGuard;
import unnamed.AdLoaderContract;
import unnamed.AdRevenueCache;
import unnamed.DefaultChecker;
import unnamed.DownloadAppHandler;
import unnamed.EcpmReporter;
import unnamed.FallbackAdSource;
import unnamed.ReflectiveActionHandler;
import unnamed.RewardDownloadManager;
import unnamed.SceneAdJsonHandler;
import unnamed.SignFuliLauncher;
import unnamed.SignInDialogHandler;
import unnamed.WithdrawActionHandler;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's entry: the app inits it once at start with its params. The ad networks register
 * under the platform names that the positions' configs use.
 */
public final class SceneAdSdk {

    private static Application application;

    private static SceneAdParams params;

    /**
     * Filled by init(), which clears the list first so a second init() does not add the plugins
     * twice.
     */
    private static final List<AdLoaderContract> PLUGINS = new ArrayList<>();

    /** The handlers that a launch of another type is offered to, in turn. */
    private static final List<ActionHandler> LAUNCH_HANDLERS = Arrays.asList(
            new ActivityJumpHandler(), new ReflectiveActionHandler(), new AdLoadGuard(), new DefaultChecker(),
            new FallbackAdSource(), new SceneAdJsonHandler(), new ContentSchemeHandler(),
            new SignFuliLauncher(), new WithdrawActionHandler(), new DownloadAppHandler(),
            new SignInDialogHandler());

    /**
     * A fixed instance with an empty OAID and, through the one-argument constructor, an empty
     * CDID. getMdidInfo always returns this instance.
     */
    private static final MdidInfo MDID_INFO = new MdidInfo("");

    /**
     * Starts empty, so getTopActivity() answers null before any activity starts. The reference is
     * weak, so a finished activity can still be garbage-collected.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    /**
     * The number of activities started and not yet stopped. The foreground event goes out on each
     * step from 0 to 1.
     */
    private static int startedActivities;

    /**
     * Null until registerInstallReceiver registers a receiver.
     */
    private static BroadcastReceiver installReceiver;

    private SceneAdSdk() {
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        MMKV.initialize(app);
        BqGameHelper.init(app);
        FileDownloader.setup(app);
        // Reset because init() registers a fresh ActivityTracker. A count left over from earlier
        // would be above 0 at the first start and suppress the foreground event.
        startedActivities = 0;
        installReceiver = null;
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        LogUtils.setDebug(sceneAdParams.isDebug());
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.getEnabledLogs());
        // Each name maps to one network in AdSource's map, so registering again replaces it.
        // AdWorker looks config items up by these names, and an item whose platform is not one of
        // these six finds no source and is skipped.
        AdSource.register("CSJ", new CSJSource());
        AdSource.register("Mintegral", new mobvistaSource());
        AdSource.register("Sigmob", new SigmobSource());
        AdSource.register("KuaiShou", new KuaiShouSource());
        AdSource.register("Meishu", new MeishuSource());
        AdSource.register("Iqiyi", new IqiyiSource());
        PLUGINS.clear();
        PLUGINS.add(AdRevenueCache.getInstance());
        PLUGINS.add(new EcpmReporter());
        // The service reads params and application on each call rather than at registration, so it
        // reflects a later init().
        ModuleService.register(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public String getAk() {
                return params.getAk();
            }

            @Override
            public String getSk() {
                return params.getSk();
            }

            @Override
            public IWxLoginResultCallback getWxLoginCallback() {
                return params.getWxLoginCallback();
            }

            @Override
            public Context getApplicationContext() {
                return application;
            }

            @Override
            public int getNetMode() {
                // Net mode is 0 when the params say debug, and 1 otherwise.
                return params.isDebug() ? 0 : 1;
            }
        });
        ModuleService.register(IModuleLSService.class, new LSService());
    }

    /** Runs the ad plugins (eCPM and revenue) on a shown ad. */
    static void onAdShowed(AdLoader loader) {
        // Each plugin gets the loader and a callback that only logs its result; a plugin's result
        // never reaches the ad's listener.
        for (AdLoaderContract plugin : PLUGINS) {
            plugin.loadAd(loader, result -> LogUtils.logd(LogUtils.AD_LOG_TAG,
                    "plugin " + plugin.getAdType() + " on " + loader.getPositionId() + ": " + result));
        }
    }

    /** The activity last started, while it lives. */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    /** Tells the reward downloads of each installed package (once registered, it stays). */
    public static synchronized void registerInstallReceiver() {
        // Returns without registering before init() has run, or when a receiver already exists.
        // The method is synchronized so two concurrent calls cannot both register.
        if (installReceiver != null || application == null) {
            return;
        }
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The data is a package: URI whose scheme-specific part is the package name; for
                // example, package:com.example.app yields com.example.app.
                if (intent.getData() != null) {
                    RewardDownloadManager.getInstance().cancelByPackage(intent.getData().getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Without the package data scheme, ACTION_PACKAGE_ADDED broadcasts would not match this
        // filter.
        filter.addDataScheme("package");
        application.registerReceiver(installReceiver, filter);
    }

    /** Keeps the top activity and posts the app's coming to the foreground (what 1). */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) {
            topActivity = new WeakReference<>(activity);
            // The check uses the count before the increment, so only a start from 0 posts the
            // foreground event with 1. Starting a second activity while one is running posts
            // nothing.
            if (startedActivities++ == 0) {
                EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
            }
        }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) {
            // No event is posted when the count falls back to 0.
            startedActivities--;
        }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static String getPrdid() {
        return params.getPrdid();
    }

    /** The device's advertising ids (OAID); none where the device has no id service. */
    public static MdidInfo getMdidInfo() {
        // Always returns the same instance with empty ids; nothing here queries the device.
        return MDID_INFO;
    }

    public static boolean isDebug() {
        return params.isDebug();
    }

    public static boolean isDisableAndroidId() {
        return params.isDisableAndroidId();
    }

    /** Tells the SDK's web pages a message: it goes out on the EventBus to the page that shows. */
    public static void notifyWebPageMessage(String tag, String message) {
        // Posted on the default EventBus; subscribers receive both strings in a WebPageMessage.
        EventBus.getDefault().post(new WebPageMessage(tag, message));
    }

    /** A message to the SDK's web pages. */
    public static final class WebPageMessage {

        public final String tag;

        public final String message;

        WebPageMessage(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }
    }

    /** Shows the sign-in dialog with the bean's reward, over the screen in front. */
    public static void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
        // Started from the application context, not from an activity.
        SignInDialogActivity.start(application, bean, path);
    }

    /** The launch type of an in-app web page (WebPageLauncher). */
    public static final String LAUNCH_TYPE_WEB = "webview";

    /**
     * Opens what a launch JSON {type, param} names: a web page ({htmlUrl, title,
     * showTitle, isFullScreen}) in the app, or what one of the launch handlers takes. Answers
     * whether the launch was handled.
     */
    public static boolean launch(Context context, String json) throws JSONException {
        // Malformed JSON throws JSONException to the caller. A missing type reads as an empty
        // string, so the launch goes to the handlers.
        JSONObject launch = new JSONObject(json);
        if (!LAUNCH_TYPE_WEB.equals(launch.optString("type"))) {
            // Handlers are tried in list order and the first one that returns true wins. Each
            // receives the raw JSON string, not the parsed object.
            for (ActionHandler handler : LAUNCH_HANDLERS) {
                if (handler.handle(context, json)) {
                    return true;
                }
            }
            LogUtils.logw(LogUtils.AD_LOG_TAG, "no launch handler for " + json);
            return false;
        }
        JSONObject param = launch.optJSONObject("param");
        // A web launch without a param object is refused: the method returns false without
        // starting anything.
        if (param == null) {
            LogUtils.logw(LogUtils.AD_LOG_TAG, "no param for web launch " + json);
            return false;
        }
        // Missing fields take defaults: empty URL and title, showTitle true, isFullScreen false.
        // For example, {"type":"webview","param":{"htmlUrl":"u"}} opens u with a title bar and not
        // full screen.
        Intent intent = new Intent(context, WebPageActivity.class)
                .putExtra(WebPageActivity.EXTRA_HTML_URL, param.optString("htmlUrl"))
                .putExtra(WebPageActivity.EXTRA_TITLE, param.optString("title"))
                .putExtra(WebPageActivity.EXTRA_SHOW_TITLE, param.optBoolean("showTitle", true))
                .putExtra(WebPageActivity.EXTRA_FULL_SCREEN, param.optBoolean("isFullScreen"));
        // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
