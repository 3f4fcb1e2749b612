/*
 * Maps CustomerUserDetail entities to rows of the CUSTOMER_USER_DETAIL SQLite table for greenDAO's
 * AbstractDao, keyed by the Long userId. Properties, createTable, bindValues and both readEntity
 * methods rely on one column order, running from USER_ID at index 0 to TIMESTAMP at index 8.
 * Writes go through bindValues on a statement that the base class prepares. Reads go through
 * readKey and readEntity from a cursor the caller has positioned. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity.
 */
package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CUSTOMER_USER_DETAIL".
*/
public class CustomerUserDetailDao extends AbstractDao<CustomerUserDetail, Long> {

    public static final String TABLENAME = "CUSTOMER_USER_DETAIL";

    /**
     * Properties of entity CustomerUserDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that the reads depend on, the fourth marks the
         * primary key (true only for UserId), and the last is the SQL column name.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property RelationType = new Property(1, Integer.class, "relationType", false, "RELATION_TYPE");
        public final static Property OppositeRelationType = new Property(2, Integer.class, "oppositeRelationType", false, "OPPOSITE_RELATION_TYPE");
        public final static Property FollowCount = new Property(3, Integer.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property FansCount = new Property(4, Integer.class, "fansCount", false, "FANS_COUNT");
        public final static Property PraiseCount = new Property(5, Integer.class, "praiseCount", false, "PRAISE_COUNT");
        public final static Property FeedCount = new Property(6, Integer.class, "feedCount", false, "FEED_COUNT");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Timestamp = new Property(8, String.class, "timestamp", false, "TIMESTAMP");
    };


    public CustomerUserDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which is handed to the base class.
     */
    public CustomerUserDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid,
        // so an insert without a userId gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'CUSTOMER_USER_DETAIL' (" + //
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: userId
                "'RELATION_TYPE' INTEGER," + // 1: relationType
                "'OPPOSITE_RELATION_TYPE' INTEGER," + // 2: oppositeRelationType
                "'FOLLOW_COUNT' INTEGER," + // 3: followCount
                "'FANS_COUNT' INTEGER," + // 4: fansCount
                "'PRAISE_COUNT' INTEGER," + // 5: praiseCount
                "'FEED_COUNT' INTEGER," + // 6: feedCount
                "'REMARK' TEXT," + // 7: remark
                "'TIMESTAMP' TEXT);"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently instead of
        // raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CUSTOMER_USER_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomerUserDetail entity) {
        // The statement is reused across entities. Clearing first leaves each null field unbound,
        // so it is stored as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes are 1-based, so each one is the Properties ordinal plus one; userId at
            // ordinal 0 binds to parameter 1.
            stmt.bindLong(1, userId);
        }
 
        Integer relationType = entity.getRelationType();
        if (relationType != null) {
            // Integer fields are bound through bindLong, since SQLiteStatement binds integers only
            // as long values.
            stmt.bindLong(2, relationType);
        }
 
        Integer oppositeRelationType = entity.getOppositeRelationType();
        if (oppositeRelationType != null) {
            stmt.bindLong(3, oppositeRelationType);
        }
 
        Integer followCount = entity.getFollowCount();
        if (followCount != null) {
            stmt.bindLong(4, followCount);
        }
 
        Integer fansCount = entity.getFansCount();
        if (fansCount != null) {
            stmt.bindLong(5, fansCount);
        }
 
        Integer praiseCount = entity.getPraiseCount();
        if (praiseCount != null) {
            stmt.bindLong(6, praiseCount);
        }
 
        Integer feedCount = entity.getFeedCount();
        if (feedCount != null) {
            stmt.bindLong(7, feedCount);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // Text columns use bindString; remark at ordinal 7 binds to parameter 8.
            stmt.bindString(8, remark);
        }
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(9, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns start at offset in the cursor, so the key is read from offset + 0,
        // and a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerUserDetail readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so an SQL NULL becomes a null field rather than
        // a number read from it.
        CustomerUserDetail entity = new CustomerUserDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // relationType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // oppositeRelationType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // followCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // fansCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // praiseCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // feedCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerUserDetail entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column order as
        // the constructor-based read.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelationType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOppositeRelationType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFollowCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFansCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPraiseCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFeedCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimestamp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CustomerUserDetail entity, long rowId) {
        // The rowid SQLite assigned is the USER_ID value, because that column aliases the rowid.
        // Storing it in the entity lets later updates and deletes find the row.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerUserDetail entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for these entities.
        return true;
    }
    
}
