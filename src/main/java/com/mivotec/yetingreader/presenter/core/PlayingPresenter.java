/*
 * Presenter for the playing screen that loads a book's detail and an ad by id, each through the
 * same chain used elsewhere: an HttpManager request, the shared scheduler transformer, then
 * ResponseHandle.handleResult to unwrap the payload. Results go straight to setBookDetail or
 * setAds. Both error paths treat the throwable as ApiException and report its display message with
 * code 1, so the view cannot tell the two failures apart by code. Subscriptions are registered
 * with addDisposable so the base presenter holds them.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.AdsBean;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.PlayingContract;

import io.reactivex.functions.Consumer;

public class PlayingPresenter extends BaseRxPresenter<PlayingContract.View> implements PlayingContract.Presenter{
    @Override
    public void getBookDetail(int bookid) {
        // The same request and view callback as getBookDetail in PlayingControlPresenter, against
        // PlayingContract's view.
        addDisposable(HttpManager.getRequest().getBookDetail(bookid)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<BookDetailBean>handleResult())
                .subscribe(new Consumer<BookDetailBean>() {
                    @Override
                    public void accept(BookDetailBean bookDetailBean) throws Exception {
                        mView.setBookDetail(bookDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(((ApiException)throwable).getDisplayMessage(),1);
                    }
                }));
    }

    @Override
    public void getAds(int adsId) {
        // The ad bean is handed to the view as returned, with no filtering on adsId or content.
        addDisposable(HttpManager.getRequest().getAds(adsId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<AdsBean>handleResult())
                .subscribe(new Consumer<AdsBean>() {
                    @Override
                    public void accept(AdsBean adsBean) throws Exception {
                        mView.setAds(adsBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(((ApiException)throwable).getDisplayMessage(),1);
                    }
                }));
    }


}
