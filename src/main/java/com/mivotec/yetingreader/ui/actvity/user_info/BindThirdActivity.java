/*
 * Tapping a bind button runs bind, which asks UMShareAPI for the chosen platform's account info.
 * On success the returned uid and the platform's type number go to the presenter, and success is
 * reported through bindSuccess. A failed or cancelled authorization only shows a message.
 * onActivityResult passes results on to UMShareAPI, because the platform's authorization screen
 * reports back through it.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.presenter.contract.user_info.BindThirdContract;
import com.mivotec.yetingreader.presenter.user_info.BindThirdPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

import java.util.Map;

/**
 * Binds a QQ or Weibo account to the logged-in user, so that it can log in with it afterwards.
 * The thirdType numbers are LoginActivity's: 1 QQ, 2 Weibo.
 */
public class BindThirdActivity extends BaseMVPActivity<BindThirdContract.Presenter> implements BindThirdContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentId() {
        return R.layout.activity_bind_third;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("第三方账号绑定");
    }

    @Override
    protected BindThirdContract.Presenter bindPresenter() {
        return new BindThirdPresenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void bindSuccess() {
        showSuccessMessage("绑定成功");
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.tv_bind_qq, R.id.tv_bind_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_qq:
                bind(SHARE_MEDIA.QQ, 1);
                break;
            case R.id.tv_bind_weibo:
                bind(SHARE_MEDIA.SINA, 2);
                break;
        }
    }

    private void bind(SHARE_MEDIA media, int type) {
        // The listener fires after the platform's authorization screen returns, which depends on
        // onActivityResult forwarding the result.
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // Only the uid entry of the platform's data is sent, together with the type number
                // saying which platform it came from.
                mPresenter.bind(data.get("uid"), type);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Nothing reaches the presenter after a failed or cancelled authorization.
                showErrorMessage("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                showInfoMessage("已取消授权");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call the authorization result does not reach the listener set in bind.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
