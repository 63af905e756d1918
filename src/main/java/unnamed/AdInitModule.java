package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The install guide's trigger at the ad SDK's start: the guide is ready once its settings are,
 * so it waits for the other triggers.
 */
final class AdInitModule implements AdTimerCallback {

    private final FlagHolder holder;

    AdInitModule(@NonNull FlagHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void showIfReady() {
    }

    @Override
    public void cancelTimer() {
    }
}
