package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

/**
 * Describe: 忘记密码-2
 **/
public interface Forget2Contract {

    /**
     * Second step of password recovery.
     */
    interface View extends BaseContract.BaseView {
        Context getContext();

        void sendVerifySuccess(String codeId);

        void resetSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVerifyCode(String phoneNumber);

        /**
         * The new password is sent together with the verification code and its codeId.
         */
        void resetPass(String phoneNumber, String verifyCode, String codeId, String newPass);
    }
}
