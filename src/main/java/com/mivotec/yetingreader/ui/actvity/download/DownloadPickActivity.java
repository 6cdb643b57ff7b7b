/*
 * Lets the user pick chapters of one audio book to download in bulk. The book arrives as an intent
 * extra, and the presenter sends pages of chapters back through setCapitalList. Pulling down loads
 * the page above the loaded range and pulling up loads the page below, with currentMinPageNum and
 * currentMaxPageNum tracking that range. Each chapter's flag holds its selection: row checkboxes
 * and the select-all box set it, setTotal recounts the total, and the download button queues every
 * flagged chapter before opening DownloadActivity. downloadChapterList, read once at start, marks
 * chapters that are already downloading or finished, so their row checkboxes are locked and
 * select-all skips them.
 */
package com.mivotec.yetingreader.ui.actvity.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;
import com.mivotec.yetingreader.presenter.contract.download.DownloadPickContract;
import com.mivotec.yetingreader.presenter.download.DownloadPickPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
import com.mivotec.yetingreader.ui.view.PopSheet;
import com.mivotec.yetingreader.utils.BeanConvertUtil;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.FileUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadPickActivity extends BaseMVPActivity<DownloadPickContract.Presenter> implements DownloadPickContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_choose_scope)
    TextView tvChooseScope;
    @BindView(R.id.ll_choose_layout)
    LinearLayout llChooseLayout;
    @BindView(R.id.tv_remain_space)
    TextView tvRemainSpace;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_choose_info)
    TextView tvChooseInfo;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_download_now)
    TextView tvDownloadNow;

    /**
     * Page asked for by the last jump; setCapitalList uses it to reset the loaded range when a
     * refresh result arrives.
     */
    int targetpage = 1;

    private List<ChapterBean> mCapitalList = new ArrayList<>();
    private CommonAdapter<ChapterBean> adapter;
    private BookDetailBean bookDetailBean;
    private int audioId;
    /**
     * Passed unchanged to every page request and never changed in this class.
     */
    private int sort = 0;
    /**
     * Download records for this book, matched to chapters by comparing getId() with
     * getChapter_id().
     */
    private List<DownloadChapter> downloadChapterList = new ArrayList<>();
    /**
     * Set by setTotalCount and used to build the range list in the chapter picker popup.
     */
    private int totalCount;//总集数

    int totalChooseCount = 0;//总共选择章节
    float totalChooseSpace = 0f;//总共占用空间
    /**
     * Locale.US keeps '.' as the decimal separator so Float.parseFloat can read the result back;
     * ".00" rounds to two places, e.g. 1.234 becomes ".. 1.23".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数点位数


    @OnClick({R.id.iv_back, R.id.tv_choose_scope, R.id.tv_download_now, R.id.check_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose_scope:
                // The popup index is zero-based, so picking the first entry jumps to page 1.
                PopSheet popSheet = new PopSheet(getContext());
                popSheet.showChapterChooseList(view, totalCount, new OnChapterChoose() {
                    @Override
                    public void onClick(int index) {
                        toRefreshTarget(index + 1);
                    }
                });
                break;
            case R.id.tv_download_now:
                // Only flagged chapters are queued; each one is converted along with the book's
                // title and cover so its download record carries them.
                showLoadingMessage();
                for (ChapterBean chapterBean : mCapitalList) {
                    if (chapterBean.isFlag()) {
                        DownloadUtil.downloadSingleFile(BeanConvertUtil.convertBookBean2BookDownload(bookDetailBean), BeanConvertUtil.convertChapterBean2ChapterDao(chapterBean, bookDetailBean.getAudio_title(), bookDetailBean.getCover()));
                    }
                }
                // After 500 ms the loading dialog closes and DownloadActivity opens on its
                // in-progress tab; finish removes this picker from the back stack.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipDialog.dismiss();
                        Intent intent = new Intent(getContext(), DownloadActivity.class);
                        intent.putExtra("INTENT_TARGET_ID", DownloadActivity.TO_ING);
                        startActivity(intent);
                        finish();
                    }
                }, 500);
                break;
            case R.id.check_box:
                // Select-all copies the box's state to every chapter that has no download record;
                // chapters with one keep their flag unchanged.
                for (ChapterBean chapterBean : mCapitalList) {
                    boolean needFlag = true;//是否需要修改Checkbox，如果是下载中或者已下载不需要改
                    for (DownloadChapter downloadChapter : downloadChapterList) {
                        if (downloadChapter.getId() == chapterBean.getChapter_id()) {
                            needFlag = false;
                            break;
                        }
                    }
                    if (needFlag) {
                        chapterBean.setFlag(checkBox.isChecked());
                    }
                }
                // Rows are rebound from the new flags first, then the count and size are
                // recomputed.
                adapter.notifyDataSetChanged();
                setTotal();
                break;

        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_download_pick;
    }

    @Override
    protected DownloadPickContract.Presenter bindPresenter() {
        return new DownloadPickPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // If the extra is missing, audioId stays 0 and every page request uses 0.
        bookDetailBean = (BookDetailBean) getIntent().getSerializableExtra("INTENT_BEAN");
        if (bookDetailBean != null) {
            audioId = bookDetailBean.getAudio_id();
        }
        // Free space is read once here and is not refreshed after downloads are queued.
        tvRemainSpace.setText(MessageFormat.format("当前可用空间：{0}", FileUtil.getPhoneSpace()));
        tvTitle.setText("批量下载");
        adapter = new CommonAdapter<ChapterBean>(getContext(), R.layout.item_chapter_download, mCapitalList) {
            @Override
            protected void convert(ViewHolder holder, final ChapterBean chapterBean, int position) {
                final CheckBox checkBox = holder.getView(R.id.check_box);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSpace = holder.getView(R.id.tv_space);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvCreateTime = holder.getView(R.id.tv_create_time);
                ImageView ivVip = holder.getView(R.id.iv_need_pay);
                TextView tvDownload = holder.getView(R.id.tv_download);
                tvTitle.setText(chapterBean.getChapter_title());
                tvSpace.setText(MessageFormat.format("{0}M", chapterBean.getSize()));
                tvTime.setText(chapterBean.getTime());
                tvCreateTime.setText(chapterBean.getCreate_date());


                // A chapter with no matching record is treated as not started.
                int downloadState = DownloadUtil.DOWNLOAD_NOT_START;
                if (downloadChapterList != null && downloadChapterList.size() > 0) {
                    for (DownloadChapter downloadChapter : downloadChapterList) {
                        if (downloadChapter.getId() == chapterBean.getChapter_id()) {
                            downloadState = DownloadUtil.getChapterDownloadState(downloadChapter);
                            break;
                        }
                    }
                }

                // A chapter needs VIP when is_vip is "Y" and is_fee is null or "Y"; e.g. is_vip
                // "Y" with is_fee "N" falls through to the normal download states.
                boolean needVip = chapterBean.getIs_vip() != null && chapterBean.getIs_vip().equals("Y") && (chapterBean.getIs_fee() == null || chapterBean.getIs_fee().equals("Y"));
                if (needVip) {
                    ivVip.setVisibility(View.VISIBLE);
                    tvDownload.setVisibility(View.GONE);
                } else {
                    switch (downloadState) {
                        case DownloadUtil.DOWNLOAD_NOT_START:
                            ivVip.setVisibility(View.GONE);
                            tvDownload.setVisibility(View.GONE);
                            // Rows are recycled, so clickable and alpha are reset here after a
                            // downloading or finished chapter may have locked and dimmed the same
                            // row.
                            checkBox.setChecked(chapterBean.isFlag());
                            checkBox.setClickable(true);
                            checkBox.setAlpha(1f);
                            break;
                        case DownloadUtil.DOWNLOAD_ING:
                        case DownloadUtil.DOWNLOAD_PAUSE:
                        case DownloadUtil.DOWNLOAD_WAITING:
                            ivVip.setVisibility(View.GONE);
                            tvDownload.setVisibility(View.VISIBLE);
                            tvDownload.setText("正在下载");
                            checkBox.setChecked(true);
                            checkBox.setClickable(false);
                            checkBox.setAlpha(0.4f);
                            break;
                        case DownloadUtil.DOWNLOAD_FINISH:
                            ivVip.setVisibility(View.GONE);
                            tvDownload.setVisibility(View.VISIBLE);
                            tvDownload.setText("已下载");
                            checkBox.setChecked(true);
                            checkBox.setClickable(false);
                            checkBox.setAlpha(0.4f);
                            break;
                    }
                }

                // The state is copied into a final local so the click listener sees this row's
                // state at bind time.
                final int finalDownloadStatus = downloadState;
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ticking flags the chapter only if it has not started downloading; any
                        // other click clears the flag.
                        if (checkBox.isChecked() && finalDownloadStatus == DownloadUtil.DOWNLOAD_NOT_START) {
                            chapterBean.setFlag(true);
                        } else {
                            chapterBean.setFlag(false);
                        }
                        setTotal();
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The first page is requested before the download records are read; the adapter is
        // notified again only if any records exist.
        toRefreshTarget(1);
        updateDownloadInfo();
        // A pull-down loads the previous page rather than reloading the current one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toLoadMoreTop();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                toLoadMoreBottom();
            }
        });
    }

    /**
     * 重新计算所有选中章节
     */
    private void setTotal() {
        totalChooseCount = 0;
        totalChooseSpace = 0f;
        for (ChapterBean chapterBean : mCapitalList) {
            if (chapterBean.isFlag()) {
                totalChooseCount++;
                // Each size string is parsed, rounded to two decimals and parsed back before it is
                // added; e.g. "1.234" and "2.5" add up to 3.73. A size that is not numeric throws
                // NumberFormatException.
                totalChooseSpace += Float.parseFloat(decimalFormat.format(Float.parseFloat(chapterBean.getSize())));//先格式化成相应小数位,-再转换成float,-再累加
            }
        }

        tvChooseInfo.setText(MessageFormat.format("共选了{0}章，占{1}M", totalChooseCount, totalChooseSpace));
        // With nothing selected, the download button is dimmed and cannot be clicked.
        if (totalChooseCount == 0) {
            tvDownloadNow.setAlpha(0.3f);
            tvDownloadNow.setClickable(false);
        } else {
            tvDownloadNow.setAlpha(1f);
            tvDownloadNow.setClickable(true);
        }
    }

    /**
     * 选集
     */
    private void toRefreshTarget(int targetPage) {
        this.targetpage = targetPage;
        // isRefresh makes setCapitalList replace the list instead of appending to it.
        isRefresh = true;
        mPresenter.getCapitalList(audioId, sort, targetPage);
    }

    /**
     * 加载上一页
     */
    private void toLoadMoreTop() {

        // Page 1 is already the top, so only the refresh spinner is stopped and no request is
        // sent.
        if (currentMinPageNum == 1) {
            refreshLayout.finishRefresh();
            return;
        }

        isRefresh = false;
        isBottomMore = false;
        mPresenter.getCapitalList(audioId, sort, currentMinPageNum - 1);
    }

    /**
     * 加载下一页
     */
    private void toLoadMoreBottom() {
        isRefresh = false;
        isBottomMore = true;
        // Asks for the page after the highest loaded one; the counter moves only when a non-empty
        // result comes back.
        mPresenter.getCapitalList(audioId, sort, currentMaxPageNum + 1);
    }

    @Override
    public void setCapitalList(List<ChapterBean> capitalList) {
        if (isRefresh) {
            // A jump result is accepted when it is page 1 or non-empty; an empty later page keeps
            // the current list and range and shows a toast.
            if (targetpage == 1 || capitalList.size() > 0) {
                // After a jump, the loaded range collapses to the single target page, e.g. jumping
                // to page 4 sets both bounds to 4.
                currentMinPageNum = currentMaxPageNum = targetpage;
                mCapitalList.clear();
                mCapitalList.addAll(capitalList);
                adapter.notifyDataSetChanged();
                // Chapters ticked on the replaced range are gone, so the totals are counted again.
                if (totalChooseCount > 0) setTotal();
                if (targetpage > 1) {

                }
            } else {
                toastShort("当前页面没有内容");
            }
        } else {
            // An empty page leaves both counters unchanged, so the next pull asks for the same
            // page again.
            if (capitalList.size() > 0) {
                if (isBottomMore) {
                    currentMaxPageNum++;
                    mCapitalList.addAll(capitalList);
                    adapter.notifyDataSetChanged();
                } else {
                    currentMinPageNum--;
                    mCapitalList.addAll(0, capitalList);
                    // Pages loaded above are inserted at position 0, so only the new rows are
                    // announced and the rows already shown keep their place.
                    adapter.notifyItemRangeInserted(0, capitalList.size());
                }
            }
        }
        // Both finish calls run every time, so whichever spinner started the request stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void statisticsSuccess() {

    }

    @Override
    public void setTotalCount(int count) {
        this.totalCount = count;
        tvTotalCount.setText(MessageFormat.format("共{0}集", count));
    }


    /**
     * 获取当前章节的下载进度
     */
    private void updateDownloadInfo() {
        // Read only once, from processLogic, so rows do not pick up download progress made after
        // this screen opened.
        downloadChapterList = DownloadUtil.getCurrentDownloadProgress(audioId);
        if (downloadChapterList != null && downloadChapterList.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error, int errorCode) {

    }

    @Override
    public void complete() {
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
