/*
 * Sends a device and app report. report works on a background executor: it builds the payload from
 * a RequestConfig for the context and POSTs its string form through the shared HttpClient.
 * buildPayload copies four maps from the config (headers, device params, extras and options) under
 * their TrackKeys names.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class RequestReporter {

    private static final String TAG = "\u1454";

    /**
     * 上报请求设备信息
     *
     */
    public static void report(final Context context) {
        // The work runs off the caller's thread, so report returns before the payload is built or
        // sent.
        com.meizu.cloud.pushsdk.base.u20a8.མ().execute(new Runnable() {
            @Override
            public void run() {
                EventParams params = buildPayload(context);
                HttpClient httpClient = HttpClient.getInstance(context);
                String payload = params.toString();
                httpClient.send("POST", null, payload);
            }
        });
    }

    private static RequestConfig createConfig(Context context) {
        return new RequestConfig.Builder()
                .setContext(context)
                .build();
    }


    /**
     * 构造HTTP请求所需要的各种参数
     *
     * @param context context
     * @return EventParams
     */
    public static EventParams buildPayload(Context context) {
        EventParams params = new EventParams();
        RequestConfig config = createConfig(context);

        Map<String, String> header = config.getHeaders();
        Map<String, String> device = config.getParams();
        Map<String, Object> app = config.getExtras();
        Map<String, Object> position = config.getOptions();

        // A section whose map is empty adds no key to the payload; each map is read with size(),
        // so a null map would throw here.
        if (header.size() > 0) {
            params.put(TrackKeys.LOG_UI, header);
        }

        if (device.size() > 0) {
            params.put(TrackKeys.LOG_DEVICE, device);
        }

        if (app.size() > 0) {
            params.put(TrackKeys.LOG_APP_INFO, app);
        }

        if (position.size() > 0) {
            params.put(TrackKeys.LOG_LOCATION, position);
        }

        return params;
    }
}
