/*
 * Sends a Volley JSON request whose body is the given JSON text and whose only header is "phead",
 * then unwraps the backend's envelope. When "code" matches, the "data" object goes to the
 * listener; any other code becomes a QuavafenServerError carrying the code and "msg", and
 * unparseable text becomes a ParseError.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain JSON request of the ad SDK: the params as the body, the app's header (phead) as a header;
 * the backend answers {"code": ..., "msg": ..., "data": {...}}, and the data reaches the listener
 * when the code is the success code.
 */
public class QuavafenJsonObjectRequest extends JsonRequest<JSONObject> {

    private final String headerStr;

    private final int successCode;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // With no success code given, 0 is the code that counts as success.
        this(method, url, jsonRequest, headerStr, listener, errorListener, 0);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     int successCode) {
        // A null body object is passed on as a null string rather than the text "null".
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        this.headerStr = headerStr;
        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are built from scratch on each call, so only "phead" is sent, and a null header
        // string sends no headers at all.
        Map<String, String> headers = new HashMap<>();
        if (headerStr != null) {
            headers.put("phead", headerStr);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject envelope = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            // optInt yields 0 when "code" is missing or not a number, so with the default success
            // code of 0 a reply without a code counts as success. For example,
            // {"code":1,"msg":"x"} checked against success code 0 gives a server error with code 1
            // and message "x".
            int code = envelope.optInt("code");
            if (code != successCode) {
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(code);
                error.setMessage(envelope.optString("msg"));
                return Response.error(error);
            }
            JSONObject data = envelope.optJSONObject("data");
            // A missing or non-object "data" hands the listener an empty object, never null; the
            // cache entry comes from the reply's headers.
            return Response.success(data == null ? new JSONObject() : data,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
