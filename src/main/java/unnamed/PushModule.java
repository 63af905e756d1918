package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The install guide's trigger on a push: nothing in the tree says what a push brings it,
 * so it waits for the other triggers.
 */
final class PushModule implements AdTimerCallback {

    private final FlagHolder holder;

    PushModule(@NonNull FlagHolder holder) {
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
