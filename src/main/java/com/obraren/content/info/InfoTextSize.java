package com.obraren.content.info;

/** The text size of a feed. */
public enum InfoTextSize {
    NORMAL
}
