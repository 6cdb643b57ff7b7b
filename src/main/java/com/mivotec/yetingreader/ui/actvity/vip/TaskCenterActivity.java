/*
 * Shows a points task center: the user's score with a six-level progress bar, a seven-cell
 * check-in strip, and two task lists for newcomer and daily tasks. initView sizes the header views
 * and builds four RecyclerView adapters over member lists, and processLogic asks the presenter for
 * user info, check-in info and both task lists. The presenter answers through the View callbacks
 * (setUserInfo, setSignInfo, setFreshTasks, setDailyTasks), which refill those lists in place and
 * notify the adapters, so the adapters must exist before any answer arrives. Check-in and reward
 * clicks go back to the presenter, and their success callbacks re-query the data they affect.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ToastUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BaseTaskBean;
import com.mivotec.yetingreader.model.bean.base.SignInfoBean;
import com.mivotec.yetingreader.model.bean.base.SignResultBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.base.VipLevelBean;
import com.mivotec.yetingreader.model.bean.base.daySignBean;
import com.mivotec.yetingreader.presenter.contract.vip.TaskCenterContact;
import com.mivotec.yetingreader.presenter.vip.TaskCenterPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.pay.RechargeActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.UserInfoActivity;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.ui.view.my_view.CustomLineView;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends BaseMVPActivity<TaskCenterContact.Presenter> implements TaskCenterContact.View {

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_tab)
    QMUILinearLayout llTab;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.to_buy_vip)
    TextView toBuyVip;
    @BindView(R.id.custom_line)
    CustomLineView customLine;
    @BindView(R.id.recycler_level)
    RecyclerView recyclerLevel;
    @BindView(R.id.recycler_sign)
    RecyclerView recyclerSign;
    @BindView(R.id.recycler_daily)
    RecyclerView recyclerDaily;
    @BindView(R.id.recycler_fresh)
    RecyclerView recyclerFresh;

    private CommonAdapter<VipLevelBean> vipLevelAdapter;
    private CommonAdapter<daySignBean> signInfoAdapter;
    private CommonAdapter<BaseTaskBean> dailyTaskAdapter, freshTaskAdapter;

    /**
     * Set only by setUserInfo. The level adapter compares it with each threshold at bind time, so
     * at 0 only Lv.1 (threshold 0) shows as reached.
     */
    private int currentScore = 0;       // 当前用户积分

    /**
     * Each adapter keeps a reference to one of these list objects, so updates clear and refill
     * them rather than assigning new lists.
     */
    private List<VipLevelBean> vipLevelList = new ArrayList<>();
    private List<daySignBean> signInfoList = new ArrayList<>();
    private List<BaseTaskBean> dailyTaskList = new ArrayList<>();
    private List<BaseTaskBean> freshTaskList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_task_center;
    }

    /**
     * Screen width minus 40dp. The level row splits it into six equal cells, and the progress line
     * is inset by a twelfth (half a cell) at each end, so the line runs from the centre of the
     * first cell to the centre of the last.
     */
    int levelViewTotalWidth;

    @Override
    protected void initView() {
        super.initView();
        levelViewTotalWidth = QMUIDisplayHelper.getScreenWidth(getActivityContext()) - QMUIDisplayHelper.dp2px(getActivityContext(), 40);
        // Sizes the placeholder view to the status bar height so the content below starts under
        // the status bar.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(getActivityContext())));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(getActivityContext(), 2));
        // The 11dp top margin and the 2dp height set on the line above fix its vertical place in
        // the level header.
        layoutParams.setMargins(levelViewTotalWidth / 12, QMUIDisplayHelper.dp2px(getActivityContext(), 11), levelViewTotalWidth / 12, 0);
        customLine.setLayoutParams(layoutParams);

        //绑定等级适配器
        initLevelAdapter();
        // 绑定签到适配器
        initSignAdapter();
        // 绑定新手任务适配器
        initFreshAdapter();
        // 绑定每日任务适配器
        initDailyAdapter();
    }


    /**
     * 各等级分别对应的积分
     */
    int level1 = 0;
    /**
     * Thresholds must rise strictly. getLevelProgress divides by the gap between neighbouring
     * thresholds, and a level counts as reached when currentScore is at least its threshold.
     */
    int level2 = 61;
    int level3 = 561;
    int level4 = 1126;
    int level5 = 2300;
    int level6 = 11001;

    @Override
    protected void processLogic() {
        super.processLogic();

        // Runs the four presenter queries once the view is set up; the results arrive through the
        // View callbacks below.
        toRefreshData();
    }


    /**
     * 初始化等级列表适配器
     */
    private void initLevelAdapter() {
        // Clearing first keeps the list at six entries if this method runs again.
        vipLevelList.clear();
        vipLevelList.add(new VipLevelBean(1, level1));
        vipLevelList.add(new VipLevelBean(2, level2));
        vipLevelList.add(new VipLevelBean(3, level3));
        vipLevelList.add(new VipLevelBean(4, level4));
        vipLevelList.add(new VipLevelBean(5, level5));
        vipLevelList.add(new VipLevelBean(6, level6));
        vipLevelAdapter = new CommonAdapter<VipLevelBean>(getActivityContext(), R.layout.item_vip_level, vipLevelList) {
            @Override
            protected void convert(ViewHolder holder, VipLevelBean bean, int position) {
                LinearLayout levelLayout = holder.getView(R.id.ll_layout);
                TextView textView = holder.getView(R.id.tv_text);
                ImageView imageView = holder.getView(R.id.iv_image);

                textView.setText(MessageFormat.format("Lv.{0}", bean.getLevel()));
                // Each cell gets a sixth of levelViewTotalWidth, so the six levels fill the row
                // exactly and match the line's half-cell insets.
                levelLayout.setLayoutParams(new LinearLayout.LayoutParams(levelViewTotalWidth/6, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Example: with currentScore 600, Lv.1 to Lv.3 (0, 61, 561) get the lit image and
                // white text, and Lv.4 (1126) and above get the dim image and translucent text.
                if (currentScore >= bean.getLevelScore()) {
                    imageView.setImageResource(R.mipmap.vip_level_1);
                    textView.setTextColor(0xFFFFFFFF);
                } else {
                    imageView.setImageResource(R.mipmap.vip_level_2);
                    textView.setTextColor(0xAAFFFFFF);
                }
            }
        };
        recyclerLevel.setAdapter(vipLevelAdapter);
        recyclerLevel.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false));

    }


    /**
     * Read once in initSignAdapter. It picks the future-day image and the point count in the
     * check-in success message, and later changes to the user's VIP state do not update it.
     */
    boolean isVIP;   // 是否是VIP
    int imageWidth;

    /**
     * 初始化签到列表适配器
     */
    private void initSignAdapter() {
        // A missing user info counts as not VIP instead of failing.
        isVIP = UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().getIs_vip() == 1;
        // Seven cells share the screen width minus 30dp, and each cell is 47/40 as tall as it is
        // wide. Example: a 1080px screen where 30dp is 90px gives (1080-90)/7 = 141px wide and
        // 141*47/40 = 165px tall, after integer division.
        imageWidth = (QMUIDisplayHelper.getScreenWidth(getActivityContext()) - QMUIDisplayHelper.dp2px(getActivityContext(), 30)) / 7;
        signInfoAdapter = new CommonAdapter<daySignBean>(getActivityContext(), R.layout.item_sign, signInfoList) {
            @Override
            protected void convert(ViewHolder holder, final daySignBean bean, int position) {
                RelativeLayout signLayout = holder.getView(R.id.rl_layout);
                ImageView imageView = holder.getView(R.id.iv_image);

                signLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth * 47 / 40));
                // A signed day shows the done image. An unsigned day shows the today image if it
                // is today's cell, or otherwise the future image, which differs for VIP users.
                if (bean.isSign()) {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.sign_has));
                } else {
                    if (bean.isTodayNeedSign()) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.sign_today));
                    } else {
                        imageView.setBackground(isVIP ? getResources().getDrawable(R.mipmap.sign2) : getResources().getDrawable(R.mipmap.sign1));
                    }
                }

                // 点击签到控件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only today's unsigned cell starts a check-in. Taps on past or future
                        // cells do nothing.
                        if (!bean.isSign() && bean.isTodayNeedSign()) {
                            mPresenter.goSign();
                        }
                    }
                });
            }
        };
        recyclerSign.setAdapter(signInfoAdapter);
        recyclerSign.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false));
    }


    /**
     * 初始化新手任务列表适配器
     */
    private void initFreshAdapter() {
        // Newcomer tasks are bound the same way as daily tasks: name, "+N积分" reward, button text,
        // an icon chosen from the name, and a button colour and action chosen from the status.
        freshTaskAdapter = new CommonAdapter<BaseTaskBean>(getActivityContext(), R.layout.item_task, freshTaskList) {
            @Override
            protected void convert(ViewHolder holder, final BaseTaskBean bean, int position) {
                ImageView taskIcon = holder.getView(R.id.iv_task_icon);
                TextView taskName = holder.getView(R.id.tv_task_name);
                TextView taskScore = holder.getView(R.id.tv_task_score);
                LinearLayout buttonBg = holder.getView(R.id.ll_button_bg);
                TextView buttonText = holder.getView(R.id.tv_button_text);

                taskName.setText(bean.getName());
                taskScore.setText(MessageFormat.format("+{0}积分", bean.getMoney()));
                buttonText.setText(bean.getButton());

                // The icon is chosen from the task name text, not from any id.
                taskIcon.setImageResource(getTaskIcon(bean.getName()));

                // A status other than 0, 1 or 2 leaves the button background as it was.
                switch (bean.getStatus()) {
                    case 0:     // 未完成
                        buttonBg.setBackgroundColor(getResources().getColor(R.color.color_special_tint));
                        break;
                    case 1:     // 待领取
                        buttonBg.setBackgroundColor(getResources().getColor(R.color.color_special));
                        break;
                    case 2:     // 领取完成
                        buttonBg.setBackgroundColor(getResources().getColor(R.color.color_divider));
                        break;
                }

                // 任务按钮点击事件
                buttonBg.setOnClickListener(getTaskListener(bean));
            }
        };
        recyclerFresh.setAdapter(freshTaskAdapter);
        // Vertical scrolling is off for this list, so it does not take vertical drags itself.
        recyclerFresh.setLayoutManager(new LinearLayoutManager(getActivityContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    /**
     * 初始化每日任务列表适配器
     */
    private void initDailyAdapter() {
        // Same binding as the newcomer adapter, but backed by dailyTaskList.
        dailyTaskAdapter = new CommonAdapter<BaseTaskBean>(getActivityContext(), R.layout.item_task, dailyTaskList) {
            @Override
            protected void convert(ViewHolder holder, final BaseTaskBean bean, int position) {
                ImageView taskIcon = holder.getView(R.id.iv_task_icon);
                TextView taskName = holder.getView(R.id.tv_task_name);
                TextView taskScore = holder.getView(R.id.tv_task_score);
                LinearLayout buttonBg = holder.getView(R.id.ll_button_bg);
                TextView buttonText = holder.getView(R.id.tv_button_text);

                taskName.setText(bean.getName());
                taskScore.setText(MessageFormat.format("+{0}积分", bean.getMoney()));
                buttonText.setText(bean.getButton());

                taskIcon.setImageResource(getTaskIcon(bean.getName()));

                switch (bean.getStatus()) {
                    case 0:     // 未完成
                        buttonBg.setBackgroundColor(getResources().getColor(R.color.color_special_tint));
                        break;
                    case 1:     // 待领取
                        buttonBg.setBackgroundColor(getResources().getColor(R.color.color_special));
                        break;
                    case 2:     // 领取完成
                        buttonBg.setBackgroundColor(getResources().getColor(R.color.color_divider));
                        break;
                }

                // 任务按钮点击事件
                buttonBg.setOnClickListener(getTaskListener(bean));
            }
        };
        recyclerDaily.setAdapter(dailyTaskAdapter);
        recyclerDaily.setLayoutManager(new LinearLayoutManager(getActivityContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    /**
     * 刷新页面数据
     */
    private void toRefreshData() {
        // Each query is answered by its own View callback, which updates only its part of the
        // page.
        mPresenter.queryUserInfo();         // 查询用户信息
        mPresenter.querySignInfo();         // 查询签到信息
        mPresenter.queryDailyTasks();       // 查询每日任务
        mPresenter.queryFreshTasks();      // 查询新手任务
    }


    /**
     * Shared by the task click listeners to build the screen they open.
     */
    Intent intent;

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    /**
     * 根据积分计算进度条进度
     */
    private int getLevelProgress(int score) {
        // Maps a score to 0..100 along the line, with 20 units for each band between neighbouring
        // thresholds. Multiplying before dividing keeps integer precision. Example: score 300 lies
        // between 61 and 561, so progress = 20 + 20*(300-61)/(561-61) = 20 + 4780/500 = 29. Scores
        // of 11001 and above give 100.
        int progress;
        if (score < level2) {
            progress = 20 * score / level2;
        } else if (score < level3) {
            progress = 20 + 20 * (score - level2) / (level3 - level2);
        } else if (score < level4) {
            progress = 40 + 20 * (score - level3) / (level4 - level3);
        } else if (score < level5) {
            progress = 60 + 20 * (score - level4) / (level5 - level4);
        } else if (score < level6) {
            progress = 80 + 20 * (score - level5) / (level6 - level5);
        } else {
            progress = 100;
        }
        return progress;
    }


    @Override
    public void complete() {

    }

    /** 点击事件区域 */

    @OnClick({R.id.iv_back, R.id.iv_rules, R.id.to_buy_vip})
    public void onViewClicked(View view) {
        // Dispatches the three views bound through @OnClick: back closes this screen, rules opens
        // the points-rules dialog, and the buy button opens VipCenterActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rules:
                new DialogManager().showScoreRulesDialog(getActivityContext());       //显示积分规则
                break;
            case R.id.to_buy_vip:
                startActivity(new Intent(getContext(), VipCenterActivity.class));
                break;
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // A null or empty image path falls back to the default grey portrait.
        if (bean.getUser_image() != null && bean.getUser_image().length() != 0) {
            // The portrait address is the fixed image host, then the user's image path, then the
            // app-wide width-limit suffix.
            Glide.with(getActivityContext()).load("http://images.example/" + bean.getUser_image() + MyApplication.imageWidthLimitString).into(ivPortrait);
        } else {
            Glide.with(getActivityContext()).load(R.mipmap.touxianghuise).into(ivPortrait);
        }
        // Stores the total score, shows it in the header, redraws the level cells that read it,
        // and moves the progress line.
        currentScore = bean.getTotal_score();
        tvUserScore.setText(MessageFormat.format("总积分：{0}", currentScore));

        // Needed because the level cells read currentScore only when bound. Without it they would
        // keep their old lit or dim state.
        vipLevelAdapter.notifyDataSetChanged();
        customLine.updateProgress(getLevelProgress(currentScore));
    }

    @Override
    public void setFreshTasks(List<BaseTaskBean> list) {
        // Replaces the contents, so a repeated answer does not duplicate rows.
        freshTaskList.clear();
        freshTaskList.addAll(list);
        freshTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDailyTasks(List<BaseTaskBean> list) {
        dailyTaskList.clear();
        dailyTaskList.addAll(list);
        dailyTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSignInfo(SignInfoBean bean) {
        // Builds the strip from the server's streak: one signed cell per day of continuous_num,
        // then today's cell if it is unsigned. A continuous_num above seven already gives more
        // than seven cells, and the fill loop below adds none.
        signInfoList.clear();
        for (int i = 0; i < bean.getContinuous_num(); i++) {
            signInfoList.add(new daySignBean(true, false));
        }
        // is_sign 0 means today is not signed yet. The strip then gets a clickable today cell,
        // which is the only one that starts a check-in.
        if (bean.getIs_sign() == 0) {
            signInfoList.add(new daySignBean(false, true));
        }
        // Then unsigned future cells are added up to seven. None is added when the list already
        // has seven. Example: continuous_num 3 and unsigned gives 3 + 1 + 3 = 7 cells.
        // continuous_num 7 and signed gives 7 cells.
        for (int i = 0; i < 7; i++) {
            if (signInfoList.size() >= 7)
                break;
            signInfoList.add(new daySignBean(false, false));
        }
        // Redraws the strip, and the today cell's click check reads the new beans.
        signInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void signSuccess(SignResultBean bean) {
        // 更新页面显示
        mPresenter.queryUserInfo();                     // 查询用户信息
        // The daily list is re-queried because a check-in can change a daily task's status.
        // Newcomer tasks are not re-queried here.
        mPresenter.querySignInfo();                     // 查询签到信息
        mPresenter.queryDailyTasks();                   // 查询每日任务
        // The point count comes from isVIP, not from the result bean: 2 for VIP users and 1
        // otherwise.
        showSuccessMessage("签到成功,获得积分 +" + (isVIP ? "2" : "1"));
    }

    @Override
    public void getScoreSuccess() {
        // A claim changes the score and can change a task in either list, so user info and both
        // task lists are re-queried.
        showSuccessMessage("积分领取成功");
        // 更新页面显示
        mPresenter.queryUserInfo();
        mPresenter.queryFreshTasks();
        mPresenter.queryDailyTasks();
    }

    @Override
    public void showError(String msg, int requestType) {
        // Shows only the message; requestType is not used.
        ToastUtils.s(getContext(), msg);
    }

    @Override
    protected TaskCenterContact.Presenter bindPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views. The view
        // fields stay null until this runs.
        ButterKnife.bind(this);
    }


    /**
     * 根据任务名称获取任务图标
     */
    private int getTaskIcon(String taskName) {
        // Tests run in order and the first match wins. For example, a name containing both 签到 and
        // 会员 gets the check-in icon. 评论 and 点赞 must start the name, and a name matching no test
        // gets the check-in icon.
        if (taskName.contains("签到")) {
            return R.mipmap.daily_task_1;
        } else if (taskName.contains("收听")) {
            return R.mipmap.daily_task_2;
        } else if (taskName.startsWith("评论")) {
            return R.mipmap.daily_task_3;
        } else if (taskName.startsWith("点赞")) {
            return R.mipmap.daily_task_4;
        } else if (taskName.contains("资料")) {
            return R.mipmap.fresh_task_1;
        } else if (taskName.contains("充值")) {
            return R.mipmap.fresh_task_2;
        } else if (taskName.contains("会员")) {
            return R.mipmap.fresh_task_3;
        } else {
            return R.mipmap.daily_task_1;
        }

    }

    /**
     * 根据任务状态获取点击事件
     */
    private View.OnClickListener getTaskListener(final BaseTaskBean task) {
        // Status 0 picks an action from the name, using the same tests and order as getTaskIcon.
        // Status 1 claims the reward. Status 2 and any other value get a do-nothing listener, so a
        // recycled button never keeps an older action.
        String name = task.getName();
        switch (task.getStatus()) {
            case 0:     // 未完成
                // Every branch of case 0 returns, so control never falls through into the claim
                // case.
                if (name.contains("签到")) {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.goSign();
                        }
                    };
                } else if (name.contains("收听") || name.startsWith("评论") || name.startsWith("点赞")) {
                    // Listening, commenting and liking tasks open MainActivity on its home page
                    // through the INIT_PAGE extra.
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("INIT_PAGE", MainActivity.PAGE_HOME);
                            startActivity(intent);
                        }
                    };
                } else if (name.contains("资料")) {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(getContext(), UserInfoActivity.class);
                            startActivity(intent);
                        }
                    };
                } else if (name.contains("充值")) {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(getContext(), RechargeActivity.class);
                            startActivity(intent);
                        }
                    };
                } else if (name.contains("会员")) {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(getContext(), VipCenterActivity.class);
                            startActivity(intent);
                        }
                    };
                } else {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                }
            case 1:     // 去领取
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Claims the reward by the task's source_id. On success the presenter
                        // calls getScoreSuccess, which refreshes the page.
                        mPresenter.getTaskScore(task.getSource_id());
                    }
                };
            case 2:     // 领取完成
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };
            default:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };
        }

    }


}
