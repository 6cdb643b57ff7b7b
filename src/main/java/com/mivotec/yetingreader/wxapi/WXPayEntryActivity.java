/*
 * Receives the WeChat pay callback intent and lets MyApplication.api dispatch it to onReq or
 * onResp, then closes without showing anything. onResp turns the response into a PayResultBean
 * status and posts it on the default EventBus.
 */
package com.mivotec.yetingreader.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.PayResultBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：微信支付完成后打开本页，结果经 EventBus 的 PayResultBean 交给等待的界面，随即关闭。
 * errCode 0 为成功，-2 为取消，其余为失败。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
        // Closing in onCreate keeps the page from staying on the screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than pay-by-WeChat are ignored, so nothing is posted for them.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;
        PayResultBean result = new PayResultBean();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            result.setPayResultStatus(PayResultBean.PAY_SUCCESS);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result.setPayResultStatus(PayResultBean.PAY_CANCEL);
        } else {
            result.setPayResultStatus(PayResultBean.PAY_FAIL);
        }
        // Only subscribers registered at this moment receive this plain post.
        EventBus.getDefault().post(result);
    }
}
