/*
 * Shows a searchable, filterable list of books, and opens a book's detail screen or its player
 * from a row. A search box and five single-choice tag rows each write one filter field: keyword,
 * order, categoryId, anchorForm, isFinish and isVip. Any change calls toRefresh, which asks the
 * presenter for page 1 with every current filter. The presenter answers through setRepoList, which
 * replaces or appends mBookItemList, and through setCategoryList, which fills the category row.
 * Pull-to-refresh reloads page 1, and load-more requests currentMaxPageNum + 1. initView must run
 * initFlowLayout before initIntentData, because the intent can preselect a tag in peopleAdapter,
 * which has to exist first.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.BaseCategoryBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.presenter.contract.main_go_to.RepositoryContract;
import com.mivotec.yetingreader.presenter.main_go_to.RepositoryPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.fragment.MainFragment_Home_First;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RepositoryActivity extends BaseMVPActivity<RepositoryContract.Presenter> implements RepositoryContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.flow_sort)
    TagFlowLayout flowSort;
    @BindView(R.id.flow_type)
    TagFlowLayout flowType;
    @BindView(R.id.flow_people)
    TagFlowLayout flowPeople;
    @BindView(R.id.flow_state)
    TagFlowLayout flowState;
    @BindView(R.id.flow_free)
    TagFlowLayout flowFree;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_isFree)
    LinearLayout llIsFree;

    /**
     * Row adapter over mBookItemList. setRepoList mutates that list in place and then notifies
     * this adapter, so the list must never be replaced by a new instance.
     */
    private CommonAdapter<BookItemBean> adapter;
    private String keyword = "";
    /**
     * Sort filter. 0 means no sort tag is selected; otherwise the value is the tag position + 1.
     * It starts at 1 to match the first sort tag, which initFlowLayout preselects.
     */
    private int order = 1;
    private int categoryId = 0;
    /**
     * anchorForm, isFinish and isVip follow the same rule as order. 0 means that row is
     * unfiltered; otherwise the value is the selected position + 1, so the third anchor tag gives
     * 3.
     */
    private int anchorForm = 0;
    private int isFinish = 0;
    private int isVip = 0;
    /**
     * Read from INTENT_FLAG in initIntentData. A value of false switches the screen into free-only
     * mode.
     */
    private boolean intent_need_free = true;

    private LayoutInflater mInflater;
    private List<BookItemBean> mBookItemList = new ArrayList<>();

    /**
     * Label lists for the fixed tag rows, filled once in initFlowLayout. mCategoryList is
     * different: it starts empty and only setCategoryList fills it.
     */
    ArrayList<String> sortString = new ArrayList<>();
    ArrayList<BaseCategoryBean> mCategoryList = new ArrayList<>();
    ArrayList<String> anchorString = new ArrayList<>();
    ArrayList<String> isFinishString = new ArrayList<>();
    ArrayList<String> isVipString = new ArrayList<>();


    /**
     * The adapters are kept as fields so that initIntentData and setCategoryList can preselect
     * tags after construction.
     */
    TagAdapter<String> sortAdapter;
    TagAdapter<BaseCategoryBean> typeAdapter;
    TagAdapter<String> peopleAdapter;
    TagAdapter<String> stateAdapter;
    TagAdapter<String> freeAdapter;


    @Override
    protected int getContentId() {
        return R.layout.activity_repository;
    }

    @Override
    protected RepositoryContract.Presenter bindPresenter() {
        return new RepositoryPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding class and wires the iv_back
        // click. Everything below that touches these views depends on this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mInflater = LayoutInflater.from(this);

        // Order matters here: initIntentData calls peopleAdapter.setSelectedList, so the adapters
        // must be built first.
        initFlowLayout();
        initIntentData();

        adapter = new CommonAdapter<BookItemBean>(this, R.layout.item_book_colum_item_1, mBookItemList) {
            @Override
            protected void convert(ViewHolder holder, final BookItemBean bookBean, int position) {

                // Integer arithmetic divides before it multiplies, so the result truncates. A 1080
                // px screen gives 1080 / 360 = 3, and 3 * 89 = 267 px. A 1000 px screen gives 2 *
                // 89 = 178 px.
                int width = QMUIDisplayHelper.getScreenWidth(getActivityContext()) / 360 * 89;
                RelativeLayout rlImage = holder.getView(R.id.rl_image_layout);
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageView iv_tag = holder.getView(R.id.iv_tag);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_sub_title = holder.getView(R.id.tv_sub_title);
                TextView tv_author = holder.getView(R.id.tv_author);


                // The status badge drawable is picked from the book's data by
                // BookStatusCheck.getBgId.
                iv_tag.setImageDrawable(getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));

                // Equal width and height make the cover container square.
                LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(width, width);
                rlImage.setLayoutParams(rlParams);

                // The cover URL is the book's small cover path with
                // MyApplication.imageWidthLimitString appended. image_loading shows until the load
                // finishes.
                Glide.with(getActivityContext()).load("http://cdn.example/" + bookBean.getSmall_cover() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.image_loading).into(iv_image);


                tv_title.setText(bookBean.getAudio_title());
                // Carriage returns and newlines become spaces, so a multi-line description shows
                // as one run of text.
                tv_sub_title.setText(bookBean.getDescription().replaceAll("\r|\n", " "));
                tv_author.setText(bookBean.getAnchor_name());


                // Tapping the row opens the detail screen, passing the audio id under the "id"
                // extra.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivityContext(), BookDetailActivity.class);
                        intent.putExtra("id", bookBean.getAudio_id());
                        startActivity(intent);
                    }
                });

                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover for the audio already in MyApplication.currentAudioId
                        // just opens the player and changes no shared state. Any other book first
                        // replaces the shared audio id and title and resets the chapter to 0. Both
                        // paths slide the player in from the bottom.
                        if (MyApplication.currentAudioId == bookBean.getAudio_id()) {
                            Intent intent = new Intent(getActivityContext(), PlayingActivity.class);
                            getActivityContext().startActivity(intent);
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
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

    }


    @Override
    protected void processLogic() {
        super.processLogic();
        // Loads page 1 using the filters that initView and the intent set up, then requests the
        // category tags.
        toRefresh();
        mPresenter.getCategoryList();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each text change, including a deletion, sends a new page-1 request with the
                // whole current text.
                keyword = s.toString();
                toRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the filter state exactly as it stands.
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

    private void initIntentData() {
        // Defaults to true when the extra is absent, which gives the full-library title and keeps
        // the free/paid row.
        intent_need_free = getIntent().getBooleanExtra("INTENT_FLAG", true);
        if (intent_need_free) {
            tvTitle.setText("书库");
        } else {
            tvTitle.setText("免费");
            // Fixes isVip to 1, the value of the first isVipString tag (position 0 + 1). The
            // free/paid row is hidden, so the user cannot change this value.
            isVip = 1;
            llIsFree.setVisibility(View.GONE);
        }
        // With no INTENT_ID the id is 0, so categoryId stays 0 and the list is unfiltered by
        // category.
        int id = getIntent().getIntExtra("INTENT_ID", 0);
        // The multiple-author id maps to anchorForm 3 and selects the third people tag: position
        // 2, and 2 + 1 = 3.
        if (id == MainFragment_Home_First.ID_MULTIPLE_AUTHOR) {
            anchorForm = 3;
            peopleAdapter.setSelectedList(2);
        } else {
            // Any other id is treated as a category id. setCategoryList later selects the tag
            // whose id matches it.
            categoryId = id;
        }
    }

    private void initFlowLayout() {

        sortString.add("播放最多");
        sortString.add("最近更新");

        anchorString.add("单播");
        anchorString.add("双播");
        anchorString.add("多播");

        isFinishString.add("连载中");
        isFinishString.add("已完结");

        isVipString.add("免费");
        isVipString.add("付费");

        // Every row allows at most one selected tag.
        flowSort.setMaxSelectCount(1);
        flowType.setMaxSelectCount(1);
        flowPeople.setMaxSelectCount(1);
        flowState.setMaxSelectCount(1);
        flowFree.setMaxSelectCount(1);


        sortAdapter = new TagAdapter<String>(sortString) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_text,
                        parent, false);
                tv.setText(s);

                // Skin 1 uses dark text; any other skin uses white. The same check repeats in
                // every tag row, both when a tag is built and when it is deselected.
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(getResources().getColor(R.color.color_special));
                // Position 0 gives order 1 and position 1 gives order 2. The request is skipped
                // while mPresenter is null.
                order = position + 1;
                if (mPresenter != null) {
                    toRefresh();
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }
                // The value resets to 0 and a refresh is sent only when the row's selected list
                // holds exactly one entry at callback time. Otherwise only the text colour is
                // restored. The other four rows use the same rule.
                if (flowSort.getSelectedList().size() == 1) {
                    order = 0;
                    toRefresh();
                }
            }
        };
        flowSort.setAdapter(sortAdapter);
        // Preselects the first sort tag, which matches order's initial value of 1.
        sortAdapter.setSelectedList(0);

        // Backed by mCategoryList, so the row stays empty until setCategoryList fills the list and
        // notifies this adapter.
        typeAdapter = new TagAdapter<BaseCategoryBean>(mCategoryList) {
            @Override
            public View getView(FlowLayout parent, int position, BaseCategoryBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_text,
                        parent, false);
                tv.setText(s.getName());
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(getResources().getColor(R.color.color_special));
                // The filter takes the category bean's id, not the tag position as the other rows
                // do.
                categoryId = mCategoryList.get(position).getId();
                toRefresh();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }

                if (flowType.getSelectedList().size() == 1) {
                    categoryId = 0;
                    toRefresh();
                }
            }
        };
        flowType.setAdapter(typeAdapter);


        peopleAdapter = new TagAdapter<String>(anchorString) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_text,
                        parent, false);
                tv.setText(s);
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(getResources().getColor(R.color.color_special));
                // The first, second and third tags give 1, 2 and 3. 0 means no anchor filter.
                anchorForm = position + 1;
                toRefresh();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }
                if (flowPeople.getSelectedList().size() == 1) {
                    anchorForm = 0;
                    toRefresh();
                }
            }
        };
        flowPeople.setAdapter(peopleAdapter);


        stateAdapter = new TagAdapter<String>(isFinishString) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_text,
                        parent, false);
                tv.setText(s);
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(getResources().getColor(R.color.color_special));
                // The first tag gives 1 and the second gives 2. 0 means no state filter.
                isFinish = position + 1;
                toRefresh();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }
                if (flowState.getSelectedList().size() == 1) {
                    isFinish = 0;
                    toRefresh();
                }
            }
        };
        flowState.setAdapter(stateAdapter);


        freeAdapter = new TagAdapter<String>(isVipString) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_text,
                        parent, false);
                tv.setText(s);
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                ((TextView) view).setTextColor(getResources().getColor(R.color.color_special));
                // The first tag gives 1 and the second gives 2, the same value free-only mode
                // fixes in initIntentData.
                isVip = position + 1;
                toRefresh();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                if (QDSkinManager.getCurrentSkin() == 1) {
                    tv.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_white_fff));
                }
                if (flowFree.getSelectedList().size() == 1) {
                    isVip = 0;
                    toRefresh();
                }
            }
        };
        flowFree.setAdapter(freeAdapter);

    }

    /**
     * Always requests page 1 with isRefresh true, so setRepoList replaces the list rather than
     * appending. Does nothing while mPresenter is null.
     */
    private void toRefresh() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getRepoList(keyword, order, categoryId, anchorForm, isFinish, isVip, 1, true);
    }

    private void toLoadMore() {
        if (mPresenter == null) {
            return;
        }
        // Asks for the page after the highest one loaded. With pages 1 and 2 loaded,
        // currentMaxPageNum is 2 and this requests page 3.
        mPresenter.getRepoList(keyword, order, categoryId, anchorForm, isFinish, isVip, currentMaxPageNum + 1, false);
    }


    @Override
    public void setRepoList(List<BookItemBean> booklist, boolean isRefresh) {
        // A refresh clears the list and resets the counter to 1. A load-more advances the counter
        // only when it returned rows. If page 3 comes back empty, the counter stays at 2 and the
        // next load-more asks for page 3 again.
        if (isRefresh) {
            mBookItemList.clear();
            currentMaxPageNum = 1;
        } else {
            if (booklist.size() > 0) {
                currentMaxPageNum++;
            }
        }
        mBookItemList.addAll(booklist);
        adapter.notifyDataSetChanged();
        // Both indicators are finished whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setCategoryList(List<BaseCategoryBean> categorylist) {
        mCategoryList.clear();
        mCategoryList.addAll(categorylist);
        // The adapter is notified before the preselect so the tag views exist when a selection is
        // applied.
        typeAdapter.notifyDataChanged();
        // 0 means no category was requested. Otherwise the first tag with a matching id is
        // selected. If no tag matches, nothing is selected, but categoryId keeps the intent's
        // value.
        if (categoryId == 0) {
            return;
        }
        for (int i = 0; i < mCategoryList.size(); i++) {
            if (mCategoryList.get(i).getId() == categoryId) {
                typeAdapter.setSelectedList(i);
                break;
            }
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // Shows the message and stops both indicators, so a failed request does not leave a
        // spinner running.
        showErrorMessage(errorMsg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void complete() {

    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // iv_back is the only id bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
