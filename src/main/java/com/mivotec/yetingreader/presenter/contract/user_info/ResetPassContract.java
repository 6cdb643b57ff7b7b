package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface ResetPassContract {
    interface View extends BaseContract.BaseView {

        /**
         * 编辑成功
         */
        void editSuccess();

        Context getContext();
    }

    /**
     * Names the account by phone, unlike SetPassContract, whose setPass takes only the password.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 重置密码
         *
         * @param phone    手机号
         * @param password 密码
         */
        void resetPass(String phone, String password);
    }
}
