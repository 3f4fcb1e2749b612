package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOME_CUSTOMER_FEED".
*/
public class HomeCustomerFeedDao extends AbstractDao<HomeCustomerFeed, Long> {

    public static final String TABLENAME = "HOME_CUSTOMER_FEED";

    /**
     * Properties of entity HomeCustomerFeed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property DataType = new Property(1, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property FeedId = new Property(2, Long.class, "feedId", false, "FEED_ID");
        public final static Property RetweetId = new Property(3, Long.class, "retweetId", false, "RETWEET_ID");
        public final static Property AuthorId = new Property(4, Long.class, "authorId", false, "AUTHOR_ID");
        public final static Property RetweetAuthorId = new Property(5, Long.class, "retweetAuthorId", false, "RETWEET_AUTHOR_ID");
        public final static Property DraftId = new Property(6, Long.class, "draftId", false, "DRAFT_ID");
        public final static Property PraiseId = new Property(7, Long.class, "praiseId", false, "PRAISE_ID");
        public final static Property PraiseCount = new Property(8, Integer.class, "praiseCount", false, "PRAISE_COUNT");
        public final static Property ForwardCount = new Property(9, Integer.class, "forwardCount", false, "FORWARD_COUNT");
        public final static Property ReplyCount = new Property(10, Integer.class, "replyCount", false, "REPLY_COUNT");
        public final static Property RetweetPriseCount = new Property(11, Integer.class, "retweetPriseCount", false, "RETWEET_PRISE_COUNT");
        public final static Property RetweetForwardCount = new Property(12, Integer.class, "retweetForwardCount", false, "RETWEET_FORWARD_COUNT");
        public final static Property RetweetReplyCount = new Property(13, Integer.class, "retweetReplyCount", false, "RETWEET_REPLY_COUNT");
        public final static Property PictureListId = new Property(14, String.class, "pictureListId", false, "PICTURE_LIST_ID");
        public final static Property RetweetPictureListId = new Property(15, String.class, "retweetPictureListId", false, "RETWEET_PICTURE_LIST_ID");
        public final static Property Remark = new Property(16, String.class, "remark", false, "REMARK");
        public final static Property RelationType = new Property(17, Integer.class, "relationType", false, "RELATION_TYPE");
        public final static Property OppositeRelationType = new Property(18, Integer.class, "oppositeRelationType", false, "OPPOSITE_RELATION_TYPE");
        public final static Property Type = new Property(19, Integer.class, "type", false, "TYPE");
        public final static Property Pinned = new Property(20, Boolean.class, "pinned", false, "PINNED");
    };


    public HomeCustomerFeedDao(DaoConfig config) {
        super(config);
    }
    
    public HomeCustomerFeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOME_CUSTOMER_FEED' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'DATA_TYPE' INTEGER," + // 1: dataType
                "'FEED_ID' INTEGER," + // 2: feedId
                "'RETWEET_ID' INTEGER," + // 3: retweetId
                "'AUTHOR_ID' INTEGER," + // 4: authorId
                "'RETWEET_AUTHOR_ID' INTEGER," + // 5: retweetAuthorId
                "'DRAFT_ID' INTEGER," + // 6: draftId
                "'PRAISE_ID' INTEGER," + // 7: praiseId
                "'PRAISE_COUNT' INTEGER," + // 8: praiseCount
                "'FORWARD_COUNT' INTEGER," + // 9: forwardCount
                "'REPLY_COUNT' INTEGER," + // 10: replyCount
                "'RETWEET_PRISE_COUNT' INTEGER," + // 11: retweetPriseCount
                "'RETWEET_FORWARD_COUNT' INTEGER," + // 12: retweetForwardCount
                "'RETWEET_REPLY_COUNT' INTEGER," + // 13: retweetReplyCount
                "'PICTURE_LIST_ID' TEXT," + // 14: pictureListId
                "'RETWEET_PICTURE_LIST_ID' TEXT," + // 15: retweetPictureListId
                "'REMARK' TEXT," + // 16: remark
                "'RELATION_TYPE' INTEGER," + // 17: relationType
                "'OPPOSITE_RELATION_TYPE' INTEGER," + // 18: oppositeRelationType
                "'TYPE' INTEGER," + // 19: type
                "'PINNED' INTEGER);"); // 20: pinned
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_CUSTOMER_FEED'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HomeCustomerFeed entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindLong(2, dataType);
        }
 
        Long feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindLong(3, feedId);
        }
 
        Long retweetId = entity.getRetweetId();
        if (retweetId != null) {
            stmt.bindLong(4, retweetId);
        }
 
        Long authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(5, authorId);
        }
 
        Long retweetAuthorId = entity.getRetweetAuthorId();
        if (retweetAuthorId != null) {
            stmt.bindLong(6, retweetAuthorId);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(7, draftId);
        }
 
        Long praiseId = entity.getPraiseId();
        if (praiseId != null) {
            stmt.bindLong(8, praiseId);
        }
 
        Integer praiseCount = entity.getPraiseCount();
        if (praiseCount != null) {
            stmt.bindLong(9, praiseCount);
        }
 
        Integer forwardCount = entity.getForwardCount();
        if (forwardCount != null) {
            stmt.bindLong(10, forwardCount);
        }
 
        Integer replyCount = entity.getReplyCount();
        if (replyCount != null) {
            stmt.bindLong(11, replyCount);
        }
 
        Integer retweetPriseCount = entity.getRetweetPriseCount();
        if (retweetPriseCount != null) {
            stmt.bindLong(12, retweetPriseCount);
        }
 
        Integer retweetForwardCount = entity.getRetweetForwardCount();
        if (retweetForwardCount != null) {
            stmt.bindLong(13, retweetForwardCount);
        }
 
        Integer retweetReplyCount = entity.getRetweetReplyCount();
        if (retweetReplyCount != null) {
            stmt.bindLong(14, retweetReplyCount);
        }
 
        String pictureListId = entity.getPictureListId();
        if (pictureListId != null) {
            stmt.bindString(15, pictureListId);
        }
 
        String retweetPictureListId = entity.getRetweetPictureListId();
        if (retweetPictureListId != null) {
            stmt.bindString(16, retweetPictureListId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
 
        Integer relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindLong(18, relationType);
        }
 
        Integer oppositeRelationType = entity.getOppositeRelationType();
        if (oppositeRelationType != null) {
            stmt.bindLong(19, oppositeRelationType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(20, type);
        }
 
        Boolean pinned = entity.getPinned();
        if (pinned != null) {
            stmt.bindLong(21, pinned ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeCustomerFeed readEntity(Cursor cursor, int offset) {
        HomeCustomerFeed entity = new HomeCustomerFeed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // dataType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // feedId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // retweetId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // authorId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // retweetAuthorId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // draftId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // praiseId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // praiseCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // forwardCount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // replyCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // retweetPriseCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // retweetForwardCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // retweetReplyCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pictureListId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // retweetPictureListId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remark
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // relationType
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // oppositeRelationType
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // type
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // pinned
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeCustomerFeed entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFeedId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRetweetId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAuthorId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRetweetAuthorId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDraftId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPraiseId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPraiseCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setForwardCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setReplyCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRetweetPriseCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRetweetForwardCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRetweetReplyCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPictureListId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRetweetPictureListId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRelationType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setOppositeRelationType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPinned(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HomeCustomerFeed entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HomeCustomerFeed entity) {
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
