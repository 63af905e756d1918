/*
 * Rejects bad arguments with an IllegalArgumentException carrying the caller's message:
 * checkNotNull on null, checkNotEmpty on null, empty or whitespace-only text.
 */
package com.cyvaza.sdk;

/** Checks of the values the app hands in. */
final class Preconditions {

    private Preconditions() {
    }

    static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    static void checkNotEmpty(String value, String message) {
        if (StringUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
