package de.greenrobot.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HomeCustomerFeedDao.createTable(db, ifNotExists);
        FeedDao.createTable(db, ifNotExists);
        UserBasicDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        CustomerUserDetailDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        MineCustomerFeedDao.createTable(db, ifNotExists);
        UserTraceDao.createTable(db, ifNotExists);
        MsgCenterPraiseDao.createTable(db, ifNotExists);
        PraiseDao.createTable(db, ifNotExists);
        MsgCenterReplyDao.createTable(db, ifNotExists);
        ReplyDao.createTable(db, ifNotExists);
        PeopleNearbyDao.createTable(db, ifNotExists);
        FansDao.createTable(db, ifNotExists);
        IntelligentEquipmentCountDao.createTable(db, ifNotExists);
        IntelligentEquipmentAllDao.createTable(db, ifNotExists);
        IntelligentEquipmentTotalDao.createTable(db, ifNotExists);
        EventPlayDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HomeCustomerFeedDao.dropTable(db, ifExists);
        FeedDao.dropTable(db, ifExists);
        UserBasicDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        CustomerUserDetailDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        MineCustomerFeedDao.dropTable(db, ifExists);
        UserTraceDao.dropTable(db, ifExists);
        MsgCenterPraiseDao.dropTable(db, ifExists);
        PraiseDao.dropTable(db, ifExists);
        MsgCenterReplyDao.dropTable(db, ifExists);
        ReplyDao.dropTable(db, ifExists);
        PeopleNearbyDao.dropTable(db, ifExists);
        FansDao.dropTable(db, ifExists);
        IntelligentEquipmentCountDao.dropTable(db, ifExists);
        IntelligentEquipmentAllDao.dropTable(db, ifExists);
        IntelligentEquipmentTotalDao.dropTable(db, ifExists);
        EventPlayDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HomeCustomerFeedDao.class);
        registerDaoClass(FeedDao.class);
        registerDaoClass(UserBasicDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(CustomerUserDetailDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(MineCustomerFeedDao.class);
        registerDaoClass(UserTraceDao.class);
        registerDaoClass(MsgCenterPraiseDao.class);
        registerDaoClass(PraiseDao.class);
        registerDaoClass(MsgCenterReplyDao.class);
        registerDaoClass(ReplyDao.class);
        registerDaoClass(PeopleNearbyDao.class);
        registerDaoClass(FansDao.class);
        registerDaoClass(IntelligentEquipmentCountDao.class);
        registerDaoClass(IntelligentEquipmentAllDao.class);
        registerDaoClass(IntelligentEquipmentTotalDao.class);
        registerDaoClass(EventPlayDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
