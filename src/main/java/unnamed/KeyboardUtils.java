/*
 * Static helpers that show, hide or toggle the soft keyboard through the InputMethodManager system
 * service, and that detect keyboard visibility by watching layout passes. The show and hide calls
 * act on a given view, and the delayed variant posts the same show request to that view's message
 * queue. The visibility listener keeps its own state inside a global layout callback and reports
 * only transitions between shown and hidden.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Show keyboard.
     *
     * @param view The view.
     */
    public static void showKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 1);
        }
    }

    /**
     * Show the keyboard.
     *
     * @param view  The view.
     * @param delay 延时显示 in milliseconds.
     */
    public static void showKeyboardDelayed(final View view, long delay) {
        if (view == null) return;
        // Posting through the view runs the request on the UI thread after delay milliseconds. The
        // view stays referenced by the runnable until it runs, and the service is looked up only
        // at that time.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 1);
                }
            }
        }, delay);

    }

    /**
     * Hide keyboard.
     *
     * @param view The view.
     */
    public static void hideKeyboard(final View view) {
        // Any exception, including the one a null view causes, is caught and printed, so callers
        // see no failure.
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggle the soft input display or not.
     *
     * @param context The context.
     */
    public static void toggleKeyboard(Context context) {
        // Requires a non-null context; there is no null check or catch here.
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hide the soft input.
     *
     * @param activity The activity.
     */
    public static void hideActivityKeyboard(Activity activity) {
        if (activity == null) return;
        // The decor view's root supplies a window token for the whole activity window, so no
        // focused view is needed.
        View view = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Register soft input changed listener.
     *
     * @param view     The view.
     * @param listener The soft input changed listener.
     */
    public static void addKeyboardVisibilityListener(final View view,
                                                     final KeyboardVisibilityListener listener) {
        if (view == null || listener == null) return;

        // The listener is added here and not removed anywhere in this class, so it stays
        // registered for as long as the view tree keeps it.
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // lastHeight starts at -1, so the first layout normally counts as a change.
            // keyboardVisible starts false, so on the first pass only a visible keyboard is
            // reported.
            int lastHeight = -1;
            Rect visibleFrame = new Rect();
            boolean keyboardVisible = false;

            @Override
            public void onGlobalLayout() {
                visibleFrame.setEmpty();
                view.getWindowVisibleDisplayFrame(visibleFrame);
                int visibleFrameHeight = visibleFrame.height();
                // 窗口总高度
                int windowHeight = view.getHeight();
                // The part of the view not covered by the visible frame is reported as the
                // keyboard height; for example, 2000 - 1200 = 800.
                int height = windowHeight - visibleFrameHeight;

                if (lastHeight != height) {
                    // 可见区域高度占窗口高度小于 0.75 时，视为键盘出现
                    boolean visible = visibleFrameHeight /1.0f/ windowHeight*1.0f < 0.75f;
                    // Only a change of state is reported. For example, 1200 visible of 2000 gives
                    // 0.6, so the keyboard counts as visible, while 1800 gives 0.9, so it counts
                    // as hidden. Height changes that keep the same state are not passed on.
                    if (visible != keyboardVisible) {
                        listener.onKeyboardVisibilityChanged(height, visible);
                        keyboardVisible = visible;
                    }
                }
                // Updated on every layout, not just on state changes, so the next comparison uses
                // the latest height.
                lastHeight = height;
            }
        });
    }

    /**
     * Called only on a visibility transition; keyboardHeight is the view height minus the visible
     * frame height at that moment.
     */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(int keyboardHeight, boolean isVisible);
    }
}
