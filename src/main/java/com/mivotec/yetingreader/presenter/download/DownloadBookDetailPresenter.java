/*
 * Builds the list of locally known chapters of one book for the download detail view, taken from
 * DownloadUtil's progress records and filtered to those with any downloaded data. No network
 * request is made; the result is delivered synchronously.
 */
package com.mivotec.yetingreader.presenter.download;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.presenter.contract.download.DownloadBookDetailContract;
import com.mivotec.yetingreader.utils.DownloadUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadBookDetailPresenter extends BaseRxPresenter<DownloadBookDetailContract.View> implements DownloadBookDetailContract.Presenter{
    @Override
    public void getChapterList(long bookId) {
        List<DownloadChapter> chapterList = DownloadUtil.getCurrentDownloadProgress((int) bookId);
        List<DownloadChapter> downloadChapterList = new ArrayList<>();
        if(chapterList != null && chapterList.size()>0){
            for (DownloadChapter downloadChapter:chapterList){
                // A chapter is kept if some bytes are downloaded or if current equals total; so
                // total 0 and current 0 is kept, while total 500 and current 0 is dropped.
                if(downloadChapter.getCurrentSize() > 0 || downloadChapter.getTotalSize() == downloadChapter.getCurrentSize()){
                    downloadChapterList.add(downloadChapter);
                }
            }
        }
        // The filtered list, possibly empty, is delivered only while a view is attached.
        if(mView != null){
            mView.setChapterList(downloadChapterList);
        }

    }
}
