/*
 * Sets a password for the current user from a single new value and reports success or the error
 * text to the view.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.SetPassContract;

public class SetPassPresenter extends BaseRxPresenter<SetPassContract.View> implements SetPassContract.Presenter
{
    /**
     * No old password is sent here, only MyApplication.userId and passNew. The reply payload is
     * not used, so editSuccess is the only success signal, and failures show their ApiException
     * display message with 1.
     */
    @Override
    public void setPass(String passNew)
    {
        addDisposable(HttpManager.getRequest()
                .setUserPass(MyApplication.userId, passNew)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        data ->
                        {
                            mView.editSuccess();
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }
}
