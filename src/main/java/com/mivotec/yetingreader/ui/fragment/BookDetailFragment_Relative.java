/*
 * Shows books related to one audio book in a pull-to-refresh list, fetched through the presenter
 * by audioId and the current user id. initWidget builds an adapter over bookItemList. processLogic
 * sends the first request and hooks pull-to-refresh to the same call. The presenter answers
 * through setRelativeBookList or showError, and both stop the refresh spinner. In each row, a tap
 * on the row opens the book detail screen, a tap on the cover opens the player, and the collect
 * button opens a collection sheet after an auth check, then reloads the list. Row taps and collect
 * taps are also sent as analytics events.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.contract.BookDetailFragmentRelativeContract;
import com.mivotec.yetingreader.presenter.core.BookDetailRelativePresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.interfaces.OnListenListChoose;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailFragment_Relative extends BaseMVPFragment<BookDetailFragmentRelativeContract.Presenter> implements BookDetailFragmentRelativeContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_copy_right)
    TextView tvCopyRight;

    private CommonAdapter<BookItemBean> adapter;
    private List<BookItemBean> bookItemList = new ArrayList<>();
    /**
     * Also kept in the fragment arguments, so an instance recreated through the no-arg
     * constructor reads it back in initWidget.
     */
    private int audioId;

    public BookDetailFragment_Relative() {
    }

    /**
     * Created through the no-arg constructor with no arguments, the fragment keeps audioId at 0
     * and asks for related books of audio 0.
     */
    public BookDetailFragment_Relative(int audioId) {
        this.audioId = audioId;
        Bundle args = new Bundle();
        args.putInt("audioId", audioId);
        setArguments(args);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Overwrites the field from the arguments; getInt returns 0 when the key is absent.
        if (getArguments() != null) {
            audioId = getArguments().getInt("audioId");
        }
        // setRelativeBookList replaces the whole list, so there is no next page and only
        // pull-to-refresh is turned on.
        refreshLayout.setEnableLoadMore(false);
        adapter = new CommonAdapter<BookItemBean>(getContext(), R.layout.item_book_1_collect, bookItemList) {
            @Override
            protected void convert(ViewHolder holder, BookItemBean bookBean, int position) {
                // Cover side length scaled from a 360-wide design
                final int imageSize = QMUIDisplayHelper.getScreenWidth(getContext()) * 89 / 360;
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivTag = holder.getView(R.id.iv_tag);
                QMUIRoundButton btCollect = holder.getView(R.id.bt_collect);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                TextView tvAuthor = holder.getView(R.id.tv_author);

                // The status tag is picked from the book by BookStatusCheck.getBgId and set on
                // every bind, so a recycled row never keeps another book's tag.
                ivTag.setImageDrawable(getActivity().getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));

                // Only the exact value "Y" shows the collected label; null or any other value
                // shows the plain collect label.
                if (bookBean.getIs_collection() != null && bookBean.getIs_collection().equals("Y")) {
                    btCollect.setText("已收藏");
                } else {
                    btCollect.setText("收藏");
                }

                btCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap is logged before the auth check, so it is counted even when
                        // UserInfoUtil.checkAuth returns false and no sheet opens.
                        pageStatisticCollect(bookBean,"点击收藏");
                        if (UserInfoUtil.checkAuth(getContext())) {
                            new BottomSheetManager().showCollectDialog(getContext(), bookBean.getAudio_id(), new OnListenListChoose() {

                                @Override
                                public void onChoose(int listenListId) {
                                    // After a collection list is picked, the choice is logged and
                                    // the whole related list is fetched again; that reload is how
                                    // this row's collected label changes.
                                    pageStatisticCollect(bookBean,"已收藏");
                                    mPresenter.getRelativeBookList(audioId, MyApplication.userId);
                                }
                            });
                        }
                    }
                });

                // The cover side is 89/360 of the screen width: a 1080 px screen gives 267, a
                // 1000 px screen gives 247.
                rlImageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
                // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
                // The URL is the media host, then the cover path, then the shared width-limit
                // suffix, and a loading placeholder shows until the image arrives.
                Glide.with(BookDetailFragment_Relative.this)
                        .load("http://media.example/" + bookBean.getCover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(ivImage);
                tvTitle.setText(bookBean.getAudio_title());
                // CR and LF characters become spaces, so a description with several lines shows as
                // one line of text.
                tvSubTitle.setText(bookBean.getDescription().replaceAll("\r|\n", " "));
                tvAuthor.setText(bookBean.getAnchor_name());

                // A tap anywhere on the row logs a click event and opens the detail screen for
                // this book's audio id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageStatisticClick(bookBean);
                        Intent intent = new Intent(getContext(), BookDetailActivity.class);
                        intent.putExtra("id", bookBean.getAudio_id());
                        startActivity(intent);
                    }
                });

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the cover of the book that is already current opens the player
                        // as it is. For any other book, the shared MyApplication fields are first
                        // set to this audio id, chapter 0 and its title. Both paths slide the
                        // player in from the bottom, which casts the context to an Activity.
                        if (MyApplication.currentAudioId == bookBean.getAudio_id()) {
                            Intent intent = new Intent(getContext(), PlayingActivity.class);
                            getContext().startActivity(intent);
                            ((Activity) getContext()).overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                        } else {
                            Intent intent = new Intent(getContext(), PlayingActivity.class);
                            MyApplication.currentAudioId = bookBean.getAudio_id();
                            MyApplication.currentChapterId = 0;
                            MyApplication.currentAudioName = bookBean.getAudio_title();
                            getContext().startActivity(intent);
                            ((Activity) getContext()).overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                        }
                    }
                });
            }
        };

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The first load is sent here, and each pull-to-refresh repeats the same request with the
        // user id read at that moment.
        mPresenter.getRelativeBookList(audioId, MyApplication.userId);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getRelativeBookList(audioId, MyApplication.userId);
            }
        });
    }

    /**
     * tvCopyRight is null before the views are bound and after unbind; in those cases the text is
     * dropped, not kept for later.
     */
    public void setCopyright(String copyright) {
        if (tvCopyRight != null) {
            tvCopyRight.setText(MessageFormat.format("作品数字版权：{0}", copyright));
        }
    }

    @Override
    protected BookDetailFragmentRelativeContract.Presenter bindPresenter() {
        return new BookDetailRelativePresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_book_detail_relative;
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        // Stops the refresh so the spinner does not keep turning after a failed request; the list
        // keeps its previous rows.
        showErrorMessage(errorMsg);
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {

    }

    @Override
    public void collectSuccess() {
        showSuccessMessage("已收藏");
    }

    @Override
    public void cancelCollectSuccess() {
        showSuccessMessage("已取消收藏");
    }

    /**
     * The list is refilled in place because the adapter holds this same list object; finishing the
     * refresh here also ends a pull-to-refresh.
     */
    @Override
    public void setRelativeBookList(List<BookItemBean> bookItemBeanList) {
        bookItemList.clear();
        bookItemList.addAll(bookItemBeanList);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    /**
     * Sends a relative_click event with the book title and the user's nickname, or a fixed
     * not-logged-in label when no user info is stored.
     */
    private void pageStatisticClick(BookItemBean bookBean){
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfo();
        Map<String, Object> event = new HashMap<>();
        event.put("bookName", bookBean.getAudio_title());
        event.put("user_name", userInfoBean == null ? "未登录" : userInfoBean.getNick_name());
        MobclickAgent.onEventObject(getContext(), "relative_click", event);
    }

    /**
     * Sends a relative_collect event with the same fields as the click event plus a result string.
     * Callers pass one value on the button tap and another after a list is chosen.
     */
    private void pageStatisticCollect(BookItemBean bookBean, String result){
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfo();
        Map<String, Object> event = new HashMap<>();
        event.put("bookName", bookBean.getAudio_title());
        event.put("user_name", userInfoBean == null ? "未登录" : userInfoBean.getNick_name());
        event.put("result",result);
        MobclickAgent.onEventObject(getContext(), "relative_collect", event);
    }
}
