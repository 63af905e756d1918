/*
 * Parses an action string as JSON. When its type field matches an expected value, it calls a
 * static method found by reflection, passing the activity and two strings from a nested object.
 * Every JSON key, the class name and the method name come from StringCipher.encodeString. A
 * context that is not an Activity is logged and reported to StatisticsManager instead, and both
 * branches return true. A type that does not match, malformed JSON, a missing nested object, class
 * or method, or any other exception returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveActionHandler extends ActionHandler {
    @Override
    public boolean handle(Context context,String action) {
        try {
            JSONObject jsonObject = new JSONObject(action);
            String tr = jsonObject.optString(com.obraren.step_obraren.StringCipher.encodeString(""));
            JSONObject params = jsonObject.optJSONObject(com.obraren.step_obraren.StringCipher.encodeString(""));
            // An empty type value never matches, whatever the expected value is.
            if (!TextUtils.isEmpty(tr) && tr.equals(com.obraren.step_obraren.StringCipher.encodeString(""))) {
                if (context instanceof Activity) {
                    // If the nested object is absent, params is null, and the exception thrown
                    // here is caught below, so the call returns false.
                    String className = params.optString(com.obraren.step_obraren.StringCipher.encodeString(""));
                    String methodName = params.optString(com.obraren.step_obraren.StringCipher.encodeString(""));
                    Class activityDialog = Class.forName(com.obraren.step_obraren.StringCipher.encodeString(""));
                    // The target must be a static method taking Activity, String and String, which
                    // is why invoke passes null as the receiver.
                    Method method = activityDialog.getDeclaredMethod(com.obraren.step_obraren.StringCipher.encodeString(""),Activity.class,String.class,String.class);
                    // Lets the reflective call reach the method even if it is not public.
                    method.setAccessible(true);
                    method.invoke(null,(Activity) context,className,methodName);
                    return true;
                } else {
                    String error = com.obraren.step_obraren.StringCipher.encodeString("");
                    LogUtils.loge(null,error);
                    JSONObject attribute = new JSONObject();
                    try {
                        attribute.put(com.obraren.step_obraren.StringCipher.encodeString(""),com.obraren.step_obraren.StringCipher.encodeString(""));
                        attribute.put(com.obraren.step_obraren.StringCipher.encodeString(""),error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The report is sent even if building the attribute object threw a
                    // JSONException; in that case it carries only the entries put before the
                    // failure.
                    StatisticsManager.getIns(context).doStatistics(
                            com.obraren.step_obraren.StringCipher.encodeString(""),attribute);
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a missing class gets an extra log line; every exception still falls through to
            // return false.
            if (e instanceof ClassNotFoundException) {
                String error = com.obraren.step_obraren.StringCipher.encodeString("");
                LogUtils.loge(null,error);
            }
        }

        return false;
    }
}
