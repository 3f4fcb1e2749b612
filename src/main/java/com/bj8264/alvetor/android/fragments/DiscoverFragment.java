/*
 * Builds the discover tab: it inflates the layout, titles the action bar and adds a left action
 * that opens the friend-finding screen. It routes clicks on a search field and three rows to other
 * screens. Each row opens the web view screen with three extras: a post_url from string resources,
 * a post_data string of the URL token plus userId (with lat and lng added for the nearby-shop
 * row), and a from_where tag naming the row. onResume and onPause open and close an analytics page
 * session keyed by the class name.
 */
package com.bj8264.alvetor.android.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FindFriendActivity;
import com.bj8264.alvetor.android.activities.SearchActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;

public class DiscoverFragment extends Fragment implements View.OnClickListener{
	private TextView mSearch;
	private RelativeLayout mLongJourney;  //长途游玩档期
	private RelativeLayout mNearShop; //周边店铺
	private RelativeLayout mCommentShop;
	private View view;

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_discover, null);
		ZwActionBar mActionBar = (ZwActionBar) view.findViewById(R.id.actionbar);
		// Clears any actions the bar already holds, so the friend-finding action is the only one
		// added here.
		mActionBar.removeAllActions();
		mActionBar.setTitle(getString(R.string.discover));
		ZwActionBar.Action toFindFriendsAction = new ZwActionBar.IntentAction(getActivity(),
				new Intent(getActivity(), FindFriendActivity.class), R.drawable.icon_find_friend);
		mActionBar.setLeftStartAction(toFindFriendsAction);
		// initViews reads from the view field, so it must run after the inflate above.
		initViews();
		return view;
	}

	private void initViews() {

		mSearch = (TextView)view.findViewById(R.id.tvw_find_user_search);
		mLongJourney = (RelativeLayout) view.findViewById(R.id.rl_layout_long_journey);
		mNearShop = (RelativeLayout) view.findViewById(R.id.rl_layout_near_shop);
		mCommentShop = (RelativeLayout)view.findViewById(R.id.rl_layout_comment_shop);
		mSearch.setOnClickListener(this);
		mLongJourney.setOnClickListener(this);
		mNearShop.setOnClickListener(this);
		mCommentShop.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_layout_near_shop:
			// A coordinate string equal to "0.0" counts as no location fix. Location is checked
			// before GPS: with no fix the user sees get_location_fail, and with a fix but GPS off
			// they see please_open_gps.
			if(!Utils.getCurrentLat(getActivity()).equals("0.0") && !Utils.getCurrentLng(getActivity()).equals("0.0")){
				if(Utils.isGpsOpen(getActivity())){
					Intent intentShopWebView = new Intent(getActivity(), WebViewActivity.class);
					intentShopWebView.putExtra("post_url", getString(R.string.method_nearby_shop));
					// The parameters are appended directly after whatever getUrlsToken returns,
					// with no separator added here, for example token +
					// "userId=5&lat=39.9&lng=116.4".
					intentShopWebView.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity())+"userId="+Utils.getCurrentUserId(getActivity())+"&lat="+Utils.getCurrentLat(getActivity())+"&lng="+Utils.getCurrentLng(getActivity()));
					intentShopWebView.putExtra("from_where", "shop_nearby");
					startActivity(intentShopWebView);
				}else{
					Utils.toast(getActivity(), getActivity().getString(R.string.please_open_gps));
				}
			}else{
				Utils.toast(getActivity(), getActivity().getString(R.string.get_location_fail));
			}

			break;
		case R.id.rl_layout_long_journey:
			Intent intentJourneyWebView = new Intent(getActivity(), WebViewActivity.class);
			intentJourneyWebView.putExtra("post_url", getString(R.string.method_long_journey));
			// Unlike the nearby-shop row, this row and the comment-shop row send only the token
			// and userId, with no location check.
			intentJourneyWebView.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity())+"userId="+Utils.getCurrentUserId(getActivity()));
			intentJourneyWebView.putExtra("from_where", "long_journey");

			startActivity(intentJourneyWebView);
			break;

		case R.id.rl_layout_comment_shop:
			Intent intentCommentShop = new Intent(getActivity(), WebViewActivity.class);
			intentCommentShop.putExtra("post_url", getString(R.string.method_comment_shop));
			intentCommentShop.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity())+"userId="+Utils.getCurrentUserId(getActivity()));
			intentCommentShop.putExtra("from_where", "comment_shop");

			startActivity(intentCommentShop);
			break;
		case R.id.tvw_find_user_search:
			intent = new Intent(getActivity() ,SearchActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Turns off activity-level duration tracking so this fragment is timed as its own page
		// through onPageStart and onPageEnd.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	@Override
	public void onPause() {
		super.onPause();
		
		// Uses the same name as onPageStart so that the two calls close one page session.
		MobclickAgent.onPageEnd(getClass().getSimpleName());

	}
}
