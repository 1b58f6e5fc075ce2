/*
 * Supplies one transformer that moves subscription work to the io scheduler and delivery to the
 * Android main thread; the other three factories are aliases of it.
 */
package com.ixmedor.app.ui.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its results to the main thread; used as
 * .compose(RxSchedulers.applySchedulers()).
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the request runs; observeOn decides where onNext,
                // onError and onComplete run, so subscribers may touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyIoMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return applySchedulers();
    }
}
