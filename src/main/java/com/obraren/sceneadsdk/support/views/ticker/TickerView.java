/*
 * Shows a number and animates changes to it: setting new numeric text counts from the old value to
 * the new one over 500 ms. Any text that is not a whole number is set at once, without animation.
 */
package com.obraren.sceneadsdk.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A number that counts to its new value when it is set.
 */
public class TickerView extends TextView {

    private static final long DURATION = 500;

    private android.animation.ValueAnimator countAnimator;

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        // A running count is cancelled first, so two animators never write the text at the same
        // time.
        if (countAnimator != null) {
            countAnimator.cancel();
            countAnimator = null;
        }
        CharSequence old = getText();
        // Both the old and the new text must be whole numbers, otherwise the text is set directly.
        if (old == null || !isNumber(old.toString()) || !isNumber(text)) {
            super.setText(text);
            return;
        }
        long from = Long.parseLong(old.toString());
        long to = Long.parseLong(text);
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        // From 100 to 200 at fraction 0.5, the view shows 100 + round(50) = 150. The last frame
        // shows exactly 200, not a rounded value.
        animator.addUpdateListener(a -> super.setText(String.valueOf(a.getAnimatedFraction() >= 1f ? to : from + Math.round((to - from) * (double) a.getAnimatedFraction()))));
        countAnimator = animator;
        animator.start();
    }

    private static boolean isNumber(String text) {
        // An optional minus sign and at most 18 digits, so Long.parseLong can never overflow.
        return text.matches("-?\\d{1,18}");
    }
}
