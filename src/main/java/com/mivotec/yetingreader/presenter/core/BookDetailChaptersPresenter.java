/*
 * Loads the data behind a book's chapter tab: a page of the chapter directory, the book's detail
 * and the current user's info, each as its own request. Every request runs on the schedulers from
 * SchedulerProvider, is unwrapped by ResponseHandle.handleResult and is handed to addDisposable.
 * Results go to the matching view setter, and failures go to showError with a code for the
 * request.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.BookDetailFragmentChaptersContract;

public class BookDetailChaptersPresenter extends BaseRxPresenter<BookDetailFragmentChaptersContract.View>
        implements BookDetailFragmentChaptersContract.Presenter {

    @Override
    public void getCapitalList(int bookId, int sort, int page, final boolean isPreLoad) {
        // Pages are fixed at 50 chapters; sort and page go to the server unchanged.
        addDisposable(HttpManager.getRequest().getBookDirectory(MyApplication.userId, bookId, sort, page, 50)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(data -> {
                    // isPreLoad chooses between putting this page ahead of the shown list and
                    // after it.
                    mView.setCapitalList(data.getList(), isPreLoad);
                    // The total comes from the response's extra rather than from the page itself,
                    // so the view learns the full chapter count from whichever page it loads.
                    mView.setTotalCount(data.getExtra().getCount());
                }, throwable -> mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01)));
    }


    @Override
    public void getAudioDetail(int bookId) {
        addDisposable(HttpManager.getRequest().getBookDetail(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                    mView.setAudioDetail(bean);
                }, throwable -> {
                    // Code 2 marks a detail failure. User-info failures use 1, the same code as
                    // chapter-list failures, so the code alone does not tell those two apart.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                }));
    }

    @Override
    public void getUserInfo() {
        addDisposable(HttpManager.getRequest().queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                    mView.setUserInfo(bean);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                }));
    }
}
