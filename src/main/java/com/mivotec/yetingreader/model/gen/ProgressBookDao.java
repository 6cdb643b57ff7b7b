/*
 * Persists ProgressBook objects in the two-column PROGRESS_BOOK table via greenDAO's AbstractDao:
 * an _id key and a PLAYING_CHAPTER_ID number. bindValues writes them to statement parameters 1 and
 * 2, readEntity reads them from cursor columns offset and offset+1, and updateKeyAfterInsert puts
 * the row id SQLite assigned into the entity after an insert. A new field has to be added at the
 * same position in Properties, createTable, both bindValues overloads and readEntity.
 */
package com.mivotec.yetingreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mivotec.yetingreader.dao.ProgressBook;

/**
 * DAO for table "PROGRESS_BOOK".
 */
public class ProgressBookDao extends AbstractDao<ProgressBook, Long> {

    public static final String TABLENAME = "PROGRESS_BOOK";

    /**
     * Properties of entity ProgressBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so its column is NOT NULL and it is bound on every write.
         */
        public final static Property PlayingChapterId = new Property(1, long.class, "playingChapterId", false, "PLAYING_CHAPTER_ID");
    }


    public ProgressBookDao(DaoConfig config) {
        super(config);
    }

    public ProgressBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so inserting with the id unbound lets
        // SQLite choose it.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRESS_BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAYING_CHAPTER_ID\" INTEGER NOT NULL );"); // 1: playingChapterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRESS_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProgressBook entity) {
        // Resets both parameters to NULL, so an entity with a null id does not reuse the id bound
        // for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: id null and playingChapterId 42 leave parameter 1 NULL and bind 42 to parameter
        // 2.
        stmt.bindLong(2, entity.getPlayingChapterId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgressBook entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlayingChapterId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProgressBook readEntity(Cursor cursor, int offset) {
        ProgressBook entity = new ProgressBook();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProgressBook entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check, matching the NOT NULL column.
        entity.setPlayingChapterId(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProgressBook entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity carries its key after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProgressBook entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProgressBook entity) {
        // Calls getId on entity directly, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
