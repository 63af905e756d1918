/*
 * Sends a request to the watch-ad callback endpoint, with the URL built by LoginHelper, and hands
 * the outcome to the caller's response handler.
 */
package unnamed;

import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

public class WatchAdReporter {

    public static void reportWatchAd(IResponse responseHandler) {
        NetworkClient.newRequest(LoginHelper.buildUrl("tool-step-service/api/newUserCoin/watchAdCallBack"))
                .execute(responseHandler);
    }

}
