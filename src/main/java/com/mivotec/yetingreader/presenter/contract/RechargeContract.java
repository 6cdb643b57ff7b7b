/*
 * Declares the recharge screen: the presenter loads the user's info and the recharge config list,
 * then requests an Ali order or a Wechat order, and the view receives the matching bean.
 */
package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.RechargeConfigBean;
import com.mivotec.yetingreader.model.bean.base.RechargeResultBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.base.WXPayBean;

import java.util.List;

public interface RechargeContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        void setUserInfo(UserInfoBean userInfo);

        void setConfigList(List<RechargeConfigBean> list);

        void setAliOrderInfo(RechargeResultBean bean);

        void setWechatOrderInfo(WXPayBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void queryUserInfo();

        void getConfigList();

        /**
         * Both order calls take the same four arguments; only the result type differs,
         * RechargeResultBean here and WXPayBean for Wechat.
         */
        void getAliOrderInfo(int money, int giftId, int coupon, int source);

        void getWechatOrderInfo(int money, int giftId, int coupon, int source);
    }
}
