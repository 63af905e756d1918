/*
 * Adapts an HttpURLConnection to the HttpResponse interface by forwarding status code, header,
 * body stream and error stream calls straight to the wrapped connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpURLConnectionResponse implements HttpResponse {
    
    private HttpURLConnection mConnection;
    
    public HttpURLConnectionResponse(HttpURLConnection connection) {
        mConnection = connection;
    }
    
    @Override
    public int getResponseCode() throws IOException {
        // Asking for the code makes the connection send its request if it has not already, so
        // network errors surface here as IOException.
        return mConnection.getResponseCode();
    }
    
    @Override
    public InputStream getErrorStream() throws IOException {
        // HttpURLConnection returns null here when the server sent no error body.
        return mConnection.getErrorStream();
    }
    
    @Override
    public Map<String, List<String>> getHeaderFields() throws IOException {
        return mConnection.getHeaderFields();
    }
    
    @Override
    public InputStream getInputStream() throws IOException {
        return mConnection.getInputStream();
    }
}
