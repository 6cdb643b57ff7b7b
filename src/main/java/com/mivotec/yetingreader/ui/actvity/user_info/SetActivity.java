/*
 * Builds the settings screen around one click handler, onViewClicked, which switches on the view
 * id. The four account screens open only when UserInfoUtil.checkAuth returns true, while about and
 * the update check open without that check. Logging out asks for confirmation first. It then
 * clears the stored user data, posts a ChangeUserStatusEvent on the default EventBus and closes
 * the screen. onStart reads MyApplication.userId each time the screen becomes visible, and treats
 * 0 as logged out.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.event.ChangeUserStatusEvent;
import com.mivotec.yetingreader.presenter.contract.user_info.SetContarct;
import com.mivotec.yetingreader.presenter.user_info.SetPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.AboutActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.mivotec.yetingreader.utils.update.AppUpgradeManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the password, deletion and third-party bind screens (these need a login), about, the
 * update check and log out. Log out shows only while logged in.
 */
public class SetActivity extends BaseMVPActivity<SetContarct.Presenter> implements SetContarct.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_logout)
    QMUIRoundButton btLogout;

    @Override
    protected int getContentId() {
        return R.layout.activity_set;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("设置");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from account deletion the user is logged out.
        btLogout.setVisibility(MyApplication.userId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected SetContarct.Presenter bindPresenter() {
        return new SetPresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.tv_reset_pass, R.id.tv_set_pass, R.id.tv_bind_third, R.id.tv_del_account, R.id.tv_about, R.id.tv_check_update, R.id.bt_logout})
    public void onViewClicked(View view) {
        // Only views listed in @OnClick are routed here, so a new settings row needs its id added
        // there and a case here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset_pass:
                // checkAuth's result gates the start; when it returns false nothing opens from
                // this row.
                if (UserInfoUtil.checkAuth(this)) startActivity(ResetPassActivity.class);
                break;
            case R.id.tv_set_pass:
                if (UserInfoUtil.checkAuth(this)) startActivity(SetPassActivity.class);
                break;
            case R.id.tv_bind_third:
                if (UserInfoUtil.checkAuth(this)) startActivity(BindThirdActivity.class);
                break;
            case R.id.tv_del_account:
                if (UserInfoUtil.checkAuth(this)) startActivity(DelAccountActivity.class);
                break;
            case R.id.tv_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_check_update:
                // The update check runs through the shared AppUpgradeManager instance with this
                // activity as its context.
                AppUpgradeManager.getInstance().checkLatestVersion(this);
                break;
            case R.id.bt_logout:
                // The dialog is the only path to logout; cancelling leaves everything as it is.
                showDialog("确定退出登录吗？", new OnAlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        // User data is cleared before the event is posted, so subscribers that
                        // read it see the logged-out state.
                        UserInfoUtil.clearUserInfo();
                        EventBus.getDefault().post(new ChangeUserStatusEvent());
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }
}
