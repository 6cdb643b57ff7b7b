/*
 * Runs the download flow against HttpManager's request service and the OSS SDK. It covers picking
 * chapters on DownloadPickActivity, fetching them into the book directory, the downloading and
 * finished tabs of DownloadActivity, and DownloadDetailActivity. The helpers chain in order:
 * openPick loads the book details synchronously and builds the pick screen, download ticks rows
 * and presses download, then awaitDownloads polls MyApplication.downloadTaskHashMap until every
 * task reports completed. Chapter rows are kept in the DAO session reached through DownloadUtil.
 * Tests that need half-done rows write them directly with unfinished, and the screens opened
 * afterwards read that same stored state.
 */
package com.mivotec.yetingreader.download;

import static com.mivotec.yetingreader.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.ui.actvity.download.DownloadActivity;
import com.mivotec.yetingreader.ui.actvity.download.DownloadDetailActivity;
import com.mivotec.yetingreader.ui.actvity.download.DownloadPickActivity;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Waits (bounded) for the OSS SDK's own threads to finish every queued download. */
    private static void awaitDownloads() throws InterruptedException {
        // 200 rounds of 50 ms give about ten seconds before failing. Each round first idles the
        // main looper so callbacks posted by finished tasks get to run.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            try {
                // The values are copied into a new list because OSS threads may change the map
                // while it is read. A ConcurrentModificationException during the copy only means
                // trying again next round. An empty map passes allMatch at once.
                if (new ArrayList<>(MyApplication.downloadTaskHashMap.values()).stream().allMatch(t -> t.isCompleted())) return;
            } catch (java.util.ConcurrentModificationException ignored) {
            }
            Thread.sleep(50);
        }
        throw new AssertionError("downloads did not finish");
    }

    private static DownloadPickActivity openPick(int audioId) {
        // blockingFirst waits for the first emission, so the book bean is ready before the intent
        // is built.
        BookDetailBean book = HttpManager.getRequest().getBookDetail(audioId).blockingFirst().getData();
        Intent intent = new Intent().putExtra("INTENT_BEAN", book);
        DownloadPickActivity pick = Robolectric.buildActivity(DownloadPickActivity.class, intent).setup().get();
        // Lets posted work such as loading the chapter list finish before callers look at rows.
        ShadowLooper.idleMainLooper();
        return pick;
    }

    /** Ticks the first {@code count} chapters of the book, downloads them and waits for OSS. */
    private static DownloadPickActivity download(int audioId, int count) throws InterruptedException {
        DownloadPickActivity pick = openPick(audioId);
        RecyclerView recycler = pick.findViewById(R.id.recycler);
        for (int i = 0; i < count; i++) {
            // Each row is ticked through its own check_box, from row 0 up to count - 1.
            click(row(recycler, i).findViewById(R.id.check_box));
        }
        click(pick.findViewById(R.id.tv_download_now));
        awaitDownloads();
        // A further 500 ms of main-looper time runs delayed posts left after the downloads finish,
        // such as the start of the next screen that a test inspects.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return pick;
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must already be showing. Its tv_title has to equal the given message before
        // btn_confirm is pressed.
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_title));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    private static Fragment page(DownloadActivity activity, int index) {
        ShadowLooper.idleMainLooper();
        // The looper is idled first so the pages are attached. Pages are found by the tag "f" plus
        // their index; these tests use 0 for the finished tab and 1 for the downloading tab.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    @Test
    public void pickShowsCountsAndLocksDownloadedRows() throws Exception {
        DownloadPickActivity pick = openPick(101);
        // Book 101 has eight chapters.
        assertEquals("共8集", text(pick, R.id.tv_total_count));
        assertTrue(text(pick, R.id.tv_remain_space).matches("当前可用空间：\\d+G"));
        View download = pick.findViewById(R.id.tv_download_now);
        // The select-all box shares the id check_box with every row. It is found through the
        // download button's parent so that a row's box is not picked up instead.
        View all = ((View) download.getParent()).findViewById(R.id.check_box);
        click(all);
        // All eight chapters come to 0.16M, so each is 0.02M. Ticking again clears the selection
        // and leaves the download button unclickable.
        assertEquals("共选了8章，占0.16M", text(pick, R.id.tv_choose_info));
        click(all);
        assertEquals("共选了0章，占0M", text(pick, R.id.tv_choose_info));
        assertFalse(download.isClickable());

        download(101, 1);
        RecyclerView recycler = openPick(101).findViewById(R.id.recycler);
        // After one chapter is downloaded, a fresh pick screen marks row 0 as downloaded and hides
        // that label on row 1, which was not downloaded.
        assertEquals("已下载", text(row(recycler, 0), R.id.tv_download));
        assertEquals(View.GONE, row(recycler, 1).findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void downloadFetchesTheObjectIntoTheBookDirAndOpensTheDownloadingTab() throws Exception {
        DownloadPickActivity pick = download(105, 2);
        Intent next = Shadows.shadowOf(pick).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        // After two chapters of book 105 are fetched, the pick screen opens DownloadActivity on
        // the downloading tab and finishes itself.
        assertEquals(DownloadActivity.TO_ING, next.getIntExtra("INTENT_TARGET_ID", 0));
        assertTrue(pick.isFinishing());

        List<DownloadChapter> rows = DownloadUtil.getCurrentDownloadProgress(105);
        assertEquals(2, rows.size());
        for (DownloadChapter row : rows) {
            assertEquals(DownloadUtil.DOWNLOAD_FINISH, DownloadUtil.getChapterDownloadState(row));
            // Files are expected at Audio/<audioId>/<chapterId>.wav under the app's external files
            // directory.
            File file = new File(MyApplication.getContext().getExternalFilesDir(null), "Audio/105/" + row.getId() + ".wav");
            // 9.9: the player takes FileUtil.getAudioFile for a finished chapter whose file exists.
            assertEquals(file, FileUtil.getAudioFile(row));
            assertEquals(row.getTotalSize(), file.length());
            // The file length must equal the stored total size, and the file must begin with the
            // RIFF header, so the whole object was written.
            assertEquals("RIFF", new String(Files.readAllBytes(file.toPath()), 0, 4));
        }
        // The book row, keyed by 105L, takes its title from the book details.
        assertEquals(HttpManager.getRequest().getBookDetail(105).blockingFirst().getData().getAudio_title(),
                MyApplication.getDaoSession().getDownloadBookDao().load(105L).getTitle());
    }

    /** A chapter row as the progress callback leaves it while its download is under way. */
    private static DownloadChapter unfinished(long id, long current, long total) {
        DownloadChapter chapter = new DownloadChapter();
        chapter.setId(id);
        chapter.setAudioId(101);
        chapter.setBookTitle("书");
        chapter.setChapterTitle("第" + id + "集");
        // The object key is built from the chapter id minus 101000; for example, 101001 gives
        // audio/101/1.wav.
        chapter.setKey("audio/101/" + (id - 101000) + ".wav");
        chapter.setTakeSpace(0.02f);
        chapter.setCurrentSize(current);
        chapter.setTotalSize(total);
        // A downloading flag with the current size below the total makes the row count as under
        // way.
        chapter.setDownloading(true);
        com.mivotec.yetingreader.dao.DownloadBook book = new com.mivotec.yetingreader.dao.DownloadBook();
        book.setId(101L);
        // The book carries only its id, and saveDownloadInfo stores it together with the chapter
        // row.
        DownloadUtil.saveDownloadInfo(book, chapter);
        return chapter;
    }

    private static DownloadActivity openDownloads(int target) {
        // INTENT_TARGET_ID chooses the tab the screen opens on, TO_ING or TO_FINISH.
        Intent intent = new Intent().putExtra("INTENT_TARGET_ID", target);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void retriedDownloadWritesTheWholeObject() throws Exception {
        download(105, 1);
        DownloadChapter row = DownloadUtil.getCurrentDownloadProgress(105).get(0);
        byte[] whole = Files.readAllBytes(FileUtil.getAudioFile(row).toPath());
        // Interrupted at 1000 bytes: the row keeps the size, no file was written yet.
        assertTrue(FileUtil.getAudioFile(row).delete());
        row.setCurrentSize(1000);
        DownloadUtil.saveProgress(row);

        // Reloads the book and the saved row so downloadSingleFile sees the 1000-byte progress.
        // The rewritten file must match the earlier bytes exactly, so it is written from the start
        // and not appended after 1000 bytes.
        DownloadUtil.downloadSingleFile(MyApplication.getDaoSession().getDownloadBookDao().load(105L), DownloadUtil.getCurrentDownloadProgress(105).get(0));
        awaitDownloads();
        assertArrayEquals(whole, Files.readAllBytes(FileUtil.getAudioFile(row).toPath()));
        assertEquals(DownloadUtil.DOWNLOAD_FINISH, DownloadUtil.getChapterDownloadState(DownloadUtil.getCurrentDownloadProgress(105).get(0)));
    }

    @Test
    public void pickAndDownloadWhereTheDecimalSeparatorIsAComma() throws Exception {
        // The screen is made and used in a comma locale; the stand-in server runs in this JVM and
        // formats in its locale, so it answers while the default one is set.
        java.util.Locale locale = java.util.Locale.getDefault();
        // The bean is fetched before the default locale changes. Both finally blocks restore the
        // locale, so later code keeps it even if a step throws.
        BookDetailBean book = HttpManager.getRequest().getBookDetail(105).blockingFirst().getData();
        // Only building the screen and the two clicks run under GERMANY, where 0.02 is formatted
        // as 0,02.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        org.robolectric.android.controller.ActivityController<DownloadPickActivity> screen;
        try {
            screen = Robolectric.buildActivity(DownloadPickActivity.class, new Intent().putExtra("INTENT_BEAN", book));
        } finally {
            java.util.Locale.setDefault(locale);
        }
        DownloadPickActivity pick = screen.setup().get();
        ShadowLooper.idleMainLooper();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            click(row(pick.findViewById(R.id.recycler), 0).findViewById(R.id.check_box));
            click(pick.findViewById(R.id.tv_download_now));
        } finally {
            java.util.Locale.setDefault(locale);
        }
        awaitDownloads();
        DownloadChapter row = DownloadUtil.getCurrentDownloadProgress(105).get(0);
        // takeSpace must still come out as exactly 0.02f, with zero tolerance, even though it
        // passed through the comma locale.
        assertEquals(0.02f, row.getTakeSpace(), 0f);
        assertEquals(DownloadUtil.DOWNLOAD_FINISH, DownloadUtil.getChapterDownloadState(row));
    }

    @Test
    public void downloadingTabShowsProgressOfUnfinishedChapters() {
        unfinished(101001, 12022, 24044);
        unfinished(101002, 0, 0);
        // Row 101001 is half done: 12022 of 24044 bytes gives progress 50. Row 101002 has no bytes
        // yet and shows the waiting label with its 0.02M size. Row 101003 already has all its
        // bytes, so the tab lists only two rows.
        unfinished(101003, 24044, 24044);
        Fragment ing = page(openDownloads(DownloadActivity.TO_ING), 1);
        RecyclerView recycler = ing.getView().findViewById(R.id.recycler);
        assertEquals(2, rows(recycler));
        assertEquals("正在下载", text(row(recycler, 0), R.id.tv_download));
        assertEquals(50, ((com.qmuiteam.qmui.widget.QMUIProgressBar) row(recycler, 0).findViewById(R.id.circleProgressBar)).getProgress());
        assertEquals("等待中", text(row(recycler, 1), R.id.tv_download));
        assertEquals("0.02M", text(row(recycler, 1), R.id.tv_space));
    }

    @Test
    public void cancelOneAndAllRemovesTheUnfinishedRows() {
        unfinished(101001, 12022, 24044);
        unfinished(101002, 0, 0);
        unfinished(101003, 0, 0);
        Fragment ing = page(openDownloads(DownloadActivity.TO_ING), 1);
        RecyclerView recycler = ing.getView().findViewById(R.id.recycler);
        // Deleting a single row, with no chapter file on disk, leaves none of the three unfinished
        // rows and brings up the empty view.
        click(row(recycler, 0).findViewById(R.id.iv_delete));
        confirm("确认删除下载任务？");
        // With no file on disk every unfinished row goes in the sync.
        assertEquals(0, DownloadUtil.getAllDownloadingProgress().size());
        assertEquals(View.VISIBLE, ing.getView().findViewById(R.id.tv_empty).getVisibility());

        unfinished(101004, 100, 24044);
        // A row stored after the tab is open is listed only once the main looper has advanced by
        // one second.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, rows(recycler));
        click(ing.getView().findViewById(R.id.clear_all));
        confirm("确认清除所有下载任务？");
        assertEquals(0, DownloadUtil.getAllDownloadingProgress().size());
        assertEquals(0, rows(recycler));
    }

    @Test
    public void clearWithNothingQueuedOnlyTells() {
        Fragment ing = page(openDownloads(DownloadActivity.TO_ING), 1);
        Dialog before = ShadowDialog.getLatestDialog();
        // With nothing queued, start/stop shows no dialog, so the latest dialog stays the same
        // object. Clear-all only shows a tip.
        click(ing.getView().findViewById(R.id.tv_start_stop));
        assertEquals(before, ShadowDialog.getLatestDialog());
        click(ing.getView().findViewById(R.id.clear_all));
        assertEquals("暂无下载任务", dialogText());
    }

    @Test
    public void finishedTabListsBooksWithFinishedChaptersOnly() throws Exception {
        Fragment empty = page(openDownloads(DownloadActivity.TO_FINISH), 0);
        // Before any download, the finished tab shows its empty view.
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.tv_empty).getVisibility());

        download(105, 2);
        unfinished(101001, 100, 24044);
        Fragment finished = page(openDownloads(DownloadActivity.TO_FINISH), 0);
        RecyclerView recycler = finished.getView().findViewById(R.id.recycler);
        // Book 105 has two finished chapters at 0.02M each, giving 0.04M. Book 101 has only an
        // unfinished row, so it is not listed.
        assertEquals(1, rows(recycler));
        assertEquals("已下载2集", text(row(recycler, 0), R.id.tv_download_count));
        assertEquals("0.04M", text(row(recycler, 0), R.id.tv_space));
        assertEquals(View.GONE, finished.getView().findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void deleteBookRemovesItsFilesAndRows() throws Exception {
        download(105, 2);
        Fragment finished = page(openDownloads(DownloadActivity.TO_FINISH), 0);
        RecyclerView recycler = finished.getView().findViewById(R.id.recycler);
        click(row(recycler, 0).findViewById(R.id.iv_delete));
        confirm("确认删除本书？");
        // Deleting the book removes its directory from FileUtil.getBookDir as well as every
        // chapter row stored for it.
        assertFalse(new File(FileUtil.getBookDir(105)).exists());
        assertEquals(0, DownloadUtil.getCurrentDownloadProgress(105).size());
        assertEquals(View.VISIBLE, finished.getView().findViewById(R.id.tv_empty).getVisibility());
    }

    private static DownloadDetailActivity openDetail() throws Exception {
        download(105, 3);
        Fragment finished = page(openDownloads(DownloadActivity.TO_FINISH), 0);
        RecyclerView recycler = finished.getView().findViewById(R.id.recycler);
        click(row(recycler, 0));
        // The tap on the finished tab's book row is recorded on the fragment's activity. The
        // detail screen is then built from that intent.
        Intent intent = Shadows.shadowOf(finished.requireActivity()).getNextStartedActivity();
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }

    @Test
    public void detailShowsTheBookAndItsDownloadedChapters() throws Exception {
        DownloadDetailActivity detail = openDetail();
        BookDetailBean book = HttpManager.getRequest().getBookDetail(105).blockingFirst().getData();
        View root = detail.getWindow().getDecorView();
        assertEquals("已下载3集", text(root, R.id.tv_download_count));
        assertEquals(book.getAudio_title(), text(root, R.id.tv_book_title));
        // The play count goes through NumUtil.getCountString, so the expected text comes from the
        // same formatter rather than a fixed string.
        assertEquals(com.mivotec.yetingreader.utils.NumUtil.getCountString(book.getAll_click()), text(root, R.id.tv_play_count));
        click(detail.findViewById(R.id.bt_download_more));
        Intent more = Shadows.shadowOf(detail).getNextStartedActivity();
        // The download-more button passes the book id as the int extra "id".
        assertEquals(105, more.getIntExtra("id", 0));
    }

    @Test
    public void deleteChaptersOneAndInBatches() throws Exception {
        DownloadDetailActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        RecyclerView recycler = detail.findViewById(R.id.recycler);
        // The first chapter's file is taken before deleting, so its absence can be checked
        // afterwards.
        File first = FileUtil.getAudioFile(DownloadUtil.getCurrentDownloadProgress(105).get(0));
        click(row(recycler, 0).findViewById(R.id.iv_delete));
        confirm("确认删除已下载的章节？");
        // A single delete ends with a tip, and the count drops from 3 to 2.
        assertEquals("已删除", dialogText());
        assertFalse(first.exists());
        assertEquals("已下载2集", text(root, R.id.tv_download_count));

        click(detail.findViewById(R.id.tv_delete_in_batches));
        click(detail.findViewById(R.id.ll_delete));
        // In batch mode, pressing delete with nothing ticked only shows a tip.
        assertEquals("请先选择要删除的章节", dialogText());
        // This is the first view with id check_box on the screen. After confirming, both remaining
        // chapters are gone, which shows this box selects every chapter. Batch mode then ends with
        // ll_delete hidden.
        click(detail.findViewById(R.id.check_box));
        click(detail.findViewById(R.id.ll_delete));
        confirm("确认删除选中章节？");
        assertEquals("已下载0集", text(root, R.id.tv_download_count));
        assertEquals(0, DownloadUtil.getCurrentDownloadProgress(105).size());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_delete).getVisibility());
    }
}
