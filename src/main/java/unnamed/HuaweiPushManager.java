/*
 * Switches receipt of push notification messages on or off through the HMS push API.
 * setReceiveNotify stores the wanted flag and then connects; when the base agent reports a client
 * to onConnect, the stored flag is applied.
 */
package unnamed;

import com.huawei.android.hms.agent.common.ApiClientMgr;
import com.huawei.android.hms.agent.common.BaseApiAgent;
import com.huawei.android.hms.agent.common.HMSAgentLog;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

public class HuaweiPushManager extends BaseApiAgent {
    /**
     * Read later on the worker thread in onConnect, so it must be set before connect is called.
     */
    boolean receiveNotify;

    public void setReceiveNotify(boolean receiveNotify){
        this.receiveNotify=receiveNotify;
        connect();
    }

    @Override
    public void onConnect(int i, final HuaweiApiClient huaweiApiClient) {
        // The push call runs on a new thread rather than the thread delivering onConnect; a null
        // or disconnected client is only logged.
        new Thread(){
            @Override
            public void run() {
                if(huaweiApiClient != null&& ApiClientMgr.INST.isConnect(huaweiApiClient)){
                    HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(huaweiApiClient,receiveNotify);
                }else {
                    HMSAgentLog.e("client not connted");
                }
            }
        }.start();
    }
}
