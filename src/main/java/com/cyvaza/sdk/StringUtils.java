package com.cyvaza.sdk;

/** The game part's text helpers. */
final class StringUtils {

    private StringUtils() {
    }

    /** The format with each "{}" replaced by the next argument. */
    static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(format, from, at).append(arg);
            from = at + 2;
        }
        return sb.append(format.substring(from)).toString();
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
