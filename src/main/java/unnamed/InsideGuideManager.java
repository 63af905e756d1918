package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.DateUtils;
import com.obraren.sceneadsdk.base.web.WebPageActivity;

import android.content.Intent;

/**
 * The install guide: its settings (the app it guides to, its page, how long its triggers count
 * down, how often a day it shows), its triggers and its install receiver, and its showing: the
 * guide's page, counted for the day.
 */
public final class InsideGuideManager {

    private static final String PREFS = "inside_guide";

    private static final String KEY_DAY = "day";

    private static final String KEY_SHOWN = "shown";

    @SuppressLint("StaticFieldLeak")
    private static volatile InsideGuideManager instance;

    private final Context context;

    private ListViewState config;

    private LifecycleAggregator triggers;

    private PackageInstallReceiver installReceiver;

    private InsideGuideManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InsideGuideManager.class) {
                if (instance == null) {
                    instance = new InsideGuideManager(context);
                }
            }
        }
        return instance;
    }

    /** Takes the guide's settings and attaches its triggers and install receiver (once). */
    public synchronized void start(ListViewState config) {
        this.config = config;
        if (triggers == null) {
            triggers = new LifecycleAggregator(new FlagHolder(context));
            triggers.onAttach(context);
            installReceiver = new PackageInstallReceiver();
            installReceiver.register(context);
        }
    }

    public synchronized void stop() {
        if (triggers != null) {
            triggers.cancelTimer();
            triggers.onDetach();
            context.unregisterReceiver(installReceiver);
            triggers = null;
            installReceiver = null;
        }
        instance = null;
    }

    public ListViewState getConfig() {
        return config;
    }

    /** The package of the app that the guide shows now. */
    public String getCurrentPackageName() {
        if (config == null || config.getItems() == null || config.getItems().isEmpty()) {
            return null;
        }
        int index = Math.max(0, Math.min(config.getIndex(), config.getItems().size() - 1));
        return config.getItems().get(index).getPackageName();
    }

    int getShownToday() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return DateUtils.isSameDay(prefs.getLong(KEY_DAY, 0), System.currentTimeMillis())
                ? prefs.getInt(KEY_SHOWN, 0) : 0;
    }

    /** Opens the guide's page and counts the showing for today. */
    void showGuide() {
        if (config == null || TextUtils.isEmpty(config.getUrl())) {
            return;
        }
        int shown = getShownToday() + 1;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_DAY, System.currentTimeMillis()).putInt(KEY_SHOWN, shown).apply();
        context.startActivity(new Intent(context, WebPageActivity.class)
                .putExtra(WebPageActivity.EXTRA_HTML_URL, config.getUrl())
                .putExtra(WebPageActivity.EXTRA_TITLE, config.getTitle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
