/*
 * Drives chapter purchases on a book's detail screen under Robolectric, using BookDetailTest's
 * open and chapters to show a book's chapter list and the Ui helpers to tap rows and read the
 * dialogs that follow. Each test starts from a new user, and Users.addCoins gives that user 600
 * coins before a purchase. After acting, the tests check the server-side balance from Users.me and
 * the chapters' pay icons. Tapping a locked row opens the pay dialog. Its confirm button leads
 * either to a second confirmation and a purchase or, when the balance is short, to
 * RechargeActivity.
 */
package com.mivotec.yetingreader.book;

import static com.mivotec.yetingreader.book.BookDetailTest.chapters;
import static com.mivotec.yetingreader.book.BookDetailTest.open;
import static com.mivotec.yetingreader.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.pay.RechargeActivity;
import com.mivotec.yetingreader.utils.SPUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BuyChaptersTest {

    /**
     * Clearing the stored user info before newUser keeps one test's profile and coins out of the
     * next test. The zero balance expected in shortBalanceLeadsToRechargeAndBuysNothing depends on
     * this.
     */
    @Before
    public void freshUser() {
        UserInfoUtil.clearUserInfo();
        newUser();
    }

    private static String text(int id) {
        // Looks the id up in the dialog now on screen, so it reads the pay or confirmation dialog
        // rather than the activity underneath.
        return ((TextView) inDialog(id)).getText().toString();
    }

    @Test
    public void buyingOneChapterTakesTheBalanceAndUnlocksIt() {
        Users.addCoins();
        BookDetailActivity activity = open(102);
        View recycler = chapters(activity).findViewById(R.id.recycler);
        // Row index 4 is the fifth chapter, which the dialog names as the starting point.
        click(row(recycler, 4));
        assertEquals("（将从第5集开始购买）", text(R.id.tv_start_pay));
        assertEquals("立即购买", text(R.id.btn_confirm));
        click(inDialog(R.id.btn_confirm));
        assertEquals("确认购买1章内容？", text(R.id.tv_title));
        click(inDialog(R.id.btn_confirm));
        assertTrue(dialogTexts().contains("购买成功"));
        // Advances the main looper by a second so that delayed work posted after the success tip
        // has run before the balance and lock icons are read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 600 coins from addCoins with 590 left means one chapter cost 10. Row 4 is now unlocked,
        // while row 5, which was not bought, still shows its pay icon.
        assertEquals(590, Users.me().getMoney());
        assertEquals(View.GONE, row(recycler, 4).findViewById(R.id.iv_need_pay).getVisibility());
        assertEquals(View.VISIBLE, row(recycler, 5).findViewById(R.id.iv_need_pay).getVisibility());
    }

    @Test
    public void shortBalanceLeadsToRechargeAndBuysNothing() {
        BookDetailActivity activity = open(102);
        click(row(chapters(activity).findViewById(R.id.recycler), 4));
        assertEquals("余额不足，立即充值", text(R.id.btn_confirm));
        click(inDialog(R.id.btn_confirm));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), started.getComponent().getClassName());
        // Only the recharge screen opens: the balance stays 0 and chapter 5 keeps its pay icon.
        assertEquals(0, Users.me().getMoney());
        assertEquals(View.VISIBLE, row(chapters(activity).findViewById(R.id.recycler), 4).findViewById(R.id.iv_need_pay).getVisibility());
    }

    @Test
    public void customChapterCountMustBeInRange() {
        Users.addCoins();
        BookDetailActivity activity = open(102);
        click(row(chapters(activity).findViewById(R.id.recycler), 4));
        View options = inDialog(R.id.recycler);
        // Row 3 of the option list is the entry that takes a typed chapter count.
        click(row(options, 3));
        ((EditText) inDialog(R.id.et_count)).setText("12");
        click(inDialog(R.id.btn_confirm));
        // 12 is refused with a toast, while 2 is accepted. The custom row then shows 2 chapters at
        // 20 coins, which is 10 each as in the single-chapter test, and the pay count reads 2.
        assertEquals("请输入范围内的章节数", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.et_count)).setText("2");
        click(inDialog(R.id.btn_confirm));
        View custom = row(options, 3);
        assertEquals("后2集", ((TextView) custom.findViewById(R.id.tv_chapters)).getText().toString());
        assertEquals("20", ((TextView) custom.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2", ((TextView) options.getRootView().findViewById(R.id.tv_pay_count)).getText().toString());
    }

    @Test
    public void buyingTheWholeBookUnlocksEveryChapter() {
        Users.addCoins();
        BookDetailActivity activity = open(103);
        View recycler = chapters(activity).findViewById(R.id.recycler);
        click(row(recycler, 5));
        assertEquals("200", text(R.id.tv_price_1));
        click(inDialog(R.id.btn_confirm));
        assertEquals("确认购买整本内容？", text(R.id.tv_title));
        click(inDialog(R.id.btn_confirm));
        assertTrue(dialogTexts().contains("购买成功"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The whole book cost 200, so 600 minus 200 leaves 400, and even row 9 is unlocked.
        assertEquals(400, Users.me().getMoney());
        assertEquals(View.GONE, row(recycler, 9).findViewById(R.id.iv_need_pay).getVisibility());
    }

    @Test
    public void wholeBookRechargeOpensWithoutCachedUserInfo() {
        // logged in, but the profile was never stored (its refresh after login did not come back)
        SPUtil.remove(MyApplication.getContext(), "USER_INFO");
        // With the cached profile removed, the dialog must still judge the balance short, and its
        // confirm button must still start RechargeActivity.
        BookDetailActivity activity = open(103);
        click(row(chapters(activity).findViewById(R.id.recycler), 5));
        assertEquals("余额不足，立即充值", text(R.id.btn_confirm));
        click(inDialog(R.id.btn_confirm));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), started.getComponent().getClassName());
    }
}
