/*
 * Shared network constants: a log tag, five negative numeric error codes and the Authorization
 * header name.
 */
package unnamed;

public interface NetConstants {
    String LOG_TAG = "NetRequest_OkHttp";

    interface ErrorCode {
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }

    interface Header {
        String AUTHORIZATION = "Authorization";
    }
}
