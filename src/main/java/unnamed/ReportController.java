/*
 * Singleton controller that reports one ad slot: it joins the SDK product id, the scene ad id and
 * a URL with decoded separators into a single slot string. That string goes with the token in
 * AdRequestParams as JSON to a host3 URL. From the reply it reads one decoded field and parses it
 * as BidResponse. A null parse result calls onFail with a decoded message; otherwise onSuccess
 * gets the parsed object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ReportController extends BaseNetController {

    private static class SingletonHolder {
        private static final ReportController INSTANCE = new ReportController();
    }

    public static ReportController getInstance() {
        return ReportController.SingletonHolder.INSTANCE;
    }

    private ReportController() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public final void report(String token, String sceneAdId, String url, GameCallback<BidResponse> callback) {

        AdRequestParams adRequestParams = new AdRequestParams();
        adRequestParams.token = token;
        List<String> adsLots = new ArrayList<>();
        // Order is prefix, product id, separator, sceneAdId, separator, url; a null part is
        // written as the text "null" by string concatenation.
        adsLots.add(StringCipher.decode("") + SceneAdSdk.getPrdid() + StringCipher.decode("") + sceneAdId + StringCipher.decode("") + url);
        adRequestParams.adsLots = adsLots;

        String urlNet = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringCipher.decode(""), StringCipher.decode(""));

        try {
            JSONObject postBody = new JSONObject(JSON.toJSONString(adRequestParams));
            NetRequest.requestBuilder(mContext)
                    .Url(urlNet)
                    .Json(postBody)
                    .Method(1)
                    .Success(response -> {

                        // A missing field gives an empty string, which fastjson parses to null, so
                        // it lands in the onFail branch below.
                        String data = response.optString(StringCipher.decode(""));
                        BidResponse parseObject = JSON.parseObject(data, BidResponse.class);

                        if (parseObject == null) {
                            callback.onFail(StringCipher.decode(""));
                            return;
                        }

                        callback.onSuccess(parseObject);

                    })
                    .Fail(error -> {
                        // Network failures pass only the error message to the callback.
                        callback.onFail(error.getMessage());
                    })
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }
}
