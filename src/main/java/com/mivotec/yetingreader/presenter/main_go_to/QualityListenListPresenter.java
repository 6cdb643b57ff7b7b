/*
 * Pages through the quality listen lists for the list screen. getQualityList sends the page number
 * with a fixed size of 10, passes the list from the wrapped response to setList, and on failure
 * shows the error with tag 1 before calling finishLoading.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.main_go_to.QualityListenListContract;

public class QualityListenListPresenter extends BaseRxPresenter<QualityListenListContract.View> implements QualityListenListContract.Presenter {

    @Override
    public void getQualityList(int page) {
        // page is forwarded unchanged; this presenter keeps no record of which page comes next.
        addDisposable(HttpManager.getRequest().queryQualityListenList(page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(listenListWithExtra -> {
                    mView.setList(listenListWithExtra.getList());
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                    mView.finishLoading();
                }));
    }
}
