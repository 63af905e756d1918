/*
 * Sends the finishLaunchAd web page message once all three static flags are true. Each setter
 * stores its flag and checks again, so whichever flag becomes true last triggers the message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchAdNotifier {

    private static boolean launchReady = false;
    private static boolean pageLoaded = false;
    private static boolean adLoaded = false;

    public static void notifyIfReady() {
        if (launchReady && pageLoaded && adLoaded) {
            SceneAdSdk.notifyWebPageMessage("AppTag", "finishLaunchAd");
        }
    }

    public static void setAdLoaded(boolean loaded) {
        adLoaded = loaded;
        LaunchAdNotifier.notifyIfReady();
    }

    public static void setPageLoaded(boolean loaded) {
        pageLoaded = loaded;
        LaunchAdNotifier.notifyIfReady();
    }

    public static void setLaunchReady(boolean ready) {
        launchReady = ready;
        LaunchAdNotifier.notifyIfReady();
    }

    /**
     * adLoaded is kept, so after reset only the page and launch flags must be set again before the
     * next notification.
     */
    public static void reset() {
        pageLoaded = false;
        launchReady = false;
    }
}
