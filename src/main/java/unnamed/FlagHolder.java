package unnamed;

import android.content.Context;

/**
 * The install guide's slot: enabled while the guide may still show today (its settings' count);
 * a trigger's countdown that ends disables it, which shows the guide.
 */
public class FlagHolder {

    private final Context context;

    private boolean enabled = true;

    FlagHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        ListViewState config = getConfig();
        return enabled && config != null
                && InsideGuideManager.getInstance(context).getShownToday() < config.getCount();
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled && !enabled) {
            InsideGuideManager.getInstance(context).showGuide();
        }
        this.enabled = enabled;
    }

    public ListViewState getConfig() {
        return InsideGuideManager.getInstance(context).getConfig();
    }
}
