package com.obraren.sceneadsdk.adcore.core.bean;

/**
 * Why an ad failed: the network's code and message.
 */
public class ErrorInfo {

    private final int code;

    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
