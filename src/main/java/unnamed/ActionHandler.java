package unnamed;

import android.content.Context;

/**
 * One handler of the SDK's launch protocol: it takes an action (a launch JSON, a link or a
 * scheme) that it knows and answers whether it handled it; SceneAdSdk.launch asks its handlers in
 * turn.
 */
public abstract class ActionHandler {

    public abstract boolean handle(Context context, String action);
}
