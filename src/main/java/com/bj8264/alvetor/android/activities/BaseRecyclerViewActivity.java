/*
 * Builds a screen with a custom action bar above a frame that holds a pull-to-refresh list, with
 * empty and loading overlays on top of the list. onCreate replaces the window content with this
 * tree and then binds the list views, which subclasses reach through the getters. The empty view
 * and the loading view come from stubs that are inflated on first show and only toggled after
 * that. setEmptyViewTitle stores a title that the empty view uses when it is shown with tag 0.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class BaseRecyclerViewActivity extends FragmentActivity{

	@InjectView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.recyclerview) RecyclerView mRecyclerView;

	private LinearLayout contentLayout;
	private FrameLayout childContentLayout;
	private ViewStub mEmptyView;
	private ViewStub mEmptyLoadingView;

	//empty view componet
	private ImageView mIvEmptyViewImage;
	private TextView mTvEmptyViewTitle;
	private String mEmptyViewTitle;
	private TextView mTvEmptyViewRefresh;

	private ZwActionBar mActionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		initContentView();
		initActionBar();

	}  

	private void initContentView() {
		// Everything already in the content root is removed, so the tree built below is its only
		// child.
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		content.removeAllViews();

		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		content.addView(contentLayout);
		//actionbar
		LayoutInflater.from(this).inflate(R.layout.actionbar_base, contentLayout, true);
		childContentLayout = new FrameLayout(this);
		// A height of 0 with weight 1 makes the frame fill whatever height the action bar leaves.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
		childContentLayout.setLayoutParams(layoutParams);

		LayoutInflater.from(this).inflate(R.layout.activity_swiperefreshlayout_and_recyclerview, childContentLayout, true);

		// This layer with the stubs is inflated after the list layout, so in the frame it sits
		// above the list.
		LayoutInflater.from(this).inflate(R.layout.activity_base_view, childContentLayout, true);

		contentLayout.addView(childContentLayout);

		// Must run after both inflations, because the injector looks the list views up by id in
		// this activity.
		ButterKnife.inject(this);
	}

	private void initActionBar() {
		mActionBar = (ZwActionBar) findViewById(R.id.actionbar_base);
	}

	/**
	 * 此方法返回一个ZwActionBar，替换默认激活的ZwActionBar。
	 */
	public ZwActionBar getCustomerActionBar() {
		// The platform action bar is hidden when present, so only the custom bar shows, and
		// earlier actions are cleared before the bar is returned.
		if(getActionBar() != null) {
			getActionBar().hide();
		}
		mActionBar.removeAllActions();
		mActionBar.setVisibility(View.VISIBLE);
		return mActionBar;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	public void setContentView(View customContentView){
		// The view is appended to the vertical layout below the list frame; nothing already there
		// is replaced.
		contentLayout.addView(customContentView);
	}

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return mSwipeRefreshLayout;
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	public void showEmptyLoading() {
		// The stub is inflated only once; after that, setVisibility on the stub applies to the
		// view it inflated.
		if(mEmptyLoadingView == null) {
			mEmptyLoadingView = (ViewStub) findViewById(R.id.viewstub_empty_loading);
			mEmptyLoadingView.inflate();
		}
		mEmptyLoadingView.setVisibility(View.VISIBLE);
	}

	public void hideEmptyLoading() {
		if(mEmptyLoadingView != null) {
			mEmptyLoadingView.setVisibility(View.GONE);
		}
	}

	public void showBaseEmptyView(final int tag, final IRefreshEmptyViewListener refreshEmptyView) {
		if(mEmptyView == null) {
			mEmptyView = (ViewStub) findViewById(R.id.viewstub_empty_view);
			// The inflated empty view consumes every touch, so the list beneath it gets none while
			// the empty view shows.
			mEmptyView.inflate().setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			mIvEmptyViewImage = (ImageView) findViewById(R.id.imageview_empty_view);
			mTvEmptyViewTitle = (TextView) findViewById(R.id.textview_empty_view_title);
			mTvEmptyViewRefresh = (TextView) findViewById(R.id.textview_empty_view_refresh);
			// This listener is set only on the first call, so the refreshEmptyView argument of any
			// later call is not used.
			mTvEmptyViewRefresh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mEmptyView.setVisibility(View.GONE);
					showEmptyLoading();
					refreshEmptyView.OnRefreshEmptyView();
				}
			});
		}
		// Tag 0 shows the expected-page image with the stored title and no refresh link. Tag 1
		// shows a failure text with the refresh link. Any other tag only makes the view visible as
		// it was last set up.
		if(tag == 0) {
			mIvEmptyViewImage.setImageResource(R.drawable.icon_page_expected);
			if(!StringUtils.isStringEmpty(mEmptyViewTitle)) {
				mTvEmptyViewTitle.setText(mEmptyViewTitle);
			}
			mTvEmptyViewRefresh.setVisibility(View.GONE);
		} else if(tag == 1) {
			mIvEmptyViewImage.setImageResource(R.drawable.icon_page_empty);
			mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
		}
		mEmptyView.setVisibility(View.VISIBLE);
	}

	public void hideBaseEmptyView() {
		if(mEmptyView != null) {
			hideEmptyLoading();
			mEmptyView.setVisibility(View.GONE);
		}
	}

	public void setEmptyViewTitle(String title) {
		mEmptyViewTitle = title;
		if(mTvEmptyViewTitle != null) {
			mTvEmptyViewTitle.setText(title);
		}
	}

	public void setEmptyViewTitle(int titleId) {
		mEmptyViewTitle = getString(titleId);
		if(mTvEmptyViewTitle != null) {
			mTvEmptyViewTitle.setText(getString(titleId));
		}
	}



	@Override
	protected void onDestroy() {
		Crouton.cancelAllCroutons();		
		if(mActionBar != null) {
			mActionBar.removeAllActions();
		}
		super.onDestroy();
	}



	public interface IRefreshEmptyViewListener {
		public void OnRefreshEmptyView();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
