package com.bj8264.alvetor.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.EventPublishIntroActivity;
import com.bj8264.alvetor.android.adapter.EventNearbyAdapter;
import com.bj8264.alvetor.android.it.IEventList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.models.customer.CustomerEventNearby;
import com.bj8264.alvetor.android.net.FindNearbyEventList;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动首页
 * 
 */
public class EventListShowFragment extends Fragment implements
		EventNearbyAdapter.OnItemClickListener, AutoLoadMore.OnLoadMoreListener, IEventList,
		SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnScrolledListener {

	/** tag for log */
	private final static String TAG = "EventListShowFragment";

	/* request code */
	/** request event nearby data on event main page. */
	private final static int REQUEST_EVENT_NEARBY_ALL = 1;

	/* code for actions */
	/** simply perform event detail action. */
	private final static int ACTION_EVENT_DETAIL = 0;

	/** top bar of event list fragment */
	@InjectView(R.id.event_list_show_action_bar)
	ZwActionBar mActionBar;

	/** sort container,popup sort container while user click sort action. */
	@InjectView(R.id.event_list_show_popup_menu)
	LinearLayout mLaySort;

	/** sort item by event publish time */
	@InjectView(R.id.tvw_popup_menu_item1)
	TextView mSortByPublishTime;

	/** pop menu item head line below publish time item */
	@InjectView(R.id.view_pop_menu_head_2)
	View mPopMenuHead2;

	/** sort item by the gap between event' join address and your address. */
	@InjectView(R.id.tvw_popup_menu_item2)
	TextView mSortByJoinAddress;

	/** pop menu item head line below event pop menu item head by join address */
	@InjectView(R.id.view_pop_menu_head_3)
	View mPopMenuHead3;

	/** sort item by person number which joins in the event */
	@InjectView(R.id.tvw_popup_menu_item3)
	TextView mSortByPersonNum;

	/** pop menu item head line below event pop menu item head by person number */
	@InjectView(R.id.view_pop_menu_head_4)
	View mPopMenuHead4;

	/** sort item by event start time. */
	@InjectView(R.id.tvw_popup_menu_item4)
	TextView mSortByStartTime;

	/** loading layer,show progressBar while loading data from server. */
	@InjectView(R.id.lay_event_list_show_loading)
	LinearLayout mLayLoading;

	/** no data hint layer,show hint text if loaded no event data. */
	@InjectView(R.id.linear_lay_hint_event_list_show_status)
	LinearLayout mLinearLayHintEventListStatus;

	/** hint text,show hint if loaded no event list data. */
	@InjectView(R.id.tvw_hint_event_list_show)
	TextView mTvwHintEventList;

	/** SwipeRefreshLayout container for enable drop down to refresh data. */
	@InjectView(R.id.swipe_view_event_list_show)
	SwipeRefreshLayout mSwipeContainer;

	/** list view container,show event data in recycleView. */
	@InjectView(R.id.recycler_view_event_list_show)
	RecyclerView mRecyclerView;

	/** next uri for getting more data from server. */
	private String next;

	/** adapter of the event list. */
	private EventNearbyAdapter mEventAdapter;

	private List<CustomerEventNearby> mEventList;

	/** data container for saving event'id. */
	private List<Long> mEventIdList;

	/**
	 * unchanged context during the life of Fragment which attached to
	 * activity,it is also equals with getActivity().
	 */
	private Context mContext;

	/** load more event data while scrolling to list bottom */
	private AutoLoadMore mAutoLoadMore;

	/* type of sort, default is 8 */
	private int mSortType = 8;

	/** to judge sort order, asc & desc */
	private int mPreviousSortType = 0;

	/** 0 for asc ,1 for desc,begin at asc */
	private int mSortOrder = 0;

	/**
	 * Order matters: views are injected first, mContext is set before the action bar uses it, and
	 * initView creates mAutoLoadMore before initData's request calls setPreviousTotal on it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout params of the inflated root are not applied from any
		// parent.
		View rootView = inflater.inflate(R.layout.fragment_event_list_show,
				null);
		ButterKnife.inject(this, rootView);
		mContext = getActivity();
		/* init top bar */
		initActionBar();
		/* init Event List View */
		initView();
		/* init sort pop-up window item */
		initSortItem();
		/*
		 * init SwipeRefreshLayout which allowing user to drop down and refresh
		 * data
		 */
		initSwipeRefresh();
		/* init Event List data */
		initData();
		return rootView;
	}

	/**
	 * Inits EventListShowFragment's top bar which just including a sort & a
	 * publish action.
	 * */
	private void initActionBar() {
		// Starts from an empty action set, so the bar holds only the sort action on the left and
		// the publish action.
		mActionBar.removeAllActions();
		mActionBar.setTitle(getString(R.string.event_title));
		mActionBar.setTitleClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Scroll List To Top while clicked top bar's title */
				mRecyclerView.scrollToPosition(0);
			}
		});

		// The sort action only toggles the popup; choosing an order happens in the handlers set in
		// initSortItem.
		mActionBar.setLeftStartAction(new SortClickAction());
		ZwActionBar.Action toEventPubIntro = new ZwActionBar.IntentAction(mContext, new Intent(mContext, EventPublishIntroActivity.class),
				getString(R.string.publish));
		mActionBar.addAction(toEventPubIntro);
	}

	/**
	 * Initializes Event List View & Assembly EventNearbyAdapter for supporting
	 * multi item type.
	 * */
	private void initView() {
		mEventList = new ArrayList<CustomerEventNearby>();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mEventAdapter = new EventNearbyAdapter(mContext, mEventList, 0);
		mEventAdapter.setOnItemClickListener(this);
		mEventAdapter.setIsShowFirstItemHead(false);
		mRecyclerView.setAdapter(mEventAdapter);

		/*
		 * now we achieve loading more data while slide to list very bottom with
		 * AutoLoadMore defined by ourselves
		 */
		mAutoLoadMore = new AutoLoadMore(this, this);
		// One AutoLoadMore serves as both the load-more listener and the scroll listener (this is
		// passed for both), so scrolling also triggers onListScrolled.
		mRecyclerView.setOnScrollListener(mAutoLoadMore);
	}

	/**
	 * Init SwipeRefreshLayout which imitate dropping down to refresh data in
	 * List View.
	 * 
	 * */
	private void initSwipeRefresh() {
		mSwipeContainer.setOnRefreshListener(this);
		mSwipeContainer.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * After ButterKnife.reset every injected view field is null, so view access after this point
	 * must check for null.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		/* use ButterKnife for resource cleaning. */
		ButterKnife.reset(this);
	}

	/**
	 * mEventIdList is created here rather than in initView, so listClear and setNearbyEventList
	 * depend on initData having run.
	 */
	private void initData() {
		mLayLoading.setVisibility(View.VISIBLE);
		mEventIdList = new ArrayList<Long>();
		getEventShowData();
	}

	/**
	 * init sort item on the top of Event List View and sort asc or desc by
	 * parameter defined already.
	 */
	private void initSortItem() {
		mSortByPublishTime.setText(R.string.sort_by_publish_time);
		mSortByPublishTime.setVisibility(View.VISIBLE);
		mSortByPublishTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				celearSelectState();
				mLaySort.setVisibility(View.GONE);
				// A second click on the same item while mSortOrder is 0 sets mSortOrder to 1. Any
				// other click reloads in ascending order and records this item in
				// mPreviousSortType. Example: clicks on item 1 with mPreviousSortType 0 give
				// (1,0), then (1,1), then (1,0).
				if (mPreviousSortType == 1
						&& mSortOrder == 0) {
					setSortType(1, 1);
					mSortOrder = 1;
				} else {
					setSortType(1, 0);
					mPreviousSortType = 1;
					mSortOrder = 0;
				}
			}
		});

		// The divider lines between items are made visible together with the items.
		mPopMenuHead2.setVisibility(View.VISIBLE);

		mSortByJoinAddress.setText(R.string.sort_by_join_address);
		mSortByJoinAddress.setVisibility(View.VISIBLE);
		mSortByJoinAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				celearSelectState();
				if (mPreviousSortType == 2
						&& mSortOrder == 0) {
					setSortType(
							2, 1);
					mSortOrder = 1;
				} else {
					setSortType(
							2, 0);
					mPreviousSortType = 2;
					mSortOrder = 0;
				}
			}
		});

		mPopMenuHead3.setVisibility(View.VISIBLE);

		mSortByPersonNum.setText(R.string.sort_by_person_num);
		mSortByPersonNum.setVisibility(View.VISIBLE);
		mSortByPersonNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				celearSelectState();
				if (mPreviousSortType == 3
						&& mSortOrder == 0) {
					setSortType(
							3,
							1);
					mSortOrder = 1;
				} else {
					setSortType(
							3,
							0);
					mPreviousSortType = 3;
					mSortOrder = 0;
				}
			}
		});

		mPopMenuHead4.setVisibility(View.VISIBLE);

		mSortByStartTime.setText(R.string.sort_by_start_time);
		mSortByStartTime.setVisibility(View.VISIBLE);
		mSortByStartTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				celearSelectState();
				if (mPreviousSortType == 4
						&& mSortOrder == 0) {
					setSortType(4, 1);
					mSortOrder = 1;
				} else {
					setSortType(4, 0);
					mPreviousSortType = 4;
					mSortOrder = 0;
				}
			}
		});

	}

	/**
	 * Clears the selected state of the sort items; currently does nothing.
	 * */
	private void celearSelectState() {
	}

	/**
	 * init sort method after set the sort type through click event of Event List View's sort item.
	 * @param sortType 1 publish time, 2 join address, 3 person number, 4 start time
	 * @param prov_or_desc 0 for asc, 1 for desc
	 */
	private void setSortType(int sortType, int prov_or_desc) {
		// Maps the menu item to the mSortType value sent to the server: 1 to 0, 2 to 8, 3 to 9, 4
		// to 10. The field's default of 8 matches item 2.
		switch (sortType) {
		case 1:
			// the time when event published on
			if (prov_or_desc == 1) {
				return;
			} else {
				mSortType = 0;
			}

			break;
		case 2:
			// Distance between current address and event address again.
			if (prov_or_desc == 1) {
				return;
			} else {
				mSortType = 8;
			}
			break;
		case 3:
			// the number of participants to the event
			if (prov_or_desc == 1) {
				return;
			} else {
				mSortType = 9;
			}

			break;
		case 4:
			// the Time that Event Start
			if (prov_or_desc == 1) {
				return;
			} else {
				mSortType = 10;
			}

			break;
		}// switch
		// A new sort order drops the old rows and loads from the first page, so rows sorted two
		// ways are never mixed.
		listClear();
		mLayLoading.setVisibility(View.VISIBLE);
		getEventShowData();
	}

	/**
	 * hide sort popup while the event list is scrolled
	 */
	@Override
	public void onListScrolled(int dx, int dy) {

		// Any scroll, in either direction, hides the sort popup.
		mLaySort.setVisibility(View.GONE);
	}

	/**
	 * open event detail of the clicked list item.
	 */
	@Override
	public void onItemClick(View v, int position) {
		Log.e(TAG, "onItemClick position = " + position);

		Intent intent = new Intent(mContext, EventDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("type", ACTION_EVENT_DETAIL);
		// position indexes mEventList directly, so it must match the adapter row for the clicked
		// event.
		intent.putExtra("eventBatchId",
				mEventList.get(position).getActivitieBatchEntry().getId());
		// The detail screen now reads the event by its tid.
		intent.putExtra("tid", mEventList.get(position).getActivitieEntry().getId().longValue());
		intent.putExtra("leaderName",
                mEventList.get(position).getLeaderEntry().getName());
        intent.putExtra("leaderId",
                mEventList.get(position).getLeaderEntry().getUserId());
		// Started on the hosting activity, so the result goes to the activity's onActivityResult
		// rather than this fragment's.
		getActivity().startActivityForResult(intent, ACTION_EVENT_DETAIL);
	}

	/** invoked when scroll nearly to end of list, get more data from server */
	@Override
	public void onLoadMore() {
		/* get more data from server */
		Long currentUserId = Utils.getCurrentUserId(mContext);
		/* if server data has not been loaded, or loaded no data, stop next. */
		if (next != null && !next.trim().equals("")) {
			// Same request as the first page except that it carries the next uri; the reply feeds
			// setNearbyEventList and setNext.
			new FindNearbyEventList(mContext, next, currentUserId, null,
					14, this,
					REQUEST_EVENT_NEARBY_ALL, null, mSortType).commit();
		}
	}

	/**
	 * Request nearby event data from server. This method is called in first
	 * entering this fragment or while refresh list view.
	 */
	private void getEventShowData() {
		Log.e(TAG, "getEventList");
		/* reset the item count tracked by Auto Load More. */
		mAutoLoadMore.setPreviousTotal(0);
		Long currentUserId = Utils.getCurrentUserId(mContext);
		/* request the first page from server. */
		new FindNearbyEventList(mContext, null, currentUserId, null,
				14, this,
				REQUEST_EVENT_NEARBY_ALL, null, mSortType).commit();
	}

	/**
	 * clear list data, then notify its adapter perform data change operation.
	 */
	@Override
	public void listClear() {
		// Both lists are cleared together to keep mEventIdList index-aligned with mEventList.
		if (mEventList != null) {
			mEventList.clear();
			mEventIdList.clear();
			mEventAdapter.notifyDataSetChanged();
		}
	}

	/** holded event list,no used  */
	@Override
	public void setMyEventList(List<CustomerEventEnroll> myEvent) {

	}

	/**
	 * add events got from server to event list, skipping those already in it.
	 */
	@Override
	public void setNearbyEventList(List<CustomerEventNearby> eventList) {
		// Invariant: mEventIdList.get(i) is the batch id of mEventList.get(i), and the inner loop
		// reads ids by mEventList's indices. Events whose id is already present, including
		// duplicates within the same reply, are skipped. The adapter is not notified here;
		// netSuccess does that.
		for (CustomerEventNearby anEvent : eventList) {
			boolean hasThis = false;
			for (int j = 0; j < mEventList.size(); j++) {
				if (anEvent.getActivitieBatchEntry().getId() == mEventIdList
						.get(j)) {
					hasThis = true;
				}
			}
			if (!hasThis) {
				mEventList.add(anEvent);
				mEventIdList.add(anEvent.getActivitieBatchEntry().getId());
			}
		}
	}

	/** set next url,to load more data from next. */
	@Override
	public void setNext(String next) {
		// A null or blank value stops onLoadMore from requesting further pages.
		this.next = next;
	}

	@Override
	public void netSuccess(int requestCode) {
		if (mLayLoading == null) return;
		switch (requestCode) {
		case REQUEST_EVENT_NEARBY_ALL:
			// Both the loading layer and the swipe spinner are hidden, whichever one started the
			// request.
			mLayLoading.setVisibility(View.GONE);
			/* stop refresh layer */
			mSwipeContainer.setRefreshing(false);

			/*
			 * show whether list was empty or not, if null,hint "no event" but if not,gone.
			 */
			if (mEventList.size() > 0) {
				mLinearLayHintEventListStatus.setVisibility(View.GONE);
			} else {
				mTvwHintEventList.setText(getString(R.string.no_event));
				mLinearLayHintEventListStatus.setVisibility(View.VISIBLE);
			}
			// Needed because setNearbyEventList changes mEventList without notifying the adapter.
			mEventAdapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Construct a error hint layer while mLinearLayHintEventListStatus get visible.
	 * */
	@Override
	public void netError(int requestCode, DataError error) {
		if (mLayLoading == null) return;
		switch (requestCode) {
		case REQUEST_EVENT_NEARBY_ALL:
			mLayLoading.setVisibility(View.GONE);
			mSwipeContainer.setRefreshing(false);
			// When rows are already shown, a failed request leaves them as they are and shows no
			// hint.
			if (mEventList.size() > 0) {
				mLinearLayHintEventListStatus.setVisibility(View.GONE);
			} else {
				String error_hint = "";
				/*
				 * if null,hint "failed to get data" but if not ,display prompt information.
				 */
				if (error == null) {
					error_hint = getResources().getString(R.string.failed_to_request_data);
				} else {
					error_hint = error.getErrorReason();
				}
				
				
				mTvwHintEventList.setText(error_hint);
				mLinearLayHintEventListStatus.setVisibility(View.VISIBLE);
				// Tapping the hint retries the first-page request; the listener is set again on
				// each error.
				mLinearLayHintEventListStatus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						/*
						 * hide hint layer, show loading layer and request data again.
						 */
						mLayLoading.setVisibility(View.VISIBLE);
						mLinearLayHintEventListStatus.setVisibility(View.GONE);
						getEventShowData();
					}
				});
				
			}
			break;
		}
	}

	/**
	 * Drop down to refresh List View ,finish loading event data from server
	 * again.
	 */
	@Override
	public void onRefresh() {
		getEventShowData();
	}

	/**
	 * The cast relies on the LinearLayoutManager installed in initView.
	 */
	public boolean isNotAtListTop() {
		LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView
				.getLayoutManager();
		if (lm.findFirstVisibleItemPosition() != 0) {
			return true;
		} else {
			return false;
		}
	}

	public void scrollListToTop() {
		mRecyclerView.smoothScrollToPosition(0);
	}

	/**
	 * make Swipe Refresh layer auto dynamic refresh Event List View.
	 * */
	public void refreshListView() {
		// Shows the spinner programmatically; netSuccess or netError turns it off.
		mSwipeContainer.setRefreshing(true);
		getEventShowData();
	}

	/*
	 * hide sort window on resume.
	 * * */
	@Override
	public void onResume() {
		super.onResume();
		// mLaySort is null when no view is injected.
		if (mLaySort != null) {
			mLaySort.setVisibility(View.GONE);
		}

	}

	/**
	 * Sort action of the top bar, toggles the list of choices for selecting
	 * sort way.
	 */
	private class SortClickAction extends ZwActionBar.AbstractAction {

		public SortClickAction() {
			super(mContext.getString(R.string.sort));
		}

		@Override
		public void performAction(View view) {
			/* status of sort layout is invisible ? */
			if (mLaySort.getVisibility() == View.VISIBLE) {
				mLaySort.setVisibility(View.GONE);
			} else {
				mLaySort.setVisibility(View.VISIBLE);
			}
		}

	}
}
