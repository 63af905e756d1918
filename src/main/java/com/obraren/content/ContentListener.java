package com.obraren.content;

/** Hears that a content load failed. */
public interface ContentListener {

    void onLoadedError(String message);
}
