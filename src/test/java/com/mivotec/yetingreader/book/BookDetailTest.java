/*
 * Opens the book detail screen with a book id and checks its header and its three tabs: chapters,
 * related books and comments. open builds the activity and idles the main looper so the tab
 * fragments have their data, and the tab views are found through Ui.fragment, which searches
 * nested fragment managers. Each test starts logged out; the tests that need a user call newUser.
 * Later tests cover a rating posted as a doubled number, paging without repeated rows, tabs after
 * recreation, a book with no detail, and the looping rings after the screen is destroyed.
 */
package com.mivotec.yetingreader.book;

import static com.mivotec.yetingreader.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.fragment.BookDetailFragment_Chapters;
import com.mivotec.yetingreader.ui.fragment.BookDetailFragment_Comment;
import com.mivotec.yetingreader.ui.fragment.BookDetailFragment_Relative;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    /**
     * The book id travels as the int extra "id", read by the activity and, through it, by its
     * tabs.
     */
    static BookDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", id);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // The main looper is idled once more so that work the tabs post during setup has run
        // before the test reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static View chapters(BookDetailActivity activity) {
        return fragment(activity, BookDetailFragment_Chapters.class).getView();
    }

    /**
     * Clearing the user before each test makes the guest paths the default; a test that needs a
     * user logs one in.
     */
    @Before
    public void loggedOut() {
        UserInfoUtil.clearUserInfo();
    }

    @Test
    public void showsDetailAndCollectState() {
        newUser();
        BookDetailActivity activity = open(101);
        assertTrue(text(activity, R.id.tv_title_1).startsWith("雾港夜话"));
        assertEquals("老周", text(activity, R.id.tv_author));
        TextView intro = activity.findViewById(R.id.tv_expand);
        assertEquals("港口小城里一桩接一桩的怪事。", intro.getText().toString());
        // The intro starts clamped at two lines, and a tap lifts the limit to Integer.MAX_VALUE.
        assertEquals(2, intro.getMaxLines());
        click(intro);
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        assertEquals("8.6", text(activity, R.id.tv_rating));
        assertEquals("＋收藏", text(activity, R.id.tv_collect));
    }

    @Test
    public void chapterListShowsCountAndPayMarks() {
        View tab = chapters(open(102));
        assertEquals("15集", text(tab, R.id.tv_total_count));
        assertEquals("作品数字版权：夜听出品", text(tab, R.id.tv_copy_right));
        View recycler = tab.findViewById(R.id.recycler);
        assertEquals(15, rows(recycler));
        // In book 102 the first chapter has no pay mark and the fifth one (index 4) has one.
        assertEquals(View.GONE, row(recycler, 0).findViewById(R.id.iv_need_pay).getVisibility());
        assertEquals(View.VISIBLE, row(recycler, 4).findViewById(R.id.iv_need_pay).getVisibility());
    }

    @Test
    public void freeChapterRowOpensThePlayerAtThatChapter() {
        BookDetailActivity activity = open(101);
        click(row(chapters(activity).findViewById(R.id.recycler), 2));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, MyApplication.currentAudioId);
        // The player is told the book and the chapter: the id expected is that of the third
        // chapter in the first page of 50 from the directory request.
        assertEquals(HttpManager.getRequest().getBookDirectory(0, 101, 0, 1, 50).blockingFirst().getData().getList().get(2).getChapter_id(),
                MyApplication.currentChapterId);
    }

    @Test
    public void downloadIconQueuesTheChapter() {
        View recycler = chapters(open(105)).findViewById(R.id.recycler);
        click(row(recycler, 0).findViewById(R.id.iv_download));
        // One tap queues exactly one chapter for book 105, and the row then shows its download
        // text.
        assertEquals(1, DownloadUtil.getCurrentDownloadProgress(105).size());
        assertEquals(View.VISIBLE, row(recycler, 0).findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void relatedBooksOpenTheirDetail() {
        BookDetailActivity activity = open(101);
        View recycler = fragment(activity, BookDetailFragment_Relative.class).getView().findViewById(R.id.recycler);
        assertTrue(rows(recycler) > 0);
        View first = row(recycler, 0);
        assertEquals("收藏", text(first, R.id.bt_collect));
        click(first);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        // A related row opens the detail of another book, never of 101 itself.
        assertTrue(started.getIntExtra("id", 0) != 101);
    }

    @Test
    public void commentUnderThreeCharactersIsRefusedThenPosted() {
        newUser();
        View tab = fragment(open(105), BookDetailFragment_Comment.class).getView();
        int before = rows(tab.findViewById(R.id.recycler));
        click(tab.findViewById(R.id.ll_to_comment));
        ((EditText) inDialog(R.id.et_comment)).setText("好");
        click(inDialog(R.id.bt_post));
        // Under three characters the post is refused with a toast, and the dialog stays open for
        // another try.
        assertEquals("内容不能少于3个字", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.et_comment)).setText("很好听的一本书");
        click(inDialog(R.id.bt_post));
        // The success tip closes itself, so all dialogs shown so far are searched, and the list
        // gains one row while the empty-list text is hidden.
        assertTrue(dialogTexts().contains("评论成功"));
        assertEquals(before + 1, rows(tab.findViewById(R.id.recycler)));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_when_no_data).getVisibility());
    }

    @Test
    public void halfStarRatingIsPostedWithItsHalf() {
        newUser();
        View tab = fragment(open(109), BookDetailFragment_Comment.class).getView();
        click(tab.findViewById(R.id.ll_to_comment));
        ((RatingBar) inDialog(R.id.rating_bar)).setRating(3.5f);
        ((EditText) inDialog(R.id.et_comment)).setText("三星半的故事");
        click(inDialog(R.id.bt_post));
        // The star value sent is twice the rating, so 3.5 stars arrive as 7.
        assertEquals(7, HttpManager.getRequest().queryComments(MyApplication.userId, 109, 0, 1, 10).blockingFirst().getData().getList().get(0).getStar());
    }

    @Test
    public void loadMoreAfterAPraiseAddsNoRowTwice() {
        newUser();
        // Thirty-one comments, so that after the first page and two loads thirty rows show and the
        // thirty-first is left for the load after the praise.
        for (int i = 0; i < 31; i++) HttpManager.getRequest().postComments(MyApplication.userId, 108, "第" + i + "条评论", 8, 0).blockingFirst();
        View tab = fragment(open(108), BookDetailFragment_Comment.class).getView();
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        View recycler = tab.findViewById(R.id.recycler);
        for (int i = 0; i < 2; i++) {
            refresh.autoLoadMore();
            // Each load is given two seconds of main-looper time to finish before the next one
            // starts.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(30, rows(recycler));
        // A praise on the first row comes before the last load, and the following check is that
        // this load adds no row twice.
        click(row(recycler, 0).findViewById(R.id.ll_praise));
        refresh.autoLoadMore();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows(recycler); i++) shown.add(text(row(recycler, i), R.id.tv_content));
        assertEquals(shown.size(), shown.stream().distinct().count());
        // More than 30 rows shows that the last load added the remaining comment.
        assertTrue(shown.size() > 30);
    }

    @Test
    public void tabsKeepTheirBookWhenTheScreenIsRecreated() {
        newUser();
        HttpManager.getRequest().postComments(MyApplication.userId, 101, "转屏后还在", 8, 0).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", 101);
        ActivityController<BookDetailActivity> controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        // Recreating the activity rebuilds its fragments, which must still load book 101 and not
        // an empty id.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(rows(fragment(controller.get(), BookDetailFragment_Relative.class).getView().findViewById(R.id.recycler)) > 0);
        assertTrue(rows(fragment(controller.get(), BookDetailFragment_Comment.class).getView().findViewById(R.id.recycler)) > 0);
    }

    @Test
    public void collectTapOnABookWhoseDetailDidNotArriveAsksToLogIn() {
        // No book with id 999 exists, so the detail never arrives and the collect tap meets a
        // screen with no book data.
        BookDetailActivity activity = open(999);
        click(activity.findViewById(R.id.tv_collect));
        // A guest gets the login prompt as a dialog, so all shown dialogs are searched.
        assertTrue(dialogTexts().contains("是否前往登录"));
    }

    @Test
    public void guestPulseStopsWithTheScreenAfterSeveralResumes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", 101);
        ActivityController<BookDetailActivity> controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 2; i++) {
            // Two leave-and-return cycles, each of which resumes the screen and with it the rings'
            // animation.
            controller.pause().stop().restart().start().resume();
            ShadowLooper.idleMainLooper();
        }
        View ring = controller.get().findViewById(R.id.iv_ani_1);
        controller.pause().stop().destroy();
        // The rings' animations end at once here, so a ring set back to full shows whether a loop ran.
        ring.setAlpha(1f);
        // Sixteen seconds on the main looper would let any loop still scheduled run and dim the
        // ring again.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The ring still at full alpha shows that no loop ran after destroy.
        assertEquals(1f, ring.getAlpha(), 0.01f);
    }
}
