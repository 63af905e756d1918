/*
 * Encrypts and decrypts strings with AES. The key is derived again on every call from the SK that
 * the scene-ad module service holds. Plain text is treated as UTF-8, and ciphertext is Base64
 * without line breaks.
 */
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) under a key derived from the app's secret key (SK), Base64 text outside.
 */
public final class AESUtils {

    /**
     * Under ECB, equal plaintexts give equal ciphertexts. PKCS5 padding rounds up to 16-byte
     * blocks, so a 5-byte text becomes 16 bytes, which Base64 turns into 24 characters.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtils() {
    }

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key is looked up on each call, so a changed SK applies from the next call on.
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key());
        // Decrypting needs the same SK that encrypted the text. Failures such as bad Base64 or bad
        // padding are thrown to the caller.
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /** The MD5 of the SK: 16 bytes, an AES-128 key. */
    private static SecretKeySpec key() throws Exception {
        // A null SK would throw a NullPointerException at getBytes.
        String sk = ModuleService.getService(IModuleSceneAdService.class).getSk();
        byte[] digest = MessageDigest.getInstance("MD5").digest(sk.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
