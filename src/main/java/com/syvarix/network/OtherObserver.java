/*
 * Adapts RxJava's Observer to two callbacks: non-null items go to onSuccess, errors go to
 * onFailure with an empty cause and code 0, and subscription and completion are ignored.
 */
package com.syvarix.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class OtherObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (t!=null){
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e,"",0);
    }

    @Override
    public void onComplete() {

    }

    abstract public void onSuccess(T t);

    abstract public void onFailure(Throwable t, String cause, int code);
}
