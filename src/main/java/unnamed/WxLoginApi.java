package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's user service of WxLoginManager: the login with the user's WeChat identity, the
 * user's info, and the query of a bound account.
 */
public class WxLoginApi extends BaseNetController {

    public WxLoginApi(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "user";
    }

    /** Logs the user in with the WeChat identity (and binds it); the backend answers the user. */
    public void login(String iconUrl, String nickName, String openId, String unionId,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("iconUrl", iconUrl);
            params.put("nickName", nickName);
            params.put("openId", openId);
            params.put("unionId", unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("wx-login", params, listener, errorListener);
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("info", new JSONObject(), listener, errorListener);
    }

    /** The user's info as the backend has it now. */
    public void refreshUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("refresh", new JSONObject(), listener, errorListener);
    }

    public void queryAccount(Map<String, String> params, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        post("account", new JSONObject(params), listener, errorListener);
    }

    private void post(String fun, JSONObject params, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getHostCommerceNew(fun))
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
    }
}
