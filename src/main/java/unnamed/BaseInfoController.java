/*
 * Base class for controllers that POST JSON through Volley, using the project's request builder,
 * to a URL each subclass supplies. It owns a NetRequestDispatcher created with this object as its
 * NetRequestHandler. putJson and flush just forward to that dispatcher, and every response
 * arriving through a builder from newRequestBuilder goes to dispatcher.dispatchResponse.
 * Subclasses only provide getRequestUrl.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 接口封装父类
 *
 */
abstract class BaseInfoController extends BaseNetController implements NetRequestHandler, JsonStore {

    /**
     * Created in the constructor and shared by putJson, flush and every response listener, so all
     * traffic of one controller passes through one dispatcher.
     */
    private final NetRequestDispatcher dispatcher;


    protected BaseInfoController(Context context) {
        super(context);
        this.dispatcher = new NetRequestDispatcher(this);

    }

    protected abstract String getRequestUrl();

    @Override
    public void flush() {
        dispatcher.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public final void putJson(String key, JSONObject jsonObject) {
        dispatcher.putJson(key, jsonObject);
    }

    /**
     * 构造请求builder
     *
     * @return Builder
     */
    protected final JsonRequestBuilderHolder.RequestBuilder newRequestBuilder() {
        // Every builder made here sends its response JSON to the dispatcher; callers add URL,
        // body, method and further listeners on top.
        JsonRequestBuilderHolder.RequestBuilder builder = new JsonRequestBuilderHolder.RequestBuilder(mContext)
                .setResponseListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dispatcher.dispatchResponse(jsonObject);
                    }

                });
        return builder;
    }

    /**
     * 以 POST 方式把 jsonObject 发送到 {@link #getRequestUrl()}
     */
    @Override
    public void request2(JSONObject jsonObject) {
        // getRequestUrl is read on each call, so a subclass may return a different URL per
        // request. The success and error listeners only log, and the error log appends the Volley
        // message.
        newRequestBuilder().setUrl(getRequestUrl())
                .setRequestBody(jsonObject)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject o) {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + volleyError.getMessage());
                    }
                })
                .build()
                .request();
    }
}
