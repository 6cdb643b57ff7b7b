/*
 * Main screen presenter. getRefreshToken is an empty body that never calls the view. getBookDetail
 * fetches one book by id through the shared scheduler and ResponseHandle.handleResult
 * transformers.
 */
package com.mivotec.yetingreader.presenter;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.MainContract;

public class MainPresenter extends BaseRxPresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void getRefreshToken() {

    }

    @Override
    public void getBookDetail(int bookId) {
        // The result goes to setBookDetail; any error shows its display message with tag 1 and
        // nothing else.
        addDisposable(
                HttpManager.getRequest()
                        .getBookDetail(bookId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(bookDetailBean -> {
                            mView.setBookDetail(bookDetailBean);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(),1);
                        })
        );
    }
}
