package com.mivotec.yetingreader.account;

import android.app.Activity;
import android.widget.TextView;

import com.mivotec.yetingreader.model.HttpManager;

/** Steps of the account tests alone: typing into a field, and the server's answer to a login. */
final class Account {

    static int loginCode(String mobile, String password) {
        return HttpManager.getRequest().phoneLogin(mobile, password).blockingFirst().getCode();
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
