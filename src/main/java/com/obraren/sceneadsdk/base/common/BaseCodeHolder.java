package com.obraren.sceneadsdk.base.common;

/**
 * A code with the value that comes with it (an id's context, a reason, a number).
 */
public class BaseCodeHolder<T> {

    private int code;
    private T value;

    public BaseCodeHolder() {
    }

    public BaseCodeHolder(int code) {
        this.code = code;
    }

    public BaseCodeHolder(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
