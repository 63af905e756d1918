/*
 * Event listener interface whose single callback receives a future of type F and may throw any
 * Exception.
 */
package io.netty.util.concurrent;

import java.util.EventListener;

public interface Oooo0oO<F extends oo0OOoOo<?>> extends EventListener {

    void oOOO00O0(F future) throws Exception;
}
