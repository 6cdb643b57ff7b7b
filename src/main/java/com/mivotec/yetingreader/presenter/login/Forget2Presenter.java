/*
 * Drives the password-reset screen, which both requests a verification code and submits the reset.
 * Both methods follow the same path: show the loading tip, run the request on the schedulers from
 * SchedulerProvider, unwrap it with ResponseHandle.handleResult, then dismiss the tip before
 * calling the view. Failures reach showError with tag 1 for the code request and tag 2 for the
 * reset, so the view can tell which call failed.
 */
package com.mivotec.yetingreader.presenter.login;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.Forget2Contract;

/**
 * description：忘记密码 重置密码 presenter
 */

public class Forget2Presenter extends BaseRxPresenter<Forget2Contract.View> implements Forget2Contract.Presenter {

    @Override
    public void getVerifyCode(String mobile) {
        showLoadingTip(mView.getContext());
        // Sends the same "3" type literal as Forget1Presenter, so both screens request the same
        // kind of code.
        addDisposable(HttpManager.getRequest().getVerifyCode(mobile, "3")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(verifyBean -> {
                            tipDialog.dismiss();
                            mView.sendVerifySuccess(verifyBean.getCodeId());
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }));
    }

    /**
     * Sends the number, the code typed in, the codeId from getVerifyCode and the new password to
     * forgetPass as given.
     */
    @Override
    public void resetPass(String mobile, String verifyCode, String codeId, String password) {
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().forgetPass(mobile, verifyCode, codeId, password)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(o -> {
                            tipDialog.dismiss();
                            // The response value is ignored; resetSuccess takes no arguments.
                            mView.resetSuccess();
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                        }));
    }
}
