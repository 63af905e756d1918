/*
 * Receives JSON commands from a web page and routes them to an AppDownloadManager: starting a
 * package intent, downloading or installing an APK after a permission request, cancelling a
 * download or opening an app. handleItemList turns a JSON array into AppOfferInfo records and
 * hands the list to the manager. When a permission is refused, the page is told through callJs,
 * which evaluates a built JavaScript call in the DWebView. The manager is created in the
 * constructor with this bridge as its callback and released in destroy; the other methods use
 * helper directly, so they expect to run before destroy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.adcore.web.JsCallHelper;
import com.obraren.sceneadsdk.base.common.BaseWebInterface;
import com.obraren.sceneadsdk.base.common.WebViewContainer;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * 权限相关
 *
 */

public class WebPermissionBridge extends BaseWebInterface implements DownloadCallback {
    private AppDownloadManager helper;

    public WebPermissionBridge(Context context, WebView webView, WebViewContainer widget) {
        super(context, webView, widget);

        // This bridge is passed as the DownloadCallback the manager reports to.
        helper = new AppDownloadManager(context, WebPermissionBridge.this);
    }

    @Override
    public void destroy() {
        if (helper != null) {
            helper.release();
            // Cleared after release, so a second destroy call skips releasing.
            helper = null;
        }

        super.destroy();
    }

    public void dispatchAction(JSONObject jsonObject) {
        LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString(""));
        if (jsonObject == null) {
            return;
        }

        String action = jsonObject.optString(StringCipher.encodeString(""));
        if (action == null) {
            return;
        }

        // Actions are compared in turn; an action matching none of them is ignored.
        if (action.equals(StringCipher.encodeString(""))) {
            helper.startPackageIntent();
        } else if (action.equals(StringCipher.encodeString(""))) {
            String appId = jsonObject.optString(StringCipher.encodeString(""));
            String apkPath = jsonObject.optString(StringCipher.encodeString(""));

            // A download needs both app id and APK path; missing either skips the permission
            // request.
            if (!TextUtils.isEmpty(apkPath) && !TextUtils.isEmpty(appId)) {
                // The permission result arrives later in a callback; a grant starts the download,
                // otherwise the page learns whether the user closed the request.
                PermissionRequestActivity.request(mContext, new String[]{StringCipher.encodeString("")}, (aBoolean, aBoolean2) ->
                        onPairPermissionResult(appId, apkPath, aBoolean, aBoolean2));
            }
        } else if (action.equals(StringCipher.encodeString(""))) {
            // Install needs only the APK path; its permission result goes to
            // onSinglePermissionResult.
            String apkPath = jsonObject.optString(StringCipher.encodeString(""));
            if (!TextUtils.isEmpty(apkPath)) {
                PermissionRequestActivity.request(mContext, new String[]{StringCipher.encodeString("")}, (aBoolean, aBoolean2) ->
                        onSinglePermissionResult(apkPath, aBoolean, aBoolean2));
            }
        } else if (action.equals(StringCipher.encodeString(""))) {
            String appId = jsonObject.optString(StringCipher.encodeString(""));
            if (!TextUtils.isEmpty(appId)) {
                helper.cancelDownload(appId);
            }
        } else if (action.equals(StringCipher.encodeString(""))) {
            String appId = jsonObject.optString(StringCipher.encodeString(""));
            if (!TextUtils.isEmpty(appId)) {
                helper.openApp(appId);
            }
        }
    }

    public void handleItemList(JSONObject jsonObject) {
        LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString(""));
        if (jsonObject == null) {
            return;
        }

        JSONArray jsonArray = jsonObject.optJSONArray(StringCipher.encodeString(""));
        if (jsonArray == null) {
            return;
        }

        // Capacity matches the array, but entries that are not objects are skipped, so the list
        // can be shorter: 3 entries with one string yield 2 records.
        List<AppOfferInfo> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object == null) {
                continue;
            }

            AppOfferInfo info = new AppOfferInfo();
            info.setAppId(object.optString(StringCipher.encodeString("")));
            info.setTitle(object.optString(StringCipher.encodeString("")));
            info.setUrl(object.optString(StringCipher.encodeString("")));

            result.add(info);
        }

        // The whole list is passed on each call; an empty array still sends an empty list.
        helper.updateAppList(result);
    }

    @Override
    public void callJs(Object... args) {
        // When arguments are given, the first is cast to String for the log, so it must be a
        // String.
        LogUtils.logd(StringCipher.encodeString(""), args.length == 0 ? StringCipher.encodeString("") : (String) args[0]);
        // When the web view has been released, the call is dropped.
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }

        // The arguments go to JsCallHelper, which builds the script that is then evaluated in the
        // page.
        String js = JsCallHelper.buildJs(StringCipher.encodeString(""), args);
        JsCallHelper.evaluateJs(webView, js);
    }

    private void onSinglePermissionResult(String apkPath, Boolean isAllGranted, Boolean isUserClosed) {
        // A granted install goes straight to the manager; otherwise the page gets one of two
        // messages depending on whether the user closed the request.
        if (isAllGranted) {
            helper.installApk(apkPath);
        } else {
            callJs(StringCipher.encodeString(isUserClosed.booleanValue() ? "" : ""));
        }
    }

    private void onPairPermissionResult(String appId, String apkPath, Boolean isAllGranted, Boolean isUserClosed) {
        if (isAllGranted) {
            // The manager takes the path first, then the app id.
            helper.startDownload(apkPath, appId);
        } else {
            callJs(StringCipher.encodeString(isUserClosed.booleanValue() ? "" : ""));
        }
    }
}
