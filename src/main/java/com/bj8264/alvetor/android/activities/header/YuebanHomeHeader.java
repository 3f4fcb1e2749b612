/*
 * Builds a list header: it inflates its layout into itself, binds its child views through
 * ButterKnife, then fills a location label, a background picture, a row of hot destination units
 * and an optional empty-state panel. The owner drives it through updateLocationName,
 * updateLocation, updateHotDistination and showEmptyView or hideEmptyView. The list stored by
 * updateHotDistination is what the empty-state methods read to decide whether the destination
 * title shows and how tall the panel is. onClick opens activities for search, the message board
 * and the prompt entrance. Each destination unit opens a feed list, and the refresh text calls the
 * owner's listener.
 */
package com.bj8264.alvetor.android.activities.header;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.YuebanDestinationSearchActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.activities.YuebanMessageBoardActivity;
import com.bj8264.alvetor.android.activities.YuebanPromptActivity;
import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerInvitePeopleCountByLocation;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleAvatarView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YuebanHomeHeader extends RelativeLayout implements View.OnClickListener {

	private static final String TAG = "FeedQuestionListHeaderView";
	private Context mContext;
	
	/** the displayed location name **/
	private String mCurrentLocation;
	/**
	 * Owner's click handler, attached only to the refresh text in the failure branch of
	 * showEmptyView.
	 */
	private OnClickListener mListener;

	/**
	 * Last list passed to updateHotDistination. It stays null until that call, and
	 * updateHotHierarchicalTerminiTitle reads it.
	 */
	private List<CustomerHotHierarchicalTermini> mCustomerHotHierarchicalTerminiList;

	/**
	 * Filled by the injector, so these fields are package-visible and stay null until
	 * ButterKnife.inject runs in the constructor.
	 */
	@InjectView(R.id.networkimageview_yue_ban_home_header_bg)
	NetworkImageView mNwIvBg;

	@InjectView(R.id.imageview_yue_ban_home_header_mars)
	ImageView mIvMars;
	
	@InjectView(R.id.textview_yue_ban_home_header_location_name)
	TextView mTvLocationName;
	
	@InjectView(R.id.linearlayout_yue_ban_home_header_search)
	LinearLayout mLlSearch;
	
	@InjectView(R.id.linearlayout_yue_ban_home_header_more_hot_destination)
	LinearLayout mLlHotDistinationTitle;
	
	@InjectView(R.id.linearlayout_yue_ban_home_header_hot_detination)
	LinearLayout mLlHotDestination;

	@InjectView(R.id.linearlayout_yue_ban_home_header_more_leave_word)
	LinearLayout mLlMoreLeaveWord;

	@InjectView(R.id.textview_yue_ban_home_header_view_bottom_divider)
	TextView mTvBottomDivider;

	@InjectView(R.id.linearlayout_yue_ban_home_empty_view)
	LinearLayout mLlEmptyView;
	
	@InjectView(R.id.imageview_empty_view)
	ImageView mIvEmptyView;

	@InjectView(R.id.textview_empty_view_title)
	TextView mTvEmptyViewTitle;
	
	@InjectView(R.id.textview_empty_view_refresh)
	TextView mTvRefresh;

	@InjectView(R.id.imageview_yue_ban_home_header_prompt_entrance)
	ImageView mIvPromptEntrance;
	
	@InjectView(R.id.imageview_yue_ban_home_header_prompt_entrance_bubble)
	ImageView mIvBubble;
	
	public YuebanHomeHeader(Context context, OnClickListener listener) {
		super(context);
		this.mContext = context;
		this.mListener = listener;
		// Passing this as root attaches the layout's children to the header itself, and inflate
		// then returns the header.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_yue_ban_home_header_view, this);
		
		// Must run before initView, updateLocationName and initListener, since each of them uses
		// injected fields.
		ButterKnife.inject(YuebanHomeHeader.this, view);
		
		initView();
		
		updateLocationName();
		
		initListener();
		
	}

	
	/**
	 * The refresh text starts hidden, and only the failure branch of showEmptyView shows it. The
	 * bubble shows only while the SPUtils flag allows it; onClick records it through SPUtils.
	 */
	private void initView(){
		
		mTvRefresh.setVisibility(View.GONE);
		
		if(SPUtils.getIsCurrentVersionFirstShowYuebanPromptBubble(mContext)){
			mIvBubble.setVisibility(View.VISIBLE);
		}else{
			mIvBubble.setVisibility(View.GONE);
		}
		
	}

	private void initListener() {

		// Only these three views route to this class's onClick. Destination units and the refresh
		// text get their own listeners.
		mLlSearch.setOnClickListener(this);
		mLlMoreLeaveWord.setOnClickListener(this);
		mIvPromptEntrance.setOnClickListener(this);
		
	}

	public void updateLocationName() {

		mNwIvBg.setDefaultImageResId(R.drawable.holder_event);
			// The city needs to be non-null and non-empty, but the province and country only need
			// to be non-null. An empty province string is therefore shown as an empty label.
			if(SPUtils.getCurrentCity(mContext)!=null && !SPUtils.getCurrentCity(mContext).equals("") ){
				
				mTvLocationName.setText(SPUtils.getCurrentCity(mContext));
				mCurrentLocation = SPUtils.getCurrentCity(mContext);
				
			}else if(SPUtils.getCurrentProvince(mContext) != null){
				
				mTvLocationName.setText(SPUtils.getCurrentProvince(mContext));
				mCurrentLocation = SPUtils.getCurrentProvince(mContext);
				
			}else if(SPUtils.getCurrentCountry(mContext) != null){
				
				mTvLocationName.setText(SPUtils.getCurrentCountry(mContext));
				mCurrentLocation = SPUtils.getCurrentCountry(mContext);
			}else{
				
				// no known location: fall back to "Mars"
				mTvLocationName.setText(StringUtils.isStringEmpty(mCurrentLocation)?"火星":mCurrentLocation);
				// If an earlier call stored a real name, the label keeps that name while
				// mCurrentLocation becomes the fallback, so mIvMars shows under the old name.
				mCurrentLocation = "火星";
			}
		
		// Exactly one image is visible. An empty mCurrentLocation, for example from a province
		// stored as "", takes the else branch, just as the fallback does.
		if (!StringUtils.isStringEmpty(mCurrentLocation)
				&& !mCurrentLocation.equals("火星")) {
			
			mNwIvBg.setVisibility(View.VISIBLE);
			mIvMars.setVisibility(View.GONE);
			
		} else {
			
			mNwIvBg.setVisibility(View.GONE);
			mIvMars.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Uses the location's own picture url when it is non-empty, and otherwise the default url from
	 * string resources. Either way it appends a width-based suffix; no url header is prepended
	 * here.
	 */
	public void updateLocation(CustomerInvitePeopleCountByLocation customerInvitePeopleCountByLocation) {
		
		// image size suffix appended to the picture url
		String appendStr;

		// For example, a 1080-wide window loads url + "!s" and a 480-wide one loads url + "!xs".
		if (ScreenUtils.getWindowWidth(mContext) >= 720) {
			appendStr = "!s";
		} else {
			appendStr = "!xs";
		}

		if (customerInvitePeopleCountByLocation != null) {
			
			if(customerInvitePeopleCountByLocation.getPicture()!=null 
					&& ! StringUtils.isStringEmpty(customerInvitePeopleCountByLocation.getPicture().getUrl())){
				
				String url = customerInvitePeopleCountByLocation.getPicture().getUrl();

				url += appendStr;

				mNwIvBg.setImageUrl(url, VolleyNet.getInstance(mContext)
						.getImageLoader());
				
			}else{
				
				String url = mContext.getString(R.string.yue_ban_city_default_pic_url);

				url += appendStr;

				mNwIvBg.setImageUrl(url, VolleyNet.getInstance(mContext)
						.getImageLoader());
				
			}
			
		} else {
			
			String url = mContext.getString(R.string.yue_ban_city_default_pic_url);

			url += appendStr;

			mNwIvBg.setImageUrl(url, VolleyNet.getInstance(mContext)
					.getImageLoader());
			
		}
		
	}

	/**
	 * Rebuilds the destination row. The list must be non-null, since size() is called on it
	 * directly.
	 */
	public void updateHotDistination(
			List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminiList) {
		
		// Clearing first keeps repeated calls from stacking duplicate units.
		mLlHotDestination.removeAllViews();
		
		mCustomerHotHierarchicalTerminiList = customerHotHierarchicalTerminiList;
		
		// An empty list hides both the row and its title; any item shows both.
		if(mCustomerHotHierarchicalTerminiList.size()>0){
			
			mLlHotDestination.setVisibility(View.VISIBLE);
			mLlHotDistinationTitle.setVisibility(View.VISIBLE);
		}else{
			
			mLlHotDestination.setVisibility(View.GONE);
			mLlHotDistinationTitle.setVisibility(View.GONE);
		}
		
		for (int i = 0; i < customerHotHierarchicalTerminiList.size(); i++) {
			mLlHotDestination.addView(getHotDistinationUnitView(customerHotHierarchicalTerminiList.get(i)));
		}
		
	}

	private View getHotDistinationUnitView(
			final CustomerHotHierarchicalTermini customerHotHierarchicalTermini) {
		// Inflated with no parent, so the unit stays detached until updateHotDistination adds it
		// to the row.
		View viewHotDistinationUnit = LayoutInflater.from(mContext).inflate(R.layout.widget_yue_ban_home_header_hot_destination_unit, null);
		CircleAvatarView civ = (CircleAvatarView) viewHotDistinationUnit.findViewById(R.id.circleimageview_yue_ban_home_header_hot_destination_unit);
		TextView tv = (TextView) viewHotDistinationUnit.findViewById(R.id.textview_yue_ban_home_header_hot_destination_unit_name);
		
		if(customerHotHierarchicalTermini!=null){
		
			// When isChina is 1, terminiType 2 shows the province name and 3 shows the city name,
			// while other types leave the text as inflated. Any other isChina value shows the
			// nation name.
			if (customerHotHierarchicalTermini.getIsChina() == 1) {
				if (customerHotHierarchicalTermini.getTerminiType() == 2) {
					tv.setText(customerHotHierarchicalTermini.getProvinceInfo().getName());
				}else if(customerHotHierarchicalTermini.getTerminiType() == 3){
					tv.setText(customerHotHierarchicalTermini.getCityInfo().getName());
				}
			}else {
				tv.setText(customerHotHierarchicalTermini.getNationInfo().getName());
			}
			
			String appendStr;

			appendStr = "!xxs";
			
			// When the item has no usable picture url, no url is set, so this default image stays.
			civ.setDefaultImageResId(R.drawable.image_temp);
			
			if(customerHotHierarchicalTermini.getTerminiPicture() != null
					&& !StringUtils.isStringEmpty(customerHotHierarchicalTermini.getTerminiPicture().getUrl())){
				
				String url = customerHotHierarchicalTermini.getTerminiPicture().getUrl();
				
				// relative urls need the header prepended
				if(!url.contains("http://") && !url.contains("https://")){
					url = customerHotHierarchicalTermini.getTerminiPicture().getUrlHeader() + url;
				}
				
				// For example, the relative url "a/b.jpg" becomes the url header followed by
				// "a/b.jpg!xxs". The scheme check matches anywhere in the string.
				url += appendStr;
				
				civ.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
				
			}
		
		}
			
		// The listener captures this item, so each unit opens the feed list for its own
		// destination.
		viewHotDistinationUnit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterAreaYuebanList(getDestinatioId(customerHotHierarchicalTermini), 
									customerHotHierarchicalTermini.getIsChina(), 
									getDestinationName(customerHotHierarchicalTermini));
			}
		});
		
		return viewHotDistinationUnit;
	}

	private void enterAreaYuebanList(Long id, int isChinese, String destinationName) {
		
		MobclickAgent.onEvent(mContext, "yue_city_result");
		
		Intent intent = new Intent(mContext, YuebanFeedListActivity.class);
		
		intent.putExtra("terminiId", id);
		intent.putExtra("isChinese", isChinese);
		intent.putExtra("tag", YuebanFeedListActivity.TAG_AREA_YUE_BAN);
		intent.putExtra("destinationName", destinationName);
		
		mContext.startActivity(intent);
		
	}

	/**
	 * isChina 0 selects the nation id, and any other value selects the province id. A city-level
	 * item in China therefore sends its province's id, while getDestinationName sends the city
	 * name.
	 */
	private Long getDestinatioId(CustomerHotHierarchicalTermini customerHotHierarchicalTermini) {
		
		return customerHotHierarchicalTermini.getIsChina()==0?
				customerHotHierarchicalTermini.getNationInfo().getId():
					customerHotHierarchicalTermini.getProvinceInfo().getId();
		
	}
	
	/**
	 * Chosen by terminiType alone: 1 gives the nation, 2 the province, 3 the city, and anything
	 * else an empty string.
	 */
	private String getDestinationName(CustomerHotHierarchicalTermini customerHotHierarchicalTermini) {
		
		return customerHotHierarchicalTermini.getTerminiType() == 1? 
				customerHotHierarchicalTermini.getNationInfo().getName() :
					customerHotHierarchicalTermini.getTerminiType() == 2?
							customerHotHierarchicalTermini.getProvinceInfo().getName():
								customerHotHierarchicalTermini.getTerminiType() == 3?
										customerHotHierarchicalTermini.getCityInfo().getName():"";
		
	}

	public void showEmptyView(int tag) {
		
		int netType = Utils.getNetConnectionType(mContext);
		
		mLlEmptyView.setVisibility(View.VISIBLE);
		
		mTvBottomDivider.setBackgroundColor(mContext.getResources().getColor(R.color.gray_background));
		
		// tag 0 shows the no-messages text with no refresh. tag 3 shows the location failure text
		// unless the network type is CONNECT_UNKNOW. Every other case, including tag 3 with
		// CONNECT_UNKNOW, shows the request failure text with a working refresh.
		if(tag==0){
			
			mTvEmptyViewTitle.setText("附近还没有留言");
			mIvEmptyView.setImageResource(R.drawable.icon_page_expected);
			mTvRefresh.setVisibility(View.GONE);
			
		}else if(tag == 3  && netType != ConstValues.CONNECT_UNKNOW){
			
			mTvEmptyViewTitle.setText(R.string.get_loaction_fail_and_please_switch_on_locate);
			mIvEmptyView.setImageResource(R.drawable.icon_page_empty);
			mTvRefresh.setVisibility(View.GONE);
			
		}else{
			
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
			mIvEmptyView.setImageResource(R.drawable.icon_page_empty);
			
			mTvRefresh.setVisibility(View.VISIBLE);
			mTvRefresh.setOnClickListener(mListener);
			
		}

		// Title visibility is refreshed first because the height below depends on it.
		updateHotHierarchicalTerminiTitle();
		
		int layoutHeight;
		
		if(mLlHotDistinationTitle.getVisibility()==View.VISIBLE){
			// The height reserves 462dp when the title shows and 310dp otherwise. For example, a
			// 1920px window where dip2px turns 462dp into 1386px leaves 534px.
			layoutHeight = ScreenUtils.getWindowHeight(mContext)-ScreenUtils.dip2px(mContext, 462);
		}else{
			layoutHeight = ScreenUtils.getWindowHeight(mContext)-ScreenUtils.dip2px(mContext, 310);
		}
		
		LinearLayout.LayoutParams params;
		
		// A remainder under 140dp falls back to wrap-content with a 10dp top margin. For example,
		// 107px against a 210px minimum wraps.
		if(layoutHeight>=ScreenUtils.dip2px(mContext, 140)){
			params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					layoutHeight);
		}else{
			
			params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
			params.topMargin = ScreenUtils.dip2px(mContext, 10);
		}
		
		mLlEmptyView.setLayoutParams(params);
		
	}

	/**
	 * Undoes the visibility and the gray divider set by showEmptyView, but keeps the layout params
	 * it set.
	 */
	public void hideEmptyView() {
		
		mLlEmptyView.setVisibility(View.GONE);
		
		mTvBottomDivider.setBackgroundColor(mContext.getResources().getColor(R.color.white_alvetor));
		
		updateHotHierarchicalTerminiTitle();
		
	}
	
	/**
	 * Unlike updateHotDistination, this changes only the title and treats a null list as empty.
	 */
	private void updateHotHierarchicalTerminiTitle(){
		
		if(mCustomerHotHierarchicalTerminiList!=null && mCustomerHotHierarchicalTerminiList.size()>0){
			
			mLlHotDistinationTitle.setVisibility(View.VISIBLE);
			
		}else{
			
			mLlHotDistinationTitle.setVisibility(View.GONE);
			
		}

	}

	@Override
	public void onClick(View v) {

		Intent intent;
		
		switch (v.getId()) {

		case R.id.imageview_yue_ban_home_header_prompt_entrance:
			
			// Recorded through SPUtils before the bubble is hidden, so the change persists beyond
			// this view.
			SPUtils.putIsCurrentVersionFirstShowYuebanPromptBubble(mContext);
			mIvBubble.setVisibility(View.GONE);
			
			intent = new Intent(mContext, YuebanPromptActivity.class);
			intent.putExtra("tag", YuebanPromptActivity.TAG_FROM_YUE_BAN_HOME);
			mContext.startActivity(intent);
			break;
			
		case R.id.linearlayout_yue_ban_home_header_search:
			
			intent = new Intent(mContext, YuebanDestinationSearchActivity.class);
			mContext.startActivity(intent);
			break;

		case R.id.linearlayout_yue_ban_home_header_more_leave_word:

			intent = new Intent(mContext, YuebanMessageBoardActivity.class);
			mContext.startActivity(intent);
			break;

		default:
			break;

		}

	}

}
