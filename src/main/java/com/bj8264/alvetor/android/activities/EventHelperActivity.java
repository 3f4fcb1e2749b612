/*
 * Shows a paged, pull-to-refresh list of event enrollment records and lets the user open an
 * enrollment's detail screen or agree to an enrollment. onRefresh and onLoadMore send
 * FindCustomerEventEnrollList requests with this activity as the ICustomerEventEnrollList
 * callback. listClear, listAddAll and setNext are the methods through which results reach mLists
 * and the next-page cursor. netSuccess or netError then stops the spinner, toggles the empty-state
 * hint and refreshes the adapter. Item clicks start EnrollDetailActivity for a result, and
 * onActivityResult patches or removes the row whose position was sent out in the intent and comes
 * back in the result.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventHelperAdapter;
import com.bj8264.alvetor.android.it.ICustomerEventEnrollList;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.net.FindCustomerEventEnrollList;
import com.bj8264.alvetor.android.net.UpdateEventEnrollState;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.List;

public class EventHelperActivity extends BaseActivity implements ICustomerEventEnrollList, IFinish, EventHelperAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener
{

	/**
	 * Request codes. 1 tags list fetches in netSuccess and netError. 2 and 3 tell the two detail
	 * screens apart in onActivityResult. 10 tags the agree request.
	 */
	private static final int REQUEST_EVENT_ENROLL = 1;
	private static final int REQUEST_EVENT_APPLY_DETAIL_LEADER = 2;
	private static final int REQUEST_EVENT_APPLY_DETAIL_USER = 3;
	private static final int REQUEST_EVENT_AGREE = 10;


	private RecyclerView recyclerView;
	private EventHelperAdapter mAdapter;
	private LinearLayout hintLayout;
	private TextView emptyText;// 空数据Text
	private ImageView emptyImg;

	/**
	 * The one list instance shared with the adapter. It is cleared and refilled in place, never
	 * replaced, so notifyDataSetChanged always shows its current contents.
	 */
	private List<CustomerEventEnroll> mLists;

	/**
	 * Paging cursor for the next page. When it is null or empty, onLoadMore sends nothing.
	 */
	private String next;

	private SwipeRefreshLayout swipeContainer;//下拉刷新

	/**
	 * Index of the row whose agree request is in flight, or -1 when there is none. netSuccess
	 * applies the new state to this row and resets it.
	 */
	private int mPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_helper);
		// The platform action bar is hidden in favour of the ZwActionBar supplied by BaseActivity.
		getActionBar().hide();
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.textview_feed_event_helper));

		initView();

	}

	private void initView()
	{
        swipeContainer = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
		recyclerView = (RecyclerView)findViewById(R.id.rv_list);
		hintLayout = (LinearLayout)findViewById(R.id.linear_lay_hint);
		emptyText = (TextView)findViewById(R.id.list_empty_text);
		emptyImg = (ImageView)findViewById(R.id.img_list_empty);


		// Must exist before the adapter is built, because the adapter receives this same
		// reference.
		mLists = new ArrayList<CustomerEventEnroll>();

		swipeContainer.setOnRefreshListener(this);
		swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);


		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new EventHelperAdapter(getApplicationContext(), mLists);
		mAdapter.setOnItemClickListener(this);


		recyclerView.setAdapter(mAdapter);

		// Scrolling near the end of the list is meant to reach onLoadMore through this listener.
		AutoLoadMore autoLoadMore = new AutoLoadMore(this);
		recyclerView.setOnScrollListener(autoLoadMore);

        // Fires the first-page request immediately.
        onRefresh();

		// Posted to the view's queue so the indicator is turned on after the layout is attached.
		// netSuccess or netError turns it off again.
		swipeContainer.post(new Runnable() {
			@Override
			public void run() {
				swipeContainer.setRefreshing(true);
			}
		});


		// Resets the stored unread count under key "8" to 0 each time the screen is built.
		SPUtils.putUnreadCount(getApplicationContext(), String.valueOf(8), 0);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onRefresh() {
        // A fresh AutoLoadMore replaces the old one on every refresh, so whatever the previous
        // listener held is dropped when paging restarts.
        recyclerView.setOnScrollListener(new AutoLoadMore(this));
        // A null cursor asks for the first page.
        new FindCustomerEventEnrollList(this, this, null, REQUEST_EVENT_ENROLL).commit();

    }

	@Override
	public void onLoadMore() {
		if(null != next && !next.equals(""))
		{
			new FindCustomerEventEnrollList(this, this, next, REQUEST_EVENT_ENROLL).commit();
		}
	}

	@Override
	public void onApplyClick(int position)
	{
		// Packs every part of the enrollment plus its position, so the result can locate the same
		// row. The Parcelable casts select the Parcelable overload of putExtra.
		CustomerEventEnroll customerEvent = mLists.get(position);
		Intent intent = new Intent(this, EnrollDetailActivity.class);
		intent.putExtra("user", (Parcelable) customerEvent.getUserBasicEntry());
		intent.putExtra("leader", (Parcelable) customerEvent.getLeaderEntry());
		intent.putExtra("enroll", customerEvent.getActivitieEnrollEntry());
		intent.putExtra("event", customerEvent.getActivitieEntry());
		intent.putExtra("batch", customerEvent.getActivitieBatchEntry());
		intent.putExtra("flag", true);
		intent.putExtra("position", position);
		startActivityForResult(intent, REQUEST_EVENT_APPLY_DETAIL_LEADER);

	}

	@Override
	public void onEventClick(int position)
	{
		// Same extras as onApplyClick, but the request code is REQUEST_EVENT_APPLY_DETAIL_USER,
		// which routes the result to the removal branch.
		CustomerEventEnroll customerEvent = mLists.get(position);
		Intent intent = new Intent(this, EnrollDetailActivity.class);
		intent.putExtra("user", (Parcelable) customerEvent.getLeaderEntry());
		intent.putExtra("leader", (Parcelable) customerEvent.getLeaderEntry());
		intent.putExtra("enroll", customerEvent.getActivitieEnrollEntry());
		intent.putExtra("event", customerEvent.getActivitieEntry());
		intent.putExtra("batch", customerEvent.getActivitieBatchEntry());
		intent.putExtra("flag", true);
		intent.putExtra("position", position);
		startActivityForResult(intent, REQUEST_EVENT_APPLY_DETAIL_USER);
	}

	@Override
	public void onStateClick(int position)
	{
        mPosition = position;
		// Converts the enrollment id to a string by concatenation; for example, id 42 becomes
		// "42".
		String mEventIdStr = "" + mLists.get(position).getActivitieEnrollEntry().getId();
		// mPosition is recorded first so netSuccess knows which row to update when
		// REQUEST_EVENT_AGREE succeeds.
		new UpdateEventEnrollState(this, this, REQUEST_EVENT_AGREE, mEventIdStr, true, "").commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled results are ignored. On RESULT_OK, data is read without a null check.
		if(resultCode == Activity.RESULT_OK)
		{
			if(requestCode == REQUEST_EVENT_APPLY_DETAIL_LEADER)
			{
				int state = data.getIntExtra("state", -1);
				int position  = data.getIntExtra("position",-1);
				// Missing extras default to -1, which skips the update.
				if(state >=0 && position >=0)
				{
					// State 4 carries a refuse reason, which is stored before the state itself is
					// set.
					if(state == 4)
					{
						String refuseReason =   data.getStringExtra("refuseReason");
						mLists.get(position).getActivitieEnrollEntry().setRefuseReason(refuseReason);
					}
					mLists.get(position).getActivitieEnrollEntry().setState(state);
					mAdapter.notifyDataSetChanged();
				}

			}
			else if(requestCode == REQUEST_EVENT_APPLY_DETAIL_USER)
			{
				int position  = data.getIntExtra("position",-1);
				int  flag = data.getIntExtra("flag",-1);
				// Only flag 1 removes the row. For example, position 3 removes the fourth item and
				// the later rows shift up.
				if(flag == 1){
					mLists.remove(position);
					mAdapter.notifyDataSetChanged();
				}

			}
		}
	}

	@Override
	public void listAddAll(List<CustomerEventEnroll> list)
	{
		// Appends without clearing. A refresh depends on listClear being called first.
		mLists.addAll(list);
	}

	@Override
	public void listClear()
	{
		mLists.clear();
	}

	@Override
	public void setNext(String next)
	{
		this.next = next;
	}

	@Override
	public void netSuccess(int requestCode)
	{
		if(requestCode == REQUEST_EVENT_ENROLL)
		{
            // For example, if the first page returns zero items, the hint layout appears with the
            // empty-feed text and image. Otherwise it is hidden.
            swipeContainer.setRefreshing(false);
			if(mLists.size() > 0)
			{
				hintLayout.setVisibility(View.GONE);
			}
			else
			{
				hintLayout.setVisibility(View.VISIBLE);
				emptyText.setText(getString(R.string.empty_event_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
			}
            mAdapter.notifyDataSetChanged();
		}else if(requestCode == REQUEST_EVENT_AGREE){
            if(mPosition >=0){
                // Marks the remembered row with state 0 and then forgets the position.
                mLists.get(mPosition).getActivitieEnrollEntry().setState(0);
                mAdapter.notifyDataSetChanged();
                mPosition = -1;
            }
        }

	}

	@Override
	public void netError(int requestCode, DataError error)
	{
		// The spinner stops for any failed request, but only a failed list fetch shows the error
		// hint. Rows already in mLists stay in place.
		swipeContainer.setRefreshing(false);
		if(requestCode == REQUEST_EVENT_ENROLL)
		{
			emptyText.setText(getString(R.string.failed_to_request_data));
			emptyImg.setImageResource(R.drawable.image_net_erro);
			hintLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void iFinish()
	{

	}
}
