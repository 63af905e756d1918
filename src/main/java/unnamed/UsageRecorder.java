package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import net.talrolor.AppContextProvider;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * The calendar reminders that the app writes: their titles (tags), the calendar permission, one
 * event a reminder, and their deletion.
 */
public final class UsageRecorder {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private static final HashSet<String> TAGS = new HashSet<>();

    private UsageRecorder() {
    }

    public static void addTag(String tag) {
        TAGS.add(tag);
    }

    /** Tells whether the app may write the calendar. */
    public static void requestPermission(PermissionCallback callback) {
        Context context = AppContextProvider.getContext();
        callback.onResult(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED);
    }

    public static HashSet<String> getTags() {
        return new HashSet<>(TAGS);
    }

    /**
     * Deletes the calendar's reminders of the tags, once the app may write the calendar: onPermission
     * hears whether it may, onCleared whether the reminders went.
     */
    public static void requestPermissionAndClear(Set<String> tags, Context context, PermissionCallback onPermission,
                                                 PermissionCallback onCleared) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
        onPermission.onResult(granted);
        if (!granted) {
            return;
        }
        try {
            for (String tag : tags) {
                context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.TITLE + " = ?", new String[]{tag});
            }
        } catch (RuntimeException e) {
            onCleared.onResult(false);
            return;
        }
        TAGS.removeAll(tags);
        onCleared.onResult(true);
    }

    /** Writes a reminder at the time into the first calendar. */
    public static void recordUsage(Context context, String title, long timeMillis) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DTSTART, timeMillis);
            event.put(CalendarContract.Events.DTEND, timeMillis + 10 * 60 * 1000);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
