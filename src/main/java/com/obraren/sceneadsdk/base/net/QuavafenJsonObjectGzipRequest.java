/*
 * Sends the same JSON request as its parent, but gzip-compresses the body bytes and adds one more
 * fixed header to the parent's headers; response handling and the success code are inherited
 * unchanged.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.FileUtil;
import com.obraren.step_obraren.o000OOo;

import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                         final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    @SuppressWarnings("unused")
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                         final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int mSuccessCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, mSuccessCode);
    }

    @Override
    public byte[] getBody() {
        // The parent's serialized JSON bytes go through FileUtil.getGZIPBytes, so the server
        // receives the compressed form rather than plain JSON text.
        byte[] body = super.getBody();
        return FileUtil.getGZIPBytes(body);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // The entry is added to the map returned by the parent in place, so that map must be
        // mutable or put fails.
        headers.put(o000OOo.oOOO00O0(""),
                o000OOo.oOOO00O0(""));
        return headers;
    }
}
