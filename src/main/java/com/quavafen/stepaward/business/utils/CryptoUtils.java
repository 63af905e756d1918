package com.quavafen.stepaward.business.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the backend's texts: AES (ECB, PKCS5 padding) under the caller's key, Base64 text
 * outside.
 */
public final class CryptoUtils {

    private static final CryptoUtils INSTANCE = new CryptoUtils();

    private CryptoUtils() {
    }

    public static CryptoUtils getInstance() {
        return INSTANCE;
    }

    /** Throws when the key or the text isn't a valid AES key or ciphertext. */
    public String decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
