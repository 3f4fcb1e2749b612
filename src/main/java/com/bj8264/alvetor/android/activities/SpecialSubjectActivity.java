/*
 * Shows a fixed special subject's feed as a two-column grid with pull-to-refresh and paging on
 * scroll. onRefresh and onLoadMore send the same request, with a null page cursor or the stored
 * one. Results are appended to mList through setSpecialSubjectResult, which also saves the next
 * cursor. netSuccess or netError then stops the spinners and picks the empty view. Like toggles go
 * through PraiseMethod or UnPraiseMethod, whose likeDone and unLikeDone callbacks update the row,
 * the adapter and any visible cell. Like state changed on FeedDetailActivity is copied back in
 * onActivityResult.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.SpecialSubjectAdapter;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.interfaces.ISetSpecialSubjectResult;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultSpecialSubject;
import com.bj8264.alvetor.android.network.other.request.FindCustomerFeedListBySpecialSubjectName;
import com.bj8264.alvetor.android.network.praise.request.PraiseMethod;
import com.bj8264.alvetor.android.network.praise.request.UnPraiseMethod;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

public class SpecialSubjectActivity extends BaseActivity implements AutoLoadMore.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ISetSpecialSubjectResult, BaseActivity.IRefreshEmptyViewListener, SpecialSubjectAdapter.OnItemClickListener, ILikeable {
	private static final String TAG = "SpecialSubjectActivity";
	
	/**
	 * Request code for every feed-list request, both the first page and later pages.
	 */
	private static final int REQUEST_SPECIAL_SUBJECT_FEED_LIST = 0;
	
	private static final int REQUEST_PRAISED = 1;
	private static final int REQUEST_UNPRAISED = 2;
	
	/**
	 * Request code for the detail screen. It shares the value 0 with the feed-list code, but the
	 * two are used on separate channels.
	 */
	private static final int ACTION_FEED_DETAIL = 0;
	
	@InjectView(R.id.swiperefreshlayout_special_subject_feed_list)
	SwipeRefreshLayout mSrlFeedList;
	@InjectView(R.id.recyclerview_special_subject_feed_list)
	RecyclerView mRvFeedList;
	private AutoLoadMore mAutoLoadMore;
	private GridLayoutManager gridLayoutManager;
	
	private SpecialSubjectAdapter mAdapter;
	
	/**
	 * Rows shown by the grid; positions from the adapter and from the detail result index straight
	 * into this list.
	 */
	private List<CustomerFeed> mList;
	
	private ResultSpecialSubject mResultSpecialSubject;
	/**
	 * Next-page cursor from the last result; null or blank means no further page is requested.
	 */
	private String mPage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_subject);
		getActionBar().hide();
		
		// mList must exist before initRecyclerView hands it to the adapter.
		initData();
		initActionbarView();
		initRecyclerView();
	}
	
	private void initData() {
		mList = new ArrayList<CustomerFeed>();
	}
	
	private void initActionbarView() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.discover_nvwang));
	}
	
	private void initRecyclerView() {
        mSrlFeedList.setOnRefreshListener(this);
        mSrlFeedList.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        
		gridLayoutManager = new GridLayoutManager(this, 2);
		mRvFeedList.setLayoutManager(gridLayoutManager);
		mAdapter = new SpecialSubjectAdapter(this, mList);
		mAdapter.setOnItemClickListener(this);
		mRvFeedList.setAdapter(mAdapter);
        // This must be created before the onRefresh call below, which uses mAutoLoadMore.
        mAutoLoadMore = new AutoLoadMore(this);
        mRvFeedList.setOnScrollListener(mAutoLoadMore);
        
        // The first load goes through onRefresh, and the loading view stays up until netSuccess or
        // netError hides it.
        showEmptyLoading();
        onRefresh();
	}

	@Override
	public void onItemClick(View v, int position) {
		// The position must be a valid index into mList; it is sent with the intent so the result
		// can name the row to update.
		CustomerFeed customerFeed = mList.get(position);
		
		Intent feedDetail = new Intent(this, FeedDetailActivity.class);
		feedDetail.putExtra("customerFeed", customerFeed);
		feedDetail.putExtra("position", position);
		startActivityForResult(feedDetail, ACTION_FEED_DETAIL);
	}

	@Override
	public void onPraisedClick(View v, int position) {
		CustomerFeed customerFeed = mList.get(position);
		
		//已经赞过，进行取消赞的操作
		if(customerFeed.getPraiseId() > 0) {
			new UnPraiseMethod(this, customerFeed.getPraiseId(), position, this, REQUEST_UNPRAISED).praise();
		} else {
			// Rows with no positive praise id get a feed-type praise carrying the feed id and the
			// author id, both converted with Long.valueOf.
			new PraiseMethod(this, Long.valueOf(customerFeed.getFeed().getFeedId()), 
					Long.valueOf(customerFeed.getAuthor().getUserId()), position, this, PraiseMethod.TYPEFEED, REQUEST_PRAISED).praise();
		}
	}

	@Override
	public void listClear() {
		mList.clear();
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void setSpecialSubjectResult(ResultSpecialSubject resultSpecialSubject) {
		mResultSpecialSubject = resultSpecialSubject;
		if(mResultSpecialSubject != null && mResultSpecialSubject.getCustomerFeedList() != null) {
			mList.addAll(mResultSpecialSubject.getCustomerFeedList());
			// The cursor is updated only when a feed list arrived; a null result keeps the
			// previous cursor.
			mPage = mResultSpecialSubject.getNext();
		}
	}
	
	@Override
	public void likeDone(long praiseId, int position, int code) {
		// Stores the returned praise id and adds one to the count, for example 4 becomes 5; type 0
		// selects the liked styling.
		refreshAdapter(position, praiseId, mList.get(position).getPraiseCount() + 1, 0);
	}

	@Override
	public void unLikeDone(int position) {
		// Clears the praise id and subtracts one from the count, for example 5 becomes 4; type 1
		// selects the unliked styling.
		refreshAdapter(position, 0, mList.get(position).getPraiseCount() - 1, 1);
	}
	
	@Override
	public void likeFailed() {
	}

	@Override
	public void unLikeFailed() {
	}
	
	@Override
	public void netSuccess(int requestCode) {
		hideEmptyLoading();
		mSrlFeedList.setRefreshing(false);
        // Index 0 selects the success form of the base empty view.
        setEmptyView(0);
	}

	/**
	 * Updates the model row and the adapter first, then redraws the visible cell's icon, colour
	 * and count in place. Type 0 means liked; any other value means unliked.
	 */
	private void refreshAdapter(int position, long praiseId, int praiseCount, int type) {
		mList.get(position).setPraiseId(praiseId);
		mList.get(position).setPraiseCount(praiseCount);
		mAdapter.refreshList(position, praiseId, praiseCount);
		// Null when the row is outside the visible range, in which case only the model and adapter
		// change.
		View view = getSpecifiedView(position);
		if(view == null)
			return;
		ImageView imgLiked = (ImageView) view.findViewById(R.id.imageview_praised);
		TextView tvPraisedCount = (TextView) view.findViewById(R.id.textview_count);
		// Cells that lack either view are left as they are.
		if(imgLiked == null || tvPraisedCount == null)
			return;
		if(type == 0) {
			imgLiked.setImageResource(R.drawable.icon_nvwang_like_selected);
			tvPraisedCount.setTextColor(getResources().getColor(R.color.alvetor_name));
		} else {
			imgLiked.setImageResource(R.drawable.icon_nvwang_like);
			tvPraisedCount.setTextColor(getResources().getColor(R.color.black_dark_2));
		}
		tvPraisedCount.setText(Utils.getTransformedData(praiseCount));
	}

	
	@Override
	public void netError(int requestCode, DataError error) {
		hideEmptyLoading();
		mSrlFeedList.setRefreshing(false);
        // Index 1 selects the error form of the base empty view.
        setEmptyView(1);
	}
	
	/**
	 * With rows loaded the base empty view is hidden; with none it shows the title and registers
	 * this activity as its retry listener. The adapter is redrawn in both cases.
	 */
	private void setEmptyView(int index) {
        if(mList.size() > 0)
        	hideBaseEmptyView();
        else {
        	setEmptyViewTitle("还没有女王驾到的帖子");
        	showBaseEmptyView(index, this);
        }
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void OnRefreshEmptyView() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Resets AutoLoadMore's stored total and loading flag before asking for the first page
		// again.
		mAutoLoadMore.setPreviousTotal(0);
		mAutoLoadMore.resetLoading();
		// A null cursor requests the first page of the fixed subject name.
		new FindCustomerFeedListBySpecialSubjectName(this, "女王驾到", null, this, REQUEST_SPECIAL_SUBJECT_FEED_LIST).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTION_FEED_DETAIL:
				int feedPosition = result.getIntExtra("position", -1);
				int likeFlag = result.getIntExtra("likeFlag", -1);
				int unLikeFlag = result.getIntExtra("unLikeFlag", -1);
				// These are absolute counts from the detail screen, not changes to apply.
				int likeCount = result.getIntExtra("likeCount", 0);
				int unLikeCount = result.getIntExtra("unLikeCount", 0);
				if(likeFlag == 1) {
					mList.get(feedPosition).setPraiseCount(likeCount);
					// The result carries the praise id, which the > 0 check treats as liked. A
					// like result takes precedence over an unlike result.
					mList.get(feedPosition).setPraiseId(result.getLongExtra("praiseId", 1l));
					mAdapter.notifyDataSetChanged();
				}
				else if(unLikeFlag == 1) {
					mList.get(feedPosition).setPraiseCount(unLikeCount);
					// A praise id of 0 marks the row unliked, matching the > 0 test in
					// onPraisedClick.
					mList.get(feedPosition).setPraiseId(0l);
					mAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Only a non-blank cursor triggers a request, so scrolling past the last page does
		// nothing.
		if(mPage != null && !mPage.trim().equals("")) {
			new FindCustomerFeedListBySpecialSubjectName(this, "女王驾到", mPage, this, REQUEST_SPECIAL_SUBJECT_FEED_LIST).commit();
		}
	}
	
	/**
	 * 根据index获取相应View 
	 */
	private View getSpecifiedView(int index) { 
		int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
		int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();

		// Positions outside the visible range have no attached cell to patch.
		if (index < firstItemPosition|| index > lastItemPosition) {
			return null;
		}

		// Children are counted from the first visible position, so with first visible 6 and index
		// 9 the child at 3 is read.
		View view = mRvFeedList.getChildAt(index - firstItemPosition);
		
		return view;
	}
}
