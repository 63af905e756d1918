/*
 * Deletes a push token through the Huawei HMS push API. setToken stores the token and asks the
 * base agent to connect. Once the agent reports a connection, the deletion runs on a new thread.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.android.hms.agent.common.ApiClientMgr;
import com.huawei.android.hms.agent.common.BaseApiAgent;
import com.huawei.android.hms.agent.common.HMSAgentLog;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.PushException;

/**
 * 删除Token的流程
 */
public class TokenDeleter extends BaseApiAgent {

    private String token;

    public void setToken(String token) {
        this.token = token;
        // The token is stored before connect, because onConnect reads this field from its worker
        // thread.
        connect();
    }

    @Override
    public void onConnect(final int rst, final HuaweiApiClient apiClient) {
        // 在新线程中删除
        new Thread() {
            @Override
            public void run() {
                // A null or empty token skips the deletion silently.
                if (!TextUtils.isEmpty(token)) {
                    try {
                        // The result code rst is not consulted; only a null or disconnected client
                        // stops the deletion.
                        if (null == apiClient || !ApiClientMgr.INST.isConnect(apiClient)) {
                            HMSAgentLog.e("client not connted");
                            return;
                        }
                        HuaweiPush.HuaweiPushApi.deleteToken(apiClient, token);
                    } catch (PushException e) {
                        HMSAgentLog.e("删除TOKEN失败:"+ e.getMessage());
                    }
                }
            }
        }.start();
    }
}
