package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the main screen keeps between starts: the last tabs, the new-user flag, the pending exit
 * task, the calendar request, and the Mine page's interstitial (whether it shows, every how many
 * visits, and the visits so far).
 */
public class AdShowCounter {

    private final SharedPreferences prefs;

    public AdShowCounter(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("main_tab_cache", Context.MODE_PRIVATE);
    }

    public String getCachedTabs() {
        return prefs.getString("tabs", "");
    }

    public void saveCachedTabs(String json) {
        prefs.edit().putString("tabs", json).apply();
    }

    public boolean hasPendingTask() {
        return prefs.getBoolean("pending_task", false);
    }

    public void clearPendingTask() {
        prefs.edit().remove("pending_task").apply();
    }

    public boolean getNewUserFlag() {
        return prefs.getBoolean("new_user", true);
    }

    public void setNewUserFlag(boolean flag) {
        prefs.edit().putBoolean("new_user", flag).apply();
    }

    public boolean isCalendarPending() {
        return prefs.getBoolean("calendar_pending", true);
    }

    public void setCalendarRequested(boolean pending) {
        prefs.edit().putBoolean("calendar_pending", pending).apply();
    }

    /** The Mine page's interstitial: whether it shows, and every how many visits. */
    public void savePopUps(boolean popUps, int interval) {
        prefs.edit().putBoolean("popups", popUps).putInt("popups_interval", interval).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean("popups", false);
    }

    public int getShowInterval() {
        return prefs.getInt("popups_interval", 0);
    }

    public int getCount() {
        return prefs.getInt("mine_shows", 0);
    }

    public void recordShow() {
        prefs.edit().putInt("mine_shows", getCount() + 1).apply();
    }
}
