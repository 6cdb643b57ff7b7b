/*
 * Fetches one page of the user's recharge records and passes the list to the view, or the error
 * text if the request fails.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.RechargeRecordFragmentContract;

public class RechargeRecordFragmentPresenter extends BaseRxPresenter<RechargeRecordFragmentContract.View> implements RechargeRecordFragmentContract.Presenter
{
    /**
     * The page size is fixed at 10, so page n asks for the nth block of ten records. Only
     * getList() of the reply is handed to the view, not the wrapper around it.
     */
    @Override
    public void getRechargeRecordList(int page)
    {
        addDisposable(HttpManager.getRequest()
                .queryRechargeRecord(MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        extra ->
                        {
                            mView.setRechargeRecordList(extra.getList());

                        }
                        , throwable ->
                        {
                            // Failures reach the view as the ApiException display message with 1.
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }
}
