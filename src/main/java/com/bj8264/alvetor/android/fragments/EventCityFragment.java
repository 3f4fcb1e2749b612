/*
 * Shows a scrolling list of events for one city under a collapsing header that holds the city
 * image, the city name and three sort tabs. Locating starts in onCreate. On the list's first
 * layout, the cached province name is matched against a bundled city list, with a fixed fallback
 * city, and the first page is requested through FindEventList with this fragment as the callback.
 * Results arrive through setEventList, setNext and listClear, and netSuccess or netError
 * re-enables the controls, clears the loading flag and updates the empty hint. Pull-to-refresh,
 * tab taps, a city picked in ChangeCityActivity and scrolling to the list's end all send further
 * requests using the shared city id, coordinates, sort order and next-page token.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChangeCityActivity;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.LoginHwzlwActivity;
import com.bj8264.alvetor.android.activities.PublishEventActivity;
import com.bj8264.alvetor.android.adapter.EventListAdapter;
import com.bj8264.alvetor.android.interfaces.IEventList2;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.ClubStat;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventCity;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.result.ResultEventCityList;
import com.bj8264.alvetor.android.network.Event.request.FindEventList;
import com.bj8264.alvetor.android.popupwindow.Bind8264PromptPopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomToast;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventCityFragment extends Fragment implements IGetDefaultLocation2, IEventList2, ObservableScrollViewCallbacks, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ISetRequestResult {

    private static final String TAG = "EventCityFragment";

    /**
     * Request codes handed to FindEventList and echoed back to netSuccess and netError. A failed
     * refresh empties the list and updates the hint, while a failed more-request only shows a
     * toast.
     */
    public static final int REQUEST_EVENT_REFRESH = 0;
    public static final int REQUEST_EVENT_MORE = 1;
    public static final int REQUEST_PUBLISH_EVENT = 2;

    /**
     * Request codes for startActivityForResult. They share values with the codes above but are
     * compared only in onActivityResult, so the two sets never meet. Only ACTION_CHANGE_CITY and
     * ACTION_PUBLISH_EVENT are acted on there.
     */
    private static final int ACTION_CHANGE_CITY = 0;
    private static final int ACTION_CREATE_8264 = 1;
    private static final int ACTION_LOAD_8264 = 2;
    private static final int ACTION_PUBLISH_EVENT = 3;

    /**
     * These fields are filled by the injector when onCreateView runs and are null before then.
     */
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefresh;
    @InjectView(R.id.event_hint_page_expected)
    View mHintContainer;
    @InjectView(R.id.textview_empty_view_title)
    TextView mHintTxt;
    @InjectView(R.id.textview_empty_view_refresh)
    TextView mTvRefresh;
    @InjectView(R.id.header_full)
    RelativeLayout mHeaderFull;
    @InjectView(R.id.header_tool)
    LinearLayout mHeaderTool;
    @InjectView(R.id.header_bar)
    RelativeLayout mHeaderBar;
    @InjectView(R.id.scroll_list_view)
    ObservableListView mScrollable;
    @InjectView(R.id.list_background)
    View mListBackgroundView;
    @InjectView(R.id.current_city_image)
    ImageView mCurrentCityImage;
    @InjectView(R.id.tv_current_city)
    TextView mCurrentCity;
    @InjectView(R.id.tv_current_city_en)
    TextView mCurrentCityEn;
    @InjectView(R.id.btn_change_city)
    TextView mBtnChangeCity;
    @InjectView(R.id.btn_release_event)
    TextView mBtnPostEvent;
    @InjectView(R.id.change_current_city)
    TextView mChangeCurrentCity;
    @InjectView(R.id.header_release_event)
    TextView mHeaderPostEvent;
    @InjectView(R.id.layout_indicator_near)
    LinearLayout mLayoutNear;
    @InjectView(R.id.layout_indicator_hot)
    LinearLayout mLayoutHot;
    @InjectView(R.id.layout_indicator_soon)
    LinearLayout mLayoutSoon;
    @InjectView(R.id.indicator_near)
    TextView mIndicatorNear;
    @InjectView(R.id.indicator_hot)
    TextView mIndicatorHot;
    @InjectView(R.id.indicator_soon)
    TextView mIndicatorSoon;
    @InjectView(R.id.layout_loading)
    LinearLayout mLoadingPro;

    private Bind8264PromptPopupWindow bind8264PromptPopupWindow;

    /**
     * Backing list shared with mAdapter: setEventList appends to it and listClear empties it, and
     * the adapter sees the changes once notifyDataSetChanged runs.
     */
    private List<EventDetail> mLists = new ArrayList<>();

    private EventListAdapter mAdapter;
    /**
     * Stays false until the list's first global layout, and updateViews does nothing until then
     * because the header heights are not yet measured.
     */
    private boolean mReady;
    /**
     * Sort order sent with every request; the near, hot and soon tabs set it to 0, 1 and 2.
     */
    private int mCurrentOrder = 0;
    private int mFlexibleSpaceImageHeight;
    private int mIndicatorHeight;
    /**
     * True while a refresh, sort change, city change or more-request is pending. The load-more
     * listener checks it so that no second page fetch starts, and netSuccess and netError clear
     * it.
     */
    private boolean loading = false;
    /**
     * Next-page token from the last response, stored by setNext; when it is empty, load-more sends
     * nothing.
     */
    private String next;
    private String mCityId;
    /**
     * Coordinates kept as strings and sent with each request. They come from the SPUtils cache,
     * from the fallback city, or from the city picked in ChangeCityActivity.
     */
    private String mCurLat;
    private String mCurLng;
    private String mCurCity;
    private String mCurCityEn;
    private String mCurPicUrl;
    /**
     * Province name from the location cache with one trailing 市 or 省 removed; it is compared with
     * mCurCity to decide whether distances are shown.
     */
    private String mLocationCity;
    private int mScreenWidth;
    private View footerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Worked example: on a screen 1080 px wide where 50dp converts to 150 px, the header is
        // 540 + 150 = 690 px tall, a half-width image plus the indicator row.
        mIndicatorHeight = ScreenUtils.dip2px(getActivity(), 50);
        mScreenWidth = Utils.getScreenWidth(getActivity());
        mFlexibleSpaceImageHeight = mScreenWidth/2 + mIndicatorHeight;
        mAdapter = new EventListAdapter(getActivity(), mLists);
        // Passes this fragment as the callback, so notifyLocateDone or notifyLocateFailed runs
        // when locating ends.
        LocationGPS mLocationGPS = LocationGPS.getInstance(getActivity(), this, true);
        mLocationGPS.locate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvRefresh.setVisibility(View.GONE);
        // Heights are set before the first layout. The image gets the header height minus the
        // indicator row so that the tabs sit below it.
        mHeaderFull.getLayoutParams().height = mFlexibleSpaceImageHeight;
        mCurrentCityImage.getLayoutParams().height = mFlexibleSpaceImageHeight - mIndicatorHeight;

        // The hint starts below the flexible header so that it appears in the list area; the cast
        // requires mHintContainer's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHintContainer.getLayoutParams();
        params.setMargins(0, mFlexibleSpaceImageHeight, 0, 0);

        initSwipeRefresh();
        Picasso.with(getActivity()).load(R.drawable.holder_event).into(mCurrentCityImage);
        // The cached coordinates may be null here; the first request below is sent only when both
        // are present.
        mCurLat = SPUtils.getLatitude(getActivity());
        mCurLng = SPUtils.getLongitude(getActivity());
        mLocationCity = formatCityName(SPUtils.getCurrentProvince(getActivity()));
        setShowCityName(mLocationCity, "");
        mIndicatorNear.setSelected(true);
        mLayoutNear.setSelected(true);

        // The runnable fires after the list has been laid out and the header heights are known, so
        // mReady is set here and the header is placed for the current scroll.
        ScrollUtils.addOnGlobalLayoutListener(mScrollable, new Runnable() {
            @Override
            public void run() {
                mReady = true;
                updateViews(mScrollable.getCurrentScrollY());
                // Matching reads and parses the bundled city file on each call. No match,
                // including the "未知" placeholder from an empty province, switches to the fallback
                // city, whose coordinates also replace the cached ones.
                EventCity city = getCurrentCityByName(mLocationCity);
                if (city != null) {
                    mCityId = city.getFid();
                    mCurCity = city.getName();
                    mCurCityEn = city.getEname();
                    mCurPicUrl = city.getPicUrl();
                } else {
                    setDefaultCity();
                }

                setShowCityName(mCurCity, mCurCityEn);
                Picasso.with(getActivity()).load(mCurPicUrl).placeholder(R.drawable.holder_event).into(mCurrentCityImage);
                // The fallback always sets both coordinates, so the request is skipped only when a
                // matched city has no cached location.
                if (mCurLat != null && mCurLng != null) {
                    int type;
                    mSwipeRefresh.setRefreshing(true);
                    type = REQUEST_EVENT_REFRESH;
                    new FindEventList(getActivity(), EventCityFragment.this, type, mCurrentOrder, mCityId, mCurLat, mCurLng, null).commit();
                }
            }
        });

        mIndicatorNear.setOnClickListener(sortTypeListener);
        mIndicatorHot.setOnClickListener(sortTypeListener);
        mIndicatorSoon.setOnClickListener(sortTypeListener);
        mBtnChangeCity.setOnClickListener(changeCityListener);
        mChangeCurrentCity.setOnClickListener(changeCityListener);
        mBtnPostEvent.setOnClickListener(postEventListener);
        mHeaderPostEvent.setOnClickListener(postEventListener);
        // An empty listener still makes the bar clickable, so taps on the pinned bar are consumed
        // instead of reaching the list rows beneath it.
        mHeaderBar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            }
        });
        mScrollable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: tapping list position 3 opens adapter item 2.
                MobclickAgent.onEvent(getActivity(), "activity_list_name_click");
                Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                // position 0 is the dummy header view
                intent.putExtra("tid", mAdapter.getItem(position - 1).getTid());
                startActivity(intent);
            }
        });
        // The footer is inflated once and reused: load-more adds it before each page request, and
        // netSuccess or netError removes it.
        initLoadMoreFooterView();
    }

    private void initLoadMoreFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_load_more_footer, null);
    }

    /**
     * The spacer header is added before setAdapter because ListView on older platforms throws if a
     * header is added after an adapter is set.
     */
    private void initSwipeRefresh() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mScrollable.setScrollViewCallbacks(this);
        setDummyDataWithHeader(mScrollable, mFlexibleSpaceImageHeight);
        mScrollable.setAdapter(mAdapter);
        mScrollable.setOnScrollListener(onLoadMoreListener);
    }

    AbsListView.OnScrollListener onLoadMoreListener = new AbsListView.OnScrollListener() {

        // Set by onScroll when the last row is on screen, and consumed by the next idle state
        // change.
        boolean isLastRow = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A page is fetched only when scrolling stops at the bottom, no request is pending and
            // there is a next page.
            if (true == isLastRow && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState && !loading) {
                if (!StringUtils.isStringEmpty(next)) {
                    // The footer shows progress until the response arrives; both the footer and
                    // the request depend on a non-empty next token.
                    mScrollable.addFooterView(footerView);
                    new FindEventList(getActivity(), EventCityFragment.this, REQUEST_EVENT_MORE, mCurrentOrder, mCityId, mCurLat, mCurLng, next).commit();
                    loading = true;
                }
                // Reset so the next idle event does not repeat the same request.
                isLastRow = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: with firstVisibleItem 10 and 8 rows visible out of 18, where the header and
            // footer count as rows, 10 + 8 = 18, so the end is reached.
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount > 0)) {
                isLastRow = true;
            }
        }
    };

    /**
     * Runs on a pull gesture and from handleLocationUnavailable. It locks the controls and reloads
     * page one with the current city, order and coordinates, reloading the header image too; the
     * controls come back in netSuccess or netError.
     */
    @Override
    public void onRefresh() {
        setAllEnabled(false);
        loading = true;
        Log.e("pic Url", "pic Url:" + mCurPicUrl);
        Picasso.with(getActivity()).load(mCurPicUrl).placeholder(R.drawable.holder_event).into(mCurrentCityImage);
        new FindEventList(getActivity(), this, REQUEST_EVENT_REFRESH, mCurrentOrder, mCityId, mCurLat, mCurLng, null).commit();
    }

    /**
     * Disabling the list, tabs and city and post buttons stops the user from starting another
     * request or changing city while one is pending.
     */
    private void setAllEnabled(boolean enabled) {
        mScrollable.setEnabled(enabled);
        mIndicatorNear.setEnabled(enabled);
        mIndicatorHot.setEnabled(enabled);
        mIndicatorSoon.setEnabled(enabled);
        mBtnChangeCity.setEnabled(enabled);
        mChangeCurrentCity.setEnabled(enabled);
        mBtnPostEvent.setEnabled(enabled);
        mHeaderPostEvent.setEnabled(enabled);
    }

    private void show8264Dialog() {
        bind8264PromptPopupWindow = new Bind8264PromptPopupWindow(getActivity(), this);
        // The popup is anchored on the change-city button found in the activity's view tree, and
        // its buttons call back to this fragment's onClick.
        bind8264PromptPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.btn_change_city), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    View.OnClickListener changeCityListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(getActivity(), "activity_change_city");
            Intent intent = new Intent(getActivity(), ChangeCityActivity.class);
            // The picked city comes back to onActivityResult under ACTION_CHANGE_CITY.
            intent.putExtra("current_city", mCurCity);
            startActivityForResult(intent, ACTION_CHANGE_CITY);
        }
    };

    View.OnClickListener postEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String key;
            // A user with no stored 8264 key gets the bind prompt instead of the publish screen.
            // With a key, a successful publish returns under ACTION_PUBLISH_EVENT.
            key = Utils.getCurrentUser(getActivity()).getUserKey8264();
            if (StringUtils.isStringEmpty(key)) {
                show8264Dialog();
            } else {
                MobclickAgent.onEvent(getActivity(), "activity_publish_click");
                Intent intent = new Intent(getActivity(), PublishEventActivity.class);
                intent.putExtra("tag", PublishEventActivity.TAG_PUBLISH_EVENT);
                startActivityForResult(intent, ACTION_PUBLISH_EVENT);
            }
        }
    };

    View.OnClickListener sortTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All tabs are cleared first so that exactly one tab and its layout end up selected. A
            // view with another id leaves none selected but still refetches with the unchanged
            // order.
            mIndicatorNear.setSelected(false);
            mIndicatorHot.setSelected(false);
            mIndicatorSoon.setSelected(false);
            mLayoutNear.setSelected(false);
            mLayoutHot.setSelected(false);
            mLayoutSoon.setSelected(false);
            switch (view.getId()) {
                case R.id.indicator_near:
                    MobclickAgent.onEvent(getActivity(), "activity_order_distance_click");
                    mIndicatorNear.setSelected(true);
                    mLayoutNear.setSelected(true);
                    mCurrentOrder = 0;
                    break;
                case R.id.indicator_hot:
                    MobclickAgent.onEvent(getActivity(), "activity_order_hot_click");
                    mCurrentOrder = 1;
                    mIndicatorHot.setSelected(true);
                    mLayoutHot.setSelected(true);
                    break;
                case R.id.indicator_soon:
                    MobclickAgent.onEvent(getActivity(), "activity_order_time_click");
                    mCurrentOrder = 2;
                    mIndicatorSoon.setSelected(true);
                    mLayoutSoon.setSelected(true);
                    break;
                default:
                    break;
            }

            // Distances are shown only when the displayed city is the located one, since otherwise
            // the coordinates belong to the chosen city rather than to the device.
            if (mLocationCity != null && mCurCity != null && mLocationCity.equals(mCurCity)) {
                mAdapter.changeShowDistance(mCurrentOrder, true);
            } else {
                mAdapter.changeShowDistance(mCurrentOrder, false);
            }
            // Sort changes show the inline loading view instead of the swipe spinner; netSuccess
            // or netError hides it.
            mLoadingPro.setVisibility(View.VISIBLE);
            loading = true;
            new FindEventList(getActivity(), EventCityFragment.this, REQUEST_EVENT_REFRESH, mCurrentOrder, mCityId, mCurLat, mCurLng, null).commit();

            int scrollY = mScrollable.getCurrentScrollY();
            int headerHeight = mHeaderTool.getHeight();
            if (scrollY < headerHeight) {
            }
        }
    };

    /**
     * The header and the city image move up one pixel for each pixel scrolled. The tool row's
     * position comes from getHeaderTranslationY, and the list background is kept just below the
     * header bar.
     */
    protected void updateViews(int scrollY) {
        int adjustedScrollY = scrollY;
        if(mReady){
            ViewHelper.setTranslationY(mHeaderFull, -adjustedScrollY);
            ViewHelper.setTranslationY(mCurrentCityImage, -adjustedScrollY);
            ViewHelper.setTranslationY(mHeaderTool, getHeaderTranslationY(adjustedScrollY));
            ViewHelper.setTranslationY(mListBackgroundView, ViewHelper.getTranslationY(mHeaderTool) + mHeaderBar.getHeight());
        }
    }

    /**
     * Worked example with a 690 px header and a 300 px tool row: at scrollY 100 the row sits at
     * 690 - 300 - 100 = 290 and the bar is transparent. Past scrollY 390 the row is pinned at 0
     * and the bar is opaque. The method also sets the bar's alpha as a side effect.
     */
    protected float getHeaderTranslationY(int adjustedScrollY) {
        int headerHeight = mHeaderTool.getHeight();
        float headerTranslationY = 0;
        mHeaderBar.setAlpha(1);
        if (-adjustedScrollY + mFlexibleSpaceImageHeight - headerHeight >= 0) {
            headerTranslationY = -adjustedScrollY + (mFlexibleSpaceImageHeight) - headerHeight;
            mHeaderBar.setAlpha(0);
        }
        return headerTranslationY;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored. The login actions started from onClick fall to the
        // default case and are not handled here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ACTION_CHANGE_CITY:
                int type;
                mHintContainer.setVisibility(View.GONE);
                mCityId = data.getStringExtra("fid");
                mCurPicUrl = data.getStringExtra("picUrl");
                Picasso.with(getActivity()).load(mCurPicUrl).placeholder(R.drawable.holder_event).into(mCurrentCityImage);
                String city = data.getStringExtra("name");
                String cityEn = data.getStringExtra("ename");
                // When the picked city is the located one, the cached device position is preferred
                // so that distances stay meaningful, and a missing or "0.0" cached latitude falls
                // back to the city's coordinates. Otherwise the city's own coordinates are used
                // and distances are hidden.
                if (mLocationCity != null && city != null && mLocationCity.equals(city)) {
                    mAdapter.changeShowDistance(mCurrentOrder, true);
                    mCurLat = SPUtils.getLatitude(getActivity());
                    mCurLng = SPUtils.getLongitude(getActivity());
                    if (mCurLat == null || mCurLat.equals("0.0")) {
                        mCurLat = data.getStringExtra("lat");
                        mCurLng = data.getStringExtra("lng");
                    }
                    mCurCity = city;
                } else {
                    mCurLat = data.getStringExtra("lat");
                    mCurLng = data.getStringExtra("lng");
                    mCurCity = city;
                    mAdapter.changeShowDistance(mCurrentOrder, false);
                }

                // Without both coordinates, no request is sent and the displayed name stays
                // unchanged.
                if (mCurLng != null && mCurLat != null) {
                    setShowCityName(city, cityEn);

                    setAllEnabled(false);

                    mSwipeRefresh.setRefreshing(true);
                    loading = true;
                    type = REQUEST_EVENT_REFRESH;
                    new FindEventList(getActivity(), this, type, mCurrentOrder, mCityId, mCurLat, mCurLng, null).commit();
                }
                break;
            case ACTION_PUBLISH_EVENT:
                Log.e("测试", "活动发布成功");
                CustomToast.getInstance().show(getActivity(), "活动发布成功", R.drawable.icon_toast_view_success);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateViews(scrollY);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    // Adds an empty header that reserves space for the flexible header image
    protected void setDummyDataWithHeader(ListView listView, int headerHeight) {
        View view = new View(getActivity());
        // Both the layout height and the minimum height are set, keeping the spacer at the full
        // header height.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        view.setMinimumHeight(headerHeight);
        // Being clickable, the spacer takes taps on the header area itself, so they do not become
        // list item clicks at position 0.
        view.setClickable(true);
        listView.addHeaderView(view);
    }

    @Override
    public void notifyLocateDone() {
        // Locating stores its result in SPUtils, so the coordinates are read again from there; the
        // location counts as unavailable only when both are null.
        mCurLat = SPUtils.getLatitude(getActivity());
        mCurLng = SPUtils.getLongitude(getActivity());

        if (mCurLng == null && mCurLat == null) {
            handleLocationUnavailable();
        }
    }

    @Override
    public void notifyLocateFailed() {
        handleLocationUnavailable();
    }

    /**
     * Fixed fallback used when the located province matches no bundled city. It sets the id,
     * names, coordinates and image together so that a request can be sent at once.
     */
    private void setDefaultCity() {
        mCityId = "101";
        mCurCity = "北京";
        mCurCityEn = "Beijing";
        mCurLat = "39.904667";
        mCurLng = "116.408198";
        mCurPicUrl = "http://static.cityimages.example/wei/images/city/101.jpg";
    }

    /**
     * Writes the city name to both TextViews that show it, plus the English name.
     */
    private void setShowCityName(String city, String cityEn) {
        mChangeCurrentCity.setText(city);
        mCurrentCity.setText(city);
        mCurrentCityEn.setText(cityEn);
    }

    /**
     * There are three outcomes: with no network, the network hint and a toast appear; with a
     * network and a recent successful location, a refresh runs with the cached coordinates;
     * otherwise a toast asks the user to allow location access. Any exception is printed and
     * otherwise ignored.
     */
    private void handleLocationUnavailable() {
        try {
            if (Utils.getNetConnectionType(getActivity()) == ConstValues.CONNECT_UNKNOW) {
                mHintContainer.setVisibility(View.VISIBLE);
                mHintTxt.setText("网络连接异常\n请检查网络连接后重试");
                Utils.toast(getActivity(), getActivity().getResources().getString(R.string.failed_to_request_data));
            } else {
                if (Utils.getIsHasSuccessfulLocationInTimeInterval(getActivity())) {
                    mSwipeRefresh.setRefreshing(true);
                    onRefresh();
                } else {
                    Utils.toast(getActivity(), "请检查系统设置或安全软件允许“在外”获取您的位置");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a request: the controls are enabled, loading is cleared, both spinners and the footer
     * are removed, and the adapter is told about rows added by setEventList. Only a refresh
     * updates the empty hint.
     */
    @Override
    public void netSuccess(int requestCode) {
        setAllEnabled(true);
        loading = false;
        mSwipeRefresh.setRefreshing(false);
        mLoadingPro.setVisibility(View.GONE);
        if (footerView != null) {
            mScrollable.removeFooterView(footerView);
        }
        mAdapter.notifyDataSetChanged();
        if (requestCode == REQUEST_EVENT_REFRESH) {
            setEmptyView(0);
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        setAllEnabled(true);
        loading = false;
        mSwipeRefresh.setRefreshing(false);
        mLoadingPro.setVisibility(View.GONE);
        if (footerView != null) {
            mScrollable.removeFooterView(footerView);
        }
        mAdapter.notifyDataSetChanged();
        // A failed refresh empties the list and shows the no-network or request-failed hint; a
        // failed more-request keeps the loaded rows and shows a toast.
        if (requestCode == REQUEST_EVENT_REFRESH) {
            mLists.clear();
            mAdapter.notifyDataSetChanged();
            checkNetErrorView();
        } else {
            Utils.toastCommonNetError(getActivity());
        }
    }

    /**
     * A type of 0 shows the no-events text, and any other value shows the request-failed text;
     * when rows are present the hint is hidden whatever the type.
     */
    private void setEmptyView(int type) {
        if (mLists.size() > 0) {
            mHintContainer.setVisibility(View.GONE);
        } else {
            mHintContainer.setVisibility(View.VISIBLE);
            if (type == 0) {
                mHintTxt.setText("此省市还没有新活动，敬请期待");
            } else {
                mHintTxt.setText("数据请求失败\n请检查网络或稍后再试");
            }
        }
    }

    private void checkNetErrorView() {
        // Tells a missing connection apart from a failed request, so the hint says which one
        // happened.
        if (Utils.getNetConnectionType(getActivity()) == ConstValues.CONNECT_UNKNOW) {
            mHintContainer.setVisibility(View.VISIBLE);
            mHintTxt.setText("网络连接异常\n请检查网络连接后重试");
        } else {
            setEmptyView(1);
        }
    }

    @Override
    public void listClear() {
        mLists.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setClub(ClubStat clubStat) {
    }

    @Override
    public void setEventList(List<EventDetail> eventDetailList) {
        // Appends without notifying the adapter; netSuccess does that once the request ends.
        mLists.addAll(eventDetailList);
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public void onClick(View view) {
        // Handles the bind prompt's two buttons. Both dismiss the prompt and open the login
        // screen, passing the chosen action as the "action" extra and as the request code.
        switch (view.getId()) {
            case R.id.widget_popup_window_bind_8264_prompt_textview_have_account:
                bind8264PromptPopupWindow.dismiss();
                Intent intent = new Intent(getActivity(), LoginHwzlwActivity.class);
                intent.putExtra("action", ACTION_LOAD_8264);
                startActivityForResult(intent, ACTION_LOAD_8264);
                break;
            case R.id.widget_popup_window_bind_8264_prompt_textview_apply_account:
                bind8264PromptPopupWindow.dismiss();
                Intent createIntent = new Intent(getActivity(), LoginHwzlwActivity.class);
                createIntent.putExtra("action", ACTION_CREATE_8264);
                startActivityForResult(createIntent, ACTION_CREATE_8264);
                break;
            default:
                break;
        }
    }

    /**
     * Examples: null or "" gives "未知", and "广东省" gives "广东". Only one trailing character is
     * removed, and names ending in neither character come back unchanged.
     */
    public String formatCityName(String city) {
        if (city == null || city.length() <= 0) {
            city = "未知";
        } else if (city.endsWith("市") || city.endsWith("省")) {
            city = city.substring(0, (city.length() - 1));
        }
        return city;
    }

    public EventCity getCurrentCityByName(String currentCity) {
        // Reads the asset "text/city.txt" as a JSON object and deserializes its "cityList" value
        // with Gson. It then searches the hot cities and then the others, returning the first
        // whose name equals the argument exactly. Any read or parse exception is printed and
        // yields null, which the caller treats as no match.
        try {
            Gson gson = new Gson();
            String jsonFile = Utils.readAssetsFileString(getActivity(), "text/city.txt");
            JSONObject jsonObject = new JSONObject(jsonFile);
            String item = jsonObject.getString("cityList");
            ResultEventCityList list = gson.fromJson(item, new TypeToken<ResultEventCityList>() {
            }.getType());
            List<EventCity> eventCityList = new ArrayList<>();
            eventCityList.addAll(list.getCityListHot());
            eventCityList.addAll(list.getCityListOther());
            if (list.getCityListOther() != null) {
                for (EventCity eventCity : eventCityList) {
                    if (eventCity.getName().equals(currentCity)) {
                        return eventCity;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setRequestResult(Object data, int requestCode) {
    }
}
