/*
 * Stand-in for the Getui push SDK's pass-through message (a closed vendor service): the payload
 * that the app's server sent.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
