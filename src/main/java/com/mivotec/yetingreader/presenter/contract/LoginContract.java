/*
 * Declares login by phone number and password or by a third-party openId; success carries a
 * LoginBean, and the view also has a toThirdBind call.
 */
package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.LoginBean;

public interface LoginContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        void loginSuccess(LoginBean bean);

        void toThirdBind();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void login(String phoneNumber, String password);

        /**
         * thirdType identifies which third-party login the openId belongs to.
         */
        void loginByThird(String openId, int thirdType);
    }
}
