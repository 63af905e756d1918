package unnamed;

import com.huawei.android.hms.agent.common.u14ca;
import com.huawei.android.hms.agent.common.u16a4;
import com.huawei.android.hms.agent.common.uf58;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

/**
 * huawei 查询协议是否勾选
 */
public class HuaweiAgreementQuerier extends u14ca {

    @Override
    public void Ⳁ(final int requestCode, final HuaweiApiClient client) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (client != null && uf58.Ⳁ.Α(client)) {
                    HuaweiPush.HuaweiPushApi.queryAgreement(client);
                } else {
                    u16a4.ᓊ("client not connted");
                }
            }
        };
        thread.start();
    }

    public void queryAgreement() {
        མ();
    }
}
