/*
 * Asks the backend for the float button's config and hands the result, or null on failure, to the
 * caller's callback; isFloatBlocked and isFloatEnabled then judge that result. One shared instance
 * is reached through getInstance.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

/**
 * Gets the float button's config from the backend; no config blocks the button.
 */
public final class FloatWindowController {

    public interface ConfigCallback {
        void onConfig(FloatWindowABBean bean);
    }

    private static final FloatWindowController INSTANCE = new FloatWindowController();

    private Context context;

    public static FloatWindowController getInstance() {
        return INSTANCE;
    }

    public void bindContext(Context context) {
        // Keeps the application context rather than the one passed in, so the static instance
        // holds on to no activity.
        this.context = context.getApplicationContext();
    }

    public void requestConfig(ConfigCallback callback) {
        NetworkClient.post(LoginHelper.getUrl("float-window/config")).execute(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean data) {
                callback.onConfig(data);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure yields null, which isFloatBlocked reads as blocked and isFloatEnabled
                // as off, whatever the code and message were.
                callback.onConfig(null);
            }
        });
    }

    public boolean isFloatBlocked(FloatWindowABBean bean) {
        return bean == null;
    }

    public boolean isFloatEnabled(FloatWindowABBean bean) {
        // A config that arrived but has show false counts as not enabled, though it is not
        // blocked.
        return bean != null && bean.isShow();
    }
}
