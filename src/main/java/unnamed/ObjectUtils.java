/*
 * Null-safe equality: identical references or two nulls are equal; otherwise o1.equals(o2)
 * decides.
 */
package unnamed;

public final class ObjectUtils {

    /**
     * 比较2个对象是否相等
     */
    public static boolean isEqual(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null) {
            return o2 == null;
        } else {
            return o1.equals(o2);
        }
    }
}
