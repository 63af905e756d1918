package com.obraren.sceneadsdk.gdtcore.apk;

/**
 * Whether an app that a GDT ad downloaded waits to be installed.
 */
public final class GdtApkType {

    public enum Type {
        NO_APP,
        NOT_INSTALLED
    }

    private GdtApkType() {
    }
}
