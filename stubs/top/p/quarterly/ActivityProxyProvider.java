/*
 * Stand-in for the plugin framework's lifecycle provider: the host program that loads plugins and
 * hands their activity lifecycles to the proxy activities isn't rebuilt here. No plugin is loaded,
 * so it has no lifecycle to give and a proxy activity finishes, as its code says.
 */
package top.p.quarterly;

import androidx.lifecycle.component.IActivityLifecycle;

public final class ActivityProxyProvider {

    private ActivityProxyProvider() {
    }

    /** The lifecycle of the plugin registered under {@code key}: none, as no plugin is loaded. */
    public static IActivityLifecycle getProxy(String key) {
        return null;
    }
}
