/*
 * Runs a screen that reads step records from a Bluetooth device, stores them through DBHelper,
 * uploads them to a server, and shows today's totals with a horizontally scrolling history line
 * chart. On create it shows cached data if the local DB holds history; otherwise it calls
 * onRefresh. onRefresh checks Bluetooth, then either connects to the cached device UUID or asks
 * the server which device is bound, and falls back to scanning. Library events arrive as local
 * broadcasts, registered only between onResume and onPause, and are routed to the delegate
 * methods. Connect leads to sync, a finished sync leads to upload, and server results refresh the
 * DB and the chart. mBleDevice, the cached UUID and equipment id, and mDialog are shared across
 * these callbacks, and each long stage shows a progress dialog whose timeout comes back through
 * onTimeoutError with that stage's flag.
 */
package com.bj8264.alvetor.android.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomHardwareProgressDialog;
import com.bj8264.alvetor.android.interfaces.IBand;
import com.bj8264.alvetor.android.interfaces.IInsertIEData;
import com.bj8264.alvetor.android.interfaces.IRelieveBand;
import com.bj8264.alvetor.android.interfaces.ISearchIntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.intelligentEquipment.request.BandIntelligentEquipment;
import com.bj8264.alvetor.android.network.intelligentEquipment.request.InsertIntelligentEquipmentCountData;
import com.bj8264.alvetor.android.network.intelligentEquipment.request.RelieveBandIntelligentEquipment;
import com.bj8264.alvetor.android.network.intelligentEquipment.request.SearchIntelligentEquipmentByUserId;
import com.bj8264.alvetor.android.popupwindow.SelectHWPopupWindow;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.BleDeviceUtil;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.ScreenShotUtil;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.dalnenex.blelibrary.bluetooth.BleDeviceDelegate;
import com.dalnenex.blelibrary.bluetooth.model.BleDevice;
import com.dalnenex.blelibrary.bluetooth.model.BleDeviceStorage;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.dalnenex.blelibrary.bluetooth.model.StorageType;
import com.dalnenex.blelibrary.scanner.ConnectionManager;
import com.dalnenex.blelibrary.scanner.ConnectionManagerDelegate;
import com.dalnenex.blelibrary.util.Util;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentPic;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as its own Bluetooth delegate, pull-to-refresh listener, dialog timeout callback and
 * receiver for bind, unbind and upload results, so every flow reports back into this one instance.
 */
public class HardActivity extends BaseActivity implements ConnectionManagerDelegate, BleDeviceDelegate, 
		SwipeRefreshLayout.OnRefreshListener, CustomHardwareProgressDialog.OnTimeOutCallback, IBand, IRelieveBand, IInsertIEData {

	SwipeRefreshLayout mSwipeContainer;
	ScrollView mScrollContainer;
	HorizontalScrollView mChartContainer;
	TableLayout mDayContainer;
	LinearLayout mDevContainer;
	LinearLayout mErrorContainer;
	ListView mDevListView;
	TextView mTodayTotalStep;
	TextView mDayWalkStep;
	TextView mDayRunStep;
	TextView mDayConsumeCalories;
	TextView mDaySportTime;
	TextView mSportTotalTime;
	TextView mSportTotalStep;
	Button mErrorBtn;
	TextView mErrorMessage;
	ImageView mBackBtn;
	ImageView mMoreBtn;
	LineChart mHistoryChart;
	/**
	 * Created fresh on each tap of the more button, because moreItemsOnClick dismisses whichever
	 * window is stored here.
	 */
	private SelectHWPopupWindow mMoreMenuWindow;
	
	/**
	 * Kept so onActivityResult can hand the share result back to the same listener that started
	 * the share.
	 */
	private IUiListener mQQListener;
	private SharePopupWindow mShareMenuWindow;
	
	/**
	 * Holds only the most recent progress dialog; each stage builds a new one and overwrites this
	 * field, so dismissDialog and onProgress act on the latest stage only.
	 */
	private CustomHardwareProgressDialog mDialog;
	
	/**
	 * Request codes passed to the network requests; netError only reacts to REQUEST_SYNC, and
	 * relieveBandIntelligentEquipment uses REQUEST_RELIEVE_TOBIND to decide whether to bind again
	 * after an unbind.
	 */
	public static final int REQUEST_SEARCH = 0x1002;
	public static final int REQUEST_BAND = 0x1003;
	public static final int REQUEST_SYNC = 0x1005;
	public static final int REQUEST_RELIEVE = 0x1007;
	public static final int REQUEST_RELIEVE_TOBIND = 0x1009;

	/**
	 * Day strings from BleDeviceUtil; the device reports days as 1-based indexes, so index day
	 * maps to m7DayList.get(day-1).
	 */
	private List<String> m7DayList = new ArrayList<String>();
	/**
	 * 历史数据List
	 */
	private List<IntelligentEquipmentTotal> mHistoryList = new ArrayList<IntelligentEquipmentTotal>();
	
	/**
	 * Created on the UI thread in field init, so posted runnables run on the main thread and may
	 * touch views.
	 */
	private Handler mHandler = new Handler();
	private Long mUserId;
	private String mBleUUId;
	private int mUserSex;
	CustomAlertDialog.Builder mBuilder;
	/**
	 * Two decimal places for calories, e.g. 12.5 becomes "12.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00"); 
	/**
	 * Read in initLocal; it sets the chart's minimum width and the height check in
	 * initSettingChart.
	 */
	private int mScreenWidth;
	private BleDevice mBleDevice;
	private Long mEquipmentId;
	private String mEquipmentName;
	/**
	 * Counts consecutive sync timeouts; only getResponseFinishedTimeout resets it.
	 */
	private int mRetryCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware_2);
		
		mBuilder = new CustomAlertDialog.Builder(this);
		// initLocal must run before initSettingChart, because the chart setup reads mScreenWidth,
		// and initViews must run before initListener, which attaches to the views it finds.
		initLocal();
		initViews();
		initSettingChart();
		initListener();
		// With cached history, the screen shows DB data without touching Bluetooth; a sync then
		// starts only when the user pulls to refresh.
		if(checkLocalCacheHasData()){
			setLastDataFromCache();
			setHistoryDataFromCache();
		}else {
			onRefresh();
		}
	}

	private void initViews() {
		mBackBtn = (ImageView) findViewById(R.id.hw_header_back);
		mMoreBtn = (ImageView) findViewById(R.id.hw_header_share);
		mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.hw_swipe_container);
		mScrollContainer = (ScrollView) findViewById(R.id.hw_scroll_container);
		mChartContainer = (HorizontalScrollView) findViewById(R.id.hw_chart_container);
		mDayContainer = (TableLayout) findViewById(R.id.hw_day_container);
		mDevContainer = (LinearLayout) findViewById(R.id.hw_dev_container);
		mErrorContainer = (LinearLayout) findViewById(R.id.hw_error_container);
		mDevListView = (ListView) findViewById(R.id.hw_dev_list);
		mTodayTotalStep = (TextView) findViewById(R.id.hw_today_total_step);
		mDayWalkStep = (TextView) findViewById(R.id.hw_day_walk_step);
		mDayRunStep = (TextView) findViewById(R.id.hw_day_run_step);
		mDayConsumeCalories = (TextView) findViewById(R.id.hw_day_consume_calories);
		mDaySportTime = (TextView) findViewById(R.id.hw_day_sport_time);
		mSportTotalTime = (TextView) findViewById(R.id.hw_sport_total_time);
		mSportTotalStep = (TextView) findViewById(R.id.hw_sport_total_step);
		mErrorBtn = (Button) findViewById(R.id.hw_error_btn);
		mErrorMessage = (TextView) findViewById(R.id.hw_error_message);
		mHistoryChart = (LineChart) findViewById(R.id.hw_history_chart);
	}
	
	private void initListener() {
		mSwipeContainer.setColorSchemeResources(R.color.theme);
		mSwipeContainer.setOnRefreshListener(this);
		// The position indexes getBleList(), the same RSSI-filtered list the adapter shows, so a
		// tap maps to the row the user sees.
		mDevListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Scanning stops before connecting, so no further discoveries rebuild the list
				// while the tapped device connects.
				stopScanForTags();
				mBleDevice = getBleList().get(position);
				if(mBleDevice != null){
					BleDeviceUtil.setBleUUIdToCache(getActivity(), mBleDevice.uniqueID);
					// Equipment id 0 marks the device as not yet known to the server;
					// getResponseFinishedTimeout treats 0 as unbound and searches the server
					// instead of uploading.
					BleDeviceUtil.setBleEQIdToCache(getActivity(), 0L);
					BleDeviceUtil.setBleEQNameToCache(getActivity(), mBleDevice.name);
					startConnectTag();
					bindDeviceToService();
				}
			}
			
		});
		mHistoryChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				// X index 0 is a blank padding label in setChartData and history entry i sits at x
				// = i + 1, so subtracting 1 recovers the list index.
				IntelligentEquipmentTotal entity = mHistoryList.get(e.getXIndex()-1);
				setSelectDayData(entity);
			}

			@Override
			public void onNothingSelected() {
				
			}
		});
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mMoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMoreMenuWindow = new SelectHWPopupWindow(HardActivity.this, moreItemsOnClick);
				mMoreMenuWindow.showAtLocation(findViewById(R.id.hw_swipe_container),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
			}
		});
	}
	
	/**
	 * Runs from onCreate and again at the start of every setChartData, so every chart redraw uses
	 * the same touch, axis and legend settings.
	 */
	private void initSettingChart() {
		mHistoryChart.setTouchEnabled(true);
		mHistoryChart.setDragEnabled(true);
		mHistoryChart.setScaleEnabled(false);
		mHistoryChart.setPinchZoom(false);
		mHistoryChart.setDrawBorders(false);
		mHistoryChart.setDrawGridBackground(false);
		mHistoryChart.setDescription("");
		mHistoryChart.setNoDataText("暂无数据");
		// The chart is at least as wide as the screen; setChartData can widen it further when
		// there are many days.
		mHistoryChart.setMinimumWidth(mScreenWidth);
		
		XAxis xAxis = mHistoryChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.parseColor("#333333"));
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
		xAxis.setLabelsToSkip(0);
		xAxis.setAvoidFirstLastClipping(true);

		YAxis yAxis = mHistoryChart.getAxisLeft();
		yAxis.setDrawLabels(false);
		yAxis.setDrawAxisLine(false);
		// Grid lines are white at alpha 20 of 255, a faint line over the chart background.
		yAxis.setGridColor(Color.argb(20, 255, 255, 255) );
		yAxis.setGridLineWidth(2f);
		
		YAxis yAxis2 = mHistoryChart.getAxisRight();
		yAxis2.setEnabled(false);

		Legend legend = mHistoryChart.getLegend();
		legend.setEnabled(false);
		
		// Fixes the scroll area's height when its measured height is below the screen width: the
		// height becomes the screen width minus the day table's height minus an 85dp header. For
		// example, with a 1080 px screen, a 400 px table and 255 px for 85dp, it becomes 425 px.
		int headerHeightPx = ScreenUtils.dip2px(this, 85);
		int dayHeightPx = mDayContainer.getHeight();
		int totalHeight = mScrollContainer.getHeight();
		if(totalHeight < mScreenWidth) {
			int chartHeightPx = mScreenWidth - dayHeightPx - headerHeightPx;
			ViewGroup.LayoutParams params = mScrollContainer.getLayoutParams();
			params.height = chartHeightPx;
			mScrollContainer.invalidate();
		}
	}
	
	private void initLocal(){
		// With no current user, mUserId stays null and mUserSex stays 0, and both values are
		// passed on to network requests and calorie math.
		User user = Utils.getCurrentUser(this);
		if(user != null){
			mUserSex = user.getSex();
			mUserId = user.getUserId();
		}
		m7DayList = BleDeviceUtil.get7DaysList();
		
		mScreenWidth = Utils.getScreenWidth(this);
	}
	
	/**
	 * 初始化设备信息:本地有缓存BleUUID则直接连接,否则查询服务器绑定的设备
	 */
	private void initBleUUId() {
		// The cached UUID wins over the server; the server is queried only when the cache holds no
		// non-empty UUID.
		if(checkLocalCacheBleUUId()){
			mBleUUId = BleDeviceUtil.getBleUUIdFromCache(getActivity());
			mEquipmentId =  BleDeviceUtil.getBleEQIdFromCache(getActivity());
			mEquipmentName = BleDeviceUtil.getBleEQNameFromCache(getActivity());
			connectBleDevice();
		}else {
			searchNetworkBindingDevice();
		}
	}

	/**
	 * 查询当前用户是否有和服务器绑定过硬件设备
	 */
	private void searchNetworkBindingDevice() {
		// On success only the first returned equipment is used; its UUID, id and name are cached
		// and the device is connected. On a false result or a network error the more button is
		// disabled, stored devices are cleared and a scan starts.
		new SearchIntelligentEquipmentByUserId(REQUEST_SEARCH, this, mUserId,
				new ISearchIntelligentEquipment() {
					@Override
					public void searchResult(boolean state, List<IntelligentEquipment> entityList) {
						if(state){
							IntelligentEquipment entity = entityList.get(0);
							mMoreBtn.setEnabled(true);
							mBleUUId = entity.getBluetooth();
							mEquipmentId = entity.getId();
							mEquipmentName = entity.getEquipmentName();
							BleDeviceUtil.setBleUUIdToCache(getActivity(), mBleUUId);
							BleDeviceUtil.setBleEQIdToCache(getActivity(), mEquipmentId);
							BleDeviceUtil.setBleEQNameToCache(getActivity(), mEquipmentName);
							connectBleDevice();
						}else {
							mMoreBtn.setEnabled(false);
							BleDeviceStorage.sharedInstance().cleanStorage();
							startScanForTags();
						}
					}

					@Override
					public void netSuccess(int requestCode) { }

					@Override
					public void netError(int requestCode, DataError error) {
						mMoreBtn.setEnabled(false);
						BleDeviceStorage.sharedInstance().cleanStorage();
						startScanForTags();
					}
				}).commit();
	}
	
	private void connectBleDevice(){
		// Looks the UUID up among devices the library already knows. If it is missing, storage is
		// cleared and a scan starts; didDiscoverTag then matches discoveries against the still-set
		// mBleUUId.
		mBleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(mBleUUId);
		if(mBleDevice != null){
			if(mBleDevice.isConnected()){
				startSyncData();
			}else {
				startConnectTag();
			}
		}else {
			BleDeviceStorage.sharedInstance().cleanStorage();
			startScanForTags();
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Also the entry point for every error-retry button, so each retry runs the full path
		// again: Bluetooth check, cached UUID or server lookup, then connect or scan.
		if(checkBluetoothEnabled()){
			initBleUUId();
		}else {
			isBluetoothEnabled(false);
		}
	}

	/**
	 * 蓝牙状态监听回调
	 */
	@Override
	public void isBluetoothEnabled(boolean enabled) {
		// Only the disabled case does anything; an enabled broadcast leaves the screen as it is.
		if(!enabled){
			dismissDialog();
			mScrollContainer.smoothScrollTo(0, 0);
			// mEnableScroll consumes every touch, which locks the scroll view while the error
			// panel shows; each retry button removes it again.
			mScrollContainer.setOnTouchListener(mEnableScroll);
			mSwipeContainer.setRefreshing(false);
			mErrorContainer.setVisibility(View.VISIBLE);
			mErrorMessage.setText("手机蓝牙好像没有开啊!");
			mErrorBtn.setText("打开蓝牙");
			mErrorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					forcedOpenBluetooth();
					// Waits 2000 ms after the enable request before unlocking and retrying, giving
					// the adapter time to come up before initBleUUId scans or connects.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mScrollContainer.setOnTouchListener(null);
							mErrorContainer.setVisibility(View.GONE);
							initBleUUId();
						}
					}, 2000);
				}
			});
		}
	}
	
	/**
	 * 连接回调
	 */
	@Override
	public void didConnected(BleDevice bleDevice) {
		// Hides both the error panel and the device list, because a connection can follow either a
		// list tap or a UUID match.
		mErrorContainer.setVisibility(View.GONE);
		mDevContainer.setVisibility(View.GONE);
		dismissDialog();
		// The one-time OUT storage command goes out before the sync request on a newly connected
		// device.
		setOUTCommand();
		startSyncData();
	}
	
	/**
	 * 连接断开回调
	 */
	@Override
	public void didDisconnected(BleDevice bleDevice) {
		// Uses the dialog's error dismissal rather than a plain one, and only when a progress
		// dialog is showing.
		dismissDialogError();
	}	

	@Override
	public void didUpdateData(BleDevice bleDevice) { }

	/**
	 * 搜索设备回调:显示列表和查找BleUUID是否在其中
	 */
	@Override
	public void didDiscoverTag(BleDevice bleDevice) {
		// Has two modes. When a target UUID is set, the code waits for that device and connects to
		// it, ignoring others. When no UUID is set, it builds a pick list.
		if(mBleUUId != null){
			mErrorContainer.setVisibility(View.GONE);
			mDevContainer.setVisibility(View.GONE);
			if(bleDevice.uniqueID.equals(mBleUUId)){
				dismissDialog();
				mBleDevice = bleDevice;
				BleDeviceUtil.setBleUUIdToCache(getActivity(),mBleDevice.uniqueID);
				stopScanForTags();
				startConnectTag();
			}
		}else {
			mErrorContainer.setVisibility(View.GONE);
			// Only RSSI strictly between -70 and -10 counts as near: -65 is listed and -75 is
			// removed from storage. getBleList applies the same window.
			if(bleDevice.rssiLevel > -70 && bleDevice.rssiLevel < -10){
				mDevContainer.setVisibility(View.VISIBLE);
				dismissDialog();
			}else {
				BleDeviceStorage.sharedInstance().removeDevice(bleDevice);
			}
			// A new adapter is set on every discovery, so the list always reflects the current
			// storage contents.
			BeesAdapter beesAdapter = new BeesAdapter(this);
	        mDevListView.setAdapter(beesAdapter);
		}
	}

	@Override
	public void handleRSSI(BleDevice bleDevice) { }

	@Override
	public void didFailToConnect(BleDevice bleDevice) { 

	}

	@Override
	public void getResponseBattery(BleDevice bleDevice, int battery) { }

	@Override
	public void getResponseStorageInformation(BleDevice bleDevice,
			StorageType status) { }

	/**
	 * 获取详细数据的响应:按日期存入DB
	 */
	@Override
	public void getResponseDetailInformation(BleDevice bleDevice, int day,
			int hour, SportType type, int steps, int minutes) {
		try {
			// An out-of-range day, such as 0 when the broadcast lacked the extra, throws on
			// get(-1); the catch prints the error and drops that record.
			String requestDay = m7DayList.get(day-1);
			// Equipment id and name are read from the cache on each record, so records follow
			// whatever a list tap or a bind last stored.
			mEquipmentId =  BleDeviceUtil.getBleEQIdFromCache(getActivity());
			mEquipmentName = BleDeviceUtil.getBleEQNameFromCache(getActivity());
			DBHelper.getInstance(this).saveBleDataToDB(mEquipmentId, mEquipmentName, requestDay, hour, type, steps, minutes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getResponseIntelligenceState(BleDevice bleDevice, boolean b1,
			Date d1, Date d2) { }

	/**
	 * 获取数据超时回调:重新请求数据,最多重试两次
	 */
	@Override
	public void getResponseTimeout(BleDevice bleDevice) {
		// The first and second timeouts re-request the same day range; the third dismisses the
		// dialog and disconnects. If the device dropped in the meantime, the dialog is closed as
		// an error instead.
		mRetryCount++;
		if(mRetryCount < 3){
			if(mBleDevice != null && mBleDevice.isConnected()){
				int mSyncDiff = BleDeviceUtil.calculateSyncDiffDay(this);
				mBleDevice.requestDetailInformation(mSyncDiff, 0, 0);
			}else {
				dismissDialogError();
			}
		}else {
			dismissDialog();
			stopConnectTag();
		}
	}

	/**
	 * 同步结束的响应:刷新今日数据并上传到服务器
	 */
	@Override
	public void getResponseFinishedTimeout(BleDevice bleDevice) {
		// Resetting the retry count here gives the next sync its own two retries.
		mRetryCount = 0;
		dismissDialog();
		setLastDataFromCache();
		// Records the sync date, which BleDeviceUtil.calculateSyncDiffDay presumably uses to size
		// the next request.
		BleDeviceUtil.setSyncDate(this, BleDeviceUtil.getCurrentDate());
		// When the connection type is 51, only a network-error toast appears and nothing is
		// uploaded.
		if(Utils.getNetConnectionType(this) == 51){
			Utils.toastCommonNetError(this);
		}else {
			// A null or 0 equipment id means the device has no server id yet, so the server is
			// searched first instead of uploading rows that have no equipment.
			if (mEquipmentId != null && mEquipmentId != 0L) {
				uploadLocalDataToServer();
			}else {
				searchNetworkBindingDevice();
			}
		}
	}
	
	/**
	 * Flags match the stages that set them: 0x10 for scanning (60 s), 0x11 for connecting (30 s)
	 * and 0x15 for syncing. Any other flag only locks the scroll and stops the refresh spinner.
	 */
	@Override
	public void onTimeoutError(int flag) {
		mScrollContainer.smoothScrollTo(0, 0);
		mScrollContainer.setOnTouchListener(mEnableScroll);
		mSwipeContainer.setRefreshing(false);
		switch (flag) {
		case 0x10:
			stopScanForTags();
			mErrorContainer.setVisibility(View.VISIBLE);
			mErrorMessage.setText("请离设备近一点哦!");
			mErrorBtn.setText("重新扫描");
			mErrorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScrollContainer.setOnTouchListener(null);
					mErrorContainer.setVisibility(View.GONE);
					// Storage is cleared before the rescan, so the pick list starts empty and the
					// UUID match sees only fresh discoveries.
					BleDeviceStorage.sharedInstance().cleanStorage();
					onRefresh();
				}
			});
			break;
		case 0x11:
			stopConnectTag();
			mErrorContainer.setVisibility(View.VISIBLE);
			mErrorMessage.setText("竟然连不上,再试一次吧!");
			mErrorBtn.setText("重新连接");
			mErrorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScrollContainer.setOnTouchListener(null);
					mErrorContainer.setVisibility(View.GONE);
					onRefresh();
				}
			});
			break;
		case 0x15:
			mErrorContainer.setVisibility(View.VISIBLE);
			mErrorMessage.setText("操作超时了,再试一次呗!");
			mErrorBtn.setText("重新同步");
			mErrorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScrollContainer.setOnTouchListener(null);
					mErrorContainer.setVisibility(View.GONE);
					onRefresh();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onExceptionError(int flag) {
		// Disconnects first, then shows a generic retry panel; retrying runs onRefresh from the
		// start.
		stopConnectTag();
		mScrollContainer.smoothScrollTo(0, 0);
		mScrollContainer.setOnTouchListener(mEnableScroll);
		mSwipeContainer.setRefreshing(false);
		mErrorContainer.setVisibility(View.VISIBLE);
		mErrorMessage.setText("设备异常错误,再试一次呗!");
		mErrorBtn.setText("重新操作");
		mErrorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mScrollContainer.setOnTouchListener(null);
				mErrorContainer.setVisibility(View.GONE);
				onRefresh();
			}
		});
	}

	@Override
	public void onProgress(double progress) {
		if(mDialog != null){
			// Truncates to an integer, so 42.7 shows as "42%".
			mDialog.setMessageProgress((int)progress + "%");
		}
	}
	
	/**
	 * Needs mBleDevice to be set; with no device the call does nothing and no request is sent.
	 */
	private void bindDeviceToService(){
		if(mBleDevice != null){
			IntelligentEquipment entity = new IntelligentEquipment();
			entity.setUserId(mUserId);
			entity.setBluetooth(mBleDevice.uniqueID);
			entity.setEquipmentName(StringUtils.strToServer(mBleDevice.name));
			new BandIntelligentEquipment(REQUEST_BAND, this, mUserId, entity, this).commit();
		}
	}
	
	@Override
	public void bandIntelligentEquipment(boolean state, long equipmentId) {
		// On success the server id replaces the 0 placeholder cached by the list tap, which lets
		// the next finished sync upload.
		if(state) {
			mMoreBtn.setEnabled(true);
			BleDeviceUtil.setBleUUIdToCache(getActivity(), mBleDevice.uniqueID);
			BleDeviceUtil.setBleEQIdToCache(getActivity(), equipmentId);
			BleDeviceUtil.setBleEQNameToCache(getActivity(), mBleDevice.name);
			mErrorContainer.setVisibility(View.GONE);
			mDevContainer.setVisibility(View.GONE);
		}else {
			mMoreBtn.setEnabled(false);
			Utils.toast(getActivity(), "绑定失败");
		}
	}
	
	@Override
	public void resultInsert(boolean state, List<IntelligentEquipmentCount> listEntity) {
		// Stores the rows the server accepted, then records the day and hour of the last stored
		// row, presumably so later uploads can start after it.
		if(state){
			DBHelper.getInstance(this).setBleSyncData(listEntity);
			IntelligentEquipmentCount entity = DBHelper.getInstance(this).getBleLastData();
			if(entity != null){
				BleDeviceUtil.setLastUploadToDBDate(this, entity.getDay());
				BleDeviceUtil.setLastUploadToDBHour(this, entity.getHour());
			}
		}
	}
	
	@Override
	public void resultListEntity(List<IntelligentEquipmentTotal> history) {
		// A null history changes nothing; otherwise the DB copy, today's totals and the chart are
		// all refreshed from this list.
		if(history != null){
			DBHelper.getInstance(this).saveHistoryBleData(history);
			setLastDataFromCache();
			setChartData(history);
			mMoreBtn.setEnabled(true);
		}
	}
	
	@Override
	public void resultTotalEntity(IntelligentEquipmentAll all) {
		if(all != null){
			DBHelper.getInstance(this).saveHistoryAllData(all);
			// Values under 60 show as 1; otherwise the value is divided by 60 and rounded up, then
			// formatted as minutes by minConvertDayHourMin.
			double minTime = all.getAllTime() < 60 ? 1 : Math.ceil(all.getAllTime() / 60);
			mSportTotalTime.setText(minConvertDayHourMin(minTime));
			mSportTotalStep.setText(all.getAllStep()+"");
		}
	}

	@Override
	public void relieveBandIntelligentEquipment(int requestCode, boolean state) {
		// Both unbind paths end here, and a successful unbind clears the cached device info; the
		// unbind-to-bind path then binds the current device, the other closes the screen.
		if(state) {
			MobclickAgent.onEvent(this, "mine_smartshoe_remove_click");
			BleDeviceUtil.clearBleInfo(getActivity());
			Toast.makeText(this, "设备已解绑", Toast.LENGTH_SHORT).show();
			if(requestCode == REQUEST_RELIEVE_TOBIND) {
				bindDeviceToService();
			}else {
				finish();
			}
		}else {
			Toast.makeText(this, "设备解绑失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void netSuccess(int requestCode) { }

	@Override
	public void netError(int requestCode, DataError error) {
		// A null error gives a generic toast. For other request codes a non-null error is ignored,
		// and only REQUEST_SYNC shows dialogs or toasts.
		if(error == null){
			Utils.toastCommonNetError(this);
		}else {
			if(requestCode == REQUEST_SYNC) {
				// Code 10 offers to unbind the account's current device; the unbind goes out as
				// REQUEST_RELIEVE_TOBIND, so relieveBandIntelligentEquipment binds this device
				// afterwards.
				if(error.getErrorCode() == 10){
					// mBuilder is shared by every dialog here, so each branch sets the message,
					// title and both buttons again before create().
					mBuilder.setMessage("您的账号已经绑定其他硬件设备，需解绑后重新绑定新设备！");
					mBuilder.setTitle("是否解绑已绑定设备？");
					mBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							new RelieveBandIntelligentEquipment(HardActivity.this, REQUEST_RELIEVE_TOBIND, mUserId, HardActivity.this).commit();
						}
					});
					mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					mBuilder.create().show();
				}else if(error.getErrorCode() == 49){
					mBuilder.setMessage("您的账号未绑定设备或已解绑设备，需绑定后才可以上传数据到服务器！");
					mBuilder.setTitle("是否绑定新设备？");
					mBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							bindDeviceToService();
						}
					});
					mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					mBuilder.create().show();
				}else if(error.getErrorCode() != 3){
					Utils.toast(this, error.getErrorReason(), Style.ALERT);
				}
			}
		}
	}
	
	/**
	 * 检测本地是否有缓存数据
	 */
	private boolean checkLocalCacheHasData(){
		// True only for a non-null, non-empty history list; an empty table sends onCreate down the
		// refresh path.
		List<IntelligentEquipmentTotal> historyList = DBHelper.getInstance(this).getHistoryBleData();
		if (historyList != null && historyList.size() > 0) {
			return true;
		}
		return false;
	}
	
    /**
     * 检测蓝牙是否开启
     */
    public boolean checkBluetoothEnabled() {
        boolean bleOpen = false;
    	BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	// With no adapter at all, a toast is shown and the method still returns true; only a
    	// present but disabled adapter returns false.
    	if (mBluetoothAdapter == null) {
			Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
    	}else {
	    	if(!mBluetoothAdapter.isEnabled()){
	    		return bleOpen;
	    	}
    	}
    	return true;
    }
    
    /**
     * 强制打开蓝牙
     */
    private void forcedOpenBluetooth() {
    	// enable() only requests the change and returns at once, which is why the caller waits
    	// before retrying; any exception is printed and ignored.
    	this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					mBluetoothAdapter.enable();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
    
    /**
     * 检测本地是否有缓存BleUUID
     */
    private boolean checkLocalCacheBleUUId() {
    	String bleUUId = BleDeviceUtil.getBleUUIdFromCache(this);
    	// Null or empty counts as no cached device.
    	if(bleUUId != null && bleUUId.length() > 0){
    		return true;
    	}
    	return false;
    }
    
    private void setLastDataFromCache() {
    	// Also ends the pull-to-refresh spinner and hides the error panel, since it is the common
    	// end point of cache loads and finished syncs.
    	mSwipeContainer.setRefreshing(false);
    	mErrorContainer.setVisibility(View.GONE);
    	int walk = 0;
    	int run = 0;
    	int mins = 0;
		String today=BleDeviceUtil.getCurrentDay();
		// A null result leaves every total at 0, so the screen shows zeros rather than stale
		// values.
		List<IntelligentEquipmentCount> listEntity = DBHelper.getInstance(this).getBleDataByDay(today);
		if(listEntity != null){
			for (IntelligentEquipmentCount entity : listEntity) {
				walk += entity.getWakling();
				run += entity.getRunning();
				mins += entity.getSporttime();
			}
		}
		int total = walk + run;
		mDayWalkStep.setText(walk + "");
		mDayRunStep.setText(run + "");
		mTodayTotalStep.setText(total + "");
		double walkCalory = Util.calorieCalculate(walk, mUserSex, SportType.WALK);
		double runCalory = Util.calorieCalculate(run, mUserSex, SportType.RUN);
		mDayConsumeCalories.setText(df.format(walkCalory+runCalory) + "千卡");
		// mins is an int, so mins / 60 divides as integers before ceil: 150 becomes 2 and shows
		// "2分", and 30 falls under 60 and shows "1分".
		double minTime = mins < 60 ? 1 : Math.ceil(mins / 60);
		mDaySportTime.setText(minConvertDayHourMin(minTime)+"");
    }
    
    private void setHistoryDataFromCache() {
    	try {
        	List<IntelligentEquipmentTotal> list = DBHelper.getInstance(this).getHistoryBleData();
        	if(list != null){
        		setChartData(list);
        	}
        	IntelligentEquipmentAll all = DBHelper.getInstance(this).getHistoryAllData();
        	if(all != null){
        		mSportTotalStep.setText("" +  all.getAllStep());
        		double minTime = all.getAllTime() < 60 ? 1 : Math.ceil(all.getAllTime() / 60);
        		mSportTotalTime.setText(minConvertDayHourMin(minTime));
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Same calculations as setLastDataFromCache, but applied to one history day picked on the
     * chart.
     */
    private void setSelectDayData(IntelligentEquipmentTotal entity) {
    	mDayWalkStep.setText(entity.getTotalWalking()+"");
    	mDayRunStep.setText(entity.getTotalRunning()+"");
    	mTodayTotalStep.setText((entity.getTotalWalking() + entity.getTotalRunning())+"");
    	double walkCalory = Util.calorieCalculate(entity.getTotalWalking().intValue(), mUserSex, SportType.WALK);
		double runCalory = Util.calorieCalculate(entity.getTotalRunning().intValue(), mUserSex, SportType.RUN);
		mDayConsumeCalories.setText(df.format(walkCalory+runCalory) + "千卡");
		double minTime = entity.getTotalSporttime() < 60 ? 1 : Math.ceil(entity.getTotalSporttime() / 60);
		mDaySportTime.setText(minConvertDayHourMin(minTime)+"");
	}
    
    /**
     * 处理历史数据表格及曲线
     */
    private void setChartData(List<IntelligentEquipmentTotal> list) {
    	// Assigning the list keeps the caller's reference, so the chart's tap lookup reads from
    	// the same list that was plotted.
    	initSettingChart();
    	mHistoryList.clear();
    	mHistoryChart.clear();
    	mHistoryList = list;
    	int count = list.size();
    	String todayDay = BleDeviceUtil.getCurrentDate();
    	ArrayList<String> xVals = new ArrayList<String>();
    	ArrayList<Entry> yVals = new ArrayList<Entry>();
    	// Padding: one blank label before and two after the days. With 3 days, xVals is ["", d1,
    	// d2, "今天", "", ""].
    	xVals.add("");
    	for (int i = 0; i < count; i++) {
    		IntelligentEquipmentTotal entity = list.get(i);
    		try {
    			String day = entity.getDay();
    			if(day.equals(todayDay)){
    				xVals.add("今天");
    			}else {
    				// Drops the first five characters, so a value shaped like yyyy-MM-dd shows as
    				// MM-dd; today's date shows as "今天".
    				xVals.add(day.substring(5, day.length()));
    			}
    			yVals.add(new Entry(entity.getTotalStep(), i + 1));
			} catch (Exception e) {
				xVals.add("");
			}
		}
    	xVals.add("");
    	xVals.add("");
    	LineDataSet set = new LineDataSet(yVals, "每日总步数");
    	set.setLineWidth(6f);
    	set.setCubicIntensity(1.6f);
    	set.setColor(Color.WHITE);
    	set.setCircleSize(5f);
    	set.setCircleColor(Color.WHITE);
    	set.setCircleColorHole(Color.GREEN);
    	set.setHighlightEnabled(true);
    	set.setHighlightLineWidth(80f);
    	set.setHighLightColor(Color.parseColor("#21FFFFFF"));
    	set.setDrawVerticalHighlightIndicator(true);
    	set.setDrawHorizontalHighlightIndicator(false);
    	
        LineData data = new LineData(xVals, set);
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        
        mHistoryChart.setData(data);
        // Each label gets 200 px: with 6 labels the chart is 1200 px, and it is widened only when
        // that exceeds the screen width.
        int chartWidth = xVals.size() * 200;
        if(chartWidth > mScreenWidth){
    		mHistoryChart.setMinimumWidth(chartWidth);
        }
        mHistoryChart.animateXY(2000, 2000);
        mHistoryChart.invalidate();
        
        // Posted so the scroll runs after the new width is laid out, bringing the newest day into
        // view at the right edge.
        mHandler.post(new Runnable() {
			@Override
			public void run() {
				mChartContainer.fullScroll(ScrollView.FOCUS_RIGHT);
			}
		});
	}
    
    /**
     * 开始扫描设备
     */
	private void startScanForTags(){
		// Runs on the UI thread because it builds and shows a dialog; the 60 s timeout reports
		// flag 0x10, and cancelling the dialog stops the scan.
		HardActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ConnectionManager.sharedInstance().startScanForTags();
					mDialog = CustomHardwareProgressDialog.build(getActivity(),true,new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									mSwipeContainer.setRefreshing(false);
									stopScanForTags();
								}
							});
					mDialog.setTimeOutCallback(HardActivity.this, 0x10, 60*1000);
					mDialog.setProgressAnim(R.anim.anim_dev_scan);
					mDialog.setMessage("请离设备近一点哦!\n扫描设备中...");
					mDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 停止扫描设备
	 */
	private void stopScanForTags(){
		HardActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ConnectionManager.sharedInstance().stopScanForTags();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 开始连接设备
	 */
	private void startConnectTag() {
		HardActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Already connected devices are skipped, so no second dialog or connect starts;
				// isReconnect is set before connecting, and stopConnectTag clears it.
				if (mBleDevice != null && mBleDevice.isConnected() == false) {
					mBleDevice.isReconnect = true;
					BleDeviceDelegate delegate = (BleDeviceDelegate) ConnectionManager.sharedInstance().delegate;
					mBleDevice.didConnect(HardActivity.this, delegate);
					mDialog = CustomHardwareProgressDialog.build(HardActivity.this,true,new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mSwipeContainer.setRefreshing(false);
							stopConnectTag();
						}
					});
					// The 30 s timeout reports flag 0x11 to onTimeoutError.
					mDialog.setTimeOutCallback(HardActivity.this, 0x11, 30*1000);
					mDialog.setProgressAnim(R.anim.anim_dev_connect);
					mDialog.setMessage("设备连接中...");
					mDialog.show();
				}
			}
		});
	}
	
	/**
	 * 停止连接设备
	 */
	private void stopConnectTag() {
		HardActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mBleDevice != null){
					// Clears isReconnect before disconnecting.
					mBleDevice.isReconnect = false;
					mBleDevice.didDisconnect();
				}
			}
		});
	}
	
	/**
	 * 开始数据同步 
	 */
	private void startSyncData() {
		// Does nothing unless the device is connected; the current time is sent before the detail
		// request.
		if(mBleDevice != null && mBleDevice.isConnected()){
			mSwipeContainer.setRefreshing(false);
			mBleDevice.sendCurrentTime();
			int mSyncDiff = BleDeviceUtil.calculateSyncDiffDay(getActivity());
			mBleDevice.requestDetailInformation(mSyncDiff, 0, 0);
			mDialog = CustomHardwareProgressDialog.build(getActivity(),false,null);
			int syncDiff = BleDeviceUtil.calculateSyncDiffDay(getActivity());
			// The timeout grows 25 s per extra day: with a difference of 1 it is 40000 ms, and
			// with 3 it is 2 × 25000 + 40000 = 90000 ms.
			int timeout = ((syncDiff - 1) * 1000) * 25 + 40000;
			mDialog.setTimeOutCallback(this, 0x15, timeout);
			mDialog.setProgressAnim(R.anim.anim_load_chart);
			mDialog.setMessage("同步数据中...");
			mDialog.show();
		}
	}

	/**
	 * 首次连接时发送一次OUT存储指令
	 */
	private void setOUTCommand() {
		// Sent only until one attempt returns "Success"; a failed status leaves the flag false, so
		// the next connection tries again. mBleDevice must be set here.
		boolean initialized = BleDeviceUtil.getInitOUTCommand(getActivity());
		if(!initialized){
			String status = mBleDevice.requestStorageInfomation(StorageType.OUT);
			if(status.equals("Success")){
				BleDeviceUtil.setInitOUTCommand(getActivity(), true);
			}else {
				BleDeviceUtil.setInitOUTCommand(getActivity(), false);
			}
		}
	}
	
	private void uploadLocalDataToServer() {
		try {
			// Collects the distinct days of the unsynced rows and uploads all rows with a
			// comma-joined day list. Rows for days A, A and B give "A,B" or "B,A", because
			// Hashtable values come in no set order.
			List<IntelligentEquipmentCount> mSyncList = DBHelper.getInstance(this).getBleSyncData(this);
			if (mSyncList != null && mSyncList.size()>0) {
				//STEP GET Days
				Hashtable<String, String> dayList = new Hashtable<String, String>();
				for (IntelligentEquipmentCount val : mSyncList) {
					dayList.put(val.getDay(), val.getDay());
				}
				StringBuilder sb = new StringBuilder();
				for (String val : dayList.values()) {
					sb.append(val);
					sb.append(",");
				}
				// With a non-empty row list this is always true; the substring drops the trailing
				// comma.
				if (sb.length()>0) {
					String days = sb.substring(0, sb.length()-1);
					//STEP UPLOAD DATA TO SERVER
					mEquipmentId =  BleDeviceUtil.getBleEQIdFromCache(this);
					mEquipmentName = BleDeviceUtil.getBleEQNameFromCache(this);
					new InsertIntelligentEquipmentCountData(this, REQUEST_SYNC, mSyncList, mUserId, mEquipmentId, mEquipmentName, days, this).commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void dismissDialog(){
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	
	private void dismissDialogError(){
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismissError();
		}
	}
	
	private Context getActivity(){
		return this;
	}
	
	@SuppressWarnings("unused")
	private void setNumTextData(TextView tv,long x){
		if(x > 10000){
			tv.setText((x / 10000) + "万");
		}else {
			tv.setText("" + x);
		}
	}
	
	/**
	 * Returning true consumes every touch, so the scroll view cannot be dragged while this
	 * listener is attached.
	 */
	View.OnTouchListener mEnableScroll=new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent e) {
			return true;
		}
	};
	
	/**
	 * Splits minutes into days, hours and minutes, and leaves out leading zero units. For example,
	 * 1500 gives "1天1时0分", 90 gives "1时30分", and zero or a negative value gives "0分". The "," flag
	 * adds grouping separators to large counts.
	 */
	public static String minConvertDayHourMin(double min){
	   String html = "0分";
	   if(min > 0){
			   Integer day =(int)(min/(60*24));
			   Integer hour=(int)(min/60.0-day*24);
			   Integer minute=(int)(min-hour.intValue()*60-day.intValue()*24*60);
			   if(day>0){
			      html=String.format("%1$,d天%2$,d时%3$,d分", day,hour,minute);
			   }else if(hour>0){
			      html=String.format("%1$,d时%2$,d分", hour,minute);
			   }else{
			      html=String.format("%1$,d分", minute);
			   }
	   }
	   return html;
	}
	
	/**
	 * Builds a new filtered list from storage on each call, with the same RSSI window as
	 * didDiscoverTag.
	 */
	private List<BleDevice> getBleList() {
		List<BleDevice> mBeesListData = new ArrayList<BleDevice>();
    	ArrayList<BleDevice> tags = BleDeviceStorage.sharedInstance().getDevices();
        for (BleDevice tag : tags) {
			if(tag.rssiLevel > -70 && tag.rssiLevel < -10){
				mBeesListData.add(tag);
			}
		}
		return mBeesListData;
	}
	
	/**
	 * Reads getBleList() on every getCount, getItem and getView, so rows always match the current
	 * storage and the positions used by the item click.
	 */
	public class BeesAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public BeesAdapter(Context context) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return getBleList().size();
		}

		@Override
		public BleDevice getItem(int position) {
			return getBleList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.device_cell, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.device_name);
				holder.address = (TextView) convertView
						.findViewById(R.id.device_address);
				holder.image = (ImageView) convertView
						.findViewById(R.id.device_image);
				holder.status = (ImageView) convertView
						.findViewById(R.id.device_bind);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BleDevice bleDevice = getItem(position);
			// Shows the RSSI next to the name, and the bound marker is always hidden.
			holder.name.setText(bleDevice.name+"  ~ RSSI: "+bleDevice.rssiLevel);
			holder.address.setText(bleDevice.uniqueID);
			holder.status.setVisibility(View.GONE);
			return convertView;
		}

		public class ViewHolder {
			TextView name;
			TextView address;
			ImageView image;
			ImageView status;
		}
	}

	/**
	 * Maps each library action to the matching delegate method, looking the device up by the UUID
	 * extra. A UUID unknown to storage yields whatever deviceWithUUID returns for it.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	final String action = intent.getAction();            
			if("com.dalnenex.blelibrary.bluetooth.BROADCAST_ISBLUETOOTHENABLED".equals(action)){
				boolean enabled = intent.getBooleanExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_ENABLED", false);  
				isBluetoothEnabled(enabled);
            }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_HANDLERSSI".equals(action)){
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            handleRSSI(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDDISCOVERTAG".equals(action)){
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            didDiscoverTag(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDUPDATEDATA".equals(action)) {
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            didUpdateData(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDCONNTECTED".equals(action)){
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            didConnected(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDDISCONNECTED".equals(action)){
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            didDisconnected(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDFAILTOCONNECT".equals(action)){
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            didFailToConnect(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEBATTERY".equals(action)) {
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            int battery = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BATTERY", 0);
	            getResponseBattery(bleDevice, battery);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEDETAILINFORMATION".equals(action)) {
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            int day = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_DAY_INDEX", 0);
	            int hour = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_HOUR_INDEX", 0);
	            int typeCode = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_TYPE", 0);
	            // Type code 0 is RUN and 1 is WALK; any other code is UNKNOWN. Missing int extras
	            // default to 0, so a missing day index fails later in getResponseDetailInformation
	            // and that record is dropped.
	            SportType type = SportType.UNKNOWN;
	            if (typeCode == 0) type = SportType.RUN;
	            if (typeCode == 1) type = SportType.WALK;
	            int steps = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_STEPS", 0);
	            int minutes = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_MINUTES", 0);
	            getResponseDetailInformation(bleDevice, day, hour, type, steps, minutes);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSETIMEOUT".equals(action)) {
	        	String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            getResponseTimeout(bleDevice);
	        }else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEFINISHEDTIMEOUT".equals(action)) {
	            String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	            BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	            getResponseFinishedTimeout(bleDevice);
	        }
        }
    };
    
	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while resumed, so library events sent while the screen is paused are not
		// seen.
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_ISBLUETOOTHENABLED");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_HANDLERSSI");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDDISCOVERTAG");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDUPDATEDATA");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDCONNTECTED");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDDISCONNECTED");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDFAILTOCONNECT");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEBATTERY");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEDETAILINFORMATION");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSETIMEOUT");
        filter.addAction("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEFINISHEDTIMEOUT");
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mBroadcastReceiver != null){
		   LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		   mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen closes the dialog and stops both scanning and the connection.
		dismissDialog();
		stopScanForTags();
		stopConnectTag();
	}

	private View.OnClickListener moreItemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The window is dismissed before acting on the tapped button.
			mMoreMenuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_share:
				MobclickAgent.onEvent(HardActivity.this, "mine_smartshoe_share_click");
				mShareMenuWindow = new SharePopupWindow(HardActivity.this, shareItemsOnClick, 0L);
				mShareMenuWindow.setOnlyShareButtons();
				mShareMenuWindow.showAtLocation(findViewById(R.id.hw_swipe_container),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.btn_unbind:
				mBuilder.setMessage("解绑后手机将无法获取计步设备内的信息，您可以继续绑定新的设备");
				mBuilder.setTitle("是否确认解除绑定设备？");
				mBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// A plain unbind uses REQUEST_RELIEVE, so a successful result finishes the
						// screen instead of binding again.
						new RelieveBandIntelligentEquipment(HardActivity.this, REQUEST_RELIEVE, mUserId, HardActivity.this).commit();
					}
				});
				mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				mBuilder.create().show();
				break;
			}
		}
	};
	
	private View.OnClickListener shareItemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			mShareMenuWindow.dismiss();
			// The screenshot of the scroll area is captured before the switch, so every target
			// shares the same image path.
			String url = ScreenShotUtil.getScreenShotImagePath(HardActivity.this, mScrollContainer);
			IShareManager iShareManager;
			switch (v.getId()) {
			case R.id.btn_share_wxhy:
				MobclickAgent.onEvent(HardActivity.this, "mine_smartshoe_share_wechat_click");
				iShareManager = new WechatShareManager(HardActivity.this);
				// The two WeChat buttons differ only in the second argument passed to share.
				iShareManager.share(new ShareContentPic(url), 0);
				break;
			case R.id.btn_share_pyq:
				MobclickAgent.onEvent(HardActivity.this, "mine_smartshoe_share_moments_click");
				iShareManager = new WechatShareManager(HardActivity.this);
				iShareManager.share(new ShareContentPic(url), 1);
				break;
			case R.id.btn_share_xlwb:
				MobclickAgent.onEvent(HardActivity.this, "mine_smartshoe_share_weibo_click");
				IShareManager wbManager  = new WeiboShareManager(HardActivity.this);
				wbManager.share(new ShareContentPic(url), 0);
				break;
			case R.id.btn_share_qqkj:
				MobclickAgent.onEvent(HardActivity.this, "mine_smartshoe_share_QQ_click");
				mQQListener = Utils.sharePicToQQ(HardActivity.this, url);
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Only request code 10103 is forwarded, together with the listener saved when the QQ share
		// started.
		if(requestCode == 10103) {
			Tencent.onActivityResultData(requestCode, resultCode, result, mQQListener);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mTencent is a static on AlvetorActivity, so this releases a shared instance.
		if (AlvetorActivity.mTencent != null) {
			AlvetorActivity.mTencent.releaseResource();
		}
	}
	
}
