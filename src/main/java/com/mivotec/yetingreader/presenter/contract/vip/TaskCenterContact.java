/*
 * Pairs the task-center presenter's requests with the view methods that take their results. The
 * requests cover signing in, loading user, sign and task data, and claiming a task's score. Fresh
 * and daily tasks arrive as separate lists of BaseTaskBean. A sign-in reports a SignResultBean,
 * while a score claim reports no data.
 */
package com.mivotec.yetingreader.presenter.contract.vip;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BaseTaskBean;
import com.mivotec.yetingreader.model.bean.base.SignInfoBean;
import com.mivotec.yetingreader.model.bean.base.SignResultBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

import java.util.List;

public interface TaskCenterContact {

    interface Presenter extends BaseContract.BasePresenter<TaskCenterContact.View> {
        void goSign();
        void queryUserInfo();
        void querySignInfo();
        void queryFreshTasks();
        void queryDailyTasks();
        /**
         * sourceId selects which task's score is claimed; getScoreSuccess reports the claim.
         */
        void getTaskScore(int sourceId);
    }

    interface View extends BaseContract.BaseView {
        Context getContext();

        void setUserInfo(UserInfoBean bean);

        void setSignInfo(SignInfoBean bean);

        void signSuccess(SignResultBean bean);

        void getScoreSuccess();

        void setFreshTasks(List<BaseTaskBean> taskList);

        void setDailyTasks(List<BaseTaskBean> taskList);
    }
}
