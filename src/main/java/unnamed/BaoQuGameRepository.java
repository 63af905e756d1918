package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.net.ResponseCallbackNotifier;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包趣游戏数据仓库
 * 单例，缓存最近一次请求得到的数据
 */
public class BaoQuGameRepository {

    /**
     * 最近一次请求得到的包趣游戏响应体
     */
    private volatile BaoQuGameResponse cachedResponse;

    private volatile float scale;



    private static volatile BaoQuGameRepository instance;

    private Context context = SceneAdSdk.getApplication();

    private void handleGameStatus(ResponseCallback<BaoQuGameResponse> callback, JSONObject object) {
        BaoQuGameResponse gameResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            ResponseCallbackNotifier.onError(callback, "");
            return;
        }
        this.cachedResponse = gameResponse;
        ResponseCallbackNotifier.onSuccess(callback, gameResponse);
    }

    private void handleGameDetail(ResponseCallback<BaoQuGameResponse> callback, JSONObject object) {
        BaoQuGameResponse gameResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            ResponseCallbackNotifier.onError(callback, "");
            return;
        }
        this.cachedResponse = gameResponse;
        ResponseCallbackNotifier.onSuccess(callback, gameResponse);
    }

    public static BaoQuGameRepository getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameRepository.class) {
                if (instance == null) {
                    instance = new BaoQuGameRepository();
                }
            }
        }
        return instance;
    }

    private void handleGameConfig(ResponseCallback<BaoQuGameResponse> callback, JSONObject object) {
        BaoQuGameResponse configResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (configResponse == null) {
            ResponseCallbackNotifier.onError(callback, "");
            return;
        }
        this.cachedResponse = configResponse;
        ResponseCallbackNotifier.onSuccess(callback, configResponse);
    }

    private BaoQuGameRepository() {
    }

    private void handlePostResult(ResponseCallback<BaoQuGameResponse> callback, JSONObject object) {
        BaoQuGameResponse postResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (postResponse == null) {
            ResponseCallbackNotifier.onError(callback, "");
            return;
        }
        this.cachedResponse = postResponse;
        ResponseCallbackNotifier.onSuccess(callback, postResponse);
    }

    public void saveLastRequestTime() {
        SharedPreferences bqSp = context.getSharedPreferences(StringCipher.encodeString(""), Context.MODE_PRIVATE);
        bqSp.edit().putLong(StringCipher.encodeString(""), System.currentTimeMillis()).apply();
    }

    private void handleGameList(ResponseCallback<BaoQuGameResponse> callback, JSONObject object) {
        BaoQuGameResponse listResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (listResponse == null) {
            ResponseCallbackNotifier.onError(callback, "");
            return;
        }
        this.cachedResponse = listResponse;
        ResponseCallbackNotifier.onSuccess(callback, listResponse);
    }

    public void fetchGameList(ResponseCallback<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String path = StringCipher.encodeString("");
        String param = StringCipher.encodeString("");

        String url = baseUrl + path + param;
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(object -> handleGameList(callback, object))
                .Fail(err -> ResponseCallbackNotifier.onError(callback, err.getMessage()))
                .build()
                .request();
    }

    public void fetchGameConfig(ResponseCallback<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String path = StringCipher.encodeString("");
        String param = StringCipher.encodeString("");

        String url = baseUrl + path + param;
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(object -> handleGameConfig(callback, object))
                .Fail(err -> ResponseCallbackNotifier.onError(callback, err.getMessage()))
                .build()
                .request();
    }

    public void markGameShown() {
        SharedPreferences bqSp = context.getSharedPreferences(StringCipher.encodeString(""), Context.MODE_PRIVATE);
        bqSp.edit().putBoolean(StringCipher.encodeString(""), true).apply();
    }

    public void fetchGameInfo(ResponseCallback<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String path = StringCipher.encodeString("");
        String param = StringCipher.encodeString("");

        String url = baseUrl + path + param;
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(object -> handleGameInfo(callback, object))
                .Fail(err -> ResponseCallbackNotifier.onError(callback, err.getMessage()))
                .build()
                .request();
    }

    public boolean isGameShown() {
        SharedPreferences bqSp = context.getSharedPreferences(StringCipher.encodeString(""), Context.MODE_PRIVATE);
        return bqSp.getBoolean(StringCipher.encodeString(""), false);
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public BaoQuGameResponse getCachedResponse() {
        return cachedResponse;
    }

    public void loadCachedGame(ResponseCallback<BaoQuGameResponse> callback) {
        if (cachedResponse != null && callback != null) {
            ResponseCallbackNotifier.onSuccess(callback, cachedResponse);
        }
        fetchGameConfig(callback);
    }

    public long getLastRequestTime() {
        SharedPreferences bqSp = context.getSharedPreferences(StringCipher.encodeString(""), Context.MODE_PRIVATE);
        return bqSp.getLong(StringCipher.encodeString(""), 0L);
    }

    public float getScale() {
        return scale;
    }

    private void handleGameInfo(ResponseCallback<BaoQuGameResponse> callback, JSONObject object) {
        BaoQuGameResponse gameResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            ResponseCallbackNotifier.onError(callback, "");
            return;
        }
        this.cachedResponse = gameResponse;
        ResponseCallbackNotifier.onSuccess(callback, gameResponse);
    }

    public void fetchGameStatus(ResponseCallback<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String path = StringCipher.encodeString("");
        String param = StringCipher.encodeString("");

        String url = baseUrl + path + param;
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(object -> handleGameStatus(callback, object))
                .Fail(err -> ResponseCallbackNotifier.onError(callback, err.getMessage()))
                .build()
                .request();
    }

    public void saveGameData(String data) {
        SharedPreferences bqSp = context.getSharedPreferences(StringCipher.encodeString(""), Context.MODE_PRIVATE);
        bqSp.edit().putString(StringCipher.encodeString(""), data).apply();
    }

    public String getGameData() {
        SharedPreferences bqSp = context.getSharedPreferences(StringCipher.encodeString(""), Context.MODE_PRIVATE);
        return bqSp.getString(StringCipher.encodeString(""), null);
    }

    public void postGameAction(String action, String gameId, ResponseCallback<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String path = StringCipher.encodeString("");
        String param = StringCipher.encodeString("");
        String url = baseUrl + path + param;

        String actionKey = StringCipher.encodeString("");
        String gameIdKey = StringCipher.encodeString("");
        JSONObject postData = new JSONObject();
        try {
            postData.put(actionKey, action);
            postData.put(gameIdKey, gameId);
        } catch (JSONException ignored) {
        }

        NetRequest.requestBuilder(context)
                .Json(postData)
                .Url(url)
                .Method(1)
                .Success(object -> handlePostResult(callback, object))
                .Fail(err -> ResponseCallbackNotifier.onError(callback, err.getMessage()))
                .build()
                .request();
    }

    public void fetchGameDetail(ResponseCallback<BaoQuGameResponse> callback) {
        String baseUrl = NetSeverUtils.getBaseHost();
        String path = StringCipher.encodeString("");
        String param = StringCipher.encodeString("");
        String url = baseUrl + path + param;

        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(1)
                .Success(object -> handleGameDetail(callback, object))
                .Fail(err -> ResponseCallbackNotifier.onError(callback, err.getMessage()))
                .build()
                .request();
    }
}
