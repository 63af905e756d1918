/*
 * Keeps a game token in preferences and refreshes it from the token server on a background task.
 * getGameToken needs an account token first. It returns whatever game token is stored, and when
 * that token is missing or no fetch has succeeded within the last hour, it starts requestGameToken
 * without waiting for it. A fetch posts the app id, the account token and the "cmcp" channel, then
 * stores the returned token and expiry and stamps lastRequestTime. Failures go through
 * onRequestFailed, which retries up to three times using the shared retryCount.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.GameSdkConfig;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.report.SignatureData;
import com.cmcm.cmgame.utils.GsonUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.ThreadPoolUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 游戏Token管理类
 */
public class GameTokenManager {

    /**
     * Counts retries since the counter last reset. It goes back to zero only when the limit is
     * reached, not on success.
     */
    private static int retryCount;

    /**
     * 获取游戏Token
     */
    public static String getGameToken() {
        // No game token can be fetched without an account token, so an account token request is
        // started and null is returned; the caller gets a value only on a later call.
        if (TextUtils.isEmpty(AccountManager2.getInstance().getToken())) {
            AccountManager2.getInstance().requestToken();
            return null;
        }
        String gameToken = PreferencesUtils.getString("cmcp", null);
        long expireTime = PreferencesUtils.getLong("cmcp-expire-time", 0);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        Log.d("gamesdk_token", "getGameToken isLogin: " + AccountManager2.getInstance().isLogin()
                + " hasGameToken: " + !TextUtils.isEmpty(gameToken) + " expireTime: " + expireTime + " curTimeSecs: " + curTimeSecs);
        // The refresh runs asynchronously, so this call still returns the old value, which is null
        // on first use. The new token is only visible to a later call.
        if (TextUtils.isEmpty(gameToken) || isTokenExpired()) {
            requestGameToken();
        }
        return gameToken;
    }

    /**
     * 重试请求游戏token
     */
    private static void retryRequest() {
        // Trace: after the first failure the count goes from 0 to 1 and the request repeats. The
        // failure that finds the count at 3 resets it to 0 and stops, giving four attempts in all.
        if (retryCount < 3) {
            retryCount++;
            requestGameToken();
        } else {
            retryCount = 0;
        }
    }

    static void onRequestFailed() {
        retryRequest();
    }

    /**
     * 请求游戏Token
     */
    public static void requestGameToken() {
        String savedGameToken = PreferencesUtils.getString("cmcp", "");
        long savedExpireTime = PreferencesUtils.getLong("cmcp-expire-time", -1);

        final String token = AccountManager2.getInstance().getToken();
        final long curTimeSecs = System.currentTimeMillis() / 1000;
        // Used only for logging. It is true when the saved expiry is more than 30 days (2,592,000
        // seconds) away; with no saved expiry, the default of -1 makes it false.
        final boolean isTempGameToken = (savedExpireTime - curTimeSecs) > (30 * 24 * 3600);

        // Without an account token this logs and returns without scheduling any work, and no retry
        // is counted.
        if (TextUtils.isEmpty(token)) {
            Log.d("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: " + isTempGameToken
                    + " hasSavedGameToken: " + !TextUtils.isEmpty(savedGameToken));
            return;
        }
        // The network call runs on the thread pool, which is why token, curTimeSecs and
        // isTempGameToken are captured as finals.
        ThreadPoolUtils.execute(new ThreadPoolUtils.Task() {
            @Override
            public String getName() {
                return "initGameAccountInfo";
            }

            @Override
            public void run() {
                TokenGetBean info = new TokenGetBean();
                info.setApp_id(GameSdkConfig.getInstance().getAppId());
                info.setToken(token);
                List<String> channels = new ArrayList<>();
                channels.add("cmcp");
                info.setChannel_id(channels);
                String params = GsonUtils.toJson(info);

                String tokenUrl = UrlConfig.getTokenUrl();
                try {
                    Log.d("gamesdk_token", "getTokenUrl: " + tokenUrl);
                    String res = HttpUtils.post(tokenUrl, null, params);
                    ResponseBean response = (ResponseBean) GsonUtils.fromJson(
                            new TypeToken<ResponseBean>() {},
                            res);
                    // A response that fails to parse (null) and one flagged unsuccessful are
                    // handled the same way.
                    if (response == null || !response.isSuccess()) {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + res);
                        onRequestFailed();
                        new SignatureData().report(3, 1, "请求失败");
                        return;
                    }
                    Map<String, GameTokenBean> data = response.getData();
                    // Only the "cmcp" entry is used. A missing map or a missing entry is reported
                    // as empty data and retried.
                    GameTokenBean cmcp = data == null ? null : data.get("cmcp");
                    if (cmcp != null) {
                        long expireTime = cmcp.getExpire_time();
                        Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempGameToken
                                + " expire_time: " + expireTime);
                        saveGameToken(cmcp);

                        // Stamped only on success, so isTokenExpired keeps returning true while
                        // fetches fail.
                        lastRequestTime = System.currentTimeMillis();
                    } else {
                        Log.d("gamesdk_token", "initGameAccountInfo fail response: " + res);
                        new SignatureData().report(3, 2, "请求到的数据为空");
                        onRequestFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    onRequestFailed();
                    new SignatureData().report(3, 3, "请求异常");
                }
            }
        });
    }

    /**
     * Wall-clock milliseconds of the last successful fetch in this process. It is not persisted,
     * so it is zero after a restart.
     */
    private static long lastRequestTime;

    /**
     * Judges freshness by the in-memory time of the last successful fetch, not by the stored
     * expire time, so the first check in each process reports expired. For example, a token
     * fetched 59 minutes ago counts as fresh, and one fetched 61 minutes ago counts as expired.
     */
    private static boolean isTokenExpired() {
        long currTime = System.currentTimeMillis();
        if (lastRequestTime == 0) {
            return true;
        }
        return (currTime - lastRequestTime) > TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Writes the token and expiry under the same keys that getGameToken and requestGameToken read.
     */
    private static void saveGameToken(GameTokenBean cmcp) {
        if (cmcp == null) {
            return;
        }

        PreferencesUtils.putString("cmcp", cmcp.getGame_token());
        PreferencesUtils.putLong("cmcp-expire-time", cmcp.getExpire_time());
    }
}
