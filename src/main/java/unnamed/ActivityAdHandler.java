package unnamed;

import android.app.Activity;

/** The ad handling of one kind of screen; ActivityAdRouter picks it by the activity's class. */
public interface ActivityAdHandler {

    void handle(Activity activity);
}
