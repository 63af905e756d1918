/*
 * Holds one static long shared by all callers, which reads 0 until setValue is called.
 */
package unnamed;

public class LongStore {
    private static long value;

    public static void setValue(long val) {
        value = val;
    }

    public static long getValue() {
        return value;
    }
}
