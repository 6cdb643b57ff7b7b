/*
 * Loads one page of the current user's consumption records, ten per page, and passes the list to
 * the view.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.ConsumeRecordFragmentContract;

public class ConsumeRecordFragmentPresenter extends BaseRxPresenter<ConsumeRecordFragmentContract.View> implements ConsumeRecordFragmentContract.Presenter {
    @Override
    public void getConsumeRecordList(int page) {
        // Page size is fixed at 10. Each page's list is passed as getList() returns it, with no
        // empty-list substitution, and a failure shows the display message with tag 1.
        addDisposable(HttpManager.getRequest().queryConsumeRecord(MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> mView.setConsumeRecordList(beans.getList()),
                        e -> mView.showError(((ApiException) e).getDisplayMessage(), 1)));
    }
}
