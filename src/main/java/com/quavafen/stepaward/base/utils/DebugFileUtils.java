package com.quavafen.stepaward.base.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The debug switches that a tester puts in a file on the SD card, one key=value a line. */
public final class DebugFileUtils {

    private DebugFileUtils() {
    }

    /** The key's value in the file at path (under the SD card), or null without file or key. */
    public static String readValue(String path, String key) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.isFile()) {
            return null;
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            return null;
        }
        return values.getProperty(key);
    }
}
