/*
 * Holds two process-wide grant flags. Each setter stores its value, then posts
 * finishAutoPermission under AutoPermissionTag if the other flag is already true; the new value
 * itself is not checked, so a call with false can still post.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class AutoPermissionState {

    private static boolean storageGranted;
    private static boolean overlayGranted;

    public static void setStorageGranted(boolean storageGranted) {
        AutoPermissionState.storageGranted = storageGranted;
        if (overlayGranted) {
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    public static void setOverlayGranted(boolean overlayGranted) {
        AutoPermissionState.overlayGranted = overlayGranted;
        if (storageGranted) {
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    /**
     * Clears both flags, so neither setter posts again until the other flag is set true.
     */
    public static void reset() {
        storageGranted = false;
        overlayGranted = false;
    }
}
