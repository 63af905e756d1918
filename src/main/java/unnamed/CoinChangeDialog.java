/*
 * Shows a dialog with an amount in a ticker view, then, after the dialog goes away, flies a copy
 * of its coin icon in a separate floating window to a target view. The constructor posts the setup
 * so screen positions are read after the icon is laid out. Setup adds the floating copy over the
 * icon and prepares the animator without starting it. show() schedules an automatic cancel 2000 ms
 * later, and the dismiss listener starts the prepared animator 300 ms after any dismissal. When
 * the flight ends, the floating view is removed and the caller's listener is told.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.adcore.utils.graphics.ScreenUtils;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.utils.HandlerUtils;

/**
 * 金币变化动画弹窗
 *
 */
public class CoinChangeDialog extends Dialog {

    /**
     * Cancels the dialog once the 2000 ms posted by show() pass; it is removed again on dismiss,
     * so closing by hand leaves no pending call behind.
     */
    private Runnable dismissRunnable = () -> dismissIfShowing();
    /**
     * Created only by animateToTarget; it stays null when no target view is given, and then a
     * dismissal starts no flight.
     */
    private ValueAnimator animator;
    private ImageView coinIcon;

    public CoinChangeDialog(Context context, String amountDesc, View textView, AnimationEndListener listener) {
        super(context, R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_coin_change_perceive, null, false);
        coinIcon = view.findViewById(R.id.iv_coin);
        TickerView desc = view.findViewById(R.id.tv_coin);
        desc.setText(StringCipher.decode(""));
        desc.setText(amountDesc);
        setContentView(view);

        setOnDismissListener(dialog -> onDismissed(dialog));

        // Posting defers the setup until the icon has been laid out, so its screen position can be
        // measured.
        coinIcon.post(() -> animateToTarget(textView, listener));
    }

    private void onDismissed(DialogInterface dialog) {
        HandlerUtils.removeCallbacks(dismissRunnable);
        if (animator == null) {
            return;
        }

        // Starts the prepared flight 300 ms after the dialog closes, whether it closed through the
        // timer or by the user.
        HandlerUtils.postDelayed(this::startAnimator, 300);
    }

    private void animateToTarget(View targetView, AnimationEndListener listener) {
        // With no target, no floating view is added, the animator stays null and the listener is
        // never called.
        if (targetView == null) {
            return;
        }
        int[] originPos = new int[2];
        coinIcon.getLocationOnScreen(originPos);
        Log.e(StringCipher.decode(""), originPos[0] + StringCipher.decode("") + originPos[1]);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringCipher.decode(""));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coin_change_perceive_2, null);
        params.gravity = Gravity.START | Gravity.TOP;

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.x = originPos[0];
        // The window y is the screen y minus the status bar height; the target y gets the same
        // offset below, so both ends of the flight use one base.
        params.y = originPos[1] - ScreenUtils.getStatusBarHeight(getContext().getResources());
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        view.setLayoutParams(params);
        // The floating copy sits where the icon is; it belongs to this dialog and is taken off the
        // window manager when the animation ends.
        windowManager.addView(view, params);
        // Once the copy has been drawn, the dialog's own icon is made invisible so only one coin
        // shows.
        view.post(this::hideIcon);

        int[] endPosition = new int[2];
        targetView.getLocationOnScreen(endPosition);


        animator = ValueAnimator.ofInt(params.y, endPosition[1] - ScreenUtils.getStatusBarHeight(getContext().getResources()));
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            params.y = (Integer) animation.getAnimatedValue();
            // x uses the same animated fraction as y, while alpha and scale shrink from 1 to 0.4.
            // Example: origin x 500, target x 100, fraction 0.5 gives x 300 and alpha and scale
            // 0.7.
            params.x = (int) (originPos[0] - (originPos[0] - endPosition[0]) * animation.getAnimatedFraction());
            view.setAlpha((float) (1 - animation.getAnimatedFraction() * 0.6));
            view.setScaleX((float) (1 - animation.getAnimatedFraction() * 0.6));
            view.setScaleY((float) (1 - animation.getAnimatedFraction() * 0.6));
            windowManager.updateViewLayout(view, params);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (view != null) {
                    // The floating view is removed at once, before the caller's listener runs.
                    windowManager.removeViewImmediate(view);
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void startAnimator() {
        animator.start();
    }

    private void hideIcon() {
        coinIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setWindowAnimations(R.style.perceive_dialog_animation);
    }

    @Override
    public void show() {
        super.show();
        // Each call to show schedules its own automatic cancel 2 s later.
        HandlerUtils.postDelayed(dismissRunnable, 2000);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            // cancel() also dismisses the dialog, which runs onDismissed and so starts the flight.
            cancel();
        }
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

}
