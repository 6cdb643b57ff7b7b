/*
 * Requests a verification code for the forgotten-password flow: getVerifyCode shows a loading tip,
 * sends the mobile number with the fixed type "3", dismisses the tip in either callback, and gives
 * the view the returned codeId or an error message.
 */
package com.mivotec.yetingreader.presenter.login;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.Forget1Contract;

/**
 * description：忘记密码 发送验证码 presenter
 */

public class Forget1Presenter extends BaseRxPresenter<Forget1Contract.View> implements Forget1Contract.Presenter {

    @Override
    public void getVerifyCode(String mobile) {
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().getVerifyCode(mobile, "3")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(verifyBean -> {
                            tipDialog.dismiss();
                            // Only the codeId reaches the view; the rest of the response is
                            // dropped.
                            mView.sendVerifySuccess(verifyBean.getCodeId());
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            // Tag 1 is the value this presenter passes for a failed code request.
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }));
    }
}
