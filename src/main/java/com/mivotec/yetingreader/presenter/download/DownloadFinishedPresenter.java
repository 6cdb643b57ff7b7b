/*
 * Computes, for each locally stored book, how many of its chapters have finished downloading and
 * how much space they take, and shows only books with at least one finished chapter. Chapter data
 * comes from getDownloadChapter, which reads DownloadUtil's progress records; a chapter counts
 * only when DownloadUtil reports DOWNLOAD_FINISH for it. The work runs synchronously.
 */
package com.mivotec.yetingreader.presenter.download;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.presenter.contract.download.DownloadFinishedFragmentContract;
import com.mivotec.yetingreader.utils.DownloadUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadFinishedPresenter extends BaseRxPresenter<DownloadFinishedFragmentContract.View> implements DownloadFinishedFragmentContract.Presenter{

    @Override
    public void getBookList() {
        List<DownloadBook> downloadBookList = DownloadUtil.getAllDownloadBook();
        List<DownloadBook> finishedBookList = new ArrayList<>();
        //已经下载完成
        int downloadCount ;
        float downloadSpace ;
        if(downloadBookList != null && downloadBookList.size()>0) {
            for (DownloadBook downloadBook : downloadBookList) {
                // Both totals are reset per book so each book's figures cover only its own
                // chapters.
                downloadCount = 0;
                downloadSpace = 0;
                // The book id is a long here; getDownloadChapter narrows it to int before the
                // lookup.
                List<DownloadChapter> downloadChapterList = getDownloadChapter(downloadBook.getId());
                for (DownloadChapter downloadChapter:downloadChapterList){
                    if(DownloadUtil.DOWNLOAD_FINISH == DownloadUtil.getChapterDownloadState(downloadChapter)){
                        downloadCount ++;
                        // For example, finished chapters taking 1.5 and 2.0 give a downloadSpace
                        // of 3.5 for the book.
                        downloadSpace += downloadChapter.getTakeSpace();
                    }
                }
                // The totals are written onto the book object even when it is left out of the
                // result below.
                downloadBook.setDownloadCount(downloadCount);
                downloadBook.setDownloadSpace(downloadSpace);
                // A book with only unfinished chapters has a count of 0 and is left out.
                if(downloadCount > 0){
                    finishedBookList.add(downloadBook);
                }
            }
        }
        if(mView != null){
            mView.setBookList(finishedBookList);
        }
    }

    @Override
    public List<DownloadChapter> getDownloadChapter(long bookId) {
        // Returns whatever DownloadUtil gives back for the id after the (int) cast, with no null
        // handling here.
        return DownloadUtil.getCurrentDownloadProgress((int)bookId);
    }

    @Override
    public void deleteBook(int position) {

    }
}
