/*
 * Shows the VIP membership screen: the user's name, avatar and VIP status, a horizontal row of
 * recharge plans to pick from, and a buy button that opens a pay-way sheet and asks the presenter
 * for an order or sign info. Each resume asks the presenter for user info, and each user record
 * that arrives in setUserInfo then triggers a request for the plan list. Returned order data goes
 * to the WeChat SDK, or to Alipay on a worker thread whose result comes back through mHandler and
 * is posted on EventBus as a PayResultBean. The onMessageEvent subscribers react to pay and sign
 * results with a message, a refresh or closing the screen; the EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.PayResultBean;
import com.mivotec.yetingreader.model.bean.base.PaySignResultBean;
import com.mivotec.yetingreader.model.bean.base.RechargeResultBean;
import com.mivotec.yetingreader.model.bean.base.RechargeVipBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.base.WXPayBean;
import com.mivotec.yetingreader.presenter.contract.vip.VipCenterContract;
import com.mivotec.yetingreader.presenter.vip.VipCenterPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.pay.PayResult;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.ui.interfaces.OnPayWayChoose;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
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
 * Acts as the view side of the VIP center contract: the presenter answers queries by calling the
 * set* methods below.
 */
public class VipCenterActivity extends BaseMVPActivity<VipCenterContract.Presenter> implements VipCenterContract.View {
    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_tag)
    TextView vipTag;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_to_buy_vip)
    TextView tvToBuyVip;

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.ll_tab)
    LinearLayout tabLayout;

    /**
     * Latest user record, null until the first query answers, which is why the auto-renew click
     * checks it before use.
     */
    UserInfoBean userInfo;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<RechargeVipBean> configList = new ArrayList<>();
    private CommonAdapter<RechargeVipBean> adapter;
    /**
     * currentIndex is the highlighted plan and the one bought; lastIndex is the previously
     * highlighted plan, kept only so its card can shrink back on the next rebind.
     */
    private int currentIndex = 0;
    private int lastIndex = 0;
    /**
     * Period code sent with an order; set from the chosen plan's type just before the pay sheet
     * opens, and a type outside 1 to 6 keeps the previous value, which starts as M.
     */
    private String currentVipType = "M";

    @Override
    protected int getContentId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sizes are set at runtime because status-bar height differs per device; the tab bar is
        // that height plus 49 dp.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(getActivityContext())));
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(getActivityContext()) + QMUIDisplayHelper.dpToPx(49)));
        // Registered before any payment can start, so results posted by mHandler or elsewhere
        // reach the subscribers below.
        EventBus.getDefault().register(this);
        initConfig();
    }

    private void initConfig() {
        // Each bind fills one plan card and decides its highlight and scale animation from
        // currentIndex and lastIndex.
        adapter = new CommonAdapter<RechargeVipBean>(getContext(), R.layout.item_recharge_vip, configList) {
            @Override
            protected void convert(ViewHolder holder, RechargeVipBean config, int position) {
                LinearLayout ll = holder.getView(R.id.ll_layout);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvOriginPrice = holder.getView(R.id.tv_price_origin);
                tvTitle.setText(config.getTitle());
                tvSubTitle.setText(config.getDescribe());
                tvPrice.setText(String.valueOf(config.getMoney()));
                // The original price gets a full-width yen sign with padding spaces and is struck
                // through on the next line.
                tvOriginPrice.setText(MessageFormat.format(" \uffe5{0} ", config.getOriginal_money()));
                //中划线
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Every click rebinds all visible cards, but only the card at currentIndex grows
                // and only the card at lastIndex shrinks. Example: picking card 2 after card 0
                // sets lastIndex 0 and currentIndex 2, so card 0 goes 1.1 to 1.0 and card 2 goes
                // 1.0 to 1.1. Clicking the card already selected makes both indexes equal, so it
                // only replays the grow animation.
                if (position == currentIndex) {
                    ll.setSelected(true);
                    doAnimationBig(ll);
                } else {
                    ll.setSelected(false);
                    if (position == lastIndex) {
                        doAnimationSmall(ll);
                    }
                }
                // The listener is set again on each bind, so it uses the position from the latest
                // bind.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //记录上一次选中位置
                        lastIndex = currentIndex;
                        currentIndex = position;
                        // A full rebind rather than two item updates, so both the old and the new
                        // card run their animations.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        // Horizontal list, so plans sit side by side.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    //执行放大动画
    private void doAnimationBig(View view) {
        // Scales both axes together from 1.0 to 1.1 over 200 ms with a bounce at the end; because
        // it always starts at 1.0, a card already enlarged snaps back first and grows again.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorY).with(animatorX);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.start();
    }

    /**
     * Mirror of doAnimationBig: 1.1 back to 1.0 over 200 ms, linear.
     */
    private void doAnimationSmall(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorY).with(animatorX);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected VipCenterContract.Presenter bindPresenter() {
        return new VipCenterPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes VIP status when the user returns, for example from
        // the pay app or the auto-renew page.
        mPresenter.queryUserInfo();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        // Stored before the plan query because setRechargeConfig reads this record's agreement
        // flag.
        this.userInfo = userInfo;
        UserInfoUtil.updateUserInfo(userInfo);
        mPresenter.queryRechargeConfig();
        tvUserName.setText(userInfo.getNick_name());
        // A null or empty image path falls back to the default avatar; otherwise the path is
        // joined to the media host prefix and the app-wide width suffix.
        if (null == userInfo.getUser_image() || userInfo.getUser_image().length() == 0) {
            Glide.with(getActivityContext()).load(R.mipmap.touxianghuise).into(ivPortrait);
        } else {
            Glide.with(getActivityContext()).load("http://media.example/" + userInfo.getUser_image() + MyApplication.imageWidthLimitString).into(ivPortrait);
        }
        // expired_at is shown as days left, with 0 worded as expiring today; for example 5 reads
        // as VIP privileges expiring in 5 days.
        if (userInfo.getIs_vip() == 1) {
            vipTag.setVisibility(View.VISIBLE);
            tvVipInfo.setText(userInfo.getExpired_at() == 0 ? "VIP特权今天到期" : MessageFormat.format("VIP特权还有{0}天到期", userInfo.getExpired_at()));
        } else {
            vipTag.setVisibility(View.GONE);
            tvVipInfo.setText("开通VIP，畅听海量好书");
        }
    }

    @Override
    public void setRechargeConfig(List<RechargeVipBean> list) {
        configList.clear();
        // A user with a signed auto-renew agreement (flag 1) is not offered continuous plans
        // again, so plans with is_continuous 1 are dropped; otherwise the full list is shown.
        if (userInfo.getIs_agreement_sign() == 1) {
            for (RechargeVipBean config : list) {
                if (config.getIs_continuous() == 1) continue;
                configList.add(config);
            }
        } else {
            configList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAliOrderInfo(RechargeResultBean bean) {
        // A null result is ignored without any message.
        if (null == bean) return;
        toPayByAliPay(bean.getOrderinfo());
    }

    @Override
    public void setAliSignInfo(RechargeResultBean bean) {

    }

    @Override
    public void setWechatOrderInfo(WXPayBean bean) {
        if (null == bean) return;
        toPayByWechatPay(bean);
    }

    @Override
    public void setWechatSignInfo(WXPayBean bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultBean payResultBean) {
        // 200 shows success and queries user info again so VIP status and plans refresh; 201
        // (cancelled) and 202 (failed) only show a message; any other code is ignored.
        switch (payResultBean.getPayResultStatus()) {
            case 200:
                showSuccessMessage("支付成功");
                //刷新用户信息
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySignResultBean payResultBean) {
        // A successful agreement closes the screen one second later so the success message can be
        // seen first; 202 only shows a failure message and other codes are ignored.
        switch (payResultBean.getAuthResultStatus()) {
            case 200:
                showSuccessMessage("签约成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            case 202:
                showErrorMessage("签约失败");
                break;
        }
    }

    private void toPayByWechatPay(WXPayBean bean) {
        // Copies the server-signed order fields into a WeChat pay request; packageValue is the
        // fixed value WeChat app pay uses and the timestamp must be sent as a string.
        PayReq payRequest = new PayReq();
        payRequest.appId = bean.getAppid();
        payRequest.partnerId = bean.getPartnerid();
        payRequest.prepayId = bean.getPrepayid();
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = bean.getNoncestr();
        payRequest.timeStamp = String.valueOf(bean.getTimestamp());
        payRequest.sign = bean.getSign();
        MyApplication.api.sendReq(payRequest);
    }

    private void toPayByAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread
                // and hands the result map to the main thread as message 1.
                PayTask alipay = new PayTask(VipCenterActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toSignByWechatPay(WXPayBean bean) {
        // Same request layout as toPayByWechatPay, filled from a sign response.
        PayReq signRequest = new PayReq();
        signRequest.appId = bean.getAppid();
        signRequest.partnerId = bean.getPartnerid();
        signRequest.prepayId = bean.getPrepayid();
        signRequest.packageValue = "Sign=WXPay";
        signRequest.nonceStr = bean.getNoncestr();
        signRequest.timeStamp = String.valueOf(bean.getTimestamp());
        signRequest.sign = bean.getSign();
        MyApplication.api.sendReq(signRequest);
    }

    private void toSignByAli(final String signInfo) {
        Runnable signRunnable = new Runnable() {
            @Override
            public void run() {
                // authV2 also blocks, so it runs on a worker thread and sends its result map as
                // message 2.
                AuthTask authTask = new AuthTask(VipCenterActivity.this);
                Map<String, String> result = authTask.authV2(signInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread signThread = new Thread(signRunnable);
        signThread.start();
    }

    /**
     * Created during field setup on the main thread, so handleMessage and its EventBus post run
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                PayResultBean result = new PayResultBean();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    result.setPayResultStatus(200);
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        result.setPayResultStatus(201);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        result.setPayResultStatus(202);
                    }
                }
                EventBus.getDefault().post(result);

            }
        }
    };

    @OnClick({R.id.iv_back,R.id.tv_recharge_auto,R.id.tv_pay_protocol,R.id.tv_to_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge_auto:
                //打开会员自动续费 界面
                if(userInfo!=null && userInfo.getIs_vip() == 1 && userInfo.getIs_agreement_sign() == 1){
                    startActivity(new Intent(getContext(), AutoRechargeActivity.class));
                }else{
                    showInfoMessage("您暂未开通自动续费功能");
                }
                break;
            case R.id.tv_to_buy_vip:
                // Returns silently when the plans have not loaded or currentIndex lies beyond a
                // shorter refreshed list.
                if (null == configList || configList.size() <= currentIndex)
                    return;
                final RechargeVipBean vipBean = configList.get(currentIndex);
                // Plan types map in pairs to period codes: 1 and 2 give M, 3 and 4 give Q, 5 and 6
                // give Y.
                switch (vipBean.getType()) {
                    case 1:
                    case 2:
                        currentVipType = "M";
                        break;
                    case 3:
                    case 4:
                        currentVipType = "Q";
                        break;
                    case 5:
                    case 6:
                        currentVipType = "Y";
                        break;
                }
                // vipBean is captured at click time, so the plan bought stays fixed even if
                // another card is selected while the sheet is open; continuous plans request sign
                // info and other plans request a pay order.
                new BottomSheetManager().showPayVIPDialog(getContext(), vipBean.getTitle(), vipBean.getIs_continuous() == 1, new OnPayWayChoose() {
                    @Override
                    public void onAliPay() {
                        if (vipBean.getIs_continuous() == 1) {
                            mPresenter.getAliSignInfo(vipBean.getMoney(),currentVipType);
                        } else {
                            mPresenter.getAliOrderInfo(vipBean.getMoney(),currentVipType);
                        }
                    }

                    @Override
                    public void onWeChatPay() {
                        if (vipBean.getIs_continuous() == 1) {
                            mPresenter.getAliSignInfo(vipBean.getMoney(),currentVipType);
                        } else {
                            mPresenter.getWechatOrderInfo(vipBean.getMoney(),currentVipType);
                        }
                    }
                });
                break;
            case R.id.tv_pay_protocol:
                Intent intent = new Intent(getContext(), AboutPrivacyActivity.class);
                intent.putExtra("INTENT_TARGET_ID",5);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so EventBus stops holding and calling this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
