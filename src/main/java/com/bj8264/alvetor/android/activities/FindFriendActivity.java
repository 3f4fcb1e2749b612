/*
 * Shows a screen for finding other users: a search entry, rows that open other finder screens or
 * send an invitation link through a share service, and a paged, pull-to-refresh list of
 * recommended users. onCreate sets the layout, then the title bar, click handlers and list, and
 * ends by starting the first load. Pages are requested with FindRecommendUserList, which is given
 * this activity as its callback. listClear, listAddAll and setNext change the shared mUserList and
 * cursor, and netSuccess or netError update the hint views and the adapter. A swipe restarts from
 * the first page, and AutoLoadMore's onLoadMore fetches the next page with the stored cursor.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendUserInfoAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.recommend.request.FindRecommendUserList;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;

import java.util.ArrayList;
import java.util.List;

public class FindFriendActivity extends BaseActivity implements ICustomerRecommendUserList,
		RecommendUserInfoAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
		AutoLoadMore.OnLoadMoreListener {

	@InjectView(R.id.linearlayout_search)
	LinearLayout mLlSearch;

	@InjectView(R.id.textview_search)
	TextView mTvSearch;

	@InjectView(R.id.rl_layout_contact_friend)
	RelativeLayout mRelaLayContactFriend;

	@InjectView(R.id.rl_layout_weibo_friend)
	RelativeLayout mRelaLayWeiboFriend;

	@InjectView(R.id.vw_above_qq_friend)
	View mVwAbovwQQFriend;

	@InjectView(R.id.rl_layout_qq_friend)
	RelativeLayout mRelaLayQQFriend;

	@InjectView(R.id.vw_above_weixin_friend)
	View mVwAbovwWeixinFriend;

	@InjectView(R.id.rl_layout_weixin_friend)
	RelativeLayout mRelaLayWeixinFriend;

	@InjectView(R.id.rl_layout_near_person)
	RelativeLayout mRelaLayUserNearby;

	@InjectView(R.id.swipe_find_friend)
	SwipeRefreshLayout mSwipe;

	@InjectView(R.id.recycler_view_person_list)
	RecyclerView mRecyclerView;

	@InjectView(R.id.recycler_view_person_list_header)
	RecyclerViewHeader mRecyclerViewHeader;

	@InjectView(R.id.linear_lay_hint_person_list)
	LinearLayout mLinearLayHintPersonList;

	@InjectView(R.id.img_empty_person_list)
	ImageView mImgEmptyList;

	@InjectView(R.id.tvw_hint_person_list)
	TextView mTvwHintPersonList;

	@InjectView(R.id.tvw_action_person_list)
	TextView mTvwActionPersonList;

	/**
	 * Handed to the adapter in initData; changes made here appear on screen when netSuccess calls
	 * notifyDataSetChanged.
	 */
	private List<CustomerRecommendUser> mUserList;

	private RecommendUserInfoAdapter mUserListAdapter;

	private AutoLoadMore mAutoLoadMore;

	/**
	 * Paging cursor from the last response; it is null until setNext is called, and onLoadMore
	 * passes it on as is.
	 */
	private String next;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initView and initData because both read the bound view fields.
		setContentView(R.layout.activity_find_friend);
		initActionBar();
		initView();
		initData();
	}

	private void initActionBar() {
		// The built-in action bar is hidden when present, because the title and back button come
		// from the ZwActionBar returned by getCustomerActionBar.
		if (getActionBar() != null)
			getActionBar().hide();
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.find_friend));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
	}

	private void initView() {
		mTvSearch.setText(R.string.search_user_hint);
		mLlSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(FindFriendActivity.this, SearchActivity.class));
			}
		});
		// The contact and weibo rows open the same RecomdUserActivity and differ only in the
		// "action" extra.
		mRelaLayContactFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(FindFriendActivity.this, RecomdUserActivity.class)
						.putExtra("action", RecomdUserActivity.ACTION_CONTACT_USER));
			}
		});
		mRelaLayWeiboFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(FindFriendActivity.this, RecomdUserActivity.class)
						.putExtra("action", RecomdUserActivity.ACTION_WEIBO_USER));
			}
		});
		// The two invite rows share a link instead of opening a screen; initData may hide them.
		mRelaLayQQFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showQQFriends();
			}
		});
		mRelaLayWeixinFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showWeixinFriends();
			}
		});
		mRelaLayUserNearby.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(FindFriendActivity.this, RecommendNearUserActivity.class));
			}
		});
	}

	private void initData() {
		// Share credentials are registered before either invite row can be tapped.
		ShareBlock.getInstance().initShare(getString(R.string.share_wechat_appid),
				getString(R.string.share_weibo_appkey), getString(R.string.share_qq_openid),
				getString(R.string.share_wechat_appsecret));
		// When the named package is not installed, its invite row and the divider view above it
		// are hidden together, so no stray divider is left.
		if (!Utils.isThisAppInstalled(this, "com.tencent.mobileqq")) {
			mVwAbovwQQFriend.setVisibility(View.GONE);
			mRelaLayQQFriend.setVisibility(View.GONE);
		}
		if (!Utils.isThisAppInstalled(this, "com.tencent.mm")) {
			mVwAbovwWeixinFriend.setVisibility(View.GONE);
			mRelaLayWeixinFriend.setVisibility(View.GONE);
		}

		mImgEmptyList.setVisibility(View.VISIBLE);
		// The list is created before the adapter that shows it and before onRefresh, whose
		// callbacks add to it.
		mUserList = new ArrayList<CustomerRecommendUser>();
		mSwipe.setOnRefreshListener(this);
		mSwipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mUserListAdapter = new RecommendUserInfoAdapter(this, mRecyclerView, mUserList, 2, 2);
		mUserListAdapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(mUserListAdapter);
		// AutoLoadMore reports back to this activity's onLoadMore. It must exist before onRefresh
		// below, which resets its previous total.
		mAutoLoadMore = new AutoLoadMore(this);
		mRecyclerView.setOnScrollListener(mAutoLoadMore);
		mRecyclerViewHeader.attachTo(mRecyclerView, true);

		// Starts the first page load the same way a swipe would, with the refresh spinner shown.
		onRefresh();
	}

	private void showQQFriends() {
		// The signed-in user's name is formatted into the invite text. This method differs from
		// showWeixinFriends only in the share manager and the last argument to
		// ShareContentWebpage.
		User user = Utils.getCurrentUser(FindFriendActivity.this);
		IShareManager qzoneManager = new QQShareManager(FindFriendActivity.this);
		qzoneManager
				.share(new ShareContentWebpage(getString(R.string.app_short_describe), String.format(
						getString(R.string.invite_to_alvetor), user.getName()), "http://app.share.example/",
						null, 1), 0);
	}

	private void showWeixinFriends() {
		User user = Utils.getCurrentUser(FindFriendActivity.this);
		IShareManager friendManager = new WechatShareManager(FindFriendActivity.this);
		friendManager.share(new ShareContentWebpage(getString(R.string.app_short_describe), String.format(
				getString(R.string.invite_to_alvetor), user.getName()), "http://app.share.example/", null, 3), 0);
	}

	@Override
	public void onRefresh() {
		// The previous total kept by AutoLoadMore is set back to 0, and null is passed instead of
		// next, so the request is not tied to the stored cursor.
		mAutoLoadMore.setPreviousTotal(0);
		mSwipe.setRefreshing(true);
		new FindRecommendUserList(this, this, null, 4).commit();
	}

	@Override
	public void onLoadMore() {
		// Uses the cursor last stored by setNext; unlike onRefresh, it does not turn on the
		// spinner.
		new FindRecommendUserList(this, this, next, 4).commit();
	}

	/**
	 * Adds only users whose id is not already in the list, comparing each incoming entry with
	 * every existing one. The list grows inside the loop, so a repeat within the same batch is
	 * skipped too. An incoming entry with no UserBasic is always dropped.
	 */
	@Override
	public void listAddAll(List<CustomerRecommendUser> list) {
		// Example: existing ids {5}, incoming [5, 7, 7, one with no UserBasic]. 5 is skipped, the
		// first 7 is added, the second 7 is skipped because it is now present, and the last entry
		// is dropped, leaving {5, 7}. The inner loop has no break, so it always scans the whole
		// list.
		for (CustomerRecommendUser aCusRecUser : list) {
			// Starts true only when a UserBasic is present. With an empty mUserList the inner loop
			// does not run, so this value alone decides.
			boolean isNeedAddAUser = null != aCusRecUser.getUserBasic();
			for (CustomerRecommendUser oldCusRecUser : mUserList) {
				if (null != aCusRecUser.getUserBasic()){
					if (aCusRecUser.getUserBasic().getUserId() == oldCusRecUser.getUserBasic().getUserId())
						isNeedAddAUser = false;
				}else{
					isNeedAddAUser = false;
				}
			}
			if (isNeedAddAUser)
				mUserList.add(aCusRecUser);
		}
	}

	@Override
	public void listClear() {
		// Guards against a call made before initData has created the list.
		if (null != mUserList)
			mUserList.clear();
	}

	@Override
	public void setNext(String next) {
		this.next = next;
	}

	@Override
	public void netSuccess(int requestCode) {
		// Each successful page hides the hint panel, stops the spinner and redraws the whole list.
		// If the list is still empty, the hint text and image switch to the empty-result version.
		mLinearLayHintPersonList.setVisibility(View.GONE);
		if (mUserList.size() <= 0) {
			mTvwHintPersonList.setText(R.string.no_near_user);
			mImgEmptyList.setImageResource(R.drawable.image_no_contact_friend);
		}
		mSwipe.setRefreshing(false);
		mUserListAdapter.notifyDataSetChanged();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mLinearLayHintPersonList.setVisibility(View.GONE);
		mSwipe.setRefreshing(false);
		// A message is shown only when both requestCode and the error's code are 4. On an empty
		// list it becomes the hint text with the location image; otherwise it is a toast over the
		// existing list. Any other error only stops the spinner and hides the hint panel.
		if (requestCode == 4 && null != error
				&& error.getErrorCode() == 4) {
			if (mUserList.size() <= 0) {
				mTvwHintPersonList.setText(error.getErrorReason());
				mImgEmptyList.setImageResource(R.drawable.image_location_service);
			} else {
				Utils.toast(this, error.getErrorReason());
			}
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		// position is used directly as an index into mUserList. The user's name, id and picture
		// URL are passed to the profile screen as extras.
		UserBasic user = mUserList.get(position).getUserBasic();
		Intent intent = new Intent(this, PersonActivity.class);
		intent.putExtra("user_name", user.getName());
		intent.putExtra("user_id", user.getUserId());
		intent.putExtra("headicon", user.getPicUrl());
		startActivity(intent);
	}
}
