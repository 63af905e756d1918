/*
 * Builds the request for one content position's config but does not send it. The id goes both into
 * the URL path and into the JSON body, and ContentRequest parses the answer into ContentConfig.
 * The caller adds listeners and calls requestAfterLogin to send it.
 */
package com.obraren.content.network;

import android.content.Context;

import com.obraren.content.model.ContentConfig;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/** Gets a content position's config from the backend (content/config/<id>). */
public final class ContentNetworkController extends BaseNetController {

    public ContentNetworkController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "content";
    }

    public ContentRequest<ContentConfig> getContentConfig(String contentId) {
        JSONObject body = new JSONObject();
        try {
            body.put("contentId", contentId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ContentRequest<>(requestBuilder().Url(getUrl("config/" + contentId)).Json(body),
                ContentConfig.class);
    }
}
