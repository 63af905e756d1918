/*
 * Stand-in for the HMS agent's API base (a closed vendor library): connect() connects the client
 * and hands it to the subclass's onConnect with result 0.
 */
package com.huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

public abstract class BaseApiAgent {

    protected void connect() {
        onConnect(0, ApiClientMgr.INST.connect());
    }

    public abstract void onConnect(int rst, HuaweiApiClient client);
}
