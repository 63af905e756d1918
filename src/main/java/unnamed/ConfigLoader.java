package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.utils.CryptoUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.network.response.IResponse;

public class ConfigLoader implements Lifecycle {

    private int retryCount = 1;

    private final CountCallback callback;

    public ConfigLoader(Context context, CountCallback countCallback) {
        this.callback = countCallback;
    }

    private void retryOrComplete() {
        if (retryCount < 6) {
            retryCount++;
            fetchRemoteCount();
        } else {
            if (callback != null) {
                callback.onRefresh();
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    private void handleResponse(String data) {

        ApiRequests.fetchJson( data, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject data) {
                if (data != null) {
                    int count = data.getInteger(StringCipher.encodeString(""));
                    SettingsManager instance = SettingsManager.getInstance();
                    instance.getSettings().setValue(count, CommonApp.getInstance().getContext());
                    SceneAdSdk.notifyWebPageMessage(StringCipher.encodeString(""), StringCipher.encodeString(""));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

        });

    }

    public void fetchRemoteCount( ) {
        ApiRequests.fetchCount( new IResponse<Integer>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                retryOrComplete();
            }

            @Override
            public void onSuccess(Integer count) {
                callback.setBaseStepNum(count);
            }
        });

    }

    public void notifySteps( final int id) {

        ApiRequests.fetchString( new IResponse<String>() {
            @Override
            public void onSuccess(final String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        String d = id + StringCipher.encodeString("") + data;
                        String s = CryptoUtils.getInstance().decrypt(d, StringCipher.encodeString(""));
                        handleResponse(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

        });
    }
}
