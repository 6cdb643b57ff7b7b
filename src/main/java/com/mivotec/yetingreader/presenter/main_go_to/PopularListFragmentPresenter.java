/*
 * Loads one ranking list: getRankList passes rankType and scope to getRankListV2 and hands the
 * resulting book list to setRankList. No loading tip is shown for this request.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.main_go_to.PopularListFragmentContract;

public class PopularListFragmentPresenter extends BaseRxPresenter<PopularListFragmentContract.View> implements PopularListFragmentContract.Presenter {

    @Override
    public void getRankList(int rankType, int scope) {
        addDisposable(HttpManager.getRequest().getRankListV2(rankType, scope)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bookList -> {
                    mView.setRankList(bookList);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                    // finishLoading is called only on the failure path, after the error message;
                    // the success path calls setRankList alone.
                    mView.finishLoading();
                }));
    }
}
