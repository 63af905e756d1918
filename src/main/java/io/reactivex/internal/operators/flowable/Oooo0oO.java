/*
 * Package-private callback pair: one method asks for a drain, the other reports an inner error.
 */
package io.reactivex.internal.operators.flowable;

interface Oooo0oO {

    void drain();

    void innerError(Throwable ex);
}
