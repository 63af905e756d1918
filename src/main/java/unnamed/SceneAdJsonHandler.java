/*
 * Parses a JSON string and reads its action field. When the action matches the one expected value,
 * it opens a game through BqGameHelper with an ad id and a path filled from an optional nested
 * info object. It returns true only in that case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

public class SceneAdJsonHandler extends ActionHandler {
	
	@Override
	public boolean handle(Context context, String json) {
		// Malformed JSON, or any exception from opening the game, is printed and reported as not
		// handled by returning false.
		try {
			JSONObject jsonObject = new JSONObject(json);
			String action = jsonObject.optString(StringCipher.encodeString(""));
			if (TextUtils.isEmpty(action)) {
				return false;
			}
			
			if (action.equals(StringCipher.encodeString(""))) {
				JSONObject info = jsonObject.optJSONObject(StringCipher.encodeString(""));
				// Stays null when the info object is missing, and openGame is still called, with
				// nothing set on the path.
				String adId = null;
				
				SceneAdPath path = new SceneAdPath();
				if (info != null) {
					adId = info.optString(StringCipher.encodeString(""));
					
					String activityEntrance = info.optString(StringCipher.encodeString(""));
					String activitySource = info.optString(StringCipher.encodeString(""));
					path.setActivityEntrance(activityEntrance);
					path.setActivitySource(activitySource);
				}
				
				BqGameHelper.openGame(SceneAdSdk.getApplication(), adId, path);
				
				return true;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
}
