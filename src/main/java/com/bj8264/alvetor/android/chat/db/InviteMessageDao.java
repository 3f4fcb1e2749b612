package com.bj8264.alvetor.android.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bj8264.alvetor.android.chat.InviteMessage;

/**
 * Stores friend requests and group applications. The status column holds the ordinal of
 * InviteMessage.InviteMesageStatus (callers update it under the key "status").
 */
public class InviteMessageDao {

    public static final String TABLE_NAME = "new_friends_msgs";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_FROM = "username";
    public static final String COLUMN_NAME_GROUP_ID = "groupid";
    public static final String COLUMN_NAME_GROUP_NAME = "groupname";
    public static final String COLUMN_NAME_TIME = "time";
    public static final String COLUMN_NAME_REASON = "reason";
    public static final String COLUMN_NAME_STATUS = "status";

    private DbOpenHelper dbHelper;

    public InviteMessageDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Inserts the message and sets its id to the new row's id.
     *
     * @return the row id, or -1 if the database is not open or the insert failed
     */
    public synchronized int saveMessage(InviteMessage message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = -1;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_FROM, message.getFrom());
            values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
            values.put(COLUMN_NAME_GROUP_NAME, message.getGroupName());
            values.put(COLUMN_NAME_REASON, message.getReason());
            values.put(COLUMN_NAME_TIME, message.getTime());
            values.put(COLUMN_NAME_STATUS, message.getStatus() == null ? 0 : message.getStatus().ordinal());
            // The id column is the INTEGER PRIMARY KEY, so the row id is the message id.
            long rowId = db.insert(TABLE_NAME, null, values);
            if (rowId != -1) {
                id = (int) rowId;
                message.setId(id);
            }
        }
        return id;
    }

    public synchronized void updateMessage(int msgId, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(msgId)});
        }
    }
}
