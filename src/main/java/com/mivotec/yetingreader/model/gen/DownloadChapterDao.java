/*
 * Stores DownloadChapter objects in the DOWNLOAD_CHAPTER SQLite table through greenDAO's
 * AbstractDao, which invokes these overrides to write and load rows. bindValues copies the eleven
 * fields into statement parameters 1 to 11, and readEntity copies cursor columns offset to
 * offset+10 back into an entity, both in the order fixed by Properties and the CREATE TABLE
 * statement. The id and the five string fields are bound only when non-null, while the primitive
 * fields map to NOT NULL columns and are always written. After an insert, updateKeyAfterInsert
 * stores the new SQLite row id in the entity as its key.
 */
package com.mivotec.yetingreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mivotec.yetingreader.dao.DownloadChapter;

/**
 * DAO for table "DOWNLOAD_CHAPTER".
 */
public class DownloadChapterDao extends AbstractDao<DownloadChapter, Long> {

    public static final String TABLENAME = "DOWNLOAD_CHAPTER";

    /**
     * Properties of entity DownloadChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the field's column index: readEntity reads field n at offset+n and
         * bindValues binds it at parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, int.class, "audioId", false, "AUDIO_ID");
        public final static Property BookTitle = new Property(2, String.class, "bookTitle", false, "BOOK_TITLE");
        public final static Property BookCover = new Property(3, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property ChapterTitle = new Property(4, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        /**
         * A Java float kept in a REAL column; it is bound through bindDouble and read back with
         * getFloat.
         */
        public final static Property TakeSpace = new Property(6, float.class, "takeSpace", false, "TAKE_SPACE");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property CurrentSize = new Property(8, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property TotalSize = new Property(9, long.class, "totalSize", false, "TOTAL_SIZE");
        /**
         * SQLite has no boolean type, so this column holds an integer: 1 for true, 0 for false.
         */
        public final static Property IsDownloading = new Property(10, boolean.class, "isDownloading", false, "IS_DOWNLOADING");
    }


    public DownloadChapterDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps a reference to the owning DaoSession; the one-argument constructor leaves it out.
     */
    public DownloadChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, in which case running createTable again leaves an
        // existing table and its rows in place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted so SQLite reads it as an identifier, which keeps the column
        // named KEY from clashing with the SQL keyword of that name.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_CHAPTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIO_ID\" INTEGER NOT NULL," + // 1: audioId
                "\"BOOK_TITLE\" TEXT," + // 2: bookTitle
                "\"BOOK_COVER\" TEXT," + // 3: bookCover
                "\"CHAPTER_TITLE\" TEXT," + // 4: chapterTitle
                "\"KEY\" TEXT," + // 5: key
                "\"TAKE_SPACE\" REAL NOT NULL," + // 6: takeSpace
                "\"TIME\" TEXT," + // 7: time
                "\"CURRENT_SIZE\" INTEGER NOT NULL," + // 8: currentSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 9: totalSize
                "\"IS_DOWNLOADING\" INTEGER NOT NULL );"); // 10: isDownloading
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadChapter entity) {
        // The statement is reused for each entity; clearing first resets all parameters to NULL,
        // so a string field skipped below is stored as NULL rather than as the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: audioId 7, bookTitle null and takeSpace 1.5 bind 7 to parameter 2, leave
        // parameter 3 NULL and bind 1.5 to parameter 7.
        stmt.bindLong(2, entity.getAudioId());
        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(3, bookTitle);
        }
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(4, bookCover);
        }
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
        // The float widens to double exactly, so nothing is lost on the way into the REAL column.
        stmt.bindDouble(7, entity.getTakeSpace());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
        stmt.bindLong(9, entity.getCurrentSize());
        stmt.bindLong(10, entity.getTotalSize());
        // Example: getIsDownloading() true binds 1, false binds 0.
        stmt.bindLong(11, entity.getIsDownloading() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadChapter entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; positions and
        // null checks must stay identical in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAudioId());
        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(3, bookTitle);
        }
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(4, bookCover);
        }
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
        stmt.bindDouble(7, entity.getTakeSpace());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
        stmt.bindLong(9, entity.getCurrentSize());
        stmt.bindLong(10, entity.getTotalSize());
        stmt.bindLong(11, entity.getIsDownloading() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadChapter readEntity(Cursor cursor, int offset) {
        // Allocates a new entity and delegates to the overload that fills an existing one, so the
        // column order lives in one place.
        DownloadChapter entity = new DownloadChapter();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.getInt(offset + 1));
        entity.setBookTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The REAL value comes back as a float, so digits beyond float precision are rounded away.
        entity.setTakeSpace(cursor.getFloat(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCurrentSize(cursor.getLong(offset + 8));
        entity.setTotalSize(cursor.getLong(offset + 9));
        // Any non-zero stored value reads as true, not only 1.
        entity.setDownloading(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadChapter entity, long rowId) {
        // Writes the SQLite row id into the entity; since _id is INTEGER PRIMARY KEY the row id is
        // the key, so the entity now matches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadChapter entity) {
        // Tolerates a null entity and returns null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadChapter entity) {
        // Calls getId directly, so entity must be non-null; returns false while the id is still
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
