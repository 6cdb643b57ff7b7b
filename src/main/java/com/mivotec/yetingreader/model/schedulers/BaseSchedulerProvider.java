package com.mivotec.yetingreader.model.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * <p>
 * Allow providing different types of {@link Scheduler}s.
 */

public interface BaseSchedulerProvider {

    /**
     * Each request chain picks its threads through one applySchedulers compose call.
     */
    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    <T> ObservableTransformer<T, T> applySchedulers();
}
