/*
 * Fans each lifecycle and timer callback out to four modules built from the same FlagHolder. Calls
 * reach the modules in registration order: AdInitModule, ActionTrigger, PushModule, then
 * LsEventReceiver. An exception from one module stops the rest of that call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LifecycleAggregator implements AdTimerCallback {
    /**
     * Sized for exactly the four modules added in the constructor; the list never changes
     * afterwards.
     */
    private final List<AdTimerCallback> modules = new ArrayList<>(4);

    public LifecycleAggregator(@NonNull FlagHolder holder) {
        modules.add(new AdInitModule(holder));
        modules.add(new ActionTrigger(holder));
        modules.add(new PushModule(holder));
        modules.add(new LsEventReceiver(holder));
    }

    @Override
    public void onAttach(Context context) {
        for (AdTimerCallback module : modules) {
            module.onAttach(context);
        }
    }

    @Override
    public void onDetach() {
        for (AdTimerCallback module : modules) {
            module.onDetach();
        }
    }

    @Override
    public void showIfReady() {
        for (AdTimerCallback module : modules) {
            module.showIfReady();
        }
    }

    @Override
    public void cancelTimer() {
        for (AdTimerCallback module : modules) {
            module.cancelTimer();
        }
    }
}
