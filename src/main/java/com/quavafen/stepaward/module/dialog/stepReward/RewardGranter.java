/*
 * Sends a step reward's amount, type and tag to the backend. On success it posts a RewardEvent on
 * the default EventBus, carrying the type as text and the amount and tag as JSON. Failures are
 * dropped, and nothing is posted for them.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;

import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.event.RewardEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grants a step reward: the backend books it, then a RewardEvent tells the screens.
 */
public class RewardGranter {

    static final String GRANT_PATH = "reward/step/grant";

    private final Activity activity;

    public RewardGranter(Activity activity) {
        this.activity = activity;
    }

    public void grant(int amount, int type, String tag) {
        NetworkClient.newRequest(LoginHelper.buildUrl(GRANT_PATH))
                .addParam("amount", amount)
                .addParam("type", type)
                .addParam("tag", tag)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // A success that arrives once the activity has begun finishing posts no
                        // event, though the backend has already accepted the grant.
                        if (activity.isFinishing()) {
                            return;
                        }
                        RewardEvent event = new RewardEvent();
                        event.setType(String.valueOf(type));
                        try {
                            // With these non-null keys and an int and a String value, put does not
                            // throw; a null tag only leaves the tag key out.
                            event.setData(new JSONObject().put("amount", amount).put("tag", tag));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }
}
