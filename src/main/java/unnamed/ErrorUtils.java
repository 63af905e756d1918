/*
 * Returns the error carried by a call result by delegating to getError.
 */
package unnamed;

public final class ErrorUtils {

    private ErrorUtils() {
    }

    public static Throwable getThrowable(CallResult result) {
        return result.getError();
    }
}
