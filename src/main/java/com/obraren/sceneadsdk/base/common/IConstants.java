package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

/**
 * The SDK's constants.
 */
public interface IConstants {

    interface SdkPath {
        /** Where the web page's offered apps are downloaded to. */
        String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "sceneadsdk" + File.separator + "download";
    }
}
