/*
 * Exercises the play-record screen and the main screen's mini player against the app's request
 * layer, under Robolectric. Fixture work is handed to a PlayingTest instance. Its static helpers
 * start, open and click drive the screens. Its player field is read to check which chapter plays
 * and whether it is playing. The last test checks that the favorite broadcast action resolves to
 * NotificationReceiver through the package manager.
 */
package com.mivotec.yetingreader.playing;

import static com.mivotec.yetingreader.Ui.newUser;
import static com.mivotec.yetingreader.Ui.row;
import static com.mivotec.yetingreader.Ui.text;
import static com.mivotec.yetingreader.playing.PlayingTest.click;
import static com.mivotec.yetingreader.playing.PlayingTest.open;
import static com.mivotec.yetingreader.playing.PlayingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.notification.NotificationReceiver;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.PlayRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RecordsAndMiniPlayerTest {
    /**
     * Shares PlayingTest's fixture, so setUp and tearDown must run on this same instance around
     * each test for the player field to reflect the screens started here.
     */
    private final PlayingTest player = new PlayingTest();

    @Before
    public void setUp() {
        player.setUp();
    }

    @After
    public void tearDown() {
        player.tearDown();
    }


    @Test
    public void playRecordsSearchContinueAndDelete() {
        // A fresh user starts with no records, so the two recordCollect calls for books 101 and
        // 105 give exactly two rows; blockingFirst waits for each answer before the screen loads.
        newUser();
        HttpManager.getRequest().recordCollect(MyApplication.userId, 101, "101003", 2).blockingFirst();
        HttpManager.getRequest().recordCollect(MyApplication.userId, 105, "105001", 2).blockingFirst();
        PlayRecordActivity activity = start(PlayRecordActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("雾港");
        // Firing IME_ACTION_SEARCH runs the screen's search handler as the keyboard's search key
        // would; the term matches only the book 101 record, so the list drops from two rows to
        // one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("第3集 雾港夜话", text(row(recycler, 0), R.id.tv_sub_title));

        // a record goes on from its chapter
        click(row(recycler, 0));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), started.getComponent().getClassName());
        // The record's chapter string "101003" reaches MyApplication.currentChapterId as the int
        // 101003, which is the chapter the playing screen resumes from.
        assertEquals(101003, MyApplication.currentChapterId);

        click(row(recycler, 0).findViewById(R.id.tv_delete));
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        // The deleted row was the book 101 record, so the unfiltered server query with an empty
        // keyword still returns one record, the book 105 one.
        assertEquals(1, HttpManager.getRequest().queryPlayRecord(MyApplication.userId, "", 1, 10).blockingFirst().getData().getList().size());
    }

    @Test
    public void miniPlayerOpensOnlyWithABookAndGoesOnWithItsChapter() {
        // With currentAudioId at -1 no book is loaded, and a click on the mini player starts no
        // screen.
        MyApplication.currentAudioId = -1;
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.iv_play_bg));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        // book 105 from chapter 2, next, back: the mini player goes on with chapter 3
        PlayingActivity playing = open(105, 105002);
        click(playing.findViewById(R.id.btn_next));
        click(playing.findViewById(R.id.iv_back));
        click(main.findViewById(R.id.iv_play_bg));
        assertEquals(PlayingActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the playing screen is
        // started here to read the player's state.
        start(PlayingActivity.class);
        assertEquals("105003", player.player.getNowPlayingSongId());
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void favoriteBroadcastReachesNotificationReceiver() {
        // The intent is limited to this app's package, so queryBroadcastReceivers resolves the
        // app's own manifest entry and the first match must be NotificationReceiver.
        Intent favorite = new Intent("com.lzx.starrysky.favorite").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(NotificationReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(favorite, 0).get(0).activityInfo.name);
    }
}
