package com.obraren.content.info;

/** The kind of a feed item: an ad, a news text, an image set or a video. */
public enum InfoType {
    Ad, INFO, IMAGE, VIDEO, UNKNOWN
}
