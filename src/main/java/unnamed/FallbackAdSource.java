/*
 * Action handler that declines every request, because handle always returns false.
 */
package unnamed;

import android.content.Context;

public class FallbackAdSource extends ActionHandler {
    @Override
    public boolean handle(Context context, String str) {
        return false;
    }
}
