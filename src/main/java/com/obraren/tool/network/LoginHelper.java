package com.obraren.tool.network;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.tool.utils.PrefsUtils;

/**
 * Builds the addresses of the app's backend and its pages from a path, and holds the user's login
 * token.
 */
public final class LoginHelper {

    private static final String TOKEN_KEY = "login_token";

    private LoginHelper() {
    }

    /** The path on the backend's host; an absolute address stays as it is. */
    public static String buildUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return NetSeverUtils.getBaseHost() + path;
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }

    /** The page's address with the user's login token, when there is one. */
    public static String buildUrlWithLogin(String path) {
        String url = buildUrl(path);
        String token = getToken();
        if (token.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + token;
    }

    public static String getToken() {
        return PrefsUtils.getString(TOKEN_KEY, "");
    }
}
