/*
 * Stand-in for the HMS agent's client manager (a closed vendor library): it holds the one client
 * and connects it on request.
 */
package com.huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

public enum ApiClientMgr {
    INST;

    private final HuaweiApiClient client = new HuaweiApiClient();

    public HuaweiApiClient connect() {
        client.connect();
        return client;
    }

    public boolean isConnect(HuaweiApiClient apiClient) {
        return apiClient != null && apiClient.isConnected();
    }
}
