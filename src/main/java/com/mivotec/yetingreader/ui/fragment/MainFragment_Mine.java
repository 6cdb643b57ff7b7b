/*
 * Builds the profile tab of the main screen: a header with avatar, name, balances, level and
 * membership panel, three counters, and a four-column grid of eight shortcut icons. initWidget
 * fixes layout sizes and reads the day/night mode, then processLogic wires pull-to-refresh. When
 * MyApplication.userId is non-zero, onResume and each refresh ask the presenter for user info and
 * message counts, and the views are updated through setUserInfo, setMessageCount and showError.
 * currentDayNight is shared between the grid's bind code and its skin toggle, so rebinding the
 * grid redraws every icon for the current mode. With no user id, onResume resets the header views
 * to placeholder values.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.MessageCountBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.event.ChangeMainBgEvent;
import com.mivotec.yetingreader.presenter.MainMineFragmentPresenter;
import com.mivotec.yetingreader.presenter.contract.MainMineFragmentContract;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.download.DownloadActivity;
import com.mivotec.yetingreader.ui.actvity.login.LoginActivity;
import com.mivotec.yetingreader.ui.actvity.pay.RechargeActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AlreadyBoughtActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.ChooseInterestActivity1;
import com.mivotec.yetingreader.ui.actvity.user_info.MessageActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.MyListenListActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.PlayRecordActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.RechargeRecordActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.SetActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.UserInfoActivity;
import com.mivotec.yetingreader.ui.actvity.vip.ScoreExchangeActivity;
import com.mivotec.yetingreader.ui.actvity.vip.TaskCenterActivity;
import com.mivotec.yetingreader.ui.actvity.vip.VipCenterActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.SocialUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View side of MainMineFragmentContract. The presenter returned by bindPresenter is
 * used as mPresenter, and the refresh spinner is stopped in setUserInfo or showError.
 */
public class MainFragment_Mine extends BaseMVPFragment<MainMineFragmentContract.Presenter>
        implements MainMineFragmentContract.View {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupon_balance)
    TextView tvCoupon;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.ll_level)
    LinearLayout llVipLevel;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_buy_vip_title)
    TextView tvBuyVipTitle;
    @BindView(R.id.tv_buy_vip_sub)
    TextView tvBuyVipSub;
    @BindView(R.id.tv_to_buy_vip)
    TextView tvToBuyVip;
    @BindView(R.id.iv_bg)
    ImageView bg;
    @BindView(R.id.ll_to_recharge)
    LinearLayout btRecharge;
    @BindView(R.id.tv_count_download)
    TextView tvCountDownload;
    @BindView(R.id.tv_count_list)
    TextView tvCountList;
    @BindView(R.id.tv_count_recent)
    TextView tvCountRecent;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.ll_my_recent)
    LinearLayout llMyRecent;
    @BindView(R.id.ll_my_download)
    LinearLayout llMyDownload;
    @BindView(R.id.ll_My_listen_list)
    LinearLayout llMyListenList;

    /**
     * Built once in initIconAdapter over iconList. The skin toggle calls notifyDataSetChanged on
     * it so that every cell is bound again.
     */
    private CommonAdapter<IconItem> adapter;
    /**
     * Null until setUserInfo first runs, either with cached data from initUserInfo or with a
     * presenter result. The recharge click checks it before reading the balance.
     */
    private UserInfoBean mUserInfo;
    /**
     * Filled by initIconList in a fixed order, and the grid click handler relies on that order:
     * position 0 opens score exchange and position 7 opens the service dialog.
     */
    private List<IconItem> iconList = new ArrayList<>();
    // 1 = day skin, 2 = night skin
    private int currentDayNight = 1;

    /**
     * Side length in pixels of each square grid cell, computed once in initWidget and read in
     * every bind.
     */
    private int itemWidth;

    /**
     * A single handler serves all header clicks. Most destinations first pass
     * UserInfoUtil.checkAuth; settings and downloads open without that check.
     */
    @OnClick({R.id.iv_message, R.id.iv_portrait, R.id.iv_set,
            R.id.tv_user_name, R.id.ll_my_recent, R.id.ll_to_recharge,
            R.id.ll_My_listen_list, R.id.ll_my_download, R.id.tv_to_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                if (UserInfoUtil.checkAuth(getContext())) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                }
                break;

            case R.id.iv_portrait:
            case R.id.tv_user_name:
                // A user id of 0 means nobody is logged in, so the avatar and name lead to login
                // instead of the profile screen.
                if (MyApplication.userId == 0) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }
                break;
            case R.id.iv_set:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.ll_My_listen_list:
                if (UserInfoUtil.checkAuth(getContext())){
                    startActivity(new Intent(getContext(), MyListenListActivity.class));
                }
                break;
            case R.id.ll_my_download:
                startActivity(new Intent(getContext(), DownloadActivity.class));
                break;
            case R.id.ll_my_recent:
                if (UserInfoUtil.checkAuth(getContext())){
                    startActivity(new Intent(getContext(), PlayRecordActivity.class));
                }
                break;
            case R.id.ll_to_recharge:
                if (UserInfoUtil.checkAuth(getContext())){
                    Intent intent = new Intent(getContext(), RechargeActivity.class);
                    // The balance extra is added only after user info has arrived. For money 25 it
                    // is the string "25.00", the same form the header shows.
                    if (mUserInfo != null){
                        intent.putExtra("balance", mUserInfo.getMoney()+".00");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_to_buy_vip:
                if (UserInfoUtil.checkAuth(getContext())){
                    startActivity(new Intent(getContext(), VipCenterActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Makes the spacer exactly as tall as the system status bar, so the header content is laid
        // out below it.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getStatusBarHeight(getContext())));

        // The background image gets 237dp plus the status bar height. For example, at density 3
        // with a 72px status bar, it is 711 + 72 = 783px tall.
        bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dpToPx(237) + QMUIDisplayHelper.getStatusBarHeight(getContext())));
        // Four columns share the screen width minus 40dp. On a 1080px-wide screen at density 3
        // that is (1080 − 120) / 4 = 240px per cell.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 40)) / 4;

        // Must be read before initIconAdapter, because the first bind of each cell chooses its
        // tint and item 6 label from this value.
        currentDayNight = QDSkinManager.getCurrentSkin();

        // Shows any cached user info straight away, before onResume requests fresh data.
        initUserInfo();
        initIconAdapter();
    }

    private void initUserInfo() {
        UserInfoBean userInfo = UserInfoUtil.getUserInfo();
        // With nothing cached, the header keeps its layout defaults until onResume fills or resets
        // it.
        if (userInfo == null) return;
        setUserInfo(userInfo);
    }

    private void initIconAdapter() {
        initIconList();
        adapter = new CommonAdapter<IconItem>(getContext(), R.layout.item_text_mine, iconList) {
            @Override
            protected void convert(ViewHolder holder, IconItem item, final int position) {
                LinearLayout itemLayout = holder.getView(R.id.ll_layout);
                // Uses itemWidth as the height, so each cell in the four-column grid is square.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
                layoutParams.gravity = Gravity.CENTER;
                itemLayout.setLayoutParams(layoutParams);
                TextView textView = holder.getView(R.id.tv_text);
                ImageView image = holder.getView(R.id.iv_image);
                textView.setText(item.getName());
                image.setImageResource(item.getImage());

                // Item 6 toggles the skin; it shows the mode it would switch to
                if (currentDayNight == 1) {
                    image.clearColorFilter();
                    if (position == 6) {
                        image.setSelected(true);
                        textView.setText("\u591c\u95f4\u6a21\u5f0f");
                        image.setImageResource(R.mipmap.mine_yejingmoshi2);
                    }
                } else {
                    // In night mode every icon is tinted white, and in day mode the tint is
                    // cleared. Item 6's selected flag is set here and read back by its click
                    // handler to choose the target skin.
                    image.setColorFilter(getResources().getColor(R.color.color_white_fff));
                    if (position == 6) {
                        image.setSelected(false);
                        textView.setText("\u65e5\u95f4\u6a21\u5f0f");
                        image.setImageResource(R.mipmap.mine_rijianmoshi22);
                    }
                }

                // A fresh listener is attached on every bind, so it captures this holder's current
                // image and position rather than values from an earlier bind.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        switch (position) {
                            case 0:
                                if (UserInfoUtil.checkAuth(getContext())){
                                    intent = new Intent(getContext(), ScoreExchangeActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                if (UserInfoUtil.checkAuth(getContext())){
                                    intent = new Intent(getContext(), AlreadyBoughtActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 2:
                                if (UserInfoUtil.checkAuth(getContext())) {
                                    intent = new Intent(getContext(), ChooseInterestActivity1.class);
                                    startActivity(intent);
                                }
                                break;
                            case 3:
                                if (UserInfoUtil.checkAuth(getContext())) {
                                    intent = new Intent(getContext(), TaskCenterActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            // Items 4 and 5 open the same record screen. They differ only in the
                            // "index" extra: 1 for item 4 and 0 for item 5.
                            case 4:
                                if (UserInfoUtil.checkAuth(getContext())) {
                                    intent = new Intent(getContext(), RechargeRecordActivity.class);
                                    intent.putExtra("index", 1);
                                    startActivity(intent);
                                }
                                break;
                            case 5:
                                if (UserInfoUtil.checkAuth(getContext())) {
                                    intent = new Intent(getContext(), RechargeRecordActivity.class);
                                    intent.putExtra("index", 0);
                                    startActivity(intent);
                                }
                                break;
                            case 6:
                                // Selected means the grid was drawn in day mode, so the toggle
                                // switches to skin 2 and a dark status bar. Otherwise it switches
                                // back to skin 1 and a light status bar.
                                if (image.isSelected()) {
                                    QMUISkinManager.defaultInstance(MyApplication.getContext()).changeSkin(2);
                                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                                    currentDayNight = 2;
                                } else {
                                    QMUISkinManager.defaultInstance(MyApplication.getContext()).changeSkin(1);
                                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                                    currentDayNight = 1;
                                }
                                // currentDayNight is updated before notifyDataSetChanged, so the
                                // rebind draws every cell with the new tint and item 6 with its
                                // swapped label and image. Other screens learn of the change
                                // through the ChangeMainBgEvent posted on the default EventBus.
                                EventBus.getDefault().post(new ChangeMainBgEvent(3));
                                adapter.notifyDataSetChanged();
                                break;
                            case 7:
                                // Only confirming the dialog acts. It calls SocialUtil.joinQQ with
                                // a fixed number, and cancelling does nothing.
                                showDialog(getResources().getString(R.string.connect_service_toast), new OnAlertDialogClick() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        SocialUtil.joinQQ("100000000", getContext());
                                    }
                                });
                                break;
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Four columns over eight items give two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }


    private void initIconList() {
        // Clearing first means a repeated call rebuilds the list instead of appending a second set
        // of eight items.
        iconList.clear();
        iconList.add(new IconItem(R.mipmap.mine_jifen, getResources().getString(R.string.jifen_duihuan)));
        iconList.add(new IconItem(R.mipmap.mine_yigouzuopin2, getResources().getString(R.string.my_buying)));
        iconList.add(new IconItem(R.mipmap.mine_xingquguanli2, getResources().getString(R.string.interest_manage)));

        iconList.add(new IconItem(R.mipmap.mine_renwuzhongxin, getResources().getString(R.string.task_center)));
        iconList.add(new IconItem(R.mipmap.mine_xiaofeijilu2, getResources().getString(R.string.consume_record)));
        iconList.add(new IconItem(R.mipmap.mine_chognzhijilu2, getResources().getString(R.string.recharge_record)));
        // Item 6 starts with this image and label, but every bind replaces both according to
        // currentDayNight.
        iconList.add(new IconItem(R.mipmap.mine_rijianmoshi22, getResources().getString(R.string.dark_mode)));
        iconList.add(new IconItem(R.mipmap.mine_lianxidianhua2, getResources().getString(R.string.connect_service)));
    }


    @Override
    protected void processLogic() {
        super.processLogic();

        // Only pull-down refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A logged-in refresh is ended later by setUserInfo or showError. Without a user
                // there is nothing to fetch, so the spinner stops at once.
                if (MyApplication.userId != 0) {
                    mPresenter.getUserInfo();
                    mPresenter.getMessageCount();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String error, int errorCode) {
        showErrorMessage(error);
        // Stops the spinner on failure as well, so a failed request does not leave the refresh
        // running.
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected MainMineFragmentContract.Presenter bindPresenter() {
        return new MainMineFragmentPresenter();
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // Ends any running refresh. The call also happens for cached data from initUserInfo, when
        // no refresh is active.
        refreshLayout.finishRefresh();

        mUserInfo = bean;
        // Passes the new bean to UserInfoUtil.updateUserInfo, the utility that initUserInfo reads
        // cached info from through getUserInfo.
        UserInfoUtil.updateUserInfo(mUserInfo);

        // A non-empty image path is loaded as a remote image with
        // MyApplication.imageWidthLimitString appended. A null or empty path falls back to the
        // grey default avatar.
        if (mUserInfo.getUser_image() != null && mUserInfo.getUser_image().length() != 0) {
            Glide.with(this).load("http://media.example/" + mUserInfo.getUser_image() + MyApplication.imageWidthLimitString).into(ivPortrait);
        } else {
            Glide.with(this).load(R.mipmap.touxianghuise).into(ivPortrait);
        }
        tvUserName.setText(mUserInfo.getNick_name());
        // Balances get a literal ".00" suffix, so a money value of 25 is shown as "25.00".
        tvBalance.setText(MessageFormat.format("{0}.00",mUserInfo.getMoney()));
        tvCoupon.setText(MessageFormat.format("{0}.00", mUserInfo.getVoucher_money()));

        tvUserLevel.setText(MessageFormat.format("Lv.{0}",mUserInfo.getLevel()));
        // An is_vip value of 1 shows the VIP badge and the renewal texts. Any other value hides
        // the badge and shows the purchase texts.
        if (mUserInfo.getIs_vip() == 1) {
            tvVipLevel.setVisibility(View.VISIBLE);
            tvToBuyVip.setText("\u7eed\u8d39\u4f1a\u5458");
            tvBuyVipTitle.setText("\u591c\u542c\u4f1a\u5458");
            // An expired_at of 0 selects one fixed label. Any other value, such as 5, is formatted
            // into a template that contains that number.
            tvBuyVipSub.setText(mUserInfo.getExpired_at() == 0 ? "VIP\u7279\u6743\u4eca\u5929\u5230\u671f" : MessageFormat.format("{0}\u5929\u540e\u8fc7\u671f", mUserInfo.getExpired_at()));

        } else {
            tvVipLevel.setVisibility(View.GONE);
            tvToBuyVip.setText("\u5f00\u901a\u4f1a\u5458");
            tvBuyVipTitle.setText("\u5f00\u901a\u591c\u542c\u4f1a\u5458");
            tvBuyVipSub.setText("\u5f00\u901a\u4f1a\u5458 \u7545\u4eab\u6d77\u91cf\u597d\u4e66");
        }

        // Header background depends on the user level
        switch (mUserInfo.getLevel()) {
            // Each pair of levels shares one drawable. Levels outside 1 to 6 match no case, so
            // whatever background was set earlier stays.
            case 1:
            case 2:
                bg.setBackground(getResources().getDrawable(R.mipmap.vip_level_12));
                break;
            case 3:
            case 4:
                bg.setBackground(getResources().getDrawable(R.mipmap.vip_level_34));
                break;
            case 5:
            case 6:
                bg.setBackground(getResources().getDrawable(R.mipmap.vip_level_56));
                break;
        }

        // The download counter comes from DownloadUtil's local list rather than from the bean,
        // while the list and recent counters come from the server fields.
        tvCountDownload.setText(String.valueOf(DownloadUtil.getAllDownloadBook().size()));
        tvCountList.setText(String.valueOf(mUserInfo.getAlbum_count()));
        tvCountRecent.setText(String.valueOf(mUserInfo.getListen_record()));
    }

    @Override
    public void setMessageCount(MessageCountBean bean) {
        // A null result leaves the badge unchanged.
        if (bean == null) return;
        int comment_num = bean.getComment_num();
        int like_num = bean.getLike_num();
        int update_num = bean.getUpdate_num();
        // The badge shows the sum of the three counts: 2 comments, 0 likes and 3 updates show "5".
        // A sum of 0 or less hides it with INVISIBLE, which keeps its layout space.
        int count = comment_num + like_num + update_num;
        if (count > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.valueOf(count));
        } else {
            tvMessageCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar style is set again on each resume to match the current skin, which may
        // have changed while another screen was open.
        if ((QDSkinManager.getCurrentSkin() == 2)) {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }

        // Fresh data is requested on every resume for a logged-in user. Otherwise the header is
        // reset, because a logout elsewhere would leave the previous user's values on screen.
        if (MyApplication.userId != 0) {
            mPresenter.getUserInfo();
            mPresenter.getMessageCount();
            llVipLevel.setVisibility(View.VISIBLE);
        } else {
            llVipLevel.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.touxianghuise).into(ivPortrait);
            tvUserName.setText("\u70b9\u51fb\u767b\u5f55");
            tvBalance.setText("0.00");
            tvCoupon.setText("0.00");
            tvCountDownload.setText("0");
            tvCountList.setText("0");
            tvCountRecent.setText("0");
            tvMessageCount.setText("0");
            tvMessageCount.setVisibility(View.INVISIBLE);
            tvToBuyVip.setText("\u5f00\u901a\u4f1a\u5458");
            tvBuyVipTitle.setText("\u5f00\u901a\u591c\u542c\u4f1a\u5458");
            tvBuyVipSub.setText("\u5f00\u901a\u4f1a\u5458 \u7545\u4eab\u6d77\u91cf\u597d\u4e66");
            // Removing the background also covers the level drawable set by setUserInfo.
            bg.setBackground(null);
        }
    }

    /**
     * An inner (non-static) class pairing a drawable resource id with a label for one grid cell.
     * The adapter reads both fields on every bind.
     */
    public class IconItem {
        private int image;
        private String name;

        public IconItem(int image, String name) {
            this.image = image;
            this.name = name;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
