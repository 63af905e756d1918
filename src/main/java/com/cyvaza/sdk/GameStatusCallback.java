/*
 * Turns the platform's boolean game-status answer into a GameStatusBean and sends its code and
 * message to the page under the consumer's callback id.
 */
package com.cyvaza.sdk;

import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.GameStatusBean;

public class GameStatusCallback implements GamePlatform.GameStatusListener {
    public final GameStatusConsumer consumer;

    public GameStatusCallback(GameStatusConsumer gameStatusConsumer) {
        this.consumer = gameStatusConsumer;
    }

    @Override
    public void onResult(boolean z) {
        this.consumer.service.sendScore(this.consumer.callbackId, new GameStatusBean().setOpened(z));
    }
}
