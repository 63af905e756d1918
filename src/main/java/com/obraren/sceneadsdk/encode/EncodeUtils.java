package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * The encoding of the ad SDK's protocol: a request body goes out Base64-encoded (o000OOo) and a
 * response body comes back the same way (oOOO00O0); the header (phead) carries its own encoded copy
 * (oOoo000O) or its MD5 signature (O00O0O0).
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** Encodes a request body. */
    public static String o000OOo(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes a response body. */
    public static String oOOO00O0(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** The header's encoded copy. */
    public static String oOoo000O(JSONObject phead) {
        return o000OOo(phead.toString());
    }

    /** The header's signature: MD5 of its JSON, in hex. */
    public static String O00O0O0(JSONObject phead) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(phead.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
