/*
 * Builds and sends the POST request that binds a WeChat profile. bindWx packs the four profile
 * fields into a JSON body and passes the caller's success and error listeners to the request
 * builder inherited from BaseNetController. The one-argument getUrl used here is inherited, and
 * this class overrides the two-argument form to build URLs on the commerce host from
 * NetSeverUtils.
 */
package com.obraren.sceneadsdk.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.step_obraren.o000OOo;

import org.json.JSONObject;

/**
 * 微信绑定相关的网络请求
 */
public class WxBindNetController extends BaseNetController {
    private static final String API_BIND = o000OOo.oOOO00O0("");
    
    protected WxBindNetController(Context context) {
        super(context);
    }
    
    /**
     * 微信用户绑定
     */
    public void bindWx(
            String iconUrl,
            String nickName,
            String openId,
            String unionId,
            Response.Listener<JSONObject> volleyListener,
            Response.ErrorListener volleyErrorListener) {
        JSONObject jsonObject = new JSONObject();
        
        // A failure while filling the body is printed, and the request is still sent with the
        // fields added so far.
        try {
            jsonObject.put(o000OOo.oOOO00O0(""), iconUrl);
            jsonObject.put(o000OOo.oOOO00O0(""), nickName);
            jsonObject.put(o000OOo.oOOO00O0(""), openId);
            jsonObject.put(o000OOo.oOOO00O0(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        final String api = API_BIND;
        // Responses and errors go straight to the supplied Volley listeners; nothing is parsed
        // here, so WxBindManager interprets the body.
        requestBuilder()
                .Url(getUrl(api))
                .Json(jsonObject)
                .Success(volleyListener)
                .Fail(volleyErrorListener)
                .Method(Request.Method.POST)
                .build().request();
    }
    
    @Override
    protected String getFunName() {
        return o000OOo.oOOO00O0("");
    }
    
    @Override
    protected String getUrl(String api, String fun) {
        // Ignores any host the base class would choose and always uses
        // NetSeverUtils.getHostCommerceNew().
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), api, fun);
    }
}
