package unnamed;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * The Xiaomi push client's logger as the app writes it: its error lines come to logError.
 */
public interface PushLogCallback extends LoggerInterface {

    void logError(String content, Throwable throwable);

    @Override
    default void log(String content, Throwable throwable) {
        logError(content, throwable);
    }
}
