/*
 * Pairs the auto-recharge screen's presenter requests with the view methods that take their
 * results: loading auto-recharge info, loading user info, and cancelling auto-recharge. The view
 * receives an AutoRechargeInfoBean, a UserInfoBean and a cancel confirmation.
 */
package com.mivotec.yetingreader.presenter.contract.vip;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.AutoRechargeInfoBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

public interface AutoRechargeContract {

    /**
     * Binding BasePresenter to this View type ties the two halves of the contract together.
     */
    interface Presenter extends BaseContract.BasePresenter<AutoRechargeContract.View> {
        void getAutoInfo();

        void queryUserInfo();

        void cancelAutoRecharge();
    }

    interface View extends BaseContract.BaseView {

        Context getContext();

        void setAutoInfo(AutoRechargeInfoBean bean);

        void setUserInfo(UserInfoBean base);

        void cancelSuccess();
    }
}
