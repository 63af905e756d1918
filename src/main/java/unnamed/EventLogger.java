/*
 * Logging contract for messages at three levels and named numbers.
 */
package unnamed;

public interface EventLogger {

    void logError(String message);

    void logWarning(String message);

    void logInfo(String message);

    void logValue(String name, double value);

}
