/*
 * Handles sign-in by phone and password and by a third-party openId. Both calls show a loading
 * tip, run the request through the shared scheduler and response-unwrapping transformers, register
 * it with addDisposable, and pass the resulting login bean to loginSuccess. They differ in failure
 * handling: a phone login failure goes to showError with tag 1, while a third-party failure is
 * first checked for codes 6005 and 6006, which send the user to the bind screen instead of an
 * error.
 */
package com.mivotec.yetingreader.presenter.login;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.LoginContract;

public class LoginPresenter extends BaseRxPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String mobile, String password) {
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().phoneLogin(mobile, password)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(loginBean -> {
                            tipDialog.dismiss();
                            mView.loginSuccess(loginBean);
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }));
    }

    /**
     * Logs in with a third-party openId. thirdType is passed through as given.
     */
    @Override
    public void loginByThird(String openId, int thirdType) {
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().thirdLogin(openId, thirdType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(loginBean -> {
                            tipDialog.dismiss();
                            mView.loginSuccess(loginBean);
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            // getCode on this exception chooses between the bind screen and an
                            // error message.
                            ApiException exception = (ApiException) throwable;
                            // 6005 / 6006: third-party account not yet bound
                            if (exception.getCode() == 6005 || exception.getCode() == 6006) {
                                mView.toThirdBind();
                            } else {
                                // Any other code, for example 6004, shows the message with tag 2
                                // rather than the phone-login tag 1.
                                mView.showError(exception.getDisplayMessage(), 2);
                            }
                        })
        );
    }
}
