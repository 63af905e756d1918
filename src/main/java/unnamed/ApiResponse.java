/*
 * Carries a response's integer status, message, string header map and extra-value map, all set
 * once by the constructor and read back through getters; each map getter returns the same
 * reference the constructor received.
 */
package unnamed;

import java.util.HashMap;

public class ApiResponse {
    private final int status;
    private final String message;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> extras;

    public ApiResponse(int status, String message, HashMap<String, String> headers,
                       HashMap<String, Object> extras) {
        this.status = status;
        this.message = message;
        this.headers = headers;
        this.extras = extras;
    }

    public int getStatus() {
        return status;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
