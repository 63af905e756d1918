/*
 * Requests the server timestamp from one of two backend services; each method builds the
 * getTimeStamp URL through LoginHelper and hands the Long result or failure to the caller's
 * IResponse.
 */
package unnamed;

import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

public class TimeStampApi {


    public static void fetchStepTimeStamp(IResponse<Long> iResponse) {
        NetworkClient.newRequest(LoginHelper.buildUrl("tool-step-service/api/common/getTimeStamp"))
                .execute(iResponse);
    }

    public static void fetchAppBaseTimeStamp(IResponse<Long> iResponse) {
        NetworkClient.newRequest(LoginHelper.buildUrl("tool-appbase-service/api/common/getTimeStamp"))
                .execute(iResponse);
    }

}
