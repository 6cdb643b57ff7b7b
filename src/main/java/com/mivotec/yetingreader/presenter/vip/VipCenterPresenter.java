/*
 * Drives a VIP purchase screen: it loads user info and the recharge configuration, creates one-off
 * payment orders through two payment methods, and starts an agreement-signing request. Each method
 * sends one request, composes the scheduler transformer and ResponseHandle.handleResult, and hands
 * its Disposable to addDisposable. The order and signing methods pass a full endpoint address as
 * the first argument and forward the reply object to the view. In those three methods an
 * ApiException with code 400 is shown as a fixed message instead of its own display text.
 */
package com.mivotec.yetingreader.presenter.vip;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.vip.VipCenterContract;

public class VipCenterPresenter extends BaseRxPresenter<VipCenterContract.View> implements VipCenterContract.Presenter
{
    /**
     * The reply goes unchanged to setUserInfo; failures use 1.
     */
    @Override
    public void queryUserInfo()
    {
        addDisposable(HttpManager.getRequest()
                .queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        repoList ->
                        {
                            mView.setUserInfo(repoList);
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);

                        }
                )
        );
    }

    /**
     * vipRechargeConfig takes no user id, and its reply goes unchanged to setRechargeConfig.
     */
    @Override
    public void queryRechargeConfig()
    {
        addDisposable(HttpManager.getRequest()
                .vipRechargeConfig()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        repoList ->
                        {
                            mView.setRechargeConfig(repoList);
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);

                        }
                )
        );
    }

    /**
     * itemId and itemName come from the caller, and the literals 0, 0, 0 and 1 between them are
     * sent as is on every order. The reply is passed to setAliOrderInfo.
     */
    @Override
    public void getAliOrderInfo(int itemId, String itemName)
    {
        addDisposable(
                HttpManager.getRequest()
                        .buyVipByAliPay("https://audio.example/alipay/alipay", MyApplication.userId, itemId, 0, 0, 0, 1, itemName)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                infoBean ->
                                {
                                    mView.setAliOrderInfo(infoBean);
                                }
                                , throwable ->
                                {
                                    // Code 400 replaces the server text with a fixed failure
                                    // message, and any other code shows getDisplayMessage; both
                                    // branches pass 1.
                                    ApiException exception = (ApiException) throwable;
                                    if (exception.getCode() == 400)
                                    {
                                        mView.showError("支付失败", 1);
                                    } else
                                    {
                                        mView.showError(exception.getDisplayMessage(), 1);
                                    }
                                }
                        )
        );
    }

    /**
     * Uses the same arguments and error mapping as getAliOrderInfo, but goes through
     * buyVipByWeChat and delivers the result to setWechatOrderInfo.
     */
    @Override
    public void getWechatOrderInfo(int itemId, String itemName)
    {
        addDisposable(
                HttpManager.getRequest()
                        .buyVipByWeChat("https://audio.example/Wechatpay/wechatpay", MyApplication.userId, itemId, 0, 0, 0, 1, itemName)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                infoBean ->
                                {
                                    mView.setWechatOrderInfo(infoBean);
                                }
                                , throwable ->
                                {
                                    ApiException exception = (ApiException) throwable;
                                    if (exception.getCode() == 400)
                                    {
                                        mView.showError("支付失败", 1);
                                    } else
                                    {
                                        mView.showError(exception.getDisplayMessage(), 1);
                                    }
                                }
                        )
        );
    }

    @Override
    public void getWechatSignInfo()
    {
    }

    /**
     * The signing reply is delivered through setAliOrderInfo, the same view callback used for a
     * one-off order, so the view handles both on one path. The trailing 1 is sent as given.
     */
    @Override
    public void getAliSignInfo(int itemId, String itemName)
    {
        addDisposable(
                HttpManager.getRequest()
                        .autoVipSignByAli("https://audio.example/alipay/agreement_alipay", MyApplication.userId, itemId, itemName, 1)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                infoBean ->
                                {
                                    mView.setAliOrderInfo(infoBean);
                                }
                                , throwable ->
                                {
                                    // This uses the same 400 mapping as the two order methods.
                                    ApiException exception = (ApiException) throwable;
                                    if (exception.getCode() == 400)
                                    {
                                        mView.showError("支付失败", 1);
                                    } else
                                    {
                                        mView.showError(exception.getDisplayMessage(), 1);
                                    }
                                }
                        )
        );
    }
}
