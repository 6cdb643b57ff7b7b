/*
 * Links a third-party account to a phone number: getVerifyCode requests a type "2" code, the same
 * as registration, and bindPhone sends that code together with the third-party profile to
 * thirdRegister. Each call shows a loading tip, dismisses it in both callbacks, and reports
 * failures with tag 1 for the code request and tag 2 for the bind.
 */
package com.mivotec.yetingreader.presenter.login;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.ThirdBindLoginContract;

public class ThirdBindLoginPresenter extends BaseRxPresenter<ThirdBindLoginContract.View> implements ThirdBindLoginContract.Presenter {
    @Override
    public void getVerifyCode(String mobile) {
        showLoadingTip(mView.getContext());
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
    public void bindPhone(String mobile, String verifyCode, String codeId, String openId, String nickName, int gender, int accountFrom, int thirdType) {
        showLoadingTip(mView.getContext());
        // The arguments are reordered for thirdRegister: openId, thirdType, nickName, gender and
        // accountFrom come first, then mobile, codeId and verifyCode, so codeId now precedes the
        // typed code.
        addDisposable(HttpManager.getRequest().thirdRegister(openId, thirdType, nickName, gender, accountFrom, mobile, codeId, verifyCode)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(loginBean -> {
                            tipDialog.dismiss();
                            // bindSuccess receives the login bean returned by thirdRegister.
                            mView.bindSuccess(loginBean);
                        }
                        , throwable -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                        }));
    }
}
