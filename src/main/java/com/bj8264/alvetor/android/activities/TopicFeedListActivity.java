/*
 * Shows one topic's feeds in two pager tabs, "all" and "hot". Each tab is a FeedFragment built
 * from the topic id in the launching intent, under a draggable header image when that intent
 * carries a picture URL. The action bar opens WriteActivity, and its result starts a post. The
 * post may pass through picture upload (UploadFeedPicDistributeTask, then onUpYunUploadFinished,
 * AddPicture and AddPictureDone) or go straight to AlvetorActivity.addNewFeed; then setFeedId or
 * onCancel finishes it. A local placeholder matched by draft id links the start of a post to its
 * result, and results under REQUST_ADD_REFERS patch or remove entries in the tab lists.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.interfaces.IAddRefers;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.ISendPicture;
import com.bj8264.alvetor.android.listener.UpYunUploadFinished;
import com.bj8264.alvetor.android.models.customer.CustomerEventBus;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.Picture.request.AddPicture;
import com.bj8264.alvetor.android.network.other.request.AddRefers;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.utils.upYun.UploadFeedPicDistributeTask;
import com.bj8264.alvetor.android.widget.CustomToast;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopicFeedListActivity extends BaseActivity implements ISendFeed, UpYunUploadFinished, ISendPicture, IAddRefers {
	private static final String TAG = "TopicFeedListActivity";

	private FragmentPagerItemAdapter mAdapter;
	private ViewPager mViewPager;
	private SmartTabLayout mViewPagerTab;

	/**
	 * Request codes that choose the branch of onActivityResult; REQUST_ADD_REFERS is also passed
	 * to AddRefers as its network request code.
	 */
	private final static int REQUEST_ADD_PICTURE = 1;
	private final static int REQUST_ADD_REFERS = 2;
	
	private String mTopicName;
	private Long mTopicId;
	/**
	 * An empty value selects the plain layout; otherwise initTopView rewrites it into the full
	 * sized image URL.
	 */
	private String mPicUrl;

	private NetworkImageView mNwIvAd;
	/**
	 * Only set in the header layout, so it stays null on the plain layout and onEvent checks for
	 * that.
	 */
	private DragTopLayout mDragTopLayout;
	
	private ViewStub mTopicAdView;
	private ViewStub mTopicNormalView;
	
	/**
	 * Replaced by every WriteActivity result and read later in setFeedId, so the mentions sent are
	 * those from the most recent result.
	 */
	private List<UserBasic> mReferUserList = new ArrayList<UserBasic>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initActionBar reads the intent extras that the next two calls use, and
		// initDifferentView assigns mViewPager and mViewPagerTab before initViewPager uses them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_feed_list);
		getActionBar().hide();
		initActionBar();
		initDifferentView();
		initViewPager();
	}

	private void initActionBar() {
		// Falls back to 0 when the intent has no topic id, and that 0 is what both tabs then
		// receive.
		mTopicId = this.getIntent().getLongExtra("topicId", 0l);
		mTopicName = this.getIntent().getStringExtra("topicName");
		mPicUrl = this.getIntent().getStringExtra("picUrl");

		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(
				new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(mTopicName);
		anActionBar.addAction(new SendClickAction());
	}
	
	private void initDifferentView() {
		if(!StringUtils.isStringEmpty(mPicUrl)) {
			initTopicAdView();
		}else {
			initTopicNormalView();
		}
	}
	
	private void initTopicAdView() {
		mTopicAdView = (ViewStub) findViewById(R.id.viewstub_topic_ad_view);
		// Child views exist only after inflate, so the lookups below must follow it; both stub
		// layouts expose the same indicator and viewpager ids.
		mTopicAdView.inflate();
		
		mDragTopLayout = (DragTopLayout) findViewById(R.id.dragtoplayout);
		
		mNwIvAd = (NetworkImageView) findViewById(R.id.networkimageview_ad);

		mViewPagerTab = (SmartTabLayout) findViewById(R.id.indicator);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		
		initTopView();
	}
	
	private void initTopicNormalView() {
		mTopicNormalView = (ViewStub) findViewById(R.id.viewstub_topic_normal_view);
		mTopicNormalView.inflate();
		
		mViewPagerTab = (SmartTabLayout) findViewById(R.id.indicator);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
	}
	
	private void initTopView() {
		mDragTopLayout.setOverDrag(false);

		mNwIvAd.setDefaultImageResId(R.drawable.holder_event);
		// The size suffix depends on screen width: a 1080 px screen gets "!s" and a 480 px screen
		// keeps "!xs".
		String sizeSuffix = "!xs";
		int pixWidth = ScreenUtils.getWindowWidth(this);
		if(pixWidth >= 720) {
			sizeSuffix = "!s";
		}
		// A value without a scheme is treated as a relative path; for example "a.jpg" on a 720 px
		// screen becomes the yue_ban_city_pic_url prefix plus "a.jpg!s", while full URLs only get
		// the suffix.
		if(!mPicUrl.contains("http://") && !mPicUrl.contains("https://")) {
			mPicUrl = getResources().getString(R.string.yue_ban_city_pic_url)
					+ mPicUrl + sizeSuffix;
		}else {
			mPicUrl = mPicUrl + sizeSuffix;
		}
		mNwIvAd.setImageUrl(mPicUrl, VolleyNet.getInstance(this)
				.getImageLoader());
	}

	private void initViewPager() {
		int pageMargin = getResources().getDimensionPixelSize(R.dimen.page_margin_width);
		mViewPager.setPageMargin(pageMargin);
		mViewPager.setPageMarginDrawable(R.color.gray_background);

		// Both tabs get the same topic id and differ only in "action"; page 0 is "all" and page 1
		// is "hot", and getPage(0) and getPage(1) elsewhere rely on that order.
		Bundle b1 = new Bundle();
		b1.putInt("action", ConstValues.TYPE_TOPIC_ALL_FEED);
		b1.putLong("topicId", mTopicId);
		Bundle b2 = new Bundle();
		b2.putInt("action", ConstValues.TYPE_TOPIC_HOT_FEED);
		b2.putLong("topicId", mTopicId);
		mAdapter = new FragmentPagerItemAdapter(
				getSupportFragmentManager(), FragmentPagerItems.with(this)
				.add(R.string.all, FeedFragment.class, b1)
				.add(R.string.hot, FeedFragment.class, b2)
				.create());

		mViewPager.setAdapter(mAdapter);
		mViewPagerTab.setViewPager(mViewPager);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as a cancelled write screen, is ignored for both request
		// codes.
		if(resultCode != RESULT_OK) return;

		if(requestCode==REQUST_ADD_REFERS) {
			//position 点击对象在列表索引 
			int position = data.getIntExtra("position",-1);
			int mReqType = data.getIntExtra("reqType",-1);
			//是否删除 1 删除
			int deleteFlag = data.getIntExtra("deleteFlag",-1);
			//是否评论成功  评论成功则更新评论数量 count
			int replyFlag = data.getIntExtra("replyFlag",-1);
			//是否点赞  点赞成功则更新相应数量 count
			int likeFlag = data.getIntExtra("likeFlag",-1);
			int unLikeFlag = data.getIntExtra("unLikeFlag",-1);
			//评论数 点赞数
			int replyCount = data.getIntExtra("replyCount",0);
			int likeCount = data.getIntExtra("likeCount",0);
			int unLikeCount = data.getIntExtra("unLikeCount",0);

			FeedFragment feedFragment;
			// Any reqType other than the all-feed type, including the -1 default, selects the hot
			// tab.
			if(mReqType == ConstValues.TYPE_TOPIC_ALL_FEED) {
				feedFragment = (FeedFragment) mAdapter.getPage(0);
			}else {
				feedFragment = (FeedFragment) mAdapter.getPage(1);
			}

			// Deletion wins over the other flags; reply and like updates can both apply, while
			// like and unlike exclude each other, with like checked first.
			if(deleteFlag == 1) {
				feedFragment.mObjectList.remove(position);
				feedFragment.mAdapter.notifyDataSetChanged();
			}else {
				if(replyFlag==1) {
					((CustomerFeed) feedFragment.mObjectList.get(position)).setReplyCount(replyCount);
					feedFragment.mAdapter.updateFeed(position);	
				}
				if(likeFlag==1) {
					((CustomerFeed) feedFragment.mObjectList.get(position)).setPraiseId(data.getLongExtra("praiseId", 1L));
					((CustomerFeed) feedFragment.mObjectList.get(position)).setPraiseCount(likeCount);
					feedFragment.mAdapter.updateFeed(position);
				}else if (unLikeFlag==1) {
					((CustomerFeed) feedFragment.mObjectList.get(position)).setPraiseId(0L);
					((CustomerFeed) feedFragment.mObjectList.get(position)).setPraiseCount(unLikeCount);
					feedFragment.mAdapter.updateFeed(position);
				}
			}
		}else if(REQUEST_ADD_PICTURE == requestCode) {
			// Any exception in the publishing path is printed and then dropped, so the user gets
			// no error message.
			try{
				String topicName = data.getStringExtra("topicName");
				long topicId = data.getLongExtra("topicId", 0l);
				long draftId = data.getLongExtra("draftId", 0l);
				List<SelectPicture> selectPicture= data.getParcelableArrayListExtra("sp");
				String content = data.getStringExtra("content");
				String location = data.getStringExtra("location");
				Double latitude = data.getDoubleExtra("latitude", 0.0d);
				Double longitude = data.getDoubleExtra("longitude", 0.0d);

				int type = data.getIntExtra("type", 0);
				String beginDate = data.getStringExtra("begin_date");
				String endDate = data.getStringExtra("end_date");
				String exp1 = data.getStringExtra("exp1");
				String exp3 = data.getStringExtra("exp3");
				int inviteType = data.getIntExtra("invite_type", 0);
				String terminis = data.getStringExtra("terminis");
				// May be null when the extra is absent; setFeedId checks for null before sending
				// mentions.
				mReferUserList = data.getParcelableArrayListExtra("referUserList");

				// The draft is removed before posting; if the post fails, onCancel saves a new
				// draft under the same id.
				deleteDraftById(this, draftId);

				CustomerFeed cf = FeedUtils.SelectPictureToCustomerFeed(this, content,
						selectPicture, type, exp1, exp3, beginDate, endDate, inviteType, terminis,
						topicId, topicName, location, latitude, longitude);
				// The draft id is the only link between this placeholder and the later server
				// result that updateSendingFeed looks up.
				cf.setDraftId(draftId);

				addToTopAtNewFeed(cf);

				// Posts with pictures upload first and reach addNewFeed through the upload
				// callbacks; posts without pictures are sent at once.
				if(selectPicture != null && selectPicture.size() != 0) {
				new UploadFeedPicDistributeTask(this, selectPicture, this, this, content, type
						,exp1, exp3, beginDate, endDate, inviteType, terminis,
						draftId, location, latitude, longitude, topicId, topicName).execute();
				}else {
				AlvetorActivity.addNewFeed(TopicFeedListActivity.this, content, type,
				exp1, exp3, beginDate, endDate, inviteType, terminis, selectPicture,
				TopicFeedListActivity.this, draftId, location, latitude, longitude, topicId, topicName);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both lists of the "all" tab get the new feed at index 0, so that list positions stay in step
	 * for updateSendingFeed and onActivityResult.
	 */
	private void addToTopAtNewFeed(CustomerFeed cf) {
		FeedFragment feedFragment = (FeedFragment) mAdapter.getPage(0);

		feedFragment.mObjectList.add(0, cf);
		feedFragment.mFeedList.add(0, cf);
		feedFragment.mAdapter.notifyDataSetChanged();
	}

	@Override
	public void setFeedId(Long feedId, long draftId, String title, String content,
						  List<SelectPicture> selectPictureList, int sameTerminiFeedCount, int ifAlertNearInviteFeed) {
		CustomToast.getInstance().show(this, "帖子发布成功", R.drawable.icon_toast_view_success);
		// Patches the placeholder before the mentions go out, so the list shows the server feed id
		// as soon as possible.
		updateSendingFeed(draftId, content, selectPictureList, feedId);

		//发布帖子成功后，进行@好友动作
		if(mReferUserList!=null && mReferUserList.size()>0 ) {
			new AddRefers(this, this, mReferUserList, Utils.getCurrentUserId(this), feedId, 0, REQUST_ADD_REFERS).commit();
		}
	}

	/*
	 * 根据草稿箱中更新发送帖子界面
	 */
	private void updateSendingFeed(long draftId, String content, List<SelectPicture> selectPictureList, Long feedId) {
		FeedFragment feedFragment = (FeedFragment) mAdapter.getPage(0);
		// -1 means no placeholder with this draft id is in the "all" tab, and then nothing is
		// updated.
		int position = feedFragment.getDraftPosition(draftId);

		if(position == -1) {
			return;
		}

		// Each field is replaced only when it is non-null; a null leaves the placeholder value in
		// place.
		if(feedId!=null)
			feedFragment.mFeedList.get(position).getFeed().setFeedId(feedId);

		if(content != null)
			feedFragment.mFeedList.get(position).getFeed().setContent(content);

		if(selectPictureList != null) {
			feedFragment.mFeedList.get(position).setPictureList(FeedUtils.getPictureList(this,selectPictureList));
		}

		setPicId(position,selectPictureList);

		feedFragment.mAdapter.updateFeed(position);

	}

	/**
	 * Copies server ids and URLs into the feed's pictures one by one by index, and only when both
	 * lists are the same length; for example 3 local and 3 uploaded pictures are paired 0-0, 1-1,
	 * 2-2. A length mismatch leaves the pictures as they are, and a null picture list only logs an
	 * error.
	 */
	public void setPicId(int position, List<SelectPicture> list) {
		FeedFragment feedFragment = (FeedFragment) mAdapter.getPage(0);
		if(feedFragment.mFeedList.get(position).getPictureList()!= null){
			if(feedFragment.mFeedList.get(position).getPictureList().size() == list.size()){
				for(int i=0;i<feedFragment.mFeedList.get(position).getPictureList().size();i++){
					feedFragment.mFeedList.get(position).getPictureList().get(i).setId(list.get(i).getId());
					feedFragment.mFeedList.get(position).getPictureList().get(i).setUrl(list.get(i).getUrl());
				}
			}
		}else{
			Log.e(TAG, getString(R.string.up_image_wrong));
		}
	}

	@Override
	public void deleteDraftById(Context context, long draftId) {
		FeedUtils.deleteDraftFeed(context,String.valueOf(draftId));
	}

	@Override
	public void onCancel(long draftId, String title, String content, int type,
						 String exp1, String exp3, String begin, String end,
						 List<SelectPicture> selectPictureList, long topicId, String topicName) {
		CustomToast.getInstance().show(this, "帖子发布失败", R.drawable.icon_toast_view_fail);

		// Rebuilds a draft from the failed post, stamped with the current time, so it can be
		// opened again from the draft box.
		DraftFeed df = new DraftFeed();
		df.setId(draftId);
		df.setContent(content);
		df.setSelectPictureList(selectPictureList);
		df.setType(type);
		df.setExp1(exp1);
		df.setExp2(exp3);
		df.setTime(new Date().getTime());
		df.setTopicId(topicId);
		df.setTopicName(topicName);

		FeedUtils.saveDraftFeed(this, df);

	}

	@Override
	public void onUpYunUploadFinished(ISendFeed listener, String content, int type,
			String exp1, String exp3, String begin, String end, int invite,
			String terminis, List<SelectPicture> selectPictureList, long draftId, 
			String location, Double lat, Double lng, Long topicId, String topicName) {
		// Second stage of a picture post: once the upload task reports back, the pictures are
		// registered with AddPicture, which calls AddPictureDone on this activity.
		new AddPicture(this, this, selectPictureList, content, 
				type, exp1, exp3, begin, end, invite, terminis, 1, draftId, 
				location, lat, lng, topicId, topicName).commit();
	}

	@Override
	public void AddPictureDone(long draftId, String content, int type,
			String exp1, String exp3, String begin, String end, int invite,
			String terminis, List<SelectPicture> selectPictureList, 
			String location, Double lat, Double lng, Long topicId, String topicName) {
		// Final stage of a picture post; the result comes back through setFeedId or onCancel like
		// a text-only post.
		AlvetorActivity.addNewFeed(this, content, type, exp1, exp3, begin, 
				end, invite, terminis, selectPictureList, this, draftId, 
				location, lat, lng, topicId, topicName);
	}

	@Override
	public void setReferIdList(String referIds) {
		Utils.toast(this,"@成功");
	}

	private class SendClickAction extends ZwActionBar.AbstractAction {
		public SendClickAction() {
			super(TopicFeedListActivity.this.getResources().getString(R.string.action_newfeed));
		}

		@Override
		public void performAction(View view) {
			Intent i = new Intent(TopicFeedListActivity.this, WriteActivity.class);
			i.putExtra("topic", mTopicName);
			i.putExtra("topicId", mTopicId);
			// Started under REQUEST_ADD_PICTURE, so the WriteActivity result goes to the
			// publishing branch of onActivityResult.
			startActivityForResult(i, REQUEST_ADD_PICTURE);
		}
	}

	public void onEvent(CustomerEventBus customerEventBus) {
		// On the plain layout there is no header, so events are ignored.
		if(mDragTopLayout == null || customerEventBus == null) return;
		// Event type 0 carries a boolean: true enables dragging of the header, and false disables
		// it and also closes the header.
		if(customerEventBus.getEventType() == 0) {
			mDragTopLayout.setTouchMode(customerEventBus.getResult());
			if(!customerEventBus.getResult()) {
				mDragTopLayout.closeTopView(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering in onResume and unregistering in onPause means events reach onEvent only
		// while the activity is in the foreground.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void netSuccess(int requestCode) { }

	@Override
	public void netError(int requestCode, DataError error) {
		// Every failed request reached through this callback shows the same generic network error
		// toast, whatever its request code.
		Utils.toastCommonNetError(this);
	}
}
