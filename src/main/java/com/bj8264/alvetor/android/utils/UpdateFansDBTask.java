/*
 * Fetches a user list for a given user id in the background and stores what arrives through
 * addFansToDB. doInBackground expects params[0] as a Context and params[1] as a Long id, and keeps
 * the context for later. It then commits a FindUserListByUserId request with itself as the
 * callback; true only means the request was committed.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.userRelation.request.FindUserListByUserId;

import java.util.List;

public class UpdateFansDBTask extends AsyncTask<Object, Void, Boolean> implements ICustomerUserList {
	
	private Context context;
	
	private static final int REQUEST_USER_LIST = 1;

	@Override
	protected Boolean doInBackground(Object... params) {
		// The context is kept in a field because userListAddAll runs later and needs it for
		// DBHelper.
		context = (Context) params[0];
		Long myUserId = (Long) params[1];
		FindUserListByUserId findUserListByUserId = new FindUserListByUserId(context, null, myUserId, 1, this, REQUEST_USER_LIST, String.valueOf(99999));
		findUserListByUserId.commit();
		return true;
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void userListClear() {
		
	}

	@Override
	public void userListAddAll(final List<CustomerUser> list) {
		// The database write runs on its own new thread for each delivered list, off the thread
		// that delivers the callback.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				DBHelper.getInstance(context).addFansToDB(list);				
			}
		}).start();
	}

	@Override
	public void userListSetNext(String nextPage) {
		
	}


	@Override
	public void netSuccess(int requestCode) {
		
	}


	@Override
	public void netError(int requestCode, DataError dataError) {
		
	}

}
