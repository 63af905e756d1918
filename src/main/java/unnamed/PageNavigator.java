package unnamed;

import android.content.Context;

/**
 * Opens one of the app's pages (a page path on the backend's host) in the app.
 */
public final class PageNavigator {

    private PageNavigator() {
    }

    public static void navigate(Context context, String pagePath) {
        WebPageLauncher.launchEncodedWebPage(context, pagePath, false, "");
    }
}
