/*
 * Shows nearby leave-word messages in a two-column staggered list, in one of two modes picked by
 * the "tag" intent extra. In normal mode it puts a map header above the list and pages messages
 * from the server around the stored location, twenty at a time, with the paging cursor mPage. It
 * marks the messages on the map, and taps on the map or header open the map activity. In map-list
 * mode it only shows the list passed in the "list" extra, with no header, paging or button. The
 * request callbacks (listClear, listAddAll, setNext, setRequestResult, netSuccess, netError) keep
 * mList, the map markers, the footer and the empty view in step. Writing or deleting a message
 * edits mList locally instead of reloading.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.header.YuebanMessageBoardHeader;
import com.bj8264.alvetor.android.adapter.YuebanMessageBoardAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.NearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultNearbyLeaveWord;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.DeleteNearbyLeaveWord;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.FindNearbyLeaveWordList;
import com.bj8264.alvetor.android.popupwindow.MessageBoardItemPopupWindow;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.ExStaggeredGridLayoutManager;
import com.alvetor.recyclerview.HeaderSpanSizeLookup;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YuebanMessageBoardActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, AutoLoadMore.OnLoadMoreListener, ISetRequestListResult, View.OnClickListener, View.OnTouchListener, ISetRequestResult, YuebanMessageBoardAdapter.OnItemClickListener {

	/**
	 * Request codes for network callbacks. ACTION_WRITE_LEAVE_MESSAGE is an activity-result code,
	 * so sharing the value 0 with REQUEST_FIND_MESSAGE_BOARD does not clash.
	 */
	private static final int REQUEST_FIND_MESSAGE_BOARD = 0;
	private static final int REQUEST_DELETE_MESSAGE_BOARD = 1;
	private static final int ACTION_WRITE_LEAVE_MESSAGE = 0;
	
	/**
	 * Values of the "tag" extra; a missing extra falls back to the normal mode.
	 */
	public static final int TAG_NORMAL_NEARBY_MESSAGE_BOARD = 0;
	public static final int TAG_MAP_NEARBY_LEAVE_WORD_LIST = 1;
	
	/**
	 * Bound by the ViewInjector; they must be bound before initSwipeRefresh and the later init
	 * steps touch them.
	 */
	@InjectView(R.id.imageview_yue_ban_attractions_message_board_leave_message)  	ImageView mIvLeaveMessage;
	@InjectView(R.id.recyclerview_yue_ban_attractions_message_board)  				RecyclerView mRvMessageBoard;
	@InjectView(R.id.swiperefreshlayout_yue_ban_attractions_message_board)  	SwipeRefreshLayout mSrlMessageBoard;
	
	/**
	 * Wraps mAdapter to add a header and footer, so positions it reports count the header row in
	 * normal mode.
	 */
	private ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
	private YuebanMessageBoardAdapter mAdapter;
	private YuebanMessageBoardHeader mHeaderView;
	private MapView mMapView;
	private AMap mAMap;
	
	/**
	 * Backing list of the adapter, also read by item clicks, deletes and the map-click extras.
	 */
	private List<CustomerNearbyLeaveWord> mList;
	
	/**
	 * -1 means no touch time recorded yet. mIsActionDown is true from the moment the button is
	 * hidden until the gesture ends.
	 */
	private Long mFirstTime;
	private Long mEndTime;
	private Boolean mIsActionDown;
	
	private CustomProgressDialog mDialog;
	
	private int mTag;
	
	/**
	 * Cursor from setNext. It is null before and during a first-page load, and a null or empty
	 * value stops load-more.
	 */
	private String mPage;
	
	/**
	 * Distance from the last non-empty result. It stays null until one arrives and is passed on to
	 * the map activity.
	 */
	private Double mDistance;
	
	/**
	 * Collects marker positions for the camera fit. It is replaced in listClear so old positions
	 * drop out.
	 */
	private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_ban_message_board);
		
		// initData must come first because the adapter is built on mList. The header and scroll
		// listener also need the RecyclerView set up before initDifferentView.
		initData();
		initActionbar();
		initSwipeRefresh();
		initRecyclerView();
		initDifferentView(savedInstanceState);
		initListener();
		
	}
	
	/**
	 * Only attached in normal mode, so the map-list mode never pages.
	 */
	private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
		
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);

			// 正在加载时不重复请求
			LoadingFooter.State state = RecyclerViewStateUtils
					.getFooterViewState(mRvMessageBoard);
			// A footer already in Loading means a page request is in flight, so another scroll to
			// the end sends nothing.
			if (state == LoadingFooter.State.Loading) {
				return;
			}

			// An empty cursor means the server reported no further page, so the footer is left
			// alone and no request is made.
			if(!StringUtils.isStringEmpty(mPage)){
				RecyclerViewStateUtils.setFooterViewState(YuebanMessageBoardActivity.this, mRvMessageBoard, 1, LoadingFooter.State.Loading, null);
				onLoadMore();
			}
		}
	};

	private void initData(){
		mFirstTime = -1L;
		mEndTime = -1L;
		mIsActionDown = false;
		mTag = getIntent().getIntExtra("tag", TAG_NORMAL_NEARBY_MESSAGE_BOARD);
		mList = new ArrayList<CustomerNearbyLeaveWord>();
		mDialog = new CustomProgressDialog(this);
	}
	
	private void initActionbar(){
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(R.string.yue_ban_traveling);
	}
	
	private void initSwipeRefresh(){
		mSrlMessageBoard.setOnRefreshListener(this);
		mSrlMessageBoard.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	private void initRecyclerView(){
		// Always built with the normal tag, whatever mTag is.
		mAdapter = new YuebanMessageBoardAdapter(this, mList, TAG_NORMAL_NEARBY_MESSAGE_BOARD);
		
		mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
		// 设置item点击监听
		mAdapter.setOnItemClickListener(this);
		// 设置适配器
		mRvMessageBoard.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		
		ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// The lookup reads the wrapping adapter back from the view, so setAdapter must run first.
		// It is given the span count of 2.
		manager.setSpanSizeLookup(new HeaderSpanSizeLookup( (com.alvetor.recyclerview.ZWRecyclerViewAdapter) mRvMessageBoard.getAdapter(), manager.getSpanCount()) );
		
		mRvMessageBoard.setLayoutManager(manager);
	}
	
	private void initDifferentView(Bundle savedInstanceState){
		// The map-list mode takes its data from the intent and hides the write button; nothing is
		// requested.
		if(mTag == TAG_MAP_NEARBY_LEAVE_WORD_LIST){
			@SuppressWarnings("unchecked")
			List<CustomerNearbyLeaveWord> list = (List<CustomerNearbyLeaveWord>) getIntent().getSerializableExtra("list");
			if(list != null && list.size() > 0){
				mList.addAll(list);
			}
			
			mIvLeaveMessage.setVisibility(View.GONE);
		}else{
			mIvLeaveMessage.setVisibility(View.VISIBLE);
			
			// headerView
			addHeaderView(savedInstanceState);
			
			mRvMessageBoard.addOnScrollListener(mOnScrollListener);
			
			// Shows the loading state, then asks for the first page.
			showEmptyLoading();
			onRefresh();
		}
	}

	private void addHeaderView(Bundle savedInstanceState){
		mHeaderView = new YuebanMessageBoardHeader(this, this);
		RecyclerViewUtils.setHeaderView(mRvMessageBoard, mHeaderView);
		
		mMapView = (MapView) mHeaderView.findViewById(R.id.mapview_yue_ban_message_board_header);
		
		// The map library needs the saved state here; the later lifecycle calls are forwarded in
		// onPause, onResume, onSaveInstanceState and onDestroy.
		mMapView.onCreate(savedInstanceState);// 此方法必须调用
		// mAMap is only null on the first call, so the listeners are attached once.
		if (mAMap == null) {
			mAMap = mMapView.getMap();
			setUpMap();
			
			mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					Intent intent = new Intent(YuebanMessageBoardActivity.this, YuebanMessageBoardMapActivity.class);
					// Tells the map activity whether any nearby messages were loaded.
					if(mList.size() > 0){
						intent.putExtra("is_neayby_data_empty", false);
					}else{
						intent.putExtra("is_neayby_data_empty", true);
					}
					intent.putExtra("distance", mDistance);
					startActivity(intent);
				}
			});
			
			mHeaderView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(YuebanMessageBoardActivity.this, YuebanMessageBoardMapActivity.class);
					if(mList.size() > 0){
						intent.putExtra("is_neayby_data_empty", false);
					}else{
						intent.putExtra("is_neayby_data_empty", true);
					}
					intent.putExtra("distance", mDistance);
					startActivity(intent);
					
				}
			});
		}
		
	}
	
	private void setUpMap() {
		// 自定义系统定位小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标

		// uisetting
		UiSettings uiSettings = mAMap.getUiSettings();
		// Scroll and zoom are disabled, so the header map only changes through the camera moves in
		// this class.
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
	}
	
	private void addNearbyMessageBoardMarkers(){
			// Walks the whole mList, not just the newest page, and adds each position to mBuilder.
			for (int i = 0; i < mList.size(); i++) {
				NearbyLeaveWord nearbyLeaveWord = mList.get(i).getNearbyLeaveWord();
				MarkerOptions mo = new MarkerOptions()
					.position(new LatLng(nearbyLeaveWord.getLat(), nearbyLeaveWord.getLng()))
					.icon(BitmapDescriptorFactory.defaultMarker(240.0f));
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_leave_message_marker));
				mo.anchor(0.5f, 1.0f);
				mAMap.addMarker(mo);
				
				// mBuilder is a field, so the bounds keep every marker position added since listClear.
				mBuilder.include(mo.getPosition());
			}
		// 缩放地图使得更多marker完全显示在屏幕范围内
		mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBuilder.build(),
				ScreenUtils.dip2px(this, 10.0f)));
		
		// Runs after the bounds fit, so a known user location re-centres the camera on the user.
		initCurrentLocationMarker();
	}
	
	private void initCurrentLocationMarker(){
		String lat = SPUtils.getLatitude(this);
		String lng = SPUtils.getLongitude(this);
		
		// A missing location or "0.0" counts as unknown, and nothing is drawn.
		if(lat == null || lat.equals("0.0") ||
				lng == null || lng.equals("0.0")){
			
		}else{
			LatLng center = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
			mAMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
			MarkerOptions mo = new MarkerOptions()
				.position(center)
				.icon(BitmapDescriptorFactory.defaultMarker(240.0f));
			mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_bulk_needle_with_shadow));
			mo.anchor(0.5f, 1.0f);
			mAMap.addMarker(mo);
		}
	}
	
	private void initListener(){
		mIvLeaveMessage.setOnClickListener(this);
		mRvMessageBoard.setOnTouchListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The refresh button inside the header's empty view reaches this class because the header
		// was built with it as the listener.
		case R.id.textview_empty_view_refresh:
			mSrlMessageBoard.setRefreshing(true);
			onRefresh();
			break;
		case R.id.imageview_yue_ban_attractions_message_board_leave_message:
			Intent intent = new Intent(this, WriteSimpleTextActivity.class);
			intent.putExtra("tag", WriteSimpleTextActivity.TAG_WRITE_NEARBY_MESSAGE);
			// The written message comes back in onActivityResult under ACTION_WRITE_LEAVE_MESSAGE.
			startActivityForResult(intent, ACTION_WRITE_LEAVE_MESSAGE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and the returned intent is expected to carry
		// "nearbyLeaveWord".
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case ACTION_WRITE_LEAVE_MESSAGE:
				NearbyLeaveWord nearbyLeaveWord = (NearbyLeaveWord) data.getSerializableExtra("nearbyLeaveWord");
				CustomerNearbyLeaveWord customerTerminiLeaveWord = new CustomerNearbyLeaveWord();
				customerTerminiLeaveWord.setNearbyLeaveWord(nearbyLeaveWord);
				// The author is the current user's basic record with sex and birthday copied from
				// the full user record. The view count starts at 1.
				User user = Utils.getCurrentUser(this);
				UserBasic userBasic = Utils.getCurrentUserBasic(this);
				userBasic.setSex(user.getSex());
				userBasic.setBirthday(user.getBirthday());
				customerTerminiLeaveWord.setAuthor(userBasic);
				customerTerminiLeaveWord.setBrowseCount(1);
				
				// Prepended locally with no reload and no map marker. setEmptyView then hides the
				// empty view because the list is non-empty.
				mList.add(0, customerTerminiLeaveWord);
				mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
				
				setEmptyView(0);
				
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onItemClick(View v, final int position) {
		int i;
		// In normal mode the header occupies adapter position 0, so for example position 3 maps to
		// mList index 2.
		if(mTag == TAG_NORMAL_NEARBY_MESSAGE_BOARD){
			i = position - 1;
		}else{
			i = position;
		}
		MessageBoardItemPopupWindow mPopupWindow = new MessageBoardItemPopupWindow(this, mList.get(i));
		mPopupWindow.showAtLocation(mSrlMessageBoard, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onDeleteClick(View v, final int position) {
		// 弹出删除dialog，点击删除按钮删除
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(R.string.delete_nearby_leave_word);

		builder.setPositiveButton(R.string.delete,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						// The position travels with the request and comes back as the result
						// object in setRequestResult, which removes that index.
						new DeleteNearbyLeaveWord(YuebanMessageBoardActivity.this, mList.get(position).getNearbyLeaveWord().getId(), position, YuebanMessageBoardActivity.this, REQUEST_DELETE_MESSAGE_BOARD).commit();
						dialog.dismiss();
					}
				});

		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	
	@Override
	public void onRefresh() {
		// 如果是从地图页传列表过来，那么不刷新列表（listAddAll不被调用），就不用定位
		if(mTag == TAG_NORMAL_NEARBY_MESSAGE_BOARD){
			// Without a usable location, empty-state 3 is shown instead of a request.
			if(Utils.getIsLocationEffective(this)){
				String lat = SPUtils.getLatitude(this);
				String lng = SPUtils.getLongitude(this);
				// Resetting the cursor marks this as a first-page load, so listAddAll draws
				// markers and paging restarts.
				mPage = null;
				new FindNearbyLeaveWordList(this, lat, lng, null, 20, this, REQUEST_FIND_MESSAGE_BOARD).commit();
			}else{
				hideEmptyLoading();
				mSrlMessageBoard.setRefreshing(false);
				setEmptyView(3);
			}
		}else{
			// The passed-in list is never reloaded, so only the spinner is stopped.
			mSrlMessageBoard.setRefreshing(false);
		}
	}
	
	@Override
	public void onLoadMore() {
		String lat = SPUtils.getLatitude(this);
		String lng = SPUtils.getLongitude(this);
		// Continues from the cursor last stored by setNext.
		new FindNearbyLeaveWordList(this, lat, lng, mPage, 20, this, REQUEST_FIND_MESSAGE_BOARD).commit();
	}
	
	@Override
	public void listClear(int requestCode) {
		mList.clear();
		mAdapter.notifyDataSetChanged();
		// The map exists only in normal mode. Clearing it and renewing mBuilder keeps the old
		// markers and their bounds from mixing with the new ones.
		if(mAMap != null){
			mAMap.clear();
			mBuilder = new LatLngBounds.Builder();
		}
	}
	
	@Override
	public void listAddAll(Object object, int requestCode) {
		ResultNearbyLeaveWord resultNearbyLeaveWord = (ResultNearbyLeaveWord) object;
		// Only a non-empty page is appended and updates mDistance. An empty or null result just
		// shows the user's own marker.
		if(resultNearbyLeaveWord.getCustomerNearbyLeaveWordList() != null &&
				resultNearbyLeaveWord.getCustomerNearbyLeaveWordList().size() > 0){
			mAdapter.addList(resultNearbyLeaveWord.getCustomerNearbyLeaveWordList());
			// Markers are drawn only while mPage is still null.
			if(mPage == null){
				addNearbyMessageBoardMarkers();
			}
			mDistance = resultNearbyLeaveWord.getDistance();
		}else{
			initCurrentLocationMarker();
		}
	}
	
	@Override
	public void setNext(String next, int requestCode) {
		mPage = next;
	}
	
	@Override
	public void setRequestResult(Object object, int requestCode) {
		// Only deletions are handled here, and the object is the removed position.
		if(requestCode == REQUEST_DELETE_MESSAGE_BOARD){
			int position = (Integer) object;
			mList.remove(position);
			mAdapter.notifyDataSetChanged();
			
			setEmptyView(0);
		}
	}
	
    @Override
    public void netSuccess(int requestCode) {
    	// Success and failure both close the progress dialog, stop the refresh spinner and settle
    	// the footer. They differ in the footer state and in the empty-view tag, 0 or 1.
    	mDialog.dismiss();
    	hideEmptyLoading();
    	mSrlMessageBoard.setRefreshing(false);
    	RecyclerViewStateUtils.setFooterViewState(mRvMessageBoard, LoadingFooter.State.Normal);
    	
    	setEmptyView(0);
    }
    
    @Override
    public void netError(int requestCode,DataError error) {
    	mDialog.dismiss();
    	hideEmptyLoading();
    	mSrlMessageBoard.setRefreshing(false);
    	RecyclerViewStateUtils.setFooterViewState(mRvMessageBoard, LoadingFooter.State.NetWorkError);
    	
    	setEmptyView(1);
    }
    
    /**
     * The tag reaches the header only when the list is empty. The background is white with data
     * and gray without, and it is set even in map-list mode where there is no header.
     */
    private void setEmptyView(int tag){
    	if(mList.size() > 0){
    		if(mHeaderView != null){
    			mHeaderView.hideEmptyView();
    		}
    		mRvMessageBoard.setBackgroundColor(getResources().getColor(R.color.white_alvetor));
    	}else{
    		if(mHeaderView != null){
    			mHeaderView.showEmptyView(tag);
    		}
    		mRvMessageBoard.setBackgroundColor(getResources().getColor(R.color.gray_background));
    	}
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v.getId() == R.id.recyclerview_yue_ban_attractions_message_board){
			// This check is not tied to ACTION_DOWN. Whichever event first finds the button
			// visible hides it and records the start time, and the button turning INVISIBLE keeps
			// later events of the gesture from restarting it.
			if(mIvLeaveMessage.getVisibility() == View.VISIBLE){
				mIsActionDown = true;
				mFirstTime = new Date().getTime();
				Log.e("当前时间1：", "时间1：" + mFirstTime);
				
				leaveMessagehide();
			}
			
			if(event.getAction() == MotionEvent.ACTION_UP && mIsActionDown == true){
				mEndTime = new Date().getTime();
				Log.e("当前时间2：", "时间2：" + mEndTime);
				Log.e("结果", mEndTime - mFirstTime + "");
				
				mIsActionDown = false;
				
				// A press held longer than 100 ms brings the button back with the full enter
				// animation, and a shorter one with the half animation. For example, a release 250
				// ms after the start gives 250 > 100, so leaveMessageShow(0) runs.
				if(mFirstTime != -1 && mEndTime - mFirstTime > 100){
					leaveMessageShow(0);
				}else{
					leaveMessageShow(1);
				}
			}
			
			if(event.getAction() == MotionEvent.ACTION_CANCEL && mIsActionDown == true){
				mEndTime = new Date().getTime();
				Log.e("当前时间3：", "时间3：" + mEndTime);
				
				mIsActionDown = false;
				
				if(mFirstTime != -1 && mEndTime - mFirstTime > 100){
					leaveMessageShow(0);
				}else{
					leaveMessageShow(1);
				}
			}
		}
		
		// Returning false leaves the touch to the RecyclerView, so scrolling still works.
		return false;
	}
	
	private void leaveMessagehide(){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_yue_ban_write_exit);
		// fillAfter keeps the animation's end state after it finishes.
		anim.setFillAfter(true);
		mIvLeaveMessage.startAnimation(anim);
		mIvLeaveMessage.setVisibility(View.INVISIBLE);
	}
	
	private void leaveMessageShow(int tag){
		Animation anim;
		if(tag == 0){
			anim = AnimationUtils.loadAnimation(this, R.anim.anim_yue_ban_write_enter);
		}else{
			anim = AnimationUtils.loadAnimation(this, R.anim.anim_yue_ban_write_enter_half);
		}
		anim.setFillAfter(true);
		mIvLeaveMessage.startAnimation(anim);
		mIvLeaveMessage.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		// Reports the pause to Umeng analytics. mMapView is null in map-list mode, hence the
		// checks below.
		MobclickAgent.onPause(this);
		
		super.onPause();
		if(mMapView != null){
			mMapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		
		super.onResume();
		if(mMapView != null){
			mMapView.onResume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mMapView != null){
			// Saves the map's state so that addHeaderView can hand it back to mMapView.onCreate
			// when the activity is recreated.
			mMapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(mMapView != null){
			mMapView.onDestroy();
		}
	}
}
