/*
 * Runs the VIP tab of the home screen: the user's membership status, a banner, a grid of free
 * books with a button to claim a trial membership, and a list of recommendation columns. toRefresh
 * asks the presenter from bindPresenter for user info (only when MyApplication.userId is
 * non-zero), the recommendation list and the free book list. The view methods setUserInfo,
 * setRecommendList, setFreeList, getFreeVipSuccess and showError take the results and fill the
 * screen. Pull-to-refresh and every ChangeUserStatusEvent rerun toRefresh. The EventBus
 * registration made in initWidget is undone in onDestroyView.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.event.ChangeMainBgEvent;
import com.mivotec.yetingreader.model.bean.event.ChangeUserStatusEvent;
import com.mivotec.yetingreader.presenter.MainHomeVIPFragmentPresenter;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentVIPContract;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.ChooseInterestActivity1;
import com.mivotec.yetingreader.ui.actvity.user_info.RecommendMoreActivity;
import com.mivotec.yetingreader.ui.actvity.vip.VipCenterActivity;
import com.mivotec.yetingreader.ui.view.VIPBannerAdapter;
import com.mivotec.yetingreader.ui.view.adapter.BookColumnAdapter;
import com.mivotec.yetingreader.ui.view.my_view.CustomReverseArcView;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment_Home_VIP extends BaseMVPFragment<MainHomeFragmentVIPContract.Presenter> implements MainHomeFragmentVIPContract.View {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_bg)
    CustomReverseArcView ll_bg;
    @BindView(R.id.tv_vip_tag)
    TextView vipTag;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_free)
    RecyclerView recyclerFree;
    @BindView(R.id.tv_free_get)
    TextView tvFreeGet;
    @BindView(R.id.ll_free_get)
    LinearLayout llFreeGet;
    @BindView(R.id.tv_free_refresh)
    TextView tvFreeRefresh;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommonAdapter<BookColumnBean> adapter;
    private List<BookColumnBean> bookColumnList = new ArrayList<>();
    private List<BookItemBean> freeList = new ArrayList<>();
    private CommonAdapter<BookItemBean> freeAdapter;
    private VIPBannerAdapter bannerAdapter;
    private List<BookItemBean> bannerList = new ArrayList<>();
    /**
     * Whether the trial membership has been claimed, as last reported to setFreeList. It starts
     * false and decides whether a claim tap calls the presenter or only shows a message.
     */
    private boolean vipReceived = false;

    /**
     * One handler for the pay, claim and refresh-free buttons, dispatched by view id. Claiming and
     * paying first pass UserInfoUtil.checkAuth, and when it returns false nothing else happens
     * here.
     */
    @OnClick({R.id.tv_pay, R.id.tv_free_get, R.id.tv_free_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_free_get:
                if (UserInfoUtil.checkAuth(getContext())) {
                    // Once the trial is claimed, a tap only shows a message, so no second claim
                    // request is sent.
                    if (!vipReceived) {
                        mPresenter.getFreeVip();
                    } else {
                        showInfoMessage("体验会员不能重复领取");
                    }
                }
                break;
            case R.id.tv_free_refresh:
                toRefreshFree();
                break;
            case R.id.tv_pay:
                if (UserInfoUtil.checkAuth(getContext())) {
                    startActivity(new Intent(getContext(), VipCenterActivity.class));
                }
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_main_home_vip;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Vertical scrolling is turned off so the list does not scroll on its own inside the
        // NestedScrollView. For recyclerFree this manager is replaced by the three-column grid set
        // in initFreeAdapter, which runs later in this method.
        recyclerFree.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 注解订阅事件
        EventBus.getDefault().register(this);

        // These calls only build adapters and banner layout, and every list stays empty until the
        // presenter's results arrive.
        initContent();
        initBanner();
        initFreeAdapter();
    }

    /**
     * Recolours the curved background when the skin changes. Only change types 1 and 3 are
     * handled: skin 1 selects color_f5 and any other skin selects black. It runs on the main
     * thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMainBgEvent messageEvent) {
        int changeType = messageEvent.getChangeType();
        if (changeType == 1 || changeType == 3) {
            if (QDSkinManager.getCurrentSkin() == 1) {
                ll_bg.updateColor(getResources().getColor(R.color.color_f5));
            } else {
                ll_bg.updateColor(getResources().getColor(R.color.picture_color_black));
            }
        }
    }

    /**
     * Any user status event reloads the whole tab through toRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeUserStatusEvent messageEvent) {
        toRefresh();
    }

    private void initBanner() {
        // Rounded banner corners of 10 dp are set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setBannerRound2(BannerUtils.dp2px(10));
        }
        // Pages advance every 8000 ms, and the gallery effect is applied with the values 40 and 0.
        banner.setLoopTime(8000);
        banner.setBannerGalleryEffect(40, 0);

        // Replaces the banner's layout params with full width, wrapped height and a 20 dp top
        // margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, QMUIDisplayHelper.dp2px(getContext(), 20), 0, 0);
        banner.setLayoutParams(linearParams);
    }

    private void initFreeAdapter() {
        freeAdapter = new CommonAdapter<BookItemBean>(getContext(), R.layout.item_vip_free, freeList) {
            @Override
            protected void convert(ViewHolder holder, final BookItemBean bookBean, int position) {
                // 96 of 360 units of the screen width: 1080 px gives 288 px, 1000 px gives 266 px.
                final int width = QMUIDisplayHelper.getScreenWidth(getContext()) * 96 / 360;

                // The cover box is made square at the computed width, so the width from the
                // comment above sets both of its sides.
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivTag = holder.getView(R.id.iv_tag);
                TextView tvTitle = holder.getView(R.id.tv_title);

                rlImageLayout.setLayoutParams(new LinearLayout.LayoutParams(width, width));

                // The cover URL joins the image address, the item's cover path and
                // MyApplication.imageWidthLimitString. The loading placeholder shows until Glide
                // finishes.
                Glide.with(getContext()).load("http://sound-images.example/" + bookBean.getCover() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.image_loading).into(ivImage);

                tvTitle.setText(bookBean.getAudio_title());

                // A tap on the cell opens BookDetailActivity with the item's audio id under the
                // extra key "id".
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), BookDetailActivity.class);
                        intent.putExtra("id", bookBean.getAudio_id());
                        getContext().startActivity(intent);
                    }
                });
            }
        };
        // Three columns. This grid manager replaces the linear manager set on recyclerFree earlier
        // in initWidget.
        recyclerFree.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerFree.setAdapter(freeAdapter);
    }

    private void initContent() {
        // Each row is one recommendation column: a header row and a nested RecyclerView that
        // BookColumnAdapter.initColumn fills from the bean.
        adapter = new CommonAdapter<BookColumnBean>(getContext(), R.layout.item_book_column_vip, bookColumnList) {
            @Override
            protected void convert(ViewHolder holder, final BookColumnBean bookColumnBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                LinearLayout llInterest = holder.getView(R.id.ll_interest);
                LinearLayout llMore = holder.getView(R.id.ll_more);
                TextView tvTime = holder.getView(R.id.tv_time);
                LinearLayout llTitle = holder.getView(R.id.ll_title);
                RecyclerView recyclerView = holder.getView(R.id.recycler);

                tvTitle.setText(bookColumnBean.getName());

                // chart type 3 shows the description line, type 4 hides the whole title row
                if (bookColumnBean.getChart_type() == 3) {
                    llTitle.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(bookColumnBean.getDesc());
                    // Type 3 never shows the choose-interest button.
                    llInterest.setVisibility(View.GONE);
                    // Look-more opens RecommendMoreActivity with the column id as "chart_id" and
                    // the column name as "title"; the default branch below uses the same listener.
                    if (bookColumnBean.getLook_more() == 1) {
                        llMore.setVisibility(View.VISIBLE);
                        llMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), RecommendMoreActivity.class);
                                intent.putExtra("chart_id", bookColumnBean.getId());
                                intent.putExtra("title", bookColumnBean.getName());
                                startActivity(intent);
                            }
                        });
                    } else {
                        llMore.setVisibility(View.GONE);
                    }
                } else if (bookColumnBean.getChart_type() == 4) {
                    llTitle.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                } else {
                    // Any chart type other than 3 or 4 shows the title row without the description
                    // line. The interest and look-more buttons are then shown by their own flags,
                    // where 1 means shown.
                    tvTime.setVisibility(View.GONE);
                    llTitle.setVisibility(View.VISIBLE);
                    if (bookColumnBean.getChoose_interest() == 1) {
                        llInterest.setVisibility(View.VISIBLE);
                        llInterest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UserInfoUtil.checkAuth(getContext())) {
                                    Intent intent = new Intent(getContext(), ChooseInterestActivity1.class);
                                    // The interest picker is started with request code 6 after the
                                    // auth check passes.
                                    startActivityForResult(intent, 6);
                                }
                            }
                        });
                    } else {
                        llInterest.setVisibility(View.GONE);
                    }
                    if (bookColumnBean.getLook_more() == 1) {
                        llMore.setVisibility(View.VISIBLE);
                        llMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), RecommendMoreActivity.class);
                                intent.putExtra("chart_id", bookColumnBean.getId());
                                intent.putExtra("title", bookColumnBean.getName());
                                startActivity(intent);
                            }
                        });
                    } else {
                        llMore.setVisibility(View.GONE);
                    }
                }

                // Fills the nested list on every bind, including binds of recycled holders.
                BookColumnAdapter.initColumn(recyclerView, bookColumnBean, getContext());
            }
        };

        recyclerContent.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Loads data once, before the refresh and load-more listeners are attached.
        toRefresh();

        // 设置刷新动作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                toRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is ended right away and nothing more is requested, so the footer
                // disappears as soon as it shows.
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Logged-out users (userId 0) get local placeholder texts and the grey default portrait, with
     * no presenter call for user info. The recommendation and free lists are requested whether or
     * not the user is logged in.
     */
    private void toRefresh() {
        if (MyApplication.userId != 0) {
            mPresenter.queryUserInfo();
        } else {
            tvUserName.setText("未登录");
            Glide.with(getContext()).load(R.mipmap.touxianghuise).into(ivPortrait);
            tvVipInfo.setText("开通会员，畅听海量好书");
            tvPay.setText("开通会员");
            vipTag.setVisibility(View.GONE);
        }
        mPresenter.getRecommendList(2);
        toRefreshFree();

    }

    private void toRefreshFree() {
        mPresenter.getFreeBookList();
    }

    /**
     * A null or empty image path falls back to the grey default portrait. For a VIP, getExpired_at
     * is read as days left: 0 shows the expires-today text, and 5 fills the template with 5.
     * MessageFormat uses default-locale grouping, so 1234 can print as 1,234.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        tvUserName.setText(userInfoBean.getNick_name());

        if (userInfoBean.getUser_image() != null && userInfoBean.getUser_image().length() != 0) {
            Glide.with(getContext())
                    .load("http://sound-images.example/" + userInfoBean.getUser_image() + MyApplication.imageWidthLimitString)
                    .into(ivPortrait);
        } else {
            Glide.with(getContext()).load(R.mipmap.touxianghuise).into(ivPortrait);
        }
        if (userInfoBean.getIs_vip() == 1) {
            vipTag.setVisibility(View.VISIBLE);
            if (userInfoBean.getExpired_at() == 0) {
                tvVipInfo.setText("VIP特权今天到期");
            } else {
                tvVipInfo.setText(MessageFormat.format("VIP特权还有{0}天到期", userInfoBean.getExpired_at()));
            }
            tvPay.setText("立即续费");
        } else {
            vipTag.setVisibility(View.GONE);
            tvVipInfo.setText("开通会员，畅听海量好书");
            tvPay.setText("开通会员");
        }
    }

    /**
     * Stops the refresh animation first, then reads the list by position: item 0's data feeds the
     * banner, item 1 is dropped, and the rest become the columns. With 5 items, the banner comes
     * from item 0 and items 2 to 4 are listed. With 1 or 2 items the method returns before
     * clearing bookColumnList, so earlier columns stay on screen. The list passed in is changed in
     * place.
     */
    @Override
    public void setRecommendList(List<BookColumnBean> recommendBeans) {
        finishLoading();
        if (recommendBeans.size() == 0) return;
        setBannerData(recommendBeans.get(0).getData());
        recommendBeans.remove(0);

        if (recommendBeans.size() == 0) return;
        recommendBeans.remove(0);

        if (recommendBeans.size() == 0) return;

        bookColumnList.clear();
        bookColumnList.addAll(recommendBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call builds a new VIPBannerAdapter over the same bannerList instance, whose contents
     * are replaced first.
     */
    private void setBannerData(List<BookItemBean> banners) {
        bannerList.clear();
        bannerList.addAll(banners);

        bannerAdapter = new VIPBannerAdapter(bannerList, getActivity());
        banner.setAdapter(bannerAdapter);
    }

    /**
     * Saves the claimed flag that the claim button checks, and styles the button as claimed (white
     * text on grey) or unclaimed (VIP-coloured text on gold). The grid items are replaced inside
     * freeList, the list freeAdapter was built on, so notifyDataSetChanged shows them.
     */
    @Override
    public void setFreeList(List<BookItemBean> list, boolean vipReceived) {
        this.vipReceived = vipReceived;
        if (this.vipReceived) {
            tvFreeGet.setTextColor(getResources().getColor(R.color.white));
            tvFreeGet.setText("已领取");
            llFreeGet.setBackgroundColor(getResources().getColor(R.color.qmui_config_color_gray_6));
        } else {
            tvFreeGet.setTextColor(getResources().getColor(R.color.color_vip_bg));
            tvFreeGet.setText("免费领取");
            llFreeGet.setBackgroundColor(getResources().getColor(R.color.color_golden));
        }
        freeList.clear();
        freeList.addAll(list);
        freeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFreeVipSuccess() {
        // After a successful claim the free list is requested again, so setFreeList can update the
        // claim button.
        showSuccessMessage("成功领取七天会员体验");
        toRefreshFree();
    }

    /**
     * 完成加载
     */
    @Override
    public void finishLoading() {
        // Ends both the pull-refresh and load-more animations. In this fragment, setRecommendList
        // and showError call it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        // requestCode is not read, so every error is handled the same way.
        finishLoading();
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void onResume() {
        // Banner autoplay restarts only while the scroll view is less than 100 dp from the top.
        // The null check covers the case where the bound views have already been cleared.
        super.onResume();
        if (banner != null) {
            if (scrollView.getScrollY() < QMUIDisplayHelper.dp2px(getContext(), 100)) {
                banner.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // Autoplay stops whenever the fragment pauses, whatever the scroll position.
            banner.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initWidget, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected MainHomeFragmentVIPContract.Presenter bindPresenter() {
        return new MainHomeVIPFragmentPresenter();
    }
}
