/*
 * Stand-in for the Huawei Mobile Services client (HMS, a closed vendor service that can't be had
 * here): a connection to the device's HMS, which keeps the push settings made through it.
 */
package com.huawei.hms.api;

public class HuaweiApiClient {

    boolean connected;

    public boolean receiveNotifyMsg = true;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }
}
