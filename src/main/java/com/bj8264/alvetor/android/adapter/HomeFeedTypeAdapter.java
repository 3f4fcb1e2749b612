/*
 * Drives a three-page feed pager. Page 0 is the followed feed, 1 the hot feed and 2 the nearby
 * feed. Each page is a FeedFragment created lazily and kept in a public field. The same 0–2 index
 * is passed to the helper methods. They reach into the chosen fragment's list view,
 * pull-to-refresh view, object list and adapter to check scroll position, scroll to top, start a
 * refresh or patch one feed item in place. The helpers act on the kept fields, so they can only
 * affect pages that getItem has already created.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class HomeFeedTypeAdapter extends FragmentStatePagerAdapter {

	
	@SuppressWarnings("unused")
	private static final String TAG = "HomeFeedTypeAdapter";
	
	// 我的关注
	public FeedFragment myfeed;

	// 热门
	public FeedFragment selected;
	
	// 附近
	public FeedFragment nearfeed;
	
	private Context mContext;
	public HomeFeedTypeAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.mContext = context;
	}

	/**
	 * 得到每个页面
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		// 关注
		case 0:
			// Each fragment is created once and cached, so later calls for the same position
			// return the same instance that the helpers below operate on.
			if (myfeed == null) {
				myfeed = FeedFragment.newInstance(0);
			}
			return myfeed;
		// 热门
		case 1:
			if (selected == null) {
				selected = FeedFragment.newInstance(1);
			}
			return selected;
		// 附近
		case 2:
			if (nearfeed == null) {
				nearfeed = FeedFragment.newInstance(2);
			}
			return nearfeed;
		}
		// Any index outside 0–2 falls through to null; getCount limits the pager to those three.
		return fragment;
	}

	/**
	 * 初始化每个页面的标题
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		String result = null;
		switch (position) {
		case 0:
			result = "关注";
			break;
		case 1:
			result = "热门";
			break;
		case 2:
			result = "附近";
			break;
		}
		return result;
	}

	/**
	 * 返回有多少个页面
	 */
	@Override
	public int getCount() {
		return 3;
	}
	
	/**
	 * Returns false when the chosen feed's first visible row is 0 or 1, and true otherwise,
	 * including for an index outside 0–2. The chosen page must already exist, since its field is
	 * read without a null check.
	 */
	public boolean isNotAtListTop(int whichFeedFragmnt){
		switch (whichFeedFragmnt) {
		case 0:
			if (myfeed.mListView.getFirstVisiblePosition() == 0 || myfeed.mListView.getFirstVisiblePosition() == 1) {
				return false;
			}
			break;
		case 1:
			if (selected.mListView.getFirstVisiblePosition() == 0 || selected.mListView.getFirstVisiblePosition() == 1) {
				return false;
			}
			break;
		case 2:
			if (nearfeed.mListView.getFirstVisiblePosition() == 0 || nearfeed.mListView.getFirstVisiblePosition() == 1) {
				return false;
			}
			break;
		}
		return true;
	}
	
	/**
	 * Jumps the chosen feed's list to row 0. Like isNotAtListTop, it needs that page to exist, and
	 * an index outside 0–2 does nothing.
	 */
	public void scrollListToTop(int whichFeedFragmnt){
		switch (whichFeedFragmnt) {
		case 0:
			myfeed.mListView.setSelection(0);
			break;
		case 1:
			selected.mListView.setSelection(0);
			break;
		case 2:
			nearfeed.mListView.setSelection(0);
			break;
		}
	}
	
	/**
	 * 刷新ListView
	 * @param whichFeedFragmnt 表示是否对应的fragment，从左到右，依次是：我的关注，热门，附近
	 */
	public void refreshListView(int whichFeedFragmnt) {
		
		// Unlike the two methods above, this quietly skips a page or pull-to-refresh view that
		// does not exist yet. The mode is set to pull-from-start before setRefreshing, so the
		// refresh that starts is the top one.
		switch(whichFeedFragmnt){
		
		case 0:
			if (myfeed != null && myfeed.mPullToRefreshListView !=null) {
				myfeed.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				myfeed.mPullToRefreshListView.setRefreshing();
			}
			break;
		case 1:
			if (selected != null && selected.mPullToRefreshListView !=null) {
				selected.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				selected.mPullToRefreshListView.setRefreshing();
			}
			break;
		case 2:
			if (nearfeed != null && nearfeed.mPullToRefreshListView !=null) {
				nearfeed.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				nearfeed.mPullToRefreshListView.setRefreshing();
			}
			break;
		}
	}
	/**
	 * 
	 * @param whichOprate 0 代表删除，1-代表添加评论，2-添加点赞，3-删除点赞
	 * @param whichFeedFragmnt 表示是否对应的fragment，从左到右，依次是：我的关注，热门，附近
	 * @param feedPosition
	 * @param opreteCount
	 * @param praiseId the praise id that operation 2 sets
	 */
	public void operateFeed(int whichFeedFragmnt,int feedPosition,int whichOprate,int opreteCount,long praiseId){
		
		// An unknown fragment index leaves aFragment null, and together with a missing object list
		// this ends the call without any change.
		FeedFragment aFragment = null;
		switch (whichFeedFragmnt) {
		case 0:
			aFragment = myfeed;
			break;
		case 1:
			aFragment = selected;
			break;
		case 2:
			aFragment = nearfeed;
			break;
		}
		
		if (aFragment == null || aFragment.mObjectList == null) {
			return;
		}
		
		switch (whichOprate) {
		
		
		
		case 0:
			
			aFragment.mObjectList.remove(feedPosition);
			// Removing an item shifts later positions, so the whole list is refreshed instead of
			// updating one row.
			aFragment.mAdapter.notifyDataSetChanged();
			break;
		
		// Operations 1–3 assume the item at feedPosition is a CustomerFeed and redraw only that
		// row through updateFeed. Here the reply count becomes opreteCount.
		case 1:
			((CustomerFeed)(aFragment.mObjectList.get(feedPosition))).setReplyCount(opreteCount);
			aFragment.mAdapter.updateFeed(feedPosition);
			break;
			
		// Adding a praise sets the given praise id and removing one sets it to 0. opreteCount
		// replaces the stored count; it is not added to it.
		case 2:
			((CustomerFeed)(aFragment.mObjectList.get(feedPosition))).setPraiseId(praiseId);
			((CustomerFeed)(aFragment.mObjectList.get(feedPosition))).setPraiseCount(opreteCount);
			aFragment.mAdapter.updateFeed(feedPosition);
			break;
			
		// Removing a praise ignores the praiseId argument. For example, an unpraise with
		// opreteCount 4 stores praise id 0 and count 4.
		case 3:
			((CustomerFeed)(aFragment.mObjectList.get(feedPosition))).setPraiseId(0L);
			((CustomerFeed)(aFragment.mObjectList.get(feedPosition))).setPraiseCount(opreteCount);
			aFragment.mAdapter.updateFeed(feedPosition);
			break;
		}
	}

	/**
	 * 更新评论
	 * @param reqType
	 * @param position
	 */
	@SuppressWarnings("unchecked")
	public void refreshFirstReply(int reqType , int position,String content) {

		// reqType picks the page with the same 0–2 mapping as operateFeed.
		FeedFragment aFragment = null;
		switch (reqType) {
		case 0:
			aFragment = myfeed;
			break;
		case 1:
			aFragment = selected;
			break;
		case 2:
			aFragment = nearfeed;
			break;
		}
		
		if (aFragment == null || aFragment.mObjectList == null) {
			return;
		}
		
		Object object = aFragment.mObjectList.get(position);
		// A single feed only has its reply count forced to 1; the content argument is not used on
		// this path.
		if (object instanceof CustomerFeed) {
			
			((CustomerFeed) (aFragment.mObjectList.get(position))).setReplyCount(1);
			//重新绘制一下该项
			aFragment.mAdapter.updateFeed(position);
		}else if(object instanceof ArrayList<?>){
			// A list-shaped item holds a question feed as its first element. That element gets the
			// new reply text as its answer, a reply count of 1 and the current user as answer
			// author, and then the row is redrawn.
			ArrayList<CustomerFeed> list = (ArrayList<CustomerFeed>) object;
			// An empty list is left untouched and not redrawn.
			if (list != null && list.size()>0) {
				
				// Only the content is set on the new Reply; its other fields keep their defaults.
				Reply reply = new Reply();
				reply.setContent(content);
				
				((CustomerQuestionFeed) (((ArrayList<?>) aFragment.mObjectList.get(position)).get(0))).setAnswer(reply);
				((CustomerQuestionFeed) (((ArrayList<?>) aFragment.mObjectList.get(position)).get(0))).setReplyCount(1);
				((CustomerQuestionFeed) (((ArrayList<?>) aFragment.mObjectList.get(position)).get(0))).setAnswerAuthor(Utils.getCurrentUserBasic(mContext));
				aFragment.mAdapter.updateFeed(position);
			}
		}
	}
}
