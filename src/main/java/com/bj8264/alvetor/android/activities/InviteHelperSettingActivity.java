/*
 * Runs the invite-helper settings screen: a notify switch, a blocked-sex choice, and a list of
 * block entries whose state a click toggles. Every change goes out as a network request tagged
 * with one of four request codes. Results come back through setRequestResult, which reads data or
 * updates mList, and through netSuccess, which dismisses the progress dialog and refreshes the
 * adapter or views. The switch value and the label change only on success. mIsChange records
 * whether any update succeeded, and back() returns it to the caller.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.InviteHelperSettingAdapter;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultBlockInviteContentList;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerBlockInviteContentListBySourceUserId;
import com.bj8264.alvetor.android.network.feed.request.UpdateCustomerBlockInviteContentStateBySourceUserId;
import com.bj8264.alvetor.android.network.user.request.UpdatePrivacyNoticeStatus;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 约伴小管家设置
 *
 */
public class InviteHelperSettingActivity extends BaseActivity implements View.OnClickListener, InviteHelperSettingAdapter.OnItemClickListener, ISetRequestResult {
	
	/**
	 * Request codes are passed with each request and echoed to the callbacks; they must stay
	 * distinct because setRequestResult and netSuccess both branch on them.
	 */
	private static final int REQUEST_BLOCK_INVITE_CONTENT_LIST = 0;
	
	private static final int REQUEST_UPDATE_BLOCK_INVITE_CONTENT_STATE = 1; 
	
	private static final int REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY = 2;
	
	private static final int REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE = 3;
	
	@InjectView(R.id.recyclerview_yue_ban_helper_setting_destination)
	RecyclerView mRvDestination;
	
	@InjectView(R.id.recyclerviewheader_yue_ban_helper_setting_header)
	RecyclerViewHeader mRvHeader;
	
	@InjectView(R.id.imageview_yue_ban_helper_remind)
	ImageView mIvRemind;
	
	@InjectView(R.id.linearlayout_yue_ban_helper_block_sex)
	LinearLayout mLlBlockSex;
	
	@InjectView(R.id.textview_yue_ban_helper_setting_block_sex)
	TextView mTvBlockSex;
	
	/**
	 * 进度条
	 */
	private CustomProgressDialog mDialog;
	
	private InviteHelperSettingAdapter mAdapter;
	
	/**
	 * The adapter holds this same list by reference, so edits here appear after
	 * notifyDataSetChanged. It is created once and only appended to.
	 */
	private List<CustomerBlockInviteContent> mList;
	
	private ResultBlockInviteContentList mResultBlockInviteContentList;
	
	//是否开启约伴或一起玩推送
	private int mIsOpenInviteHeplerFeedNotify;
	
	//不看的性别
	private int mBlockSexType;
	
	//设置是否有改动
	private Boolean mIsChange;
	
	/**
	 * initData must run first: setInviteHelperSwitchState reads the switch value it loads, and
	 * initRecyclerView hands mList to the adapter and calls getData, which shows mDialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_helper_setting);
		initActionBar();
		initData();
		setInviteHelperSwitchState();
		initRecyclerView();
		initListener();
	}
	
	private void initActionBar(){
		getActionBar().hide();
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new BackClickAction());
		anActionBar.setTitle(getString(R.string.textview_feed_invite_helper_setting));
	}
	
	
	private void initData(){
		mList = new ArrayList<CustomerBlockInviteContent>();
		mIsChange = false;
		mDialog = new CustomProgressDialog(this);
		mIsOpenInviteHeplerFeedNotify = Utils.getCurrentUser(this).getIsOpenInviteHeplerFeedNotify();
	}
	
	private void setInviteHelperSwitchState(){
		// Only 0 shows the switch off; any other stored value shows it on.
		if(mIsOpenInviteHeplerFeedNotify == 0){
			mIvRemind.setSelected(false);
		}else{
			mIvRemind.setSelected(true);
		}
	}
	
	
	private void initRecyclerView(){
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRvDestination.setLayoutManager(linearLayoutManager);
		mAdapter = new InviteHelperSettingAdapter(this, mList, 0);
		mAdapter.setOnItemClickListener(this);
		mRvDestination.setAdapter(mAdapter);
		mRvHeader.attachTo(mRvDestination, true);
		// The fetch starts only after the adapter holds mList, so the later addAll lands in the
		// list the adapter shows.
		getData();
	}
	
	private void getData(){
		mDialog.show();
		new FindCustomerBlockInviteContentListBySourceUserId(this, this, REQUEST_BLOCK_INVITE_CONTENT_LIST).commit();
	}
	
	private void initListener(){
		mIvRemind.setOnClickListener(this);
		mLlBlockSex.setOnClickListener(this);
	}

	/**
	 * 
	 * 对点击事件进行监听和处理
	 */
	@Override
	public void onClick(
			View v) {
		switch(v.getId()){
		case R.id.imageview_yue_ban_helper_remind:
			mDialog.show();
			// Requests the opposite of the current value: 1 sends 0, and any other value sends 1.
			// The field itself flips only in netSuccess, using the same rule.
			int isOpenInviteHelperNotify = 1;
			if(mIsOpenInviteHeplerFeedNotify == 1){
				isOpenInviteHelperNotify = 0;
			}
			// 3: 约伴推送开关
			new UpdatePrivacyNoticeStatus(this, isOpenInviteHelperNotify, ConstValues.TAG_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY, this, REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY).commit();
			break;
		case R.id.linearlayout_yue_ban_helper_block_sex:
			blockSex();
			break;
		}
	}
	
	/**
	 * 屏蔽的性别
	 */
	public void blockSex() {
        // 构建Dialog
        final AlertDialog mAdDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.user_info_sex))
                .setItems(
                        new String[] { getString(R.string.women), getString(R.string.man),
                                getString(R.string.other) },
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            	// Items are listed women, man, other, so which values 0 and 1 map
                            	// straight to 0 and 1, and the third item becomes -1.
                            	// mBlockSexType is set before the request so that netSuccess can
                            	// pick the label from it. After a failure, the field keeps the
                            	// choice while the label stays as it was.
                            	if(which == 1){
                            		mBlockSexType = 1;
                            	}else if(which == 0){
                            		mBlockSexType = 0;
                            	}else{
                            		mBlockSexType = -1;
                            	}
                            	mDialog.show();
                            	// 8: 屏蔽的性别
                				new UpdatePrivacyNoticeStatus(InviteHelperSettingActivity.this, mBlockSexType, ConstValues.TAG_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE, InviteHelperSettingActivity.this, REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE).commit();
                            }
                        }).create();
        // Tapping outside closes the dialog without a choice, so no request is sent.
        mAdDialog.setCanceledOnTouchOutside(true);
        mAdDialog.show();
    }

	/**
	 * 点击item事件
	 */
	@Override
	public void onItemClick(View v,
			int position) {
		mDialog.show();
		CustomerBlockInviteContent customerBlockInviteContent = mList.get(position);
		// 在状态2和0之间切换
		int state = 2;
		if(customerBlockInviteContent.getState() == 2){
			state = 0;
		}
		new UpdateCustomerBlockInviteContentStateBySourceUserId(this, state, customerBlockInviteContent, position, this, REQUEST_UPDATE_BLOCK_INVITE_CONTENT_STATE).commit();
	}
	
	@Override
	public void setRequestResult(Object object,
			int requestCode) {
		if(requestCode == REQUEST_BLOCK_INVITE_CONTENT_LIST){
			mResultBlockInviteContentList = (ResultBlockInviteContentList)object;
			// A null list leaves mList as it is. mList is never cleared, so each call adds to
			// whatever is already listed.
			if(mResultBlockInviteContentList.getCustomerBlockInviteContentList() != null){
				mList.addAll(mResultBlockInviteContentList.getCustomerBlockInviteContentList());
			}
			int blockSexType = mResultBlockInviteContentList.getUserBasic().getBlockSexType();
			// This mapping matches the dialog: 0 shows women, 1 shows man, and anything else shows
			// other, e.g. a stored -1 shows other.
			if(blockSexType == 0){
				mTvBlockSex.setText(R.string.women);
			}else if(blockSexType == 1){
				mTvBlockSex.setText(R.string.man);
			}else{
				mTvBlockSex.setText(R.string.other);
			}
		}else if(requestCode == REQUEST_UPDATE_BLOCK_INVITE_CONTENT_STATE){
			// The object is the position sent from onItemClick. The local entry is flipped with
			// the same rule, so 2 becomes 0 and 0 becomes 2, without a refetch.
			int position =(Integer)object;
			CustomerBlockInviteContent customerBlockInviteContent = mList.get(position);
			int state = 2;
			if(customerBlockInviteContent.getState() == 2){
				state = 0;
			}
			mList.get(position).setState(state);
		}
		
	}
	
	@Override
	public void netSuccess(
			int requestCode) {
		mDialog.dismiss();
		if(requestCode == REQUEST_BLOCK_INVITE_CONTENT_LIST){
			// This refresh is what displays the mList changes made in setRequestResult.
			mAdapter.notifyDataSetChanged();
		}else if(requestCode == REQUEST_UPDATE_BLOCK_INVITE_CONTENT_STATE){
			mAdapter.notifyDataSetChanged();
			mIsChange = true;
		}else if(requestCode == REQUEST_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY){
			// Flips 1 to 0 and anything else to 1, matching what onClick sent, then stores the
			// value through Utils and redraws the switch.
			mIsOpenInviteHeplerFeedNotify = mIsOpenInviteHeplerFeedNotify == 1 ? 0 : 1;
			Utils.putIsOpenInviteHeplerFeedNotify(this, mIsOpenInviteHeplerFeedNotify);
			setInviteHelperSwitchState();
		}else if(requestCode == REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE){
			if(mBlockSexType == 1){
				mTvBlockSex.setText(getString(R.string.man));
			}else if(mBlockSexType == 0){
				mTvBlockSex.setText(getString(R.string.women));
			}else{
				mTvBlockSex.setText(getString(R.string.other));
			}
			mIsChange = true;
		}
	}

	@Override
	public void netError(
			int requestCode,
			DataError error) {
		// The dialog is dismissed on every failure. A toast appears only when no DataError is
		// given, and local state is left unchanged.
		mDialog.dismiss();
		if(error == null){
			Utils.toastCommonNetError(this);
		}
	}
	
	@Override
	public void onBackPressed(){
		// Skips the default back handling so that back() can set the result before finishing.
		back();
	}
	
	private void back(){
		Intent intent = new Intent();
        intent.putExtra("isChange", mIsChange);
		// RESULT_OK is returned every time; the caller learns whether anything changed only from
		// the isChange extra.
		setResult(RESULT_OK, intent);
		finish();
	}
	

	/**
	 * This is the left action-bar button with the back icon. It goes through back(), so it returns
	 * the same result as the back key.
	 */
	private class BackClickAction extends ZwActionBar.AbstractAction{

		public BackClickAction() {
			super(R.drawable.icon_title_back);
		}

		@Override
		public void performAction(
				View view) {
			back();
		}
		
	}

}
