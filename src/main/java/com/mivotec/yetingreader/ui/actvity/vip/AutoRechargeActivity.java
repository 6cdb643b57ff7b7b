/*
 * Shows the signed-in user's profile and VIP status along with the current auto-renewal plan, and
 * lets the user cancel that renewal. processLogic asks the presenter for user info and renewal
 * info. The presenter answers through setUserInfo and setAutoInfo, which write into the views
 * ButterKnife binds in onCreate. Cancelling passes through a confirmation dialog to the presenter,
 * and its cancelSuccess callback shows a success tip and closes the screen after a short delay.
 * Errors reach showError and appear as a short toast.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.AutoRechargeInfoBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.contract.vip.AutoRechargeContract;
import com.mivotec.yetingreader.presenter.vip.AutoRechargePresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.text.MessageFormat;

/**
 * 自动续费
 */
public class AutoRechargeActivity extends BaseMVPActivity<AutoRechargeContract.Presenter> implements AutoRechargeContract.View {

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_recharge_name)
    TextView tvRechargeName;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_next_pay_time)
    TextView tvNextPayTime;
    @BindView(R.id.tv_next_pay_amount)
    TextView tvNextPayAmount;
    @BindView(R.id.tv_cancel_auto_recharge)
    TextView tvCancelAutoRecharge;

    @Override
    protected int getContentId() {
        return R.layout.activity_auto_recharge;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated view fields and the click handler. This must run before any of those
        // fields are read, because they stay null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sizes the placeholder view to the device's status bar height, so the content below it
        // starts under the status bar.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(getActivityContext())));
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // These are two independent requests. Their results arrive through setUserInfo and
        // setAutoInfo in whatever order the presenter delivers them.
        mPresenter.queryUserInfo();
        mPresenter.getAutoInfo();
    }

    @Override
    protected AutoRechargeContract.Presenter bindPresenter() {
        return new AutoRechargePresenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // Stores the fresh profile through the utility before the fields are displayed.
        UserInfoUtil.updateUserInfo(bean);
        tvUserName.setText(bean.getNick_name());
        // A null or empty image path falls back to the bundled grey avatar. Otherwise the path is
        // joined to the media base address and the app-wide width-limit suffix.
        if (bean.getUser_image() != null && bean.getUser_image().length() != 0) {
            Glide.with(getActivityContext()).load("http://media.example/" + bean.getUser_image() + MyApplication.imageWidthLimitString).into(ivPortrait);
        } else {
            Glide.with(getActivityContext()).load(R.mipmap.touxianghuise).into(ivPortrait);
        }
        if (bean.getIs_vip() == 1) {
            tvVipTag.setVisibility(View.VISIBLE);

            // An expiry value of 0 selects the "expires today" text. Any other value, for example
            // 5, is put into the countdown message as the number of days.
            tvVipInfo.setText(bean.getExpired_at() == 0 ? "VIP特权今天到期" :
                    MessageFormat.format("VIP特权还有{0}天到期", bean.getExpired_at()));

        } else {
            // A non-VIP user gets the tag hidden and a prompt to subscribe in place of a
            // countdown.
            tvVipTag.setVisibility(View.GONE);
            tvVipInfo.setText("开通VIP，畅听海量好书");
        }
    }

    @Override
    public void setAutoInfo(AutoRechargeInfoBean bean) {
        String type = bean.getType();
        // Maps the plan code to a display name: M is one month, Q is one quarter and Y is one
        // year. Any other code leaves the name text as it was.
        switch (type) {
            case "M":
                tvRechargeName.setText("夜听VIP会员1个月");
                break;

            case "Q":
                tvRechargeName.setText("夜听VIP会员1个季度");

                break;
            case "Y":
                tvRechargeName.setText("夜听VIP会员1年");
                break;
        }
        tvWorkTime.setText(bean.getExpire_time());
        tvNextPayTime.setText(bean.getNext_time());
        // The amount is shown as the plain string of the money value, with no currency formatting.
        tvNextPayAmount.setText(String.valueOf(bean.getMoney()));
    }

    @Override
    public void cancelSuccess() {
        // Closes any tip still on screen before the reference is replaced, so the old dialog is
        // not left showing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getActivityContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("自动续费已取消")
                .create();
        tipDialog.show();
        // After 1500 ms the success tip is dismissed and the activity finishes, so the user sees
        // the confirmation before the page closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                finish();
            }
        }, 1500);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg, int code) {
        toastShort(msg);
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel_auto_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel_auto_recharge:
                // The cancellation reaches the presenter only after the user confirms. Choosing
                // cancel in the dialog does nothing.
                new DialogManager().showAlertDialog(getActivityContext(), "确认取消自动续费？", new OnAlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        mPresenter.cancelAutoRecharge();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }
}
