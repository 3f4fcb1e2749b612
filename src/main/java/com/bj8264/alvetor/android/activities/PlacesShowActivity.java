/*
 * Shows one user's feed and picture locations on an AMap 2D map, grouping nearby points into
 * clickable clusters, with a button that swaps the map for a fragment-based view. init starts a
 * FindUserTrace request; setSimpleFeedList and setSimplePicList append the results, and a worker
 * thread turns them into CustomerMarker objects and a bounds builder. Clustering runs on
 * background threads in resetMarks, then timeHandler messages redraw the markers on the main
 * thread in resetClusterMarks. Non-gesture camera changes and finished drags trigger
 * re-clustering, and marker clicks zoom into a cluster before opening its feeds or photos.
 * refreshMarker redraws a cluster icon once its picture bitmap is available.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.MarkerCluster;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.fragments.PlacesShowFragment;
import com.bj8264.alvetor.android.interfaces.IMap;
import com.bj8264.alvetor.android.interfaces.IRefreshMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarkerCluster;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.network.common.request.FindUserTrace;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the map's camera-change and marker-click listener, as the animation callback for cluster
 * zooms, and as the IMap and IRefreshMarker receiver passed to the trace request and to every
 * MarkerCluster.
 */
public class PlacesShowActivity extends BaseActivity implements
		IRefreshMarker, AMap.OnCameraChangeListener,
		AMap.OnMarkerClickListener, IMap, AMap.CancelableCallback {
	private LinearLayout back;
	@InjectView(R.id.iv_map_back)
	ImageView mIvMapBack;
	private TextView text_back, text_finish;
	private FragmentManager fm;
	@InjectView(R.id.linear_map_places_show)
	LinearLayout mLinearMap;
	@InjectView(R.id.map_locate)
	MapView mapView;
	// 屏幕里的标
	private List<CustomerMarker> customerMarkerListInView;
	// 用户各种标
	private ArrayList<CustomerMarker> mCustomerMarkerList = new ArrayList<CustomerMarker>();

	// 标记显示的flag
	public static int FLAG_MAP_CLUSTER = 0;
	public static int FLAG_MAP_NOT_CLUSTER = 1;
	/**
	 * Holds FLAG_MAP_CLUSTER while the MapView is visible and FLAG_MAP_NOT_CLUSTER while the
	 * fragment container is; switchMapShow toggles it.
	 */
	private int mCurrentFlag;
	// 非集群显示的fragment
	private PlacesShowFragment mFragmentNotCluster;
	/**
	 * The string "0", used as the tag when the non-cluster fragment is added.
	 */
	public static String TAG_FRAGMENT_CLUSTER = 0 + "";

	// 地图控制
	private AMap aMap;

	// 请求参数
	private int REQUEST_USER_TRACE = 10;
	/**
	 * Read from the "userId" intent extra, with 0 when the extra is absent.
	 */
	private Long mUserId;
	// 查到的参数
	private ArrayList<SimpleFeed> mSimpleFeedList;
	private ArrayList<SimplePic> mSimplePicList;
	// 包含所有feed与pic位置点的范围
	private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();

	// 图片类型的判断
	private final int ONLY_FEED = 1, ONLY_PIC = 2, FEED_AND_PIC = 3;

	// 存在位置点的flag
	private final int FEED_FLAG = 0, PIC_FLAG = 1;

	public static List<String> mPicLoadList = new ArrayList<String>();
	/**
	 * mBeforeChangeZoom stays -1 until the first camera change finishes; afterwards it holds the
	 * last finished zoom, which switchMapShow hands to the fragment.
	 */
	private float mBeforeChangeZoom = -1, mAfterChangeZoom;
	/**
	 * Picture bitmaps keyed by URL, shared with each MarkerCluster and read by getView; onDestroy
	 * clears it and sets it to null.
	 */
	public HashMap<String, Bitmap> mPicHashMap = new HashMap<String, Bitmap>();

	/**
	 * Rebuilt by the clustering passes on a background thread and read on the main thread by
	 * resetClusterMarks.
	 */
	private ArrayList<MarkerCluster> clustersMarker = new ArrayList<MarkerCluster>();
	/**
	 * Stays true until the first clustering pass that has data and no prior touch; that pass also
	 * fits the camera to all points.
	 */
	private Boolean mIsfirstInit = true; // activity第一次进入
	/**
	 * Set by any touch and not cleared in this class, so after the first touch
	 * onCameraChangeFinish stops re-clustering and only a finished drag does.
	 */
	private Boolean mIsUseGesture = false; // 是否是手势触发的地图变化
	/**
	 * False only while refreshMarker runs, so a clustering pass finishing at that moment leaves
	 * mMarkerHashMap intact.
	 */
	private Boolean mIsRefreshComplete = true; // 改变刷新已经完成
	/**
	 * True once an ACTION_MOVE arrives after the last ACTION_DOWN, so a plain tap does not
	 * re-cluster.
	 */
	private Boolean mIsMoved = false;
	/**
	 * Maps a cluster's picture URL to the marker drawn for it, so refreshMarker can update that
	 * icon after the image loads.
	 */
	private HashMap<String, Marker> mMarkerHashMap = new HashMap<String, Marker>();

	/**
	 * Screen size in pixels from onCreate, used to skip markers well outside the visible area.
	 */
	private int width, height;

	/**
	 * Shown while the trace loads; dismissed by handler message 0 or 2, by netError, or when both
	 * result lists are empty.
	 */
	private CustomProgressDialog mDialog;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions;

	// 集群的直径
	private float mClusterBounds = 25;

	// 在主线程中刷新地图上的聚合点
	Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 0 follows the first clustering pass and also dismisses the dialog, 1 follows
			// later passes, and 2 follows a failed pass. Exceptions are caught so a failed redraw
			// does not crash the main thread.
			switch (msg.what) {
			case 0:
				try {
					mDialog.dismiss();
					resetClusterMarks();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("更新地图时失败0", e.toString());
				}
				break;
			case 1:
				try {
					resetClusterMarks();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("更新地图时失败1", e.toString());
				}
				break;
			case 2:
				mDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_places_show);
		// The metrics supply width and height for the off-screen culling in
		// repeatedlyResetMarkers.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		getActionBar().hide();
		// OnCreate 中需要调用
		mapView.onCreate(bundle);
		width = dm.widthPixels;
		height = dm.heightPixels;
		fm = getSupportFragmentManager();
		// init calls mapView.getMap, so it must run after mapView.onCreate above.
		init();
		initListener();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// 默认为集群显示
		mCurrentFlag = FLAG_MAP_CLUSTER;

		View view = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		text_finish = (TextView) view.findViewById(R.id.text_finish);
		text_back = (TextView) view.findViewById(R.id.text_back);
		text_back.setText(R.string.map_show);
		text_finish.setText(R.string.cancel);

		mIvMapBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		text_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The lists exist before the request is sent, so the result callbacks can append to them.
		mSimpleFeedList = new ArrayList<SimpleFeed>();
		mSimplePicList = new ArrayList<SimplePic>();
		mUserId = getIntent().getLongExtra("userId", 0);
		mDialog = new CustomProgressDialog(this);
		// aMap is null on the first call, so the map is configured and the trace is requested
		// once; the dialog stays up until clustering finishes, the result is empty, or netError
		// runs.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
			mDialog.show();
			new FindUserTrace(REQUEST_USER_TRACE, this, mUserId, this).commit();
		}

		// Images are neither memory- nor disk-cached and show the marker placeholder while
		// loading, on failure, or for an empty URI; these options go to every MarkerCluster.
		imageLoader = ImageLoader.getInstance();
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.map_marker_pic)
				.showImageOnFail(R.drawable.map_marker_pic)
				.showImageForEmptyUri(R.drawable.map_marker_pic)
				.cacheInMemory(false)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(false)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	private void initListener() {
		mIvSwitchMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchMapShow();
			}

		});

	}

	@InjectView(R.id.iv_switch_map)
	ImageView mIvSwitchMap;

	private void switchMapShow() {

		if (mCurrentFlag == FLAG_MAP_CLUSTER) {
			MobclickAgent.onEvent(PlacesShowActivity.this, "mine_map_flag");
			// The first switch creates the fragment from the current marker list and adds it under
			// the tag. Later switches reuse it, refreshing it at the last finished zoom and the
			// current camera target.
			if (mFragmentNotCluster == null) {
				mIvSwitchMap
						.setImageResource(R.drawable.toggle_map_not_cluster);
				mFragmentNotCluster = PlacesShowFragment.newInstance(
						FLAG_MAP_CLUSTER, mCustomerMarkerList);
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.linear_map_places_show, mFragmentNotCluster,
						TAG_FRAGMENT_CLUSTER);
				ft.commit();
				mapView.setVisibility(View.GONE);
				mLinearMap.setVisibility(View.VISIBLE);
				mCurrentFlag = FLAG_MAP_NOT_CLUSTER;
			} else {
				mIvSwitchMap
						.setImageResource(R.drawable.toggle_map_not_cluster);
				LatLng latLng = aMap.getCameraPosition().target;
				mFragmentNotCluster.refreshMarkers(mBeforeChangeZoom, latLng);
				mapView.setVisibility(View.GONE);
				mLinearMap.setVisibility(View.VISIBLE);
				mCurrentFlag = FLAG_MAP_NOT_CLUSTER;
			}
		} else if (mCurrentFlag == FLAG_MAP_NOT_CLUSTER) {
			MobclickAgent.onEvent(PlacesShowActivity.this, "mine_map_photo");
			mIvSwitchMap.setImageResource(R.drawable.toggle_map_cluster);
			// 当缩放级别不为-1时 显示之前的位置
			if (mFragmentNotCluster.getZoom() != -1) {
				// Zoom is applied before the centre, so the cluster map reopens on the area the
				// fragment last showed.
				aMap.moveCamera(CameraUpdateFactory.zoomTo(mFragmentNotCluster
						.getZoom()));
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(mFragmentNotCluster.getLatLng()));
			}

			mapView.setVisibility(View.VISIBLE);
			mLinearMap.setVisibility(View.GONE);
			mCurrentFlag = FLAG_MAP_CLUSTER;
		}
	}

	private void setUpMap() {
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMarkerClickListener(this);
		// Starts far zoomed out (level 2) until the first clustering pass fits the camera to the
		// data.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(2));
		aMap.setMyLocationEnabled(false);

		aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

			@Override
			public void onTouch(MotionEvent motionEvent) {
				// Re-clustering after a drag happens here on ACTION_UP, because once mIsUseGesture
				// is set, onCameraChangeFinish no longer does it.
				mIsUseGesture = true;
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					mIsMoved = false;
				} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					mIsMoved = true;
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (mIsMoved) {
						openThreadResetMarks();
					}
				}
			}
		});

	}

	/**
	 * Runs on the worker thread started by setSimplePicList. Each feed becomes a FEED_FLAG marker
	 * with a hue-240 default icon, and its position widens mBuilder.
	 */
	private void addFeedMarkers() {
		for (int i = 0; i < mSimpleFeedList.size(); i++) {
			LatLng latLng = new LatLng(mSimpleFeedList.get(i).getLat(),
					mSimpleFeedList.get(i).getLng());
			CustomerMarker customerMarker = new CustomerMarker();
			customerMarker.setId(mSimpleFeedList.get(i).getId());
			customerMarker.setMarkerOptions(new MarkerOptions().position(
					latLng).icon(
					BitmapDescriptorFactory.defaultMarker(240.0f)));
			customerMarker.setType(FEED_FLAG);
			mCustomerMarkerList.add(customerMarker);
			mBuilder.include(customerMarker.getMarkerOptions().getPosition());
		}
	}

	/**
	 * Runs after addFeedMarkers on the same thread, so the clustering it starts at the end sees
	 * both feeds and pictures; picture markers also carry their URL.
	 */
	private void addPicMarkers() {
		for (int i = 0; i < mSimplePicList.size(); i++) {
			LatLng latLng = new LatLng(mSimplePicList.get(i).getLat(),
					mSimplePicList.get(i).getLng());
			CustomerMarker customerMarker = new CustomerMarker();
			customerMarker.setId(mSimplePicList.get(i).getId());
			customerMarker.setMarkerOptions(new MarkerOptions().position(
					latLng).icon(
					BitmapDescriptorFactory.defaultMarker(240.0f)));
			customerMarker.setType(PIC_FLAG);
			customerMarker.setUrl(mSimplePicList.get(i).getUrl());
			mCustomerMarkerList.add(customerMarker);
			mBuilder.include(customerMarker.getMarkerOptions().getPosition());
		}
		openThreadResetMarks();
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// 改变中
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// The comparison below has an empty body; mBeforeChangeZoom is updated at the end
		// regardless.
		mAfterChangeZoom = cameraPosition.zoom;
		if (mBeforeChangeZoom != mAfterChangeZoom) {
		}
		// Only camera moves made in code, such as the initial fit or a cluster zoom, re-cluster
		// here while no touch has occurred.
		if (!mIsUseGesture) {
			openThreadResetMarks();
		}
		mBeforeChangeZoom = mAfterChangeZoom;
	}

	// 开启线程，计算聚合
	private void openThreadResetMarks() {
		// Each call starts a new thread. resetMarks is synchronized, so concurrent passes run one
		// after another; a failure sends message 2 to take down the dialog.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					resetMarks();
				} catch (Exception e) {
					e.printStackTrace();
					timeHandler.sendEmptyMessage(2);
					Log.e("计算聚合时失败", e.toString());
				}
			}
		}).start();
	}

	// 刷新聚合后的点的信息
	private synchronized void resetMarks() {
		// With both lists empty nothing is clustered or drawn.
		if ((mSimpleFeedList != null && mSimpleFeedList.size() > 0)
				|| (mSimplePicList != null && mSimplePicList.size() > 0)) {
			// The camera fit is posted to the main thread because AMap calls belong there. The
			// clustering below still runs on this background thread.
			if (mIsfirstInit && !mIsUseGesture) {
				mIsfirstInit = false;
				Log.e("Places builder:", mBuilder.build().northeast.toString());
				Log.e("Places builder:", mBuilder.build().southwest.toString());
				timeHandler.post(new Runnable() {
					@Override
					public void run() {
						aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
								mBuilder.build(), ScreenUtils.dip2px(
										PlacesShowActivity.this, 10)));
					}
				});
				firstResetMarkers();
			} else {
				repeatedlyResetMarkers();
			}
		}

	}

	// 第一次进入
	private void firstResetMarkers() {

		// Greedy clustering over all markers: each marker joins the first cluster whose bounds
		// contain it, or else seeds a new one sized by mClusterBounds in pixels. For example, if A
		// seeds cluster 1, B inside its bounds joins it, and C outside starts cluster 2. Feeds
		// come before pictures in the list, so feeds tend to seed clusters.
		Projection projection = aMap.getProjection();
		clustersMarker.clear();
		for (CustomerMarker customerMarker : mCustomerMarkerList) {
			if (clustersMarker.size() == 0) {
				clustersMarker
						.add(new MarkerCluster(this, customerMarker, projection,
								ScreenUtils.dip2px(this, mClusterBounds),
								mPicHashMap, this, this, imageLoader,
								displayImageOptions));
			} else {
				boolean isIn = false;
				for (MarkerCluster cluster : clustersMarker) {
					if (cluster.getBounds().contains(
							customerMarker.getMarkerOptions().getPosition())) {
						cluster.addMarker(customerMarker);
						isIn = true;
						break;
					}
				}
				if (!isIn) {
					MarkerCluster mmc = new MarkerCluster(this, customerMarker,
							projection, ScreenUtils.dip2px(this, mClusterBounds),
							mPicHashMap, this, this, imageLoader,
							displayImageOptions);
					clustersMarker.add(mmc);
				}
			}
		}
		if (mIsRefreshComplete) {
			mMarkerHashMap.clear();
		}
		// Message 0 also dismisses the loading dialog that has been showing since init.
		timeHandler.sendEmptyMessage(0);
	}

	// 非初始化进入
	private void repeatedlyResetMarkers() {
		// Keeps only markers whose screen point lies within one cluster diameter of the screen.
		// With a 50 px diameter and a width of 1080, x from -50 to 1130 is kept, so a point at x =
		// -60 is dropped.
		Projection projection = aMap.getProjection();
		customerMarkerListInView = new ArrayList<CustomerMarker>();
		for (CustomerMarker mp : mCustomerMarkerList) {
			Point p = projection.toScreenLocation(mp.getMarkerOptions()
					.getPosition());
			float clusterBounds = ScreenUtils.dip2px(this, mClusterBounds);
			if (p.x < 0 - clusterBounds || p.y < 0 - clusterBounds
					|| p.x > width + clusterBounds
					|| p.y > height + clusterBounds) {
				continue;
			}
			customerMarkerListInView.add(mp);

		}
		// The same greedy clustering as firstResetMarkers, but over the visible markers only.
		clustersMarker.clear();
		for (CustomerMarker customerMarker : customerMarkerListInView) {
			if (clustersMarker.size() == 0) {
				clustersMarker
						.add(new MarkerCluster(this, customerMarker, projection,
								ScreenUtils.dip2px(this, mClusterBounds),
								mPicHashMap, this, this, imageLoader,
								displayImageOptions));
			} else {
				boolean isIn = false;
				for (MarkerCluster cluster : clustersMarker) {
					if (cluster.getBounds().contains(
							customerMarker.getMarkerOptions().getPosition())) {
						cluster.addMarker(customerMarker);
						isIn = true;
						break;
					}
				}
				if (!isIn) {
					MarkerCluster mmc = new MarkerCluster(this, customerMarker,
							projection, ScreenUtils.dip2px(this, mClusterBounds),
							mPicHashMap, this, this, imageLoader,
							displayImageOptions);
					clustersMarker.add(mmc);
				}
			}
		}
		if (mIsRefreshComplete) {
			mMarkerHashMap.clear();
		}
		timeHandler.sendEmptyMessage(1);
	}

	/**
	 * Runs on the main thread. It shares the activity's lock with resetMarks and refreshMarker, so
	 * it cannot draw while a pass is rebuilding clustersMarker. It wipes the map, re-adds one
	 * marker per cluster, attaches the CustomerMarkerCluster for the click and refresh handlers,
	 * and registers markers that have a picture URL.
	 */
	private synchronized void resetClusterMarks() {
		aMap.clear();
		for (MarkerCluster mmc : clustersMarker) {
			mmc.setpositionAndIcon();
			Marker marker = aMap.addMarker(mmc.getOptions());
			marker.setObject(mmc.getCustomerMarkerCluster());
			if (!mmc.getUrl().equals("")) {
				mMarkerHashMap.put(mmc.getUrl(), marker);
			}
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle call is forwarded so the MapView follows the activity state.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Releases the bitmaps kept for marker icons, then clears the image loader's memory cache.
		if (mPicHashMap != null) {
			mPicHashMap.clear();
			mPicHashMap = null;
		}
		imageLoader.clearMemoryCache();
	}

	/**
	 * Zoom when a click began; it is kept across the replayed click so the result can be compared
	 * with mEndZoom.
	 */
	private float mZoom;
	private float mEndZoom;
	private float mMaxZomm;
	// Set while the camera animation of a click on several items runs; onFinish handles that
	// click again when it ends.
	private Marker mZoomingMarker;

	@Override
	public boolean onMarkerClick(Marker marker) {
		// True only when onFinish replays the click after the zoom animation. For example,
		// clicking a 3-item cluster at zoom 10 animates the camera and returns; on replay mZoom is
		// still 10. If mEndZoom is 13, nothing opens and the user clicks the new clusters; if it
		// is 10, the details open.
		boolean isZoomFinished = marker == mZoomingMarker;
		mZoomingMarker = null;
		if (!isZoomFinished) {
			mZoom = aMap.getCameraPosition().zoom;
		}
		mMaxZomm = aMap.getMaxZoomLevel();
		Log.e("当前", String.valueOf(mZoom));
		Log.e("最大", String.valueOf(mMaxZomm));
		CustomerMarkerCluster customerMarkerCluster = (CustomerMarkerCluster) marker
				.getObject();
		int flag = customerMarkerCluster.getFlag();
		LatLngBounds.Builder builder = customerMarkerCluster.getBuilder();
		final ArrayList<String> feedIdList = customerMarkerCluster
				.getFeedIdList();
		final ArrayList<String> picUrlList = customerMarkerCluster
				.getPicUrlList();
		if (!isZoomFinished) {
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
					ScreenUtils.dip2px(this, 10)), 1000, this);
			// Re-clusters on the main thread 1000 ms later, matching the 1000 ms animation, so
			// markers regroup at the new zoom.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						resetMarks();
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("点击marker时失败", e.toString());
					}
				}
			}, 1000);
			// A single item or the maximum zoom opens at once; otherwise onFinish decides.
			if (customerMarkerCluster.getNum() > 1 && mZoom != mMaxZomm) {
				mZoomingMarker = marker;
				return true;
			}
		}
		mEndZoom = aMap.getCameraPosition().zoom;
		Log.e("适配后的", String.valueOf(mEndZoom));
		// Details open only when the cluster holds one item, the zoom is already at the maximum,
		// or the zoom read once the animation has finished equals the zoom before it.
		switch (flag) {
		// Flags 1, 2 and 3 come from the cluster and mean only feeds, only pictures, or both.
		case ONLY_FEED:
			if (feedIdList.size() == 1 || mZoom == mMaxZomm
					|| mZoom == mEndZoom) {
				Intent intent = new Intent(this, MapFeedListActivity.class);
				intent.putStringArrayListExtra("feedIdList", feedIdList);
				startActivity(intent);
			}
			break;
		case ONLY_PIC:
			if (picUrlList.size() == 1 || mZoom == mMaxZomm
					|| mZoom == mEndZoom) {
				// URLs are wrapped in Picture objects because PhotoActivity receives a parcelable
				// list under "pics".
				ArrayList<Picture> picList = new ArrayList<Picture>();
				for (String str : picUrlList) {
					Picture pic = new Picture();
					pic.setUrl(str);
					picList.add(pic);
				}
				Intent picIntent = new Intent(this, PhotoActivity.class);
				picIntent.putParcelableArrayListExtra("pics", picList);
				startActivity(picIntent);
			}
			break;
		case FEED_AND_PIC:
			// Mixed clusters open a chooser labelled with both counts: item 0 opens the feed list,
			// any other opens the photos. Unlike the other cases, a single-item test does not
			// apply here.
			CharSequence[] items = { "帖子" + feedIdList.size(),
					"图片" + picUrlList.size() };
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			if (mZoom == mMaxZomm || mZoom == mEndZoom) {
				dialog.setTitle("查看");
				dialog.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							dialog.dismiss();
							Intent intent = new Intent(PlacesShowActivity.this,
									MapFeedListActivity.class);
							intent.putStringArrayListExtra("feedIdList",
									feedIdList);
							startActivity(intent);
						} else {
							dialog.dismiss();
							ArrayList<Picture> picList = new ArrayList<Picture>();
							for (String str : picUrlList) {
								Picture pic = new Picture();
								pic.setUrl(str);
								picList.add(pic);
							}
							Intent picIntent = new Intent(
									PlacesShowActivity.this, PhotoActivity.class);
							picIntent.putParcelableArrayListExtra("pics",
									picList);
							startActivity(picIntent);
						}

					}
				});
				dialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog.create().show();
			}
			break;
		default:
			break;
		}
		// Returning true consumes the click, so AMap's default marker-click handling does not run.
		return true;
	}

	@Override
	public void setSimpleFeedList(ArrayList<SimpleFeed> simpleFeedList) {
		mSimpleFeedList.addAll(simpleFeedList);
	}

	@Override
	public void setSimplePicList(ArrayList<SimplePic> simplePicList) {
		mSimplePicList.addAll(simplePicList);
		// If either list has data, markers are built off the main thread; otherwise the dialog is
		// dismissed and the map stays empty.
		if ((mSimpleFeedList != null && mSimpleFeedList.size() > 0)
				|| (mSimplePicList != null && mSimplePicList.size() > 0)) {
			// 在子线程中生成标记
			new Thread(new Runnable() {
				@Override
				public void run() {
					addFeedMarkers();
					addPicMarkers();
				}
			}).start();
		} else {
			mDialog.dismiss();
		}
	}

	@Override
	public void netSuccess(int requestCode) {
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// A generic network toast is shown only when no DataError is supplied.
		mDialog.dismiss();
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
	}

	@Override
	public void onFinish() {
		// Replays the click that started the cluster zoom, now with isZoomFinished true.
		if (mZoomingMarker != null) {
			onMarkerClick(mZoomingMarker);
		}
	}

	@Override
	public void onCancel() {
		// An interrupted zoom drops the pending click, so no details open for it later.
		mZoomingMarker = null;
	}

	// 图片加载完成后刷新对应标记的图标
	@Override
	public synchronized void refreshMarker(String picUrl) {
		// Keeps concurrent clustering passes from clearing mMarkerHashMap while a marker is being
		// updated. Only clusters containing pictures get a new icon.
		mIsRefreshComplete = false;
		if (mMarkerHashMap.get(picUrl) != null) {
			Marker marker = mMarkerHashMap.get(picUrl);
			CustomerMarkerCluster customerMarkerCluster = (CustomerMarkerCluster) marker
					.getObject();
			if (customerMarkerCluster != null) {
				switch (customerMarkerCluster.getFlag()) {
				case ONLY_PIC:
				case FEED_AND_PIC:
					marker.setIcon(BitmapDescriptorFactory.fromView(getView(
							customerMarkerCluster.getNum(),
							customerMarkerCluster.getPicUrlList())));
					break;
				default:
					break;
				}
			}
		}
		mIsRefreshComplete = true;
	}

	/**
	 * picUrlList must hold at least one URL. The icon uses the multi-item background when carNum
	 * exceeds 1, shows the first URL's bitmap once loaded and the placeholder until then, and
	 * labels the count.
	 */
	public View getView(int carNum, ArrayList<String> picUrlList) {
		View view = getLayoutInflater().inflate(R.layout.widget_map_marker,
				null);
		ImageView ivMarkerBg = (ImageView) view
				.findViewById(R.id.iv_map_marker_bg);
		CircleImageView markImage = (CircleImageView) view
				.findViewById(R.id.map_marker_widget_image);
		TextView markText = (TextView) view
				.findViewById(R.id.map_marker_widget_text);
		ivMarkerBg.setImageResource(carNum > 1 ? R.drawable.map_marker_more_bg
				: R.drawable.map_marker_one_bg);
		markImage.setImageResource(R.drawable.map_marker_pic);
		if (mPicHashMap.get(picUrlList.get(0)) != null) {
			markImage.setImageBitmap(mPicHashMap.get(picUrlList.get(0)));
		}
		markText.setText(String.valueOf(carNum));
		return view;
	}

}
