/*
 * Reports a click on a content item to the backend as a single request whose success or failure is
 * only logged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a click on a content position's item to the backend (content/click). */
public final class ContentReporter {

    private ContentReporter() {
    }

    public static void reportClick(ContentConfig config) {
        try {
            // fastjson writes the config as text and org.json parses it back, because the request
            // builder takes an org.json object; a parse failure lands in the catch, and then no
            // request is sent.
            SecurityNetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "content", "click"))
                    .Json(new JSONObject(JSON.toJSONString(config)))
                    .Success(data -> ContentLog.d("click reported"))
                    .Fail(error -> ContentLog.d("click report failed: " + error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
    }
}
