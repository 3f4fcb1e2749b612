package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bj8264.alvetor.android.models.entity.Feed;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FEED".
*/
public class FeedDao extends AbstractDao<Feed, Long> {

    public static final String TABLENAME = "FEED";

    /**
     * Properties of entity Feed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property FeedId = new Property(0, long.class, "feedId", true, "FEED_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property State = new Property(5, Integer.class, "state", false, "STATE");
        public final static Property AddTime = new Property(6, String.class, "addTime", false, "ADD_TIME");
        public final static Property BeginDate = new Property(7, String.class, "beginDate", false, "BEGIN_DATE");
        public final static Property EndDate = new Property(8, String.class, "endDate", false, "END_DATE");
        public final static Property Exp1 = new Property(9, String.class, "exp1", false, "EXP1");
        public final static Property Exp2 = new Property(10, String.class, "exp2", false, "EXP2");
        public final static Property Exp3 = new Property(11, String.class, "exp3", false, "EXP3");
        public final static Property Invitetype = new Property(12, Integer.class, "invitetype", false, "INVITETYPE");
        public final static Property Terminis = new Property(13, String.class, "terminis", false, "TERMINIS");
        public final static Property Location = new Property(14, String.class, "location", false, "LOCATION");
        public final static Property Lat = new Property(15, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(16, Double.class, "lng", false, "LNG");
        public final static Property OsType = new Property(17, Integer.class, "osType", false, "OS_TYPE");
        public final static Property PicIdList = new Property(18, String.class, "picIdList", false, "PIC_ID_LIST");
        public final static Property PhoneContact = new Property(19, String.class, "phoneContact", false, "PHONE_CONTACT");
        public final static Property WechatContact = new Property(20, String.class, "wechatContact", false, "WECHAT_CONTACT");
        public final static Property OriginLocate = new Property(21, String.class, "originLocate", false, "ORIGIN_LOCATE");
    };


    public FeedDao(DaoConfig config) {
        super(config);
    }
    
    public FeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FEED' (" + //
                "'FEED_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: feedId
                "'USER_ID' INTEGER," + // 1: userId
                "'TYPE' INTEGER," + // 2: type
                "'TITLE' TEXT," + // 3: title
                "'CONTENT' TEXT," + // 4: content
                "'STATE' INTEGER," + // 5: state
                "'ADD_TIME' TEXT," + // 6: addTime
                "'BEGIN_DATE' TEXT," + // 7: beginDate
                "'END_DATE' TEXT," + // 8: endDate
                "'EXP1' TEXT," + // 9: exp1
                "'EXP2' TEXT," + // 10: exp2
                "'EXP3' TEXT," + // 11: exp3
                "'INVITETYPE' INTEGER," + // 12: invitetype
                "'TERMINIS' TEXT," + // 13: terminis
                "'LOCATION' TEXT," + // 14: location
                "'LAT' REAL," + // 15: lat
                "'LNG' REAL," + // 16: lng
                "'OS_TYPE' INTEGER," + // 17: osType
                "'PIC_ID_LIST' TEXT," + // 18: picIdList
                "'PHONE_CONTACT' TEXT," + // 19: phoneContact
                "'WECHAT_CONTACT' TEXT," + // 20: wechatContact
                "'ORIGIN_LOCATE' TEXT);"); // 21: originLocate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FEED'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Feed entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFeedId());
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(6, state);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(7, addTime);
        }
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(8, beginDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(9, endDate);
        }
 
        String exp1 = entity.getExp1();
        if (exp1 != null) {
            stmt.bindString(10, exp1);
        }
 
        String exp2 = entity.getExp2();
        if (exp2 != null) {
            stmt.bindString(11, exp2);
        }
 
        String exp3 = entity.getExp3();
        if (exp3 != null) {
            stmt.bindString(12, exp3);
        }
 
        Integer invitetype = entity.getInvitetype();
        if (invitetype != null) {
            stmt.bindLong(13, invitetype);
        }
 
        String terminis = entity.getTerminis();
        if (terminis != null) {
            stmt.bindString(14, terminis);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(15, location);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(16, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(17, lng);
        }
 
        Integer osType = entity.getOsType();
        if (osType != null) {
            stmt.bindLong(18, osType);
        }
 
        String picIdList = entity.getPicIdList();
        if (picIdList != null) {
            stmt.bindString(19, picIdList);
        }
 
        String phoneContact = entity.getPhoneContact();
        if (phoneContact != null) {
            stmt.bindString(20, phoneContact);
        }
 
        String wechatContact = entity.getWechatContact();
        if (wechatContact != null) {
            stmt.bindString(21, wechatContact);
        }
 
        String originLocate = entity.getOriginLocate();
        if (originLocate != null) {
            stmt.bindString(22, originLocate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Feed readEntity(Cursor cursor, int offset) {
        Feed entity = new Feed( //
            cursor.getLong(offset + 0), // feedId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // beginDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // exp1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // exp2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // exp3
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // invitetype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // terminis
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // location
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // lat
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // lng
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // osType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // picIdList
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // phoneContact
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // wechatContact
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // originLocate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Feed entity, int offset) {
        entity.setFeedId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAddTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBeginDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExp1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExp2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExp3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInvitetype(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTerminis(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLat(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setLng(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setOsType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPicIdList(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPhoneContact(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWechatContact(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOriginLocate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Feed entity, long rowId) {
        entity.setFeedId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Feed entity) {
        if(entity != null) {
            return entity.getFeedId();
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
