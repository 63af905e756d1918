/*
 * info and error pass through to Direct only while AppContextHolder2.isEnabled() is true. Direct
 * builds one line from the method name and the parts and writes it to Android's log; for errors, a
 * trailing throwable is attached as the stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * The statistics SDK's log: a line of its parts, written while debug is on; Direct writes always.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void info(String tag, String method, Object... parts) {
        if (AppContextHolder2.isEnabled()) {
            Direct.info(tag, method, parts);
        }
    }

    public static void error(String tag, String method, Object... parts) {
        if (AppContextHolder2.isEnabled()) {
            Direct.error(tag, method, parts);
        }
    }

    /**
     * Writes "method:" and then each part that is not a throwable, each after a space. For
     * example, line("send", 3, "ok") gives "send: 3 ok".
     */
    static String line(String method, Object... parts) {
        StringBuilder builder = new StringBuilder(method).append(':');
        for (Object part : parts) {
            if (!(part instanceof Throwable)) {
                builder.append(' ').append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Only a throwable in the last position is returned. One placed anywhere else is dropped from
     * both the text and the trace. With no parts the result is null, which Log.e accepts.
     */
    static Throwable cause(Object... parts) {
        return parts.length > 0 && parts[parts.length - 1] instanceof Throwable
                ? (Throwable) parts[parts.length - 1] : null;
    }

    public static final class Direct {

        private Direct() {
        }

        public static void info(String tag, String method, Object... parts) {
            Log.i(tag, line(method, parts));
        }

        public static void error(String tag, String method, Object... parts) {
            Log.e(tag, line(method, parts), cause(parts));
        }
    }
}
