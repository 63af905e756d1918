/*
 * Writes client identity and session fields into the inherited json object and returns its string
 * form. Each call also stamps the current time in seconds and a fresh request id, so two calls
 * never share the same echo_token and request_id pair unless made within one second and the random
 * parts collide.
 */
package unnamed;

import android.content.Context;

import com.cmcm.cmgame.utils.u14bc;
import com.cmcm.cmgame.utils.u17a9;
import com.cmcm.cmgame.utils.ua1d;

import java.util.Random;

public class ClientParamsBuilder extends JsonBean {

    @Override
    public String toJsonString() {
        Context context = ua1d.Ṇ();
        json.addProperty("app_id", ua1d.ፍ());
        json.addProperty("device_id", u14bc.ᓊ(context));
        json.addProperty("client_ver", Integer.toString(u17a9.Ⳁ(context)));
        json.addProperty("client_cn", "");
        json.addProperty("client_iid", ua1d.ៜ());
        json.addProperty("token", AccountManager2.getInstance().getToken());
        json.addProperty("uid", Long.toString(ua1d.ឩ()));
        json.addProperty("restore_payload", AccountManager2.getInstance().getRestorePayload());
        // Whole seconds, truncated by integer division: 1700000123456 ms becomes 1700000123.
        json.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        json.addProperty("access_key", "YOUR_ACCESS_KEY");
        json.addProperty("request_id", newRequestId());
        return json.toString();
    }

    /**
     * 生成 request_id：当前时间与随机数的十六进制拼接
     */
    private String newRequestId() {
        // For example, time 255 ms with random 4096 gives "ff-1000". The bound Integer.MAX_VALUE
        // keeps the random part non-negative, so no sign ever appears in the hex.
        String time = Long.toHexString(System.currentTimeMillis());
        String num = Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
        return time + "-" + num;
    }
}
