/*
 * Hosts the event home screen: an action bar, a channel button and a tab strip over a ViewPager
 * whose pages come from a HomeEventAdapter built on mLikedList. At start the liked categories come
 * from the DB; if there are none, two default entries are shown and the category menu is
 * requested. setRequestResult later merges the response into mAllList off the UI thread, writes it
 * to the DB and appends the selected entries to mLikedList on the UI thread. The channel button
 * opens ChannelActivity, and its result can rebuild the pager from the DB. Public helpers let
 * callers query, scroll or refresh the list on the current page.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChannelActivity;
import com.bj8264.alvetor.android.adapter.HomeEventAdapter;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.models.result.ResultEventPlay;
import com.bj8264.alvetor.android.network.Event.request.FindHdHomeMenuList;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.PagerSlidingTabStrip;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeEventFragment extends Fragment implements View.OnClickListener, ISetRequestResult {
	
	private View mView;
	
	private static final String TAG = "HomeEventFragment";
	/**
	 * Request code passed to FindHdHomeMenuList and handed back to setRequestResult and netError;
	 * neither callback branches on it.
	 */
	private static final int REQUEST_FIND_HD_HOME_MENU = 0x00;
	/**
	 * Request code for ChannelActivity, matched in onActivityResult; it shares the value 0 with
	 * REQUEST_FIND_HD_HOME_MENU, but the two arrive through different callbacks.
	 */
	private static final int ACTION_CHANNEL = 0x00;
	
	@InjectView(R.id.zwactionbar_fragment_home_event) ZwActionBar mActionBar;
	@InjectView(R.id.imageview_fragment_home_event_channel) ImageView mIvChannel;
	@InjectView(R.id.fragment_home_event_tabs) PagerSlidingTabStrip mTabs;
	@InjectView(R.id.fragment_home_event_viewpager) public ViewPager mViewPager;
	@InjectView(R.id.linearlayout_fragment_event_loading) LinearLayout mLlLoading;
	
	/**
	 * Stays true only when the DB held no liked entries in initData; it picks which merge branch
	 * setRequestResult runs.
	 */
	private Boolean mIsFirstGetEventPlay = true;			// 用来记录是不是第一次调取EventPlay的接口
	/**
	 * Pager index saved when ChannelActivity is opened and sent along as the starting selection.
	 */
	private int mCurrentPosition = 0;

	public HomeEventAdapter mAdapter;
	
	/**
	 * Categories shown as tabs; the adapter is built on this list, so changes must be followed by
	 * notifyDataSetChanged or initViewPager.
	 */
	private List <EventPlay> mLikedList;
	/**
	 * Snapshot of the DB list read in initData, used again by the merge to decide which earlier
	 * selections survive.
	 */
	private List <EventPlay> mLikedListFromDB;
	/**
	 * Every known category, selected or not, written whole to the DB after a menu response.
	 */
	private List <EventPlay> mAllList;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// attachToRoot is false because the fragment manager adds the returned view to container
    	// itself.
    	mView = inflater.inflate(R.layout.fragment_home_event, container, false);
    	ButterKnife.inject(this, mView);
        return mView;
    }
    
    @Override 
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
    	// Setup runs here so getActivity() is available; initData must come before initViewPager,
    	// which builds the adapter on mLikedList.
    	super.onActivityCreated(savedInstanceState);
    	initActionBar();
    	initData();
    	initViewPager();
    	initListener();
    }
    
    private void initActionBar() {
    	mActionBar.removeAllActions();
        mActionBar.setTitle("活动");
    }
    
    private void initData() {
    	mAllList = new ArrayList<>();
    	mLikedList = new ArrayList<>();
    	// Argument 1 is the same one used when reloading after ChannelActivity returns.
    	mLikedListFromDB = DBHelper.getInstance(getActivity()).getEventPlayList(1);
    	// Missing or empty DB list: show loading, seed the two defaults so the pager has tabs at
    	// once, then fetch the full menu.
    	if (null == mLikedListFromDB || 0 == mLikedListFromDB.size()) {
    		mLlLoading.setVisibility(View.VISIBLE);
    		initDefaultEventPlay();
    		new FindHdHomeMenuList(getActivity(),this,REQUEST_FIND_HD_HOME_MENU).commit();
    	} else {
    		mIsFirstGetEventPlay = false;
			// With stored entries a refetch is sent only when getIsNeedReacquireEventPlay is true;
			// otherwise the DB list is shown as is and no request goes out.
			if (SPUtils.getIsNeedReacquireEventPlay(getActivity())) {
				mLlLoading.setVisibility(View.VISIBLE);
				// Only the first two DB entries are shown until the response arrives, and the
				// merge adds the rest from index 2 on; this needs the DB list to hold at least two
				// entries.
				mLikedList.addAll(mLikedListFromDB.subList(0, 2));
				mAllList.addAll(mLikedListFromDB.subList(0, 2));
				new FindHdHomeMenuList(getActivity(),this,REQUEST_FIND_HD_HOME_MENU).commit();
			} else {
				mLikedList.addAll(mLikedListFromDB);
			}
    	}
    }
    
    /**
     * Both defaults have type "default", no order and isSelected 1, and go first into both lists,
     * so index 0 is the recommend tab and index 1 the city tab that updateEventCityName renames.
     */
    private void initDefaultEventPlay() {
    	EventPlay eventPlayRecommend = new EventPlay();
		eventPlayRecommend.setOrder(null);
		eventPlayRecommend.setType("default");
		eventPlayRecommend.setIsSelected(1);
		eventPlayRecommend.setName("推荐");
		
		EventPlay eventPlayLocation = new EventPlay();
		eventPlayLocation.setOrder(null);
		eventPlayLocation.setType("default");
		eventPlayLocation.setIsSelected(1);
		// For example a stored province "广东省" becomes the tab name "广东".
		String mLocationName = formatLocationName(SPUtils.getCurrentProvince(getActivity()));
		eventPlayLocation.setName(mLocationName);
		
		mAllList.add(eventPlayRecommend);				// 把“推荐”加入返回集合（fragment跳转的时候需要）
		mLikedList.add(eventPlayRecommend);				// 把“推荐”加入分类列表
		
		mAllList.add(eventPlayLocation);				// 把所在城市加入返回集合（fragment跳转的时候需要）
		mLikedList.add(eventPlayLocation);				// 把所在城市加入分类列表
    }
    
    
    private void initViewPager() {
    	// A new adapter is built on every call, so this also rebuilds the tabs after mLikedList is
    	// refilled.
    	mViewPager.removeAllViews();
    	mAdapter = new HomeEventAdapter(getChildFragmentManager(),mLikedList);
    	mViewPager.setAdapter(mAdapter);
    	
    	mViewPager.setPageMargin(this.getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        mViewPager.setPageMarginDrawable(R.color.gray_background);
        
        mTabs.setTextColor(R.color.black_dark);
        mTabs.setViewPager(mViewPager);
    }
    
    private void initListener() {
    	mIvChannel.setOnClickListener(this);
    }
    
    /**
     * Null or empty names fall back to the event_city_default string; otherwise one trailing "市"
     * or "省" is cut, so "北京市" gives "北京" and "上海" stays unchanged.
     */
    public String formatLocationName(String cityName) {
    	if (null == cityName || 0 >= cityName.length()) {
        	cityName = getString(R.string.event_city_default);
        } else {
        	if (cityName.endsWith("市") || cityName.endsWith("省")) {
        		cityName = cityName.substring(0, cityName.length() - 1);
        	}
        }
    	return cityName;
    }
    
    public void updateEventCityName(String name) {
    	// Index 1 must exist; the DB row is updated as well, then the pager is rebuilt and moved
    	// to the renamed city tab.
    	if (mLikedList != null && mLikedList.size() > 1) {						// 如果收藏列表中有城市项，则更新List，并刷新页面
    		DBHelper.getInstance(getActivity()).updateEventCityName(name);
    		mLikedList.get(1).setName(name);
    		initViewPager();
    		mViewPager.setCurrentItem(1);
    	}
    }
    
    
    @Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.imageview_fragment_home_event_channel:
				// The current tab index travels to ChannelActivity under
				// viewpager_selected_position.
				mCurrentPosition = mViewPager.getCurrentItem();
				Intent intent = new Intent(getActivity(),ChannelActivity.class);
				intent.putExtra("viewpager_selected_position", mCurrentPosition);
				startActivityForResult(intent,ACTION_CHANNEL);
				
				break;
				
			default:
				break;
		}
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Non-OK results change nothing here; super is called in every case after the switch.
    	if (Activity.RESULT_OK == resultCode) {
    		switch (requestCode) {
			case ACTION_CHANNEL:
				try {
					// A null data intent throws here and is caught below, leaving the pager as it
					// was.
					boolean isListChanged = data.getBooleanExtra("is_list_changed", false);			// 分类编辑栏中列表是否发生了变化
					boolean isClickChannelItem = data.getBooleanExtra("is_click_channel_item", false);
					int clickedPosition = data.getIntExtra("clicked_position", 0);
					int viewPagerSelectedPosition = data.getIntExtra("viewpager_selected_position", 0);
					
					// On a changed list, mLikedList is refilled from the DB, or from the two
					// defaults if the DB is empty (which also appends them to mAllList), and the
					// pager is rebuilt before any position is set.
					if (isListChanged) {
						List <EventPlay> likedList = DBHelper.getInstance(getActivity()).getEventPlayList(1);
						mLikedList.clear();
						if (likedList == null || 0 >= likedList.size()) {			// 数据库中没有分类时使用默认分类
							initDefaultEventPlay();
						} else {
							mLikedList.addAll(likedList);
						}
						initViewPager();
					}
					// A clicked channel takes priority over the tab that was current when the
					// activity opened; both fall back to 0 when the extra is absent.
					if (isClickChannelItem) {
						mViewPager.setCurrentItem(clickedPosition);
					} else {
						mViewPager.setCurrentItem(viewPagerSelectedPosition);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void setRequestResult(Object object, int requestCode) {
		
		// The fetch time is stored before the response is checked, so a null or menu-less result
		// still counts as a fetch.
		SPUtils.putLastGetEventPlayTime(getActivity(), new Date().getTime());			// 记录获取EventPlay数据的时间
		ResultEventPlay resultEventPlay = (ResultEventPlay) object;
		// Without a menu nothing is merged and the loading view is left as it is; the city lists
		// below are saved separately.
		if (resultEventPlay != null && null != resultEventPlay.getMenu()) {
			final List <EventPlay> list = resultEventPlay.getMenu();			// 接口返回的集合
			final List <EventPlay> likedList = new ArrayList <EventPlay>();			// “我的分类”集合
			// The merge runs off the UI thread and starts the DB write once mAllList is complete.
			// Only the final append to mLikedList and the view refresh run on the UI thread.
			new Thread(new Runnable() {
				public void run() {
					try {
						// First fetch: every response item goes into mAllList, and only "cate"
						// items are marked selected and become tabs after the defaults already in
						// mLikedList.
						if (mIsFirstGetEventPlay) {			// 如果是第一次获取EventPlay的时候（包括DB获取和接口获取）
							for (int i = 0; i < list.size(); i++) {
								EventPlay eventPlay = list.get(i);
								eventPlay.setOrder(null);
								if (eventPlay.getType().equals("cate")) {
									eventPlay.setIsSelected(1);
									likedList.add(eventPlay);				// 加入分类列表
								} else {
									eventPlay.setIsSelected(0);
								}
								mAllList.add(eventPlay);
									
							}
						} else {								// 如果不是第一次获取
							// 保留数据库中仍存在于接口数据里的已选分类
							for (int i = 2; i < mLikedListFromDB.size(); i++) {
								// Starting at 2 skips the two entries initData already copied into
								// both lists.
								EventPlay eventPlay = mLikedListFromDB.get(i);
								Boolean isExist = false;
								for (int j = 0; j < list.size(); j++) {
									// A match needs both id and type equal; e.g. a stored id 5 of
									// type "cate" is kept selected only if the response also has
									// id 5 with type "cate".
									if (eventPlay.getId().equals(list.get(j).getId()) &&
											eventPlay.getType().equals(list.get(j).getType())) {				// 接口数据中有该项
										isExist = true;
									}
								}
								if (isExist) {
									eventPlay.setOrder(null);
									eventPlay.setIsSelected(1);
									likedList.add(eventPlay);
									mAllList.add(eventPlay);
								}
							}
							
							// 接口数据中未选的分类加入返回集合
							for (int i = 0; i < list.size(); i ++) {
								EventPlay eventPlay = list.get(i);
								Boolean isExist = false;
								// Compared only with likedList, so each remaining response item is
								// added once as unselected; e.g. response items 5 and 7, with 5
								// kept above, add just 7 here.
								for (int j = 0; j < likedList.size(); j ++) {
									if (eventPlay.getId().equals(likedList.get(j).getId()) &&
											eventPlay.getType().equals(likedList.get(j).getType())) {				// 分类列表中有该项
										isExist = true;
									}
								}
								if (!isExist) {
									eventPlay.setOrder(null);
									eventPlay.setIsSelected(0);
									mAllList.add(eventPlay);
								}
							}
						}
						// Writes mAllList on a further thread; the UI update below does not wait
						// for that write.
						addEventPlayToDB();							// 添加数据到数据库
						getActivity().runOnUiThread(new Runnable() {
							public void run() {
								// Appending after the merge has finished lets all new tabs appear
								// in one refresh together with the tab strip.
								mLikedList.addAll(likedList);
								mAdapter.notifyDataSetChanged();
								mTabs.notifyDataSetChanged();					// 刷新tab
								mLlLoading.setVisibility(View.GONE);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG, "setRequestResult = " + e.toString());
					}
				}
			}).start();
		}
		// Saved whether or not a menu came back, as the top and full start-place lists.
		if (resultEventPlay != null && null != resultEventPlay.getStart_place()) {			// 为更改城市功能保存到本地
			SPUtils.putEventChangeCityHotList(getActivity(), resultEventPlay.getStart_place().getTop());
			SPUtils.putEventChangeCityAllList(getActivity(), resultEventPlay.getStart_place().getAll());
		}
	}
	
	/**
	 * 	添加数据到数据库
	 */
	private void addEventPlayToDB() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Reads mAllList when this thread runs, after the merge has finished adding to it.
				DBHelper.getInstance(getActivity()).addEventPlayToDB(mAllList);
			}
		}).start();
	}

	@Override
	public void netSuccess(int requestCode) {
		
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Every network error ends loading; the generic toast appears only when no DataError is
		// given.
		mLlLoading.setVisibility(View.GONE);
		if (null == error) {
			Utils.toastCommonNetError(getActivity());
		}
	}
	
	
	/**
	 * 检索EventFragment列表是否处于顶部
	 */
	public Boolean isAtListTop() {
		// The child fragment is the adapter's page at the pager's current index. Any failure
		// answers true, the same as the default.
		Boolean result = true;
		try {
			Log.e(TAG, "当前页isAtListTop：" + mViewPager.getCurrentItem());
			EventFragment eventFragment = (EventFragment) mAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
			int position = eventFragment.mLlManager.findFirstVisibleItemPosition();
			Log.e(TAG, "第一个 ：" + position);
			// Only a first visible position of 0 counts as the top of the list.
			result = position == 0 ? true : false;
		} catch (Exception e) {
			result = true;
			e.printStackTrace();
		}
		return result;
	}
	

	/**
	 * 将当前EventFragment列表滚动到顶部
	 */
	public void scrollListToTop() {
		try {
			Log.e(TAG, "当前页scrollListToTop：" + mViewPager.getCurrentItem());
			EventFragment fragment = (EventFragment)
                    mAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
			// Scrolls the current page's list back to item 0; any failure, including a failed
			// cast, is only printed.
			if (fragment != null) {
				fragment.mRecyclerView.scrollToPosition(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 触发当前Event列表的下拉刷新事件
	 */
	public void refresh() {
		try {
			Log.e(TAG, "当前页refresh：" + mViewPager.getCurrentItem());
			EventFragment fragment = (EventFragment)
                    mAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
			if (fragment != null) {
				// The spinner is shown first so a refresh started from code looks the same as a
				// user's pull.
				fragment.mSwipeRefreshLayout.setRefreshing(true);
				fragment.onRefresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
