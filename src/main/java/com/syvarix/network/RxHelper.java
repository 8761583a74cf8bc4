package com.syvarix.network;

import android.content.Context;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: the request runs on an io thread and its result arrives on the main thread.
 */
public class RxHelper {

    /**
     * The raw return type lets it fit both uses: inferred on any stream, and RxHelper.<X>observableIOMain
     * on an Observable<ResponseBean<X>>.
     */
    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer observableIOMain(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
