/*
 * Supplies RxJava schedulers from one shared instance: background pools for computation and I/O,
 * the Android main thread for UI, and applySchedulers, which bundles the io and ui choice for use
 * with compose.
 */
package com.mivotec.yetingreader.model.schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。
 */
public class SchedulerProvider implements BaseSchedulerProvider {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static SchedulerProvider INSTANCE;

    private SchedulerProvider() {
    }

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the upstream work onto the io pool; observeOn hands each
                // result to the main thread, so subscribers may update views.
                return upstream.subscribeOn(io()).observeOn(ui());
            }
        };
    }
}
