/*
 * Single-method check that decides whether a given Activity is allowed.
 */
package unnamed;

import android.app.Activity;

public  interface ActivityCondition {
    boolean isAllowed(Activity activity);
}
