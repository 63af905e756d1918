/*
 * Lazily builds one shared OkHttp client, with 15-second write, read and connect timeouts and a
 * logging interceptor, and returns that same client on every later call.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    
    private static OkHttpClient client;
    
    public static OkHttpClient getHttpClient() {
        if (client == null) {
            
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client.
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    client = builder.writeTimeout(15_000, TimeUnit.MILLISECONDS)
                        .readTimeout(15_000, TimeUnit.MILLISECONDS)
                        .connectTimeout(15_000, TimeUnit.MILLISECONDS)
                        .addInterceptor(new LoggingInterceptor())
                        .build();
                    
                }
            }
        }
        
        return client;
    }
}
