/*
 * Covers recharging, bought chapters and the recharge and consumption record pages against the
 * test server that TestApp holds. Alipay results come in through TestUser. awaitAlipay polls the
 * screen's handler for up to 300 rounds of 50 ms, and alipayAnswers posts a resultStatus map
 * straight to that handler. tip reads the text of the latest dialog. Only markPaid on the server
 * can turn an order into a paid one.
 */
package com.mivotec.yetingreader.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivotec.yetingreader.Ui;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.presenter.pay.RechargePresenter;
import com.mivotec.yetingreader.ui.actvity.pay.RechargeActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AlreadyBoughtActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.RechargeRecordActivity;
import com.mivotec.yetingreader.ui.fragment.ConsumeRecordFragment;
import com.mivotec.yetingreader.ui.fragment.RechargeRecordFragment;
import com.mivotec.yetingreader.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void close() {
        TestUser.closeAll();
    }

    /**
     * Reads the coin balance from the server, so the checks do not rest on what the screen shows.
     */
    private static int money() {
        return HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData().getMoney();
    }

    @Test
    public void rechargeCoins() throws Exception {
        Ui.newUser();
        // The balance extra is shown as given, and the recycler holds three recharge options.
        RechargeActivity activity = TestUser.open(RechargeActivity.class, new Intent().putExtra("balance", "0.00"));
        assertEquals("余额：0.00", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // Alipay (the served SDK, no Alipay app here) answers that the payment failed
        Ui.click(activity, R.id.ll_alipay);
        activity.findViewById(R.id.tv_to_pay).performClick(); // no idling while the payment thread runs
        // Kept so the WeChat step can show that it made a new order.
        String order = TestApp.server.lastOrderNo();
        assertTrue(TestUser.awaitAlipay(activity).contains("支付失败,请重新支付"));
        assertEquals(0, money());

        // the agreement link of the hint opens recharge agreement (page 4)
        TextView hint = activity.findViewById(R.id.tv_hint_1);
        ((Spanned) hint.getText()).getSpans(0, hint.length(), QMUITouchableSpan.class)[0].onSpanClick(hint);
        Intent agreement = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutPrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // Target id 4 selects the recharge agreement page of AboutPrivacyActivity.
        assertEquals(4, agreement.getIntExtra("INTENT_TARGET_ID", 0));

        // a cancelled payment
        TestUser.alipayAnswers(activity, "6001");
        // The resultStatus "6001" maps to the cancelled message.
        assertTrue(TestUser.tip().contains("支付已取消,请重新支付"));

        // WeChat: the order is made, the SDK finds no WeChat app and nothing is paid
        Ui.click(activity, R.id.ll_wechat);
        Ui.click(activity, R.id.tv_to_pay);
        // A changed order number proves WeChat made its own order even though nothing was paid.
        assertNotEquals(order, TestApp.server.lastOrderNo());
        assertEquals(0, money());

        // WeChat answers that the payment was cancelled: the SDK's own message to the entry screen
        PayResp cancelled = new PayResp();
        // Builds the message the WeChat SDK would deliver. A PayResp with the user-cancel code is
        // packed into a bundle addressed to WXPayEntryActivity, with the token that marks it as an
        // SDK message.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = activity.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        cancelled.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // Saved so a different latest dialog later proves the entry screen showed its own tip.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(MMessageActV2.send(activity, answer));
        // send starts the entry screen from the application, so the intent is read from the
        // application's shadow; opened here, the screen handles the answer and finishes itself.
        Intent sent = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(TestUser.open(WXPayEntryActivity.class, sent).isFinishing());
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(TestUser.tip().contains("支付已取消,请重新支付"));

        // paid (only a test can say so): the balance is reloaded
        TestApp.server.markPaid(TestApp.server.lastOrderNo());
        TestUser.alipayAnswers(activity, "9000");
        assertTrue(TestUser.tip().contains("充值成功"));
        assertEquals("余额：600.00", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void orderRefusedWithCode400ShowsPayFailed() {
        Ui.newUser();
        RechargeActivity activity = TestUser.open(RechargeActivity.class, null);
        // A presenter is attached to the open screen by hand, so its failure tip is shown on that
        // screen.
        RechargePresenter presenter = new RechargePresenter();
        presenter.attachView(activity);
        presenter.getAliOrderInfo(0, 0, 0, 1);
        assertTrue(TestUser.tip().contains("支付失败"));
    }

    @Test
    public void boughtBooksAndRecords() throws Exception {
        Ui.newUser();
        // A paid Alipay order gives the user coins before chapters of book 102 are bought, and the
        // purchase then shows as a consumption of 10 coins.
        HttpManager.getRequest().rechargeAliPay("https://pay.example/alipay/alipay", MyApplication.userId, 1, 0, 6, 1, 1).blockingFirst();
        TestApp.server.markPaid(TestApp.server.lastOrderNo());
        HttpManager.getRequest().buyChapters(BOOK, MyApplication.userId, 1, 10, 4).blockingFirst();

        AlreadyBoughtActivity bought = TestUser.open(AlreadyBoughtActivity.class, null);
        RecyclerView list = bought.findViewById(R.id.recycler);
        // Measuring and laying out give the list a size, so it binds rows that texts can read;
        // without this the list has no children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestUser.texts(list).contains("已购1集"));

        RecyclerView recharges = records(0);
        assertTrue(TestUser.texts(recharges), TestUser.texts(recharges).contains("充值600个夜听币"));
        RecyclerView consumes = records(1);
        assertTrue(TestUser.texts(consumes), TestUser.texts(consumes).contains("-10夜听币"));
    }

    /**
     * The book whose chapters boughtBooksAndRecords buys.
     */
    private static final int BOOK = 102;

    /**
     * Opens the record screen at the given page and checks that ViewPager2 selected that page. It
     * then returns the list of the matching fragment after laying it out, with 0 for recharges and
     * 1 for consumption. It throws AssertionError if no such fragment is attached.
     */
    private static RecyclerView records(int index) {
        RechargeRecordActivity activity = TestUser.open(RechargeRecordActivity.class, new Intent().putExtra("index", index));
        // Runs the queued main-thread work, so the pager has attached its fragments before the
        // lookup.
        ShadowLooper.idleMainLooper();
        assertEquals(index, ((ViewPager2) activity.findViewById(R.id.contentViewPager)).getCurrentItem());
        Class<?> page = index == 0 ? RechargeRecordFragment.class : ConsumeRecordFragment.class;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                return list;
            }
        }
        throw new AssertionError("no page " + index);
    }
}
