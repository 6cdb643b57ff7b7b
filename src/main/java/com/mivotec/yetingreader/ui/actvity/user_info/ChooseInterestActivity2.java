/*
 * Loads in two steps. First the saved record arrives in setChooseRecord, which picks the side and
 * the saved names. Then chooseType asks for that side's options, and setConfigList turns them into
 * one checkbox each. Switching sides reloads the options. Confirm reads the checkboxes back by
 * position against configList and sends the choice to the presenter, and chooseSuccess sets
 * RESULT_OK and closes the screen shortly after.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.InterestConfigBean;
import com.mivotec.yetingreader.model.bean.base.InterestRecordBean;
import com.mivotec.yetingreader.presenter.contract.user_info.ChooseInterestContract2;
import com.mivotec.yetingreader.presenter.user_info.ChooseInterest2Presenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the interests: a side (1 男生, 2 女生), then any of that side's options. They are saved as
 * the side, the first chosen option's category and the chosen names joined by commas.
 */
public class ChooseInterestActivity2 extends BaseMVPActivity<ChooseInterestContract2.Presenter> implements ChooseInterestContract2.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;

    /**
     * The side in use; stays 1 when no interest was saved.
     */
    private int type = 1;
    /**
     * Kept in the same order as llOptions' checkboxes, because confirm matches them by index.
     */
    private List<InterestConfigBean> configList = new ArrayList<>();
    //已保存的兴趣名称，用于勾选
    private List<String> savedNames = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_choose_interest_2;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("选择兴趣");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.queryInterest();
    }

    @Override
    protected ChooseInterestContract2.Presenter bindPresenter() {
        return new ChooseInterest2Presenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setChooseRecord(InterestRecordBean chooseRecord) {
        // A record without keywords means nothing was saved, so the default side is kept and no
        // box starts checked.
        if (chooseRecord.getKey_words() != null) {
            type = chooseRecord.getType();
            // Example: "A,B" becomes [A, B]. The list is only read, through contains.
            savedNames = Arrays.asList(chooseRecord.getKey_words().split(","));
        }
        // Runs in both cases, so the options always load after the record.
        chooseType(type);
    }

    @Override
    public void setConfigList(List<InterestConfigBean> configList) {
        this.configList = configList;
        // The old boxes are dropped, so switching sides shows only the new side's options.
        llOptions.removeAllViews();
        for (InterestConfigBean bean : configList) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(bean.getName());
            // savedNames is not reset on a side switch, so an option whose name was saved is
            // checked on either side.
            checkBox.setChecked(savedNames.contains(bean.getName()));
            llOptions.addView(checkBox);
        }
    }

    @Override
    public void chooseSuccess() {
        showSuccessMessage("保存成功");
        setResult(RESULT_OK);
        // The short delay lets the success message show before the screen closes.
        handler.postDelayed(this::finish, 500);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    private void chooseType(int type) {
        this.type = type;
        tvMale.setSelected(type == 1);
        tvFemale.setSelected(type == 2);
        mPresenter.queryConfigList(type);
    }

    @OnClick({R.id.iv_back, R.id.tv_male, R.id.tv_female, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_male:
                chooseType(1);
                break;
            case R.id.tv_female:
                chooseType(2);
                break;
            case R.id.bt_confirm:
                List<String> names = new ArrayList<>();
                int categoryId = 0;
                // Boxes are read by index against configList. If no options have loaded yet, the
                // loop does nothing and the check below stops the save.
                for (int i = 0; i < configList.size(); i++) {
                    if (((CheckBox) llOptions.getChildAt(i)).isChecked()) {
                        // Only the first checked option sets categoryId. Example: with options A
                        // (category 3), B (5) and C (3), checking B and C sends category 5 and
                        // "B,C".
                        if (names.isEmpty()) categoryId = configList.get(i).getCategory_id();
                        names.add(configList.get(i).getName());
                    }
                }
                if (names.isEmpty()) {
                    showInfoMessage("请至少选择一个兴趣");
                    break;
                }
                mPresenter.chooseInterest(type, categoryId, TextUtils.join(",", names));
                break;
        }
    }
}
