/*
 * Search screen that lists hot titles, keeps a short keyword history and pages through search
 * results from the presenter. A TextWatcher copies the box text into keyword on every edit. The
 * search icon, a hot row or a history tag then runs toSearch, which asks for page 1 and records
 * the keyword. setSearchList receives the results; the inherited isRefresh flag decides replace or
 * append, and currentMaxPageNum tracks the last page that returned rows. History lives in
 * historyString, is saved as JSON under the KEY_WORD preference and is shown through tagAdapter,
 * so each change is followed by notifyDataChanged.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.presenter.contract.main_go_to.SearchContract;
import com.mivotec.yetingreader.presenter.main_go_to.SearchPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.mivotec.yetingreader.utils.SPUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchContract.Presenter> implements SearchContract.View {

    /**
     * Cap on stored keywords; both saving and loading trim the history to this size, so a ninth
     * new keyword pushes the oldest off the end.
     */
    public static final int MAX_HISTORY_COUNT = 8;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CommonAdapter<BookItemBean> resultAdapter;
    private CommonAdapter<BookItemBean> hotAdapter;
    /**
     * Mirrors the search box text and is kept current by the TextWatcher; searches read this field
     * rather than the EditText.
     */
    private String keyword = "";
    private List<BookItemBean> bookResultList = new ArrayList<>();
    private List<BookItemBean> hotList = new ArrayList<>();
    /**
     * Newest-first keyword history; it is the same list object handed to tagAdapter, so it is
     * changed in place and never reassigned.
     */
    ArrayList<String> historyString = new ArrayList<>();
    TagAdapter<String> tagAdapter;

    private Gson mGson = new Gson();

    /**
     * Single handler for the four click targets wired by the view binding. The clear icon only
     * empties the box, and the TextWatcher then resets the screen to the history view.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_clear, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                toSearch();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_clear:
                // With no history there is nothing to confirm, so a short message is shown instead
                // of the dialog.
                if (historyString.size() == 0) {
                    showInfoMessage("暂无搜索记录");
                    return;
                }
                showDialog("确认清空所有搜索记录？", new OnAlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        // Memory, the stored preference and the tag view are cleared together, so
                        // a later launch does not reload the old keywords.
                        historyString.clear();
                        SPUtil.remove(getContext(), "KEY_WORD");
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Result rows: covers are sized from the screen width, tapping the row opens the book
        // detail page and tapping the cover starts playback.
        resultAdapter = new CommonAdapter<BookItemBean>(this, R.layout.item_book_colum_item_1, bookResultList) {
            @Override
            protected void convert(ViewHolder holder, final BookItemBean bookBean, int position) {
                // An 89-unit cover scaled to the screen: 1080 px gives a 267 px square, and 720 px
                // gives 178 px.
                int itemSize = QMUIDisplayHelper.getScreenWidth(getActivityContext()) * 89 / 360;
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivTag = holder.getView(R.id.iv_tag);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                TextView tvAuthor = holder.getView(R.id.tv_author);
                ivTag.setImageDrawable(getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));
                rlImageLayout.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                Glide.with(getActivityContext())
                        .load("http://images.example/" + bookBean.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(ivImage);
                tvTitle.setText(bookBean.getAudio_title());
                // Each CR or LF becomes a space, so a CRLF pair turns into two spaces and the
                // description shows without line breaks.
                tvSubTitle.setText(bookBean.getDescription().replaceAll("\r|\n", " "));
                tvAuthor.setText(bookBean.getAnchor_name());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivityContext(), BookDetailActivity.class);
                        intent.putExtra("id", bookBean.getAudio_id());
                        startActivity(intent);
                    }
                });
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When this book is already the current audio, the player opens as is.
                        // Otherwise the shared playback state is switched to this book, from
                        // chapter 0, before the player opens.
                        if (MyApplication.currentAudioId == bookBean.getAudio_id()) {
                            Intent intent = new Intent(getActivityContext(), PlayingActivity.class);
                            getActivityContext().startActivity(intent);
                            // The player slides in from the bottom while this screen leaves
                            // without an exit animation.
                            getActivityContext().overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                        } else {
                            Intent intent = new Intent(getActivityContext(), PlayingActivity.class);
                            MyApplication.currentAudioId = bookBean.getAudio_id();
                            MyApplication.currentChapterId = 0;
                            MyApplication.currentAudioName = bookBean.getAudio_title();
                            getActivityContext().startActivity(intent);
                            getActivityContext().overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                        }
                    }
                });
            }
        };
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerResult.setAdapter(resultAdapter);

        hotAdapter = new CommonAdapter<BookItemBean>(getContext(), R.layout.item_hot, hotList) {
            @Override
            protected void convert(ViewHolder holder, final BookItemBean bookItemBean, int position) {
                TextView tvNum = holder.getView(R.id.tv_num);
                TextView tvContent = holder.getView(R.id.tv_content);
                ImageView ivTag = holder.getView(R.id.iv_tag);

                // Rank is one-based: the first row shows 1.
                tvNum.setText(String.valueOf(position + 1));
                tvContent.setText(bookItemBean.getAudio_title());
                // Reset to visible on every bind because a recycled row may have been hidden
                // earlier by the default branch.
                ivTag.setVisibility(View.VISIBLE);
                switch (bookItemBean.getFlag()) {
                    case 1:
                        Glide.with(SearchActivity.this).load(R.mipmap.jian).into(ivTag);
                        break;
                    case 2:
                        Glide.with(SearchActivity.this).load(R.mipmap.huo).into(ivTag);
                        break;
                    default:
                        ivTag.setVisibility(View.GONE);
                        break;
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text fires the TextWatcher at once, which updates keyword
                        // before toSearch reads it. The cursor is then moved to the end of the
                        // inserted title.
                        etSearch.setText(bookItemBean.getAudio_title());
                        etSearch.setSelection(etSearch.getText().length());
                        toSearch();
                    }
                });
            }
        };
        recyclerHot.setLayoutManager(new LinearLayoutManager(this));
        recyclerHot.setAdapter(hotAdapter);

        tagAdapter = new TagAdapter<String>(historyString) {
            @Override
            public View getView(FlowLayout parent, int position, final String text) {
                // Inflated against the flow layout with attach set to false, so layout params fit
                // the parent while the flow layout itself adds the returned view.
                LinearLayout flowItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_history, parent, false);
                TextView tvText = flowItem.findViewById(R.id.tv_text);
                tvText.setText(text);


                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSearch.setText(text);
                        etSearch.setSelection(etSearch.getText().length());
                        toSearch();
                    }
                });
                return flowItem;
            }
        };

        flowLayout.setAdapter(tagAdapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit replaces keyword. Emptying the box hides the clear icon, brings back
                // the history panel and drops old results so they don't stay under the history.
                keyword = s.toString();
                if (keyword.length() == 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                    llHistory.setVisibility(View.VISIBLE);
                    bookResultList.clear();
                    resultAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both gestures go through toRefresh or toLoadMore, so isRefresh is set before the request
        // is sent.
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
        // Hot titles and saved history are both loaded once logic starts; the history load needs
        // tagAdapter to exist, since it calls notifyDataChanged.
        mPresenter.getHotList();
        getHistoryKeywords();
    }

    /**
     * 去搜索
     */
    private void toSearch() {
        // The search uses the current keyword. A keyword already in history keeps its position and
        // is not moved to the front. An empty box searches nothing and stays on the history view.
        if (keyword.length() == 0) {
            return;
        }
        llHistory.setVisibility(View.GONE);
        toRefresh();
        // Exact, case-sensitive match, so "Book" and "book " are stored as separate entries.
        boolean exist = false;
        for (String h : historyString) {
            if (h.equals(keyword)) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            historyString.add(0, keyword);
            // Only one entry can exceed the cap here, because the list held at most
            // MAX_HISTORY_COUNT before the insert; removing the last one drops the oldest.
            if (historyString.size() > MAX_HISTORY_COUNT) {
                historyString.remove(historyString.size() - 1);
            }
            SPUtil.put(getContext(), "KEY_WORD", mGson.toJson(historyString));
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * 获取历史记录
     */
    private void getHistoryKeywords() {
        // An empty default means the key was never saved or was cleared, and the current history
        // is then left untouched.
        String json = (String) SPUtil.get(getContext(), "KEY_WORD", "");
        if (json != null && json.length() > 0) {
            List<String> list = mGson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            historyString.clear();
            // A stored list longer than the cap is cut to its first entries, which are the newest:
            // 10 saved keywords load as the first 8.
            if (list.size() > MAX_HISTORY_COUNT) {
                historyString.addAll(list.subList(0, MAX_HISTORY_COUNT));
            } else {
                historyString.addAll(list);
            }
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * 下拉刷新
     */
    private void toRefresh() {
        // Marks the coming response as a fresh first page, so setSearchList replaces the list
        // instead of appending.
        isRefresh = true;
        mPresenter.getSearchList(keyword, 1);
    }

    /**
     * 加载更多
     */
    private void toLoadMore() {
        isRefresh = false;
        // Asks for the page after the last one that returned rows: once page 1 has loaded, this
        // requests page 2.
        mPresenter.getSearchList(keyword, currentMaxPageNum + 1);
    }

    @Override
    protected SearchContract.Presenter bindPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_search;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder looks the views up under the window's decor view, so it runs after
        // super.onCreate has set the activity up.
        ButterKnife.bind(this);
    }

    @Override
    public void setSearchList(List<BookItemBean> list) {
        // Trace: a refresh returns 20 rows, so the list holds 20 and the page count is 1. Load
        // more asks for page 2, gets 20 rows, and the count becomes 2. A later empty page leaves
        // the count at 2, so the next load more asks for page 3 again.
        if (isRefresh) {
            bookResultList.clear();
            currentMaxPageNum = 1;

        } else {
            if (list.size() > 0) {
                currentMaxPageNum++;
            }
        }
        bookResultList.addAll(list);
        resultAdapter.notifyDataSetChanged();
        // Both indicators are finished whichever request ran, so neither spinner stays active.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void setHotList(List<BookItemBean> list) {
        hotList.clear();
        hotList.addAll(list);
        // Only the first ten hot titles are kept; clearing the subList view removes the tail from
        // hotList itself, so 15 entries become 10.
        if (hotList.size() > 10) {
            hotList.subList(10, hotList.size()).clear();
        }

        hotAdapter.notifyDataSetChanged();

    }

    @Override
    public void complete() {

    }

    @Override
    public Context getContext() {
        // The view contract's context is the activity itself.
        return getActivityContext();
    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void finishLoading() {

    }
}
