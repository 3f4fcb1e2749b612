/*
 * Shows a user's daily and total step, calorie and activity-time figures from a Bluetooth band,
 * and keeps the band, a local database and a server in step. onCreate first shows cached figures.
 * Then initBleDevice syncs with, connects to or scans for the cached band, or asks the server for
 * the user's band; with none bound, a tapped discovered device is bound on the server and then
 * connected. Band events arrive as local broadcasts, received only while the screen is resumed,
 * and feed the delegate methods, while server replies come back through the typed callbacks. A
 * finished sync refreshes today's figures, uploads new records, has the server recompute those
 * days and reloads the chart.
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

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IBand;
import com.bj8264.alvetor.android.it.ICalculateHistory;
import com.bj8264.alvetor.android.it.IInsertIEData;
import com.bj8264.alvetor.android.it.IIntelligentEquipmentVO;
import com.bj8264.alvetor.android.it.ISearchIntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.net.BandIntelligentEquipment;
import com.bj8264.alvetor.android.net.CalculateIntelligentEquipmentHistoryData;
import com.bj8264.alvetor.android.net.FindIntelligentEquipmentVOByEquipmentId;
import com.bj8264.alvetor.android.net.InsertIntelligentEquipmentCountData;
import com.bj8264.alvetor.android.net.SearchIntelligentEquipmentByUserId;
import com.bj8264.alvetor.android.utils.BleDeviceUtil;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.ScreenShotUtil;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomProgress;
import com.bj8264.alvetor.android.widget.SelectPopupWindow;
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
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentPic;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * The activity is its own delegate for the connection manager, for progress timeouts and for five
 * kinds of network reply, so every asynchronous result lands on this one instance's fields.
 */
public class Hardware extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ConnectionManagerDelegate, BleDeviceDelegate, CustomProgress.OnTimeOutCallback, ISearchIntelligentEquipment, IBand, IIntelligentEquipmentVO, IInsertIEData, ICalculateHistory{
	
	/**
	 * These fields are filled by Hardware$$ViewInjector, which looks up the same ids; they stay
	 * package-private because the injector writes them directly.
	 */
	@InjectView(R.id.hw_header_back)           ImageView mBackBtn;
	@InjectView(R.id.hw_header_share)          ImageView mShareBtn;
	@InjectView(R.id.hw_swipe_container)       SwipeRefreshLayout mSwipeContainer;
	@InjectView(R.id.hw_scroll_container)      ScrollView mScrollContainer;
	@InjectView(R.id.hw_chart_container)       HorizontalScrollView mChartContainer;
	@InjectView(R.id.hw_day_container)         TableLayout mDayContainer;
	@InjectView(R.id.hw_dev_container)         LinearLayout mDevContainer;
	@InjectView(R.id.hw_dev_list)              ListView mDevListView;
	@InjectView(R.id.hw_error_container)       LinearLayout mErrorContainer;
	@InjectView(R.id.hw_error_btn)             Button mErrorBtn;
	@InjectView(R.id.hw_error_message)         TextView mErrorMessage;
	@InjectView(R.id.hw_history_chart)         LineChart mHistoryChart;
	@InjectView(R.id.hw_today_total_step)      TextView mTodayTotalStep;
	@InjectView(R.id.hw_day_walk_step)         TextView mDayWalkStep;
	@InjectView(R.id.hw_day_run_step)          TextView mDayRunStep;
	@InjectView(R.id.hw_day_consume_calories)  TextView mDayConsumeCalories;
	@InjectView(R.id.hw_day_sport_time)        TextView mDaySportTime;
	@InjectView(R.id.hw_sport_total_time)      TextView mSportTotalTime;
	@InjectView(R.id.hw_sport_total_step)      TextView mSportTotalStep;
	
	/**
	 * The one progress dialog shared by scanning, connecting and syncing. Each start builds a new
	 * one and replaces the field, so dismissDialog and onProgress act only on the dialog built
	 * last.
	 */
	private CustomProgress mDialog;
	/**
	 * The band being scanned for, connected to or synced. It is set from storage, from a matching
	 * discovery or from a tapped list row, and binding, connecting, syncing and retrying all read
	 * it.
	 */
	private BleDevice mBleDevice;
	/**
	 * Created with the activity on the main thread, so work posted here (the delayed rescan and
	 * the chart scroll) runs on the UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Formats calories with two decimals, e.g. 3.5 becomes "3.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	/**
	 * A non-null mBluetooth means a band is bound; didDiscoverTag switches between its matching
	 * mode and its listing mode on this value.
	 */
	private String mBluetooth, mEquipmentName;
	private Long mUserId, mEquipmentId;
	private int mUserSex, mScreenWidth;
	private SelectPopupWindow mShareMenuWindow;
	/**
	 * Holds the days behind the chart. The chart point at x index i+1 comes from element i, and
	 * the selection listener relies on that offset.
	 */
	private List<IntelligentEquipmentTotal> mHistoryList = new ArrayList<IntelligentEquipmentTotal>();
	/**
	 * Holds the day strings that the band's detail responses address by dayIndex, counting from 1.
	 */
	private List<String> m7DayList = new ArrayList<String>();
	/**
	 * Counts sync timeouts since the last refresh or finished sync; the third timeout stops
	 * retrying.
	 */
	private int mRetryCount = 0;
	
	/**
	 * Request codes passed to the network calls so each reply can be told apart; the history
	 * recalculation call passes 0 instead.
	 */
	public static final int REQUEST_SEARCH = 4098;
	public static final int REQUEST_BAND = 4099;
	public static final int REQUEST_DATA = 4100;
	public static final int REQUEST_SYNC = 4101;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware_2);
		// The chart is configured before initData, so the width that setChartData sets for cached
		// history is kept.
		mScreenWidth = Utils.getScreenWidth(this);
		initSettingChart();
		// initData needs the views that setContentView created. initBleDevice goes last because
		// its callbacks can overwrite the cached figures that initData has just shown.
		initData();
		initListener();
		initBleDevice();
	}

	/**
	 * Also runs on every pull-to-refresh. It reads the current user, rebuilds the seven-day list
	 * and redraws today's figures and the history chart from the database before any band or
	 * server data arrives.
	 */
	private void initData() {
		//初始化分享组件(Wechat,Weibo,QQ)
		ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid),
				getResources().getString(R.string.share_weibo_appkey),
				getResources().getString(R.string.share_qq_openid),
				getResources().getString(R.string.share_wechat_appsecret));  // 初始化
		
		User user = Utils.getCurrentUser(this);
		// With no current user, sex and id keep their previous values (0 and null on the first
		// run). Calories are then computed with sex 0, and the server calls receive a null user
		// id.
		if(user != null){
			mUserSex = user.getSex();
			mUserId = user.getUserId();
		}
		m7DayList = BleDeviceUtil.get7DaysList();
		setSyncDataFromCache();
		setHistoryDataFromCache();
	}
	
	/**
	 * Chooses a start path from the cache. A cached UUID means a band is bound: the code syncs if
	 * that band is connected, connects if the library already holds it, or otherwise scans, and in
	 * every case it also fetches the band's history. With no cached UUID, the server is asked
	 * which band the user has, and searchResult continues from there.
	 */
	private void initBleDevice() {
		mBluetooth = BleDeviceUtil.getBleUUIdFromCache(this);
		if(mBluetooth != null){
			mEquipmentId = BleDeviceUtil.getBleEQIdFromCache(this);
			mEquipmentName = BleDeviceUtil.getBleEQNameFromCache(this);
			// Looks the UUID up in the library's store of scanned devices. A hit lets the code
			// connect or sync without scanning first.
			mBleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(mBluetooth);
			if(mBleDevice != null){
				if(mBleDevice.isConnected()){
					startSyncData(); //开始获取设备数据,不用去连接设备
				}else{
					startConnectTag(); //连接缓存中的设备数据
				}
			}else{
				//清理扫描缓存中的旧数据
				BleDeviceStorage.sharedInstance().cleanStorage();
				startScanForTags(); //开始搜索设备
			}						
			//更新手环历史记录数据
			new FindIntelligentEquipmentVOByEquipmentId(REQUEST_DATA, this, mEquipmentId, null,  this).commit(); 
		}else{
			//根据当前用户ID查询服务器上的智能设备数据
			new SearchIntelligentEquipmentByUserId(REQUEST_SEARCH, this, mUserId, this).commit();
		}
	}

	/**
	 * Touch and drag are on and scaling is off, so the chart is moved sideways inside
	 * mChartContainer rather than zoomed. Axis lines, the right axis and the legend are hidden,
	 * and the left axis keeps only its grid.
	 */
	private void initSettingChart(){
        mHistoryChart.setTouchEnabled(true);
        mHistoryChart.setDragEnabled(true);
        mHistoryChart.setScaleEnabled(false);
        mHistoryChart.setPinchZoom(false);
        mHistoryChart.setDrawBorders(false);
        mHistoryChart.setDrawGridBackground(false);
        mHistoryChart.setDescription("");
        mHistoryChart.setNoDataText("暂无数据");
        mHistoryChart.setMinimumWidth(mScreenWidth);
        
        //xAxis属性设置
        XAxis xAxis = mHistoryChart.getXAxis();        
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);        
        xAxis.setTextSize(12);       
        xAxis.setTextColor(Color.parseColor("#333333"));       
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // A skip count of 0 draws a label for every day.
        xAxis.setLabelsToSkip(0);
        xAxis.setAvoidFirstLastClipping(true);
        
        //yAxis属性设置
        YAxis yAxis = mHistoryChart.getAxisLeft();
        yAxis.setDrawLabels(false);
        yAxis.setDrawAxisLine(false);
        // Draws faint white grid lines, with an alpha of 20 out of 255.
        yAxis.setGridColor(Color.argb(20, 255, 255, 255));
        yAxis.setGridLineWidth(2f);
        
        //getAxisRight属性设置
        YAxis rightAxis = mHistoryChart.getAxisRight();
        rightAxis.setEnabled(false);
        
        //获取此图表的图例
        Legend legend = mHistoryChart.getLegend();
        legend.setEnabled(false);
        
        // Posted so that it runs after layout, when the measured heights are real. If the scroll
        // container is shorter than the screen is wide, its height becomes the screen width minus
        // the day table's height minus the 85dp header. For example, a width of 1080px, a table of
        // 300px and a header of 255px give 525px.
        mScrollContainer.post(new Runnable() {
			@Override
			public void run() {
		        int headerHeightPx = ScreenUtils.dip2px(Hardware.this, 85);
		        int dayHeightPx = mDayContainer.getHeight();
		        int totalHeight = mScrollContainer.getHeight();
		        if(totalHeight < mScreenWidth){
		        	int chartHeightPx = mScreenWidth - dayHeightPx - headerHeightPx;
		        	ViewGroup.LayoutParams layoutParams = mScrollContainer.getLayoutParams();
		    		layoutParams.height = chartHeightPx;
		    		mScrollContainer.requestLayout();
		        }
			}
		});
	}
	
	/**
	 * Shows one chart day's totals in the same views that setSyncDataFromCache fills for today.
	 * Walking and running calories are computed separately with the user's sex and then added.
	 */
	private void setSelectDayData(IntelligentEquipmentTotal entity){
		mDayWalkStep.setText("" + entity.getTotalWalking());
		mDayRunStep.setText("" + entity.getTotalRunning());
		mTodayTotalStep.setText("" + (entity.getTotalWalking() + entity.getTotalRunning())); //走路步数 + 跑步步数
		double walkCalories = Util.calorieCalculate(entity.getTotalWalking().intValue(), mUserSex, SportType.WALK); //计算走路消耗的热量(千卡)
		double runCalories = Util.calorieCalculate(entity.getTotalRunning().intValue(), mUserSex, SportType.RUN);   //计算跑步消耗的热量(千卡)
		mDayConsumeCalories.setText(df.format(walkCalories + runCalories) + "千卡"); //走路千卡 + 跑步千卡		
		// The sport time is divided by 60 and rounded down, then formatted as minutes by
		// minConvertDayHourMin.
		double totalTime = Math.floor(entity.getTotalSporttime() / 60);
		mDaySportTime.setText("" + minConvertDayHourMin(totalTime));
	}
	
	/**
	 * Wires the pull-to-refresh, the device list, chart selection, the back button and the share
	 * button. The error button's listener is not set here; it is set each time an error is shown.
	 */
	private void initListener(){
		mSwipeContainer.setColorSchemeResources(R.color.theme); //SwipeContainer主题色
		mSwipeContainer.setOnRefreshListener(this);
		
		mDevListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Scanning stops first. position then indexes a freshly filtered getBleList, the
            	// same filter the adapter uses, so it matches the shown row as long as the device
            	// storage has not changed in between.
            	stopScanForTags(); //停止搜索设备
            	mBleDevice = getBleList().get(position);
            	IntelligentEquipment entity = new IntelligentEquipment();
            	entity.setUserId(mUserId);
            	entity.setBluetooth(mBleDevice.uniqueID);//设备地址
            	entity.setEquipmentName(StringUtils.strToServer(mBleDevice.name));//设备名称
            	// The server's reply arrives in bandIntelligentEquipment, which caches this device
            	// and connects to it.
            	new BandIntelligentEquipment(REQUEST_BAND, Hardware.this, mUserId, entity, Hardware.this).commit();
            }
        });
		
		mHistoryChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				// Chart x index 0 is the blank leading label, so x index n maps to mHistoryList
				// element n-1.
				IntelligentEquipmentTotal equipmentTotal = mHistoryList.get(e.getXIndex() - 1);
				setSelectDayData(equipmentTotal);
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
		
        mShareBtn.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			// Builds a new popup on each tap; shareItemsOnClick dismisses it before acting on
    			// the choice.
    			mShareMenuWindow = new SelectPopupWindow(Hardware.this, shareItemsOnClick, 0);
    			mShareMenuWindow.setOnlyShareButtons();
    			mShareMenuWindow.showAtLocation(findViewById(R.id.hw_swipe_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    		}
    	});
	}

	/**
	 * Closes the menu, captures mScrollContainer to an image file and shares that file to the
	 * chosen target. WeChat friend and WeChat moment differ only in the 0 or 1 passed to share.
	 */
	private View.OnClickListener shareItemsOnClick = new View.OnClickListener(){
		
		public void onClick(View v){
			mShareMenuWindow.dismiss();
			
			String imagePath = ScreenShotUtil.getScreenShotImagePath(Hardware.this, mScrollContainer);
			
			switch (v.getId()) {
				case R.id.share_to_wechat:
					Utils.toast(Hardware.this, "分享给微信好友");
					IShareManager iShareWCManager = new WechatShareManager(Hardware.this);
					iShareWCManager.share(new ShareContentPic(imagePath),0);
					break;
				case R.id.share_to_wechat_moment:
					Utils.toast(Hardware.this, "分享到微信朋友圈");
					IShareManager iShareWCMManager = new WechatShareManager(Hardware.this);
					iShareWCMManager.share(new ShareContentPic(imagePath),1);
					break;
				case R.id.share_to_qzone:
					Utils.toast(Hardware.this, "分享到QQ");
					IShareManager iShareManager = new QQShareManager(Hardware.this);
					iShareManager.share(new ShareContentPic(imagePath),0);
					break;
				default:
					break;
			}		
		}
	};
	
	/**
	 * Registers for the library's eleven broadcast actions. Because onPause unregisters the
	 * receiver, band events are handled only while the screen is in the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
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
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(mBroadcastReceiver != null){
			LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		}
	}
	
	/**
	 * Leaving the screen closes the dialog and stops both scanning and any connection. A later
	 * refresh or an error button starts them again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		dismissDialog();
        stopScanForTags();
        stopConnectTag();
    }
    
	@Override
    public void onRefresh() {
    	mRetryCount = 0; //在下拉刷新的情况下重置retry
    	initData();
    	initBleDevice();
    }
    
	/**
	 * Each branch resolves the device UUID extra through the shared storage and calls the delegate
	 * method of the same name. LocalBroadcastManager delivers on the main thread, so those methods
	 * can touch views directly.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	String action = intent.getAction();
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
	    	}else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDUPDATEDATA".equals(action)){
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
	    	}else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEBATTERY".equals(action)){
	    		String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	    		BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	    		int battery = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BATTERY", 0);
	    		getResponseBattery(bleDevice, battery);
	    	}else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEDETAILINFORMATION".equals(action)){
	    		String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	    		BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	    		int dayIndex = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_DAY_INDEX", 0);
	    		int hourIndex = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_HOUR_INDEX", 0);
	    		int type = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_TYPE", 0);
	    		// Band type 0 is running and 1 is walking; any other value becomes UNKNOWN.
	    		SportType sportType = type == 0 ? SportType.RUN : type == 1 ? SportType.WALK : SportType.UNKNOWN;
	    		int steps = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_STEPS", 0);
	    		int minutes = intent.getIntExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_MINUTES", 0);
	    		getResponseDetailInformation(bleDevice, dayIndex, hourIndex, sportType, steps, minutes);
	    	}else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSETIMEOUT".equals(action)){
	    		String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	    		BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	    		getResponseTimeout(bleDevice);
	    	}else if("com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEFINISHEDTIMEOUT".equals(action)){
	    		String tag_id = intent.getStringExtra("com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE");
	    		BleDevice bleDevice = BleDeviceStorage.sharedInstance().deviceWithUUID(tag_id);
	    		getResponseFinishedTimeout(bleDevice);
	    	}
	    }
	};
	
	@Override
	public void isBluetoothEnabled(boolean enabled) {
		if(!enabled){
			//提示用户打开蓝牙
			dismissDialog();
			mSwipeContainer.setRefreshing(false);
			mErrorContainer.setVisibility(View.VISIBLE);
			mErrorMessage.setText("手机蓝牙好像没有开啊!");
			mErrorBtn.setText("打开蓝牙");
			mErrorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					forcedOpenBluetooth();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mErrorContainer.setVisibility(View.GONE);
							BleDeviceStorage.sharedInstance().cleanStorage();
							startScanForTags(); //开始搜索设备
						}
					}, 2000);
				}
			});
		}
	}

	@Override
	public void didDiscoverTag(BleDevice bleDevice) {
		if(mBluetooth != null) {
			mErrorContainer.setVisibility(View.GONE);
			mDevContainer.setVisibility(View.GONE);
			if (bleDevice.uniqueID.equals(mBluetooth)) {
				dismissDialog();
				mBleDevice = bleDevice;
				BleDeviceUtil.setBleUUIdToCache(this, mBleDevice.uniqueID);
				stopScanForTags();
				startConnectTag();
			}
		}else{
			mErrorContainer.setVisibility(View.GONE);
			mDevContainer.setVisibility(View.VISIBLE);
			// For example, -65 is kept, while -70 and -80 are removed from storage.
			if(bleDevice.rssiLevel > -70 && bleDevice.rssiLevel <  -10){
				dismissDialog();
			}else{
				BleDeviceStorage.sharedInstance().removeDevice(bleDevice);
			}
			BeesAdapter beesAdapter = new BeesAdapter(this);
			mDevListView.setAdapter(beesAdapter);
		}
	}
	
	@Override
	public void handleRSSI(BleDevice bleDevice) {}

	@Override
	public void didConnected(BleDevice bleDevice) {
		mErrorContainer.setVisibility(View.GONE);
		mDevContainer.setVisibility(View.GONE);
		//1.关闭设备连接dialog
		dismissDialog();
		//2.判断手环是否包含flash(OUT)
		setOUTCommand();
		//3.开始同步之前的数据
		startSyncData();
	}
	
	@Override
	public void didDisconnected(BleDevice bleDevice) {
		//在设备连接中被断开,提示用户,请重新连接
		dismissDialogError();
	}

	@Override
	public void didFailToConnect(BleDevice bleDevice) {
		
	}
	
	@Override
	public void didUpdateData(BleDevice bleDevice) {
		
	}
	
	@Override
	public void getResponseBattery(BleDevice bleDevice, int battery) {
		
	}
	
	@Override
	public void getResponseStorageInformation(BleDevice bleDevice, StorageType type) {
		
	}
	
	@Override
	public void getResponseIntelligenceState(BleDevice bleDevice, boolean isOn, Date start, Date stop) {
		
	}
	
	@Override
	public void getResponseDetailInformation(BleDevice bleDevice, int dayIndex, int hourIndex, SportType type, int steps, int minutes) {
		try{
			String day = m7DayList.get(dayIndex - 1);
			mEquipmentId = BleDeviceUtil.getBleEQIdFromCache(this);
			mEquipmentName = BleDeviceUtil.getBleEQNameFromCache(this);
			DBHelper.getInstance(this).saveBleDataToDB(mEquipmentId, mEquipmentName, day, hourIndex, type, steps, minutes);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void getResponseTimeout(BleDevice bleDevice) {
		mRetryCount++;
		if(mRetryCount < 3){
			if(mBleDevice != null && mBleDevice.isConnected()){
				int mSyncDiff = BleDeviceUtil.calculateSyncDiffDay(this);
				mBleDevice.requestDetailInformation(mSyncDiff, 0, 0); //同步之前的数据
			}else{
				dismissDialogError();
			}
		}else{
			dismissDialog();
			stopConnectTag();
		}
	}
	
	@Override
    public void getResponseFinishedTimeout(BleDevice bleDevice) {
		mRetryCount = 0; //重置Retry
		//1.设置同步数据
		dismissDialog();
		setSyncDataFromCache();
		//2.保存当前同步日期
		BleDeviceUtil.setSyncDate(this, BleDeviceUtil.getCurrentDate());
		//3.同步数据上传服务器
		try {
			List<IntelligentEquipmentCount> mSyncList = DBHelper.getInstance(this).getBleSyncData(this);//获取同步数据
			if(mSyncList != null && mSyncList.size() > 0){
				// Only a non-empty list is uploaded; the reply comes back in
				// insertIntelligentEquipmentCountData.
				new InsertIntelligentEquipmentCountData(REQUEST_SYNC, this, mUserId, mSyncList, this).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onTimeoutError(int what_flag) {
		mSwipeContainer.setRefreshing(false);
		switch (what_flag) {
			case 16: //扫描超时
				stopScanForTags();
				mErrorContainer.setVisibility(View.VISIBLE);
				mErrorMessage.setText("请离设备近一点哦!");
				mErrorBtn.setText("重新扫描");
				mErrorBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mErrorContainer.setVisibility(View.GONE);
						BleDeviceStorage.sharedInstance().cleanStorage();
						startScanForTags(); //开始搜索设备
					}
				});
				break;
			case 17: //连接超时
				stopConnectTag();
				mErrorContainer.setVisibility(View.VISIBLE);
				mErrorMessage.setText("竟然连不上,再试一次吧!");
				mErrorBtn.setText("重新连接");
				mErrorBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mErrorContainer.setVisibility(View.GONE);
						startConnectTag(); //继续连接
					}
				});
			    break;
			case 21: //同步超时
				mErrorContainer.setVisibility(View.VISIBLE);
				mErrorMessage.setText("操作超时了,再试一次呗!");
				mErrorBtn.setText("重新同步");
				mErrorBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mErrorContainer.setVisibility(View.GONE);
						startSyncData(); //开始同步数据
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onExceptionError(int flag) {
		stopConnectTag();
		mSwipeContainer.setRefreshing(false);
		mErrorContainer.setVisibility(View.VISIBLE);
		mErrorMessage.setText("设备异常错误,再试一次呗!");
		mErrorBtn.setText("重新操作");
		mErrorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorContainer.setVisibility(View.GONE);
				initBleDevice(); //重新初始化设备
			}
		});
	}

	@Override
	public void onProgress(double progress) {
		if(mDialog != null){
			mDialog.setMessageProgress((int)progress + "%");;
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		mSwipeContainer.setRefreshing(false);
	}

	@Override
	public void netError(int requestCode, DataError error) {
		Utils.toast(this, "网络异常");
		mSwipeContainer.setRefreshing(false);
	}

	@Override
	public void searchResult(List<IntelligentEquipment> list) {
		if(list != null && list.size() > 0){
			mBluetooth = list.get(0).getBluetooth();
			mEquipmentId = list.get(0).getId();
			mEquipmentName = list.get(0).getEquipmentName();
			BleDeviceUtil.setBleUUIdToCache(this, mBluetooth);
			BleDeviceUtil.setBleEQIdToCache(this, mEquipmentId);
			BleDeviceUtil.setBleEQNameToCache(this, mEquipmentName);
			//更新手环历史记录数据
			new FindIntelligentEquipmentVOByEquipmentId(REQUEST_DATA, this, mEquipmentId, null, this).commit(); 
		}else{
			mBluetooth = null;
		}
		BleDeviceStorage.sharedInstance().cleanStorage();
		startScanForTags();
	}

	@Override
	public void bandIntelligentEquipment(boolean state, long eqId) {
		if(state){
			BleDeviceUtil.setBleUUIdToCache(this, mBleDevice.uniqueID);
			BleDeviceUtil.setBleEQIdToCache(this, eqId);
			BleDeviceUtil.setBleEQNameToCache(this, mBleDevice.name);
			//开始连接此蓝牙设备
			mErrorContainer.setVisibility(View.GONE);
    		mDevContainer.setVisibility(View.GONE);
    		startConnectTag();
		}else{
			Utils.toast(this, "绑定失败");
		}
	}

	@Override
	public void listResult(List<IntelligentEquipmentTotal> list) {
		//更新7日列表
		if(list != null){
			setChartData(list);
			DBHelper.getInstance(this).saveHistoryBleData(list);
		}
	}

	@Override
	public void listClear() {
		
	}

	@Override
	public void setNext(String next) {
		
	}

	@Override
	public void totalResult(IntelligentEquipmentAll total) {
		//更新总计
		if(total != null){
			mSportTotalTime.setText(minConvertDayHourMin(total.getAllTime() / 60));
			setNumTextData(mSportTotalStep, total.getAllStep());
			DBHelper.getInstance(this).saveHistoryAllData(total);
		}
	}

	@Override
	public void insertIntelligentEquipmentCountData(boolean state, List<IntelligentEquipmentCount> data) {
		if(state){
			DBHelper.getInstance(this).setBleSyncData(data);
			//保存手环上传服务器的同步日历记录
			Hashtable<String, String> dayList = new Hashtable<String, String>();
			for (IntelligentEquipmentCount entity : data) {
				dayList.put(entity.getDay(), entity.getDay());
			}
			//符合条件的日期,以逗号拼接字符串
			StringBuilder sb = new StringBuilder();
			for (String day : dayList.values()) {
				sb.append(day).append(",");
			}
			if(sb.length() > 0){
				// Drops the trailing comma.
				String days = sb.substring(0, sb.length() - 1);
				//重新计算历史数据并入库
				mEquipmentId = BleDeviceUtil.getBleEQIdFromCache(this);
				mEquipmentName = BleDeviceUtil.getBleEQNameFromCache(this);
				new CalculateIntelligentEquipmentHistoryData(0, this, mEquipmentId, mEquipmentName, days, this).commit();
			}
		}
	}
	
	@Override
	public void calculateResult(boolean state) {
		if(state){
			//重新计算后,更新当前页面的图表数据
			mEquipmentId = BleDeviceUtil.getBleEQIdFromCache(this);
			new FindIntelligentEquipmentVOByEquipmentId(REQUEST_DATA, this, mEquipmentId, null, this).commit();
		}
	}
	
	/**
	 * 方法描述：设置历史记录数据,从本地数据库缓存中获取.
	 */
	private void setHistoryDataFromCache(){
		try {
			List<IntelligentEquipmentTotal> list = DBHelper.getInstance(this).getHistoryBleData();
			if(list != null){
				setChartData(list);
			}
			IntelligentEquipmentAll total = DBHelper.getInstance(this).getHistoryAllData();
			if(total != null){
				//更新总计
				setNumTextData(mSportTotalStep, total.getAllStep());
				mSportTotalTime.setText(minConvertDayHourMin(total.getAllTime() / 60));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * 方法描述：设置今天同步数据,从本地数据库缓存中获取.
	 */
	private void setSyncDataFromCache(){
		// Sums today's hourly records from the database. It runs at startup, on refresh and after
		// each finished sync, and also stops the spinner and hides the error panel. A null list
		// leaves the step counts at 0 and the time at "0分".
		mSwipeContainer.setRefreshing(false);
		mErrorContainer.setVisibility(View.GONE);
		int walkStep = 0, runStep = 0, sportTime = 0;
		String currentDay = BleDeviceUtil.getCurrentDay();
		List<IntelligentEquipmentCount> list = DBHelper.getInstance(this).getBleDataByDay(currentDay);
		if(list != null){
			for (IntelligentEquipmentCount data : list) {
				walkStep += data.getWakling();
				runStep += data.getRunning();
				sportTime += data.getSporttime();
			}
		}
		int stepTotal = walkStep + runStep;
		mDayWalkStep.setText(walkStep + "");
		mDayRunStep.setText(runStep + "");
		mTodayTotalStep.setText(stepTotal + "");
		double walkCalories = Util.calorieCalculate(walkStep, mUserSex, SportType.WALK); //计算走路消耗的热量(千卡)
		double runCalories = Util.calorieCalculate(runStep, mUserSex, SportType.RUN);   //计算跑步消耗的热量(千卡)
		mDayConsumeCalories.setText(df.format(walkCalories + runCalories) + "千卡"); //走路千卡 + 跑步千卡
		// sportTime / 60 is integer division done before the floor, so 125 becomes 2 and shows as
		// "2分".
		double totalTime = Math.floor(sportTime / 60);
		mDaySportTime.setText("" + minConvertDayHourMin(totalTime));
	}
	
	/**
	 * Replaces the history list and redraws the chart. Labels get one blank before and two after
	 * the days, and the points sit at x 1 to n. For example, 3 days give 6 labels and a minimum
	 * width of 1200px. The width is only raised here, never lowered.
	 */
	private void setChartData(List<IntelligentEquipmentTotal> list) {
		mHistoryList.clear();
		mHistoryChart.clear();
		
		mHistoryList = list;
		
		int count = list.size();
		String currentDay = BleDeviceUtil.getCurrentDate();
		
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		
		xValues.add("");
		for (int i = 0; i < count; i++) {
			IntelligentEquipmentTotal data = list.get(i);
			try{
				String day = data.getDay();
				// Today's entry is labelled "今天"; any other day drops its first five characters.
				if(day.equals(currentDay)){
					xValues.add("今天");
				}else{
					xValues.add(day.substring(5, day.length()));
				}
				yValues.add(new Entry(data.getTotalStep(), i + 1));
			}catch(Exception e){
				xValues.add("");
			}
		}
		xValues.add("");
		xValues.add("");
		
		LineDataSet lineSet = new LineDataSet(yValues, "每日总步数");
		lineSet.setLineWidth(6f); //设置线的宽度
		lineSet.setCubicIntensity(1.6f); //贝塞尔平滑效果强度
		lineSet.setColor(Color.WHITE); //折线颜色
		lineSet.setCircleSize(5f); //点的半径
		lineSet.setCircleColor(Color.WHITE); //点的颜色
		lineSet.setCircleColorHole(Color.GREEN);
		//选中的点
		lineSet.setHighlightEnabled(true);
		lineSet.setHighlightLineWidth(80f);
		lineSet.setHighLightColor(Color.parseColor("#21FFFFFF"));
		lineSet.setDrawVerticalHighlightIndicator(true); //绘制选中点的竖直高亮线
		lineSet.setDrawHorizontalHighlightIndicator(false); //绘制选中点的水平高亮线
		
		LineData data = new LineData(xValues, lineSet);
        data.setValueTextSize(9f); //点上方的文字的大小
        data.setValueTextColor(Color.WHITE); //点上方的文字颜色
        data.setDrawValues(false); //点上方的文字显示(默认风格)
        mHistoryChart.setData(data);
        // Allows 200px per label; for example, 7 days give 10 labels, or 2000px.
        int width = xValues.size() * 200;
        if(width > mScreenWidth){
        	mHistoryChart.setMinimumWidth(width);
        }
        mHistoryChart.animateXY(2000, 2000);
        mHistoryChart.invalidate();
        
        // Posted so the scroll happens after the new width is laid out, which brings the latest
        // day into view.
        mHandler.post(new Runnable() {
			@Override
			public void run() {
				mChartContainer.fullScroll(ScrollView.FOCUS_RIGHT); //自动滚向最右边
			}
		});
    }
	
	/**
	 * Starts the scan and a cancelable dialog. Cancelling the dialog closes the screen, and the 60
	 * s timeout reports code 16.
	 */
	private void startScanForTags(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ConnectionManager.sharedInstance().startScanForTags(); //扫描设备的蓝牙设备
					mDialog = CustomProgress.build(Hardware.this, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});
					mDialog.setTimeOutCallback(Hardware.this, 16, 60 * 1000); //设备扫描60S计时
					mDialog.setProgressAnim(R.anim.anim_dev_scan);
					mDialog.setMessage("请离设备近一点哦!\n扫描设备中...");
					mDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		});
	}
	
	private void stopScanForTags(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ConnectionManager.sharedInstance().stopScanForTags(); //停止扫描设备的蓝牙设备
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Does nothing without a device or when it is already connected. Otherwise it connects with
	 * the connection manager's delegate and shows a dialog whose cancel stops the connection; the
	 * 30 s timeout reports code 17.
	 */
	private void startConnectTag(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mBleDevice != null && !mBleDevice.isConnected()){
					mBleDevice.isReconnect = true;
					BleDeviceDelegate bleDelegate = (BleDeviceDelegate)ConnectionManager.sharedInstance().delegate;
					mBleDevice.didConnect(Hardware.this, bleDelegate);
					mDialog = CustomProgress.build(Hardware.this, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							stopConnectTag();
						}
					});
					mDialog.setTimeOutCallback(Hardware.this, 17, 30 * 1000); //设备连接30S计时
					mDialog.setProgressAnim(R.anim.anim_dev_connect);
					mDialog.setMessage("设备连接中...");
					mDialog.show();
				}
			}
		});
	}
	
	/**
	 * Clears isReconnect before disconnecting. It does nothing when no device is held.
	 */
	private void stopConnectTag(){
		//停止连接蓝牙设备
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mBleDevice != null){
					mBleDevice.isReconnect = false;
					mBleDevice.didDisconnect();
				}
			}
		});
	}
	
	/**
	 * Does nothing unless the band is connected. The band's clock is set before the detail request
	 * for the days since the last sync. The dialog cannot be cancelled and reports code 21 on
	 * timeout.
	 */
	private void startSyncData(){
		//1.开始执行同步操作
		if(mBleDevice != null && mBleDevice.isConnected()){
			//发送现在的时间, 这个是关系到手环的每一次记录的时间的。
	        mBleDevice.sendCurrentTime();
			//获取距上次同步的天数
			int mSyncDiff = BleDeviceUtil.calculateSyncDiffDay(this);
			mBleDevice.requestDetailInformation(mSyncDiff, 0, 0); //同步之前的数据
			//2.其他操作
			mDialog = CustomProgress.build(Hardware.this, false, null);
			int syncDiff = BleDeviceUtil.calculateSyncDiffDay(this);
			// The limit is 40 s for the first day plus 25 s for each further day: 1 day gives 40
			// s, 3 days give 90 s, and 0 days give 15 s.
			int timeout = 40 * 1000 +  25* 1000 * (syncDiff - 1); //按同步天数估算超时时间
			mDialog.setTimeOutCallback(Hardware.this, 21, timeout); //设备同步计时
			mDialog.setProgressAnim(R.anim.anim_load_chart);
			mDialog.setMessage("同步数据中...");
			mDialog.show();
		}
	}
	
	/**
	 * Sends the OUT storage request only while the stored flag is false. Any reply other than
	 * "Success" leaves the flag false, so the next connection tries again.
	 */
	private void setOUTCommand(){
		boolean initialized = BleDeviceUtil.getInitOUTCommand(this);
		if(!initialized){
			if(mBleDevice.requestStorageInfomation(StorageType.OUT).equals("Success")){
				BleDeviceUtil.setInitOUTCommand(this, true);
			}else{
				BleDeviceUtil.setInitOUTCommand(this, false);
			}
		}
	}
	
	/**
	 * Both dismiss helpers act only on a dialog that exists and is showing.
	 */
	private void dismissDialog() {
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	
	private void dismissDialogError() {
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismissError();
		}
	}
	
	/**
	 * Turns the adapter on without asking the user. Any exception, such as from a device that has
	 * no adapter, is printed and ignored.
	 */
	private void forcedOpenBluetooth(){
		runOnUiThread(new Runnable() {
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
	 * Values above 10000 show whole ten-thousands with the remainder dropped: 25000 shows "2万",
	 * while 10000 shows "10000".
	 */
	private void setNumTextData(TextView tv, long data){
		if(data > 10000){
			tv.setText((data / 10000) + "万");
		}else{
			tv.setText(data + "");
		}
	}
	
	/**
	 * Takes a number of minutes. For example, 1500 gives 1 day, 1 hour and 0 minutes ("1天1时0分"),
	 * 90 gives "1时30分", and 0 or less gives "0分". The comma flag adds grouping to parts of 1000 or
	 * more.
	 */
	public static String minConvertDayHourMin(double m){
		String html = "0分";
		if (m <= 0)
			return html;
			// 时间部分
		Integer days = (int) (m / (60*24)); 
		Integer hours = (int) (m / 60 - days*24); 
		Integer minutes = (int) (m - hours*60 - days*24*60); 
		// 格式化输出
		html = days > 0 ? String.format("%1$,d天%2$,d时%3$,d" + "分", days, hours, minutes)
				: hours > 0 ? String.format("%1$,d时%2$,d" + "分", hours, minutes)
						: String.format("%1$,d" + "分", minutes);
		return html;
	}
	
	//筛选信号强度合适的设备
	private List<BleDevice> getBleList(){
    	List<BleDevice> bleList = new ArrayList<BleDevice>();
		ArrayList<BleDevice> tags = BleDeviceStorage.sharedInstance().getDevices();
		for (BleDevice bleDevice : tags) {
			if(bleDevice.rssiLevel > -70 && bleDevice.rssiLevel <  -10){
				bleList.add(bleDevice);
			}
		}
		return bleList;
    }
    
    /**
     * Keeps no list of its own; its count and items come from getBleList on each call, so they
     * follow the current device storage.
     */
    public class BeesAdapter extends BaseAdapter {
        
        private LayoutInflater mInflater;

        public BeesAdapter(Context context) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        /**
         * Reuses recycled rows through their ViewHolder. Only the name (with its RSSI) and the
         * address are filled, and the bind marker is always hidden.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.device_cell, null);
                holder = new ViewHolder();
                holder.name = (TextView)convertView.findViewById(R.id.device_name);
                holder.address = (TextView)convertView.findViewById(R.id.device_address);
                holder.image = (ImageView)convertView.findViewById(R.id.device_image);
                holder.status = (ImageView)convertView.findViewById(R.id.device_bind);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BleDevice bleDevice = getItem(position);
            holder.name.setText(bleDevice.name + "  ~ RSSI: " + bleDevice.rssiLevel);
            holder.address.setText(bleDevice.uniqueID);
            holder.status.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Caches a row's child views in the row's tag so that reused rows skip findViewById.
         */
        public class ViewHolder {
            TextView name;
            TextView address;
            ImageView image;
            ImageView status;
        }
    }
}
