/*
 * Parses a JSON action payload and, only when its named field equals one fixed ciphered value,
 * launches a fixed activity in a new task and reports the action as handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

public class ActivityJumpHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String json) {
        try {
            JSONObject jo = new JSONObject(json);
            String activityName = jo.optString(StringCipher.encodeString(""));
            if(!TextUtils.isEmpty(activityName) && activityName.equals(StringCipher.encodeString(""))){
                Intent intent = new Intent();
                intent.setClassName(context,StringCipher.encodeString(""));
                // The passed Context may not be an Activity, and starting an activity from such a
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context,intent);
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON is printed and swallowed, so the handler falls through to false
            // instead of throwing.
            e.printStackTrace();
        }
        return false;
    }
}
