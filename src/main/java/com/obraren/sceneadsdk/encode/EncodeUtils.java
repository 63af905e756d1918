package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * The encoding of the ad SDK's protocol: a request body goes out Base64-encoded (encode) and a
 * response body comes back the same way (decode); the header (phead) carries its own encoded copy
 * (encodePhead) or its MD5 signature (generateSign).
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** Encodes a request body. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes a response body. */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** The header's encoded copy. */
    public static String encodePhead(JSONObject phead) {
        return encode(phead.toString());
    }

    /** The header's signature: MD5 of its JSON, in hex. */
    public static String generateSign(JSONObject phead) {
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
