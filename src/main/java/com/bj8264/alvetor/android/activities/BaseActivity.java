package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Base of the screens. setContentView puts the screen's layout under a ZwActionBar (hidden until
 * getCustomerActionBar() is called) and over it the shared empty and loading views, then injects
 * the screen's views.
 */
public class BaseActivity extends FragmentActivity {

	private LinearLayout contentLayout;
	private FrameLayout childContentLayout;
	private ViewStub mEmptyView;
	private ViewStub mEmptyLoadingView;

	//empty view componet
	private ImageView mIvEmptyViewImage;
	private TextView mTvEmptyViewTitle;
	private String mEmptyViewTitle;
	private TextView mTvEmptyViewRefresh;
	private IRefreshEmptyViewListener mRefreshEmptyViewListener;
	private View mLoadingView;

	private ZwActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initContentView() {
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		mActionBar = new ZwActionBar(this);
		mActionBar.setId(R.id.actionbar_base);
		mActionBar.setVisibility(View.GONE);
		contentLayout.addView(mActionBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		childContentLayout = new FrameLayout(this);
		contentLayout.addView(childContentLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(this).inflate(layoutResID, getContentParent(), false));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getContentParent();
		childContentLayout.removeAllViews();
		mEmptyView = null;
		mEmptyLoadingView = null;
		mIvEmptyViewImage = null;
		mTvEmptyViewTitle = null;
		mTvEmptyViewRefresh = null;
		mLoadingView = null;
		childContentLayout.addView(view, params);
		// Inflated after the screen's layout into the same frame, so it is layered above it.
		LayoutInflater.from(this).inflate(R.layout.activity_base_view, childContentLayout, true);
		super.setContentView(contentLayout);
		// The injected views are looked up by id in the tree built above.
		ButterKnife.inject(this);
	}

	/**
	 * Returns a plain View, as the screens were written against: it keeps calls such as
	 * popup.showAtLocation(findViewById(id), ...) unambiguous.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	private ViewGroup getContentParent() {
		if (contentLayout == null) {
			initContentView();
		}
		return childContentLayout;
	}

	/**
	 * Shows the screen's ZwActionBar. Each call hides the platform action bar and clears earlier
	 * actions, so callers add their own actions again every time.
	 */
	public ZwActionBar getCustomerActionBar() {
		getContentParent();
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		mActionBar.removeAllActions();
		mActionBar.setVisibility(View.VISIBLE);
		return mActionBar;
	}

	public void showEmptyLoading() {
		if (mEmptyLoadingView == null) {
			mEmptyLoadingView = (ViewStub) findViewById(R.id.viewstub_empty_loading);
			if (mEmptyLoadingView == null) {
				return;
			}
			// After the first inflate, setVisibility on the stub applies to the inflated layout.
			mEmptyLoadingView.inflate();
		}
		mEmptyLoadingView.setVisibility(View.VISIBLE);
	}

	public void hideEmptyLoading() {
		if (mEmptyLoadingView != null) {
			mEmptyLoadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows a spinner over the screen's content until hideLoading() is called. Touches on the
	 * content are blocked meanwhile.
	 */
	public void showLoading() {
		if (childContentLayout == null) {
			return;
		}
		if (mLoadingView == null) {
			FrameLayout loading = new FrameLayout(this);
			loading.setClickable(true);
			ProgressBar progressBar = new ProgressBar(this);
			loading.addView(progressBar, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER));
			childContentLayout.addView(loading, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			mLoadingView = loading;
		}
		mLoadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Tag 0 shows the stored title with no refresh button. Tag 1 shows a fixed failure text with
	 * refresh. Any other tag just shows the view as last set. Refresh calls the listener given last.
	 */
	public void showBaseEmptyView(int tag, IRefreshEmptyViewListener refreshEmptyView) {
		mRefreshEmptyViewListener = refreshEmptyView;
		if (mEmptyView == null) {
			mEmptyView = (ViewStub) findViewById(R.id.viewstub_empty_view);
			if (mEmptyView == null) {
				return;
			}
			View inflated = mEmptyView.inflate();
			// The empty view swallows touches so the screen beneath does not react.
			inflated.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			mIvEmptyViewImage = (ImageView) inflated.findViewById(R.id.imageview_empty_view);
			mTvEmptyViewTitle = (TextView) inflated.findViewById(R.id.textview_empty_view_title);
			mTvEmptyViewRefresh = (TextView) inflated.findViewById(R.id.textview_empty_view_refresh);
			mTvEmptyViewRefresh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Swaps the empty view for the loading view before asking for a reload.
					mEmptyView.setVisibility(View.GONE);
					showEmptyLoading();
					if (mRefreshEmptyViewListener != null) {
						mRefreshEmptyViewListener.OnRefreshEmptyView();
					}
				}
			});
		}
		if (tag == 0) {
			mIvEmptyViewImage.setImageResource(R.drawable.icon_page_expected);
			if (!StringUtils.isStringEmpty(mEmptyViewTitle)) {
				mTvEmptyViewTitle.setText(mEmptyViewTitle);
			}
			mTvEmptyViewRefresh.setVisibility(View.GONE);
		} else if (tag == 1) {
			mIvEmptyViewImage.setImageResource(R.drawable.icon_page_empty);
			mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
		}
		mEmptyView.setVisibility(View.VISIBLE);
	}

	public void hideBaseEmptyView() {
		if (mEmptyView != null) {
			hideEmptyLoading();
			mEmptyView.setVisibility(View.GONE);
		}
	}

	public void setEmptyViewTitle(String title) {
		// Kept so that a later tag 0 call shows it, even if the empty view does not exist yet.
		mEmptyViewTitle = title;
		if (mTvEmptyViewTitle != null) {
			mTvEmptyViewTitle.setText(title);
		}
	}

	public void setEmptyViewTitle(int titleId) {
		setEmptyViewTitle(getString(titleId));
	}

	@Override
	protected void onDestroy() {
		Crouton.cancelAllCroutons();
		if (mActionBar != null) {
			mActionBar.removeAllActions();
		}
		super.onDestroy();
	}

	public interface IRefreshEmptyViewListener {
		public void OnRefreshEmptyView();
	}
}
