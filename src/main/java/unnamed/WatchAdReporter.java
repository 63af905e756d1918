package unnamed;

import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

public class WatchAdReporter {

    public static void reportWatchAd(IResponse responseHandler) {
        NetworkClient.forUrl(LoginHelper.buildUrl("tool-step-service/api/newUserCoin/watchAdCallBack"))
                .reportWatchAd(responseHandler);
    }

}
