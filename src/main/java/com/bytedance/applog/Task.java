package com.bytedance.applog;

/**
 * A piece of work that answers a value from its arguments.
 */
public abstract class Task<T> {
    public abstract Object execute(Object[] args);
}
