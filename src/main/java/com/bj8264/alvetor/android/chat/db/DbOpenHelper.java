package com.bj8264.alvetor.android.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bj8264.alvetor.android.chat.HXSDKHelper;

/**
 * The chat database of the signed-in chat user (one file per chat id). It holds the invite
 * messages and the cached users. closeDB drops the shared instance, so the next getInstance opens
 * the file of whoever is signed in then.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static DbOpenHelper instance;

    private static final String INIVTE_MESSAGE_TABLE_CREATE = "CREATE TABLE "
            + InviteMessageDao.TABLE_NAME + " ("
            + InviteMessageDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + InviteMessageDao.COLUMN_NAME_FROM + " TEXT, "
            + InviteMessageDao.COLUMN_NAME_GROUP_ID + " TEXT, "
            + InviteMessageDao.COLUMN_NAME_GROUP_NAME + " TEXT, "
            + InviteMessageDao.COLUMN_NAME_REASON + " TEXT, "
            + InviteMessageDao.COLUMN_NAME_STATUS + " INTEGER, "
            + InviteMessageDao.COLUMN_NAME_TIME + " INTEGER); ";

    private static final String CUSTOMER_USER_TABLE_CREATE = "CREATE TABLE "
            + CustomerUserDao.TABLE_NAME + " ("
            + CustomerUserDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, "
            + CustomerUserDao.COLUMN_NAME_NAME + " TEXT, "
            + CustomerUserDao.COLUMN_NAME_PIC_URL + " TEXT, "
            + CustomerUserDao.COLUMN_NAME_BIG_PIC_URL + " TEXT, "
            + CustomerUserDao.COLUMN_NAME_CONTENT + " TEXT, "
            + CustomerUserDao.COLUMN_NAME_RELATION + " INTEGER); ";

    private DbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    private static String getUserDatabaseName() {
        HXSDKHelper helper = HXSDKHelper.getInstance();
        String hxId = helper == null ? null : helper.getHXId();
        return (hxId == null ? "" : hxId + "_") + "alvetor_chat.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);
        db.execSQL(CUSTOMER_USER_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static synchronized void closeDB() {
        if (instance != null) {
            try {
                instance.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
