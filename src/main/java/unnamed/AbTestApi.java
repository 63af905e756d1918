/*
 * Static helpers that each POST to one A/B endpoint path, which LoginHelper.getUrl turns into a
 * full URL, and pass the reply to the caller's IResponse; the class holds no state, and its
 * private constructor blocks creating it from outside.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

/**
 * The main screen's A/B switches at the backend.
 */
public final class AbTestApi {

    private AbTestApi() {
    }

    public static void fetchMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> callback) {
        // This is the one call whose callback expects a popups info object; the other three expect
        // a Boolean.
        NetworkClient.post(LoginHelper.getUrl("ab-test/my-view-popups")).execute(callback);
    }

    public static void fetchSignInRedPacketAb(IResponse<Boolean> callback) {
        NetworkClient.post(LoginHelper.getUrl("ab-test/sign-in-red-packet")).execute(callback);
    }

    public static void fetchQuitInsertScreenAb(IResponse<Boolean> callback) {
        NetworkClient.post(LoginHelper.getUrl("ab-test/quit-insert-screen")).execute(callback);
    }

    public static void fetchCustomerAb(IResponse<Boolean> callback) {
        NetworkClient.post(LoginHelper.getUrl("ab-test/customer")).execute(callback);
    }
}
