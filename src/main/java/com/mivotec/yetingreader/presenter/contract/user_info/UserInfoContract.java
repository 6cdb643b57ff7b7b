package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

public interface UserInfoContract {

    interface View extends BaseContract.BaseView {

        /**
         * 设置个人信息
         *
         * @param userInfo 个人信息
         */
        void setUserInfo(UserInfoBean userInfo);

        Context getContext();

        /**
         * 编辑成功
         */
        void editSuccess();
    }

    /**
     * Every edit reports through the one editSuccess, which does not say which field changed, so
     * the view must remember what it edited or call queryUserInfo again. gender is an int; the
     * other fields are Strings.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取个人信息
         */
        void queryUserInfo();

        /**
         * 编辑昵称
         *
         * @param nickName 昵称
         */
        void editNickName(String nickName);

        /**
         * 编辑生日
         *
         * @param birthday 生日
         */
        void editBirthday(String birthday);

        /**
         * 编辑头像
         *
         * @param portrait 头像
         */
        void editPortrait(String portrait);

        /**
         * 编辑性别
         *
         * @param gender 性别
         */
        void editGender(int gender);

        /**
         * 编辑居住地
         *
         * @param address 居住地
         */
        void editAddress(String address);
    }
}
