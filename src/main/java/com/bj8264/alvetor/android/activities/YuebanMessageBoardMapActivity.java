/*
 * Shows nearby message-board posts as clustered markers on an AMap 2D map and fetches posts again
 * whenever the user drags the map. Results arrive through the ISetRequestListResult callbacks and
 * are wrapped as CustomerMarker objects. resetMarks groups those near the screen into
 * YuebanMessageBoardMarkerCluster objects, usually on a worker thread, then posts to timeHandler,
 * which redraws the map on the main thread. Clusters report finished picture loads through
 * refreshMarker, which finds the drawn marker in mMarkerHashMap. The flags mIsfirstInit and
 * mIsUserGestures decide whether a recluster also fits, zooms or recentres the camera.
 */
package com.bj8264.alvetor.android.activities;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YuebanMessageBoardMarkerCluster;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IRefreshMarker;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarkerCluster;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultNearbyLeaveWord;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.FindNearbyLeaveWordList;
import com.bj8264.alvetor.android.popupwindow.MessageBoardMapDataListPopupWindow;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 约伴留言板地图视图
 */
public class YuebanMessageBoardMapActivity extends BaseActivity implements IRefreshMarker, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
        AMap.CancelableCallback, ISetRequestListResult, View.OnClickListener {

    /**
     * Type tag given to every CustomerMarker built from a post; PIC_FLAG is the alternative tag.
     */
    public static final int FEED_FLAG = 0;
    public static final int PIC_FLAG = 1;

    private static final String TAG = "YuebanMessageBoardMap";
    // 屏幕尺寸
    private int width, height;

    private AMap aMap;

    /**
     * Replaced with a time-based code on every fetch. The callbacks ignore responses whose code is
     * below the latest one, so an older, slower request cannot overwrite newer results.
     */
    private int mNearbyMessageBoardRequestCode = 1; // 附近

    /**
     * One entry per loaded post, rebuilt from mNearbyLeaveWordList. resetMarks clusters from this
     * list.
     */
    private ArrayList<CustomerMarker> mCustomerMarkerList = new ArrayList<CustomerMarker>();
    /**
     * Collects every post position for the one-time camera fit in resetMarks. Nothing here resets
     * it, so positions from later fetches are added too.
     */
    private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
    /**
     * True until resetMarks has done its first camera fit.
     */
    private Boolean mIsfirstInit = true;
    /**
     * Set when a marker is tapped; the shown code only writes it.
     */
    private Boolean mIsClickMarker = false;
    /**
     * Becomes true on the first touch of the map, and nothing in this class sets it back. From
     * then on, camera changes do not trigger reclustering and redraws do not recentre on the
     * user's location.
     */
    private Boolean mIsUserGestures = false;
    /**
     * Tells a drag from a tap, so that lifting the finger only refetches after the map was
     * actually moved.
     */
    private Boolean mIsMoved = false;

    // 当前地图界面有三种Marker： 1.只有文字 2.只有图片 3.既有文字又有图片
    private final int ONLY_FEED = 1;
    /**
     * Cluster flags matched in refreshMarker. They are a separate scale from FEED_FLAG and
     * PIC_FLAG.
     */
    private final int ONLY_PIC = 2;
    private final int FEED_AND_PIC = 3;

    private CustomProgressDialog mProgressDialog;
    // 加载留言板数据
    private ArrayList<CustomerNearbyLeaveWord> mNearbyLeaveWordList;

    private List<CustomerMarker> customerMarkerListInView;
    /**
     * Last zoom seen by onCameraChangeFinish; -1 until the first camera change.
     */
    private float mBeforeChangeZoom = -1;
    /**
     * Bitmap cache shared with every cluster object. onDestroy empties it and sets it to null.
     */
    public HashMap<String, Bitmap> mPicHashMap = new HashMap<String, Bitmap>();

    /**
     * Clusters from the last resetMarks run. resetClusterMarks draws one marker per entry.
     */
    private ArrayList<YuebanMessageBoardMarkerCluster> clustersMarker = new ArrayList<YuebanMessageBoardMarkerCluster>();

    /**
     * False while refreshMarker swaps an icon, so resetMarks does not clear mMarkerHashMap halfway
     * through.
     */
    private Boolean mIsRefreshComplete = true;
    /**
     * Picture URL to drawn marker, filled by resetClusterMarks so refreshMarker can find a marker
     * once its image loads.
     */
    private HashMap<String, Marker> mMarkerHashMap = new HashMap<String, Marker>();
    /**
     * Cluster radius in dp. It also widens the screen rectangle used to pick the markers in view.
     */
    private float mClusterBounds = (float) 25;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    private Handler mHandeler = new Handler();

    /**
     * Extra from the caller. When true, no fetch starts on open and the map only centres on the
     * stored location.
     */
    private Boolean mIsNearbyDataEmpty;
    /**
     * Extra from the caller; -1 when absent. resetMarks uses it to zoom out far enough to show
     * that distance.
     */
    private Double mDistance;
    /**
     * Zoom level computed in resetMarks for timeHandler; -1 means keep the current zoom.
     */
    private float mZoomTo;

    @InjectView(R.id.iv_map_back)
    ImageView mIvMapBack;
    @InjectView(R.id.map_locate)
    MapView mapView;
    @InjectView(R.id.relativelayout_yue_ban_message_board_map_msg)
    RelativeLayout mRlMsgContainer;
    @InjectView(R.id.linearlayout_yue_ban_message_board_map_msg)
    LinearLayout mLlMsg;
    @InjectView(R.id.progressbar_yue_ban_message_board_map_loading)
    ProgressBar mPbLoading;
    @InjectView(R.id.textview_yue_ban_message_board_map_nearby_count)
    TextView mTvNearbyCount;

    @InjectView(R.id.imageview_yue_ban_message_board_map_bulk_needle)
    ImageView mIvBulkNeedle;

    /**
     * Caches the display size in width and height, which resetMarks uses as the screen rectangle,
     * then builds the map, positions the message bubble and wires the back button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_ban_message_board_map);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getActionBar().hide();
        // The MapView must get onCreate before mapView.getMap() is called in init.
        mapView.onCreate(savedInstanceState);
        this.width = dm.widthPixels;// 宽
        this.height = dm.heightPixels;// 高
        init();
        initView();
        initListener();
    }

    private void init() {
        mNearbyLeaveWordList = new ArrayList<CustomerNearbyLeaveWord>();
        mProgressDialog = new CustomProgressDialog(this);

        // Without a usable stored location nothing is fetched, and the count view is shown with
        // whatever text it already has.
        mIsNearbyDataEmpty = getIntent().getBooleanExtra("is_neayby_data_empty", false);
        mDistance = getIntent().getDoubleExtra("distance", -1);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        if (Utils.getIsLocationEffective(this)) {
            if (!mIsNearbyDataEmpty) {
                mProgressDialog.show();
                getMessageBoardData(SPUtils.getLatitude(this), SPUtils.getLongitude(this));
            } else {
                mPbLoading.setVisibility(View.GONE);
                mTvNearbyCount.setVisibility(View.VISIBLE);

                initCurrentLocationMarker();
            }
        } else {
            mPbLoading.setVisibility(View.GONE);
            mTvNearbyCount.setVisibility(View.VISIBLE);
        }

        // Marker pictures use a placeholder while loading, when they fail or when the URL is
        // empty. Memory and disk caching are off, so the clusters keep their bitmaps in
        // mPicHashMap instead.
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.map_marker_pic)
                .showImageOnFail(R.drawable.map_marker_pic)
                .showImageForEmptyUri(R.drawable.map_marker_pic)
                .cacheInMemory(false)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Shows the loading bubble and starts an asynchronous nearby search. The result comes back
     * through listClear, listAddAll and netSuccess or netError, all keyed by the code set here.
     */
    private void getMessageBoardData(String lat, String lng) {
        mLlMsg.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mTvNearbyCount.setVisibility(View.GONE);

        // Milliseconds since the epoch cast to int, so each new request gets a code that the
        // callbacks compare against.
        mNearbyMessageBoardRequestCode = (int) new Date().getTime();
        // 获取附近的约伴留言板
        new FindNearbyLeaveWordList(this, lat, lng, null, 65535, this, mNearbyMessageBoardRequestCode).commit();
    }

    /**
     * Centres the camera on the stored location without changing zoom. It skips the move when
     * either coordinate is null or the string "0.0".
     */
    private void initCurrentLocationMarker() {
        String lat = SPUtils.getLatitude(this);
        String lng = SPUtils.getLongitude(this);
        // 没有获取到经纬度不初始化
        if (lat != null && !lat.equals("0.0") && lng != null
                && !lng.equals("0.0")) {
            LatLng center = new LatLng(Double.valueOf(lat),
                    Double.valueOf(lng));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
        }
    }

    /**
     * Puts the message bubble above the screen centre. For example, a 1920 px window, 77 dp = 231
     * px at density 3 and a 75 px status bar give a top margin of 960 - 231 - 75 = 654 px.
     */
    private void initView() {
        int height = ScreenUtils.getWindowHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = height / 2 - ScreenUtils.dip2px(this, 77) - ScreenUtils.getStatusHeight(this);
        mRlMsgContainer.setLayoutParams(layoutParams);
    }

    private void initListener() {
        mIvMapBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                YuebanMessageBoardMapActivity.this.finish();
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registers this activity for camera-finish and marker-tap events, and hides the built-in
        // zoom buttons and my-location layer.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setMyLocationEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Drives the drag feedback: while moving, the needle loses its shadow; on release after a
        // move, the bubble bounces and posts near the new map centre are fetched.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                mIsUserGestures = true;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsMoved = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    mIvBulkNeedle.setImageResource(R.drawable.icon_bulk_needle);
                    mIsMoved = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A tap without movement lands here with mIsMoved false and fetches nothing.
                    if (mIsMoved) {
                        Animation animation = AnimationUtils.loadAnimation(YuebanMessageBoardMapActivity.this, R.anim.anim_yue_ban_message_board_map_msg_up);
                        animation.setFillAfter(true);
                        mRlMsgContainer.startAnimation(animation);
                        // The bubble rises, then falls back 200 ms later, and the needle shadow
                        // returns at 400 ms. setFillAfter keeps each animation's final position.
                        mHandeler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation animation = AnimationUtils.loadAnimation(YuebanMessageBoardMapActivity.this, R.anim.anim_yue_ban_message_board_map_msg_down);
                                animation.setFillAfter(true);
                                mRlMsgContainer.startAnimation(animation);
                            }
                        }, 200);
                        mHandeler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIvBulkNeedle.setImageResource(R.drawable.icon_bulk_needle_with_shadow);
                            }
                        }, 400);
                        // The camera target is the point under the screen centre, where the needle
                        // sits, so the search follows whatever the user dragged there.
                        LatLng latLng = aMap.getCameraPosition().target;
                        getMessageBoardData(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                    }
                }
            }
        });
    }

    /**
     * Turns every loaded post into a CustomerMarker with a hue 240 default icon and adds its
     * position to mBuilder, then reclusters on a worker thread. It walks the whole post list, so
     * it relies on listClear having emptied both lists for the same request.
     */
    private void addNearbyMessageBoardMarkers() {
        for (int i = 0; i < mNearbyLeaveWordList.size(); i++) {
            LatLng latLng = new LatLng(mNearbyLeaveWordList.get(i).getNearbyLeaveWord().getLat(), mNearbyLeaveWordList.get(i).getNearbyLeaveWord().getLng());
            CustomerMarker customerMarker = new CustomerMarker();
            customerMarker.setId(mNearbyLeaveWordList.get(i).getNearbyLeaveWord().getId());
            customerMarker.setObject(mNearbyLeaveWordList.get(i));
            customerMarker.setMarkerOptions(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
            customerMarker.setType(FEED_FLAG);
            mCustomerMarkerList.add(customerMarker);
            mBuilder.include(customerMarker.getMarkerOptions().getPosition());
        }
        openThreadResetMarks();
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    /**
     * Reclusters after each camera move until the user first touches the map. After that, only new
     * data triggers reclustering.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float mAfterChangeZoom = cameraPosition.zoom;
        if (mBeforeChangeZoom != mAfterChangeZoom) {
        }
        if (!mIsUserGestures) {
            openThreadResetMarks();
        }
        mBeforeChangeZoom = mAfterChangeZoom;
    }

    /**
     * Runs resetMarks on a new thread so clustering does not block the UI. Any exception is logged
     * and the map keeps its previous markers.
     */
    private void openThreadResetMarks() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    resetMarks();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("计算聚合时失败", e.toString());
                }

            }
        }).start();
    }

    // 将地图中心移动到当前位置
    private void moveToCenter() {
        // Unlike initCurrentLocationMarker, this checks validity through
        // Utils.getIsLocationEffective rather than rejecting "0.0".
        if (Utils.getIsLocationEffective(this)) {
            String lat = SPUtils.getLatitude(this);
            String lng = SPUtils.getLongitude(this);

            LatLng center = new LatLng(Double.valueOf(lat),
                    Double.valueOf(lng));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
        }
    }

    /**
     * Builds the clusters for the current view, then hands drawing to timeHandler message 0. It is
     * synchronized because worker threads and the marker-tap handler can both call it.
     */
    private synchronized void resetMarks() {
        if (((mNearbyLeaveWordList != null && mNearbyLeaveWordList.size() > 0) ||
                (mNearbyLeaveWordList != null && mNearbyLeaveWordList.size() > 0))
                && mIsfirstInit && !mIsUserGestures) {
            // Runs once, when the first posts are loaded and before any touch: it fits the camera
            // to every post with 10 dp padding and then queues message 1.
            mIsfirstInit = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBuilder.build(),
                    ScreenUtils.dip2px(YuebanMessageBoardMapActivity.this, 10)
            ));
            float currentZoom = aMap.getCameraPosition().zoom;

            // This local width is the visible ground width in map units: metres per pixel times
            // window pixels. The field width used further down is the screen width in pixels.
            float scale = aMap.getScalePerPixel();
            float width = scale * ScreenUtils.getWindowWidth(YuebanMessageBoardMapActivity.this);
            if (mDistance != null && mDistance > 0) {
                if (width < 2 * mDistance) {
                    // Zooms out by log2(2 * distance / width) levels. For example, a 1000 m
                    // visible width and a 1000 m distance give log2(2) = 1, so one level out
                    // doubles the width to 2000 m and the whole radius fits.
                    mZoomTo = (float) (currentZoom - Math.log((2 * mDistance) / width) / Math.log(2));
                    timeHandler.sendEmptyMessage(1);
                } else {
                    mZoomTo = -1;
                    timeHandler.sendEmptyMessage(1);
                }
            } else {
                mZoomTo = -1;
                timeHandler.sendEmptyMessage(1);
            }
        }

        // Keeps only markers whose screen point lies within the display plus one cluster radius on
        // every side, so clusters at the edges still form.
        Projection projection = aMap.getProjection();
        customerMarkerListInView = new ArrayList<CustomerMarker>();

        for (CustomerMarker mp : mCustomerMarkerList) {
            Point p = projection.toScreenLocation(mp.getMarkerOptions().getPosition());
            float clusterBounds = ScreenUtils.dip2px(YuebanMessageBoardMapActivity.this, mClusterBounds);
            if (p.x < 0 - clusterBounds || p.y < 0 - clusterBounds
                    || p.x > width + clusterBounds || p.y > height + clusterBounds) {
                continue;
            }
            customerMarkerListInView.add(mp);
        }

        // Greedy clustering: each marker joins the first existing cluster whose bounds contain it,
        // or else starts a new one. The result therefore depends on list order.
        clustersMarker.clear();
        for (CustomerMarker customerMarker : customerMarkerListInView) {
            if (clustersMarker.size() == 0) {
                clustersMarker.add(
                        new YuebanMessageBoardMarkerCluster(this,
                                customerMarker, projection,
                                ScreenUtils.dip2px(YuebanMessageBoardMapActivity.this, mClusterBounds),
                                mPicHashMap, this, this, imageLoader, displayImageOptions)
                );
            } else {
                boolean isIn = false;
                for (YuebanMessageBoardMarkerCluster cluster : clustersMarker) {
                    if (cluster.getBounds().contains(
                            customerMarker.getMarkerOptions().getPosition()
                    )) {
                        cluster.addMarker(customerMarker);
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {
                    YuebanMessageBoardMarkerCluster mmc = new YuebanMessageBoardMarkerCluster(
                            this,
                            customerMarker,
                            projection,
                            ScreenUtils.dip2px(YuebanMessageBoardMapActivity.this, mClusterBounds),
                            mPicHashMap, this, this, imageLoader,
                            displayImageOptions
                    );
                    clustersMarker.add(mmc);
                }
            }
        }
        // Drawn markers are about to be replaced, so their URL entries are dropped, unless
        // refreshMarker is mid-update.
        if (mIsRefreshComplete) {
            mMarkerHashMap.clear();
        }
        // Map drawing must happen on the main thread, so the rest is posted to timeHandler.
        timeHandler.sendEmptyMessage(0);
    }

    /**
     * Removes every marker from the map and redraws one per cluster. Each marker stores its
     * CustomerMarkerCluster so marker taps and refreshMarker can read it. Only clusters with a
     * non-empty URL are indexed for later icon refreshes.
     */
    private synchronized void resetClusterMarks() {
        aMap.clear();
        for (YuebanMessageBoardMarkerCluster mmc : clustersMarker) {
            mmc.setpositionAndIcon();
            Marker marker = aMap.addMarker(mmc.getOptions());
            marker.setObject(mmc.getCustomerMarkerCluster());
            if (!mmc.getUrl().equals("")) {
                mMarkerHashMap.put(mmc.getUrl(), marker);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The MapView is told first; then the shared bitmap cache and the image loader's memory cache
     * are emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mPicHashMap != null) {
            mPicHashMap.clear();
            mPicHashMap = null;
        }
        imageLoader.clearMemoryCache();
    }

    /**
     * Zooms to the tapped cluster's bounds over one second, then reclusters. A popup list of its
     * posts opens when the zoom could not split the cluster further.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Zoom before the animation, compared after it to see whether anything changed.
        final float mZoom = aMap.getCameraPosition().zoom;
        final float mMaxZomm = aMap.getMaxZoomLevel();

        mIsClickMarker = true;
        mIvBulkNeedle.setImageResource(R.drawable.icon_bulk_needle_with_shadow);
        /*
        只有一条数据、地图已放到最大或缩放前后等级不变时，直接弹出列表窗口
         */
        CustomerMarkerCluster customerMarkerCluster = (CustomerMarkerCluster) marker.getObject();
        LatLngBounds.Builder builder = customerMarkerCluster.getBuilder();
        final ArrayList<Object> objectList = customerMarkerCluster.getObjectList();
        aMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        ScreenUtils.dip2px(this, 10)
                ),
                1000,
                this
        );

        // Waits as long as the 1000 ms animation, then runs on the main thread; any clustering
        // error is logged and the popup check still runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    resetMarks();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("计算聚合时失败", e.toString());
                }
                float mEndZoom = aMap.getCameraPosition().zoom;
                // The popup opens for a single post, when the map was already at maximum zoom, or
                // when zooming left the level unchanged. For example, at zoom 18 with maximum 18,
                // the list opens at once.
                if (objectList.size() == 1 || mZoom == mMaxZomm || mZoom == mEndZoom) {
                    List<CustomerNearbyLeaveWord> list = new ArrayList<CustomerNearbyLeaveWord>();
                    MessageBoardMapDataListPopupWindow mPopupWindow = null;
                    for (Object object : objectList) {
                        list.add((CustomerNearbyLeaveWord) object);
                    }
                    mPopupWindow = new MessageBoardMapDataListPopupWindow(YuebanMessageBoardMapActivity.this, list, (ISetRequestListResult) YuebanMessageBoardMapActivity.this);
                    mPopupWindow.showAtLocation(mLlMsg, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                }
            }
        }, 1000);
        // Returning true tells AMap the tap was handled, so its default marker behaviour does not
        // run.
        return true;
    }

    // ISetRequestListResult 接口回调
    @Override
    public synchronized void listClear(int requestCode) {
        // Responses from requests older than the latest one leave the lists alone.
        if (requestCode >= mNearbyMessageBoardRequestCode) {
            // 获取附近的留言板接口
            mNearbyLeaveWordList.clear();
            mCustomerMarkerList.clear();
        }
    }

    @Override
    public synchronized void listAddAll(Object object, int requestCode) {
        // Appends the new posts and rebuilds markers from the whole list.
        if (requestCode >= mNearbyMessageBoardRequestCode) {
            // 获取附近留言板接口
            ResultNearbyLeaveWord resultNearbyLeaveWord = (ResultNearbyLeaveWord) object;
            if (resultNearbyLeaveWord.getCustomerNearbyLeaveWordList() != null) {
                mNearbyLeaveWordList.addAll(resultNearbyLeaveWord.getCustomerNearbyLeaveWordList());
            }
            addNearbyMessageBoardMarkers();
        }
    }

    @Override
    public void setNext(String next, int requestCode) {
        // do nothing
    }

    @Override
    public void netSuccess(int requestCode) {
        // Success and error end the same way: hide the loading UI and show how many posts are
        // loaded, possibly zero.
        mProgressDialog.dismiss();

        mLlMsg.setVisibility(View.INVISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mTvNearbyCount.setVisibility(View.VISIBLE);
        mTvNearbyCount.setText("" + mNearbyLeaveWordList.size());
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mProgressDialog.dismiss();

        mLlMsg.setVisibility(View.INVISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mTvNearbyCount.setVisibility(View.VISIBLE);
        mTvNearbyCount.setText("" + mNearbyLeaveWordList.size());
    }

    @Override
    public void onFinish() {
        // do nothing
    }

    @Override
    public void onCancel() {
        // do nothing
    }


    // IRefreshMarker接口回调
    @Override
    public void refreshMarker(String picUrl) {
        // Called by a cluster once its picture has loaded. Only clusters flagged as picture or
        // text-plus-picture get a new icon.
        mIsRefreshComplete = false;
        if (mMarkerHashMap.get(picUrl) != null) {
            Marker marker = mMarkerHashMap.get(picUrl);
            CustomerMarkerCluster customerMarkerCluster = (CustomerMarkerCluster) marker.getObject();
            if (customerMarkerCluster != null) {
                switch (customerMarkerCluster.getFlag()) {
                    case ONLY_PIC:
                    case FEED_AND_PIC:
                        marker.setIcon(BitmapDescriptorFactory.fromView(getView(customerMarkerCluster.getNum(), customerMarkerCluster.getPicUrlList())));
                        break;
                    default:
                        break;
                }
            }
        }
        mIsRefreshComplete = true;
    }

    /**
     * Inflates the marker layout and writes only the count into it.
     */
    public View getView(int carNum, ArrayList<String> picUrlList) {
        View view = this.getLayoutInflater().inflate(R.layout.widget_yue_ban_message_board_map_marker, null);
        TextView markText = (TextView) view.findViewById(R.id.textview_yue_ban_message_board_map__marker_count);
        markText.setText(String.valueOf(carNum));
        return view;
    }

    @Override
    public void onClick(View view){

    }

    /**
     * Created on the main thread, so both messages run where AMap calls are allowed. Message 0
     * redraws clusters and recentres unless the user has touched the map. Message 1 applies the
     * zoom from resetMarks's first fit, then recentres.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {

                        resetClusterMarks();

                        if (!mIsUserGestures) {
                            moveToCenter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("更新地图时失败", e.toString());
                    }
                    break;
                case 1:
                    try {
                        // mZoomTo of -1 means the fitted zoom already covers the requested
                        // distance.
                        if (mZoomTo != -1)
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(mZoomTo));
                        moveToCenter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
