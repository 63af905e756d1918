package com.bytedance.applog;

/**
 * Encrypts an upload's body before it is sent.
 */
public interface Encryptor {
    byte[] encrypt(byte[] data, int length);
}
