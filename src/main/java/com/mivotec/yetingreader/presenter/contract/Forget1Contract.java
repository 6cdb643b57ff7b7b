package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

/**
 * Describe: 忘记密码-1
 **/
public interface Forget1Contract {
    /**
     * First step of password recovery, which only sends a verification code.
     */
    interface View extends BaseContract.BaseView {
        Context getContext();

        /**
         * Gets back the codeId of the code sent, so the next step can use it.
         */
        void sendVerifySuccess(String codeId);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVerifyCode(String phoneNumber);
    }
}
