package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.LoginBean;

/**
 * Contract for phone registration.
 */
public interface RegisterContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        /**
         * Gets back the codeId once the code has been sent.
         */
        void sendVerifySuccess(String codeId);

        void registerSuccess(LoginBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVerifyCode(String phoneNumber);

        /**
         * The password is sent together with the verification code and its codeId. Success
         * returns a LoginBean.
         */
        void phoneRegister(String phoneNumber, String verifyCode, String codeId, String password);
    }
}
