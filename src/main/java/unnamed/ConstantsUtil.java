/*
 * A non-instantiable holder with only a private constructor.
 */
package unnamed;

public final class ConstantsUtil {
    private ConstantsUtil() {
    }
}
