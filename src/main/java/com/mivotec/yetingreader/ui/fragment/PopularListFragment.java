/*
 * Shows a ranking of books for one page type. The presenter returns a ranked list: the first three
 * books fill three fixed header slots, and the rest fill a RecyclerView whose rank labels start at
 * 4. Every request goes through toRefresh with the current type and scope. Requests are made on
 * first load, on pull-to-refresh, and when a ChangeScopeEvent brings a new scope over EventBus.
 * Both setRankList and showError end the pull-to-refresh animation, and tapping a header cover or
 * a list row opens BookDetailActivity with that book's audio id.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.event.ChangeScopeEvent;
import com.mivotec.yetingreader.presenter.contract.main_go_to.PopularListFragmentContract;
import com.mivotec.yetingreader.presenter.main_go_to.PopularListFragmentPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.PopularListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularListFragment extends BaseMVPFragment<PopularListFragmentContract.Presenter> implements PopularListFragmentContract.View {

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_rank2)
    ImageView ivRank2;
    @BindView(R.id.iv_image2)
    QMUIRadiusImageView ivImage2;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;

    @BindView(R.id.iv_rank1)
    ImageView ivRank1;
    @BindView(R.id.iv_image1)
    QMUIRadiusImageView ivImage1;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.ll_bg_1)
    QMUILinearLayout llBg1;

    @BindView(R.id.iv_rank3)
    ImageView ivRank3;
    @BindView(R.id.iv_image3)
    QMUIRadiusImageView ivImage3;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommonAdapter<BookItemBean> rankAdapter;
    /**
     * Books ranked 4 and below; passed to the adapter at construction and refilled by setRankList
     * before each notifyDataSetChanged.
     */
    private List<BookItemBean> rankList = new ArrayList<>();

    /**
     * Page kind sent to the presenter with every request; PAGE_REXIAO also changes the scroll view
     * layout in initWidget.
     */
    private int type;
    /**
     * Scope last applied, starting at 0 and sent with every request; onMessageEvent reloads only
     * when an event carries a different value.
     */
    private int scope = 0;

    /**
     * Used when the system recreates the fragment; initWidget reads type back from the arguments.
     */
    public PopularListFragment() {
    }

    /**
     * Writes type into the arguments as well as the field, because a fragment rebuilt by the
     * system goes through the no-argument constructor and only gets the arguments back.
     */
    public PopularListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Re-reads type from the arguments so both constructors end with the same value; with no
        // arguments the field keeps what it already holds, which is 0 after the no-argument
        // constructor.
        if (getArguments() != null) type = getArguments().getInt("type");
        // Builds the adapter over rankList, which setRankList notifies after each response.
        initListAdapter();
        if (type == PopularListActivity.PAGE_REXIAO) {
            // Pull the scroll view up behind the status bar
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, -QMUIDisplayHelper.getStatusBarHeight(getContext()), 0, 0);
            scrollView.setLayoutParams(params);
        }
        // Skin 2 gets a color filter from picture_color_black laid over the background image.
        if (QDSkinManager.getCurrentSkin() == 2) {
            ivBg.setColorFilter(getResources().getColor(R.color.picture_color_black));
        }

        // Registered here and unregistered in onDestroy, so ChangeScopeEvent reaches this fragment
        // between the two.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. An event repeating the current scope is ignored, so only a
     * real change stores the new scope and reloads the ranking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeScopeEvent event) {
        if (scope != event.getScope()) {
            scope = event.getScope();
            toRefresh();
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        // There is no paging here: setRankList replaces the whole ranking on every response, so
        // load-more is turned off and only pull-to-refresh stays active.
        refreshLayout.setEnableLoadMore(false);
        // Initial load with the current type and scope.
        toRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListAdapter() {
        // Binds one row per book in rankList; adapter position 0 is the fourth book of the
        // response.
        rankAdapter = new CommonAdapter<BookItemBean>(getContext(), R.layout.item_book_rank, rankList) {
            @Override
            protected void convert(ViewHolder holder, BookItemBean bookBean, int position) {
                // 89 of 360 units of the screen width: 1080 px gives 267, 1000 px gives 247.
                int imageWidth = QMUIDisplayHelper.getScreenWidth(getContext()) * 89 / 360;
                RelativeLayout rl_image_layout = holder.getView(R.id.rl_image_layout);
                TextView tv_rank = holder.getView(R.id.tv_rank);
                ImageView riv_image = holder.getView(R.id.iv_image);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_sub_title = holder.getView(R.id.tv_sub_title);
                TextView tv_author = holder.getView(R.id.tv_author);

                // The first three books are shown separately, so list ranks start at 4
                tv_rank.setText(String.valueOf(position + 4));
                // Makes the cover area a square of imageWidth on each side.
                rl_image_layout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));

                // Glide load tied to the fragment; the address is the cover path plus
                // MyApplication.imageWidthLimitString, with image_loading shown until the image
                // arrives.
                Glide.with(PopularListFragment.this)
                        .load("http://images.example/" + bookBean.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(riv_image);

                tv_title.setText(bookBean.getAudio_title());
                // Each CR or LF becomes a space so the description reads as one run of text;
                // "a\r\nb" becomes "a  b" with two spaces.
                tv_sub_title.setText(bookBean.getDescription().replaceAll("\r|\n", " "));
                tv_author.setText(bookBean.getAnchor_name());

                // Set again on every bind, so a recycled row opens the book it now shows rather
                // than the one it showed before.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toBookDetailPage(bookBean.getAudio_id());
                    }
                });
            }
        };

        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(rankAdapter);
    }

    /**
     * Fills header slots 1 to 3 from list indices 0 to 2 in order; the nested size checks stop at
     * the list's end, so with two books only slots 1 and 2 change and slot 3 keeps whatever it
     * showed before.
     */
    private void setBook123(List<BookItemBean> list) {
        if (list.size() > 0) {
            final BookItemBean bookBean1 = list.get(0);
            Glide.with(PopularListFragment.this)
                    .load("http://images.example/" + bookBean1.getSmall_cover() + MyApplication.imageWidthLimitString)
                    .placeholder(R.mipmap.image_loading)
                    .into(ivImage1);
            tvTitle1.setText(bookBean1.getAudio_title());
            ivImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBookDetailPage(bookBean1.getAudio_id());
                }
            });
            if (list.size() > 1) {
                final BookItemBean bookBean2 = list.get(1);
                Glide.with(PopularListFragment.this)
                        .load("http://images.example/" + bookBean2.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(ivImage2);
                tvTitle2.setText(bookBean2.getAudio_title());
                ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toBookDetailPage(bookBean2.getAudio_id());
                    }
                });
                if (list.size() > 2) {
                    final BookItemBean bookBean3 = list.get(2);
                    Glide.with(PopularListFragment.this)
                            .load("http://images.example/" + bookBean3.getSmall_cover() + MyApplication.imageWidthLimitString)
                            .placeholder(R.mipmap.image_loading)
                            .into(ivImage3);
                    tvTitle3.setText(bookBean3.getAudio_title());
                    ivImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toBookDetailPage(bookBean3.getAudio_id());
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the detail screen, passing the book's audio id as the int extra "id".
     */
    private void toBookDetailPage(int id) {
        Intent intent = new Intent(getContext(), BookDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Every load goes through here, so first load, pull-to-refresh and scope changes all send the
     * same type and scope pair.
     */
    private void toRefresh() {
        mPresenter.getRankList(type, scope);
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    /**
     * Splits a response: indices 0 to 2 go to the header through setBook123, the rest into
     * rankList. With 10 books the header shows 3 and the list shows 7, ranked 4 to 10; with 3 or
     * fewer the list is emptied. finishRefresh then ends the pull animation.
     */
    @Override
    public void setRankList(List<BookItemBean> list) {
        setBook123(list);
        rankList.clear();
        if (list.size() > 3) {
            rankList.addAll(list.subList(3, list.size()));
        }
        rankAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @Override
    protected PopularListFragmentContract.Presenter bindPresenter() {
        return new PopularListFragmentPresenter();
    }

    /**
     * Shows the message and also ends the refresh animation, so the spinner does not keep running
     * after a failed load.
     */
    @Override
    public void showError(String message, int type) {
        showErrorMessage(message);
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {

    }

    @Override
    public void finishLoading() {

    }

    /**
     * Pairs with the register call in initWidget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_popular_list_other;
    }
}
