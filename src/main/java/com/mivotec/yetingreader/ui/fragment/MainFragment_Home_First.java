/*
 * Builds the featured home page: a rounded, auto-playing banner over an arc-shaped background, a
 * four-column grid of category tabs, and a list of book columns inside a nested scroll view with
 * pull-to-refresh and load-more. initWidget sizes and wires the views, and processLogic starts
 * loading through toRefresh, which asks the presenter for recommendation columns, banners, the
 * first page of liked books and categories. Results come back through the View methods such as
 * setNovelList, setBanners and setYouMayLikeBooks. Because the recommendation list and the
 * liked-book page arrive separately, recommendListReturned and likeData let either come first
 * while the liked column still ends up last. Selecting a banner page posts a ChangeMainBgEvent,
 * which this same fragment receives to recolor the background.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.BannerBean;
import com.mivotec.yetingreader.model.bean.base.BaseCategoryBean;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.event.ChangeMainBgEvent;
import com.mivotec.yetingreader.presenter.MainHomeFirstFragmentPresenter;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentFirstContract;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.main_go_to.PopularListActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.RepositoryActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.ChooseInterestActivity1;
import com.mivotec.yetingreader.ui.actvity.user_info.RecommendMoreActivity;
import com.mivotec.yetingreader.ui.view.MyBannerAdapter;
import com.mivotec.yetingreader.ui.view.adapter.BookColumnAdapter;
import com.mivotec.yetingreader.ui.view.my_view.CustomArcView;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 描述  精选页
 */
public class MainFragment_Home_First extends BaseMVPFragment<MainHomeFragmentFirstContract.Presenter> implements MainHomeFragmentFirstContract.View {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bg)
    CustomArcView ll_bg;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recycler_tabs)
    RecyclerView recyclerTabs;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    private CommonAdapter adapter;
    private CommonAdapter<BaseCategoryBean> tabsAdapter;
    private MyBannerAdapter bannerAdapter;

    /**
     * Backs the column adapter; setNovelList refills it on each refresh, and the liked-book column
     * is appended at the end.
     */
    private List<BookColumnBean> bookColumnList = new ArrayList<>();
    /**
     * Collects every liked-book page loaded since the last refresh; a refresh clears it and
     * load-more appends to it.
     */
    private List<BookItemBean> likeList = new ArrayList<>();
    /**
     * onPageSelected indexes this list by banner position, so it must stay in the order given to
     * MyBannerAdapter.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    //显示数据返回了
    private boolean recommendListReturned = false;
    private boolean likeDataReturn = false;
    /**
     * Holds the liked column when the liked page arrives before the recommendation list;
     * setNovelList appends it, and toRefresh clears it.
     */
    private BookColumnBean likeData;
    private List<BaseCategoryBean> tabsList = new ArrayList<>();
    /**
     * Stays true until the first liked page arrives; while it is true, dealDataLoading toggles
     * between the loading view and the content.
     */
    private boolean isFirstLoadingData = true;
    public static final int ID_POPULAR_LIST = -1; //排行榜ID
    public static final int ID_MULTIPLE_AUTHOR = -2; // 多主播ID
    /**
     * Read once in initWidget; both the banner height and the background height are derived from
     * it.
     */
    int screenWidth;

    @Override
    protected int getContentId() {
        return R.layout.fragment_main_home_first;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        // A negative top margin of one status-bar height lets the scroll
        // content draw under the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, -QMUIDisplayHelper.getStatusBarHeight(getContext()), 0, 0);
        scrollView.setLayoutParams(layoutParams);
        // Background height is two fifths of the screen width minus 30 dp. For example, on a 1080
        // px wide screen at density 3 it is 432 - 90 = 342 px.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 2 / 5 - QMUIDisplayHelper.dp2px(getContext(), 30));
        ll_bg.setLayoutParams(layoutParams1);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滚动，由外层ScrollView负责滚动
                return false;
            }
        });
        initBanner();
        initTabs();
        initContent();
        // Hides the tabs, list and banner and shows the empty view as a loading state until
        // combineMayLikeData reveals them.
        dealDataLoading(false);
        // Paired with the unregister call in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay only when the page is scrolled less than 100 dp. This matches the
        // scroll listener in initBanner, so a banner scrolled out of view stays stopped after
        // resume.
        if (banner != null&& scrollView.getScrollY()<QMUIDisplayHelper.dp2px(getContext(), 100)) {
            banner.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMainBgEvent event) {
        int changeType = event.getChangeType();
        // Only change types 1 and 3 recolor the background. Type 1 is posted by the banner's
        // onPageSelected; other types are ignored here.
        if (changeType == 1 || changeType == 3) {
            if (QDSkinManager.getCurrentSkin() == 1) {
                // With skin 1 the arc takes the color of the current banner page, which
                // onPageSelected stored in MyApplication.currentBannerBg just before posting.
                ll_bg.updateColor(Color.parseColor(MyApplication.currentBannerBg));
            } else {
                ll_bg.updateColor(getResources().getColor(R.color.picture_color_black));
            }
        }
    }

    private void initBanner() {
        // Rounded banner corners are applied only on Lollipop and later; older devices keep square
        // corners.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            banner.setBannerRound2(BannerUtils.dp2px(10));
        }
        // Autoplay advances one page every 5000 ms.
        banner.setLoopTime(5000);
        // Banner is full screen width and two fifths as tall (1080 px wide gives 432 px). It is
        // then scaled to 91% on both axes, so about 983 px show and a margin is left at each side.
        banner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 2 / 5));
        banner.setScaleX(0.91f);
        banner.setScaleY(0.91f);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //获取现在的banner背景色
                MyApplication.currentBannerBg = bannerList.get(position).getBackground_color();
                EventBus.getDefault().post(new ChangeMainBgEvent(1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Autoplay stops once the content scrolls more than 100 dp and restarts at or
                // below that, so the banner does not cycle while off screen.
                if (scrollY > QMUIDisplayHelper.dp2px(getContext(), 100)) {
                    banner.stop();
                } else {
                    banner.start();
                }
            }
        });
    }

    private void initTabs() {
        tabsAdapter = new CommonAdapter<BaseCategoryBean>(getContext(), R.layout.item_tab, tabsList) {
            @Override
            protected void convert(ViewHolder holder, BaseCategoryBean data, int position) {
                TextView tv_text = holder.getView(R.id.tv_text);
                tv_text.setText(data.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The -1 id is only the ranking tab that setCategory prepends; any other
                        // id opens the repository page with that id as INTENT_ID.
                        if (data.getId() != ID_POPULAR_LIST) {
                            Intent intent = new Intent(MainFragment_Home_First.this.getContext(), RepositoryActivity.class);
                            intent.putExtra("INTENT_ID", data.getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MainFragment_Home_First.this.getContext(), PopularListActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // Four tabs per row; the ranking tab always takes the first cell.
        recyclerTabs.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerTabs.setAdapter(tabsAdapter);
    }

    private void initContent() {
        adapter = new CommonAdapter<BookColumnBean>(getContext(), R.layout.item_book_colum, bookColumnList) {

            @Override
            protected void convert(ViewHolder holder, BookColumnBean data, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                LinearLayout ll_interest = holder.getView(R.id.ll_interest);
                LinearLayout ll_more = holder.getView(R.id.ll_more);
                TextView tv_time = holder.getView(R.id.tv_time);
                LinearLayout ll_title = holder.getView(R.id.ll_title);
                RecyclerView rv = holder.getView(R.id.recycler);
                tv_title.setText(data.getName());
                // Chart type 3 shows the title with its description in tv_time and never the
                // interest button. Type 4 hides the whole title row. Any other type shows the
                // title row with optional interest and more buttons.
                if (data.getChart_type() == 3) {
                    ll_title.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(data.getDesc());
                    ll_interest.setVisibility(View.GONE);
                    // Look-more opens RecommendMoreActivity with the column's id and name; the
                    // button is hidden when look_more is not 1.
                    if (data.getLook_more() == 1) {
                        ll_more.setVisibility(View.VISIBLE);
                        //显示更多的跳转点击监听
                        ll_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainFragment_Home_First.this.getContext(), RecommendMoreActivity.class);
                                intent.putExtra("chart_id", data.getId());
                                intent.putExtra("title", data.getName());
                                startActivity(intent);
                            }
                        });
                    } else {
                        ll_more.setVisibility(View.GONE);
                    }
                } else if (data.getChart_type() == 4) {
                    ll_title.setVisibility(View.GONE);
                    tv_time.setVisibility(View.GONE);
                } else {
                    tv_time.setVisibility(View.GONE);
                    ll_title.setVisibility(View.VISIBLE);
                    // Interest choice is offered only when choose_interest is 1. Request code 6
                    // ties the result to onActivityResult, which refreshes the page.
                    if (data.getChoose_interest() == 1) {
                        ll_interest.setVisibility(View.VISIBLE);
                        //选择兴趣的跳转点击监听
                        ll_interest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The interest picker opens only when UserInfoUtil.checkAuth
                                // returns true.
                                if (UserInfoUtil.checkAuth(MainFragment_Home_First.this.getContext())) {
                                    Intent intent = new Intent(MainFragment_Home_First.this.getContext(), ChooseInterestActivity1.class);
                                    startActivityForResult(intent, 6);
                                }
                            }
                        });
                    } else {
                        ll_interest.setVisibility(View.GONE);
                    }
                    if (data.getLook_more() == 1) {
                        ll_more.setVisibility(View.VISIBLE);
                        //显示更多的跳转点击监听
                        ll_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainFragment_Home_First.this.getContext(), RecommendMoreActivity.class);
                                intent.putExtra("chart_id", data.getId());
                                intent.putExtra("title", data.getName());
                                startActivity(intent);
                            }
                        });
                    } else {
                        ll_more.setVisibility(View.GONE);
                    }
                }
                // Each column's inner list is filled the same way whatever its chart type; only
                // the header row differs above.
                BookColumnAdapter.initColumn(rv, data, MainFragment_Home_First.this.getContext());
            }
        };
        recycler.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        //初始化数据
        toRefresh();
        //设置下拉上啦监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });
    }

    private void toRefresh() {
        // Both coordination fields are reset before the requests go out, so a list or liked page
        // from this round is not merged with a column left over from the previous one.
        recommendListReturned = false;
        likeData = null;
        mPresenter.getRecommendList();
        mPresenter.getBannerList();
        // A refresh always asks for page 1 with refresh set to true, which makes
        // setYouMayLikeBooks reset the page count and rebuild the liked column.
        mPresenter.getYouMayLike(1, true);
        mPresenter.getCategory();
    }

    private void toLoadMore() {
        // Asks for the page after the highest one returned with data. After pages 1 and 2, for
        // example, this requests page 3.
        mPresenter.getYouMayLike(currentMaxPageNum + 1, false);
    }

    @Override
    protected MainHomeFragmentFirstContract.Presenter bindPresenter() {
        return new MainHomeFirstFragmentPresenter();
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        // Errors from every request show the same message; the requestCode is not used here.
        showErrorMessage(errorMsg);
    }

    public void onRefreshError() {
        // Stops only the pull-down indicator; a pending load-more indicator is left running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void setNovelList(List<BookColumnBean> transData) {
        // The flag is set first so that a liked page arriving later is appended directly by
        // combineMayLikeData instead of being parked.
        recommendListReturned = true;
        bookColumnList.clear();
        bookColumnList.addAll(transData);
        // A liked column that arrived first is added after the recommendation columns, so it stays
        // last.
        if (likeData != null) bookColumnList.add(likeData);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @Override
    public void setBanners(List<BannerBean> data) {
        bannerList.clear();
        bannerList.addAll(data);
        // A new adapter and indicator are built on each call, so a refresh replaces the banner
        // contents instead of adding to them.
        bannerAdapter = new MyBannerAdapter(bannerList, getActivity());
        banner.setAdapter(bannerAdapter).setIndicator(new CircleIndicator(getActivity()));
    }

    @Override
    public void setYouMayLikeBooks(List<BookItemBean> books, boolean refresh) {
        //设置上一个页数
        if (refresh) {
            likeList.clear();
            currentMaxPageNum = 1;
        } else if (books.size() > 0) {
            currentMaxPageNum += 1;
        }
        likeList.addAll(books);
        refreshLayout.finishLoadMore();
        // Only a refresh builds a new liked column; a later page only redraws the list.
        if (refresh) combineMayLikeData();
        else adapter.notifyDataSetChanged();
    }

    @Override
    public void setCategory(List<BaseCategoryBean> data) {
        tabsList.clear();
        // The ranking entry is inserted before the server categories on every call, after the
        // clear, so it appears exactly once and first.
        tabsList.add(new BaseCategoryBean(ID_POPULAR_LIST, "排行榜")); //需要添加排行榜
        tabsList.addAll(data);
        tabsAdapter.notifyDataSetChanged();
    }

    private void combineMayLikeData() {
        // The first liked page is what reveals the content; after that, dealDataLoading does
        // nothing.
        dealDataLoading(true);
        BookColumnBean item = new BookColumnBean();
        item.setData(likeList);
        item.setName("猜你喜欢");
        // The liked column is always given template 5.
        item.setTemplate(5);
        //都返回了才开始更新适配器数据
        if (recommendListReturned) {
            bookColumnList.add(item);
            adapter.notifyDataSetChanged();
        } else {
            likeData = item;
        }
    }

    private void dealDataLoading(boolean dataLoaded) {
        // After the first successful load this is a no-op, so later refreshes never fall back to
        // the loading view.
        if (!isFirstLoadingData) return;
        if (dataLoaded) {
            isFirstLoadingData = false;
            recyclerTabs.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            emptyView.hide();
        } else {
            recyclerTabs.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            emptyView.show(true);
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed interest choice reloads every section.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            toRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
