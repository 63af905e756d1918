/*
 * Starts a DelayedAdTask when one particular broadcast arrives. onAttach registers an
 * ActionReceiver for that action, and the receiver calls onStart on this task when the action is
 * delivered. isValidAd accepts a ListViewState only when it is both ready and loaded, and logs
 * under LOG_TAG otherwise. getAdTag supplies the tag string.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

/**
 * 广播激活
 * <p>
 * BroadcastReceiver实现
 */
final class ActionTrigger extends DelayedAdTask {

    /**
     * Holds the task that it starts; each call to onAttach creates and registers a new instance.
     */
    static class ActionReceiver extends BroadcastReceiver {

        private final DelayedAdTask trigger;

        ActionReceiver(@NonNull DelayedAdTask trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // Only the action string that onAttach put in the filter starts the task, and any
            // other action reaching this receiver is dropped.
            if (StringCipher.encodeString("").equals(action)) {
                trigger.onStart();
            }
        }
    }

    ActionTrigger(@NonNull FlagHolder flagHolder) {
        super(flagHolder);
    }

    @Override
    public void onAttach(Context context) {
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY places this receiver ahead of lower-priority receivers when this
        // action is sent as an ordered broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(StringCipher.encodeString(""));
        context.registerReceiver(new ActionReceiver(this), filter);
    }

    @Override
    protected boolean isValidAd(ListViewState readyState) {
        if (!readyState.isReady()) {
            LogUtils.logd(LOG_TAG, StringCipher.encodeString(""));
            return false;
        }
        if (!readyState.isLoaded()) {
            LogUtils.logd(LOG_TAG, StringCipher.encodeString(""));
            return false;
        }
        return true;
    }

    @Override
    protected String getAdTag() {
        return StringCipher.encodeString("");
    }

}
