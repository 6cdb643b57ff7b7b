/*
 * Binds a third-party account, given by openId and thirdType, to the current user while a loading
 * dialog is shown.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.BindThirdContract;

public class BindThirdPresenter extends BaseRxPresenter<BindThirdContract.View> implements BindThirdContract.Presenter {
    @Override
    public void bind(String openId, int thirdType) {
        // The dialog is opened before the request so that tipDialog exists when either callback
        // dismisses it. Both the success path and the error path close it before notifying the
        // view.
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().thirdBind(openId, thirdType, MyApplication.userId, 1)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                    tipDialog.dismiss();
                    mView.bindSuccess();
                }, e -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) e).getDisplayMessage(), 1);
                }));
    }
}
