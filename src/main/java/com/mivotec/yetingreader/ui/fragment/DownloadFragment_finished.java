/*
 * Lists the books downloaded to the device and reloads them from the presenter each time the
 * fragment resumes, with an empty label when there are none. Each row shows the cover, title,
 * author, size and downloaded episode count. A tap on a row opens DownloadDetailActivity with the
 * book's fields as extras. The delete icon asks for confirmation, deletes the book's files, syncs
 * the database with the files, then reloads the list. getFragmentContext gives out the fragment's
 * context through the view contract and is also used here for the screen width.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.presenter.contract.download.DownloadFinishedFragmentContract;
import com.mivotec.yetingreader.presenter.download.DownloadFinishedPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.download.DownloadDetailActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadFragment_finished extends BaseMVPFragment<DownloadFinishedFragmentContract.Presenter> implements DownloadFinishedFragmentContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CommonAdapter<DownloadBook> adapter;
    private List<DownloadBook> mBookList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_download_finish;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter = new CommonAdapter<DownloadBook>(getContext(), R.layout.item_download_book, mBookList) {
            @Override
            protected void convert(ViewHolder holder, DownloadBook downloadBook, int position) {
                // Cover side length scaled from a 360-wide design
                final int imageSize = QMUIDisplayHelper.getScreenWidth(getFragmentContext()) * 89 / 360;
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvAuthor = holder.getView(R.id.tv_author);
                TextView tvSpace = holder.getView(R.id.tv_space);
                TextView tvDownloadCount = holder.getView(R.id.tv_download_count);
                ImageView ivDelete = holder.getView(R.id.iv_delete);

                // The cover size is 89/360 of the screen width. A 720 px screen gives 178, a
                // 1080 px screen 267.
                rlImageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
                Glide.with(DownloadFragment_finished.this)
                        .load("http://media.example/" + downloadBook.getCover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(ivImage);
                tvTitle.setText(downloadBook.getTitle());
                tvAuthor.setText(downloadBook.getAuthor());
                // The size is shown with an M suffix. If getDownloadSpace returns a number,
                // MessageFormat applies locale grouping, so 1234 shows as 1,234M.
                tvSpace.setText(MessageFormat.format("{0}M", downloadBook.getDownloadSpace()));
                // The episode count goes through the same MessageFormat rule, so a numeric count
                // of 1000 or more would show with a grouping separator.
                tvDownloadCount.setText(MessageFormat.format("已下载{0}集", downloadBook.getDownloadCount()));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the book id plus the display fields, so it
                        // receives title, cover, author and counts without a separate lookup here.
                        Intent intent = new Intent(getContext(), DownloadDetailActivity.class);
                        intent.putExtra("id", downloadBook.getId());
                        intent.putExtra("cover", downloadBook.getCover());
                        intent.putExtra("title", downloadBook.getTitle());
                        intent.putExtra("author", downloadBook.getAuthor());
                        intent.putExtra("playCount", downloadBook.getPlayCount());
                        intent.putExtra("downloadCount", downloadBook.getDownloadCount());
                        startActivity(intent);
                    }
                });

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog("确认删除本书？", new OnAlertDialogClick() {
                            @Override
                            public void onConfirm() {
                                // Files are deleted first, then the database is synced with what
                                // is now on disk, and the list is reloaded last, so the reload
                                // runs after both changes.
                                DownloadUtil.deleteBookFile(downloadBook);
                                DownloadUtil.syncFileWithDataBase();
                                mPresenter.getBookList();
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

    }

    /**
     * The list is reloaded on every resume instead of once in processLogic. That picks up
     * downloads that changed while another screen was in front, such as the detail screen opened
     * from a row.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getBookList();
    }

    @Override
    protected DownloadFinishedFragmentContract.Presenter bindPresenter() {
        return new DownloadFinishedPresenter();
    }

    @Override
    public void showError(String errorMsg, int requestCode) {

    }

    @Override
    public void complete() {

    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    /**
     * The empty label follows the size of the new list, and rows are replaced in place because the
     * adapter holds the same mBookList object.
     */
    @Override
    public void setBookList(List<DownloadBook> bookList) {
        if (bookList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        mBookList.clear();
        mBookList.addAll(bookList);
        adapter.notifyDataSetChanged();
    }
}
