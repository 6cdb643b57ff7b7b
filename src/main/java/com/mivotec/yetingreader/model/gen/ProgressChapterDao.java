/*
 * Keeps ProgressChapter objects in the PROGRESS_CHAPTER table through greenDAO's AbstractDao, each
 * row holding an _id key plus CURRENT_POSITION and DURATION as long values. bindValues writes the
 * three fields to statement parameters 1 to 3, and readEntity reads them from cursor columns
 * offset to offset+2, both following the ordinals in Properties. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity so its id matches the new row.
 */
package com.mivotec.yetingreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mivotec.yetingreader.dao.ProgressChapter;

/**
 * DAO for table "PROGRESS_CHAPTER".
 */
public class ProgressChapterDao extends AbstractDao<ProgressChapter, Long> {

    public static final String TABLENAME = "PROGRESS_CHAPTER";

    /**
     * Properties of entity ProgressChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1: bound at parameter 2 and read from cursor column offset+1.
         */
        public final static Property CurrentPosition = new Property(1, long.class, "currentPosition", false, "CURRENT_POSITION");
        /**
         * Ordinal 2: bound at parameter 3 and read from cursor column offset+2; both long columns
         * are NOT NULL.
         */
        public final static Property Duration = new Property(2, long.class, "duration", false, "DURATION");
    }


    public ProgressChapterDao(DaoConfig config) {
        super(config);
    }

    public ProgressChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false SQLite reports an error if PROGRESS_CHAPTER already exists; true
        // leaves an existing table untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRESS_CHAPTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENT_POSITION\" INTEGER NOT NULL," + // 1: currentPosition
                "\"DURATION\" INTEGER NOT NULL );"); // 2: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false SQLite reports an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRESS_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProgressChapter entity) {
        // Clears earlier parameters so that an entity with a null id inserts with _id NULL and
        // receives a fresh row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPosition());
        // Example: currentPosition 15000 and duration 60000 bind 15000 to parameter 2 and 60000 to
        // parameter 3.
        stmt.bindLong(3, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgressChapter entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; keep the
        // two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPosition());
        stmt.bindLong(3, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProgressChapter readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it via the three-argument overload.
        ProgressChapter entity = new ProgressChapter();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProgressChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentPosition(cursor.getLong(offset + 1));
        // Read without null checks, since both columns are NOT NULL.
        entity.setDuration(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProgressChapter entity, long rowId) {
        // Copies the row id into the entity; with an INTEGER PRIMARY KEY it is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProgressChapter entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProgressChapter entity) {
        // entity must be non-null; a null id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
