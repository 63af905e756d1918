/*
 * Runnable that appends one event to a semicolon-separated list in the state preferences, each
 * entry being name, value and timestamp joined by commas. It then decides whether to upload or
 * drop the stored list. Every path calls StateEventManager.finishWrite at least once, including
 * the early return and the exception path.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 状态事件存储
 */
public final class StateEventWriter implements Runnable {

    private String eventName;
    private String eventValue;
    private long timestamp;
    private Context context;

    public StateEventWriter(Context context, String eventName, String eventValue, long timestamp) {
        this.context = context;
        // Commas separate fields within an entry, so commas in name or value become ^; semicolons
        // are left as they are. A null name or value throws here.
        this.eventName = eventName.replace(",", "^");
        this.eventValue = eventValue.replace(",", "^");
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {

        try {

            SharedPreferences.Editor editor;
            SharedPreferences file = PreferenceStore.getPreferences(this.context, "state");

            if (file == null) {
                StateEventManager.finishWrite();
                return;
            }

            // The separator is added only when something is already stored; e.g. a stored a,b,t
            // plus the event c,d,u becomes a,b,t;c,d,u.
            String events = file.getString("events", "");
            if (!"".equals(events)) {
                events = events + ";";
            }

            // The timestamp becomes 17 digits from year to millisecond; the US locale keeps the
            // digits ASCII.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
            events = events + this.eventName+","+this.eventValue+","+simpleDateFormat.format(new Date(this.timestamp));
            // The new list is saved only if its entry count is within the maximum; otherwise this
            // event is dropped and the stored list stays unchanged.
            if (events.split(";").length <= StateEventManager.getMaxEventCount()){
                editor = file.edit();
                editor.remove("events");
                editor.putString("events",events);
                editor.commit();
                StateEventManager.finishWrite();
            }

            // When a report is due and reporting is enabled, the stored list is left for
            // StateEventUploader; when reporting is disabled, the stored list is deleted instead.
            if (StateEventManager.shouldReport(this.context)){
                if (StateEventManager.isReportEnabled()){
                    StateEventManager.finishWrite();
                    StateEventUploader.upload(this.context);
                }else{
                    editor = file.edit();
                    editor.remove("events");
                    editor.commit();
                    StateEventManager.finishWrite();
                }
            } else {
                StateEventManager.finishWrite();
            }

        } catch (Exception e) {
            e.getMessage();
            StateEventManager.finishWrite();
            e.printStackTrace();
        }
    }

}
