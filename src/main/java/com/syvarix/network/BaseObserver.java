/*
 * Unwraps each ResponseBean reply into one of two callbacks for the view models: status 1 with
 * data goes to onSuccess, while any other status or a stream error goes to onFailure.
 */
package com.syvarix.network;

import com.syvarix.bean.ResponseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * rxjava 订阅者基类
 */
public abstract class BaseObserver<T> implements Observer<ResponseBean<T>> {
    /**
     * The Disposable is not kept, so this observer offers no way to cancel its request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 成功后回调方法
     */
    public abstract void onSuccess(T data, String msg);

    /**
     * 失败或者错误方法
     */

    public abstract void onFailure(Throwable e, String errorMsg, int status, T data);

    @Override
    public void onNext(ResponseBean<T> t) {
        // Status 1 with null data calls neither callback, leaving the caller's LiveData unset.
        if (t.getStatus() == 1) {
            if (t.getData() != null)//成功
                onSuccess(t.getData(), t.getInfo());
        } else {
            //失败
            onFailure(null, t.getInfo(), t.getStatus(), t.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors report status 0, an empty message and null data.
        onFailure(e, "", 0, null);
    }

    @Override
    public void onComplete() {
    }
}
