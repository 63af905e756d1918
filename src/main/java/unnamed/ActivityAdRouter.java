/*
 * Picks an ad handler for an activity by comparing its class name first with a fixed name and then
 * with the main activity class from the SceneAdSdk params, and lets that handler act on the
 * activity. An activity that matches neither gets no handler, so nothing happens.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringCipher;

/**
 * activity广告分发
 *
 */
public class ActivityAdRouter {

public static void showAd(Activity activity) {
    ActivityAdHandler handler = createHandler(activity);

    if (handler != null) {
        handler.handle(activity);
    }
}

private static ActivityAdHandler createHandler(Activity activity) {
    // 分发规则，根据不同的activity给与不同的广告对象
    ActivityAdHandler handler = null;
    String name = activity != null ? activity.getClass().getName() : "";

    if (TextUtils.equals(name, StringCipher.encodeString(""))) {
        handler = new SplashActivityAdHandler();
    } else if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
        String mainActivity = SceneAdSdk.getParams().getMainActivityClass().getName();
        if (TextUtils.equals(mainActivity, name)) {
            handler = new EmptyActivityCallback();
        }
    }


    return handler;
}
}
