/*
 * Stand-in for the HMS push API's error (Huawei Mobile Services, a closed vendor service).
 */
package com.huawei.hms.support.api.push;

public class PushException extends Exception {

    public PushException(String message) {
        super(message);
    }
}
