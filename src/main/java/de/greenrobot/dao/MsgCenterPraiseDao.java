package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MSG_CENTER_PRAISE".
*/
public class MsgCenterPraiseDao extends AbstractDao<MsgCenterPraise, Long> {

    public static final String TABLENAME = "MSG_CENTER_PRAISE";

    /**
     * Properties of entity MsgCenterPraise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property PraiseId = new Property(1, Long.class, "praiseId", false, "PRAISE_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property PicId = new Property(3, Long.class, "picId", false, "PIC_ID");
        public final static Property FeedId = new Property(4, Long.class, "feedId", false, "FEED_ID");
    };


    public MsgCenterPraiseDao(DaoConfig config) {
        super(config);
    }
    
    public MsgCenterPraiseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MSG_CENTER_PRAISE' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'PRAISE_ID' INTEGER," + // 1: praiseId
                "'USER_ID' INTEGER," + // 2: userId
                "'PIC_ID' INTEGER," + // 3: picId
                "'FEED_ID' INTEGER);"); // 4: feedId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_CENTER_PRAISE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgCenterPraise entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long praiseId = entity.getPraiseId();
        if (praiseId != null) {
            stmt.bindLong(2, praiseId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long picId = entity.getPicId();
        if (picId != null) {
            stmt.bindLong(4, picId);
        }
 
        Long feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindLong(5, feedId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgCenterPraise readEntity(Cursor cursor, int offset) {
        MsgCenterPraise entity = new MsgCenterPraise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // praiseId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // picId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // feedId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgCenterPraise entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPraiseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPicId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFeedId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MsgCenterPraise entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgCenterPraise entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
