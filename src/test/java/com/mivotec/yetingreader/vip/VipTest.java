/*
 * Robolectric tests for the VIP screens: buying a plan through the pay-way sheet, the auto-renew
 * page after a continuous plan is paid and then cancelled, exchanging points for VIP days, the
 * task center's sign-in and claim flow, and the score rules dialog and page. Each test starts from
 * Ui.newUser() and opens screens through TestUser, and close() runs after each one. The results
 * are checked on the screens, in the tips and dialogs, and again through HttpManager's user info.
 */
package com.mivotec.yetingreader.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.Ui;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.ui.actvity.vip.AutoRechargeActivity;
import com.mivotec.yetingreader.ui.actvity.vip.ScoreExchangeActivity;
import com.mivotec.yetingreader.ui.actvity.vip.TaskCenterActivity;
import com.mivotec.yetingreader.ui.actvity.vip.VipCenterActivity;
import com.mivotec.yetingreader.ui.actvity.vip.VipScoreRuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * JUnit runs this after every test, including a failed one.
     */
    @After
    public void close() {
        TestUser.closeAll();
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * activity has no view with that id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a plan and pays with Alipay in the pay-way sheet. */
    private static void buyPlan(VipCenterActivity activity, int plan) {
        // The plan is the row index in the plan list, and a row must be selected before the buy
        // button is pressed. The sheet's pay button reuses the id tv_to_buy_vip, so it is looked
        // up in the latest dialog and not in the activity.
        Ui.row(activity.findViewById(R.id.recycler), plan).performClick();
        Ui.click(activity, R.id.tv_to_buy_vip);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_buy_vip).performClick();
    }

    @Test
    public void vipCenterPlansAndAlipayPurchaseThatFails() throws Exception {
        Ui.newUser();
        VipCenterActivity activity = TestUser.open(VipCenterActivity.class, null);
        assertEquals("开通VIP，畅听海量好书", text(activity, R.id.tv_vip_info));
        // A new user sees four plans, while autoRenewShownOnceSignedAndCancelled expects three
        // once the continuous plan is paid.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());

        buyPlan(activity, 1);
        // An order number exists as soon as the pay button is pressed, before Alipay answers.
        assertTrue(TestApp.server.lastOrderNo() != null);
        assertTrue(TestUser.awaitAlipay(activity).contains("支付失败,请重新支付"));
        // In this test, answering 6001 leads to the cancelled tip checked on the next line.
        TestUser.alipayAnswers(activity, "6001");
        assertTrue(TestUser.tip().contains("支付已取消,请重新支付"));
        // Neither the failed nor the cancelled payment made the user a VIP.
        assertEquals(0, HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData().getIs_vip());
    }

    @Test
    public void autoRenewShownOnceSignedAndCancelled() throws Exception {
        Ui.newUser();
        // A controller is used here instead of open() so the test can pause and resume the screen.
        ActivityController<VipCenterActivity> controller = TestUser.start(VipCenterActivity.class, null);
        VipCenterActivity activity = controller.get();
        Ui.click(activity, R.id.tv_recharge_auto);
        // Before any plan is paid, the auto-renew button only shows a tip and starts no screen, as
        // the later check on the started intent relies on.
        assertTrue(TestUser.tip().contains("您暂未开通自动续费功能"));

        // the continuous plan signs the agreement; the test plays the payment provider
        buyPlan(activity, 0);
        TestUser.awaitAlipay(activity);
        TestApp.server.markPaid(TestApp.server.lastOrderNo());
        // The screen is paused and resumed after the order is marked paid. The test then expects
        // three plans on it, down from the four a new user sees.
        controller.pause().resume();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        Ui.click(activity, R.id.tv_recharge_auto);
        // The intent the button started is reused to open AutoRechargeActivity with the same
        // extras.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoRechargeActivity.class.getName(), next.getComponent().getClassName());

        AutoRechargeActivity auto = TestUser.open(AutoRechargeActivity.class, next);
        assertEquals("夜听VIP会员1个月", text(auto, R.id.tv_recharge_name));
        assertEquals("15", text(auto, R.id.tv_next_pay_amount));
        Ui.click(auto, R.id.tv_cancel_auto_recharge);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's texts are read from its whole decor view, because its message has
        // no id checked here.
        assertTrue(TestUser.texts(confirm.getWindow().getDecorView()).contains("确认取消自动续费？"));
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertTrue(TestUser.tip().contains("自动续费已取消"));
        assertEquals(0, HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData().getIs_agreement_sign());
    }

    @Test
    public void scoreExchange() {
        Ui.newUser();
        // A new user has no points, hence the name.
        ScoreExchangeActivity poor = TestUser.open(ScoreExchangeActivity.class, null);
        Ui.click(poor, R.id.tv_exchange_day);
        assertEquals("当前可用积分不足", ShadowToast.getTextOfLatestToast());
        // The check fails before any confirm dialog is shown in this test.
        assertNull(ShadowDialog.getLatestDialog());

        TestUser.loginDemo();
        ScoreExchangeActivity activity = TestUser.open(ScoreExchangeActivity.class, null);
        // The score is read first, so the check stays relative: a score of 4000 must drop to 601
        // after the 3399-point day exchange.
        int score = Integer.parseInt(text(activity, R.id.tv_current_score));
        Ui.click(activity, R.id.tv_exchange_day);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(String.valueOf(score - 3399), text(activity, R.id.tv_current_score));
        assertEquals(1, HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData().getIs_vip());
    }

    @Test
    public void taskCenterSignInAndClaim() {
        Ui.newUser();
        TaskCenterActivity activity = TestUser.open(TaskCenterActivity.class, null);
        assertEquals("总积分：0", text(activity, R.id.tv_user_score));
        RecyclerView daily = activity.findViewById(R.id.recycler_daily);
        assertTrue(TestUser.texts(Ui.row(daily, 0)).contains("去签到"));

        // the week's seven cells stand side by side, the last one within the screen's list
        RecyclerView sign = activity.findViewById(R.id.recycler_sign);
        java.util.Set<Integer> lefts = new java.util.HashSet<>();
        // getChildAt throws if fewer than seven cells were laid out. Seven distinct left edges
        // mean that no two cells share a column.
        for (int i = 0; i < 7; i++) lefts.add(sign.getChildAt(i).getLeft());
        assertEquals(7, lefts.size());
        assertTrue(sign.getChildAt(6).getRight() <= sign.getWidth());

        // today's cell signs in for the point its tip names; once signed it no longer reacts
        Ui.row(activity.findViewById(R.id.recycler_sign), 0).performClick();
        assertTrue(TestUser.tip().contains("签到成功,获得积分 +1"));
        assertEquals("总积分：1", text(activity, R.id.tv_user_score));
        Dialog tip = ShadowDialog.getLatestDialog();
        Ui.row(activity.findViewById(R.id.recycler_sign), 0).performClick();
        // The same dialog object means the second click opened no new tip.
        assertEquals(tip, ShadowDialog.getLatestDialog());
        assertEquals("总积分：1", text(activity, R.id.tv_user_score));

        // the sign-in task is now to be claimed, then already claimed
        Ui.row(daily, 0).findViewById(R.id.ll_button_bg).performClick();
        assertTrue(TestUser.tip().contains("积分领取成功"));
        // Claiming the sign-in task adds 10 points to the 1 from signing in, for 11 in total.
        assertEquals("总积分：11", text(activity, R.id.tv_user_score));
        assertTrue(TestUser.texts(Ui.row(daily, 0)).contains("已领取"));
        tip = ShadowDialog.getLatestDialog();
        Ui.row(daily, 0).findViewById(R.id.ll_button_bg).performClick();
        assertEquals(tip, ShadowDialog.getLatestDialog());
        assertEquals("总积分：11", text(activity, R.id.tv_user_score));
    }

    @Test
    public void scoreRules() {
        Ui.newUser();
        TaskCenterActivity activity = TestUser.open(TaskCenterActivity.class, null);
        Ui.click(activity, R.id.iv_rules);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.tv_agree).performClick();
        // The agree button dismisses the rules dialog.
        assertFalse(rules.isShowing());

        VipScoreRuleActivity page = TestUser.open(VipScoreRuleActivity.class, null);
        Ui.click(page, R.id.iv_back);
        // The back button finishes the rules page.
        assertTrue(page.isFinishing());
    }
}
