/*
 * Small static view helpers: removing a view from its parent, clamping numbers to a range,
 * checking lists and drawables for emptiness, and finding the Activity behind a Context. When no
 * Activity is found, findActivity falls back to the result of razerdp.basepopup.u16a4.ᦡ().₨().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ViewUtils2 {
    public static View detachFromParent(View view) {
        // Null passes through, and a view with no parent or a non-ViewGroup parent is returned
        // unchanged.
        if (view == null) return view;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    /**
     * Returns min when num is below the range and max when it is above; for example, clamp(15, 0,
     * 10) gives 10. If min exceeds max, the result is always min.
     */
    public static int clamp(int num, int min, int max) {
        return Math.max(min, Math.min(num, max));
    }

    public static long clamp(long num, long min, long max) {
        return Math.max(min, Math.min(num, max));
    }

    public static float clamp(float num, float min, float max) {
        return Math.max(min, Math.min(num, max));
    }

    public static double clamp(double num, double min, double max) {
        return Math.max(min, Math.min(num, max));
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.size() <= 0;
    }

    public static Activity findActivity(Context context, int parentDepth) {

        if (context instanceof Activity) {
            return (Activity) context;
        }

        // limit counts unwrapped levels. With parentDepth 1, the original context and two base
        // contexts are checked before the fallback. A context that is not a ContextWrapper ends
        // the walk at once.
        int limit = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (limit > parentDepth) {
                return razerdp.basepopup.u16a4.ᦡ().₨();
            }
            context = ((ContextWrapper) context).getBaseContext();
            limit++;
        }

        return razerdp.basepopup.u16a4.ᦡ().₨();
    }

    public static boolean isEmptyDrawable(Drawable drawable) {
        // A ColorDrawable whose color is 0, which is fully transparent, also counts as empty.
        return drawable == null ||
                (drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == 0);
    }
}
