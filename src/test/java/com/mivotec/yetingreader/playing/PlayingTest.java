/*
 * Robolectric tests of the player screen against the app-wide StarrySky player, which outlives
 * each test. open writes the book and chapter ids to MyApplication and starts PlayingActivity.
 * start records every controller in the static screens list, and tearDown pauses, stops and
 * destroys each one, then stops the music and resets the speed. Time moves only through pass,
 * which idles the main looper in 50 ms slices. frame and click both end with 200 ms of it, so
 * layout and player preparation have happened before any assertion. The media shadow gives every
 * chapter 8 s, which the seek, timer and listen-count checks rely on.
 */
package com.mivotec.yetingreader.playing;

import static com.mivotec.yetingreader.Ui.dialogWith;
import static com.mivotec.yetingreader.Ui.fragment;
import static com.mivotec.yetingreader.Ui.newUser;
import static com.mivotec.yetingreader.Ui.row;
import static com.mivotec.yetingreader.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.tools.ToastUtils;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;
import com.mivotec.yetingreader.service.PlayingTimeService;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.fragment.BottomChapterFragment;
import com.mivotec.yetingreader.ui.fragment.PlayingFragment_comment;
import com.mivotec.yetingreader.ui.view.my_view.EasyPickerView;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    /**
     * Set in setUp from the app-wide player, so every test and its tearDown act on the same
     * instance.
     */
    PlayerControl player;
    /**
     * Static so the static helpers open and start can record controllers; tearDown empties it
     * after each test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test starts logged out; tests that need a user call newUser themselves.
        player = StarrySky.Companion.with();
        // every chapter's media: 8 s long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // frames (the spinning disc) only as the clock moves, not by moving it on their own
        ShadowChoreographer.setPaused(true);
        UserInfoUtil.clearUserInfo();
        // the picker library's toasts are one per 1.5 s, counted on a clock each test starts over
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastToastTime", 0L);
    }

    @After
    public void tearDown() {
        // screens of this test stop watching the app-wide player
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        player.stopMusic();
        // Puts the rate multiple back to 1f, so the 1.5x speed from one test does not carry over
        // to the next.
        player.onDerailleur(false, 1f);
    }

    static PlayingActivity open(int audioId, int chapterId) {
        // A chapter id of 0 means the book's first chapter; open(101, 0) ends up playing 101001
        // and writes that id back.
        MyApplication.currentAudioId = audioId;
        MyApplication.currentChapterId = chapterId;
        return start(PlayingActivity.class);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() brings the screen to resume before frame lets the pager and the player settle.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        screens.add(controller);
        frame();
        return controller.get();
    }

    /** Lets time pass in small steps, so what each step posts runs in its turn. */
    static void pass(long ms) {
        // Rounds up to whole slices: pass(200) idles four times, pass(1000) twenty times, and
        // pass(30) still idles once for 50 ms.
        for (long t = 0; t < ms; t += 50) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets a few frames pass: layout (the pager adds its pages), the player gets ready. */
    static void frame() {
        pass(200);
    }

    static void click(View view) {
        // performClick runs the listener at once; the frame that follows lets the work it posted
        // run.
        view.performClick();
        frame();
    }

    @Test
    public void opensBookAndPlaysFromFirstChapter() {
        PlayingActivity activity = open(101, 0);

        assertEquals("雾港夜话", text(activity, R.id.tv_title));
        assertEquals("101001", player.getNowPlayingSongId());
        assertTrue(player.isPlaying());
        assertTrue(activity.findViewById(R.id.btn_play).isSelected());
        // Opening with chapter 0 must store the first chapter's id, 101001.
        assertEquals(101001, MyApplication.currentChapterId);
    }

    @Test
    public void controlsPlayPauseSeekAndSkip() {
        PlayingActivity activity = open(101, 0);

        // Going back from the first chapter must toast and stay where it is.
        click(activity.findViewById(R.id.btn_before));
        assertEquals("已经是第了", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.btn_play));
        assertFalse(player.isPlaying());
        assertFalse(activity.findViewById(R.id.btn_play).isSelected());
        // ±15 s stay inside the 8 s chapter
        click(activity.findViewById(R.id.btn_go_ahead));
        // Forward from 0 by 15 000 ms stops at the 8000 ms end; back from 8000 by 15 000 ms stops
        // at 0.
        assertEquals(8000, player.getPlayingPosition());
        click(activity.findViewById(R.id.btn_go_back));
        assertEquals(0, player.getPlayingPosition());

        click(activity.findViewById(R.id.btn_play));
        assertTrue(player.isPlaying());
        click(activity.findViewById(R.id.btn_next));
        assertEquals("101002", player.getNowPlayingSongId());
    }

    @Test
    public void lastChapterHasNoNext() {
        // 101008 is the eighth and last chapter of book 101, whose list sheet shows 8 chapters.
        PlayingActivity activity = open(101, 101008);

        assertEquals("101008", player.getNowPlayingSongId());
        click(activity.findViewById(R.id.btn_next));
        assertEquals("已经是最后一首了", ShadowToast.getTextOfLatestToast());
        assertEquals("101008", player.getNowPlayingSongId());
    }

    @Test
    public void speedSheetSetsPlaybackSpeed() {
        PlayingActivity activity = open(101, 0);

        click(activity.findViewById(R.id.ll_speed));
        Dialog sheet = dialogWith(R.id.tv_save);
        ((EasyPickerView) sheet.findViewById(R.id.picker_view)).moveTo(4);
        click(sheet.findViewById(R.id.tv_save));

        assertEquals(1.5f, player.getPlaybackSpeed(), 0f);
        assertEquals("1.5x", text(activity, R.id.tv_speed));
    }

    @Test
    public void sleepTimerCountsDownAndPausesAtZero() {
        PlayingActivity activity = open(101, 0);

        click(activity.findViewById(R.id.tv_timer));
        Dialog sheet = dialogWith(R.id.tv_save);
        ((EasyPickerView) sheet.findViewById(R.id.picker_view_2)).moveTo(2);
        click(sheet.findViewById(R.id.tv_save));

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayingTimeService.class.getName(), started.getComponent().getClassName());
        assertEquals(30 * 60 * 1000L, started.getLongExtra("timer", 0));

        // Robolectric only records the started service, so the test builds it from the captured
        // intent and runs startCommand itself.
        Robolectric.buildService(PlayingTimeService.class, started).create().startCommand(0, 1);
        pass(1000);
        // After one second the label must read 29:50 to 29:59, while playback goes on.
        assertTrue(text(activity, R.id.tv_timer).matches("29:5\\d"));
        assertTrue(player.isPlaying());

        // a timer of zero pauses at once
        Robolectric.buildService(PlayingTimeService.class, new Intent().putExtra("timer", 0L)).create().startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        // The zero timer must set the label to "0:0" and pause the player.
        assertEquals("0:0", text(activity, R.id.tv_timer));
        assertFalse(player.isPlaying());
    }

    @Test
    public void playlistSheetShowsChaptersAndPlaysTappedOne() {
        PlayingActivity activity = open(101, 0);

        click(activity.findViewById(R.id.tv_list));
        Dialog sheet = dialogWith(R.id.tv_total_chapter);
        // The sheet is a dialog, so its text is read from the window's decor view.
        assertEquals("(8集)", text(sheet.getWindow().getDecorView(), R.id.tv_total_chapter));
        RecyclerView recycler = sheet.findViewById(R.id.recycler);
        assertEquals(8, recycler.getAdapter().getItemCount());

        // Row 2 is the third chapter, 101003. Tapping it again while it plays must pause it.
        click(row(recycler, 2));
        assertEquals("101003", player.getNowPlayingSongId());
        frame();
        // tapping the chapter that plays pauses it
        click(row(recycler, 2));
        assertFalse(player.isPlaying());
    }

    @Test
    public void collectFromPlayer() {
        newUser();
        // A listen list is created first, so the collect dialog has it at row 1.
        HttpManager.getRequest().createListenList(MyApplication.userId, "睡前").blockingFirst();
        PlayingActivity activity = open(105, 0);
        assertFalse(activity.findViewById(R.id.tv_collect).isSelected());

        click(activity.findViewById(R.id.tv_collect));
        RecyclerView lists = dialogWith(R.id.recycler).findViewById(R.id.recycler);
        click(row(lists, 1));

        assertTrue(activity.findViewById(R.id.tv_collect).isSelected());
        // Status 1 on the backend confirms that book 105 is now collected, not just that the
        // button is marked.
        assertEquals(1, HttpManager.getRequest().queryIfCollect(MyApplication.userId, 105).blockingFirst().getData().getStatus());
    }

    @Test
    public void unpaidVipChapterStopsAtPayWall() {
        newUser();
        // Chapter 102004 loads into the player but must not play for a new user who has not bought
        // it.
        open(102, 102004);

        assertEquals("102004", player.getNowPlayingSongId());
        assertFalse(player.isPlaying());
        // the buy sheet, from the chapter that failed
        assertEquals("（将从第4集开始购买）", text(dialogWith(R.id.tv_start_pay).getWindow().getDecorView(), R.id.tv_start_pay));
    }

    @Test
    public void listeningIsCountedOncePerChapter() {
        newUser();
        // The backend's click count before the chapter plays, compared after seven seconds.
        int before = clicks(101001);
        open(101, 0);

        // 8 s chapter: counted once past 4 s, not again on the later ticks
        pass(7000);
        // After 7 s the 8 s chapter is still playing, its count rose by exactly one, and book 101
        // heads the play record.
        assertEquals("101001", player.getNowPlayingSongId());
        assertEquals(before + 1, clicks(101001));
        assertEquals(101, HttpManager.getRequest().queryPlayRecord(MyApplication.userId, "", 1, 10)
                .blockingFirst().getData().getList().get(0).getAudio_id());
    }

    private static int clicks(int chapterId) {
        // Reads up to 100 chapters of book 101 on page 1. If the chapter id is not among them,
        // this throws AssertionError.
        for (ChapterBean c : HttpManager.getRequest().getBookDirectory(MyApplication.userId, 101, 0, 1, 100).blockingFirst().getData().getList())
            if (c.getChapter_id() == chapterId) return c.getClick();
        throw new AssertionError();
    }

    @Test
    public void postsCommentFromPlayer() {
        newUser();
        PlayingActivity activity = open(106, 0);
        ((ViewPager2) activity.findViewById(R.id.contentViewPager)).setCurrentItem(1, false);
        frame();

        click(activity.findViewById(R.id.ll_to_comment));
        Dialog sheet = dialogWith(R.id.et_comment);
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("听得入迷了");
        click(sheet.findViewById(R.id.bt_post));

        // The backend must list the new comment first, and the page's first row must show the same
        // text.
        assertEquals("听得入迷了", HttpManager.getRequest().queryComments(MyApplication.userId, 106, 0, 1, 10)
                .blockingFirst().getData().getList().get(0).getContent());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals("听得入迷了", text(row(recycler, 0), R.id.tv_content));
    }

    /** A pull up at the list's end, as the refresh layout reports it to the screen. */
    static void loadMore(SmartRefreshLayout layout) {
        ((OnLoadMoreListener) ReflectionHelpers.getField(layout, "mLoadMoreListener")).onLoadMore(layout);
        frame();
    }

    @Test
    public void failedChapterInfoStopsThePlayer() {
        PlayingActivity activity = open(101, 0);
        assertTrue(player.isPlaying());

        // no network while the next chapter asks for its charge flags
        String server = HttpManager.SERVER;
        // A loopback address on port 1, where the chapter request cannot get through. The finally
        // block restores the server even if the click throws.
        HttpManager.SERVER = "http://127.0.0.1:1/";
        try {
            click(activity.findViewById(R.id.btn_next));
        } finally {
            HttpManager.SERVER = server;
        }
        // The player must move to 101002 but stay stopped, with the play button not selected.
        assertEquals("101002", player.getNowPlayingSongId());
        assertFalse(player.isPlaying());
        assertFalse(activity.findViewById(R.id.btn_play).isSelected());
    }

    @Test
    public void chapterSheetFragmentShowsItsList() {
        PlayingActivity activity = open(101, 0);
        BottomChapterFragment sheet = new BottomChapterFragment();
        // Shown straight through the fragment manager; the frame lets its view be created.
        sheet.show(activity.getSupportFragmentManager(), "chapters");
        frame();

        assertNotNull(sheet.getView());
        assertNotNull(sheet.getView().findViewById(R.id.tv_total_chapter));
    }

    @Test
    public void pagingTheChapterSheetKeepsPlaybackPaused() {
        PlayingActivity activity = open(101, 0);
        // Pausing first, then paging the chapter sheet, must leave playback paused.
        click(activity.findViewById(R.id.btn_play));
        assertFalse(player.isPlaying());

        click(activity.findViewById(R.id.tv_list));
        loadMore(dialogWith(R.id.tv_total_chapter).findViewById(R.id.refresh_layout));
        assertFalse(player.isPlaying());
        assertFalse(activity.findViewById(R.id.btn_play).isSelected());
    }

    @Test
    public void likeAfterLoadingMoreCommentsShowsEachOnce() {
        newUser();
        // Eleven comments whose texts are "<userId>-1" to "<userId>-11", so none repeat.
        for (int i = 1; i <= 11; i++)
            HttpManager.getRequest().postComments(MyApplication.userId, 105, MyApplication.userId + "-" + i, 10, 0).blockingFirst();
        // A page size of 100 counts every comment on book 105 for the expected total.
        int total = HttpManager.getRequest().queryComments(MyApplication.userId, 105, 0, 1, 100).blockingFirst().getData().getList().size();
        PlayingActivity activity = open(105, 0);
        ((ViewPager2) activity.findViewById(R.id.contentViewPager)).setCurrentItem(1, false);
        frame();
        View page = fragment(activity, PlayingFragment_comment.class).getView();
        RecyclerView recycler = page.findViewById(R.id.recycler);
        SmartRefreshLayout layout = page.findViewById(R.id.refresh_layout);

        // Load more, like the first row, then load more again; liking must not make a reload add
        // rows already shown.
        loadMore(layout);
        click(row(recycler, 0).findViewById(R.id.ll_praise));
        loadMore(layout);

        Set<String> shown = new HashSet<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) shown.add(text(row(recycler, i), R.id.tv_content));
        // Every row text is distinct, and the row count equals the total, capped at 30. For
        // example, 11 comments in all must show 11 rows.
        assertEquals(recycler.getAdapter().getItemCount(), shown.size());
        assertEquals(Math.min(total, 30), shown.size());
    }
}
