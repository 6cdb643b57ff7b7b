/*
 * Opens the profile screen for a freshly registered user and edits each field through its dialog.
 * The input helper types into the shared input dialog and confirms it, and clickInDialog picks an
 * option by its text. Each edit is checked on the screen, and nickname and portrait also on the
 * server through queryUserInfo. The portrait test stands in for the picker by feeding the screen
 * an activity result holding one local image.
 */
package com.mivotec.yetingreader.account;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.ui.actvity.user_info.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Jobs 12.1–12.6: the profile screen and its edits. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    private UserInfoActivity open() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void showsProfile() {
        String mobile = newUser();
        UserInfoActivity a = open();
        // The default nickname is "用户" plus the last four digits of the number: for 13700012345,
        // substring(7) gives "2345".
        assertEquals("用户" + mobile.substring(7), text(a, R.id.tv_nick_name));
        assertEquals("未设置", text(a, R.id.tv_gender));
    }

    @Test
    public void editsNickname() {
        newUser();
        UserInfoActivity a = open();
        click(a, R.id.tv_nick_name);
        input("新的昵称");
        assertEquals("新的昵称", text(a, R.id.tv_nick_name));
        assertEquals("新的昵称", serverNick());
    }

    @Test
    public void nicknameLength() {
        newUser();
        UserInfoActivity a = open();
        String before = text(a, R.id.tv_nick_name);
        click(a, R.id.tv_nick_name);
        // Twenty-one characters are one too many for the nickname, and the name is not sent.
        input("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("字数太多了", ShadowToast.getTextOfLatestToast());
        // Two spaces count as too few characters, so blank input is refused as well.
        input("  ");
        assertEquals("字数太少了", ShadowToast.getTextOfLatestToast());
        // Neither refused input changed the nickname on the server.
        assertEquals(before, serverNick());
    }

    @Test
    public void editsGender() {
        newUser();
        UserInfoActivity a = open();
        click(a, R.id.tv_gender);
        clickInDialog("女");
        assertEquals("女", text(a, R.id.tv_gender));
    }

    @Test
    public void editsBirthday() {
        newUser();
        UserInfoActivity a = open();
        click(a, R.id.tv_birthday);
        // Confirming the date picker without moving it saves its starting date, 1990-07-07.
        click(inDialog(R.id.tv_confirm));
        assertEquals("1990-07-07", text(a, R.id.tv_birthday));
    }

    @Test
    public void editsAddress() {
        newUser();
        UserInfoActivity a = open();
        click(a, R.id.tv_address);
        input("杭州");
        assertEquals("杭州", text(a, R.id.tv_address));
    }

    @Test
    public void uploadsPortrait() throws Exception {
        newUser();
        UserInfoActivity a = open();
        // The album choice is granted storage and camera permissions first, so the picker is
        // started without a permission prompt.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv_portrait);
        click(inDialog(R.id.ll_choose_from_album));
        Intent picker = shadowOf(a).getNextStartedActivity();
        File image = File.createTempFile("portrait", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // The screen takes the compressed path of the chosen media, so only that path is set on
        // the LocalMedia.
        media.setCompressPath(image.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
        // The upload ends after receiveResult returns, so the server is polled up to 100 times, 50
        // ms apart, about five seconds, idling the main looper each time.
        for (int i = 0; i < 100 && serverPortrait().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The stored image key sits under "portrait/" and the user's id.
        assertTrue(serverPortrait().startsWith("portrait/" + MyApplication.userId + "/"));
    }

    private static String serverNick() {
        return HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData().getNick_name();
    }

    private static String serverPortrait() {
        String image = HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData().getUser_image();
        return image == null ? "" : image;
    }
}
