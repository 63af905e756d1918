/*
 * Handles a JSON action string: when its action field equals one fixed value, it calls
 * launchWithdrawActivity through ISupportService and returns true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

public class WithdrawActionHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String jsonParam) {
        // Any exception, from null or malformed JSON or from the service call, is printed and ends
        // in false; a missing action field reads as empty and also gives false.
        try {
            JSONObject jsonData = new JSONObject(jsonParam);
            String action = jsonData.optString(StringCipher.encodeString(""));

            if (!TextUtils.isEmpty(action) && action.equals(StringCipher.encodeString(""))) {
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
