/*
 * Reads every row of the customer_users table through the database from DbOpenHelper and rebuilds
 * each row as a CustomerUser wrapping a UserBasic. The column-name constants define the table
 * layout the query expects.
 */
package com.bj8264.alvetor.android.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.ArrayList;
import java.util.List;

public class CustomerUserDao {

	public static final String TABLE_NAME = "customer_users";

	public static final String COLUMN_NAME_ID = "user_id";
	public static final String COLUMN_NAME_NAME = "user_name";
	public static final String COLUMN_NAME_PIC_URL = "pic_url";

	public static final String COLUMN_NAME_BIG_PIC_URL = "big_pic_url";

	public static final String COLUMN_NAME_CONTENT = "content";

	public static final String COLUMN_NAME_RELATION = "relation";

	private DbOpenHelper dbHelper;

	public CustomerUserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * Returns an empty list, not null, when the table has no rows or the database is not open.
	 */
	public List<CustomerUser> getCustomerUserList() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<CustomerUser> list = new ArrayList<CustomerUser>();

		if (db.isOpen()) {
			
			String sql = "select * from " + TABLE_NAME;
			Cursor cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				// Column indexes are looked up by name on each row, so column order in the table
				// does not matter; big_pic_url goes to the background picture URL and relation
				// becomes the relation type.
				long user_id = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_ID));
				String user_name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NAME));
				String user_pic_url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_PIC_URL));
				String user_big_pic_url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_BIG_PIC_URL));
				String user_content = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_CONTENT));
				int user_relation = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_RELATION));
				
				UserBasic u = new UserBasic();
				u.setUserId(user_id);
				u.setName(user_name);
				u.setPicUrl(user_pic_url);
				u.setBgPicUrl(user_big_pic_url);
				u.setContent(user_content);
				CustomerUser user = new CustomerUser();
				user.setUserBasic(u);
				user.setRelationType(user_relation);
				list.add(user);
			}
			cursor.close();
		}
		
		return list;
	}

}
