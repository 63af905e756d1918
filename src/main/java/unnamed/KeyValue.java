/*
 * Exposes an object's key and its value, both as strings.
 */
package unnamed;

/**
 * 包含关键字和值的对象
 */
public interface KeyValue {
    String getKey();

    String getValue();
}
