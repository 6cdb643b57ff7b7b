/*
 * Serves the related-books tab of a book's detail screen by loading the books related to one book
 * and letting the user collect or un-collect them. The collect and cancel calls match
 * BookDetailPresenter's, including the userId-before-audioId request order and the error codes
 * 0x03 and 0x04. A view handling both screens therefore sees the same codes for the same failures.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.BookDetailFragmentRelativeContract;

public class BookDetailRelativePresenter extends BaseRxPresenter<BookDetailFragmentRelativeContract.View>
        implements BookDetailFragmentRelativeContract.Presenter {

    @Override
    public void doCollect(int audioId, int userId) {
        // userId and audioId swap places here, because the request takes the user first.
        addDisposable(HttpManager.getRequest().doCollect(userId, audioId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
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
                .subscribe(response -> {
                    mView.cancelCollectSuccess();
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x04);
                }));
    }

    @Override
    public void getRelativeBookList(int bookId, int userId) {
        // userId is not sent; only bookId selects the related books.
        addDisposable(HttpManager.getRequest().getBookRelative(MyApplication.userId, bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    // The related list comes from one request with no page or refresh flag and is
                    // handed to the view as returned.
                    mView.setRelativeBookList(list);
                }, throwable -> {
                    // Code 0x01 marks a related-list failure, the same code the detail presenter
                    // uses for its detail request.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01);
                }));
    }
}
