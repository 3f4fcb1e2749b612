/*
 * Builds the header for a user profile screen, shows a cached copy of that user, then fills it
 * from the server. It inflates the header layout and wires buttons for followers, following,
 * follow or unblock, and chat. update(username) first redraws from the local user and detail
 * tables, then sends FindUserByUsername. The reply arrives in setCustomerUserDetail2, which caches
 * the detail, works out mFollowStatus and passes counts to the IRefreshFeedCount callback.
 * netSuccess then redraws every field through updateHeaderView. The fields cud, mFollowStatus and
 * mCurrentUsername are shared by all of these, and each click handler does nothing until cud has
 * been set.
 */
package com.bj8264.alvetor.android.activities.header;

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
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail2;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.interfaces.IUpdateActionBar;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.FindUserByUsername;
import com.bj8264.alvetor.android.network.userRelation.request.DeleteBlackMethod;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.bj8264.alvetor.android.widget.SuperCoolListView;
import com.google.gson.Gson;

import de.greenrobot.dao.CustomerUserDetailDao;
import de.greenrobot.dao.UserDao;

import java.util.ArrayList;

public class PersonalHeader extends FrameLayout implements IItemView,ICustomerUserDetail2, IFinish{
	private static final String TAG = "PersonalHeaderView";
	/**
	 * Request codes given to the network calls and checked again in netSuccess: 6 marks the
	 * unblock reply, and any other code leads to a full redraw.
	 */
	private static final int REQUEST_USER = 1;
	private static final int REQUEST_DELETE_BLACK = 6;
	/**
	 * Callback that gets the fetched detail and its counts. setCustomerUserDetail2 calls
	 * setCustomerUserDetail, refreshFeedCount and refreshQuestionAndAnswerCount in that order, and
	 * setInviteFeedCount later calls refreshInviteFeedCount and then findUserDetailComplete.
	 */
	public interface IRefreshFeedCount {
		void setCustomerUserDetail(CustomerUserDetail cud);
		void refreshFeedCount(Integer feedCount, Integer feedPraisedCount);
		void refreshQuestionAndAnswerCount(Integer questionAndAnswerCount, Integer questionPraisedCount);
		void refreshInviteFeedCount(Integer inviteFeedCount);
		void findUserDetailComplete();
	}
	private LinearLayout markLayout, actionLayout1, actionLayout2;
	private TextView mark1, mark2, mark3, divider, bubble;
    private IUpdateActionBar listener;
    private IFollowUserable followListener;
	private RoundRectImageView headicon;
	private ImageView zoomImage, mImageViewSex;
	private TextView mTvwSelfIntro, mTvwCountLike, mTvwCountFollowing, mTvwCountFollower,
			mTvwFollow, mTvwChat, mTvwAge, mTextViewAddr, mTextViewFeedCount, mTvLastRequestTime;
	private RelativeLayout mLayFollower;

	private LinearLayout mLayFollowing, mLayAction,mLayAgeSex;
	
	private CustomerUserDetailDao customerUserDetailDao;
	private UserDao userDao;

	/**
	 * Stays null until the cache or the server supplies a detail, and every click handler returns
	 * early while it is null.
	 */
	private CustomerUserDetail cud;
	private Context context;
	private String mHeadiconUrl;
	
	private SuperCoolListView listview;
	private int screenWidth;
	private TextView mTvwSelfName;
	/**
	 * Values used by the code: -1 hides the action row and lets a click on the background open a
	 * chooser; 0 can follow, 1 followed, 2 blacklisted, 3 mutual (from the Chinese comments in
	 * setCustomerUserDetail2).
	 */
	private int mFollowStatus = 0;
	
	private ArrayList<Picture> mPicList = new ArrayList<Picture>();

	private int mInviteFeedCount;
	
	private int width;
	
	/**
	 * Shown only for the unblock request, and dismissed in both netSuccess and netError.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * Set by update and used as the lookup key for the database cache in initLocalData and
	 * addToDatabase.
	 */
	private String mCurrentUsername;
	private IRefreshFeedCount refreshFeedCount;

	@SuppressLint("InflateParams")
	public PersonalHeader(Context context, SuperCoolListView listview, IUpdateActionBar aListener,
			IFollowUserable followListener, int followStatus, String headiconUrl, IRefreshFeedCount refreshFeedCount) {
		super(context);
		this.context = context;
		this.listview = listview;
		this.listener = aListener;
		this.followListener = followListener;
		this.mFollowStatus = followStatus;
		this.mHeadiconUrl = headiconUrl;
		this.refreshFeedCount = refreshFeedCount;

		// The cast means the header must be built with an Activity as its context. Example: a
		// screen 1080 px wide gives (1080 - 1) / 2 = 539 px for each action button, 1078 px in
		// total.
		screenWidth = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
		width = (screenWidth - 1) / 2;
		mDialog = new CustomProgressDialog(context);
		mInviteFeedCount = 0;
		
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_personal_header, null);

		// initView reads width, listview, listener and mFollowStatus, so those fields must be
		// assigned before this call.
		initView(view);
		
		customerUserDetailDao = DBHelper.getInstance(context).getCustomerUserDetailDao();
		userDao = DBHelper.getInstance(context).getUserDao();
		
		addView(view);
	}
	
	private void initView(View view) {
		zoomImage = (ImageView) view
				.findViewById(R.id.imageview_widget_person_zoomimage);
		headicon = (RoundRectImageView) view
				.findViewById(R.id.netimageview_widget_person_info_headicon);
		mTvwSelfName = (TextView) view
				.findViewById(R.id.textview_widget_person_name);
		mTvwSelfIntro = (TextView) view
				.findViewById(R.id.textview_widget_person_info_selfintro);

		mTvwCountLike = (TextView) view
				.findViewById(R.id.text_widget_person_count_praise);
		mLayFollowing = (LinearLayout) view
				.findViewById(R.id.linear_widget_person_info_following_count);
		mLayFollower = (RelativeLayout) view
				.findViewById(R.id.relativelayout_widget_person_count_follower);
		mTvwCountFollowing = (TextView) view
				.findViewById(R.id.imagebtn_widget_person_count_following);
		mTvwCountFollower = (TextView) view
				.findViewById(R.id.imagebtn_widget_person_count_follower);
		bubble = (TextView) view.findViewById(R.id.imagebtn_widget_person_bubble_follower);

		mLayAction = (LinearLayout) view
				.findViewById(R.id.linearlayout_widget_person_action);
		mTvwFollow = (TextView) view.findViewById(R.id.tvw_widget_person_follow);
		mTvwChat = (TextView) view.findViewById(R.id.tvw_widget_person_chat);
		mTextViewAddr = (TextView) view.findViewById(R.id.textview_widget_addr);
		mTextViewFeedCount = (TextView) view
				.findViewById(R.id.text_widget_person_count_feed);

		mLayAgeSex = (LinearLayout) view.findViewById(R.id.person_head_lay_sex);
		mImageViewSex = (ImageView) view.findViewById(R.id.person_head_image_sex);
		mTvwAge = (TextView) view.findViewById(R.id.person_head_tvw_age);
		
		markLayout = (LinearLayout) view.findViewById(R.id.layout_widget_person_info_mark);
		mark1 = (TextView) view.findViewById(R.id.text_widget_person_info_mark1);
		mark2 = (TextView) view.findViewById(R.id.text_widget_person_info_mark2);
		mark3 = (TextView) view.findViewById(R.id.text_widget_person_info_mark3);
		
		mTvLastRequestTime = (TextView) view
				.findViewById(R.id.textView_last_request_time);
		
		actionLayout1 = (LinearLayout) view.findViewById(R.id.layout_action1);
		actionLayout2 = (LinearLayout) view.findViewById(R.id.layout_action2);
		ViewGroup.LayoutParams lp1 = actionLayout1.getLayoutParams();
		lp1.width = width;
		ViewGroup.LayoutParams lp2 = actionLayout2.getLayoutParams();
		lp2.width = width;
		actionLayout1.setLayoutParams(lp1);
		actionLayout2.setLayoutParams(lp2);
		
		// A status of -1, fixed when the header is built, hides the follow and chat row. A tap on
		// the background then opens a two-item dialog: the first item sends 1003 to the action-bar
		// listener and the second sends 1004.
		if (mFollowStatus == -1) {
			mLayAction.setVisibility(View.GONE);
			zoomImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final CharSequence[] items = { "相册", "相机" };
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("更换背景");
					builder.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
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
			// At this point cud is still null, so a status of 1 is drawn as plain followed and is
			// not promoted to mutual.
			setFollowStatus(mFollowStatus);
		}
		
		// The list gets the background image view. updateHeaderView later sets its bitmap and
		// refreshes the list's drawable state.
		listview.setParallaxImageView(zoomImage);


	}

	@Override
	public void update(Object obj, int status) {
		// The object must be the username String, or this cast throws. Every later cache lookup
		// uses it.
		mCurrentUsername = (String) obj;
		
		try {			
			// The cache redraw runs before the network request, so a user seen before appears at
			// once, even offline. Failures are only logged.
			initLocalData();
		} catch (Exception e) {
			Log.e("HeaderUserInfo", "初始化个人信息失败" + e.toString());
		}
		
		new FindUserByUsername(context,(String) obj,this,REQUEST_USER).commit();

		mLayFollower.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("PersonalHeaderView", "mLayFollower");

				// Opens the user list with type 1 for followers; the following handler below uses
				// type 0. Both pass the shown user's id.
				if(cud != null){
					Intent intent = new Intent(context, UserListActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("targetUserId", cud.getPersonalInfo().getUserId());
					context.startActivity(intent);
					// This is an exact class-name match, so a subclass of AlvetorActivity does not
					// take this branch. Unread key "4" holds the new-fans count, and zeroing it
					// lets checkBubble hide the bubble.
					if (context.getClass().getName().equals("com.bj8264.alvetor.android.activities.AlvetorActivity")) {
						((AlvetorActivity) context).checkTabMineBubble();
						SPUtils.putUnreadCount(context, String.valueOf(4), 0);
						Log.e("HeaderUserInfo", "context = " + String.valueOf(context));
						checkBubble();
					}
				}
			}
		});
		mLayFollowing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("PersonalHeaderView", "mLayFollowing");

				if(cud != null){
					Intent intent = new Intent(context, UserListActivity.class);
					intent.putExtra("type", 0);
					intent.putExtra("targetUserId", cud.getPersonalInfo().getUserId());
					context.startActivity(intent);
				}
			}
		});
		
		actionLayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cud == null) {
					return;
				} else {
					// Status 0 follows and status 1 or 3 unfollows after a confirm dialog. Both
					// requests pass the context as the IFollowUserable callback, so the hosting
					// activity must implement that interface. Status -1 has no branch here.
					if (mFollowStatus == 0) {
						// 关注
						new FollowUserMethod(0, context, Utils.getCurrentUserId(context), 
								cud.getPersonalInfo().getUserId(), (IFollowUserable) context,3).follow();
					} else if (mFollowStatus == 1 || mFollowStatus == 3) {
						// 取消关注
						CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
						builder.setMessage("是否确定取消对该用户关注");
						builder.setPositiveButton(R.string.confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
										new UnfollowUserMethod(0, context, 
												Utils.getCurrentUserId(context), 
												cud.getPersonalInfo().getUserId(), (IFollowUserable) context,3).unfollow();
									}
								});						
						builder.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else if (mFollowStatus == 2) {
						// 移出黑名单
						mDialog.show();
						Long blackUserId = cud.getPersonalInfo().getUserId();
						new DeleteBlackMethod(context,blackUserId,PersonalHeader.this,REQUEST_DELETE_BLACK).commit(); 
						setFollowStatus(mFollowStatus);
					}
				}
			}
		});
			
actionLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cud == null) {
					return;
				} else {
					// Logs into the chat service before ChatActivity starts. The user id goes as a
					// String extra, and the hosting activity is then finished.
					HXUtils.loginHx(context);
					Intent intentChat = new Intent(context, ChatActivity.class);
					intentChat.putExtra("userId", String.valueOf(cud.getPersonalInfo().getUserId()));
					context.startActivity(intentChat);
					((Activity) context).finish();
				}
			}
		});
		
		// Appends the URL passed to the constructor on every update call. setCustomerUserDetail2
		// later clears the list and puts in the fetched picture URL.
		Picture p = new Picture();
		p.setUrl(mHeadiconUrl);
		mPicList.add(p);
		headicon.setOnClickListener(new OnPicClickListener(context,mPicList,0,0L,1));
	}


	/**
	 * The IItemView callbacks from here through updateFeed do nothing in this header, and
	 * hasPraiseId always returns false.
	 */
	@Override
	public void likeUpdate() {

	}

	@Override
	public void replyUpdate() {

	}
	
	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {

	}

	@Override
	public void likePlus(long praiseId) {

	}

	@Override
	public void likeMinus() {

	}

	@Override
	public void blockFeedUpdate() {

	}

	@Override
	public void unBlockFeedUpdate() {

	}

	@Override
	public void replyPlus() {

	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void updateFeed(int position) {

	}

	@Override
	public void setCustomerUserDetail2(CustomerUserDetail cud) {
		this.cud = cud;
		// Replaces the avatar list with the single fetched picture URL, so the image viewer shows
		// the current avatar.
		mPicList.clear();
		Picture p = new Picture();
		p.setUrl(cud.getPersonalInfo().getPicUrl());
		mPicList.add(p);
		// A database failure is logged and swallowed, so the status and count callbacks below
		// still run.
		try {
			addToDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("HeaderUserInfo", "往数据库添加数据失败：" + e.toString());
		}
		
		// 处理关注
		if (cud.getRelationType() == 1
				&& cud.getOppositeRelationType() == 1) {
			// 互相关注
			mFollowStatus = 3;
		} else if (cud.getRelationType() == 1
				&& cud.getOppositeRelationType() == 0) {
			// 已关注
			mFollowStatus = 1;
		} else if (cud.getRelationType() == 0) {
			// 可关注
			mFollowStatus = 0;
		} else if (cud.getRelationType() == 2) {
			// 黑名单
			mFollowStatus = 2;
		}
		// Other combinations, such as relation 1 with opposite relation 2, match no branch and
		// keep the previous mFollowStatus. The action bar gets the same status value that sets the
		// button.
		setFollowStatus(mFollowStatus);

		listener.updateActionBar(mFollowStatus);
		
		refreshFeedCount.setCustomerUserDetail(cud);
		refreshFeedCount.refreshFeedCount(cud.getFeedCount(), cud.getFeedPraisedCount());
		refreshFeedCount.refreshQuestionAndAnswerCount(cud.getQuestionAndAnswerCount(), cud.getAnswerPraisedCount());
	}

	@Override
	public void setInviteFeedCount(int inviteFeedCount) {
		// findUserDetailComplete runs only here, after the invite count, not when the detail
		// arrives.
		mInviteFeedCount = inviteFeedCount;
		refreshFeedCount.refreshInviteFeedCount(mInviteFeedCount);
		refreshFeedCount.findUserDetailComplete();
	}
	

	/**
	 * 将当前用户信息以及customeruserdetail信息存到user与customerUserDetail两张表中
	 */
	private void addToDatabase(){
		//先判断user中是否存在该用户信息，若存在则更新，并删除旧的customerUserDetail再插入
		User userData = DBHelper.getInstance(context).getUserByUserName(mCurrentUsername);
		// When a row with this username exists, the fetched user takes the stored id so that
		// update changes that row. The old detail row is deleted first so the insert below does
		// not clash on its key. A new user is inserted as is.
		User user = cud.getPersonalInfo();

		if(userData == null){
			userDao.insert(user);
		}else{
			de.greenrobot.dao.CustomerUserDetail customerUserDetailData = DBHelper.getInstance(context).getCustomerUserDetailByUserId(userData.getUserId());
			user.setUserId(userData.getUserId());
			userDao.update(user);
			
			if(customerUserDetailData != null){
				customerUserDetailDao.deleteByKey(customerUserDetailData.getUserId());
			}
		}
		
		
		DBHelper.getInstance(context).userToUserBasic(user);
		// The new detail row keeps the relation types, follow, fan, praise and feed counts, the
		// remark and the current timestamp; it stores no other counts.
		de.greenrobot.dao.CustomerUserDetail customerUserDetail = new de.greenrobot.dao.
				CustomerUserDetail(Long.valueOf(user.getUserId()), cud.getRelationType(), cud.getOppositeRelationType(), 
						cud.getFollowCount(), cud.getFansCount(), cud.getPraiseCount(), cud.getFeedCount(), 
						cud.getRemark(), DBHelper.getTimestamp());
		customerUserDetailDao.insert(customerUserDetail);
	}

	@Override
	public void netSuccess(int requestCode) {
		
		mDialog.dismiss();
		// An unblock reply only resets the button to the can-follow state. Any other code,
		// including the 1 sent by initLocalData, redraws the whole header from cud.
		if(requestCode == REQUEST_DELETE_BLACK){
			mFollowStatus = 0;
			setFollowStatus(mFollowStatus);
			((IFinish)listener).iFinish();
		}else{
			updateHeaderView();
		}
	}
	
	private void updateHeaderView(){

		// HeadPortraitUtils picks the avatar URL from the image view's layout width and the user's
		// two picture URLs.
		String headUrl = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width, cud.getPersonalInfo().getPicUrl(), cud.getPersonalInfo().getPicUrlHeader());
		headicon.setImageUrl(headUrl, VolleyNet.getInstance(context).getImageLoader());
		
		mTvwCountLike.setText(Utils.getTransformedData(cud.getPraiseCount()));
		mTvwCountFollowing.setText(Utils.getTransformedData(cud.getFollowCount()));
		mTvwCountFollower.setText(Utils.getTransformedData(cud.getFansCount()));
		
		// The background is loaded only when a URL exists, and a failed load leaves the current
		// image in place.
		if(cud.getPersonalInfo().getBgPicUrl() != null){
			VolleyNet.getInstance(context).getImageLoader().get(cud.getPersonalInfo().getBgPicUrl(), new ImageLoader.ImageListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {}
				
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					if(response.getBitmap() != null){
						zoomImage.setImageBitmap(response.getBitmap());
						listview.refreshDrawableState();
					}
				}
			});
		}
		
		// A remark is shown in parentheses after the name: name "Lee" with remark "boss" gives
		// "Lee(boss)".
		if (StringUtils.isStringEmpty(cud.getRemark())) {
			mTvwSelfName.setText(cud.getPersonalInfo().getName());
		} else {
			mTvwSelfName.setText(cud.getPersonalInfo().getName() + "(" + cud.getRemark() + ")");
		}

		if (!StringUtils.isStringEmpty(cud.getPersonalInfo().getAddr())){
			mTextViewAddr.setVisibility(View.VISIBLE);
			mTextViewAddr.setText(cud.getPersonalInfo().getAddr());
		}else{
			mTextViewAddr.setVisibility(View.GONE);
		}
		
		// Sex 1 gets the male style and 0 the female style. Any other value, null excepted, gets
		// the unknown style.
		if (cud.getPersonalInfo().getSex() == 1) {
			mLayAgeSex.setBackgroundResource(R.drawable.btn_sex_male);
			mImageViewSex.setImageResource(R.drawable.icon_sex_male);
		} else if (cud.getPersonalInfo().getSex() == 0){
			mLayAgeSex.setBackgroundResource(R.drawable.btn_sex_female);
			mImageViewSex.setImageResource(R.drawable.icon_sex_female);
		} else {
			mLayAgeSex.setBackgroundResource(R.drawable.btn_sex_unknown);
			mImageViewSex.setImageResource(R.drawable.icon_sex_unkown);
		}
		
		// With no birthday the age view keeps whatever visibility and text it had before.
		if(!StringUtils.isStringEmpty(cud.getPersonalInfo().getBirthday())){
			mTvwAge.setVisibility(View.VISIBLE);
			mTvwAge.setText(TimeUtils.getAge(cud.getPersonalInfo().getBirthday()));
		}
		
		// A missing or empty intro shows the placeholder text but leaves the view's visibility
		// unchanged.
		if (cud.getPersonalInfo().getContent() == null||
				cud.getPersonalInfo().getContent().length() == 0) {
			mTvwSelfIntro.setText("还没有签名...");
		} else {
			mTvwSelfIntro.setVisibility(View.VISIBLE);
			mTvwSelfIntro.setText(cud.getPersonalInfo().getContent());
		}
		
		// The class-name check is exact, so only AlvetorActivity itself, not a subclass, gets its
		// unread label refreshed.
		if (context.getClass().getName().equals("com.bj8264.alvetor.android.activities.AlvetorActivity")) {
			((AlvetorActivity) context).updateUnreadLabel();
		}
		mTvLastRequestTime.setText(TimeUtils.getLastRequestTime(
				context, cud.getPersonalInfo().getLastRequestTime(),
				cud.getPersonalInfo().getIsAccessShowRequestTime()));

		mTextViewFeedCount.setText(Utils.getTransformedData(cud.getFeedCount()));
		
		//tab
		String tab = cud.getPersonalInfo().getTabs();
		Log.e("tabs", ""+tab);
		if(tab != null && tab.length() != 0){
			// Tabs are stored in one string joined by the literal "[tab]": "a[tab]b" gives two
			// pieces and shows mark1 and mark2. Trailing empty pieces are dropped, so a value made
			// only of separators gives zero pieces and hides the layout.
			String[] tabs = tab.split("\\[tab\\]");
			Log.e("tab", ""+tabs.length);
			if(tabs.length > 0){
				markLayout.setVisibility(View.VISIBLE);
				// Four or more pieces match no case, so the layout is shown while the three labels
				// keep their earlier text and visibility.
				switch(tabs.length){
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
				}
			}else{
				markLayout.setVisibility(View.GONE);
			}
		}else{
			markLayout.setVisibility(View.GONE);
		}

	}
	
	
	/**
	 * Reads unread-count key "4", the same key the follower click sets to 0. A positive count
	 * shows the number in the bubble, and zero or less hides it.
	 */
	public void checkBubble() {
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
	
	@Override
	public void netError(int requestCode, DataError error) {

		// After the error toast the header falls back to the cached copy. When no error object was
		// given, one more toast is shown.
		mDialog.dismiss();
		Log.e(TAG, "request err: " + requestCode);
		Utils.toastCommonNetError(context);

        //在联网失败时从数据库加载数据
		try {
			initLocalData();
		} catch (Exception e) {
			Log.e("HeaderUserInfo", "初始化本地数失败：" + e.toString());
		}
		
		if (error == null) {
			Utils.toastCommonNetError(context);
		}

	}
	
	
	/**
	 * 初始化本地数据：信息已存入USER以及CUSTOMERUSERDETAIL表中，如果星浏览过部分个人信息，可在联网失败情况下依然可以查看
	 * */
	private void initLocalData(){
		// With no username yet, or no stored user row, the view is left as it is.
		if(mCurrentUsername == null){
			return;
		}
		User userData = DBHelper.getInstance(context).getUserByUserName(mCurrentUsername);
		if(userData ==null){
			return;
		}
		
		de.greenrobot.dao.CustomerUserDetail customerUserDetailData = DBHelper.
				getInstance(context).getCustomerUserDetailByUserId(userData.getUserId());
		
		
		// A stored detail row is turned into the model class by a Gson round trip, which copies
		// fields by matching JSON names. Without a detail row an empty detail is used, and only
		// the user info is filled in.
		CustomerUserDetail customerUserDetail = new CustomerUserDetail();
		if(customerUserDetailData != null){
			customerUserDetail = new Gson().fromJson(new Gson().toJson(customerUserDetailData), CustomerUserDetail.class);
		}
		customerUserDetail.setPersonalInfo(userData);
		cud = customerUserDetail;
		// Request code 1 sends the cached copy through the same redraw path as a server reply.
		netSuccess(1);
	}
	
	
	/**
	 * Updates the follow button for the given status. Status 1 reads cud.getOppositeRelationType()
	 * when cud is set and re-enters with 3 when the follow is mutual.
	 */
	public void setFollowStatus(int followStatus) {
		mFollowStatus = followStatus;
		if (mFollowStatus == 0) {
			mTvwFollow.setSelected(false);
			// setCompoundDrawables draws nothing unless bounds are set, so each branch sizes its
			// icon to its minimum width and height first.
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllow_to);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.action_follow);
		} else if (mFollowStatus == 1) {
			mTvwFollow.setSelected(true);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllowed);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.action_already_follow);
			if (cud != null && cud.getOppositeRelationType() == 1) {
				mFollowStatus = 3;
				setFollowStatus(mFollowStatus);
			}
		} else if(mFollowStatus == 3){
			mTvwFollow.setSelected(true);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllowed_both);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.both_follow);
		} else if (mFollowStatus == 2) {
			mTvwFollow.setSelected(false);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_fllow_black);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvwFollow.setCompoundDrawables(drawable, null, null, null);
			mTvwFollow.setText(R.string.remove_from_blacklist);
		}
	}
	
	/**
	 * Replaces the whole name line with the given text. The next updateHeaderView rebuilds it from
	 * name and remark.
	 */
	public void updateRemark(String aStr) {
		mTvwSelfName.setText(aStr);
	}

	/**
	 * Does nothing. After an unblock, netSuccess calls iFinish on the action-bar listener, not on
	 * this header.
	 */
	@Override
	public void iFinish() {
		
	}
}
