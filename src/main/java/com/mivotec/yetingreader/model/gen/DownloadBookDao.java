/*
 * Maps DownloadBook objects to rows of the DOWNLOAD_BOOK SQLite table for greenDAO's AbstractDao,
 * which calls these overrides when it writes or loads entities. bindValues fills statement
 * parameters 1 to 5, and readEntity reads cursor columns offset to offset+4, both in one column
 * order. The Properties ordinals, the CREATE TABLE column list, the bind positions and the cursor
 * indexes must agree, so a new field goes into all four at the same position. After an insert,
 * updateKeyAfterInsert copies the SQLite row id into the entity as its key.
 */
package com.mivotec.yetingreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mivotec.yetingreader.dao.DownloadBook;

/**
 * DAO for table "DOWNLOAD_BOOK".
 */
public class DownloadBookDao extends AbstractDao<DownloadBook, Long> {

    public static final String TABLENAME = "DOWNLOAD_BOOK";

    /**
     * Properties of entity DownloadBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key, stored in column _id; each
         * ordinal here equals the index readEntity adds to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        /**
         * playCount is a primitive int, so its column is NOT NULL and it is bound on every write,
         * unlike the three text fields.
         */
        public final static Property PlayCount = new Property(4, int.class, "playCount", false, "PLAY_COUNT");
    }


    public DownloadBookDao(DaoConfig config) {
        super(config);
    }

    public DownloadBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "DOWNLOAD_BOOK"
        // (...), so running it on an existing schema keeps the table and its rows; with false
        // SQLite reports an error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's row id, so a row inserted
        // with the id left unbound (NULL) gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER\" TEXT," + // 3: cover
                "\"PLAY_COUNT\" INTEGER NOT NULL );"); // 4: playCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadBook entity) {
        // Statements are reused across entities, so clearing first turns every parameter skipped
        // below into NULL; without it a null title would keep the previous entity's title.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions start at 1 while Properties ordinals start at 0, so ordinal n goes to
            // parameter n+1.
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        stmt.bindLong(5, entity.getPlayCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadBook entity) {
        // Same binding as the DatabaseStatement overload but for Android's own SQLiteStatement;
        // positions and null checks must change in both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        stmt.bindLong(5, entity.getPlayCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start later in a wider cursor; with offset 3 the key is
        // read from column 3 and playCount from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadBook readEntity(Cursor cursor, int offset) {
        // Creates a blank entity and fills it through the three-argument overload, so the column
        // mapping is written down once.
        DownloadBook entity = new DownloadBook();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadBook entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, matching the NOT NULL PLAY_COUNT column.
        entity.setPlayCount(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadBook entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; with an INTEGER PRIMARY KEY that row
        // id is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadBook entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadBook entity) {
        // Unlike getKey this calls getId directly, so entity must be non-null; a null id means no
        // key has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
