/*
 * Observes the sampler source for a SampleMainObserver. It forwards each signal to that observer:
 * the subscription's Disposable through setOther, every item as a call to run, and errors and
 * completion unchanged.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class Oooo0oO<T> implements Observer<Object> {
    final ObservableSampleWithObservable$SampleMainObserver<T> o0O0OOOo;

    Oooo0oO(ObservableSampleWithObservable$SampleMainObserver<T> mainObserver) {
        this.o0O0OOOo = mainObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
        o0O0OOOo.setOther(d);
    }

    @Override
    public void onNext(Object t) {
        // The item itself is ignored; only its arrival triggers run on the main observer.
        o0O0OOOo.run();
    }

    @Override
    public void onError(Throwable t) {
        o0O0OOOo.error(t);
    }

    @Override
    public void onComplete() {
        o0O0OOOo.complete();
    }
}
