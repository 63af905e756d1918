/*
 * Builds one fade-in animator that moves a view's alpha from a chosen starting value up to 1,
 * fully opaque.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 创建透明度渐变动画的工厂类
 */
public class AlphaFadeAnimation implements AnimatorProvider {

    private static final float defaultAlpha = 0f;

    private final float startAlpha;

    public AlphaFadeAnimation(){
        this(defaultAlpha);
    }

    public AlphaFadeAnimation(float startAlpha){
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // With the default start of 0, the view goes from invisible to fully opaque.
        return new Animator[] { ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1) };
    }


}
