/*
 * Wraps one immutable string value as a ContentTag.
 */
package com.velsania;

/**
 * @Description 文本标签
 */
public class TextHolder implements ContentTag {

    private final String value;

    public TextHolder(String value) {

        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
