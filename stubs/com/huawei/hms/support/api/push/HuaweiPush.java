/*
 * Stand-in for the HMS push API (Huawei Mobile Services, a closed vendor service that can't be had
 * here): its calls change the push settings that the connected client keeps; a token is deleted
 * only through a connected client.
 */
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;

public final class HuaweiPush {

    private HuaweiPush() {
    }

    public static final class HuaweiPushApi {

        private HuaweiPushApi() {
        }

        public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
            client.receiveNotifyMsg = enable;
        }

        /** The agreement's answer goes to the app's push receiver, which this app has none of. */
        public static void queryAgreement(HuaweiApiClient client) {
        }

        public static void deleteToken(HuaweiApiClient client, String token) throws PushException {
            if (!client.isConnected()) {
                throw new PushException("client not connected");
            }
        }
    }
}
