/*
 * Shows the chapters that are still downloading, filled from a presenter whose results arrive in
 * setDownloadingList. A timer task created in processLogic polls the presenter while the fragment
 * is started, and onResume fetches once more, so each row's progress and state stay current. Each
 * row can cancel its own task after confirmation, and the clear-all view cancels every task in the
 * application-wide task map; both then resync files with the database and reload the list. The row
 * list is shared with the adapter and refilled in place.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.bumptech.glide.Glide;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.presenter.contract.download.DownloadingFragmentContract;
import com.mivotec.yetingreader.presenter.download.DownloadingPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadFragment_ing extends BaseMVPFragment<DownloadingFragmentContract.Presenter> implements DownloadingFragmentContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private TimerTaskManager timerTaskManager;
    /**
     * Backing list handed to the adapter at construction; it must stay the same object, so updates
     * clear and refill it.
     */
    private List<DownloadChapter> downloadChapterList = new ArrayList<>();
    private CommonAdapter<DownloadChapter> adapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_download_ing;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Binds one row per chapter, reading its download state, cover, titles, size, time and
        // progress, and attaching the delete handler.
        adapter = new CommonAdapter<DownloadChapter>(getContext(), R.layout.item_downloading_chapter, downloadChapterList) {
            @Override
            protected void convert(ViewHolder holder, final DownloadChapter downloadChapter, int position) {
                final ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvDonwload = holder.getView(R.id.tv_download);
                TextView tvChapterTitle = holder.getView(R.id.tv_chapter_title);
                TextView tvBookTitle = holder.getView(R.id.tv_book_title);
                TextView tvSpace = holder.getView(R.id.tv_space);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivDelete = holder.getView(R.id.iv_delete);
                final QMUIProgressBar circleProgressBar = holder.getView(R.id.circleProgressBar);

                // Labels the row by the state DownloadUtil derives for the chapter; only the
                // in-progress and waiting states set text here.
                int state = DownloadUtil.getChapterDownloadState(downloadChapter);
                switch (state) {
                    case DownloadUtil.DOWNLOAD_ING:
                        tvDonwload.setText("正在下载");
                        tvDonwload.setTextColor(getResources().getColor(R.color.color_origin));
                        break;
                    case DownloadUtil.DOWNLOAD_PAUSE:
                        break;
                    case DownloadUtil.DOWNLOAD_FINISH:
                        break;
                    case DownloadUtil.DOWNLOAD_WAITING:
                        tvDonwload.setText("等待中");
                        break;
                }

                ivIcon.setVisibility(View.GONE);

                Glide.with(DownloadFragment_ing.this)
                        .load("http://cdn.example/" + downloadChapter.getBookCover() + MyApplication.imageWidthLimitString)
                        .into(ivImage);
                tvChapterTitle.setText(downloadChapter.getChapterTitle());
                tvBookTitle.setText(downloadChapter.getBookTitle());
                // MessageFormat renders the float with the default number format, e.g. a
                // take-space of 2.5 gives "2.5M".
                tvSpace.setText(MessageFormat.format("{0}M", Float.valueOf(downloadChapter.getTakeSpace())));
                tvTime.setText(downloadChapter.getTime());

                circleProgressBar.setMaxValue(100);

                // A zero total leaves nothing to divide by, so the bar is held at 0.
                if (downloadChapter.getTotalSize() == 0) {
                    circleProgressBar.setProgress(0, false);
                } else {
                    // The float cast avoids integer division: current 30 of total 120 gives 0.25 *
                    // 100 = 25, whereas int division would give 0; the result is truncated toward
                    // zero.
                    int progress = (int) (((float) downloadChapter.getCurrentSize() / downloadChapter.getTotalSize()) * 100);
                    circleProgressBar.setProgress(progress, false);
                }

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog("确认删除下载任务？", new OnAlertDialogClick() {
                            @Override
                            public void onConfirm() {
                                // Looks up this chapter's task by id in the shared map and cancels
                                // it if one exists, then reconciles files with the database and
                                // reloads so the view reflects the result.
                                OSSAsyncTask downloadTask = MyApplication.downloadTaskHashMap.get(downloadChapter.getId());
                                if (downloadTask != null) {
                                    downloadTask.cancel();
                                }

                                DownloadUtil.syncFileWithDataBase();
                                mPresenter.getDownLoadList();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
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
        // Created here and started in onStart, so onStart relies on this having run first; each
        // tick reloads the list to refresh progress.
        timerTaskManager = new TimerTaskManager();
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                mPresenter.getDownLoadList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches at once on resume rather than waiting for the first timer tick.
        mPresenter.getDownLoadList();
    }

    @Override
    protected DownloadingFragmentContract.Presenter bindPresenter() {
        return new DownloadingPresenter();
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void setDownloadingList(List<DownloadChapter> downloads) {
        // Shows the empty hint for an empty result; a null list would throw here.
        if (downloads.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }

        // Refills the adapter's own list instead of replacing it, then redraws every row.
        downloadChapterList.clear();
        downloadChapterList.addAll(downloads);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg, int requestCode) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling runs only between onStart and onStop, so no refresh requests go out while the
        // fragment is stopped.
        timerTaskManager.startToUpdateProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        timerTaskManager.stopToUpdateProgress();
    }

    @BindView(R.id.tv_start_stop)
    TextView tvStartStop;
    @BindView(R.id.clear_all)
    TextView clearAll;

    @OnClick({R.id.clear_all, R.id.tv_start_stop})
    public void onViewClicked(View view) {
        // Both bound views call this method; any click other than clear-all, including the
        // start/stop view, returns without effect.
        if (view.getId() != R.id.clear_all) {
            return;
        }
        // With nothing listed, a message is shown instead of the confirmation dialog.
        if (downloadChapterList.size() == 0) {
            showInfoMessage("暂无下载任务");
            return;
        }

        showDialog("确认清除所有下载任务？", new OnAlertDialogClick() {
            @Override
            public void onConfirm() {
                // Cancels every task in the shared map, keyed by chapter id, skipping null
                // entries; the map is only read here.
                Iterator<Long> it = MyApplication.downloadTaskHashMap.keySet().iterator();
                while (it.hasNext()) {
                    Long chapterId = it.next();
                    OSSAsyncTask downloadTask = MyApplication.downloadTaskHashMap.get(chapterId);
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                }

                // Same tail as the single-row delete: reconcile files with the database, then
                // reload the list.
                DownloadUtil.syncFileWithDataBase();
                mPresenter.getDownLoadList();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
