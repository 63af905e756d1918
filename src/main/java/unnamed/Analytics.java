package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.cm.base.infoc.base.ActivityTracker;
import com.cm.base.infoc.base.InfocConfig;
import com.cm.base.infoc.base.InfocInitParams;
import com.cm.base.infoc.common.CommonParams;
import com.cm.base.infoc.common.InfocRecord;
import com.cm.base.infoc.model.InfocState;
import com.cm.base.infoc.model.ReportPolicy;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;

public class Analytics {

    private static String onResumeEvent = "sdk_onResume";
    private static String onPauseEvent = "sdk_onPause";
    private static boolean initialized;
    private static CommonParams callback;
    private static int sendIntervalSeconds = 30;
    private static int maxRetryCount = 7;
    private static ReportPolicy reportPolicy = ReportPolicy.All;
    private static String sdkVersion = "3.0.1_s";
    private static boolean sendEnabled = true;
    private static String appId;

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static ReportPolicy getReportPolicy() {
        return reportPolicy;
    }

    public static void setSendEnabled(boolean z) {
        sendEnabled = z;
    }

    /**
     * 是否启用上报
     */
    public static boolean isSendEnabled() {
        return sendEnabled;
    }

    public static String getAppId() {
        return appId;
    }

    @Deprecated
    public static void recordJson(String eventId, String json, boolean highPriority) {
        ContentValues contentValues = JsonUtils2.toContentValues(json);
        enqueueRecord(eventId, contentValues, highPriority);
    }

    /**
     * 上报数据
     * @param tableName eventId
     * @param contentValues data contentValues
     * @param highPriority 是否是高优先级
     */
    public static void enqueueRecord(String tableName, ContentValues contentValues, boolean highPriority) {
        InfocConfig instance = InfocConfig.getInstance();
        if (instance.state == InfocState.CLOSED) {
            Logger.log("上报被关闭");
            return;
        }
        Logger.log("上报数据：tableName:" + tableName);
        InfocRecord infocRecord = new InfocRecord();
        if (highPriority) {
            infocRecord.count = 4;
        } else {
            infocRecord.count = 1;
        }

        infocRecord.values = contentValues;
        infocRecord.label = tableName;
        instance.enqueue(infocRecord);
    }

    /**
     * 是否已经初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取当前的状态
     */
    public static InfocState getCurrentState() {
        return InfocConfig.getInstance().state;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 初始化
     * @param application application
     * @param baseUrl baseUrl
     * @param commonParams 公共参数
     * @param commonParamsCallback 公共参数回调
     */
    public static void init(Application application, String baseUrl, ContentValues commonParams, int pathCertificateID, CommonParams commonParamsCallback) {
        if (commonParamsCallback == null) {
            sendEnabled = false;
        } else {
            callback = commonParamsCallback;
        }
        InfocInitParams instance2 = InfocInitParams.getInstance();
        instance2.tableName = baseUrl;
        instance2.values = commonParams;
        instance2.count = pathCertificateID;
        instance2.enabled = true;
        InfocConfig instance = InfocConfig.getInstance();
        instance.context = application.getBaseContext();
        InfocPreferences.init(application.getBaseContext());
        if (!(instance.context == null || instance.handler != null || !instance.autoPostEnabled)) {
            instance.handler = new Handler(instance.context.getMainLooper());
            try {
                Logger.log("initAutoPoster");
                IntentFilter obj = new IntentFilter();
                obj.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                instance.context.registerReceiver(instance.receiver, obj);
                IntentFilter obj2 = new IntentFilter();
                obj2.addAction("android.intent.action.LOCALE_CHANGED");
                instance.context.registerReceiver(instance.receiver, obj2);
                IntentFilter obj3 = new IntentFilter();
                obj3.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                instance.context.registerReceiver(instance.receiver, obj3);
                Intent intent = new Intent();
                intent.setAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                Context context = instance.context;
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                PendingIntent service = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(service, context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) instance.context.getSystemService("alarm");
                if (alarmManager != null) {
                    alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 12000, 3600000, service);
                }
                instance.startTimer();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static int getSendIntervalSeconds() {
        return sendIntervalSeconds;
    }

    /**
     * set配置信息的本地文件
     * @param inputStream inputStream
     */
    public static void setConfigStream(InputStream inputStream) {
        InfocConfig.getInstance().configStream = inputStream;
    }

    public static CommonParams getCallback() {
        return callback;
    }

    /**
     * 设置appId
     * @param appId
     */
    public static void setAppId(String appId) {
        Analytics.appId = appId;
    }
}
