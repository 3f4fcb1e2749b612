/*
 * Builds a header view advertising an event. It inflates the header layout, binds its views, and
 * shows or hides the more link, title and interest count depending on which of keyword, id and
 * title are set. Clicks on the more link or the title report a click through
 * AddPopularizeActivitieClickedCount and then open the event list for the keyword or the event
 * detail for the id. The header is its own INetBase callback for those reports, and both callbacks
 * ignore the result.
 */
package com.bj8264.alvetor.android.activities.header;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventDetailActivity2;
import com.bj8264.alvetor.android.activities.EventListActivity;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.request.AddPopularizeActivitieClickedCount;
import com.bj8264.alvetor.android.utils.StringUtils;

public class EventAdHeader extends FrameLayout implements View.OnClickListener, INetBase {

	@InjectView(R.id.linearlayout_header_event_ad_root)
	LinearLayout mLlRoot;
	@InjectView(R.id.relativelayout_header_event_ad_more)
	RelativeLayout mRlMore;
	@InjectView(R.id.textview_header_event_ad_divider)
	TextView mTvDivider;
	@InjectView(R.id.textview_header_event_ad_title)
	TextView mTvTitle;
	@InjectView(R.id.textview_header_event_ad_look_count)
	TextView mTvInterestCount;
	private Context mContext;
	private String mActivitieKeyWord;
	private String mActivitieId;
	private String mActivitieTitle;
	/**
	 * May be null, which hides the interest count.
	 */
	private Integer mInterestActivitieCount;
	private static final String TAG = "EventAdHeader";

	public EventAdHeader(Context context, String activitieKeyWord, String activitieId, String activitieTitle,
						 Integer interestActivitieCount) {
		super(context);
		// Inflated without a parent and added as the only child at the end of the constructor,
		// after the fields are stored and the views configured.
		View view = LayoutInflater.from(context).inflate(R.layout.header_event_ad, null);
		// Binding must precede initView and initListener, which dereference the injected fields.
		ButterKnife.inject(this, view);
		mContext = context;
		mActivitieKeyWord = activitieKeyWord;
		mActivitieId = activitieId;
		mActivitieTitle = activitieTitle;
		mInterestActivitieCount = interestActivitieCount;
		initView();
		initListener();
		addView(view);
	}

	private void initView() {
		// All three empty hides the whole root; a count alone cannot keep it visible.
		if (StringUtils.isStringEmpty(mActivitieKeyWord) &&
				StringUtils.isStringEmpty(mActivitieId) &&
				StringUtils.isStringEmpty(mActivitieTitle)) {
			mLlRoot.setVisibility(View.GONE);
		}
		else {
			mLlRoot.setVisibility(View.VISIBLE);
			// The more link needs only the keyword and the title needs only the title, so the
			// title can show with an empty id and its click then passes that empty id on.
			if (StringUtils.isStringEmpty(mActivitieKeyWord)) {
				mRlMore.setVisibility(View.GONE);
			}
			else {
				mRlMore.setVisibility(View.VISIBLE);
			}
			if (StringUtils.isStringEmpty(mActivitieTitle)) {
				mTvTitle.setVisibility(View.GONE);
				mTvInterestCount.setVisibility(View.GONE);
			}
			else {
				mTvTitle.setVisibility(View.VISIBLE);
				 mTvTitle.setText(mActivitieTitle);
				if (mInterestActivitieCount == null) {
					mTvInterestCount.setVisibility(View.GONE);
				} else {
					mTvInterestCount.setVisibility(View.VISIBLE);
					// For example a count of 12 displays as "12人感兴趣".
					mTvInterestCount.setText(this.mInterestActivitieCount + "人感兴趣");
				}
			}
			// The divider is shown whenever the root is visible, even if both the more link and
			// title are hidden.
			mTvDivider.setVisibility(View.VISIBLE);
		}
	}

	private void initListener() {
		mRlMore.setOnClickListener(this);
		mTvTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relativelayout_header_event_ad_more:
				// Passes 0 here and 2 for the title click; the report is committed before
				// navigation, and navigation does not wait for its result.
				new AddPopularizeActivitieClickedCount(mContext, 0, this, 0).commit();
				Intent eventListIntent = new Intent(mContext, EventListActivity.class);
				eventListIntent.putExtra("eventListTag", EventListActivity.TAG_FEED_DETAIL_MORE_EVENT_LIST);
				eventListIntent.putExtra("keyWord", mActivitieKeyWord);
				mContext.startActivity(eventListIntent);
				break;
			case R.id.textview_header_event_ad_title:
				new AddPopularizeActivitieClickedCount(mContext, 2, this, 0).commit();
				Intent eventDetailintent = new Intent(mContext, EventDetailActivity2.class);
				eventDetailintent.putExtra("eventDetailTag", EventDetailActivity2.TAG_EVENT_DETAIL_FROM_FEED_DETAIL);
				eventDetailintent.putExtra("goodsId", mActivitieId);
				mContext.startActivity(eventDetailintent);
				break;
			default:
				break;
		}
	}

	/**
	 * Both callbacks are empty, so the outcome of a click report has no visible effect.
	 */
	@Override
	public void netSuccess(int requestCode) {
	}

	@Override
	public void netError(int requestCode, DataError error) {
	}
}
