/*
 * Action handler that declines every position by always returning false.
 */
package unnamed;

import android.content.Context;

public class AdLoadGuard extends ActionHandler {
@Override
public boolean handle(Context context, String positionId) {
    return false;
}

}
