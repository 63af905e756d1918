package unnamed;

import android.content.Context;

/**
 * The install guide's slot: enabled while the guide may still show today (its settings' count);
 * a trigger's countdown that ends disables it, which shows the guide and counts it for the day.
 */
public class FlagHolder {

    private final Context context;

    FlagHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        ListViewState config = getConfig();
        return config != null
                && InsideGuideManager.getInstance(context).getShownToday() < config.getCount();
    }

    public void setEnabled(boolean enabled) {
        if (!enabled) {
            InsideGuideManager.getInstance(context).showGuide();
        }
    }

    public ListViewState getConfig() {
        return InsideGuideManager.getInstance(context).getConfig();
    }
}
