/*
 * Collects all chapters whose download is not complete and hands them to the downloading view. The
 * data comes from DownloadUtil.getAllDownloadingProgress and is filtered synchronously, with no
 * network request. The pause, cancel and clear operations have empty bodies, so calling them
 * changes no state and triggers no callback.
 */
package com.mivotec.yetingreader.presenter.download;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.presenter.contract.download.DownloadingFragmentContract;
import com.mivotec.yetingreader.utils.DownloadUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadingPresenter extends BaseRxPresenter<DownloadingFragmentContract.View> implements DownloadingFragmentContract.Presenter{

    @Override
    public void getDownLoadList() {
        List<DownloadChapter> downloadChapterList = DownloadUtil.getAllDownloadingProgress();
        List<DownloadChapter> unfinishedChapterList = new ArrayList<>();
        if(downloadChapterList != null && downloadChapterList.size()>0){
            for (DownloadChapter downloadChapter:downloadChapterList){
                //未下载结束 且未下载完成
                if(downloadChapter.getTotalSize() == 0 || downloadChapter.getTotalSize() > downloadChapter.getCurrentSize()){
                    unfinishedChapterList.add(downloadChapter);
                }
            }
        }
        // The list, possibly empty, is delivered only while a view is attached.
        if(mView != null){
            mView.setDownloadingList(unfinishedChapterList);
        }
    }

    @Override
    public void cancelAll() {

    }

    @Override
    public void clearAll() {

    }

    @Override
    public void pauseItem(int position) {

    }

    @Override
    public void clearItem(int position) {

    }
}
