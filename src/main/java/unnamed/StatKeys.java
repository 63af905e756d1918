/*
 * Holds the statistics key strings for tab id, name and URL.
 */
package unnamed;

public class StatKeys {

    public interface TabKeys {
        String tabIdKey = "key_tab_id";
        String tabNameKey = "key_tab_name";
        String tabUrlKey = "key_tab_url";
    }
}
