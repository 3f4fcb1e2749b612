/*
 * Offers ways to share a group, identified by the "groupId" intent extra. The group can be posted
 * as a feed entry that links to it, or sent to Weibo through ShareToWeibo. Each share action
 * starts its request and then calls finish at once, without waiting for a reply. cancel, or any
 * touch the views do not consume, also just closes the screen. Success toasts come from netSuccess
 * for the Weibo request code and from deleteDraftById on the feed path. The other ISendFeed and
 * IShare callbacks are empty.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.IShare;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.network.other.request.ShareToWeibo;
import com.bj8264.alvetor.android.utils.ConstValues;

import java.util.Date;
import java.util.List;

public class ShareActivity extends Activity implements IShare, ISendFeed {
	
	private static final String TAG = "ShareActivity";
	
	private String mGroupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		Log.e(TAG, "start");
		mGroupId = getIntent().getStringExtra("groupId");
	}
	
	public void clickShareToFeed(View view){
		Log.e(TAG, "clickShareToFeed");
		// The text is the share string, a space, then the group link. For a groupId of "42" it
		// ends in "/group/42". The current time in milliseconds serves as the draft id, and no
		// pictures are attached.
		addFeed(getString(R.string.share_to_alvetor) + " http://admin.app.example/group/" + mGroupId, null, this, new Date().getTime());
		finish();
	}
	
	public void clickShareToWeibo(View view){
		Log.e(TAG, "clickShareToWeibo");
		// SHARE_TO_WEIBO is the request code that netSuccess matches to show the share toast.
		new ShareToWeibo(this, mGroupId, this, ConstValues.SHARE_TO_WEIBO).commit();
		finish();
	}
	
	public void cancel(View view){
		finish();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	@Override
	public void iFinish() {
	}

	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == ConstValues.SHARE_TO_WEIBO)
			Toast.makeText(this, getString(R.string.share_suc), Toast.LENGTH_LONG).show();
	}

	@Override
	public void netError(int requestCode, DataError error) {
	}
	
	/**
	 * If building or committing the AddFeed request throws, the stack trace is printed.
	 * iSendFeed.onCancel then gets the same draft id, text and pictures. Here that callback is
	 * this activity's empty onCancel.
	 */
	private void addFeed(String text, List<SelectPicture> selectPicturesList, ISendFeed iSendFeed, final long draftId){
		try {
			Log.e(TAG, "addFeed");
			Log.e(TAG, "if finished");
			new AddFeed(this, iSendFeed, text, 0, null, null, null, null, 0, null, selectPicturesList, draftId, null, null, null, null, null, ConstValues.REQUEST_ADD_FEED).commit();
		} catch (Exception e){
			e.printStackTrace();
			iSendFeed.onCancel(draftId, null, text, 0, null, null, null, null, selectPicturesList, 0, null);
		}
	}

	@Override
	public void setFeedId(Long feedId, long draftId, String title, String address, List<SelectPicture> selectPicturesList, int type, int isReAdd) {
	}

	@Override
	public void deleteDraftById(Context context, long draftId) {
		Toast.makeText(this, getString(R.string.share_suc), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel(long draftId, String title, String address, int type, String exp1, String exp3, String beginTime, String endTime, List<SelectPicture> selectPicturesList, long topicId, String topicName) {
	}

}
