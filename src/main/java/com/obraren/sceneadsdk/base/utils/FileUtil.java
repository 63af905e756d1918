/*
 * Byte helpers, here only GZIP compression of an array held wholly in memory.
 */
package com.obraren.sceneadsdk.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * File and byte helpers of the ad SDK.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The bytes GZIP-compressed. */
    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the GZIP trailer before the bytes are
        // read out; an IOException is rethrown unchecked.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
