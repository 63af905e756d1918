/*
 * Sends POST reports with JSON bodies to URLs built from a host, this controller's function name
 * and a per-method ciphered path. uploadStatus and uploadEvent go through the inherited request
 * builder and only log the outcome. uploadUserAgent goes through NetRequest directly and passes
 * success and failure to the caller's listeners. An exception while building the body or request
 * is printed and not rethrown, so in that case the caller's listeners may never be called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ReportNetController extends BaseNetController {

    public ReportNetController(Context context){
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCipher.encodeString("");
    }

    @Override
    protected String getUrl(String fun) {
        // The fun argument is the endpoint path; the function-name segment comes from getFunName,
        // not from the caller.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(),getFunName(),fun);
    }

    /**
     * 用户上报数据
     */
    public void uploadStatus(int type){
        String url = getUrl(StringCipher.encodeString(""));
        try {
            JSONObject jo = new JSONObject();
            // The report type goes into the body as a JSON number.
            jo.put(StringCipher.encodeString(""),type);
            requestBuilder().Url(url).Json(jo)
                    .Success(object -> {
                        LogUtils.logd(StringCipher.encodeString(""),StringCipher.encodeString(""));
                    })
                    .Fail(error -> {
                        LogUtils.logd(StringCipher.encodeString(""),StringCipher.encodeString("") + error.getMessage());
                    })
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传 User Agent
     */
    public void uploadUserAgent(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url = getUrl(StringCipher.encodeString(""));

        try {
            JSONObject jsonObject = new JSONObject();
            String webAgent = Machine.getUserAgentWeb();
            String httpAgent = Machine.getUserAgentHttp();
            // Each agent is added only when non-empty, so the body is an empty object when both
            // are missing.
            if(!TextUtils.isEmpty(webAgent)){
                // The single-argument URLEncoder overload encodes with the platform default
                // charset.
                jsonObject.put(StringCipher.encodeString(""), URLEncoder.encode(webAgent));
            }
            if(!TextUtils.isEmpty(httpAgent)){
                jsonObject.put(StringCipher.encodeString(""), URLEncoder.encode(httpAgent));
            }

            ((NetRequest) NetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报事件
     */
    public void uploadEvent(int type, String code){
        String url= getUrl(StringCipher.encodeString(""));

        try {
            JSONObject object = new JSONObject();
            object.put(StringCipher.encodeString(""),type);
            // The code is stored as given; in org.json a null value removes the key, so a null
            // code leaves it out of the body.
            object.put(StringCipher.encodeString(""),code);
            requestBuilder()
                    .Url(url).Json(object)
                    .Success(data -> {
                        // The success log echoes the type and code captured from the method
                        // arguments.
                        LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + type + StringCipher.encodeString("") +
                                code + StringCipher.encodeString(""));
                    })
                    .Fail(error -> {
                        LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + error.getMessage());
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
