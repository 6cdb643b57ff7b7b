package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface DelAccountContract {
    /**
     * deleteSuccess takes a flag, so it reports failure as well as success, unlike the other
     * success callbacks. sendVerifySuccess hands back the codeId of the code sent.
     */
    interface View extends BaseContract.BaseView {

        /**
         * 发送验证码成功
         *
         * @param codeId 验证码编号
         */
        void sendVerifySuccess(String codeId);

        /**
         * 删除用户
         *
         * @param success 是否成功（true：成功，false：失败）
         */
        void deleteSuccess(boolean success);

        Context getContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取验证码
         *
         * @param phone 手机号
         */
        void getVerifyCode(String phone);

        /**
         * 删除账号
         *
         * @param phone      手机号
         * @param verifyCode 验证码
         * @param codeId     验证码编号
         */
        void deleteAccount(String phone, String verifyCode, String codeId);
    }
}
