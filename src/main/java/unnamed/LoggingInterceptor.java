/*
 * Times each call through the rest of the chain and logs one line in the form "GET <url> -> 200 in
 * 35 ms".
 */
package unnamed;

import com.obraren.tool.utils.LogUtils2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request of the app's OkHttp client: method, address, status and time taken.
 */
public final class LoggingInterceptor implements Interceptor {

    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // The timing covers everything after this interceptor, network round trip included. If
        // proceed throws, nothing is logged and the exception propagates.
        Response response = chain.proceed(request);
        LogUtils2.log(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
