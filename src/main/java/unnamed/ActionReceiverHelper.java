/*
 * Builds a BroadcastReceiver for two decoded actions and maps them to the caller's callback,
 * passing along the intent's data string. The string is trimmed to the part after a decoded
 * separator when it splits in two. The receiver is returned whether or not it was registered, so
 * the caller keeps it for unregistering.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringCipher;

public class ActionReceiverHelper {

    /**
     * onOpened answers the first decoded action and onClosed the second; data is null when the
     * intent carries no data string.
     */
    public interface ReceiverCallback {
        void onOpened(@Nullable String data);
        void onClosed(@Nullable String data);
    }

    /**
     * A null context leaves the receiver unregistered but still returned; a null callback makes
     * both actions be ignored.
     */
    public static BroadcastReceiver registerActionReceiver(@Nullable Context context, @Nullable ReceiverCallback callback) {

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 手动接入神策sdk广播采集功能
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String dataString = intent.getDataString();
                // split takes a regex; exactly two parts selects the second, while one part or
                // three or more leaves the full string unchanged.
                String[] split = dataString != null && !dataString.isEmpty() ? dataString.split(StringCipher.decode("")) : null;
                if (split != null && split.length == 2) {
                    dataString = split[1];
                }

                // The constant is compared first, so a null action falls through both branches
                // without an exception.
                if (StringCipher.decode("").equals(intent.getAction())) {
                    if (callback != null) {
                        callback.onOpened(dataString);
                    }
                } else if (StringCipher.decode("").equals(intent.getAction())) {
                    if (callback != null) {
                        callback.onClosed(dataString);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.decode(""));
        filter.addAction(StringCipher.decode(""));
        // With a data scheme in the filter, only intents whose data URI uses that scheme match, so
        // intents without data are not delivered.
        filter.addDataScheme(StringCipher.decode(""));

        if (context != null) {
            context.registerReceiver(receiver, filter);
        }

        return receiver;
    }



}
