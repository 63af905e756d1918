/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.loader;

public final class AdPlatformError {

    private final int code;

    private final String message;

    public AdPlatformError(int code, String message) {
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
