/*
 * Listens for package broadcasts. When the package named in the intent data is the one
 * InsideGuideManager currently holds, it reports a guide event with the configured URL and
 * launches that app. onReceive only filters the broadcast and hands the intent to InstallRunnable
 * on a global worker thread. The manager lookup, the report and the launch all run there.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import app.guide.service.InsideGuideService;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCipher;

final class PackageInstallReceiver extends BroadcastReceiver {

    private static final String TAG = InsideGuideService.TAG;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Tracking runs before any check, so every delivered broadcast is counted, including ones
        // that are then ignored.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        if (action.equals(StringCipher.encodeString(""))
                || action.equals(StringCipher.encodeString(""))) {
            LogUtils.logd(TAG, StringCipher.encodeString(""));
            // Without intent data there is no package to read, so nothing is queued.
            if (context == null || intent.getData() == null) {
                return;
            }

            ThreadUtils.runInGlobalWorkThread(new InstallRunnable(context, intent));
        }
    }

    void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.encodeString(""));
        filter.addAction(StringCipher.encodeString(""));
        filter.addDataScheme(StringCipher.encodeString(""));
        // Priority 1000 places this receiver early among ordered-broadcast receivers that match
        // the same filter.
        filter.setPriority(1000);
        context.registerReceiver(this, filter);
    }

    static class InstallRunnable implements Runnable {

        private final Context context;
        private final Intent dataIntent;

        InstallRunnable(Context context, Intent dataIntent) {
            this.context = context;
            this.dataIntent = dataIntent;
        }

        @Override
        public void run() {
            Uri data = dataIntent.getData();
            // The scheme-specific part is the URI text after the scheme and colon, which holds the
            // package name.
            String packageName = data.getSchemeSpecificPart();
            if (packageName == null) {
                return;
            }

            InsideGuideManager manager = InsideGuideManager.getInstance(context);
            if (!packageName.equals(manager.getCurrentPackageName())) {
                return;
            }

            LogUtils.logd(TAG, StringCipher.encodeString(""));
            ListViewState config = manager.getConfig();
            String url = config == null ? null : config.getUrl();
            // No report or launch happens when the config or its URL is missing, so the event
            // always carries a URL.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            GuideEventTracker.getInstance().setEvent(StringCipher.encodeString(""))
                    .setPackage(packageName)
                    .setParam(url)
                    .report();

            // The launch comes after the report is queued and uses the same package name.
            AppUtils.launchApp(context, packageName);
        }
    }
}
