/*
 * Robolectric tests of the Mine page inside MainActivity. mainOnMine builds the main screen and
 * taps the Mine tab. grid returns one cell of the page's shortcut RecyclerView by adapter
 * position. Tests then read texts, backgrounds, dialogs and started intents. Login state is
 * changed with newUser, UserInfoUtil.loginSuccess or clearUserInfo. The backend is also called
 * directly through HttpManager with blockingFirst, to set up state or to compute the value the
 * page must show. Grid cell 6 is the day/night switch and cell 7 is customer service.
 */
package com.mivotec.yetingreader.main;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.main.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.MessageCountBean;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.pay.RechargeActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.SetActivity;
import com.mivotec.yetingreader.ui.fragment.MainFragment_Mine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Jobs 11.1–11.4 and 20.1: the Mine page's header, badge, shortcuts, customer service and skin switch. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Runs before every test, so the main screen is built with consent already stored.
     */
    @Before
    public void consent() {
        acceptPrivacy();
    }

    /**
     * The tab is tapped right after the activity is built, so the Mine page reflects the login
     * state at this moment.
     */
    private static MainActivity mainOnMine() {
        MainActivity main = main();
        click(main.findViewById(R.id.ll_mine));
        return main;
    }

    /**
     * Like any findViewHolderForAdapterPosition lookup, this works only for a cell that has been
     * laid out; otherwise the null holder throws here.
     */
    private static View grid(MainActivity main, int position) {
        RecyclerView grid = fragment(main, MainFragment_Mine.class).getView().findViewById(R.id.recycler);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void headerShowsUserOrLoginPrompt() {
        // Logged out: the header must show the login prompt and a balance of 0.00.
        View mine = fragment(mainOnMine(), MainFragment_Mine.class).getView();
        assertEquals("点击登录", text(mine, R.id.tv_user_name));
        assertEquals("0.00", text(mine, R.id.tv_balance));

        newUser();
        mine = fragment(mainOnMine(), MainFragment_Mine.class).getView();
        assertNotEquals("点击登录", text(mine, R.id.tv_user_name));
        assertEquals("开通会员", text(mine, R.id.tv_to_buy_vip));
        assertTrue(text(mine, R.id.tv_user_level).startsWith("Lv."));
    }

    @Test
    public void loggedOutHeaderDropsFormerMembership() {
        newUser();
        // Granting the trial membership before the page is built makes the button read 续费会员 and
        // gives the header image a background.
        HttpManager.getRequest().experienceVip(MyApplication.userId).blockingFirst();
        MainActivity main = mainOnMine();
        View mine = fragment(main, MainFragment_Mine.class).getView();
        assertEquals("续费会员", text(mine, R.id.tv_to_buy_vip));
        assertNotNull(mine.findViewById(R.id.iv_bg).getBackground());

        // After the session is cleared, switching to Home and back to Mine must refresh the page.
        // The checks use the same view object read earlier, so the page must update in place.
        UserInfoUtil.clearUserInfo();
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.ll_mine));
        assertEquals("点击登录", text(mine, R.id.tv_user_name));
        assertEquals("开通会员", text(mine, R.id.tv_to_buy_vip));
        assertEquals("开通夜听会员", text(mine, R.id.tv_buy_vip_title));
        assertEquals("开通会员 畅享海量好书", text(mine, R.id.tv_buy_vip_sub));
        assertNull(mine.findViewById(R.id.iv_bg).getBackground());
    }

    @Test
    public void badgeCountsUnreadMessages() {
        // the seed user collected a book before its latest chapters came out
        UserInfoUtil.loginSuccess(HttpManager.getRequest().phoneLogin("13800000000", "demo1234").blockingFirst().getData());
        View mine = fragment(mainOnMine(), MainFragment_Mine.class).getView();
        // The expected badge is the sum of comment, like and update counts; for example, 1
        // comment, 0 likes and 2 updates must show "3".
        MessageCountBean count = HttpManager.getRequest().queryMessageCount(MyApplication.userId, "", "").blockingFirst().getData();
        int unread = count.getComment_num() + count.getLike_num() + count.getUpdate_num();
        assertTrue(unread > 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_message_count).getVisibility());
        assertEquals(String.valueOf(unread), text(mine, R.id.tv_message_count));
    }

    @Test
    public void shortcutsOpenTheirScreensOrAskForLogin() {
        MainActivity main = mainOnMine();
        View mine = fragment(main, MainFragment_Mine.class).getView();
        // Settings opens without login, but recharge must ask for login and start no screen.
        click(mine.findViewById(R.id.iv_set));
        assertEquals(SetActivity.class.getName(), started(main));
        click(mine.findViewById(R.id.ll_to_recharge));
        assertTrue(dialogText().contains("是否前往登录"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once logged in, recharge opens RechargeActivity and passes the new user's balance as the
        // string "0.00".
        newUser();
        main = mainOnMine();
        click(fragment(main, MainFragment_Mine.class).getView().findViewById(R.id.ll_to_recharge));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0.00", intent.getStringExtra("balance"));
    }

    @Test
    public void contactServiceOpensQqAfterConfirm() {
        MainActivity main = mainOnMine();
        // The service cell asks for confirmation first. Confirming starts an intent with no
        // component, so started returns its data string: the QQ chat URI.
        click(grid(main, 7));
        assertTrue(dialogText().contains("是否打开QQ联系客服？"));
        click(inDialog(R.id.btn_confirm));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", started(main));
    }

    /**
     * Valid only for a view whose background is a ColorDrawable; any other drawable throws
     * ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void nightModeSwitchesSkinAndBack() {
        MainActivity main = mainOnMine();
        View page = fragment(main, MainFragment_Mine.class).getView();
        // Skin 1 is day, with an F5F5F5 page background; skin 2 is night, with 121212. Each tap on
        // cell 6 flips both the skin and the cell's label.
        assertEquals(0xFFF5F5F5, background(page));
        assertEquals(Arrays.asList("夜间模式"), texts(grid(main, 6)));
        click(grid(main, 6));
        assertEquals(2, QDSkinManager.getCurrentSkin());
        assertEquals(0xFF121212, background(page));
        assertEquals(Arrays.asList("日间模式"), texts(grid(main, 6)));
        click(grid(main, 6));
        assertEquals(1, QDSkinManager.getCurrentSkin());
        assertEquals(0xFFF5F5F5, background(page));
    }
}
