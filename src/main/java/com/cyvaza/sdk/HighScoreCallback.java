/*
 * Relays the platform's high-score answer to the page through submitScore under the consumer's
 * callback id, with the timestamp in the round-id slot.
 */
package com.cyvaza.sdk;

import com.cyvaza.opensdk.GamePlatform;

public class HighScoreCallback implements GamePlatform.HighScoreListener {
    public final HighScoreConsumer consumer;

    public HighScoreCallback(HighScoreConsumer highScoreConsumer) {
        this.consumer = highScoreConsumer;
    }

    @Override
    public void onResult(GamePlatform.HighScoreResult gameHighScoreResult) {
        this.consumer.service.submitScore(this.consumer.callbackId, gameHighScoreResult.getScore(), gameHighScoreResult.getTimestamp());
    }
}
