/*
 * Fetches the AB grouping configs once, caches them by code, and answers per-code requests through
 * callbacks. requestValue runs a three-state machine held in the static loadState. In DEFAULT it
 * queues the callback and starts the network request. In LOADING it only queues. In LOADED it
 * answers at once. The success and failure handlers both set LOADED and drain the queue through
 * flushPending, so a failed load answers queued callers with the empty default. reset goes back to
 * DEFAULT and starts a new fetch.
 */
package com.quavafen.stepaward.business.ab;

import com.quavafen.stepaward.business.ab.bean.ListGroupingConfigInfo;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonABTestManager {

    public interface AbValueCallback {
        /**
         * 返回的abValue是空字符串时，表示走默认逻辑；
         */
        void onResult(int code, String abValue);
    }

    public static final String TAG = "CommonABTestManager";

    private static LoadState loadState = LoadState.DEFAULT;
    /**
     * Keyed by config code, so a later entry with the same code overwrites an earlier one. It is
     * never cleared, so after reset the old entries stay until a new load replaces them.
     */
    private static final Map<Integer, ListGroupingConfigInfo> groupConfigs = new HashMap<>();

    /**
     * Filled while a load is pending and emptied by deliverPending once the load ends, whether it
     * succeeded or failed.
     */
    private static final List<PendingRequest> pendingRequests = new ArrayList<>();

    private CommonABTestManager() {
    }


    static void flushPending() {
        deliverPending();
    }

    private static void deliverPending() {
        for (PendingRequest pendingRequest : pendingRequests) {
            final AbValueCallback callback = pendingRequest.callback;
            if (callback != null) {
                callback.onResult(pendingRequest.code, getAbValue(pendingRequest.code));
            }
        }
        // Clearing once after the loop avoids changing the list while the for-each iterates it.
        pendingRequests.clear();
    }

    /**
     * 请求指定code的AB值
     */
    public static void requestValue(int code, AbValueCallback callback) {
        if (loadState == LoadState.LOADING) {
            pendingRequests.add(new PendingRequest(code, callback));

        }else if (loadState == LoadState.DEFAULT){
            // 先执行挂起，然后请求数据
            pendingRequests.add(new PendingRequest(code, callback));

            NetworkClient.newRequest(LoginHelper.buildUrl("tool-ab-service/api/abTest/getListGroupingConfig"))
                    .enqueue(new IResponse<List<ListGroupingConfigInfo>>() {
                        @Override
                        public void onFailure(String code, String message) {
                            // A failure still counts as loaded, so queued callers get the
                            // empty-string default instead of waiting for a later request.
                            loadState = LoadState.LOADED;
                            flushPending();
                        }

                        @Override
                        public void onSuccess(List<ListGroupingConfigInfo> data) {
                            for (ListGroupingConfigInfo info : data) {
                                groupConfigs.put(info.getCode(), info);
                            }

                            loadState = LoadState.LOADED;
                            flushPending();
                        }
                    });

            // Later calls now only queue instead of starting a second request.
            loadState = LoadState.LOADING;

        }else if (loadState == LoadState.LOADED) {
            // 已完成请求，直接回调执行
            if (callback != null) {
                callback.onResult(code, getAbValue(code));
            }
        }
    }

    /**
     * 重置加载状态并重新请求配置
     */
    public static void reset(){
        loadState = LoadState.DEFAULT;
        // The null callback is queued but skipped by deliverPending, so this call only triggers a
        // fresh fetch. Example: reset while LOADED sets DEFAULT, and this call then enqueues a new
        // request.
        requestValue(0, null);
    }


    /**
     * 根据code取缓存的AB结果
     */
    public static String getAbValue(int code){
        ListGroupingConfigInfo info = groupConfigs.get(code);
        // Unknown codes, and every code after a failed load, yield the empty string, which callers
        // treat as the default path.
        return info == null ? "" : info.getAbValue();
    }


    private static class PendingRequest {
        int code;
        AbValueCallback callback;

        public PendingRequest(int code, AbValueCallback callback) {
            this.code = code;
            this.callback = callback;
        }
    }

    enum LoadState {
        DEFAULT,
        LOADING,
        LOADED,
    }

}
