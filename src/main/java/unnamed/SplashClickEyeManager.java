package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * The splash's "click eye": when the splash ends, its view shrinks into a small window in a corner
 * of the screen, which stays until the splash says it is done.
 */
public final class SplashClickEyeManager {

    public interface AnimationCallback {
        void onAnimationProgress(int progress);

        void onAnimationEnd();
    }

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    /** The small window's share of the screen's width. */
    private static final float EYE_SCALE = 0.3f;

    private boolean supportClickEye;

    private boolean showing;

    private View eyeView;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSupportClickEye(boolean support) {
        supportClickEye = support;
    }

    public boolean isSupportClickEye() {
        return supportClickEye;
    }

    public void bind(TTSplashAd ad, View view, View decorView) {
        reset();
    }

    /** Moves the splash's view into a small window at the bottom right of the container. */
    public View showView(View view, ViewGroup decorView, ViewGroup container, AnimationCallback callback) {
        ViewUtils.removeParent(view);
        int width = Math.round(decorView.getWidth() * EYE_SCALE);
        int height = Math.round(decorView.getHeight() * EYE_SCALE);
        FrameLayout eye = new FrameLayout(container.getContext());
        eye.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        container.addView(eye, params);
        eyeView = eye;
        showing = true;
        callback.onAnimationProgress(100);
        callback.onAnimationEnd();
        return eye;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Takes the small window off screen. */
    public void reset() {
        ViewUtils.removeParent(eyeView);
        eyeView = null;
        showing = false;
    }
}
