/*
 * Drives the recharge screen by loading recharge options and the current user's info, and by
 * requesting Alipay or WeChat order data for a chosen option. Each call builds a request for
 * MyApplication.userId and runs it through the scheduler transformer and
 * ResponseHandle.handleResult. The subscription is registered with addDisposable, and the result
 * or an error message goes to mView. Error handlers cast the throwable to ApiException, so they
 * rely on handleResult delivering failures in that form.
 */
package com.mivotec.yetingreader.presenter.pay;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.RechargeContract;

public class RechargePresenter extends BaseRxPresenter<RechargeContract.View> implements RechargeContract.Presenter {
    @Override
    public void getConfigList() {
        // Results go to the view with no null check. A failure shows its display message with tag
        // 1, as in every method here.
        addDisposable(HttpManager.getRequest().queryRechargeConfig()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> mView.setConfigList(beans),
                        e -> mView.showError(((ApiException) e).getDisplayMessage(), 1)));
    }

    @Override
    public void queryUserInfo() {
        addDisposable(HttpManager.getRequest().queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> mView.setUserInfo(bean),
                        e -> mView.showError(((ApiException) e).getDisplayMessage(), 1)));
    }

    @Override
    public void getAliOrderInfo(int configId, int isAfford, int amount, int source) {
        // The four arguments are forwarded unchanged after the user id and are followed by a
        // constant 1. The endpoint address is passed per call rather than fixed in the request
        // interface.
        addDisposable(HttpManager.getRequest().rechargeAliPay("https://pay.example/alipay/alipay", MyApplication.userId, configId,
                isAfford, amount, source, 1)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> mView.setAliOrderInfo(bean), e -> {
                    ApiException apiException = (ApiException) e;
                    // Code 400 is shown as a fixed message instead of the server's display
                    // message. For example, a 500 error shows the server's text, while every 400
                    // shows the same text.
                    if (apiException.getCode() == 400) {
                        mView.showError("支付失败", 1);
                    } else {
                        mView.showError(apiException.getDisplayMessage(), 1);
                    }
                }));
    }

    @Override
    public void getWechatOrderInfo(int configId, int isAfford, int amount, int source) {
        // Mirrors getAliOrderInfo except for the endpoint and the view callback, so a change to
        // error handling must be made in both.
        addDisposable(HttpManager.getRequest().rechargeWeChat("https://pay.example/Wechatpay/wechatpay", MyApplication.userId, configId,
                isAfford, amount, source, 1)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> mView.setWechatOrderInfo(bean), e -> {
                    ApiException apiException = (ApiException) e;
                    if (apiException.getCode() == 400) {
                        mView.showError("支付失败", 1);
                    } else {
                        mView.showError(apiException.getDisplayMessage(), 1);
                    }
                }));
    }
}
