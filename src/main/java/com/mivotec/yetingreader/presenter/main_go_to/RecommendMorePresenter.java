/*
 * Loads one page of a recommendation chart's books through getMoreV2, passes the unwrapped list to
 * setList, and shows errors under tag 1.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.main_go_to.RecommendMoreContract;

public class RecommendMorePresenter extends BaseRxPresenter<RecommendMoreContract.View> implements RecommendMoreContract.Presenter {

    @Override
    public void getBookList(int chartId, int type, int page) {
        // Sends the userId held in MyApplication at call time, together with chartId, page and a
        // page size of 10.
        addDisposable(HttpManager.getRequest().getMoreV2(MyApplication.userId, chartId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bookListWithExtra -> {
                    mView.setList(bookListWithExtra.getList());
                }, throwable -> {
                    // On failure only the message is shown; finishLoading is not called here,
                    // unlike the quality-list and search presenters.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                }));
    }
}
