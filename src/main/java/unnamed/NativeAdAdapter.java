/*
 * Wraps a Sigmob native ad record for the ad core. createView builds a plain text view from the
 * record's title and description and reports taps to the listener. No other ad element is
 * rendered.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.sigmob.windad.natives.NativeADData;

/**
 * Sigmob's native ad, rendered by the app: its title and text; a click is the ad's click.
 */
public class NativeAdAdapter implements NativeAd {

    private final Activity activity;

    private final AdLoader loader;

    private final NativeADData data;

    private final IAdListener listener;

    public NativeAdAdapter(Activity activity, AdLoader loader, NativeADData data, IAdListener listener) {
        this.activity = activity;
        this.loader = loader;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup container) {
        TextView view = new TextView(activity);
        // Title and description go on two lines; a missing value prints as "null" through string
        // concatenation.
        view.setText(data.getTitle() + "\n" + data.getDesc());
        // The loader's position id is stored as the view's content description.
        view.setContentDescription(loader.getPositionId());
        view.setOnClickListener(v -> {
            // The listener may be null; a tap then does nothing.
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        return view;
    }
}
