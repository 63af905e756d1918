/*
 * Parses the action string as JSON and, only when its type field matches the expected value,
 * copies optional parameters into a SceneAdPath and an Intent, then asks the ISupportService
 * module to open openSignFuliActivity. It returns true once that launch is reached; a non-matching
 * type, or any exception, leads to false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

public class SignFuliLauncher extends ActionHandler {

    @Override
    public boolean handle(Context context, String actionUrl) {
        // Malformed JSON or a failure while launching is caught and printed, so the method returns
        // false instead of throwing.
        try {
            JSONObject jsonObject = new JSONObject(actionUrl);
            String actionType = jsonObject.optString(StringCipher.encodeString(""));
            if (!TextUtils.isEmpty(actionType) && actionType.equals(StringCipher.encodeString(""))) {
                JSONObject params = jsonObject.optJSONObject(StringCipher.encodeString(""));
                // Stays null when the params object is absent, so the intent then carries a null
                // ID and a SceneAdPath with nothing set.
                String sceneAdId = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (params != null) {
                    String entrance = params.optString(StringCipher.encodeString(""));
                    String activitySource = params.optString(StringCipher.encodeString(""));
                    sceneAdPath.setActivityEntrance(entrance);
                    sceneAdPath.setActivitySource(activitySource);
                    sceneAdId = params.optString(StringCipher.encodeString(""));
                }

                Intent intent = new Intent();
                intent.putExtra(StringCipher.encodeString(""), sceneAdId);
                intent.putExtra(StringCipher.encodeString(""), sceneAdPath);
                LaunchIntentHelper.putParams(intent, params);
                LaunchIntentHelper.putExtra(intent, StringCipher.encodeString(""), null);
                ModuleService.getService(ISupportService.class).openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
