/*
 * Holds one mutable key and one value as strings; both defaults are overwritten by the
 * constructor, even with null, and setters can change either later.
 */
package unnamed;

public class KeyValuePair {

    private String key = AppConstants3.EMPTY_STRING;
    private String value = AppConstants3.EMPTY_STRING;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }
}
