/*
 * Lets the current user pick people from their own user list and either create a new public chat
 * group with them or add them to an existing group whose id arrives in the "addMemberGroupId"
 * extra. onCreate wires the views and starts two requests, a user-list fetch and a permission
 * check. Their results come back through the ICustomerUserList and IAbleCreateGroup callbacks,
 * which fill and sort the shared list and set mIsAbleToCreateGroup. A search box narrows what the
 * adapter shows, and a sidebar jumps to a letter. Confirming calls createGroup, which runs the
 * group call on a worker thread and then finishes the activity whether the call succeeded or
 * failed.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.UserListAdapter;
import com.bj8264.alvetor.android.interfaces.IAbleCreateGroup;
import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.other.request.FindHasRightToAddGroup;
import com.bj8264.alvetor.android.network.userRelation.request.FindUserListByUserId;
import com.bj8264.alvetor.android.utils.CharacterParser;
import com.bj8264.alvetor.android.utils.PinyinComparator;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.widget.SideBar;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.steamcrafted.loadtoast.LoadToast;

public class HXCreateGroup extends BaseActivity implements ICustomerUserList, IAbleCreateGroup{

	/**
	 * Request codes handed to the two network requests; netSuccess and netError receive them but
	 * handle both codes the same way.
	 */
	private static final int REQUEST_FIND_HAS_RIGHT_ADD_GROUP = 2;
	private static final int REQUEST_USER_LIST = 1;
	public static final String TAG = "HXCreateGroup";

	/**
	 * Every loaded user, kept sorted by pinyinComparator; createGroup reads selections from here,
	 * so users hidden by the search filter still count.
	 */
	private List<CustomerUser> list;

	private ListView listview;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	private LinearLayout back;
	private TextView text_back,text_finish;

	private int type = 1;

	/**
	 * Paging cursor stored by userListSetNext; pull-up requests continue from it, and netSuccess
	 * passes it to Utils.setPullToRefreshMode.
	 */
	private String next;
	private Long targetUserId;
	private UserListAdapter adapter;
	private LoadToast loadToast;
	
	@InjectView(R.id.listview_person_to_gruop)
	PullToRefreshListView pullListView;
	@InjectView(R.id.sidebar)
	SideBar sideBar;
	@InjectView(R.id.dialog)
	TextView dialog;
	@InjectView(R.id.filter_edit)
	CustomEditText mClearEditText;
	
	/**
	 * Rebuilt from scratch on every createGroup call and then turned into the members array.
	 */
	private List<String> mGroupMemberIds;
	private EMGroup mHxGroup;
	/**
	 * Null means create mode; after a successful creation it holds the new group's id.
	 */
	private String mGroupId;
	private ProgressDialog mProgressDialog;
	
	private Handler mHandler = new Handler();
	
	private MenuItem mMenuRight;
	
	/**
	 * Stays false until setRight(1) arrives, so confirming before the permission answer only shows
	 * the alert.
	 */
	private boolean mIsAbleToCreateGroup = false;

	/**
	 * Filled by setReason and shown by alertUnableToCreateGroup when it is not empty.
	 */
	private String noRightAddGroupReason;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hx_create_group);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().hide();
		type = 1;
		// The list is fetched for the current user, so the user can only pick from their own list.
		targetUserId = Utils.getCurrentUserId(this);
		
		// Order matters: initView assigns listview on its last line, and initData builds the
		// adapter on it and calls setAdapter.
		initView();
		initData();
		initListener();
		
		// Runs alongside the user-list request; its answer arrives through setReason and setRight.
		new FindHasRightToAddGroup(this, REQUEST_FIND_HAS_RIGHT_ADD_GROUP, this).commit();
	}

	private void initView() {
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		// The sidebar shows the touched letter in the dialog text view.
		sideBar.setTextView(dialog);

		View view = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		text_finish = (TextView) view.findViewById(R.id.text_finish);
		text_back = (TextView) view.findViewById(R.id.text_back);
		text_back.setText(R.string.group_create);
		text_finish.setText(R.string.text_finish);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		
		text_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createGroup();
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row starts with that letter, so the list stays where it is.
				if(position != -1){
					listview.setSelection(position);
				}

			}
		});

		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Toast.makeText(getApplication(), 
						((CustomerUser)adapter.getItem(position)).getUserBasic().getName(), 
						Toast.LENGTH_SHORT).show();
			}
		});

		//根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke refreshes the clear icon and re-runs the filter on the full list.
				mClearEditText.setEditTextDrawable();
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The inner ListView of the pull-to-refresh widget; the sidebar jump and the adapter setup
		// use it.
		listview = pullListView.getRefreshableView();
	}

	private void initData() {
		mGroupId = getIntent().getStringExtra("addMemberGroupId");
		// The same activity serves both modes; only the title differs here, and createGroup
		// branches on mGroupId again.
		if(mGroupId == null){
			getActionBar().setTitle(R.string.create_group);
		}else{
			getActionBar().setTitle(R.string.group_invite);
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().hide();
		
		list = new ArrayList<CustomerUser>();

		// The adapter shares the list instance, so userListAddAll's changes appear after
		// notifyDataSetChanged.
		adapter = new UserListAdapter(this, list, listview, true);
		listview.setAdapter(adapter);
		listview.setDividerHeight(1);
		// Starts with only pull-up paging; after each successful load, netSuccess resets the mode
		// from next.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		mGroupMemberIds = new ArrayList<String>();
		loadToast = new LoadToast(this);
		loadToast.setProgressColor(getResources().getColor(R.color.alvetor_name));
		loadToast.setTranslationY(200);
		loadToast.setText(getString(R.string.get_fans_list));
		loadToast.show();
		
		// First page: a null cursor.
		new FindUserListByUserId(this, null, targetUserId, type, this, REQUEST_USER_LIST, String.valueOf(99999)).commit();
	}
	
	private void initListener() {
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull down reloads from a null cursor, while pull up continues from next.
				new FindUserListByUserId(HXCreateGroup.this, null, targetUserId, type, HXCreateGroup.this, REQUEST_USER_LIST, String.valueOf(99999)).commit();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new FindUserListByUserId(HXCreateGroup.this, next, targetUserId, type, HXCreateGroup.this, REQUEST_USER_LIST, String.valueOf(99999)).commit();
			}

		});

		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//position - 1因为刷新添加了额外的项目
				UserBasic user = ((CustomerUser) adapter.getItem(position -1)).getUserBasic();
				Intent intent = new Intent(HXCreateGroup.this, PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				startActivity(intent);
			}
		});
	}

	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.right_menu, menu);
        mMenuRight = menu.findItem(R.id.action_right);
        mMenuRight.setTitle(R.string.confirm);
        
        mMenuRight.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				createGroup();
				
				return true;
			}
		});
        return true;
    }

	@Override
	public void userListSetNext(String next) {
		this.next = next;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void netSuccess(int requestCode) {
		// The success animation is delayed 300 ms through mHandler, while the refresh spinner
		// stops and the rows redraw at once.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadToast.success();
			}
		}, 300);
		pullListView.onRefreshComplete();

		adapter.notifyDataSetChanged();
		Utils.setPullToRefreshMode(pullListView, next);
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Mirrors netSuccess, but shows the error animation and a network-error toast and leaves
		// the rows unchanged.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadToast.error();
			}
		}, 300);
		pullListView.onRefreshComplete();

		Utils.toastCommonNetError(this);
	}

	@Override
	public void userListAddAll(List<CustomerUser> list) {
		// In invite mode, users already in the group are dropped before merging; with members "12"
		// and "40", loaded users 12, 33 and 40 add only 33.
		if (mGroupId != null) {
			EMGroup aGroup = EMGroupManager.getInstance().getGroup(mGroupId);
			// If the group is not known locally, or has no member list, the loaded users are added
			// unfiltered.
			if (aGroup == null){
				this.list.addAll(list);
				Collections.sort(this.list , pinyinComparator);
				return;
			}
			List<String> memberIdList = aGroup.getMembers();
			if(memberIdList == null){
				this.list.addAll(list);
				Collections.sort(this.list , pinyinComparator);
				return;
			}
			List<CustomerUser> dealedList = new ArrayList<CustomerUser>();
			for(CustomerUser cUser : list){
				// Member ids are strings, so the numeric user id is turned into a string before
				// the comparison.
				String userId = String.valueOf(cUser.getUserBasic().getUserId());
				if(!memberIdList.contains(userId)){
					dealedList.add(cUser);
				}
			}
			this.list.addAll(dealedList);
		} else {
			this.list.addAll(list);
		}
		Collections.sort(this.list , pinyinComparator);
	}

	@Override
	public void userListClear() {
		// Empties the shared list; the adapter reflects this on its next notifyDataSetChanged.
		list.clear();
	}
	/**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * Builds the member list from every loaded user, including rows hidden by the filter, then creates or extends
	 * the group on a background thread. Dialog and navigation work is posted back with
	 * runOnUiThread.
	 */
	private void createGroup() {
		// Any confirm click is refused until the permission check has granted the right.
		if (!mIsAbleToCreateGroup){
			alertUnableToCreateGroup();
			return;
		}
		
		final StringBuilder strBld = new StringBuilder();
		final StringBuilder strBldOtherMem = new StringBuilder();

		// The ids are reset so that repeated attempts don't pile up; only in create mode is the
		// current user's own id added first.
		mGroupMemberIds.clear();
		if (mGroupId == null){
			mGroupMemberIds.add(String.valueOf(Utils.getCurrentUserId(this)));
		}
		
		// Example: selecting A and B gives a group name of "Me,A,B" and a notice text of "A,B,"
		// with a trailing comma.
		strBld.append(Utils.getCurrentUser(this).getName());
		
		for (int i=0; i < list.size(); i++){
			CustomerUser aCusUser = list.get(i);
			if (aCusUser.getIsSelected()){
				UserBasic aUser = aCusUser.getUserBasic();
				mGroupMemberIds.add(String.valueOf(aUser.getUserId()));
				strBld.append(",");
				strBld.append(String.valueOf(aUser.getName()));
				strBldOtherMem.append(aUser.getName() + ",");
			}
		}
		
		// In create mode the count includes the current user, so at most 199 others fit; above 200
		// only a toast is shown and nothing is created.
		int size = mGroupMemberIds.size();
		if (size > 200) {
			Utils.toast(this, getString(R.string.group_member_no_more_than) + " " + String.valueOf(200));
		} else {
			final String groupName = strBld.toString();
			final String[] members = mGroupMemberIds.toArray(new String[size]);
			final String strOtherMem = strBldOtherMem.toString();
			if (mGroupId == null){ //new group
				// The dialog is created lazily once and reused; touching outside it doesn't cancel
				// it.
				if (mProgressDialog == null){
					mProgressDialog = new ProgressDialog(this);
					mProgressDialog.setCanceledOnTouchOutside(false);
				}
				mProgressDialog.setMessage(getString(R.string.creating_group_chat));
				mProgressDialog.show();
	
				new Thread(new Runnable() {
					public void run() {
						try {
							// This call blocks, which is why it runs on the worker thread; in
							// create mode members includes the creator.
							mHxGroup = EMGroupManager.getInstance().createPublicGroup(groupName, "group: "+groupName, members, true);
	
							runOnUiThread(new Runnable() {
								public void run() {
									Log.e(TAG, "Create Suc");
	
									mProgressDialog.dismiss();
									// mGroupId must be set before showAddGroupMember and the chat
									// intent, since both read it.
									mGroupId = mHxGroup.getGroupId();
									showAddGroupMember(strOtherMem);
									// Marks the new group as not sending notifications, starting a
									// new list if none exists, and saves the list through SPUtils.
									List<String> groupList = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
									if(groupList == null){
										groupList = new ArrayList<String>();
									}
									groupList.add(mGroupId);
									EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(groupList);
									
									SPUtils.saveNotNotifyGroupList(HXCreateGroup.this, groupList);
	
									Intent intent = new Intent(HXCreateGroup.this, ChatActivity.class);
									intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
									intent.putExtra("groupId", mGroupId);
									startActivity(intent);
	
									finish();
								}
							});
						} catch (EaseMobException e) {
							// On failure the activity still closes, so no state from the attempt
							// is kept.
							runOnUiThread(new Runnable() {
								public void run() {
									Log.e(TAG, "Create Err");
									Utils.toastCommonNetError(HXCreateGroup.this);
	
									mProgressDialog.dismiss();
									finish();
								}
							});
						}
					}
				}).start();
	
			}else{ //already has a group
				if (mProgressDialog == null){
					mProgressDialog = new ProgressDialog(this);
					mProgressDialog.setCanceledOnTouchOutside(false);
				}
				mProgressDialog.setMessage(getString(R.string.adding_to_group));
				mProgressDialog.show();
	
				new Thread(new Runnable() {
					public void run() {
						try {
							// Adds only the selected users; the current user isn't in members in
							// this mode.
							EMGroupManager.getInstance().addUsersToGroup(mGroupId, members);
	
							runOnUiThread(new Runnable() {
								public void run() {
									Log.e(TAG, "Add Suc");
	
									mProgressDialog.dismiss();
									showAddGroupMember(strOtherMem);
									// The result code tells the caller whether the members were
									// added (RESULT_OK) or the call failed (RESULT_CANCELED).
									setResult(RESULT_OK);
									finish();
								}
							});
						} catch (EaseMobException e) {
							runOnUiThread(new Runnable() {
								public void run() {
									Log.e(TAG, "Add Err");
									Utils.toastCommonNetError(HXCreateGroup.this);
									setResult(RESULT_CANCELED);
	
									mProgressDialog.dismiss();
									finish();
								}
							});
						}
					}
				}).start();
	
			}
		}
	}

	/**
	 * Builds a text message marked as received from the current user in the group conversation and
	 * stores it locally; no send call is made here. The text reads "[Group]", the current user's
	 * name, the invites string, memberStr and the add_to_group string. mGroupId must already be
	 * set.
	 */
	private void showAddGroupMember(String memberStr){
		User aUser = Utils.getCurrentUser(this);
		EMConversation conversation = EMChatManager.getInstance().getConversation(mGroupId);
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		// A random UUID gives each notice a distinct message id.
		msg.setMsgId(UUID.randomUUID().toString());
		msg.setChatType(EMMessage.ChatType.GroupChat);
		msg.setFrom(String.valueOf(aUser.getUserId()));
		msg.setTo(mGroupId);
		msg.setReceipt(mGroupId);
		msg.setMsgTime(System.currentTimeMillis());
		msg.addBody(new TextMessageBody("[Group]" + aUser.getName() + " " + getString(R.string.invites) + " " + memberStr + " " + getString(R.string.add_to_group)));
		conversation.addMessage(msg);
		EMChatManager.getInstance().saveMessage(msg);
	}

	/**
	 * 过滤器
	 * @param filterStr
	 */
	private void filterData(String filterStr){
		List<CustomerUser> filterDateList = new ArrayList<CustomerUser>();

		// With an empty filter, the filter list is the list itself, so the sort below reorders
		// list in place and the adapter gets the full set again.
		if(TextUtils.isEmpty(filterStr)){
			filterDateList = list;
		}else{
			filterDateList.clear();
			for(CustomerUser aCusUser : list){
				String name = aCusUser.getUserBasic().getName();
				// A user matches if the name contains the filter, ignoring case, or if the string
				// characterParser.getSelling returns for the name starts with it.
				if(name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())){
					filterDateList.add(aCusUser);
				}
			}
		}

		Collections.sort(filterDateList, pinyinComparator);
		// The adapter shows the filtered list, while list keeps every user and their selections.
		adapter.updateListView(filterDateList);
	}
	
	private void alertUnableToCreateGroup(){
		// A non-empty reason wins; otherwise the generic no-right message is shown.
		if ((noRightAddGroupReason != null) && !noRightAddGroupReason.isEmpty()){
			Utils.toast(this, noRightAddGroupReason);
		} else {
			Utils.toast(this, getString(R.string.group_no_right_to_create));
		}
	}

	@Override
	public void setRight(int result) {
		// Only 1 grants the right; any other value alerts at once and leaves the flag false.
		if (result == 1){
				mIsAbleToCreateGroup = true;
		} else {
			alertUnableToCreateGroup();
		}
	}



	@Override
	public void setReason(String reason) {
		// The alert reads whatever reason is stored at that moment, so a reason set after setRight
		// only affects later alerts.
		this.noRightAddGroupReason = reason; 
	}
}
