/*
 * Fetches the current user's saved interest choices and hands them to the view, or shows the
 * error's display message with tag 1.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.ChooseInterestContract1;

public class ChooseInterest1Presenter extends BaseRxPresenter<ChooseInterestContract1.View> implements ChooseInterestContract1.Presenter {
    @Override
    public void queryInterest() {
        // This is the same request as ChooseInterest2Presenter.queryInterest, but its failure uses
        // tag 1 instead of 2.
        addDisposable(HttpManager.getRequest().queryInterestRecord(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> mView.setChooseRecord(beans),
                        e -> mView.showError(((ApiException) e).getDisplayMessage(), 1)));
    }
}
