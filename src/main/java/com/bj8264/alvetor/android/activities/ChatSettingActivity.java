/*
 * Runs the settings screen for a one-to-one or a group chat, chosen by the "chatType" intent
 * extra. onCreate calls initData before initViews because initViews reads the chatType, members
 * and group that initData sets. For a group, updateGroup loads the group from the server on a
 * worker thread, then fills in the name, the member count, the mute icons and the member strip on
 * the UI thread. Confirmation dialogs, name editing and inviting members each open another
 * activity for a result. onActivityResult dispatches on the request code to rename, exit or
 * dissolve the group, clear the history, or reload the members. The mute switch edits the chat
 * SDK's no-notify group list on a worker thread and also saves that list through SPUtils.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.GroupMemberAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.user.request.FindUserBySourceUserId;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class ChatSettingActivity extends BaseActivity {

	private static final String TAG = "ChatSettingActivity";
	/**
	 * These request codes are matched in onActivityResult. That method also handles the literal
	 * codes 101 and 104 for member changes; the share request code 51 has no branch there.
	 */
	private static final int REQUEST_CODE_EDIT_GROUPNAME = 3;
	private static final int REQUEST_CODE__CLEAR_MESSAGE = 4;
	private static final int REQUEST_CODE_EXIT_GROUP = 5;

	@InjectView(R.id.rl_group_member_count)
	RelativeLayout mGroupMemberCountLayout;
	@InjectView(R.id.rl_group_name)
	RelativeLayout mGroupNameLayout;
	@InjectView(R.id.rl_switch_block_groupmsg)
	RelativeLayout mGroupMsgBlock;
	@InjectView(R.id.ll_group_notification)
	LinearLayout mGroupNotificationLayout;
	@InjectView(R.id.lv_group_member)
	HorizontalListView mGroupMemberListView;
	@InjectView(R.id.tv_group_member_count)
	TextView mGroupMemberCount;
	@InjectView(R.id.tv_group_invite)
	TextView mGroupInvite;
	@InjectView(R.id.tv_group_name)
	TextView mGroupName;
	@InjectView(R.id.tv_group_share)
	TextView mGroupShare;
	@InjectView(R.id.tv_clean_cache)
	TextView mGroupCleanCache;
	@InjectView(R.id.tv_group_exit)
	TextView mGroupExit;
	@InjectView(R.id.iv_switch_open_notification)
	ImageView mGroupMuteNoticationOpen;
	@InjectView(R.id.iv_switch_close_notification)
	ImageView mGroupMuteNoticationClose;
	@InjectView(R.id.progressBar)
	ProgressBar loaddingPB;

	/**
	 * This field is static, so every instance of this activity shares it; it holds the id from the
	 * most recent group initData. A single chat leaves it unchanged.
	 */
	private static String groupID;
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/**
	 * Holds CHATTYPE_SINGLE or CHATTYPE_GROUP.
	 */
	private int chatType;
	private EMGroup group;
	private GroupMemberAdapter mGroupMemberAdapter;

	private String userID;

	/**
	 * The member strip's adapter is built over this exact list object. Code that updates members
	 * in place and then calls notifyDataSetChanged keeps the strip in step.
	 */
	private List<String> members = new ArrayList<String>();
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_setting);
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.chat_setting));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));

		initData();
		initViews();
	}

	protected void initData() {
		// A missing extra defaults to 1, so the screen falls back to single-chat mode.
		chatType = getIntent().getIntExtra("chatType", 1);
		if (chatType == CHATTYPE_SINGLE) {
			userID = getIntent().getStringExtra("userId");
			// Order matters: the partner sits at position 0 and the current user at position 1.
			// Item clicks index this list by position.
			members.add(userID);
			members.add(EMChatManager.getInstance().getCurrentUser());
		} else {
			groupID = getIntent().getStringExtra("groupId");
			// Reads the group from the SDK's local store. The result can be null, and initViews
			// handles that case.
			group = EMGroupManager.getInstance().getGroup(groupID);
		}
	}

	protected void initViews() {

		if (chatType == CHATTYPE_SINGLE) {
			// INVISIBLE keeps the row's space in the layout, while GONE removes the other
			// group-only rows completely.
			mGroupMemberCountLayout.setVisibility(View.INVISIBLE);
			mGroupInvite.setVisibility(View.GONE);
			mGroupNameLayout.setVisibility(View.GONE);
			mGroupNotificationLayout.setVisibility(View.GONE);
			mGroupExit.setVisibility(View.GONE);
			// In group mode the progress bar stays visible until updateGroup finishes, whether it
			// succeeds or fails.
			loaddingPB.setVisibility(View.GONE);
		} else {
			if (group != null) {
				members = group.getMembers();
				updateGroup();
			} else {
				Utils.toast(this, getString(R.string.group_null));
				// finish does not return from this method, so the adapter below is still set up
				// before the activity closes.
				ChatSettingActivity.this.finish();
			}
		}

		mGroupMemberAdapter = new GroupMemberAdapter(this, members);
		mGroupMemberListView.setAdapter(mGroupMemberAdapter);
		mGroupMemberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The intent is built before the request so the callback can fill it in once the
				// profile arrives.
				final Intent intent = new Intent(ChatSettingActivity.this, PersonActivity.class);
				// Looks up the profile of the tapped member's id and starts the request with
				// commit. Only the setCustomerUserDetail callback opens PersonActivity; both
				// network callbacks are empty, so a failed lookup does nothing visible.
				new FindUserBySourceUserId(ChatSettingActivity.this, members.get(position),
						new ICustomerUserDetail() {

							@Override
							public void setCustomerUserDetail(CustomerUserDetail cud) {
								intent.putExtra("user_name", cud.getPersonalInfo().getName());
								intent.putExtra("user_id", cud.getPersonalInfo().getUserId());
								intent.putExtra("headicon", cud.getPersonalInfo().getPicUrl());
								startActivity(intent);
							}

							@Override
							public void netSuccess(int statusCode) {

							}

							@Override
							public void netError(int statusCode, DataError error) {
							}
						}, 0).commit();
			}
		});

		mGroupMemberListView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@OnClick(R.id.tv_group_invite)
	public void groupInviteListener() {
		// Only the group owner may invite; any other member gets a toast instead.
		if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
			inviteToGroup();
		} else {
			Toast.makeText(this, getString(R.string.group_only_owner_invite), Toast.LENGTH_LONG).show();
		}
	}

	@OnClick(R.id.rl_switch_block_groupmsg)
	public void groupMsgBlockListener() {
		// The visible state of the close icon serves as the mute state. If it is visible, group
		// notifications are on and this tap blocks them; otherwise the tap unblocks them.
		if (mGroupMuteNoticationClose.getVisibility() == View.VISIBLE) {
			// The dialog is created once, reused for both directions, and not dismissed by touches
			// outside it.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(getResources().getString(R.string.blocking_group));
			progressDialog.show();

			// The SDK list change and the SharedPreferences write run on a background thread. View
			// changes go back to the UI thread through runOnUiThread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						List<String> list = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
						// When the SDK has no list yet, a new one is created so the first blocked
						// group can be added.
						if (list == null) {
							list = new ArrayList<String>();
						}
						list.add(groupID);
						EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(list);
						SPUtils.saveNotNotifyGroupList(ChatSettingActivity.this, list);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Showing the open icon and hiding the close icon marks the group
								// as blocked, which is the state updateGroup reads back from the
								// list.
								mGroupMuteNoticationOpen.setVisibility(View.VISIBLE);
								mGroupMuteNoticationClose.setVisibility(View.INVISIBLE);
								progressDialog.dismiss();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.blocking_group_fail), 0).show();
							}
						});
					}
				}
			}).start();
		} else {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(getString(R.string.unblocking));
			progressDialog.show();

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						List<String> list = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
						// Removes this group's id from the SDK list and saves the shortened list
						// the same way blocking does.
						list.remove(groupID);
						EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(list);
						SPUtils.saveNotNotifyGroupList(ChatSettingActivity.this, list);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mGroupMuteNoticationClose.setVisibility(View.VISIBLE);
								mGroupMuteNoticationOpen.setVisibility(View.INVISIBLE);
								progressDialog.dismiss();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(getApplicationContext(), getString(R.string.unblock_fail), 0).show();
							}
						});
					}
				}
			}).start();
		}
	}

	@OnClick(R.id.tv_group_exit)
	public void groupExitListener() {
		Intent intent = new Intent(this, AlertDialogActivity.class);
		// The owner sees wording about dissolving the chat, others see wording about leaving it.
		// onActivityResult repeats the same owner test to choose between deleteGrop and exitGrop.
		if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
			intent.putExtra("title", getString(R.string.the_dissolution_of_chatting_new));
			intent.putExtra("msg", getString(R.string.whether_to_dissolution_of_chatting_new));
		} else {
			intent.putExtra("title", getString(R.string.exit_the_group_chat));
			intent.putExtra("msg", getString(R.string.whether_to_exit_the_group_chat));
		}
		intent.putExtra("cancel", true);
		startActivityForResult(intent, REQUEST_CODE_EXIT_GROUP);
	}

	@OnClick(R.id.tv_clean_cache)
	public void groupCleanCacheListener() {
		Intent intent = new Intent(this, AlertDialogActivity.class);
		intent.putExtra("msg", getString(R.string.whether_to_empty_all_chats));
		intent.putExtra("title", getString(R.string.empty_the_chat_record));
		intent.putExtra("cancel", true);
		startActivityForResult(intent, REQUEST_CODE__CLEAR_MESSAGE);
	}

	@OnClick(R.id.tv_group_share)
	public void groupShareListener() {
		Log.e(TAG, "mGroupShare click") ;
		Intent intent = new Intent(ChatSettingActivity.this, ShareActivity.class);
		intent.putExtra("groupId", groupID); // 群ID
		// A result for code 51 matches no branch in onActivityResult, so it is ignored.
		startActivityForResult(intent, 51);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, for example a cancelled confirmation.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_EDIT_GROUPNAME) {
				final String returnData = data.getStringExtra("data");
				// An empty or missing new name skips the server call entirely.
				if (!TextUtils.isEmpty(returnData)) {

					new Thread(new Runnable() {
						public void run() {
							try {
								EMGroupManager.getInstance().changeGroupName(groupID, returnData);
								runOnUiThread(new Runnable() {
									public void run() {
										mGroupName.setText(returnData);
										Utils.toast(ChatSettingActivity.this, getString(R.string.group_name_change));
									}
								});
							} catch (EaseMobException e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									public void run() {
										Utils.toast(ChatSettingActivity.this,
												getString(R.string.group_name_change_fail));
									}
								});
							}
						}
					}).start();

				}
			}

			if (requestCode == REQUEST_CODE_EXIT_GROUP) {
				// For example, the owner confirming leads to exitAndDeleteGroup, while an ordinary
				// member confirming leads to exitFromGroup.
				if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
					deleteGrop();
				} else {
					exitGrop();
				}
			}

			if (requestCode == REQUEST_CODE__CLEAR_MESSAGE) {
				// The conversation key is the partner's user id for a single chat and the group id
				// for a group.
				if (chatType == CHATTYPE_SINGLE) {
					EMChatManager.getInstance().clearConversation(userID);
				} else {
					EMChatManager.getInstance().clearConversation(groupID);
				}
				Utils.toast(this, getString(R.string.group_clean_cache_success));
			}

			// Reloads the group from the local store and refills members in place, so the adapter
			// keeps the same list object, then refreshes from the server.
			if (requestCode == 101 || requestCode == 104) { // 增加、删除成员
				group = EMGroupManager.getInstance().getGroup(groupID);
				members.clear();
				members.addAll(group.getMembers());
				updateGroup();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * On success it sets RESULT_OK and closes both this screen and the open ChatActivity, if any.
	 * On failure it shows a toast and the screen stays open.
	 */
	private void exitGrop() {
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().exitFromGroup(groupID);
					runOnUiThread(new Runnable() {
						public void run() {
							setResult(RESULT_OK);
							ChatSettingActivity.this.finish();
							if (ChatActivity.activityInstance != null)
								ChatActivity.activityInstance.finish();
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							Utils.toast(ChatSettingActivity.this, getString(R.string.group_exit_fail));
						}
					});
				}

			}
		}).start();
	}

	/**
	 * Uses the same flow as exitGrop, but dissolves the group instead of only leaving it.
	 */
	private void deleteGrop() {
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().exitAndDeleteGroup(groupID);
					runOnUiThread(new Runnable() {
						public void run() {
							setResult(RESULT_OK);
							ChatSettingActivity.this.finish();
							if (ChatActivity.activityInstance != null)
								ChatActivity.activityInstance.finish();
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							Utils.toast(ChatSettingActivity.this, getString(R.string.group_delete_fail));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Fetches the group from the server and writes it into the local store. The UI step then reads
	 * the group field rather than returnGroup.
	 */
	protected void updateGroup() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					EMGroup returnGroup = EMGroupManager.getInstance().getGroupFromServer(groupID);
					EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							loaddingPB.setVisibility(View.GONE);
							mGroupName.setText(group.getGroupName());
							// For example, 5 members and a maximum of 200 users display as
							// "5/200".
							mGroupMemberCount.setText(group.getMembers().size() + "/" + group.getMaxUsers());
							mGroupMemberAdapter.notifyDataSetChanged();

							List<String> list = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
							// A null list counts as not blocked, so the close icon is shown.
							if (list != null && list.contains(groupID)) {
								mGroupMuteNoticationOpen.setVisibility(View.VISIBLE);
								mGroupMuteNoticationClose.setVisibility(View.INVISIBLE);
							} else {
								mGroupMuteNoticationOpen.setVisibility(View.INVISIBLE);
								mGroupMuteNoticationClose.setVisibility(View.VISIBLE);
							}

							// Only the owner gets a click handler on the name; it opens
							// EditActivity with the current name and returns under
							// REQUEST_CODE_EDIT_GROUPNAME.
							if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
								mGroupName.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(ChatSettingActivity.this, EditActivity.class);
										intent.putExtra("data", group.getGroupName());
										startActivityForResult(intent, REQUEST_CODE_EDIT_GROUPNAME);
									}
								});

							}

						}
					});
				} catch (Exception e) {
					// On failure the name, count and mute icons are left as they are; only the
					// spinner is hidden.
					runOnUiThread(new Runnable() {
						public void run() {
							loaddingPB.setVisibility(View.GONE);
							Utils.toast(ChatSettingActivity.this, getString(R.string.update_message_fail));
						}
					});
				}
			}
		}).start();
	}

	private void inviteToGroup() {
		Intent intent = new Intent(this, HXCreateGroup.class);
		intent.putExtra("addMemberGroupId", groupID);
		// Request code 101 makes a successful return reload the member list in onActivityResult.
		startActivityForResult(intent, 101);
	}

}
