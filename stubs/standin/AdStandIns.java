/*
 * What the stand-ins of the closed ad SDKs share (they can't be had here, so each SDK's stand-in
 * answers on the main thread with placeholder ads): the main thread and the placeholder view.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIns {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIns() {
    }

    /** Answers later on the main thread, as the networks' SDKs do. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The view of a stand-in ad: a solid block in the network's colour with the word "Ad". */
    public static View placeholder(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText("Ad: " + label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setMinimumHeight(200);
        return view;
    }
}
