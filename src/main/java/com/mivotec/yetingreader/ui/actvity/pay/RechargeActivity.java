/*
 * Runs the recharge screen. The presenter's list of top-up tiers fills configList, which shows in
 * a three-column grid. currentIndex marks the selected tier and payWay the chosen payment method.
 * Paying asks the presenter for an order for the selected tier. An Alipay order is paid on a
 * worker thread, and its status is mapped to a PayResultBean and posted to EventBus. A WeChat
 * order is handed to MyApplication.api. onMessageEvent handles posted results while the screen is
 * registered, between initView and onDestroy, and on success it reloads the user info and balance.
 */
package com.mivotec.yetingreader.ui.actvity.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.PayResultBean;
import com.mivotec.yetingreader.model.bean.base.RechargeConfigBean;
import com.mivotec.yetingreader.model.bean.base.RechargeResultBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.base.WXPayBean;
import com.mivotec.yetingreader.presenter.contract.RechargeContract;
import com.mivotec.yetingreader.presenter.pay.RechargePresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.utils.StringUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值夜听币：显示余额（extra "balance"，没有时向服务器查询）和充值档位，用支付宝或微信支付。
 * 支付结果与 VipCenterActivity 一样经 EventBus 的 PayResultBean 回来。
 */
public class RechargeActivity extends BaseMVPActivity<RechargeContract.Presenter> implements RechargeContract.View {

    /**
     * The two values of payWay. They only select which presenter method is called and are never
     * sent themselves.
     */
    private static final int PAY_ALI = 1;
    private static final int PAY_WECHAT = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.iv_check_wechat)
    ImageView ivCheckWechat;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.tv_hint_1)
    QMUISpanTouchFixTextView tvHint1;
    @BindView(R.id.tv_hint_2)
    QMUISpanTouchFixTextView tvHint2;

    /**
     * The adapter is built on this same list object, so it is refilled in place rather than
     * replaced.
     */
    private List<RechargeConfigBean> configList = new ArrayList<>();
    private CommonAdapter<RechargeConfigBean> adapter;
    /**
     * Position of the selected tier in configList. It starts at the first tier and is not reset
     * when the list reloads.
     */
    private int currentIndex = 0;
    private int payWay = PAY_ALI;

    @Override
    protected int getContentId() {
        return R.layout.activity_recharge;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy. Without it, onMessageEvent would never receive
        // results.
        EventBus.getDefault().register(this);
        StringUtil.setRechargeAgreementString(tvHint1, getContext());
        StringUtil.setHelpFeedbackString(tvHint2, getContext());
        adapter = new CommonAdapter<RechargeConfigBean>(getContext(), R.layout.item_recharge_config, configList) {
            @Override
            protected void convert(ViewHolder holder, RechargeConfigBean config, int position) {
                TextView tvCoins = holder.getView(R.id.tv_coins);
                TextView tvGive = holder.getView(R.id.tv_give);
                TextView tvPrice = holder.getView(R.id.tv_price);
                // Each rebind marks a cell selected only when its position equals currentIndex,
                // which is why a click refreshes the whole list.
                holder.getView(R.id.ll_layout).setSelected(position == currentIndex);
                // String.valueOf stops MessageFormat from adding grouping separators. For example,
                // 1000 coins shows as 1000夜听币, not 1,000夜听币.
                tvCoins.setText(MessageFormat.format("{0}夜听币", String.valueOf(config.getCoins())));
                // A give of zero or less shows empty text instead of the bonus line.
                tvGive.setText(config.getGive() > 0 ? MessageFormat.format("送{0}夜听币", String.valueOf(config.getGive())) : "");
                tvPrice.setText(MessageFormat.format("\uffe5{0}", config.getMoney()));
                // The listener captures the position at bind time. Because notifyDataSetChanged
                // rebinds every cell, each listener is replaced with a current position.
                holder.getConvertView().setOnClickListener(v -> {
                    currentIndex = position;
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // A balance passed by the caller is shown exactly as given. Without one, the user info is
        // queried and setUserInfo formats the balance.
        String balance = getIntent().getStringExtra("balance");
        if (balance != null) {
            tvBalance.setText(MessageFormat.format("余额：{0}", balance));
        } else {
            mPresenter.queryUserInfo();
        }
        mPresenter.getConfigList();
    }

    @Override
    protected RechargeContract.Presenter bindPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg, int code) {
        showErrorMessage(msg);
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        // Stores the fresh info through UserInfoUtil as well as showing it.
        UserInfoUtil.updateUserInfo(userInfo);
        // Always appends .00, so a money of 12 shows as 余额：12.00. The intent path shows its string
        // unchanged.
        tvBalance.setText(MessageFormat.format("余额：{0}.00", userInfo.getMoney()));
    }

    @Override
    public void setConfigList(List<RechargeConfigBean> list) {
        // Refilled in place because the adapter holds this same list.
        configList.clear();
        configList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAliOrderInfo(RechargeResultBean bean) {
        // A null order is dropped with no message to the user.
        if (null == bean) return;
        toPayByAliPay(bean.getOrderinfo());
    }

    @Override
    public void setWechatOrderInfo(WXPayBean bean) {
        if (null == bean) return;
        // Fields are copied from the server's order. packageValue is the fixed value the WeChat
        // SDK expects for app payments, and timeStamp has to be a string.
        PayReq payRequest = new PayReq();
        payRequest.appId = bean.getAppid();
        payRequest.partnerId = bean.getPartnerid();
        payRequest.prepayId = bean.getPrepayid();
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = bean.getNoncestr();
        payRequest.timeStamp = String.valueOf(bean.getTimestamp());
        payRequest.sign = bean.getSign();
        // Hands the filled request to the WeChat API object shared through MyApplication.
        MyApplication.api.sendReq(payRequest);
    }

    /**
     * 200 成功（刷新余额），201 取消，202 失败。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultBean payResultBean) {
        // Any status other than these three is ignored.
        switch (payResultBean.getPayResultStatus()) {
            case 200:
                showSuccessMessage("充值成功");
                // Re-querying refreshes the shown balance through setUserInfo.
                mPresenter.queryUserInfo();
                break;
            case 201:
                showErrorMessage("支付已取消,请重新支付");
                break;
            case 202:
                showErrorMessage("支付失败,请重新支付");
                break;
        }
    }

    /**
     * payV2 会阻塞，必须异步调用；结果经 mHandler 回到主线程。
     */
    private void toPayByAliPay(final String orderInfo) {
        // Runs off the main thread. The result map goes back in a Message whose what is 1, the
        // only code the handler acts on.
        new Thread(() -> {
            PayTask alipay = new PayTask(RechargeActivity.this);
            // The true flag asks the Alipay SDK to show its loading view while paying.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }

    /**
     * 支付宝 9000 为成功，6001 为取消，其余为失败。
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                // A null map gives a null status, which falls through to PAY_FAIL.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                PayResultBean result = new PayResultBean();
                if (TextUtils.equals(resultStatus, "9000")) {
                    result.setPayResultStatus(PayResultBean.PAY_SUCCESS);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    result.setPayResultStatus(PayResultBean.PAY_CANCEL);
                } else {
                    result.setPayResultStatus(PayResultBean.PAY_FAIL);
                }
                // Posted to EventBus rather than handled here, so it reaches onMessageEvent like
                // any other PayResultBean.
                EventBus.getDefault().post(result);
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.ll_alipay, R.id.ll_wechat, R.id.tv_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_alipay:
                // Changes only the choice and the check icons. Nothing is sent until tv_to_pay is
                // clicked.
                payWay = PAY_ALI;
                ivCheckAlipay.setVisibility(View.VISIBLE);
                ivCheckWechat.setVisibility(View.GONE);
                break;
            case R.id.ll_wechat:
                payWay = PAY_WECHAT;
                ivCheckAlipay.setVisibility(View.GONE);
                ivCheckWechat.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_to_pay:
                // Guards a list that is empty or not yet loaded. With 0 tiers and currentIndex 0,
                // the test 0 <= 0 returns before get would throw.
                if (configList.size() <= currentIndex) return;
                RechargeConfigBean config = configList.get(currentIndex);
                if (payWay == PAY_ALI) {
                    // Both calls pass the tier id, the constant 0, the money and the constant 1;
                    // only the presenter method differs.
                    mPresenter.getAliOrderInfo(config.getId(), 0, config.getMoney(), 1);
                } else {
                    mPresenter.getWechatOrderInfo(config.getId(), 0, config.getMoney(), 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unregistered, any PayResultBean posted later no longer reaches this screen.
        EventBus.getDefault().unregister(this);
    }
}
