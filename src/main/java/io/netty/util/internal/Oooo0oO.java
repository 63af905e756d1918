/*
 * Abstract generic class that only passes a capacity to its superclass constructor.
 */
package io.netty.util.internal;

abstract class Oooo0oO<E> extends oOOOOoOO<E> {

    public Oooo0oO(int capacity) {
        super(capacity);
    }
}
