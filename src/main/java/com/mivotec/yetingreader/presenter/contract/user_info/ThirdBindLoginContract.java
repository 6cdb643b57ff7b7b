package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.LoginBean;

public interface ThirdBindLoginContract {

    interface View extends BaseContract.BaseView {

        /**
         * 发送验证码成功
         *
         * @param codeId 验证码编号
         */
        void sendVerifySuccess(String codeId);

        /**
         * 绑定成功
         */
        void bindSuccess(LoginBean loginBean);

        Context getContext();
    }

    /**
     * bindPhone ties a third-party account, named by openId and type, to a phone number together
     * with its profile fields in one request. Its bindSuccess hands back a LoginBean, unlike
     * BindThirdContract's empty callback.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取验证码
         *
         * @param phone 手机号
         */
        void getVerifyCode(String phone);

        /**
         * 绑定手机号
         *
         * @param phone       手机号
         * @param verifyCode  验证码
         * @param codeId      验证码编号
         * @param openId      第三方编号
         * @param nickName    昵称
         * @param gender      性别
         * @param accountFrom 账号来源
         * @param thirdType   第三方类型
         */
        void bindPhone(String phone, String verifyCode, String codeId, String openId, String nickName, int gender, int accountFrom, int thirdType);
    }
}
