package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

/**
 * The analytics' remote config (the properties that go with every event), from the backend's
 * {@link #PATH}. It is fetched once and kept; refresh fetches it again for the next load.
 */
public final class ConfigRepository {

    static final String PATH = "statistics/config";

    private static volatile ConfigRepository instance;

    private volatile JSONObject config;

    private ConfigRepository() {
    }

    public static ConfigRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    /** Answers the kept config, or fetches it. */
    public void load(IResponse<JSONObject> callback) {
        JSONObject kept = config;
        if (kept != null) {
            callback.onSuccess(kept);
        } else {
            fetch(callback);
        }
    }

    public void refresh() {
        fetch(null);
    }

    private void fetch(IResponse<JSONObject> callback) {
        NetworkClient.newRequest(LoginHelper.buildUrl(PATH)).enqueue(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                config = data;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }
}
