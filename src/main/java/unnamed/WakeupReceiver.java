/*
 * Base class for wakeup listeners. onWakeup marks the instance as woken and reports a statistics
 * event tagged with the subclass's getType. In debug builds it also shows a toast with the type
 * and the app name. Subclasses supply getType and setEnable and may also call reportStat.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

/**
 * 应用唤醒接收器
 */
abstract class WakeupReceiver implements FunctionWakeup.Listener {
    /**
     * Becomes true on the first wakeup and is never reset by the code here.
     */
    private boolean wokenUp;

    public boolean isWakeup() {
        return wokenUp;
    }

    @Override
    public void onWakeup() {
        wokenUp = true;
        reportStat(StringCipher.encodeString(""), getType());

        Context appContext = SceneAdSdk.getApplication();
        // The toast appears only in debug mode and only when an application context is available.
        if (SceneAdSdk.isDebug() && appContext != null) {
            ToastUtils.showSingleToast(appContext, getType() + StringCipher.encodeString("") +
                    AppUtils.getAppName(appContext, appContext.getPackageName()));
        }
    }

    @Override
    public void wakeupOther() {

    }
    protected final void reportStat(String eventId, String eventType) {
        Application application = SceneAdSdk.getApplication();
        // Without an application the event is dropped with no report.
        if (application == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encodeString(""), eventType);
            StatisticsManager.getIns(application).doStatistics(eventId, jsonObject);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }

    protected abstract String getType();

    public abstract void setEnable(boolean enable);
}
