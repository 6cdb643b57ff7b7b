/*
 * Robolectric test of the greenDAO download tables, run under a plain Application so the app's own
 * start-up code does not run. It opens a DevOpenHelper database and writes one book and several
 * chapters with insertOrReplace. It reads them back through a session with no identity scope, so
 * each load builds new entities from the rows. The checks cover a field-by-field round trip,
 * replacement by primary key, filtering by audio id and deletion by key.
 */
package com.mivotec.yetingreader.model.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadDaoTest {

    /**
     * Only id, audio id and currentSize vary. Title and key come from the id, so id 12 gives the
     * key "audio/12.mp3".
     */
    private static DownloadChapter chapter(long id, int audioId, long currentSize) {
        DownloadChapter chapter = new DownloadChapter();
        chapter.setId(id);
        chapter.setAudioId(audioId);
        chapter.setChapterTitle("第" + id + "集");
        chapter.setKey("audio/" + id + ".mp3");
        chapter.setTakeSpace(3.46f);
        chapter.setTime("05:20");
        chapter.setCurrentSize(currentSize);
        chapter.setTotalSize(1000);
        chapter.setDownloading(true);
        return chapter;
    }

    @Test
    public void downloadRecordsRoundTripAndAreReplacedById() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test-db");
        // A session without identity scope, so every read comes from the database.
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession(org.greenrobot.greendao.identityscope.IdentityScopeType.None);

        DownloadBook book = new DownloadBook();
        book.setId(7L);
        book.setTitle("书名");
        book.setAuthor("主播");
        book.setPlayCount(12);
        // Rows written: chapters 12 and 11 of audio 7, and chapter 30 of audio 8.
        session.getDownloadBookDao().insertOrReplace(book);
        session.getDownloadChapterDao().insertOrReplace(chapter(12, 7, 100));
        session.getDownloadChapterDao().insertOrReplace(chapter(11, 7, 1000));
        session.getDownloadChapterDao().insertOrReplace(chapter(30, 8, 0));
        // Same chapter id again: the row is overwritten, not added.
        session.getDownloadChapterDao().insertOrReplace(chapter(12, 7, 500));

        DownloadBook readBook = session.getDownloadBookDao().load(7L);
        assertEquals("书名", readBook.getTitle());
        assertEquals(12, readBook.getPlayCount());

        // Filtered to audio 7 and ordered by id, this gives 11 then 12. Chapter 12 must carry
        // currentSize 500 from its second write, not 100.
        List<DownloadChapter> chapters = session.getDownloadChapterDao().queryBuilder()
                .where(DownloadChapterDao.Properties.AudioId.eq(7))
                .orderAsc(DownloadChapterDao.Properties.Id)
                .list();
        assertEquals(2, chapters.size());
        assertEquals(11L, (long) chapters.get(0).getId());
        DownloadChapter second = chapters.get(1);
        assertEquals(500, second.getCurrentSize());
        assertEquals(1000, second.getTotalSize());
        assertEquals(3.46f, second.getTakeSpace(), 0.001f);
        assertEquals("05:20", second.getTime());
        assertEquals("audio/12.mp3", second.getKey());
        assertTrue(second.isDownloading());

        // Deleting key 12 leaves one row for audio 7, and the row of audio 8 is untouched.
        session.getDownloadChapterDao().deleteByKey(12L);
        assertEquals(1, session.getDownloadChapterDao().queryBuilder()
                .where(DownloadChapterDao.Properties.AudioId.eq(7)).list().size());
        assertFalse(session.getDownloadChapterDao().queryBuilder()
                .where(DownloadChapterDao.Properties.AudioId.eq(8)).list().isEmpty());
        // Closing the helper releases the database file named "test-db".
        helper.close();
    }
}
