/*
 * Serves the book detail screen by loading one book's detail and by reading, setting and clearing
 * whether a user has collected the book. Unlike the chapter and comment presenters, the collection
 * calls take the user id as a parameter instead of reading MyApplication.userId. Each request's
 * failure goes to showError with its own code, from 0x01 for the detail through 0x04 for
 * cancelling.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.BookDetailContract;

public class BookDetailPresenter extends BaseRxPresenter<BookDetailContract.View>
        implements BookDetailContract.Presenter {

    @Override
    public void getBookDetail(int audioId) {
        addDisposable(HttpManager.getRequest().getBookDetail(audioId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                    mView.setBookDetail(bean);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01);
                }));
    }

    @Override
    public void queryCollect(int audioId, int userId) {
        // The request takes userId before audioId, the reverse of this method's parameter order.
        addDisposable(HttpManager.getRequest().queryIfCollect(userId, audioId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                    // Only a status of exactly 1 counts as collected; 0 or any other value shows
                    // the book as not collected.
                    mView.setCollect(bean.getStatus() == 1);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x02);
                }));
    }

    @Override
    public void doCollect(int audioId, int userId) {
        addDisposable(HttpManager.getRequest().doCollect(userId, audioId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    // No status is read back here; the view learns only that the collect request
                    // succeeded.
                    mView.collectSuccess();
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x03);
                }));
    }

    @Override
    public void cancelCollect(int audioId, int userId) {
        addDisposable(HttpManager.getRequest().cancelCollect(userId, audioId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    mView.cancelCollectSuccess();
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x04);
                }));
    }
}
