/*
 * Pairs the VIP-center presenter with the view methods that take its results. The presenter loads
 * recharge options and user info, and fetches signing and order data for the WeChat and Ali
 * payment paths. WeChat answers arrive as WXPayBean and Ali answers as RechargeResultBean. The
 * WeChat signing call is the only one of the four payment calls that takes no id or channel.
 */
package com.mivotec.yetingreader.presenter.contract.vip;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.RechargeResultBean;
import com.mivotec.yetingreader.model.bean.base.RechargeVipBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.base.WXPayBean;

import java.util.List;

public interface VipCenterContract {

    interface Presenter extends BaseContract.BasePresenter<VipCenterContract.View> {
        void queryRechargeConfig();

        void queryUserInfo();

        void getWechatSignInfo();

        void getWechatOrderInfo(int id, String channel);

        void getAliSignInfo(int id, String channel);

        void getAliOrderInfo(int id, String channel);
    }

    interface View extends BaseContract.BaseView {

        Context getContext();

        void setRechargeConfig(List<RechargeVipBean> list);

        void setUserInfo(UserInfoBean base);

        void setWechatSignInfo(WXPayBean base);

        void setWechatOrderInfo(WXPayBean base);

        void setAliSignInfo(RechargeResultBean base);

        void setAliOrderInfo(RechargeResultBean base);
    }

}
