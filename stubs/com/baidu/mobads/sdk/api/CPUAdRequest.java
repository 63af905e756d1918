/*
 * Stand-in for Baidu's content SDK, a closed content service: the parameters of a feed request
 * (the app's id of the user).
 */
package com.baidu.mobads.sdk.api;

public final class CPUAdRequest {

    private final String customUserId;

    private CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
    }

    public static final class Builder {

        private String customUserId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
