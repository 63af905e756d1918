/*
 * Sends the player data fetched from the platform to the page under the consumer's callback id. On
 * failure only a toast is shown and the page gets no reply.
 */
package com.cyvaza.sdk;

import android.widget.Toast;

import com.cyvaza.opensdk.GamePlatform;

public class UserDataCallback implements GamePlatform.GameDataCallback {
    public final UserDataConsumer consumer;

    public UserDataCallback(UserDataConsumer userDataConsumer) {
        this.consumer = userDataConsumer;
    }

    @Override
    public void onSuccess(String str) {
        this.consumer.service.sendUserData(this.consumer.callbackId, str);
    }

    @Override
    public void onFail(String str) {
        Toast.makeText(H5GameService.getActivity(this.consumer.service), "获取用户游戏数据失败：" + str, Toast.LENGTH_LONG).show();
    }
}
