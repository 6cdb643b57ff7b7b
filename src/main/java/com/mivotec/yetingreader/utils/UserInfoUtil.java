/*
 * Keeps the login state in two places at once: static fields on MyApplication for quick reads, and
 * key-value storage through SPUtil under fixed keys so that it survives a restart. loginSuccess
 * writes the token fields and then fetches the profile, which is cached as JSON under USER_INFO.
 * clearUserInfo removes all of this again, and initLogin copies the stored values back into memory
 * at startup. checkAuth reads only MyApplication.userId, so it gives a meaningful answer only
 * after initLogin or loginSuccess has run. The getters read storage directly and return a fixed
 * default when a key is absent.
 */
package com.mivotec.yetingreader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.ui.actvity.login.LoginActivity;
import com.mivotec.yetingreader.ui.interfaces.OnUserInfoCallBack;

import io.reactivex.functions.Consumer;

public class UserInfoUtil {
    /**
     * One shared Gson serves both updateUserInfo and getUserInfo, so a profile is written and
     * parsed with the same settings.
     */
    private static Gson mGson = new Gson();

    /**
     * Only the stored JSON changes here; no MyApplication field holds the profile, so getUserInfo
     * is the way to read it back.
     */
    public static void updateUserInfo(UserInfoBean userInfo) {
        SPUtil.put(MyApplication.getContext(), "USER_INFO", mGson.toJson(userInfo));
    }

    /**
     * Memory and storage are set together so that a later initLogin restores this same token;
     * USER_ID and REFRESH_TOKEN are left as they are.
     */
    public static void updateAccessToken(String token, long tokenRemainTime) {
        MyApplication.token = token;
        MyApplication.tokenRemainTime = tokenRemainTime;

        SPUtil.put(MyApplication.getContext(), "ACCESS_TOKEN", token);
        SPUtil.put(MyApplication.getContext(), "TOKEN_REMAIN_TIME", tokenRemainTime);
    }

    public static UserInfoBean getUserInfo() {
        String userInfoBeanStr = (String) SPUtil.get(MyApplication.getContext(), "USER_INFO", "");

        UserInfoBean userInfoBean = null;

        // With no stored profile, for example before the fetch started by loginSuccess has
        // finished or after clearUserInfo, the result is null and callers must handle it.
        if (userInfoBeanStr != null && userInfoBeanStr.length() > 0) {
            userInfoBean = mGson.fromJson(userInfoBeanStr, new TypeToken<UserInfoBean>() {
            }.getType());
        }
        return userInfoBean;
    }


    public static void loginSuccess(LoginBean loginBean) {
        MyApplication.token = loginBean.getAccess_token();
        // userId has to be set before refreshUserInfoFromRemote below, because that request
        // queries with MyApplication.userId. The in-memory tokenRemainTime is not set here; the
        // stored value reaches it only through initLogin or updateAccessToken.
        MyApplication.userId = loginBean.getUser_id();

        // Dropping the previous profile first makes getUserInfo return null, rather than the old
        // account's data, until the new fetch stores the new profile.
        SPUtil.remove(MyApplication.getContext(), "USER_INFO");
        SPUtil.put(MyApplication.getContext(), "USER_ID", loginBean.getUser_id());
        SPUtil.put(MyApplication.getContext(), "ACCESS_TOKEN", loginBean.getAccess_token());
        SPUtil.put(MyApplication.getContext(), "TOKEN_REMAIN_TIME", loginBean.getExpired_at());
        SPUtil.put(MyApplication.getContext(), "REFRESH_TOKEN", loginBean.getRefresh_token());
        // Both callbacks are empty; what matters is the success path, which stores the new profile
        // through updateUserInfo.
        refreshUserInfoFromRemote(MyApplication.getContext(), new OnUserInfoCallBack() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Memory gets the same logged-out values that initLogin uses when no token is stored, and all
     * five login keys are removed. The CURRENT_AUDIO_* keys are kept.
     */
    public static void clearUserInfo() {
        MyApplication.token = "";
        MyApplication.userId = 0;
        MyApplication.tokenRemainTime = 0;

        SPUtil.remove(MyApplication.getContext(), "USER_ID");
        SPUtil.remove(MyApplication.getContext(), "ACCESS_TOKEN");
        SPUtil.remove(MyApplication.getContext(), "REFRESH_TOKEN");
        SPUtil.remove(MyApplication.getContext(), "TOKEN_REMAIN_TIME");
        SPUtil.remove(MyApplication.getContext(), "USER_INFO");
    }


    /**
     * The choice rests on the token alone. A stored empty token gives userId 0 even if USER_ID is
     * still stored, while a non-empty token loads USER_ID, which defaults to 0 when it is absent.
     */
    public static void initLogin() {
        String localToken = UserInfoUtil.getToken();
        long tokenRemainTime = UserInfoUtil.getTokenRemainTime();
        if (localToken == null || localToken.length() == 0) {
            MyApplication.token = "";
            MyApplication.userId = 0;
            MyApplication.tokenRemainTime = 0;
        } else {
            MyApplication.token = localToken;
            MyApplication.userId = UserInfoUtil.getUserId();
            MyApplication.tokenRemainTime = tokenRemainTime;
        }

        // Playback position is restored whatever the login state is; -1 ids and an empty title
        // mean that nothing was stored.
        MyApplication.currentAudioId = UserInfoUtil.getAudioId();
        MyApplication.currentChapterId = UserInfoUtil.getChapterId();
        MyApplication.currentAudioName = UserInfoUtil.getAudioTitle();
    }

    /**
     * 对于某些需要校验用户登录的功能，在进入界面之前检测是否登录，若未登录，提醒用户去登录
     *
     * @return true:已登录，false:未登录，
     * 用法：
     * if (!UserInfoUtil.checkAuth(context)){
     * return;
     * }
     */
    public static boolean checkAuth(Context context) {
        // Login here means only a non-zero userId. The dialog is asynchronous, so a logged-out
        // call returns false at once, and the caller must return rather than wait for the user's
        // choice.
        if (MyApplication.userId == 0)
            new QMUIDialog.MessageDialogBuilder(context)
                    //是否前往登录
                    .setMessage("是否前往登录")
                    .setSkinManager(QMUISkinManager.defaultInstance(context))
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", 0, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Only the login screen is opened; whatever happens there does not
                            // change this call's result, which was already returned.
                            context.startActivity(new Intent(context, LoginActivity.class));
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();

        // userId is read again rather than tracked from the dialog, so the result is the state at
        // the moment of the call.
        return MyApplication.userId != 0;
    }

    public static void refreshUserInfoFromRemote(Context context, final OnUserInfoCallBack onUserInfoCallBack) {
        // The request uses whatever MyApplication.userId holds now; ResponseHandle turns the
        // response into a UserInfoBean or an error.
        HttpManager.getRequest().queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        // The cache is written before the liveness check, so storage is updated
                        // even when the Activity is already gone.
                        UserInfoUtil.updateUserInfo(userInfoBean);
                        // the callback is only delivered to a live Activity
                        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                            onUserInfoCallBack.onSuccess(userInfoBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                            // Nothing is removed on failure, so any profile cached earlier stays
                            // readable through getUserInfo.
                            onUserInfoCallBack.onFail(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    public static String getToken() {
        return (String) SPUtil.get(MyApplication.getContext(), "ACCESS_TOKEN", "");
    }

    public static long getTokenRemainTime() {
        // The default has to be a long literal: the Object result is unboxed as a Long, so an
        // Integer default would fail the cast.
        return (long) SPUtil.get(MyApplication.getContext(), "TOKEN_REMAIN_TIME", 0l);
    }

    public static int getUserId() {
        // The cast needs an Integer under USER_ID, which matches the int default used here.
        return (int) SPUtil.get(MyApplication.getContext(), "USER_ID", 0);
    }

    public static String getRefreshToken() {
        return (String) SPUtil.get(MyApplication.getContext(), "REFRESH_TOKEN", "");
    }

    public static int getAudioId() {
        // -1 is the "no current audio" value that initLogin copies into
        // MyApplication.currentAudioId.
        return (int) SPUtil.get(MyApplication.getContext(), "CURRENT_AUDIO_ID", -1);
    }

    public static int getChapterId() {
        return (int) SPUtil.get(MyApplication.getContext(), "CURRENT_CHAPTER_ID", -1);
    }

    public static String getAudioTitle() {
        return (String) SPUtil.get(MyApplication.getContext(), "CURRENT_AUDIO_TITLE", "");
    }
}
