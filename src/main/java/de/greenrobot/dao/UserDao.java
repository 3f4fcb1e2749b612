package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bj8264.alvetor.android.models.entity.User;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PicUrl = new Property(2, String.class, "picUrl", false, "PIC_URL");
        public final static Property PicUrlHeader = new Property(3, String.class, "picUrlHeader", false, "PIC_URL_HEADER");
        public final static Property BgPicUrl = new Property(4, String.class, "bgPicUrl", false, "BG_PIC_URL");
        public final static Property Sex = new Property(5, Integer.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Tabs = new Property(8, String.class, "tabs", false, "TABS");
        public final static Property Addr = new Property(9, String.class, "addr", false, "ADDR");
        public final static Property IsBind8264 = new Property(10, Integer.class, "isBind8264", false, "IS_BIND8264");
        public final static Property UserKey8264 = new Property(11, String.class, "userKey8264", false, "USER_KEY8264");
        public final static Property IsBindPhone = new Property(12, Integer.class, "isBindPhone", false, "IS_BIND_PHONE");
        public final static Property IsBindQQ = new Property(13, Integer.class, "isBindQQ", false, "IS_BIND_QQ");
        public final static Property IsBindWeiXin = new Property(14, Integer.class, "isBindWeiXin", false, "IS_BIND_WEI_XIN");
        public final static Property IsBindWeibo = new Property(15, Integer.class, "isBindWeibo", false, "IS_BIND_WEIBO");
        public final static Property IsAccessPhoneSearch = new Property(16, Integer.class, "isAccessPhoneSearch", false, "IS_ACCESS_PHONE_SEARCH");
        public final static Property IsAccessShowRequestTime = new Property(17, Integer.class, "isAccessShowRequestTime", false, "IS_ACCESS_SHOW_REQUEST_TIME");
        public final static Property IsOpenReplyNotify = new Property(18, Integer.class, "isOpenReplyNotify", false, "IS_OPEN_REPLY_NOTIFY");
        public final static Property IsOpenReferNotify = new Property(19, Integer.class, "isOpenReferNotify", false, "IS_OPEN_REFER_NOTIFY");
        public final static Property IsOpenInviteHeplerFeedNotify = new Property(20, Integer.class, "isOpenInviteHeplerFeedNotify", false, "IS_OPEN_INVITE_HEPLER_FEED_NOTIFY");
        public final static Property IsOpenGroupNotify = new Property(21, Integer.class, "isOpenGroupNotify", false, "IS_OPEN_GROUP_NOTIFY");
        public final static Property IsOpenChatNotify = new Property(22, Integer.class, "isOpenChatNotify", false, "IS_OPEN_CHAT_NOTIFY");
        public final static Property IsOpenNoDisturbTime = new Property(23, Integer.class, "isOpenNoDisturbTime", false, "IS_OPEN_NO_DISTURB_TIME");
        public final static Property NoDisturbBegin = new Property(24, String.class, "noDisturbBegin", false, "NO_DISTURB_BEGIN");
        public final static Property NoDisturbEnd = new Property(25, String.class, "noDisturbEnd", false, "NO_DISTURB_END");
        public final static Property IsPicRealPersopn = new Property(26, Integer.class, "isPicRealPersopn", false, "IS_PIC_REAL_PERSOPN");
        public final static Property CreateTime = new Property(27, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastRequestTime = new Property(28, String.class, "lastRequestTime", false, "LAST_REQUEST_TIME");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'USER_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "'NAME' TEXT," + // 1: name
                "'PIC_URL' TEXT," + // 2: picUrl
                "'PIC_URL_HEADER' TEXT," + // 3: picUrlHeader
                "'BG_PIC_URL' TEXT," + // 4: bgPicUrl
                "'SEX' INTEGER," + // 5: sex
                "'BIRTHDAY' TEXT," + // 6: birthday
                "'CONTENT' TEXT," + // 7: content
                "'TABS' TEXT," + // 8: tabs
                "'ADDR' TEXT," + // 9: addr
                "'IS_BIND8264' INTEGER," + // 10: isBind8264
                "'USER_KEY8264' TEXT," + // 11: userKey8264
                "'IS_BIND_PHONE' INTEGER," + // 12: isBindPhone
                "'IS_BIND_QQ' INTEGER," + // 13: isBindQQ
                "'IS_BIND_WEI_XIN' INTEGER," + // 14: isBindWeiXin
                "'IS_BIND_WEIBO' INTEGER," + // 15: isBindWeibo
                "'IS_ACCESS_PHONE_SEARCH' INTEGER," + // 16: isAccessPhoneSearch
                "'IS_ACCESS_SHOW_REQUEST_TIME' INTEGER," + // 17: isAccessShowRequestTime
                "'IS_OPEN_REPLY_NOTIFY' INTEGER," + // 18: isOpenReplyNotify
                "'IS_OPEN_REFER_NOTIFY' INTEGER," + // 19: isOpenReferNotify
                "'IS_OPEN_INVITE_HEPLER_FEED_NOTIFY' INTEGER," + // 20: isOpenInviteHeplerFeedNotify
                "'IS_OPEN_GROUP_NOTIFY' INTEGER," + // 21: isOpenGroupNotify
                "'IS_OPEN_CHAT_NOTIFY' INTEGER," + // 22: isOpenChatNotify
                "'IS_OPEN_NO_DISTURB_TIME' INTEGER," + // 23: isOpenNoDisturbTime
                "'NO_DISTURB_BEGIN' TEXT," + // 24: noDisturbBegin
                "'NO_DISTURB_END' TEXT," + // 25: noDisturbEnd
                "'IS_PIC_REAL_PERSOPN' INTEGER," + // 26: isPicRealPersopn
                "'CREATE_TIME' TEXT," + // 27: createTime
                "'LAST_REQUEST_TIME' TEXT);"); // 28: lastRequestTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(3, picUrl);
        }
 
        String picUrlHeader = entity.getPicUrlHeader();
        if (picUrlHeader != null) {
            stmt.bindString(4, picUrlHeader);
        }
 
        String bgPicUrl = entity.getBgPicUrl();
        if (bgPicUrl != null) {
            stmt.bindString(5, bgPicUrl);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(6, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String tabs = entity.getTabs();
        if (tabs != null) {
            stmt.bindString(9, tabs);
        }
 
        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(10, addr);
        }
 
        Integer isBind8264 = entity.getIsBind8264();
        if (isBind8264 != null) {
            stmt.bindLong(11, isBind8264);
        }
 
        String userKey8264 = entity.getUserKey8264();
        if (userKey8264 != null) {
            stmt.bindString(12, userKey8264);
        }
 
        Integer isBindPhone = entity.getIsBindPhone();
        if (isBindPhone != null) {
            stmt.bindLong(13, isBindPhone);
        }
 
        Integer isBindQQ = entity.getIsBindQQ();
        if (isBindQQ != null) {
            stmt.bindLong(14, isBindQQ);
        }
 
        Integer isBindWeiXin = entity.getIsBindWeiXin();
        if (isBindWeiXin != null) {
            stmt.bindLong(15, isBindWeiXin);
        }
 
        Integer isBindWeibo = entity.getIsBindWeibo();
        if (isBindWeibo != null) {
            stmt.bindLong(16, isBindWeibo);
        }
 
        Integer isAccessPhoneSearch = entity.getIsAccessPhoneSearch();
        if (isAccessPhoneSearch != null) {
            stmt.bindLong(17, isAccessPhoneSearch);
        }
 
        Integer isAccessShowRequestTime = entity.getIsAccessShowRequestTime();
        if (isAccessShowRequestTime != null) {
            stmt.bindLong(18, isAccessShowRequestTime);
        }
 
        Integer isOpenReplyNotify = entity.getIsOpenReplyNotify();
        if (isOpenReplyNotify != null) {
            stmt.bindLong(19, isOpenReplyNotify);
        }
 
        Integer isOpenReferNotify = entity.getIsOpenReferNotify();
        if (isOpenReferNotify != null) {
            stmt.bindLong(20, isOpenReferNotify);
        }
 
        Integer isOpenInviteHeplerFeedNotify = entity.getIsOpenInviteHeplerFeedNotify();
        if (isOpenInviteHeplerFeedNotify != null) {
            stmt.bindLong(21, isOpenInviteHeplerFeedNotify);
        }
 
        Integer isOpenGroupNotify = entity.getIsOpenGroupNotify();
        if (isOpenGroupNotify != null) {
            stmt.bindLong(22, isOpenGroupNotify);
        }
 
        Integer isOpenChatNotify = entity.getIsOpenChatNotify();
        if (isOpenChatNotify != null) {
            stmt.bindLong(23, isOpenChatNotify);
        }
 
        Integer isOpenNoDisturbTime = entity.getIsOpenNoDisturbTime();
        if (isOpenNoDisturbTime != null) {
            stmt.bindLong(24, isOpenNoDisturbTime);
        }
 
        String noDisturbBegin = entity.getNoDisturbBegin();
        if (noDisturbBegin != null) {
            stmt.bindString(25, noDisturbBegin);
        }
 
        String noDisturbEnd = entity.getNoDisturbEnd();
        if (noDisturbEnd != null) {
            stmt.bindString(26, noDisturbEnd);
        }
 
        Integer isPicRealPersopn = entity.getIsPicRealPersopn();
        if (isPicRealPersopn != null) {
            stmt.bindLong(27, isPicRealPersopn);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
 
        String lastRequestTime = entity.getLastRequestTime();
        if (lastRequestTime != null) {
            stmt.bindString(29, lastRequestTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picUrlHeader
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bgPicUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tabs
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // addr
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isBind8264
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userKey8264
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isBindPhone
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isBindQQ
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isBindWeiXin
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isBindWeibo
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // isAccessPhoneSearch
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // isAccessShowRequestTime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // isOpenReplyNotify
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isOpenReferNotify
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // isOpenInviteHeplerFeedNotify
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // isOpenGroupNotify
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // isOpenChatNotify
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // isOpenNoDisturbTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // noDisturbBegin
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // noDisturbEnd
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // isPicRealPersopn
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // createTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // lastRequestTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicUrlHeader(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBgPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTabs(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsBind8264(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUserKey8264(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsBindPhone(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsBindQQ(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsBindWeiXin(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsBindWeibo(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsAccessPhoneSearch(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIsAccessShowRequestTime(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIsOpenReplyNotify(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsOpenReferNotify(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIsOpenInviteHeplerFeedNotify(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIsOpenGroupNotify(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIsOpenChatNotify(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIsOpenNoDisturbTime(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setNoDisturbBegin(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setNoDisturbEnd(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsPicRealPersopn(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCreateTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLastRequestTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getUserId();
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
