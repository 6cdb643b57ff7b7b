/*
 * Shows the downloaded chapters of one book: a header filled from intent extras and a list the
 * presenter supplies through setChapterList after processLogic asks for getChapterList(id). Each
 * chapter's downloading flag serves as its selection mark in batch-delete mode, and setChapterList
 * resets every flag to false. Single and batch deletion both remove files, run
 * syncFileWithDataBase, then request the list again, which redraws the rows and the count. The
 * adapter holds the same list object that setChapterList refills in place.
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

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.presenter.contract.download.DownloadBookDetailContract;
import com.mivotec.yetingreader.presenter.download.DownloadBookDetailPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.FileUtil;
import com.mivotec.yetingreader.utils.NumUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadDetailActivity extends BaseMVPActivity<DownloadBookDetailContract.Presenter> implements DownloadBookDetailContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_download_count)
    TextView tvDownloadCount;
    @BindView(R.id.iv_image)
    QMUIRadiusImageView ivImage;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.bt_download_more)
    QMUIRoundButton btDownloadMore;
    @BindView(R.id.rl_image_layout)
    QMUIRelativeLayout rlImageLayout;
    @BindView(R.id.tv_delete_in_batches)
    TextView tvDeleteInBatches;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    // 批量删除相关
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    /**
     * Shared with the adapter; refill it with clear and addAll rather than assigning a new list,
     * or the adapter keeps showing the old rows.
     */
    private List<DownloadChapter> downloadChapterList = new ArrayList<>();
    private CommonAdapter<DownloadChapter> adapter;

    /**
     * Read by the adapter's convert to decide checkbox visibility, so each change here is followed
     * by notifyDataSetChanged.
     */
    private boolean isBatchMode = false;
    /**
     * Book id from the launching intent; setBookDetail must set it before any getChapterList call.
     */
    private int id;

    @OnClick({R.id.iv_back, R.id.bt_download_more, R.id.ll_delete, R.id.tv_delete_in_batches, R.id.tv_cancel, R.id.check_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_download_more:
                // The book id goes out as an int extra, although it arrived as a long extra.
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_delete_in_batches:
                // 显示底部栏和全选按钮
                isBatchMode = true;
                // Rebinding all rows makes convert show each row's checkbox.
                adapter.notifyDataSetChanged();
                tvDeleteInBatches.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                tvChooseAll.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                isBatchMode = false;
                // Rows hide their checkboxes again; the selection flags stay as they are until the
                // next setChapterList resets them.
                adapter.notifyDataSetChanged();
                tvDeleteInBatches.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                tvChooseAll.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                llDelete.setVisibility(View.GONE);
                break;
            case R.id.check_box:
                // Select-all marks or unmarks every chapter to match the box, then redraws so each
                // row checkbox follows.
                if (checkBox.isChecked()) {
                    for (DownloadChapter downloadChapter : downloadChapterList) {
                        downloadChapter.setDownloading(true);
                    }
                } else {
                    for (DownloadChapter downloadChapter : downloadChapterList) {
                        downloadChapter.setDownloading(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_delete:
                // Counts the marked chapters; with none marked, a message is shown and no dialog
                // opens.
                int count = 0;
                for (DownloadChapter downloadChapter : downloadChapterList) {
                    if (downloadChapter.isDownloading()) {
                        count++;
                    }
                }
                if (count == 0) { // 先选择要删除的章节
                    showInfoMessage("请先选择要删除的章节");
                    return;
                }
                showDialog("确认删除选中章节？", new OnAlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        // All selected files are deleted first, then syncFileWithDataBase runs.
                        // Only after both is the list requested again.
                        for (DownloadChapter downloadChapter : downloadChapterList) {
                            if (downloadChapter.isDownloading()) {
                                FileUtil.deleteChapterFile(downloadChapter);
                            }
                        }
                        DownloadUtil.syncFileWithDataBase();
                        isBatchMode = false;
                        // The reload ends in setChapterList, which clears all marks and updates
                        // the count.
                        mPresenter.getChapterList(id);
                        // 关闭底部删除
                        tvDeleteInBatches.setVisibility(View.VISIBLE);
                        // Unchecks select-all so the next batch session starts with nothing
                        // marked.
                        checkBox.setChecked(false);
                        checkBox.setVisibility(View.GONE);
                        tvChooseAll.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        llDelete.setVisibility(View.GONE);
                        showInfoMessage("已删除");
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
        tvTitle.setText("下载详情");

        // convert runs for each visible row and again on every notifyDataSetChanged; rows are
        // recycled, so each view state below is set in both branches.
        adapter = new CommonAdapter<DownloadChapter>(getContext(), R.layout.item_downloaded_chapter, downloadChapterList) {
            @Override
            protected void convert(ViewHolder holder, final DownloadChapter downloadChapter, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSpace = holder.getView(R.id.tv_space);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivDelete = holder.getView(R.id.iv_delete);
                final CheckBox checkBoxFile = holder.getView(R.id.check_box);

                if (isBatchMode) {
                    checkBoxFile.setVisibility(View.VISIBLE);
                } else {
                    checkBoxFile.setVisibility(View.GONE);
                }

                // The row checkbox mirrors the chapter's mark; for example, after select-all every
                // visible row shows checked.
                if (downloadChapter.getIsDownloading()) {
                    checkBoxFile.setChecked(true);
                } else {
                    checkBoxFile.setChecked(false);
                }

                tvTitle.setText(downloadChapter.getChapterTitle());
                // Shows the value from getTakeSpace followed by "M".
                tvSpace.setText(MessageFormat.format("{0}M", downloadChapter.getTakeSpace()));
                tvTime.setText(downloadChapter.getTime());
                // The listener captures this row's chapter and replaces the old listener on each
                // bind, so a recycled view deletes the chapter it currently shows.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog("确认删除已下载的章节？", new OnAlertDialogClick() {
                            @Override
                            public void onConfirm() {
                                DownloadUtil.deleteChapterFile(downloadChapter);
                                DownloadUtil.syncFileWithDataBase();
                                mPresenter.getChapterList(id);
                                showInfoMessage("已删除");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                });
                // Only writes the mark; no redraw is needed because the checkbox already shows its
                // new state.
                checkBoxFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBoxFile.isChecked()) {
                            downloadChapter.setDownloading(true);
                        } else {
                            downloadChapter.setDownloading(false);
                        }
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
        setBookDetail();
        // setBookDetail must run first because it sets the id passed here.
        mPresenter.getChapterList(id);
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    public void setChapterList(List<DownloadChapter> downloadChapterList) {
        // Refilled in place so the adapter, which holds this same list, sees the new rows.
        this.downloadChapterList.clear();
        this.downloadChapterList.addAll(downloadChapterList);
        // 设置全部未选中
        for (DownloadChapter downloadChapter : this.downloadChapterList) {
            // Fresh data always starts unselected, whatever flag values the presenter returned.
            downloadChapter.setDownloading(false);
        }
        // 刷新列表
        adapter.notifyDataSetChanged();
        // For example, three chapters give "已下载3集".
        tvDownloadCount.setText(MessageFormat.format("已下载{0}集", this.downloadChapterList.size()));
    }

    @Override
    public void complete() {

    }

    private void setBookDetail() {
        // The id arrives as a long and is narrowed to int; a missing extra gives 0.
        id = (int) getIntent().getLongExtra("id", 0);
        String cover = getIntent().getStringExtra("cover");
        String title = getIntent().getStringExtra("title");
        String author = getIntent().getStringExtra("author");
        int playCount = getIntent().getIntExtra("playCount", 0);
        getIntent().getIntExtra("downloadCount", 0);

        // The image URL is the fixed host prefix, then the cover extra, then the app-wide
        // width-limit suffix.
        Glide.with(this)
                .load("http://images.example/" + cover + MyApplication.imageWidthLimitString)
                .into(ivImage);
        tvBookTitle.setText(title);
        tvAuthor.setText(author);
        tvPlayCount.setText(NumUtil.getCountString(playCount));
    }

    @Override
    protected DownloadBookDetailContract.Presenter bindPresenter() {
        return new DownloadBookDetailPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_download_detail;
    }
}
