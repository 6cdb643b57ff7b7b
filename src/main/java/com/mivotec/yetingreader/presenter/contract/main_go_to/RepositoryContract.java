package com.mivotec.yetingreader.presenter.contract.main_go_to;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BaseCategoryBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface RepositoryContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载书籍仓库信息
         *
         * @param repoList 书籍仓库信息
         * @param refresh  是否刷新（true：刷新，false：加载更多）
         */
        void setRepoList(List<BookItemBean> repoList, boolean refresh);

        /**
         * 加载书籍分类列表
         *
         * @param categoryList 书籍分类列表
         */
        void setCategoryList(List<BaseCategoryBean> categoryList);
    }

    /**
     * keyword is a String, unlike the int filters after it. The refresh flag means the same in
     * getRepoList and setRepoList: true replaces the shown list, false appends a further page.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取书籍仓库信息
         *
         * @param keyword    关键字
         * @param order      排序方式
         * @param categoryId 书籍分类
         * @param anchorForm 主播形式
         * @param isFinish   是否完结
         * @param isVip      是否VIP
         * @param page       页码
         * @param refresh    是否刷新（true：刷新，false：加载更多）
         */
        void getRepoList(String keyword, int order, int categoryId, int anchorForm, int isFinish, int isVip, int page, boolean refresh);

        /**
         * 获取分类
         */
        void getCategoryList();
    }
}
