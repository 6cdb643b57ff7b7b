/*
 * Robolectric tests that drive MainActivity and its home fragments. Each test first stores privacy
 * consent. It then builds the main screen, either through Steps.main or directly with Robolectric,
 * and finds a fragment with Ui.fragment. From there it clicks views and reads either view state or
 * the next Intent started, taken from the activity's shadow. The item and bannerPage helpers turn
 * a RecyclerView or a Banner into the itemView at one adapter position, which is the view that
 * takes clicks. Tests that need a logged-in user call newUser before building the screen, so the
 * fragments read that user from the start.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BannerBean;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.PopularListActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.RepositoryActivity;
import com.mivotec.yetingreader.ui.fragment.MainFragment_Home_First;
import com.mivotec.yetingreader.ui.fragment.MainFragment_Home_VIP;
import com.mivotec.yetingreader.ui.fragment.MainFragment_home;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Jobs 3.1–3.7: bottom tabs, home header tabs, the recommend and VIP feeds and what they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before every test, so each one starts with consent already stored, as if the splash
     * dialog had been agreed to.
     */
    @Before
    public void consent() {
        acceptPrivacy();
    }

    /**
     * Works only for a position that has been laid out; findViewHolderForAdapterPosition returns
     * null otherwise, and this line then throws NullPointerException.
     */
    private static View item(View recycler, int position) {
        return ((RecyclerView) recycler).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page of a banner that is showing now. */
    private static View bannerPage(View banner) {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the banner's
        // current item is used as an adapter position in that RecyclerView.
        Banner b = (Banner) banner;
        return item(b.getViewPager2().getChildAt(0), b.getCurrentItem());
    }

    @Test
    public void bottomTabsSwitchPages() {
        // setup() takes the activity through create, start and resume before any view is read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager2 pager = main.findViewById(R.id.pager);
        // Tapping the Mine tab must move the pager to page 1 and mark the Mine label as selected.
        click(main.findViewById(R.id.ll_mine));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());
        // newIntent delivers a second intent to the running activity; INIT_PAGE 0 must bring the
        // pager back to the home page.
        controller.newIntent(new Intent().putExtra("INIT_PAGE", 0));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void vipTabTurnsHeaderVipColour() {
        // Page 1 of the home content pager is the VIP tab; passing false skips the scroll
        // animation, so the header colour can be read at once.
        MainFragment_home home = fragment(main(), MainFragment_home.class);
        ((ViewPager2) home.getView().findViewById(R.id.contentViewPager)).setCurrentItem(1, false);
        int vip = home.getResources().getColor(R.color.color_vip_bg);
        assertEquals(vip, ((ColorDrawable) home.getView().findViewById(R.id.ll_layout).getBackground()).getColor());
        assertEquals(Arrays.asList("精选", "VIP专区"), texts(home.getView().findViewById(R.id.tabSegment)));
    }

    @Test
    public void recommendFeedShowsBannersCategoriesColumnsAndLikes() {
        // Steps.main idles the main looper, so the feed requests have already answered when the
        // banner, the first category row and the columns are read.
        View first = fragment(main(), MainFragment_Home_First.class).getView();
        // getRealCount counts the banner's data items, not the pages it builds around them.
        assertEquals(3, ((Banner) first.findViewById(R.id.banner)).getRealCount());
        assertEquals(Arrays.asList("排行榜"), texts(item(first.findViewById(R.id.recycler_tabs), 0)));
        RecyclerView columns = first.findViewById(R.id.recycler);
        // More than one item means at least one column sits before the last one, which must be the
        // 猜你喜欢 block.
        int count = columns.getAdapter().getItemCount();
        assertTrue(count > 1);
        assertEquals("猜你喜欢", texts(item(columns, count - 1)).get(0));
        assertEquals(View.GONE, first.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void recommendPageBuildsItsViewAgainAfterDetach() {
        MainFragment_home home = fragment(main(), MainFragment_home.class);
        MainFragment_Home_First first = fragment((MainActivity) home.getActivity(), MainFragment_Home_First.class);
        // Detaching destroys the fragment's view and attaching builds a new one; the check is that
        // the new view gets its banners again, not only the first view.
        home.getChildFragmentManager().beginTransaction().detach(first).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(first).commitNow();
        // Runs the loading work posted while the view was rebuilt, before the banner count is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((Banner) first.getView().findViewById(R.id.banner)).getRealCount());
    }

    @Test
    public void homeOpensBannerCategoryAndRankingTargets() {
        MainActivity main = main();
        View first = fragment(main, MainFragment_Home_First.class).getView();
        // The banner showing first must open book detail with id 102, taken from its data.
        click(bannerPage(first.findViewById(R.id.banner)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("id", 0));

        // Category position 0 opens PopularListActivity; position 1 opens RepositoryActivity with
        // a positive INTENT_ID.
        click(item(first.findViewById(R.id.recycler_tabs), 0));
        assertEquals(PopularListActivity.class.getName(), started(main));
        click(item(first.findViewById(R.id.recycler_tabs), 1));
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RepositoryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getIntExtra("INTENT_ID", 0) > 0);

        Banner banner = first.findViewById(R.id.banner);
        // A banner of target type 2 whose url is not a number. setDatas replaces the banner data,
        // and the 100 ms idle lets the banner build its page. A click must then start nothing,
        // rather than crash on parsing.
        BannerBean notANumber = new Gson().fromJson("{\"target_type\":2,\"url\":\"abc\",\"background_color\":\"#000000\"}", BannerBean.class);
        banner.setDatas(Collections.singletonList(notANumber));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(bannerPage(banner));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void vipFeedShowsUserHeaderAndColumns() {
        // Logged out, the VIP page shows the 未登录 name and a non-empty free-books row.
        View vip = fragment(main(), MainFragment_Home_VIP.class).getView();
        assertEquals("未登录", text(vip, R.id.tv_user_name));
        View free = vip.findViewById(R.id.recycler_free);
        assertTrue(rows(free) > 0);
        // 换一换 brings another batch of member books
        String before = text(row(free, 0), R.id.tv_title);
        click(vip.findViewById(R.id.tv_free_refresh));
        // The refresh button must swap the batch, so the first title differs from the one read
        // before the click.
        assertNotEquals(before, text(row(free, 0), R.id.tv_title));

        // A fresh MainActivity is built after newUser so the VIP page reads the logged-in state
        // when it creates its view.
        newUser();
        vip = fragment(main(), MainFragment_Home_VIP.class).getView();
        assertEquals("开通会员，畅听海量好书", text(vip, R.id.tv_vip_info));
        assertNotEquals("未登录", text(vip, R.id.tv_user_name));
        assertTrue(((Banner) vip.findViewById(R.id.banner)).getRealCount() > 0);
    }

    @Test
    public void claimsSevenDayTrialOnce() {
        newUser();
        View vip = fragment(main(), MainFragment_Home_VIP.class).getView();
        // The first tap claims the trial and changes the button text. The second tap, on the same
        // button, must show the repeat-claim message instead of claiming again.
        click(vip.findViewById(R.id.tv_free_get));
        assertTrue(dialogText().contains("成功领取七天会员体验"));
        assertEquals("已领取", text(vip, R.id.tv_free_get));
        click(vip.findViewById(R.id.tv_free_get));
        assertTrue(dialogText().contains("体验会员不能重复领取"));
    }

    @Test
    public void vipBannerPlaysItsBook() {
        MainActivity main = main();
        View vip = fragment(main, MainFragment_Home_VIP.class).getView();
        // The play control inside the shown VIP banner page must start PlayingActivity and set
        // currentAudioId to something other than -1.
        click(bannerPage(vip.findViewById(R.id.banner)).findViewById(R.id.ll_to_play));
        assertEquals(PlayingActivity.class.getName(), started(main));
        assertNotEquals(-1, MyApplication.currentAudioId);
    }
}
