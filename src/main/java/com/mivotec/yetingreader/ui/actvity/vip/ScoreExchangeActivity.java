/*
 * Lets the user spend points on a VIP day card or week card. The card costs are fixed fields that
 * initView displays. processLogic asks the presenter for user info, and setUserInfo stores the
 * usable points in currentScore and shows them. Tapping an exchange button first checks
 * currentScore against the cost on the device, then calls the presenter once the user confirms.
 * The presenter's exchangeSuccess callback re-queries user info so the balance and currentScore
 * refresh. A sign-in icon opens the task center.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.contract.vip.ScoreExchangeContract;
import com.mivotec.yetingreader.presenter.vip.ScoreExchangePresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.view.DialogManager;

import java.text.MessageFormat;

/**
 * 积分兑换
 */
public class ScoreExchangeActivity extends BaseMVPActivity<ScoreExchangeContract.Presenter> implements ScoreExchangeContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R.id.tv_day_score)
    TextView tvDayScore;
    @BindView(R.id.tv_week_score)
    TextView tvWeekScore;

    /**
     * Point costs of the day card and the week card. Each cost is displayed, used in the local
     * balance check and sent with the exchange request.
     */
    private int exchange_day_vip_score = 3399;
    private int exchange_week_vip_score = 10100;
    /**
     * Local copy of the usable points. It starts at 0, so until user info arrives every exchange
     * tap reports insufficient points.
     */
    private int currentScore = 0;


    @Override
    protected int getContentId() {
        return R.layout.activty_vip_exchange;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("积分兑换");
        // MessageFormat groups digits by the default locale, so 10100 appears as "10,100" in
        // locales that use commas.
        tvDayScore.setText(MessageFormat.format( "{0}积分",exchange_day_vip_score));
        tvWeekScore.setText(MessageFormat.format("{0}积分",exchange_week_vip_score));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.queryUserInfo();
    }

    @Override
    protected ScoreExchangeContract.Presenter bindPresenter() {
        return new ScoreExchangePresenter();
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
        // Updated on every user-info response, including the one that follows a successful
        // exchange.
        currentScore = bean.getUsable_score();
        tvCurrentScore.setText(String.valueOf( bean.getUsable_score()));
    }

    @Override
    public void exchangeSuccess() {
        // Fetches the profile again instead of subtracting the cost locally, so the balance shown
        // comes from the fresh user info.
        mPresenter.queryUserInfo();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg, int code) {
        toastShort(msg);
    }

    @OnClick({R.id.iv_back, R.id.iv_to_sign, R.id.tv_exchange_day, R.id.tv_exchange_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_sign:
                startActivity(new Intent(getContext(),TaskCenterActivity.class));
                break;
            case R.id.tv_exchange_day:

                // Example: with 5000 points the day card (3399) passes this check, while the week
                // card (10100) is refused with a toast.
                if (currentScore >= exchange_day_vip_score) {
                    new DialogManager().showAlertDialog(getActivityContext(), "确认使用积分兑换会员日卡？", new OnAlertDialogClick() {
                        @Override
                        public void onConfirm() {
                            // Sends code 1 for the day card together with its point cost.
                            mPresenter.goExchange(1, exchange_day_vip_score);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else {
                    toastShort("当前可用积分不足");
                }

                break;
            case R.id.tv_exchange_week:
                if (currentScore >= exchange_week_vip_score) {
                    new DialogManager().showAlertDialog(getActivityContext(), "确认使用积分兑换会员周卡？", new OnAlertDialogClick() {
                        @Override
                        public void onConfirm() {
                            // Sends code 2 for the week card together with its point cost,
                            // following the same check-and-confirm pattern as the day card.
                            mPresenter.goExchange(2, exchange_week_vip_score);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else {
                    toastShort("当前可用积分不足");
                }

                break;
        }
    }
}
