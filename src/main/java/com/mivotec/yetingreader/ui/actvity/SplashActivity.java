/*
 * Shows a full-screen splash that first asks for privacy consent, then refreshes the login token
 * when a user id is stored, then asks the presenter for an ad. onCreate passes the launch intent's
 * data and install parameters to a UMLink listener. Presenter callbacks chain the steps:
 * setRefreshToken always goes on to request the ad, and setAds either shows the ad with a
 * four-second skip countdown or moves on after a short delay. Each route to the main screen goes
 * through toMainActivity. That method cancels the timer, logs an analytics event, opens
 * MainActivity with target extras and finishes. onDestroy cancels the timer and the handler's
 * pending posts.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.AdsBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.SplashActivityPresenter;
import com.mivotec.yetingreader.presenter.contract.SplashContract;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.ui.view.ToastManager;
import com.mivotec.yetingreader.utils.SPUtil;
import com.mivotec.yetingreader.utils.ULinkUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseMVPActivity<SplashContract.Presenter> implements SplashContract.View {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.ll_ads)
    RelativeLayout llAds;
    /**
     * Shared by the delayed no-ad and error posts, so onDestroy can drop both with one call.
     */
    Handler handler = new Handler();

    @BindView(R.id.bt_skip)
    QMUIRoundButton btSkip;
    /**
     * Kept so the ad click listener can read the target type and url after setAds returns.
     */
    private AdsBean adsBean;
    /**
     * Created lazily in startTimer and reused, and cancelled in both toMainActivity and onDestroy.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //用shareruri打开 获取数据值
        ULinkUtil uLinkUtil = new ULinkUtil();
        UMLinkListener listener = uLinkUtil.initUMLinkListener(this.getActivityContext());

        // The same listener receives both the link data of the launch intent and the install
        // parameters.
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), listener);
        MobclickLink.getInstallParams(this, listener);
    }


    @Override
    protected void initView() {
        super.initView();
        hideStatusBar();
        //判断当前activity是不是所在任务栈的根
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // OR-ing keeps the window's existing flags and only adds fullscreen.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        //只有同意隐私政策 才继续
        if (checkAcceptPrivacy()) {
            checkToken();
        } else {
            new DialogManager().showPrivacyDialog(getActivityContext(), new OnAlertDialogClick() {
                @Override
                public void onConfirm() {
                    // The flag is saved before continuing, so checkAcceptPrivacy passes on later
                    // launches and the dialog is not shown again.
                    SPUtil.put(getActivityContext(), "ACCEPT_PRIVACY", true);
                    //延迟初始化友盟接口
                    UMConfigure.init(getActivityContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
                    checkToken();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }

    }

    private void checkToken() {
        // A userId of 0 goes straight to the ad request; otherwise the token is refreshed first
        // and setRefreshToken requests the ad afterwards.
        if (MyApplication.userId == 0) {
            mPresenter.getAds(1);
        } else {
            mPresenter.getRefreshToken();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void setRefreshToken(String refreshToken, long expiredTime) {
        // A null or empty token clears the stored user and shows a message; the ad request below
        // runs in both cases, so the splash never stalls here.
        if (refreshToken == null || refreshToken.length() == 0) {
            UserInfoUtil.clearUserInfo();
            new ToastManager(getActivityContext()).showInfoMessage("登录已过期，需要重新登录");
        } else {
            UserInfoUtil.updateAccessToken(refreshToken, expiredTime);
        }
        mPresenter.getAds(1);
    }

    @Override
    public void setAds(AdsBean adsBean) {
        this.adsBean = adsBean;
        //没有广告 直接跳过
        if (this.adsBean == null || this.adsBean.getImage() == null || this.adsBean.getImage().isEmpty()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity(0, "0");
                }
            }, 300);
        } else {
            // The ad's image value is appended to a fixed base URL.
            Glide.with(getActivityContext())
                    .load("http://media.reader.example/" + adsBean.getImage())
                    .into(ivAds);

            ivAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field rather than the parameter, so the ad stored by the latest
                    // setAds call is used.
                    toMainActivity(SplashActivity.this.adsBean.getTarget_type(), SplashActivity.this.adsBean.getUrl());
                }
            });
            startTimer();
        }
    }

    @OnClick(R.id.bt_skip)
    public void onViewClicked() {
        toMainActivity(0, "0");
    }

    /**
     * Cancelling first stops onFinish from launching MainActivity a second time after a skip or an
     * ad tap.
     */
    private void toMainActivity(int adsType, String targetId) {//跳到主页
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        pageStatistic();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("INTENT_TARGET_TYPE", adsType);
        intent.putExtra("INTENT_TARGET_ID", targetId);
        startActivity(intent);
        finish();
    }

    private void startTimer() {
        ivBg.setVisibility(View.INVISIBLE);
        llAds.setVisibility(View.VISIBLE);
        if (countDownTimer == null) {
            // The timer runs 4000 ms with 1000 ms ticks; the label is whole seconds left plus one,
            // so 3500 ms shows 4 and 800 ms shows 1.
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millis) {
                    // btSkip is set to null once the bindings are cleared, so a late tick returns
                    // early.
                    if (btSkip == null) return;
                    String number = String.valueOf((int) (millis / 1000) + 1);
                    btSkip.setText(String.format("%s  跳过", number));
                }

                @Override
                public void onFinish() {
                    toMainActivity(0, "0");
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a running timer or a pending delayed start could still launch
        // MainActivity after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError(String message, int requestCode) {
        showErrorMessage(message);
        // After an error the message is shown and the splash still moves on after 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainActivity(0, "0");
            }
        }, 500);
    }

    private boolean checkAcceptPrivacy() {
        // Returns false until the consent flag has been stored.
        return (boolean) SPUtil.get(getActivityContext(), "ACCEPT_PRIVACY", false);
    }

    @Override
    public Activity getActivityContext() {
        return SplashActivity.this;
    }

    @Override
    protected SplashContract.Presenter bindPresenter() {
        return new SplashActivityPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_splash;
    }

    private void pageStatistic() {
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfo();
        Map<String, Object> eventValue = new HashMap<>();
        // No user or a sex of 0 gives the logged-out label; 1 gives the first gender label and any
        // other value the second.
        eventValue.put("gender", userInfoBean == null || userInfoBean.getSex() == 0 ? "未登录" : userInfoBean.getSex() == 1 ? "男" : "女");
        eventValue.put("user_name", userInfoBean != null ? userInfoBean.getNick_name() : "未登录");
        MobclickAgent.onEventObject(this,"splash_activity",eventValue);
    }
}
