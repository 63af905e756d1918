/*
 * A VolleyError that carries the backend's own failure code and message, which the request fills
 * in through the setters.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.VolleyError;

/**
 * An error that the backend answered: its code and message.
 */
public class QuavafenServerError extends VolleyError {

    private int errorCode;

    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored message, so it is null until setMessage runs.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
