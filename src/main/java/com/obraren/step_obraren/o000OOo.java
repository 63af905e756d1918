package com.obraren.step_obraren;

/**
 * The helper the app passes its hidden strings through. It hands each argument back as it is:
 * the strings stay hidden, nothing is decoded.
 */
public final class o000OOo {

    private o000OOo() {
    }

    public static String oOOO00O0(String text) {
        return text;
    }
}
