/*
 * A profile header for a SuperCoolListView that shows one user's avatar, name, counts, tags and
 * relation, and lets the viewer follow, unfollow, unblock or open a chat. Calling update() with a
 * username first paints from the local greenDAO cache through initLocalData. It then sends
 * FindUserByUsername with this view as the callback. Fetched details arrive in
 * setCustomerUserDetail2, which keeps them in cud and writes them back to the cache, and
 * netSuccess renders whatever cud holds. The follow button is drawn from mFollowStatus by
 * setFollowStatus, and status -1 hides the action row and lets the background be changed instead.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.UserListActivity;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.chat.HXUtils;
import com.bj8264.alvetor.android.it.ICustomerUserDetail2;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.it.IUpdateActionBar;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.SuperCoolListView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.DeleteBlackMethod;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.net.FindUserByUsername;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;

import de.greenrobot.dao.CustomerUserDetailDao;
import de.greenrobot.dao.UserDao;

import java.util.ArrayList;

public class HeaderUserInfo extends FrameLayout implements IItemView, ICustomerUserDetail2, IFinish {

	private Context context;
	private static final String TAG = "HeaderUserInfo";
	/**
	 * Request codes handed to the network calls and matched again in netSuccess; initLocalData
	 * reuses REQUEST_USER when it renders cached data.
	 */
	private static final int REQUEST_USER = 1;
	private static final int REQUEST_DELETE_BLACK = 6;
	private SuperCoolListView listview;
	private CircleImageView headicon;

	private TextView mTvwSelfName;
	private TextView mTvwSelfIntro;
	private TextView mTvwCountLike;

	private LinearLayout mLayFollowing;
	private RelativeLayout mLayFollower;
	private TextView mTvwCountFollowing;
	private TextView mTvwCountFollower,bubble;

	private LinearLayout mLayAction;

	private TextView mTvwFollow;
	private TextView mTvwChat;

	private TextView mTextViewAddr;

	private TextView mTextViewFeedCount;

	private ImageView mImageViewSex;

	private LinearLayout markLayout;
	private TextView mark1;
	private TextView mark2;
	private TextView mark3;

	private TextView divider;

	private CustomerUserDetailDao customerUserDetailDao;
	private CustomerUserDetail cud;
	private UserDao userDao;
	private TextView mTvLastRequestTime;
	private ImageView zoomImage;
	/**
	 * width is half the screen minus one pixel, so the two action buttons fit side by side.
	 */
	private int screenWidth, width;
	private LinearLayout actionLayout1, actionLayout2;
	private String mCurrentUsername;
	private String mHeadiconUrl;

	/**
	 * Relation codes as drawn by setFollowStatus: 0 not followed, 1 followed, 3 mutual, 2
	 * blacklisted; -1 hides the action row.
	 */
	private int mFollowStatus = 0;

	/**
	 * Also cast to IFinish in netSuccess, so whatever is passed here must implement both
	 * interfaces.
	 */
	private IUpdateActionBar listener;
	private IFollowUserable followListener;
	
	/**
	 * Pictures handed to the avatar's OnPicClickListener; setCustomerUserDetail2 replaces the
	 * contents with the fetched avatar URL.
	 */
	private ArrayList<Picture> mPicList = new ArrayList<Picture>();

	@SuppressLint("InflateParams")
	public HeaderUserInfo(final Context context, SuperCoolListView listview,
			IUpdateActionBar aListener, IFollowUserable followListener,
			int followStatus, String headiconUrl) {
		super(context);
		this.context = context;
		this.listview = listview;
		this.listener = aListener;
		this.followListener = followListener;
		this.mFollowStatus = followStatus;
		this.mHeadiconUrl = headiconUrl;
		// Casting to Activity means this header can only be built with an Activity context.
		screenWidth = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// Integer division, e.g. a 1080 px screen gives (1080 - 1) / 2 = 539 px per action layout.
		width = (screenWidth - 1) / 2;

		// Inflated with no parent, so the root's XML layout params are dropped; the view is
		// attached with addView at the end of the constructor.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_person_head_info, null);
		zoomImage = (ImageView) view.findViewById(R.id.imageview_widget_person_zoomimage);
		zoomImage.setImageResource(R.drawable.bg_zoom_default);

		headicon = (CircleImageView) view.findViewById(R.id.netimageview_widget_person_info_headicon);
		mTvwSelfName = (TextView) view.findViewById(R.id.textview_widget_person_name);

		mTvwSelfIntro = (TextView) view.findViewById(R.id.textview_widget_person_info_selfintro);

		mTvwCountLike = (TextView) view.findViewById(R.id.text_widget_person_count_praise);
		mLayFollowing = (LinearLayout) view.findViewById(R.id.linear_widget_person_info_following_count);
		mLayFollower = (RelativeLayout) view.findViewById(R.id.relativelayout_widget_person_count_follower);

		mTvwCountFollowing = (TextView) view.findViewById(R.id.imagebtn_widget_person_count_following);
		mTvwCountFollower = (TextView) view.findViewById(R.id.imagebtn_widget_person_count_follower);
		bubble = (TextView) view.findViewById(R.id.imagebtn_widget_person_bubble_follower);
		mLayAction = (LinearLayout) view.findViewById(R.id.linearlayout_widget_person_action);

		mTvwFollow = (TextView) view.findViewById(R.id.tvw_widget_person_follow);
		mTvwChat = (TextView) view.findViewById(R.id.tvw_widget_person_chat);
		mTextViewAddr = (TextView) view.findViewById(R.id.textview_widget_addr);
		mTextViewFeedCount = (TextView) view.findViewById(R.id.text_widget_person_count_feed);
		mImageViewSex = (ImageView) view.findViewById(R.id.imageview_widget_person_sex);
		markLayout = (LinearLayout) view.findViewById(R.id.layout_widget_person_info_mark);
		mark1 = (TextView) view.findViewById(R.id.text_widget_person_info_mark1);
		mark2 = (TextView) view.findViewById(R.id.text_widget_person_info_mark2);
		mark3 = (TextView) view.findViewById(R.id.text_widget_person_info_mark3);
		mTvLastRequestTime = (TextView) view.findViewById(R.id.textView_last_request_time);

		actionLayout1 = (LinearLayout) view.findViewById(R.id.layout_action1);
		actionLayout2 = (LinearLayout) view.findViewById(R.id.layout_action2);
		ViewGroup.LayoutParams lp1 = actionLayout1.getLayoutParams();
		lp1.width = width;
		ViewGroup.LayoutParams lp2 = actionLayout2.getLayoutParams();
		lp2.width = width;
		actionLayout1.setLayoutParams(lp1);
		actionLayout2.setLayoutParams(lp2);

		// With -1 the action row is hidden and tapping the background opens a chooser instead; any
		// other value draws the follow button right away.
		if (mFollowStatus == -1) {
			mLayAction.setVisibility(View.GONE);
			zoomImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CharSequence[] items = { "相册", "相机" };
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("更换背景");
					builder.setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {
							// Item 0 sends code 1003 to the action bar listener and the other item
							// sends 1004, so the host decides how the new background is picked.
							if (item == 0) {
								listener.updateActionBar(1003);
								dialog.dismiss();
							} else {
								listener.updateActionBar(1004);
								dialog.dismiss();
							}
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		} else {
			// cud is still null here, so a status of 1 cannot be promoted to mutual yet;
			// setCustomerUserDetail2 does that later.
			setFollowStatus(mFollowStatus);
		}

		customerUserDetailDao = DBHelper.getInstance(context).getCustomerUserDetailDao();
		userDao = DBHelper.getInstance(context).getUserDao();

		// The list uses zoomImage as its parallax header image.
		listview.setParallaxImageView(zoomImage);
		this.addView(view);
	}

	/**
	 * 修改备注名
	 */
	public void updateRemark(String aStr) {
		mTvwSelfName.setText(aStr);
	}

	@Override
	public void update(Object obj, int position) {
		// Cached data is rendered before the network request, so the header fills at once and is
		// redrawn when fresh data comes in.
		mCurrentUsername = (String) obj;
		try {
			initLocalData();
		} catch (Exception e) {
			Log.e(TAG, "初始化个人信息失败" + e.toString());
		}
		// The click listeners are set again on every update call; each one reads cud when clicked,
		// so taps before any data has loaded do nothing.
		new FindUserByUsername(context, (String) obj, this, REQUEST_USER).commit();
		mLayFollower.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(TAG, "mLayFollower");
				if (cud != null) {
					Intent intent = new Intent(context, UserListActivity.class);
					// type 1 opens the follower list and type 0, below, the following list, both
					// for the user shown.
					intent.putExtra("type", 1);
					intent.putExtra("targetUserId", cud.getPersonalInfo()
							.getUserId());
					context.startActivity(intent);
					// Only when hosted by AlvetorActivity, the unread fan count stored under key
					// "4" is zeroed and the bubble refreshed. This happens after the follower list
					// has been started.
					if(context.getClass().getName().equals("com.bj8264.alvetor.android.activities.AlvetorActivity")) {
						((AlvetorActivity)context).checkTabMineBubble();
						SPUtils.putUnreadCount(context, String.valueOf(4), 0);
						Log.e(TAG, "context = " + context);
						checkBubble();
					}
					
				}
			}
		});
		mLayFollowing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(TAG, "mLayFollowing");
				if (cud != null) {
					Intent intent = new Intent(context, UserListActivity.class);
					intent.putExtra("type", 0);
					intent.putExtra("targetUserId", cud.getPersonalInfo()
							.getUserId());
					context.startActivity(intent);
				}
			}
		});
		actionLayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cud != null) {

					// FollowUserMethod and UnfollowUserMethod report to the host context cast to
					// IFollowUserable, so the hosting Activity must implement it.
					if (mFollowStatus == 0) {
						new FollowUserMethod(0, context, Utils.getCurrentUserId(context), cud.getPersonalInfo()
								.getUserId(), (IFollowUserable) context, 3).follow();
					} else if (mFollowStatus == 1 || mFollowStatus == 3) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("是否确定取消对该用户关注");
						builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								new UnfollowUserMethod(0, context, Utils.getCurrentUserId(context),
										cud.getPersonalInfo().getUserId(), (IFollowUserable) context, 3).unfollow();
							}
						});

						builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					} else if (mFollowStatus == 2) {
						// The user is removed from the chat SDK blacklist first, then from the
						// server blacklist.
						Long blackUserId = cud.getPersonalInfo().getUserId();
						try {
							EMContactManager.getInstance().deleteUserFromBlackList(String.valueOf(blackUserId));
						} catch (EaseMobException e) {
							e.printStackTrace();
							Utils.toastCommonNetError(context);
						}
						new DeleteBlackMethod(context, blackUserId, HeaderUserInfo.this, REQUEST_DELETE_BLACK).commit();

						// The status is still 2 here, so this only redraws the blacklist button.
						// The change to 0 happens in netSuccess once the server confirms
						// REQUEST_DELETE_BLACK. If the chat SDK throws, that server request is
						// still sent.
						setFollowStatus(mFollowStatus);
					}

				}
			}
		});
		actionLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cud != null) {
					// The chat login runs before ChatActivity starts, and the host Activity is
					// finished, so leaving the chat does not return to this profile.
					HXUtils.loginHx(context);
					Intent intentChat = new Intent(context, ChatActivity.class);
					intentChat.putExtra("userId", String.valueOf(cud.getPersonalInfo().getUserId()));
					context.startActivity(intentChat);
					((Activity)context).finish();
				}
			}
		});
		
		Picture p = new Picture();
		p.setUrl(mHeadiconUrl);
		// Each call to update adds another entry built from mHeadiconUrl, until
		// setCustomerUserDetail2 clears the list.
		mPicList.add(p);
		headicon.setOnClickListener(new OnPicClickListener(context, mPicList, 0, 0L, 1));
	}

	/**
	 * These interface methods have empty bodies, so feed, like, reply and follow-item callbacks do
	 * not affect the header.
	 */
	@Override
	public void likeUpdate() {

	}

	@Override
	public void updateFeed(int position) {

	}

	@Override
	public void likePlus(long praiseId) {

	}

	@Override
	public void likeMinus() {

	}

	@Override
	public void replyUpdate() {

	}

	@Override
	public void replyPlus() {

	}

	@Override
	public void blockFeedUpdate() {

	}

	@Override
	public void unBlockFeedUpdate() {

	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {

	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	/**
	 * Renders everything from cud, whether it came from the server or from initLocalData, which
	 * passes REQUEST_USER.
	 */
	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == REQUEST_DELETE_BLACK) {
			// Only the field changes here; the button keeps its blacklist look until
			// setFollowStatus is called again.
			mFollowStatus = 0;
			((IFinish) listener).iFinish();
		}

		String headUrl = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width,
				cud.getPersonalInfo().getPicUrl());
		headicon.setImageUrl(headUrl, VolleyNet.getInstance(context).getImageLoader());
		mTvwCountLike.setText(Utils.getTransformedData(cud.getPraiseCount()));
		mTvwCountFollowing.setText(Utils.getTransformedData(cud.getFollowCount()));
		mTvwCountFollower.setText(Utils.getTransformedData(cud.getFansCount()));
		if (cud.getPersonalInfo().getBgPicUrl() != null) {
			// Volley's ImageLoader can answer first with a null bitmap while the image loads, so
			// only a non-null bitmap replaces the default background.
			VolleyNet.getInstance(context).getImageLoader().get(cud.getPersonalInfo().getBgPicUrl(), new ImageLoader.ImageListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}

				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					if (response.getBitmap() != null) {
						zoomImage.setImageBitmap(response.getBitmap());
						listview.refreshDrawableState();
					}
				}
			});
		}
		if (StringUtils.isStringEmpty(cud.getRemark())) {
			mTvwSelfName.setText(cud.getPersonalInfo().getName());
		} else {
			// A remark is shown after the name in brackets, e.g. name "Ann" with remark "A" gives
			// "Ann(A)".
			mTvwSelfName.setText(cud.getPersonalInfo().getName() + "(" + cud.getRemark() + ")");
		}

		mTextViewAddr.setText(cud.getPersonalInfo().getAddr());
		int mSex = cud.getPersonalInfo().getSex();
		if (mSex == 1) {
			mImageViewSex.setImageResource(R.drawable.icon_boy_info);
		} else if (mSex == 2) {
			mImageViewSex.setImageResource(R.drawable.icon_girl_info);
		} else {
			mImageViewSex.setImageResource(R.drawable.icon_girl_info);
		}
		if (cud.getPersonalInfo().getContent() == null || cud.getPersonalInfo().getContent().length() == 0) {
			mTvwSelfIntro.setText("还没有签名...");
		} else {
			mTvwSelfIntro.setVisibility(View.VISIBLE);
			mTvwSelfIntro.setText(cud.getPersonalInfo().getContent());
		}
		// 0为未关注且未拉黑
		if (cud.getRelationType() == 0) {
			followListener.unfollow(0);
		} 
		// 1为已关注但未拉黑
		else if (cud.getRelationType() == 1) {
			followListener.follow(0);
		} 

		if(context.getClass().getName().equals("com.bj8264.alvetor.android.activities.AlvetorActivity")) {
			((AlvetorActivity)context).updateUnreadLabel();
		}
		if (cud.getPersonalInfo().getLastRequestTime() != null) {
			mTvLastRequestTime.setText(TimeUtils.getLastLoginTime(context, cud.getPersonalInfo().getLastRequestTime()));
		}
		mTextViewFeedCount.setText(Utils.getTransformedData(cud.getFeedCount()));
		String tab = cud.getPersonalInfo().getTabs();
		Log.e("tabs", "" + tab);
		// Tags arrive as one string joined by "[tab]", e.g. "a[tab]b" splits into two tags and
		// shows mark1 and mark2.
		if (tab != null && tab.length() != 0) {

			String[] tabs = tab.split("\\[tab\\]");
			Log.e("tab", "" + tabs.length);
			// split drops trailing empty strings, so a string that is only "[tab]" gives zero
			// parts and hides the tag row.
			if (tabs.length > 0) {
				markLayout.setVisibility(View.VISIBLE);
			} else {
				markLayout.setVisibility(View.GONE);
			}
			switch (tabs.length) {
			case 1:
				mark1.setVisibility(View.VISIBLE);
				mark2.setVisibility(View.GONE);
				mark3.setVisibility(View.GONE);
				mark1.setText(tabs[0]);
				break;
			case 2:
				mark1.setVisibility(View.VISIBLE);
				mark2.setVisibility(View.VISIBLE);
				mark3.setVisibility(View.GONE);
				mark1.setText(tabs[0]);
				mark2.setText(tabs[1]);
				break;
			case 3:
				mark1.setVisibility(View.VISIBLE);
				mark2.setVisibility(View.VISIBLE);
				mark3.setVisibility(View.VISIBLE);
				mark1.setText(tabs[0]);
				mark2.setText(tabs[1]);
				mark3.setText(tabs[2]);
				break;
			// With more than three tags the row is shown, but no mark views are filled in or
			// hidden, so they keep their earlier state.
			default:
				break;
			}
		} else {
			markLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		Log.e(TAG, "request err: " + requestCode);
		Utils.toastCommonNetError(context);
		// After a failed request the cached data is rendered again.
		try {
			initLocalData();
		} catch (Exception e) {
			Log.e(TAG, "初始化本地数失败：" + e.toString());
		}
	}

	/**
	 * Does nothing until update has stored a username, or when that user is not in the local User
	 * table.
	 */
	private void initLocalData() {
		if (mCurrentUsername != null) {
			User userData = DBHelper.getInstance(context).getUserByUserName(mCurrentUsername);

			if (userData != null) {
				de.greenrobot.dao.CustomerUserDetail customerUserDetailData = DBHelper.getInstance(context).getCustomerUserDetailByUserId(
						userData.getUserId());
				CustomerUserDetail customerUserDetail = new CustomerUserDetail();
				if (customerUserDetailData != null) {
					// The greenDAO row is turned into the model class by a Gson round trip, which
					// copies fields that share a JSON name; with no row the counts and relation
					// stay at their defaults.
					customerUserDetail = new Gson().fromJson(new Gson().toJson(customerUserDetailData), CustomerUserDetail.class);
				}
				customerUserDetail.setPersonalInfo(userData);
				cud = customerUserDetail;
				// Rendering goes through netSuccess, which draws whatever cud holds.
				netSuccess(1);
			}
		}
	}

	@Override
	public void setCustomerUserDetail2(CustomerUserDetail cud) {
		this.cud = cud;
		mPicList.clear();
		Picture p = new Picture();
		p.setUrl(cud.getPersonalInfo().getPicUrl());
		mPicList.add(p);
		try {
			addToDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "往数据库添加数据失败：" + e.toString());
		}
		// The button only becomes mutual when the viewer already follows (1) and the fetched data
		// says the other user follows back.
		if(mFollowStatus == 1 && cud.getOppositeRelationType() == 1) {
			mFollowStatus = 3;
			setFollowStatus(mFollowStatus);
		}
	}

	/**
	 * Keeps one detail row per user: an existing user keeps its stored userId and its old detail
	 * row is deleted before the new one is inserted. Exceptions are caught by
	 * setCustomerUserDetail2.
	 */
	private void addToDatabase() {
		User userData = DBHelper.getInstance(context).getUserByUserName(mCurrentUsername);

		User user = cud.getPersonalInfo();
		if (userData == null) {
			userDao.insert(user);
		} else {
			de.greenrobot.dao.CustomerUserDetail customerUserDetailData = DBHelper.getInstance(context).getCustomerUserDetailByUserId(
					userData.getUserId());
			// The fetched user takes the stored userId so that update matches the existing row.
			user.setUserId(userData.getUserId());
			userDao.update(user);
			if (customerUserDetailData != null) {
				customerUserDetailDao.deleteByKey(customerUserDetailData.getUserId());
			}
		}

		DBHelper.getInstance(context).userToUserBasic(user);

		// The row records relation, opposite relation, counts and remark from cud, stamped with
		// DBHelper.getTimestamp().
		de.greenrobot.dao.CustomerUserDetail customerUserDetail = new de.greenrobot.dao.CustomerUserDetail(user.getUserId(), cud.getRelationType(), cud.getOppositeRelationType(),
				cud.getFollowCount(), cud.getFansCount(), cud.getPraiseCount(), cud.getFeedCount(), cud.getRemark(), DBHelper.getTimestamp());

		customerUserDetailDao.insert(customerUserDetail);
	}

	@Override
	public void iFinish() {
	}
	
	/**
	 * Reads the unread count saved under key "4" and shows it in the follower bubble when above
	 * zero, otherwise hides it.
	 */
	public void checkBubble(){
		int fansUnreadCount = SPUtils.getUnreadCount(context, String.valueOf(4));
		if(fansUnreadCount > 0) {
			setBubbleCount(fansUnreadCount);
		} else {
			setBubbleGone();
		}
	}
	
	private void setBubbleGone() {
		bubble.setVisibility(View.GONE);
	}

	private void setBubbleCount(int count) {
		bubble.setVisibility(View.VISIBLE);
		bubble.setText(String.valueOf(count));
	}

	/**
	 * Each branch sets the follow button's icon and text; values not listed, such as -1, only
	 * store the status.
	 */
	public void setFollowStatus(int followStatus) {
		mFollowStatus = followStatus;
		if (mFollowStatus == 0) {
			mTvwFollow.setSelected(false);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllow_to);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to 56 by
			// 56 px first.
			drawable.setBounds(0, 0, 56, 56);
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.action_follow);
		} else if (mFollowStatus == 1) {
			mTvwFollow.setSelected(true);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllowed);
			drawable.setBounds(0, 0, 56, 56);
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.action_already_follow);
			// cud is still null while the constructor runs
			if(cud != null && cud.getOppositeRelationType() == 1) {
				mFollowStatus = 3;
				setFollowStatus(mFollowStatus);
			}
		} else if (mFollowStatus == 3) {
			mTvwFollow.setSelected(true);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllowed_both);
			drawable.setBounds(0, 0, 56, 56);
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.both_follow);
		} else if (mFollowStatus == 2) {
			// The blacklist branch does not change the selected state, so the button keeps
			// whatever state it had before.
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllow_black);
			drawable.setBounds(0, 0, 56, 56);
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.remove_from_blacklist);
		}
	}

}
