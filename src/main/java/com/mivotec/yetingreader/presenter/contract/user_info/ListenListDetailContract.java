package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface ListenListDetailContract {
    /**
     * The refresh flag means the same in setListBooks and queryListBooks: true replaces the shown
     * books, false appends a page. deleteSuccess, editTitleSuccess and editCoverSuccess carry no
     * data, so the view must remember what it asked to change.
     */
    interface View extends BaseContract.BaseView {

        /**
         * 加载详情
         *
         * @param cover 封面
         * @param title 标题
         * @param count 数量
         */
        void setDetail(String cover, String title, int count);

        /**
         * 设置听单内书籍列表
         *
         * @param listBooks 听单内书籍列表
         * @param refresh   是否刷新（true：刷新，false：加载更多）
         */
        void setListBooks(List<BookItemBean> listBooks, boolean refresh);

        /**
         * 删除成功
         */
        void deleteSuccess();

        Context getContext();

        /**
         * 编辑标题成功
         */
        void editTitleSuccess();

        /**
         * 编辑封面成功
         */
        void editCoverSuccess();
    }

    /**
     * deleteBooks takes its book ids as a single String rather than a list.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 查询听单内书籍列表
         *
         * @param listId   听单编号
         * @param page     页码
         * @param pageSize 条目
         * @param refresh  是否刷新（true：刷新，false：加载更多）
         */
        void queryListBooks(int listId, int page, int pageSize, boolean refresh);

        /**
         * 删除书籍
         *
         * @param listId  听单编号
         * @param bookIds 书籍编号
         */
        void deleteBooks(int listId, String bookIds);

        /**
         * 编辑标题
         *
         * @param listId 听单编号
         * @param title  标题
         */
        void editTitle(int listId, String title);

        /**
         * 编辑封面
         *
         * @param listId 听单编号
         * @param cover  封面
         */
        void editCover(int listId, String cover);
    }
}
