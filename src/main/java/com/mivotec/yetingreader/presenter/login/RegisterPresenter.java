/*
 * Runs phone registration in two steps: getVerifyCode asks for a code with type "2", and
 * phoneRegister submits the number, typed code, codeId and password. Each request shows a loading
 * tip, passes through the shared scheduler and result-unwrapping transformers, and dismisses the
 * tip before calling the view. A successful registration returns a login bean that goes straight
 * to registerSuccess; failures report tag 1 for the code request and tag 2 for registration.
 */
package com.mivotec.yetingreader.presenter.login;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.RegisterContract;

public class RegisterPresenter extends BaseRxPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void getVerifyCode(String mobile) {
        showLoadingTip(mView.getContext());
        // Type "2" differs from the "3" sent by the forgot-password presenters and matches the one
        // sent by the third-party binding presenter.
        addDisposable(HttpManager.getRequest().getVerifyCode(mobile, "2")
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

    @Override
    public void phoneRegister(String mobile, String verifyCode, String codeId, String password) {
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().phoneRegister(mobile, verifyCode, codeId, password)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(loginBean -> {
                            tipDialog.dismiss();
                            mView.registerSuccess(loginBean);
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException)throwable).getDisplayMessage(), 2);
                        }));
    }
}
