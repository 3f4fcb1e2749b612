package com.bj8264.alvetor.android.utils;

import android.content.Context;

import de.greenrobot.dao.DaoMaster;
import de.greenrobot.dao.DaoSession;

/**
 * The one greenDAO session of the app, on the database "alvetor-db".
 */
public class GreenDaoHelper {

	private static final String DB_NAME = "alvetor-db";
	private static DaoSession mDaoSession;

	public static synchronized DaoSession getDaoSession(Context context) {
		if (mDaoSession == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
			DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
			mDaoSession = daoMaster.newSession();
		}
		return mDaoSession;
	}
}
