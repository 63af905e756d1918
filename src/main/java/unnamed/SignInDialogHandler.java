/*
 * Reads a JSON action message and, when its action matches and a config object is present, shows a
 * sign-in dialog built from that config.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

/**
 * 签到弹框scheme
 */

public class SignInDialogHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String url) {
        try {
            // The url argument is parsed as JSON text; malformed input throws, is caught below,
            // and no dialog is shown.
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringCipher.encodeString(""));
            JSONObject configObject = jsonObject.optJSONObject(StringCipher.encodeString(""));

            // The dialog appears only when the action is non-empty, equals the expected value and
            // a config object exists.
            if (!TextUtils.isEmpty(action) && action.equals(StringCipher.encodeString("")) && configObject != null) {
                QzxSignInDialogBean signInDialogBean = JSON.parseObject(configObject.toString(), QzxSignInDialogBean.class);
                // Click type and target come from the same config object and form the path passed
                // with the dialog.
                String clickType = configObject.optString(StringCipher.encodeString(""));
                String target = configObject.optString(StringCipher.encodeString(""));

                SceneAdSdk.showQzxSignInDialog(signInDialogBean, new SceneAdPath(clickType, target));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, including after the dialog was shown.
        return false;
    }
}
