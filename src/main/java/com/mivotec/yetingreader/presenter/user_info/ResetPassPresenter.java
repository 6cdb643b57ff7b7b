/*
 * Sends a password change for the current user and tells the view whether it worked.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.ResetPassContract;

public class ResetPassPresenter extends BaseRxPresenter<ResetPassContract.View> implements ResetPassContract.Presenter
{
    /**
     * passNew is sent twice, filling two arguments of resetUserPass, so the caller supplies it
     * only once. The reply data is ignored, and success is reported through editSuccess alone.
     */
    @Override
    public void resetPass(String passOld, String passNew)
    {
        addDisposable(HttpManager.getRequest()
                .resetUserPass(MyApplication.userId, passOld, passNew, passNew)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        data ->
                        {
                            mView.editSuccess();
                        }
                        , throwable ->
                        {
                            // Failures are shown with the ApiException display message and 1.
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }
}
