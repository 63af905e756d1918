/*
 * queryAgreement starts the BaseApiAgent connection. The onConnect callback then issues
 * HuaweiPush's agreement query on a new thread when the client is non-null and connected, and logs
 * an error otherwise.
 */
package unnamed;

import com.huawei.android.hms.agent.common.ApiClientMgr;
import com.huawei.android.hms.agent.common.BaseApiAgent;
import com.huawei.android.hms.agent.common.HMSAgentLog;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

/**
 * huawei 查询协议是否勾选
 */
public class HuaweiAgreementQuerier extends BaseApiAgent {

    @Override
    public void onConnect(final int requestCode, final HuaweiApiClient client) {
        // The query runs on its own thread, so onConnect returns at once and its caller is not
        // blocked by the query.
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (client != null && ApiClientMgr.INST.isConnect(client)) {
                    HuaweiPush.HuaweiPushApi.queryAgreement(client);
                } else {
                    HMSAgentLog.e("client not connted");
                }
            }
        };
        thread.start();
    }

    public void queryAgreement() {
        connect();
    }
}
