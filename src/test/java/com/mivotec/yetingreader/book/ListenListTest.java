/*
 * Covers listen lists end to end: collecting a book into a list from the sheet on its detail
 * screen, the user's own lists, and one list's detail screen. On that screen books are removed and
 * the list is renamed or given a new cover. Static helpers seed and read lists directly through
 * HttpManager, so each test builds its data first and then drives the screens with the Ui helpers.
 * Afterward it checks both the views and what the server now holds. Every test runs for a new user
 * created in freshUser.
 */
package com.mivotec.yetingreader.book;

import static com.mivotec.yetingreader.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.ListenListDetailActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.MyListenListActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenListTest {

    @Before
    public void freshUser() {
        UserInfoUtil.clearUserInfo();
        newUser();
    }

    /** A new list of the logged-in user holding the given books; returns its id. */
    private static int list(String name, int... books) {
        HttpManager.getRequest().createListenList(MyApplication.userId, name).blockingFirst();
        // Finds the new list by name among all of the user's lists; if two lists share a name, the
        // first match is taken.
        int id = lists(0).stream().filter(l -> l.getName().equals(name)).findFirst().get().getId();
        // Each book is added with its own blocking call, so the list already holds them when the
        // id is returned.
        for (int book : books) HttpManager.getRequest().collectToList(MyApplication.userId, book, id).blockingFirst();
        return id;
    }

    private static List<ListenListBean> lists(int audioId) {
        // The tests pass 0 when they only need the lists. collectBookIntoANewList passes 101 and
        // then reads is_collection, which is 1 for a list holding that book.
        return HttpManager.getRequest().queryMyListenList(MyApplication.userId, audioId).blockingFirst().getData();
    }

    private static int bookCount(int listId) {
        // Asks for up to 100 books on page 1, which is enough to count every book these tests add.
        return HttpManager.getRequest().queryListBooks(MyApplication.userId, listId, 1, 100).blockingFirst().getData().getList().size();
    }

    private static View openSheetFromBookDetail(BookDetailActivity activity) {
        click(activity.findViewById(R.id.tv_collect));
        // In these tests the sheet's row 0 is the create-list entry and the user's lists start at
        // row 1.
        return inDialog(R.id.recycler);
    }

    private static ListenListDetailActivity openDetail(int listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenListDetailActivity.class).putExtra("INTENT_ID", listId);
        ListenListDetailActivity activity = Robolectric.buildActivity(ListenListDetailActivity.class, intent).setup().get();
        // Idled so the list's data is on screen before the caller reads it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void collectBookIntoANewList() {
        BookDetailActivity activity = BookDetailTest.open(101);
        View sheet = openSheetFromBookDetail(activity);
        assertEquals("创建听单", text(row(sheet, 0), R.id.tv_title));
        click(row(sheet, 0));
        input("睡前故事");
        assertTrue(dialogTexts().contains("已创建书单"));
        // The new list appears in the open sheet as row 1, beside the create entry. Collecting
        // into it changes the book's collect label, and the server then reports the book as
        // collected.
        assertEquals(2, rows(sheet));
        assertEquals("睡前故事", text(row(sheet, 1), R.id.tv_title));
        click(row(sheet, 1));
        assertTrue(dialogTexts().contains("已收藏到书单"));
        assertEquals("已收藏", text(activity, R.id.tv_collect));
        assertEquals(1, lists(101).get(0).getIs_collection());
    }

    @Test
    public void listNameLengthAndAlreadyCollectedAreRefused() {
        list("通勤", 101);
        View sheet = openSheetFromBookDetail(BookDetailTest.open(101));
        // The list already holds book 101, so tapping it only shows a toast. An 11-character name
        // is then refused as too long and a blank one as too short, which leaves just the one
        // list.
        click(row(sheet, 1));
        assertEquals("已经收藏到该听单了", ShadowToast.getTextOfLatestToast());
        click(row(sheet, 0));
        input("一二三四五六七八九十一");
        assertEquals("字数太多了", ShadowToast.getTextOfLatestToast());
        input("   ");
        assertEquals("字数太少了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lists(0).size());
    }

    @Test
    public void collectedButtonRemovesTheBookFromTheList() {
        int id = list("通勤", 101);
        View sheet = openSheetFromBookDetail(BookDetailTest.open(101));
        // The remove button shows on a list that holds the book. After removal the list is empty
        // on the server and the button is hidden again.
        View remove = row(sheet, 1).findViewById(R.id.bt_collect);
        assertEquals(View.VISIBLE, remove.getVisibility());
        click(remove);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bookCount(id));
        assertEquals(View.GONE, row(sheet, 1).findViewById(R.id.bt_collect).getVisibility());
    }

    @Test
    public void myListsOpenTheirDetail() {
        int id = list("周末", 102);
        MyListenListActivity activity = Robolectric.buildActivity(MyListenListActivity.class).setup().get();
        View first = row(activity.findViewById(R.id.recycler), 0);
        assertEquals("周末", text(first, R.id.tv_title));
        // The row shows the list's name and book count, and tapping it passes the list id as
        // INTENT_ID to the detail screen.
        assertEquals("1本", text(first, R.id.tv_count));
        click(first);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ListenListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("INTENT_ID", 0));
    }

    @Test
    public void listDetailShowsTitleCountAndBooks() {
        ListenListDetailActivity activity = openDetail(list("周末", 101, 102));
        assertEquals("周末", text(activity, R.id.tv_title));
        assertEquals("2本", text(activity, R.id.tv_count));
        assertEquals(2, rows(activity.findViewById(R.id.recycler)));
    }

    @Test
    public void removeTickedBooksAndNothingTickedIsRefused() {
        int id = list("周末", 101, 102);
        ListenListDetailActivity activity = openDetail(id);
        // Edit mode has to be on before books can be ticked. Deleting with nothing ticked only
        // shows a toast, and ticking row 0 removes one of the two books on screen and on the
        // server.
        click(activity.findViewById(R.id.tv_edit));
        click(activity.findViewById(R.id.btn_delete));
        assertEquals("请先选择要删除的书本", ShadowToast.getTextOfLatestToast());
        click(row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.check));
        click(activity.findViewById(R.id.btn_delete));
        assertTrue(dialogTexts().contains("移除完成"));
        assertEquals(1, rows(activity.findViewById(R.id.recycler)));
        assertEquals(1, bookCount(id));
    }

    @Test
    public void renameTheList() {
        int id = list("周末", 101);
        ListenListDetailActivity activity = openDetail(id);
        // Tapping the title opens a titled input dialog. The new name then shows on screen and is
        // saved on the server.
        click(activity.findViewById(R.id.tv_title));
        assertEquals("编辑听单标题", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        input("通勤路上");
        assertTrue(dialogTexts().contains("修改成功"));
        assertEquals("通勤路上", text(activity, R.id.tv_title));
        assertEquals("通勤路上", lists(0).get(0).getName());
    }

    @Test
    public void changeTheCoverFromTheAlbum() throws Exception {
        int id = list("周末", 101);
        File image = File.createTempFile("cover", ".png");
        // A few bytes in a temp .png file are enough for the picker result. The saved cover path
        // then sits under album/ followed by the list id.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        pickCover(id, image.getPath(), "修改成功");
        assertTrue(dialogTexts().contains("修改成功"));
        assertTrue(lists(0).get(0).getCover().startsWith("album/" + id + "/"));
    }

    @Test
    public void failedAddToAListClearsTheLoadingTip() {
        // The list starts empty, and the book is added through the API only after the sheet has
        // opened, so the sheet still shows the list as not holding it. Tapping the list makes the
        // server refuse the add, and no dialog still showing may carry the wait tip.
        int id = list("通勤");
        View sheet = openSheetFromBookDetail(BookDetailTest.open(101));
        HttpManager.getRequest().collectToList(MyApplication.userId, 101, id).blockingFirst();
        click(row(sheet, 1));
        assertEquals("已在该听单中", ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("请稍候"));
    }

    @Test
    public void failedCoverUploadShowsItsTip() throws Exception {
        int id = list("周末", 101);
        // The path names a file inside a new temp directory and is never created, so the upload
        // fails and its failure tip must appear.
        pickCover(id, new File(Files.createTempDirectory("cover").toFile(), "gone.png").getPath(), "上传文件失败");
        assertTrue(dialogTexts().contains("上传文件失败"));
    }

    /** Picks the file at path from the album as the list's cover, then waits up to 5 s for the tip. */
    private void pickCover(int id, String path, String tip) throws Exception {
        // Storage and camera permissions are granted up front so the album flow is not held up by
        // a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListenListDetailActivity activity = openDetail(id);
        click(activity.findViewById(R.id.btn_change_cover));
        click(inDialog(R.id.ll_choose_from_album));
        // The album option starts a picker activity. Its result is faked with one LocalMedia whose
        // compress path is the given file.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setCompressPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The cover result is handled asynchronously, so the loop sleeps in real time and idles
        // the main looper between checks. After 100 tries of 50 ms, about 5 s, it returns anyway
        // and leaves the caller's assert to fail.
        for (int i = 0; i < 100 && !dialogTexts().contains(tip); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
