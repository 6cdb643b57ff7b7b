package com.mivotec.yetingreader.book;

import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.utils.UserInfoUtil;

/** Test helpers: coins for the logged-in user, and what the server holds for it. */
final class Users {

    /** Buys 600 coins (option 1) for the logged-in user; only a test marks the order paid. */
    static void addCoins() {
        HttpManager.getRequest().rechargeAliPay("https://pay.example/alipay/alipay", MyApplication.userId, 1, 0, 0, 0, 1).blockingFirst();
        TestApp.server.markPaid(TestApp.server.lastOrderNo());
        UserInfoUtil.updateUserInfo(me());
    }

    static UserInfoBean me() {
        return HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData();
    }
}
