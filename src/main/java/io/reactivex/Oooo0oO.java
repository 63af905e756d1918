/*
 * Extends oOoo000O with ways to attach a Disposable or a CancelCallback, either of which may be
 * null, and to ask whether it has been disposed.
 */
package io.reactivex;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import unnamed.CancelCallback;

public interface Oooo0oO<T> extends oOoo000O<T> {

    void setDisposable(@Nullable Disposable d);

    void setCancellable(@Nullable CancelCallback c);

    boolean isDisposed();
}
