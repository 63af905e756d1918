/*
 * Builds the request for the Xiaoman scene's config but does not send it. The scene's extra data
 * goes into the JSON body, and the answer is parsed into SceneConfig. SceneXiaomanFragment uses it
 * when its arguments carry no ready config, then adds listeners and sends it.
 */
package com.obraren.content.network;

import android.content.Context;

import com.obraren.content.model.SceneConfig;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/** Gets a scene's config from the backend (content/scene/xiaoman), by the scene's extra data. */
public final class SceneNetworkController extends BaseNetController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "content";
    }

    public ContentRequest<SceneConfig> getXiaomanConfig(String extraData) {
        JSONObject body = new JSONObject();
        try {
            body.put("extraData", extraData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ContentRequest<>(requestBuilder().Url(getUrl("scene/xiaoman")).Json(body),
                SceneConfig.class);
    }
}
