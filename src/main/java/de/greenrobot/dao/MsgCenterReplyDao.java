package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MSG_CENTER_REPLY".
*/
public class MsgCenterReplyDao extends AbstractDao<MsgCenterReply, Long> {

    public static final String TABLENAME = "MSG_CENTER_REPLY";

    /**
     * Properties of entity MsgCenterReply.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ReplyId = new Property(1, Long.class, "replyId", false, "REPLY_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property PicId = new Property(3, Long.class, "picId", false, "PIC_ID");
        public final static Property FeedId = new Property(4, Long.class, "feedId", false, "FEED_ID");
        public final static Property ToReplyId = new Property(5, Long.class, "toReplyId", false, "TO_REPLY_ID");
        public final static Property ToReplyUserId = new Property(6, Long.class, "toReplyUserId", false, "TO_REPLY_USER_ID");
    };


    public MsgCenterReplyDao(DaoConfig config) {
        super(config);
    }
    
    public MsgCenterReplyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MSG_CENTER_REPLY' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'REPLY_ID' INTEGER," + // 1: replyId
                "'USER_ID' INTEGER," + // 2: userId
                "'PIC_ID' INTEGER," + // 3: picId
                "'FEED_ID' INTEGER," + // 4: feedId
                "'TO_REPLY_ID' INTEGER," + // 5: toReplyId
                "'TO_REPLY_USER_ID' INTEGER);"); // 6: toReplyUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_CENTER_REPLY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgCenterReply entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long replyId = entity.getReplyId();
        if (replyId != null) {
            stmt.bindLong(2, replyId);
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
 
        Long toReplyId = entity.getToReplyId();
        if (toReplyId != null) {
            stmt.bindLong(6, toReplyId);
        }
 
        Long toReplyUserId = entity.getToReplyUserId();
        if (toReplyUserId != null) {
            stmt.bindLong(7, toReplyUserId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgCenterReply readEntity(Cursor cursor, int offset) {
        MsgCenterReply entity = new MsgCenterReply( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // replyId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // picId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // feedId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // toReplyId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // toReplyUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgCenterReply entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReplyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPicId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFeedId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setToReplyId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setToReplyUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MsgCenterReply entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgCenterReply entity) {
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
