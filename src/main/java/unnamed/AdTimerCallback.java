package unnamed;

import android.content.Context;

/**
 * A trigger of the install guide: attached to the app, it may count down to the guide's showing.
 */
interface AdTimerCallback {

    void onAttach(Context context);

    void onDetach();

    void showIfReady();

    void cancelTimer();
}
