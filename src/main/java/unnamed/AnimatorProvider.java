package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the animators that a view plays when it appears.
 */
public interface AnimatorProvider {

    Animator[] createAnimators(View view);
}
