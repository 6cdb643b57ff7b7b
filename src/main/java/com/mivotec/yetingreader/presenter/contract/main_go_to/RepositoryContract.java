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
     * catId is a String, unlike the int ids elsewhere. The refresh flag means the same in
     * getRepoList and setRepoList: true replaces the shown list, false appends a further page.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取书籍仓库信息
         *
         * @param catId    书籍分类
         * @param audioId  有声书编号
         * @param bookType 小说类型
         * @param saleType 出售方式
         * @param sortType 排序方式
         * @param page     页码
         * @param pageSize 条目
         * @param refresh  是否刷新（true：刷新，false：加载更多）
         */
        void getRepoList(String catId, int audioId, int bookType, int saleType, int sortType, int page, int pageSize, boolean refresh);

        /**
         * 获取分类
         */
        void getCategoryList();
    }
}
