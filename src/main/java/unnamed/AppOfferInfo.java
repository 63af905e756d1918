/*
 * Holds an app offer's id, type, URL and title as a mutable bean. toJson turns only the id and
 * type into a JSONObject, using keys produced by StringCipher.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferInfo {

    /**
     * Starts from a StringCipher value rather than null, so getType returns that value until
     * setType is called.
     */
    private String type = StringCipher.encodeString("");

    private String appId;

    private String url;

    private String title;

    public String getUrl() {
        return url;
    }

    public void setType(@AppOfferType String type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only appId and type are put; url and title are never written. If put throws JSONException,
     * the error is logged and the object is returned with whatever entries were added before the
     * failure.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringCipher.encodeString(""), appId);
            object.put(StringCipher.encodeString(""), type);
        } catch (JSONException e) {
            LogUtils.loge(StringCipher.encodeString(""), e);
        }
        return object;
    }

    public String getTitle() {
        return title;
    }
}
