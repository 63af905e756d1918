/*
 * Activity handler whose handle call does nothing, for places needing one.
 */
package unnamed;

import android.app.Activity;

public class EmptyActivityCallback implements ActivityAdHandler {
    @Override
    public void handle(Activity activity) {

    }
}
