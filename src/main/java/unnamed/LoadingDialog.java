/*
 * Non-cancelable loading dialog that plays a Lottie animation, changes a status text every 500 ms
 * and closes itself after five seconds. onCreate creates the Timer and schedules the animation and
 * text work, and onStart arms the timeout. dismiss cancels the timer and removes the pending
 * timeout so neither outlives the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.HandlerUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends Dialog {

    private int dotIndex = 1;
    private Timer timer; // 用于更新动画帧
    private StringBuilder textBuffer = new StringBuilder();
    /**
     * Kept in a field so the same instance posted in onStart can be removed in dismiss.
     */
    private Runnable dismissTask = this::dismissIfShowing;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        setCancelable(false);

    }

    private void dismissIfShowing() {
        if(isShowing()){
            dismiss();
        }
    }

    //文字动画
    private void startDotsAnimation(TextView textView) {
        if (timer != null) {
            // Update the loading text every 500 ms
            timer.schedule(new TimerTask() {
                private void updateDotsText(TextView textView) {

                    // With dotIndex starting at 1, ticks show the texts for 1, 2 and 3. The fourth
                    // tick gives 4 % 4 = 0, changes nothing and moves back to 1, so one cycle is
                    // four ticks, or two seconds.
                    dotIndex = dotIndex % 4;
                    if (dotIndex == 1) {
                        textView.setText(StringDecoder.decode(""));
                    } else if (dotIndex == 2) {
                        textView.setText(StringDecoder.decode(""));
                    } else if (dotIndex == 3) {
                        textView.setText(StringDecoder.decode(""));
                    }
                    dotIndex++;
                }

                @Override
                public void run() {
                    // Timer tasks run on the Timer thread, so the text change is posted to the
                    // view's UI thread.
                    textView.post(() -> updateDotsText(textView));
                }
            }, 0, 500);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        //移除多余的任务
        if(timer != null) {
            // cancel stops further ticks; the field is then nulled so startDotsAnimation and a
            // second dismiss skip it.
            timer.cancel();
            timer.purge();
        }

        timer = null;
        HandlerUtils.removeCallbacks(dismissTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_transition, null));

        timer = new Timer();

        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_view);
        lottieAnimationView.postDelayed(() -> {
            // 加载Lottie动画
            lottieAnimationView.setAnimation(StringDecoder.decode(""));
            lottieAnimationView.playAnimation();
        }, 300);

        TextView textView = findViewById(R.id.loading_text);
        textView.post(() -> startDotsAnimation(textView));
    }

    @Override
    protected void onStart() {
        super.onStart();

        //超时任务，过久不关闭的适合自动关闭
        HandlerUtils.postDelayed(dismissTask, 5 *1000);
    }
}
