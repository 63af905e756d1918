/*
 * Receives the install state that GdtApkHelper's check reports through onTypeResult.
 */
package com.obraren.sceneadsdk.gdtcore.apk;

public interface GdtApkTypeCallback {

    void onTypeResult(GdtApkType.Type type);

    void onTypeChanged(GdtApkType.Type type);
}
