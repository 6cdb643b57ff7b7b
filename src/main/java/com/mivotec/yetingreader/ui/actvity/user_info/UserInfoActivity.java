/*
 * Loads the user's profile from the presenter in processLogic and shows it in setUserInfo.
 * setUserInfo also caches the bean for prefilling the edit dialogs and passes it to
 * UserInfoUtil.updateUserInfo. Each tappable row opens an input dialog, a menu or a date sheet,
 * and its result goes to the matching presenter edit call. The portrait takes a longer path: a
 * permission request, a camera-or-album sheet, the picker's result in onActivityResult, an upload
 * through FileUtil, and only then editPortrait with the returned key. The permission subscription
 * is kept so onDestroy can dispose it.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.contract.user_info.UserInfoContract;
import com.mivotec.yetingreader.presenter.user_info.UserInfoPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnUploadFinishCallback;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.utils.FileUtil;
import com.mivotec.yetingreader.utils.PickerUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Profile screen: portrait, nickname, gender, birthday and address, each edited in place. After
 * every edit the profile is read again, since editSuccess does not say what changed.
 */
public class UserInfoActivity extends BaseMVPActivity<UserInfoContract.Presenter> implements UserInfoContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Null until the first setUserInfo, so before that the dialogs fall back to an empty prefill.
     */
    private UserInfoBean userInfo;
    /**
     * Set by checkPermission and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getContentId() {
        return R.layout.activity_user_info;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("个人资料");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.queryUserInfo();
    }

    @Override
    protected UserInfoContract.Presenter bindPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // Pushes the fresh profile into the shared stored user info as well as onto the screen.
        UserInfoUtil.updateUserInfo(userInfo);
        tvNickName.setText(userInfo.getNick_name());
        // sex 0 is not set, 1 male, 2 female
        tvGender.setText(userInfo.getSex() == 0 ? "未设置" : userInfo.getSex() == 1 ? "男" : "女");
        // A null or empty birthday or address shows 未设置 instead of blank text.
        tvBirthday.setText(userInfo.getBirthday() == null || userInfo.getBirthday().isEmpty() ? "未设置" : userInfo.getBirthday());
        tvAddress.setText(userInfo.getAddress() == null || userInfo.getAddress().isEmpty() ? "未设置" : userInfo.getAddress());
        // An empty or missing image name falls back to the bundled grey default portrait.
        if (userInfo.getUser_image() != null && userInfo.getUser_image().length() != 0) {
            Glide.with(this)
                    .load("http://sound-images.example/" + userInfo.getUser_image() + MyApplication.imageWidthLimitString)
                    .into(ivPortrait);
        } else {
            Glide.with(this).load(R.mipmap.touxianghuise).into(ivPortrait);
        }
    }

    @Override
    public void editSuccess() {
        showSuccessMessage("修改成功");
        // The profile is fetched again so every row shows the server's copy, which also refreshes
        // the cached bean.
        mPresenter.queryUserInfo();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.iv_portrait, R.id.tv_nick_name, R.id.tv_gender, R.id.tv_birthday, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_portrait:
                checkPermission();
                break;
            case R.id.tv_nick_name:
                // Prefills with the cached nickname, or an empty string before the profile has
                // loaded; the entered text is trimmed before it is sent.
                new DialogManager().showInputDialog(getContext(), "修改昵称", "请输入昵称",
                        userInfo == null ? "" : userInfo.getNick_name(), 1, 20, content -> mPresenter.editNickName(content.trim()));
                break;
            case R.id.tv_gender:
                new QMUIDialog.MenuDialogBuilder(getContext())
                        .addItems(new String[]{"男", "女"}, (dialog, which) -> {
                            dialog.dismiss();
                            mPresenter.editGender(which + 1);
                        })
                        .create().show();
                break;
            case R.id.tv_birthday:
                // The chosen date is formatted with a zero-padded month and day, e.g. 1990, 3, 7
                // becomes 1990-03-07.
                new BottomSheetManager().showDateChooseBottomSheet(getContext(),
                        (year, month, day) -> mPresenter.editBirthday(String.format("%d-%02d-%02d", year, month, day)));
                break;
            case R.id.tv_address:
                // Unlike the nickname, the address prefill also guards against a null address.
                new DialogManager().showInputDialog(getContext(), "修改居住地", "请输入居住地",
                        userInfo == null || userInfo.getAddress() == null ? "" : userInfo.getAddress(), 1, 30, content -> mPresenter.editAddress(content.trim()));
                break;
        }
    }

    public void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits once for all three permissions together, and that emission opens the
        // camera-or-album sheet.
        disposable = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> new BottomSheetManager().showCommonBottomDialog(getContext(), position -> {
                    // 1 takes a photo, 2 opens the album
                    if (position == 1) {
                        PickerUtil.takePic(getActivityContext(), true);
                    } else {
                        PickerUtil.choosePicsFromAlbum(getActivityContext(), true);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker's album or camera request is handled; other
        // results just go to the superclass.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // No selection means there is nothing to upload.
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            // Only the first selection's compressed file is uploaded, under a key prefix built
            // from the current user id, e.g. user 42 uploads under portrait/42/.
            FileUtil.upLoadSingleFile("portrait/" + MyApplication.userId + "/", selectList.get(0).getCompressPath(), new OnUploadFinishCallback() {
                @Override
                public void onSuccess(String key) {
                    // Upload callbacks are posted to the UI thread before the presenter is called
                    // or an error is shown, since the callback's thread is not assumed to be the
                    // main one.
                    runOnUiThread(() -> mPresenter.editPortrait(key));
                }

                @Override
                public void onFail(String message) {
                    runOnUiThread(() -> showErrorMessage(message));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable stays null if the portrait was never tapped.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
