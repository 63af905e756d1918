/*
 * Keeps the logged-in user record for a WeChat-based login and forwards login, binding, user info
 * and account queries to WxLoginApi, parsing JSON replies into WxUserLoginResult with fastjson.
 * The cached result, the binding flags and the ctime and timeStamp values persisted through MMKV
 * are shared by all methods. fetchUserInfo merges concurrent callers: the first caller starts one
 * request and later callers queue in the listener lists, which the response or failure handler
 * drains and clears. Once a result is cached, fetchUserInfo answers from it without a request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WxLoginManager {

    private final WxLoginApi loginApi;
    /**
     * Callers waiting on the single in-flight user info request; copy-on-write lists allow
     * iteration while other callers add.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * The last parsed server reply, set by the login, bind and user info responses. The query
     * methods fail at once while it is null.
     */
    private WxUserLoginResult userLoginResult;
    /**
     * Set from server replies; while true, bindWeixin sends no request.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;

    private static final String cacheFileName = StringCipher.encodeString("");
    private static final String ctimeKey = StringCipher.encodeString("");
    private static final String timeStampKey = StringCipher.encodeString("");
    private long ctime;// 存放时间戳
    /**
     * When positive, takes precedence over ctime in getTimeStamp.
     */
    private long timeStamp;

    public WxLoginManager(Context context) {
        loginApi = new WxLoginApi(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = com.obraren.sceneadsdk.base.utils.MmkvStore.getMmkv(StringCipher.encodeString(""));
        // MMKV decodeLong yields 0 for an absent key, which getTimeStamp and the save methods
        // treat as unset.
        this.ctime = mmkv.decodeLong(StringCipher.encodeString(""));
        this.timeStamp = mmkv.decodeLong(StringCipher.encodeString(""));
    }

    /**
     * Failure of the shared user info request: marks device login as failed, notifies every queued
     * error listener, then clears both lists so the next fetchUserInfo starts a fresh request.
     */
    private void onLoginFailed(VolleyError error) {
        DeviceActivateManager.getInstance().setLoginSuccess(false);
        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    public void loginWithWx(WxLoginResult wxLoginResult,
                            Response.Listener<WxUserLoginResult> successListener,
                            Response.ErrorListener errorListener) {
        // A null result fails immediately through errorListener without any request.
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringCipher.encodeString("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Missing user info is sent as an empty nick name and an empty icon URL.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
        // On success the reply is parsed and cached by handleWxLoginSuccess. Failures are logged
        // and passed only to this errorListener, not to the listeners queued by fetchUserInfo.
        loginApi.login(iconUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(), jsonObject -> {
            handleWxLoginSuccess(successListener, jsonObject);
        }, error -> {
            LogUtils.loge(null, StringCipher.encodeString("") + error.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public void bindWeixin(String iconUrl, String nickName, String openId, String unionId) {

        if (bindWeixinFlag) {
            LogUtils.logi(null, StringCipher.encodeString(""));
            return;
        }

        // Uses the same login request as loginWithWx; the reply updates the cached result through
        // onBindResponse, and errors are only logged.
        loginApi.login(iconUrl, nickName, openId, unionId, object -> {
            onBindResponse(object);
        }, error -> LogUtils.loge(null, StringCipher.encodeString("") + error.getMessage()));
    }

    private void handleWxLoginSuccess(Response.Listener successListener, JSONObject object) {////更新ctime
        LogUtils.logi(null, StringCipher.encodeString("") + object);
        // If parsing yields null, the cache becomes null and the listener receives null.
        // bindWeixinFlag is only set true here, never cleared, and unlike onUserInfoResponse this
        // path does not mark device login success.
        userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        if (userLoginResult != null) {
            saveCtime(userLoginResult.getCtime());
        }
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (successListener != null) {
            successListener.onResponse(userLoginResult);
        }
    }

    public void fetchUserInfo(Response.Listener<WxUserLoginResult> successListener,
                              Response.ErrorListener errorListener) {
        // The cached object returned here is the same instance that bindAliUser later modifies.
        if (userLoginResult != null) {
            if (successListener != null) {
                successListener.onResponse(userLoginResult);
            }
            return;
        }

        // Empty lists mean no request is in flight, so this caller is registered and a request
        // starts. Otherwise the caller joins the queue and is answered by the pending request.
        // Null listeners are stored and skipped at dispatch.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            loginApi.requestUserInfo(this::onUserInfoResponse, this::onLoginFailed);
        } else {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            LogUtils.logi(null, StringCipher.encodeString(""));
        }
    }

    public void refreshUserInfo(Response.Listener<WxUserLoginResult> listener,
                                Response.ErrorListener errorListener) {
        // Bypasses both the cache and the queue: the reply is parsed and handed to listener
        // without updating userLoginResult.
        loginApi.refreshUserInfo(jsonObject -> {
            if (listener != null) {
                WxUserLoginResult userLoginResult = JSON.parseObject(jsonObject.toString(),
                        WxUserLoginResult.class);
                listener.onResponse(userLoginResult);
            }
        }, error -> {
            if (listener != null) {
                LogUtils.logw(null, StringCipher.encodeString("") + error.getMessage());
                errorListener.onErrorResponse(error);
            }
        });
    }

    private void onUserInfoResponse(JSONObject object) {
        userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        // On a parsed reply, marks device login success, takes both binding flags from the server
        // (possibly clearing them), syncs server time and saves ctime.
        if (userLoginResult != null) {
            DeviceActivateManager.getInstance().setLoginSuccess(true);
            bindWeixinFlag = userLoginResult.isBindWeixinFlag();
            bindAliFlag = userLoginResult.isBindAliFlag();
            com.obraren.sceneadsdk.base.utils.DateUtils.setServerTime(
                    userLoginResult.getCurrentTimeStamp());
            saveCtime(userLoginResult.getCtime());
        }

        // Every queued listener receives the result, null included, and the lists are then cleared
        // for the next request.
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
        }

        successListeners.clear();
        errorListeners.clear();
    }

    private void onBindResponse(JSONObject object) {
        LogUtils.logi(null, StringCipher.encodeString("") + object);
        // Same handling as a login reply, but there is no listener to notify.
        userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        if (userLoginResult != null) {
            saveCtime(userLoginResult.getCtime());
        }
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    public void bindAliUser(String alipayUserId) {//// ALipay绑定
        // Changes only local state; no request is sent. Ignored when the id is empty or no user is
        // cached.
        if (TextUtils.isEmpty(alipayUserId) || userLoginResult == null) {
            return;
        }
        userLoginResult.setAliUserId(alipayUserId);
        userLoginResult.setBindAliFlag(true);
        bindAliFlag = true;
    }

    public void queryAccountInfo(String alipayAccountNo,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        // Requires a cached user. errorListener must then be non-null, because it is called
        // without a check.
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringCipher.encodeString("")));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.encodeString(""), alipayAccountNo);
        loginApi.queryAccount(params, listener, errorListener);
    }

    /**
     * The in-memory ctime, loaded from MMKV and updated by every non-zero saveCtime.
     */
    public long getCtime2() {
        return ctime;
    }

    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    private void saveCtime(long newCtime) {
        // Zero is ignored, so an absent server value never overwrites a stored one: 0 keeps the
        // old ctime, while 1650 replaces it both in memory and in MMKV.
        if (newCtime == 0) return;
        this.ctime = newCtime;
        MMKV mmkv = com.obraren.sceneadsdk.base.utils.MmkvStore.getMmkv(cacheFileName);
        mmkv.encode(ctimeKey, ctime);
    }

    public long getTimeStamp() {
        // For example, timeStamp 0 with ctime 1650 returns 1650; any positive timeStamp is
        // returned instead.
        return (timeStamp > 0) ? timeStamp : ctime;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setTimeStamp(long timeStamp) {
        // Zero is ignored as in saveCtime. A negative value is stored, but getTimeStamp then falls
        // back to ctime.
        if (timeStamp == 0) return;
        this.timeStamp = timeStamp;
        MMKV mmkv = com.obraren.sceneadsdk.base.utils.MmkvStore.getMmkv(cacheFileName);
        mmkv.encode(timeStampKey, this.timeStamp);
    }

    public void queryAccountData(String alipayUserId,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        // Same guard and request as queryAccountInfo, with alipayUserId as the parameter value.
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringCipher.encodeString("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.encodeString(""), alipayUserId);
        loginApi.queryAccount(params, listener, errorListener);
    }

}
