package com.obraren.stepaward.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils2;

import unnamed.PushIdManager;

/**
 * Keeps the registration id that the device's push channel gave, with the channel's type, and
 * tells the backend of it (PushIdManager.postPushId), so that it can push to this device.
 */
public final class PushRegistrar {

    private static final String PREFS = "push_registrar";
    private static final String KEY_TYPE = "type";
    private static final String KEY_REG_ID = "reg_id";

    private static volatile PushRegistrar instance;

    private final Context context;

    private final SharedPreferences prefs;

    private PushRegistrar(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PushRegistrar getInstance(Context context) {
        if (instance == null) {
            synchronized (PushRegistrar.class) {
                if (instance == null) {
                    instance = new PushRegistrar(context);
                }
            }
        }
        return instance;
    }

    /** The registrar, once a channel has used it; null before. */
    static PushRegistrar peekInstance() {
        return instance;
    }

    Context getContext() {
        return context;
    }

    public void saveRegId(int type, String regId) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        prefs.edit().putInt(KEY_TYPE, type).putString(KEY_REG_ID, regId).apply();
        PushIdManager.getInstance(context).postPushId(type, regId, new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                LogUtils2.log("pushLog", "pushId posted, type " + type);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils2.log("pushLog", "pushId not posted: " + code + " " + message);
            }
        });
    }

    /** The type of the channel that holds the registration, 0 when none does. */
    public int getType() {
        return prefs.getInt(KEY_TYPE, 0);
    }

    public String getRegId() {
        return prefs.getString(KEY_REG_ID, "");
    }

    void clear() {
        prefs.edit().clear().apply();
    }
}
