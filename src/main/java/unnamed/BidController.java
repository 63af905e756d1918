/*
 * Singleton controller that fills a bid request for one placement with app metadata, device
 * details and identifiers, and posts it as JSON. fastjson serializes the request and the result is
 * wrapped in an org.json object for NetRequest. The URL comes from host3 plus two decoded path
 * parts. A reply is parsed into BidResponse2 for the callback's onSuccess, and a network error
 * passes its message to onFail.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.device.Md5Utils;
import com.obraren.step_obraren.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidController extends BaseNetController {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final BidController INSTANCE = new BidController();
    }

    public static BidController getInstance() {
        return BidController.SingletonHolder.INSTANCE;
    }

    private BidController() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    protected String getFunName() {
        // Returns null; requestBid builds its URL itself through NetSeverUtils.getUrl.
        return null;
    }

    /**
     * prid becomes the app id and posId the placement id of the single impression in the list.
     */
    public final void requestBid(String prid, String posId, GameCallback<BidResponse2> callback) {

        BidRequest2 bidRequest = new BidRequest2();

        //imp
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = posId;
        impression.displayManager = StringCipher.decode("");
        impression.displayManagerVersion = StringCipher.decode("");
        impression.bidFloorCurrency = StringCipher.decode("");
        List<BidRequest2.Impression> imps = new ArrayList<>();
        imps.add(impression);
        bidRequest.imp = imps;

        //app
        BidRequest2.App app = new BidRequest2.App();
        app.appId = prid;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;

        //device
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringCipher.decode("");
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        // width uses the app screen width while screenWidth below uses the full screen width, so
        // the two can differ; both heights use the full screen height.
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringCipher.decode("");

        // carrierCode stays unset when the operator name matches none of the three decoded names.
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        if (simOperatorByMnc.equals(StringCipher.decode(""))) {
            device.carrierCode = StringCipher.decode("");
        } else if (simOperatorByMnc.equals(StringCipher.decode(""))) {
            device.carrierCode = StringCipher.decode("");
        } else if (simOperatorByMnc.equals(StringCipher.decode(""))) {
            device.carrierCode = StringCipher.decode("");
        }

        // Ethernet maps to 101, Wi-Fi to 100, 2G, 3G and 4G to 2, 3 and 4, and any other type,
        // including none or unknown, to 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        }else {
            device.connectionType = 0;
        }

        // Each identifier is sent both raw and as an MD5 hash from Md5Utils.
        device.imei = Machine.getIMEI(SceneAdSdk.getApplication());
        device.imeiMd5 = Md5Utils.MD5Encode(device.imei);
        device.oaid = SceneAdSdk.getMdidInfo().getOaid();
        device.oaidMd5 = Md5Utils.MD5Encode(device.oaid);
        device.dpid = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        device.dpidMd5 = Md5Utils.MD5Encode(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;

        String urlNet = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringCipher.decode(""), StringCipher.decode(""));

        try {
            // If this conversion throws, the catch below swallows it, nothing is sent and the
            // callback is never called.
            JSONObject postBody = new JSONObject(JSON.toJSONString(bidRequest));
            NetRequest.requestBuilder(mContext)
                    .Url(urlNet)
                    .Json(postBody)
                    .Method(1)
                    .Success(response -> {
                        // The response object is turned back into a string so fastjson can map it
                        // to BidResponse2.
                        callback.onSuccess(JSON.parseObject(response.toString(), BidResponse2.class));
                    })
                    .Fail(error -> {
                        callback.onFail(error.getMessage());
                    })
                    .build()
                    .request();
        } catch (JSONException e) {
        }

    }

}
