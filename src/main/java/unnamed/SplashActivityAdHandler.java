package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** The splash screen's ad handling: the splash shows its own ad, so this only notes the screen. */
public class SplashActivityAdHandler implements ActivityAdHandler {

    @Override
    public void handle(Activity activity) {
        LogUtils.logd(LogUtils.AD_LOG_TAG, "splash screen " + activity.getClass().getName());
    }
}
