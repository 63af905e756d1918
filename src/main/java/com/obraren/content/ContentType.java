package com.obraren.content;

/** The kind of a content item: its feed and platform. */
public enum ContentType {
    INFO_BAIDU
}
