package com.obraren.stepaward.push.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obraren.stepaward.push.PushController;
import com.obraren.stepaward.push.PushRegistrar;
import com.obraren.tool.utils.PushTypeUtils;

import java.nio.charset.StandardCharsets;

/**
 * What the Getui client tells the app: its client id (kept as the registration id) and the
 * backend's pass-through messages.
 */
public class GTPushReceiverIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PushRegistrar.getInstance(context).saveRegId(PushTypeUtils.TYPE_GETUI, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        PushController.onMessage(context, new String(msg.getPayload(), StandardCharsets.UTF_8));
    }
}
