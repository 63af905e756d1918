package com.obraren.step_obraren;

/**
 * The helper the app passes its hidden strings through. It hands each argument back as it is:
 * the strings stay hidden, nothing is decoded.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
