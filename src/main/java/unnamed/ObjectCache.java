/*
 * Keeps one static, process-wide map from string keys to arbitrary objects.
 */
package unnamed;

import java.util.HashMap;

public class ObjectCache {
    private static final HashMap<String, Object> cache = new HashMap<String, Object>();

    public static void clearCache() {
    }
}
