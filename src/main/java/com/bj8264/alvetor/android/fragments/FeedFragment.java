/*
 * Shows one feed list in a pull-to-refresh ListView and uses its `action` argument to pick which
 * network request fills it. The fragment passes itself to each request as the callback, so results
 * come back through `listClear`, `listAddAll`, `setNext` and then `netSuccess` or `netError`.
 * `mObjectList` backs the adapter and can mix plain feeds with inserted question and
 * recommended-user lists, while `mFeedList` and `mFeedIdList` track only the plain feeds. For
 * actions other than 6, 7 and 8, feeds are cached per request type in `DBHelper`: they are read
 * back at startup or after a failure, and rewritten on a background thread after each fresh first
 * page.
 */
package com.bj8264.alvetor.android.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.QuestionDetailActivity;
import com.bj8264.alvetor.android.activities.RecomdUserActivity;
import com.bj8264.alvetor.android.activities.ReplyActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.interfaces.IBlockFeed;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.interfaces.IRecommendFeed;
import com.bj8264.alvetor.android.models.customer.CustomerEventBus;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.feed.request.BlockFeedMethod;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerFeedListByTopicIdOrderByFeedPraiseCount;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerFeedListReferedMeByUserId;
import com.bj8264.alvetor.android.network.feed.request.FindFeedForUser;
import com.bj8264.alvetor.android.network.feed.request.FindFeedListByLocation;
import com.bj8264.alvetor.android.network.feed.request.FindFeedListByTopicId;
import com.bj8264.alvetor.android.network.feed.request.SearchCommonCustomerFeedListByKeyWord;
import com.bj8264.alvetor.android.network.feed.request.UnBlockFeedMethod;
import com.bj8264.alvetor.android.network.recommend.request.FindRecommendFeedList;
import com.bj8264.alvetor.android.network.recommend.request.RecommendFeedMethod;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Implements the feed-list, block, recommend and location callbacks, so request objects
 * constructed with `FeedFragment.this` report back into the fields below.
 */
public class FeedFragment extends Fragment implements View.OnClickListener,ICustomerFeedList,IBlockFeed,IRecommendFeed,IGetDefaultLocation2 {

	public final static int TYPE_TOPIC_SELECTED = 1 ;
	public final static int TYPE_TOPIC_TOTAL = 2 ;
	/**
	 * Puts only the action code in the arguments, so `onCreate` leaves `mKeyWord` and `mTopicId`
	 * null.
	 */
	public static FeedFragment newInstance(int action) {
		FeedFragment ff = new FeedFragment();
		Bundle b = new Bundle();
		b.putInt("action", action);
		ff.setArguments(b);
		return ff;
	}

	/**
	 * Used for the keyword list: `onCreate` reads `keyWord` back only when action is 6.
	 */
	public static FeedFragment newInstance(int action , String keyWord) {
		FeedFragment ff = new FeedFragment();
		Bundle b = new Bundle();
		b.putInt("action", action);
		b.putString("keyWord", keyWord);
		ff.setArguments(b);
		return ff;
	}
	
	/**
	 * The topic id, topic name and favourite flag are stored only when action equals
	 * `TYPE_TOPIC_SELECTED` or `TYPE_TOPIC_TOTAL`; for any other action only the action code goes
	 * into the bundle.
	 */
	public static FeedFragment newInstance(int action, long topicId ,String topicName , int  isFavorite) {
		FeedFragment ff = new FeedFragment();
		Bundle b = new Bundle();
		b.putInt("action", action);
		if(action == TYPE_TOPIC_SELECTED || action == TYPE_TOPIC_TOTAL) {
			b.putLong("topicId", topicId);
			b.putString("topicName", topicName);
			b.putInt("isFavorite", isFavorite);
		}
		ff.setArguments(b);
		return ff;
	}
	
	private View view ;
	private LayoutInflater inflater;//布局性
	
	public PullToRefreshListView mPullToRefreshListView;// 展示的ListView
	public ListView mListView;// 列表控件
	/**
	 * Holds every row the adapter draws, in display order, including non-feed entries, so its
	 * indices are list positions minus header views.
	 */
	public List<Object> mObjectList; //列表数据
	/**
	 * Holds only the `CustomerFeed` rows, so emptiness checks and draft lookups ignore inserted
	 * question or recommended-user entries.
	 */
	public List<CustomerFeed> mFeedList;// 发现列表数据
	/**
	 * Staging list that the background `addToDatabase` thread reads; it is a `Vector` because that
	 * thread iterates it while the UI thread may be adding to it.
	 */
	public Vector<CustomerFeed> mFeedDataVector;//保存数据vector
	public FeedAdapter mAdapter; // Listview适配器
	
	/**
	 * Raw action code from the arguments, -1 when absent; unlike `mReqType` it never changes after
	 * `onCreate`.
	 */
	private int action ; //所请求数据类型
	/**
	 * Paging cursor from the last response: null means no further page, and any non-empty value is
	 * sent with the next pull-up request.
	 */
	private String next = null; // 请求下页的key
	private View footer;// 底部提示
	private Random ran;
	private LinearLayout mLinearLayHint;
	private TextView mTvwHint,mTvwHintAction;
	private ImageView mImgEmpty,mIvQuestionEntrance;
	private View mQuestionEntranceView;
	
	//条目id
	private List<Long> mFeedIdList;
	
	/**
	 * Request type that picks the request in the refresh listener and the database cache
	 * partition; it starts as `action` and can be switched to 1 in `onActivityResult`.
	 */
	private int mReqType = -1;
	
	private static final int REQUEST_FEED = 1;
	private static final int REQUEST_LIKE = 2;
	
	//定位相关
	private LocationGPS mLocationGPS;
	
	private static final int FEED_STATE_NORMAL = 0; // 帖子正常状态
	
	private int recommCode;
	
	private static final String TAG = "FeedFragment";
	// 数据库相关
	private Boolean mIsAddToDatabase = false; // 是否存数据到数据库
	/**
	 * False while a background database write is running; during that time new feeds are not
	 * staged and `listClear` leaves the vector alone.
	 */
	private Boolean mIsAddComplete = true; // 将数据放入数据库是否操作完成
	
	//话题及搜索相关
	private Long mTopicId;
	private String mKeyWord;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Action 6 reads the search keyword and 7 or 8 read the topic id; `getLong` yields 0 when
		// the key is missing.
		final Bundle b = getArguments();
		action = b.getInt("action", -1);
		if(action == 6) {
			mKeyWord = b.getString("keyWord");
		} else if(action == 7 || action == 8) {			
			mTopicId = b.getLong("topicId");
		}
		super.onCreate(b);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		
		// When no action was supplied, `mReqType` stays -1, so no request branch in the refresh
		// listener runs.
		if (action != -1)
			mReqType = action;

		// `initView` must come first because `initData` needs `mListView` for the adapter and
		// footer, and `initListener` attaches to the views it finds.
		initView();
		initData();
		initListener();

		// Starts the first load through the refresh listener set in `initListener`, so this call
		// has to follow that setup.
		mPullToRefreshListView.setRefreshing();
		return view;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void initView() {
		// Inflated without a parent and returned as the fragment's root view.
		view = inflater.inflate(R.layout.fragment_list, null);

		view.findViewById(R.id.include_widget_common_top).setVisibility(View.GONE);
		initListView();
	}

	private void initData() {
		// All lists are rebuilt here, so cached rows from `initLocalData` land in fresh lists
		// before the adapter is created.
		mObjectList = new ArrayList<Object>();

		mFeedIdList = new ArrayList<Long>();
		mFeedList = new ArrayList<CustomerFeed>();
		mFeedDataVector = new Vector<CustomerFeed>();
		try {
			// Search and topic lists (6, 7, 8) are never cached, so only the other types show
			// stored rows before the network answers.
			if(action != 7 && action != 8 && action != 6){
				initLocalData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "初始化本地数据库数据失败");
		}
		
		// The adapter wraps `mObjectList` itself, so later additions show once
		// `notifyDataSetChanged` is called.
		mAdapter = new FeedAdapter(getActivity(), mObjectList,mListView, this,mReqType);
		mListView.setAdapter(mAdapter);
		
		// `next` is still null at this point, so the list starts in pull-from-start mode with the
		// finished footer attached.
		setPullToRefreshMode();
	}

	private void initListener() {
		
		// Opens the same web page as the header view added in `addQuestionEntranceView`.
		mIvQuestionEntrance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("load_url", "http://shop.example/goods/list-jiu-cid-10027.html");
				startActivity(intent);
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter position counts header views, so the question-entrance header is
				// subtracted first: with one header, tapped position 3 maps to `mObjectList` index
				// 2.
				position = position - mListView.getHeaderViewsCount();
				int objectType = getObjectType(position);
				// -1 is an out-of-range tap such as a footer, and 10 is a non-clickable entry such
				// as the recommended-user list; both are ignored.
				if(objectType == -1 || objectType == 10)
					return;
				switch (objectType) {
					case 0: {
						CustomerFeed customerFeed = (CustomerFeed)mObjectList.get(position);
						enterNormalAndYuebanFeedDetail(customerFeed, position);
						break;
					}
					case 3: {
						@SuppressWarnings("unchecked")
						CustomerQuestionFeed customerQuestionFeed = ((ArrayList<CustomerQuestionFeed>)mObjectList.get(position)).get(0);
						enterQuestionFeedDetail(customerQuestionFeed, position);
						break;
					}
				}

			}

		});
		
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down always asks for the first page (null cursor); types 0, 1 and 2
						// also reset the duplicate filter so the reloaded feeds are not rejected
						// by `listAddAll`.
						if (mReqType == 0) {
							mFeedIdList.clear();
							new FindFeedForUser(getActivity(), FeedFragment.this, null, 0).commit();
						} else if (mReqType == 1) {
							mFeedIdList.clear();
							new FindRecommendFeedList(getActivity(),FeedFragment.this, null, 1).commit();
						} else if (mReqType == 2) {
							mFeedIdList.clear();
							// Resets the stored unread count under key "9" and lets the parent
							// `HomeFeedFragment` refresh its nearby bubble; the parent cast
							// assumes this fragment is nested there.
							SPUtils.putUnreadCount(getActivity(),String.valueOf(9), 0);
							HomeFeedFragment homeFeedFragment = (HomeFeedFragment) getParentFragment();
							homeFeedFragment.checkNearbyFeedBubble();
							// The nearby list does not request directly: it locates first, and
							// `notifyLocateDone` or `notifyLocateFailed` continue the flow.
							mLocationGPS = LocationGPS.getInstance(getActivity(),FeedFragment.this, true);
							mLocationGPS.locate();
						} else if (mReqType == 5) {
							// Resets the stored unread count under key "1" before reloading the
							// type-5 list.
							SPUtils.putUnreadCount(getActivity(),String.valueOf(1), 0);
							new FindCustomerFeedListReferedMeByUserId(getActivity(), Utils.getCurrentUserId(getActivity()),FeedFragment.this, 5, null, 0, 0).commit();
						} else if(mReqType == 6) {
							new SearchCommonCustomerFeedListByKeyWord(getActivity(), FeedFragment.this, 6, null, mKeyWord).commit();
						} else if(mReqType == 7) {
							new FindFeedListByTopicId(getActivity(), mTopicId , FeedFragment.this, null, 1).commit();
						} else if(mReqType == 8) {
							new FindCustomerFeedListByTopicIdOrderByFeedPraiseCount(getActivity(), mTopicId , FeedFragment.this, null, 1).commit();
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up passes the saved `next` cursor to the same request used by
						// pull-down; type 2 skips locating here and requests the next page at
						// once.
						if (mReqType == 0) {
							new FindFeedForUser(getActivity(), FeedFragment.this, next, 0).commit();
						} else if (mReqType == 1) {
							new FindRecommendFeedList(getActivity(), FeedFragment.this, next, 1).commit();
						} else if (mReqType == 2) {
							new FindFeedListByLocation(getActivity(), FeedFragment.this, next, 2).commit();
						} else if (mReqType == 5) {
							new FindCustomerFeedListReferedMeByUserId(getActivity(), Utils.getCurrentUserId(getActivity()), FeedFragment.this, 5, next, 0, 0).commit();
						} else if(mReqType == 6) {
							new SearchCommonCustomerFeedListByKeyWord(getActivity(), FeedFragment.this, 6, next, mKeyWord).commit();
						} else if(mReqType == 7) {
							new FindFeedListByTopicId(getActivity(), mTopicId , FeedFragment.this, next, 1).commit();
						} else if(mReqType == 8) {
							new FindCustomerFeedListByTopicIdOrderByFeedPraiseCount(getActivity(), mTopicId , FeedFragment.this, next, 1).commit();
						}
					}
				});
		
		//ListView 滚动监听，广播列表是否贴顶
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Posts a type-0 event on every scroll callback, carrying whether `AttachUtil`
				// finds the list attached at its top.
				CustomerEventBus customerEventBus = new CustomerEventBus();
		    	customerEventBus.setEventType(0);
		    	customerEventBus.setResult(AttachUtil.isAdapterViewAttach(view));
		    	EventBus.getDefault().post(customerEventBus);
			}
		});
	}

	/**
	 * 进入普通及约伴帖子详情
	 * @param customerFeed
	 * @param position
	 */
	private void enterNormalAndYuebanFeedDetail(CustomerFeed customerFeed, int position) {
		// A feed id of 0 marks a post that has not finished sending, so a toast is shown instead
		// of opening the detail page.
		if(customerFeed.getFeed().getFeedId() != 0) {
			// umeng 自定义事件
			Log.e(TAG, "feed_detail_click");
			MobclickAgent.onEvent(getActivity(),"feed_detail_click");
			Intent feedDetail = new Intent(getActivity(), FeedDetailActivity.class);
			feedDetail.putExtra("customerFeed", customerFeed);
			feedDetail.putExtra("position", position);
			feedDetail.putExtra("ReqType", mReqType);
			// Feed type 1 gets the `isYueban` flag so the detail page can treat it as that kind of
			// post.
			if(customerFeed.getFeed().getType() == 1)
				feedDetail.putExtra("isYueban", true);
			// Started on the host activity with request code 2, so the result is delivered to the
			// activity's `onActivityResult`.
			getActivity().startActivityForResult(feedDetail, 2);
		} else
			Utils.toast(getActivity(), getString(R.string.sending_feed));
	}
	
	/**
	 * 进入问题帖子子详情
	 * @param customerQuestionFeed
	 * @param position
	 */
	private void enterQuestionFeedDetail(CustomerQuestionFeed customerQuestionFeed, int position) {
		// Passes the question's id, feed and author separately, with position, so the detail page
		// can open without another lookup.
		final Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("questionId", customerQuestionFeed.getFeed().getFeedId());
		intent.putExtra("feed", (Serializable)customerQuestionFeed.getFeed());
		intent.putExtra("userBasic", (Serializable) customerQuestionFeed.getAuthor());
		getActivity().startActivityForResult(intent, 2);
	}
	
	/**
	 * 获取对象类型，由于问题对象是ArrayList，一般对象为CustomerFeed，其他的都为无效对象，配合点击事件使用
	 * @param position
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private int getObjectType(int position) {
		// Returns 0 for a plain feed, 3 for a list whose first element is a
		// `CustomerQuestionFeed`, 10 for any other object or empty list, and -1 when the position
		// is out of range.
		int objectType = -1;
		if(position < 0 || mObjectList == null || position >= mObjectList.size())
			return objectType;
		Object object = mObjectList.get(position);
		if(object instanceof CustomerFeed) {
			objectType = 0;
		} else if(object instanceof ArrayList) {
			ArrayList<Object> objectList = (ArrayList<Object>)object;
			if(objectList != null && objectList.size() > 0 && objectList.get(0) instanceof CustomerQuestionFeed) {
				objectType = 3;
			} else {
				objectType = 10;
			}
		} else {
			objectType = 10;
		}
		return objectType;
	}
	
	/**
	 * 判断当前对象是否是CustomerFeed类型
	 * @param position
	 * @return
	 */
	@SuppressWarnings("unused")
	private Boolean isCustomerFeedType(int position) {
		// Relies on `getObjectClassType`, which matches the exact class name, so a `CustomerFeed`
		// subclass is reported as false here.
		Boolean isCustomerFeedType = false;
		if(position < 0 || mObjectList == null || position > mObjectList.size())
			return isCustomerFeedType;
		int objectClassType = getObjectClassType(mObjectList.get(position));
		switch (objectClassType) {
			case 0: {
				isCustomerFeedType = true;
				break;
			}
			case 10:
			default: {
				isCustomerFeedType = false;
				break;
			}
		}
		return isCustomerFeedType;
	}
	
	/**
	 * 获取对象的类型
	 * @param object
	 * @return
	 */
	private int getObjectClassType(Object object) {
		// Compares exact class names, so only instances of `CustomerFeed` itself give 0; any
		// subclass or other type gives 10.
		String className = object.getClass().getName();
		return className.equals(CustomerFeed.class.getName()) ? 0 : 10;
	}

	@SuppressLint("InflateParams")
	private void setPullToRefreshMode() {
		// A null cursor means this is the last page: pull-up is turned off and the finished footer
		// is added if no footer exists yet.
		if (next == null) { // 最后一页
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			if (mListView.getFooterViewsCount() == 0)
				addFinishedFooter();
		} else if (next.equals("") || next.length()==0) { // 空字符串
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mListView.removeFooterView(footer);
			mPullToRefreshListView.onRefreshComplete();
			addFinishedFooter();
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else { // 非最后一页，两个方向的刷新
			// A real cursor enables pull-up; at a footer count of 2, `footer` is removed so the
			// finished hint does not show while more pages remain.
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			if (mListView.getFooterViewsCount() == 2)
				mListView.removeFooterView(footer);
		}
	}

	@SuppressLint("InflateParams")
	private void addFinishedFooter() {
		// Each call inflates a new footer and overwrites `footer`, so only the most recent one can
		// be removed later.
		footer = inflater.inflate(R.layout.listview_foot, null);
		mListView.addFooterView(footer);
	}

	private void initListView() {
		mPullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pull_to_refresh_listview);
		mListView = mPullToRefreshListView.getRefreshableView();
		// Dividers around the header and footer views are turned off.
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mLinearLayHint = (LinearLayout)view.findViewById(R.id.linear_lay_hint);
		mTvwHint = (TextView)view.findViewById(R.id.tvw_hint);
		mTvwHintAction = (TextView)view.findViewById(R.id.tvw_hint_action);
		mImgEmpty = (ImageView)view.findViewById(R.id.img_list_empty);
		mIvQuestionEntrance = (ImageView) view.findViewById(R.id.imageview_question_entrance);
		Log.e(TAG, "action = " + action);
		// Only actions 0, 1 and 2 get the question-entrance image and header row; any other action
		// has no header, so item positions need no offset.
		if(action == 0 ||
		   action == 1 || 
		   action == 2) {
			Log.e(TAG, "mIvQuestionEntrance.setVisibility(View.VISIBLE)");
			mIvQuestionEntrance.setVisibility(View.VISIBLE);
			addQuestionEntranceView();
		} else {
			Log.e(TAG, "mIvQuestionEntrance.setVisibility(View.GONE)");
			mIvQuestionEntrance.setVisibility(View.GONE);
		}
		Log.e(TAG, "mIvQuestionEntrance.getVisibility()   = " + mIvQuestionEntrance.getVisibility());
		// 入口视图只在首页类列表中创建
		if (mQuestionEntranceView != null)
			Log.e(TAG, "mQuestionEntranceView.getVisibility() = " + mQuestionEntranceView.getVisibility());
	}
	
	/**
	 * 添加问题入口
	 */
	private void addQuestionEntranceView() {
		// Inflates through the activity's inflater because this runs inside `initView`, before any
		// other use of the header.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		mQuestionEntranceView = inflater.inflate(R.layout.widget_question_entrance, null);
		mQuestionEntranceView.setVisibility(View.VISIBLE);
		mQuestionEntranceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("load_url", "http://shop.example/goods/list-jiu-cid-10027.html");
				startActivity(intent);
			}
		});
		// Added before `setAdapter` in `initData`, so the header is present when the adapter is
		// attached.
		mListView.addHeaderView(mQuestionEntranceView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    // The adapter tags each clickable view with its position and, for most cases, its
		    // `CustomerFeed`, and this switch reads those tags.
		    case R.id.relative_widget_feed_reply: {
		    	MobclickAgent.onEvent(getActivity(),"feed_reply_click");

				int position = (Integer) v.getTag(R.id.position);
				CustomerFeed customerFeed = (CustomerFeed) mObjectList.get(position);
				// A missing feed or a feed id of -1 cancels the tap.
				if(position > mObjectList.size() || customerFeed == null || customerFeed.getFeed() == null ||  customerFeed.getFeed().getFeedId() == -1)
					return;
					// Feed id 0 is a post still being sent, so replying is refused with a toast.
					if(customerFeed.getFeed().getFeedId() == 0) {
						Utils.toast(getActivity(), getString(R.string.please_wait_while_sending));
						return;
					}
					// With no replies yet, this goes straight to the reply screen with reply type
					// 0 and request code 4; otherwise it opens the detail page.
					if(customerFeed.getReplyCount() == 0) {
						if (ran == null)
							ran = new Random();
						getActivity().startActivityForResult(getReplyForwardIntent(v, 0), 4);
					} else {
						// `scrollTag` 1 is passed only on this path, where the detail page is
						// opened from the reply button.
						Intent feedDetail = new Intent(getActivity(), FeedDetailActivity.class);
						feedDetail.putExtra("customerFeed", customerFeed);
						feedDetail.putExtra("position", position);
						feedDetail.putExtra("ReqType", mReqType);
						feedDetail.putExtra("scrollTag", 1);
						getActivity().startActivityForResult(feedDetail, 2);
					}

		        break;
		    }
		    // Opens a dialog offering to block or unblock the feed and to recommend it; each
		    // option sends a request whose callback is on this fragment.
		    case R.id.relative_widget_feed_manage: {
		    	MobclickAgent.onEvent(getActivity(),"feed_like_click");
		    	int mIntPosition;  //记录点击了具体哪一行的数据
				CustomerFeed mCustomerFeedManage; //记录用户点击的帖子的信息
				mIntPosition = (Integer) v.getTag(R.id.position);
				mCustomerFeedManage = (CustomerFeed) v.getTag(R.id.entity);
				final String mStringRecommend = "推荐帖子";
				String mStringBlock;
				// State 2 is treated as already blocked, so the positive button offers unblocking
				// instead.
				if (2 == mCustomerFeedManage.getFeed().getState())
					mStringBlock = "解除屏蔽";
				else
					mStringBlock = "屏蔽帖子";
				
				final int mIntPostion = mIntPosition; //记录点击问题的位置
				final CustomerFeed mCustomerFeedManage_Final = mCustomerFeedManage; //记录问题的信息
				AlertDialog.Builder builder = null;
				builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("请选择操作");
				builder.setPositiveButton(mStringBlock, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The state is checked again when the button is pressed, and the
								// choice between `UnBlockFeedMethod` and `BlockFeedMethod` follows
								// from it.
								if (2 == mCustomerFeedManage_Final.getFeed().getState())
									new UnBlockFeedMethod(
											getActivity(),
											mCustomerFeedManage_Final.getFeed().getFeedId(),
											mIntPostion, FeedFragment.this,1).unBlock();
								else
									new BlockFeedMethod(
											getActivity(),
											mCustomerFeedManage_Final.getFeed().getFeedId(),
											mIntPostion, FeedFragment.this,1).block();
								
							}
						}).setNegativeButton(mStringRecommend, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Recommends the feed with rank 1; `recommendFeedDone` or
								// `recommendFeedFailed` shows the outcome.
								RecommendFeed recommendFeed = new RecommendFeed();
								recommendFeed.setFeedId(mCustomerFeedManage_Final.getFeed().getFeedId());
								recommendFeed.setRank(1);
								new RecommendFeedMethod(getActivity(), recommendFeed, mIntPostion,FeedFragment.this,1).recommend();
								dialog.dismiss();
							}
						});

				AlertDialog dialog = builder.create();
				dialog.show();
		    	break;
		    }
		    case R.id.iv_promotions: {
		    	// 打开活动页面
		    	Intent intentQixiWebView = new Intent(getActivity(), WebViewActivity.class);
		    	// The web page URL carries the request token from `NetworkUtils` and the current
		    	// user id.
		    	intentQixiWebView.putExtra("load_url", "https://activities.example/mi_activities?"
		    			+ NetworkUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
		    	startActivity(intentQixiWebView);
		    	break;
		    }
		    case R.id.textview_widget_feed_content: {
		    	Log.e("FeedFragment = :", String.valueOf(v.getTag(R.id.position)));
		    	int position_content = (Integer) v.getTag(R.id.position);
				CustomerFeed customerFeed_content = (CustomerFeed) v.getTag(R.id.entity);
				final Intent feedDetail = new Intent(getActivity(),FeedDetailActivity.class);
				feedDetail.putExtra("customerFeed", customerFeed_content);
				feedDetail.putExtra("position", position_content);
				feedDetail.putExtra("ReqType", mReqType);
    			if(customerFeed_content.getFeed().getType() == 1)
    				feedDetail.putExtra("isYueban", true);
				getActivity().startActivityForResult(feedDetail, 2);
		    	break;
		    }
		    // Answering a question reuses the reply screen with reply type 5 and request code 4.
		    case R.id.textview_feed_question_unit_i_answer: {
		    	// 回答问题
		    	getActivity().startActivityForResult(getReplyForwardIntent(v, 5), 4);
		    	break;
		    }
		}
	}
	
	/**
	 * 获取向ReplyActivity转跳的Intent
	 * @param v
	 * @param replyType
	 * @return
	 */
	private Intent getReplyForwardIntent(View v, int replyType) {
		// Returns null when the view carries no feed tag; otherwise it fills in the author, feed
		// id and position the reply screen needs.
		int position = (Integer) v.getTag(R.id.position);
		CustomerFeed feed = (CustomerFeed) v.getTag(R.id.entity);
		if(feed == null)
			return null;
		Intent intent = new Intent(getActivity(), ReplyActivity.class);
		// `type` carries the original action, while `ReqType` carries the current request type,
		// which can differ after `onActivityResult`.
		intent.putExtra("type", action);
		intent.putExtra("replyType", replyType);
		intent.putExtra("replyUser", feed.getAuthor().getName());
		intent.putExtra("toUserId", feed.getAuthor().getUserId());
		intent.putExtra("position", position);
		intent.putExtra("sourceId", feed.getFeed().getFeedId());
		intent.putExtra("ReqType", mReqType);
		return intent;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		 // umeng 关闭Activity自动统计，改用页面统计
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		
		// Stops any location started by the pull-down for the nearby list, so no locate callback
		// arrives while paused.
		if(mLocationGPS!=null)
			mLocationGPS.stopLocation();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result with request code `recommCode` (0 unless assigned) switches to
		// request type 1; any other successful result is handled as a reply.
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == recommCode) {
				mReqType = 1;
			} else {
				// 评论成功返回
				boolean hasReply = data.getBooleanExtra("hasReply", false);
				// A returned position of -1 skips the count update, but the success toast is still
				// shown.
				if (hasReply) {
					int replyPosition = data.getIntExtra("position", -1);
					if (replyPosition != -1)
						mAdapter.replyPlus(replyPosition);
				}
				Utils.toast(getActivity(),getString(R.string.reply_success));
			}
		}
	}
	
	@Override
	public void netSuccess(int requestCode) {
		mLinearLayHint.setVisibility(View.GONE);
		// Ends the refresh animation after 500 ms instead of at once.
		mPullToRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshListView.onRefreshComplete();
			}
		}, 500);

		// Pull-up mode and footer follow the cursor stored by `setNext` during the response.
		setPullToRefreshMode();
		setEmptyView(FEED_STATE_NORMAL);
	}
	
	@Override
	public void netError(int requestCode, DataError error) {
		try {
			// On failure an empty list falls back to the cached rows of mReqType. Feeds already
			// loaded are kept.
			if (mObjectList.isEmpty())
				initLocalData();
		} catch(Exception e) {
			Log.e(TAG, "请求网络失败后，初始化数据库数据失败：" + e.toString());
		}
		mPullToRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshListView.onRefreshComplete();
			}
		}, 500);
		
		// Only a failure with code `REQUEST_LIKE` (2) and a non-null error shows the server's
		// reason; every other failure gets the generic network toast.
		if (requestCode == REQUEST_LIKE && error != null)
			Utils.toast(getActivity(), error.getErrorReason());
		else
			Utils.toastCommonNetError(getActivity());
		
		// Tag 1 switches the empty view to the failure text, and it only appears when `mFeedList`
		// is still empty after the cache fallback.
		setEmptyView(1);
	}
	
	/**
	 * 设置空视图
	 * @param tag
	 */
	private void setEmptyView(int tag) {
		// Judges emptiness by `mFeedList`, so a list holding only question or recommended-user
		// entries still shows the empty hint.
		if(mFeedList != null && mFeedList.size() > 0)
			mLinearLayHint.setVisibility(View.GONE);
		else {
			mLinearLayHint.setVisibility(View.VISIBLE);
			checkEmptyView(tag);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void listAddAll(List<CustomerFeed> obs) {
		// Drops any feed whose id is already in `mFeedIdList`, which also catches duplicates
		// within the same batch because each accepted id is added at once.
		for (int i = 0; i < obs.size(); i++) {
			boolean hasThis = false;
			for (int j = 0; j < mFeedIdList.size(); j++) {
				if (obs.get(i).getFeed().getFeedId() == mFeedIdList.get(j)) {
					hasThis = true;
				}
			}
			if (!hasThis) {
				// Every accepted feed is marked with list type 100 before it goes to the adapter.
				obs.get(i).setListType(100);
				mObjectList.add(obs.get(i));
				
				mFeedList.add(obs.get(i));
				mFeedIdList.add(obs.get(i).getFeed().getFeedId());
				
				// While a background write is running, new feeds are shown but not staged, so that
				// write does not see items added mid-iteration.
				if (mIsAddComplete) {
					mFeedDataVector.add(obs.get(i)); 
				}
			}
		}
		// Only the first `listAddAll` after `listClear` starts a database write, and only when no
		// earlier write is still running.
		if (mIsAddToDatabase) {
			mIsAddToDatabase = false;
			if (mIsAddComplete) {
				mIsAddComplete = false;
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Search and topic lists (6, 7, 8) are shown but never written to the
							// cache.
							if(action != 7 && action != 8 && action != 6){
								addToDatabase();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(TAG, "往数据库添加数据失败：" + e.toString());
						}
					}
				}).start();
			}
		}
	}
	
	@Override
	public void listAddInviteAdv(List<CustomerFeed> obs) {
	}
	
	@Override
	public void listAddInviteFeedList(List<CustomerFeed> obs) {
	}
	
	@Override
	public void listAddRecommendUserList(List<CustomerRecommendUser> obs) {
		// At most the first six recommended users are kept, stored as one list entry that
		// `getObjectType` reports as 10.
		if(obs.size() > 0) {
			List<CustomerRecommendUser> customerRecommendUserList = new ArrayList<CustomerRecommendUser>();
			if(obs.size() <= 6)
				customerRecommendUserList.addAll(obs);
			else
				customerRecommendUserList.addAll(obs.subList(0, 6));
			// Inserted two places before the end, or at the start with fewer than two items: with
			// 10 items it lands at index 8.
			mObjectList.add(Math.max(0, mObjectList.size()-2), customerRecommendUserList);
		}
	}
	
	@Override
	public void listAddQuestionFeedList(List<CustomerQuestionFeed> obj) {
		// With more than two items the list goes two places before the end (5 items gives index
		// 3); with two or fewer it is appended, so with exactly 2 it lands at index 2.
		if(mObjectList.size() > 2) {
			mObjectList.add(mObjectList.size()-2, obj);
		} else {
			mObjectList.add(obj);
		}
	}
	
	@Override
	public void listClear() {
		// Clears the three in-memory lists together so positions and the duplicate filter stay
		// consistent.
		mObjectList.clear();
		mFeedList.clear();
		mFeedIdList.clear();
		// The staging vector is kept while a write is still iterating it.
		if (mIsAddComplete) {
			mFeedDataVector.clear();
		}
		mAdapter.notifyDataSetChanged();
		mListView.setEmptyView(mLinearLayHint);
		// Arms the next `listAddAll` to rewrite the cache with the fresh page.
		mIsAddToDatabase = true;
		try {
			// Deletes the cached rows for this request type at once, so if the new page never
			// arrives the cache stays empty until the next success.
			DBHelper.getInstance(getActivity()).delHomeCustomerFeed(mReqType);
		} catch (Exception e) {
			Log.e(TAG, "删除数据库数据失败：" + e.toString());
		}
	}
	
	@Override
	public void setNext(String strNext) {
		Log.e(TAG, "setNext");
		next = strNext;
	}

	private synchronized void addToDatabase() {
		// Writes every staged feed under the current `mReqType`; a failing row is logged and the
		// loop continues.
		for (CustomerFeed obj : mFeedDataVector) {
			try {
				DBHelper.getInstance(getActivity()).addHomeCustomerFeedToDB(obj, mReqType);
			} catch (Exception e) {
				if(getActivity() != null)
					Log.e("F", "添加数据失败：" + e.toString());
			}
		}
		// Reopens staging and writes for the next `listClear`/`listAddAll` cycle.
		mIsAddComplete = true;
	}
	
	/**
	 * 初始化本地数据库数据
	 */
	private void initLocalData() {
		// Replaces the current rows with the cached ones for `mReqType`; `mFeedIdList` is left as
		// it is.
		mFeedList.clear();
		mObjectList.clear();
		// A null result from the cache leaves both lists empty.
		List<CustomerFeed> customerFeedList = DBHelper.getInstance(getActivity()).getHomeCustomerFeedList(mReqType);
		if(customerFeedList != null) {
			mObjectList.addAll(customerFeedList);
			mFeedList.addAll(customerFeedList);
		}
	}
	
	/**
	 * 设置列表为空时的视图样式
	 * @param tag
	 */
	private void checkEmptyView(int tag) {
		// Sets the hint text, image and action link per request type; the -1 type sets nothing
		// here.
		switch (mReqType) {
			case 0:
				mTvwHint.setText(R.string.feed_list_follow_empty_title);
				mImgEmpty.setVisibility(View.VISIBLE);
				mTvwHintAction.setVisibility(View.VISIBLE);
				mTvwHintAction.setText(R.string.to_discover);
				mTvwHintAction.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), RecomdUserActivity.class).putExtra("action", RecomdUserActivity.ACTION_RECOMMEND_USER));
					}
				});
				break;
			case 1:
				mTvwHint.setText(R.string.feed_list_hot_empty_title);
				mImgEmpty.setVisibility(View.VISIBLE);
				mTvwHintAction.setVisibility(View.GONE);
				break;
			case 2:
				mTvwHintAction.setVisibility(View.GONE);
				// A stored latitude that is null or "0.0" is taken as no location, so the hint
				// asks the user to turn locating on.
				String mCurLat = SPUtils.getLatitude(getActivity());
				if (mCurLat == null || mCurLat.equals("0.0"))
					mTvwHint.setText(R.string.please_switch_on_locate);
				else
					mTvwHint.setText(R.string.feed_list_near_empty_title);
				break;
			case 5:
				mTvwHint.setText(R.string.feed_list_refer_empty_title);
				mImgEmpty.setVisibility(View.VISIBLE);
				mTvwHintAction.setVisibility(View.GONE);
				break;
			case 6:
				mTvwHint.setText(R.string.topic_has_no_feed);
				mImgEmpty.setVisibility(View.VISIBLE);
				mTvwHintAction.setVisibility(View.GONE);
				break;
			case 7:
				mTvwHint.setText(R.string.topic_has_no_feed);
				mImgEmpty.setVisibility(View.VISIBLE);
				mTvwHintAction.setVisibility(View.GONE);
				break;
			case 8:
				mTvwHint.setText(R.string.topic_has_no_feed);
				mImgEmpty.setVisibility(View.VISIBLE);
				mTvwHintAction.setVisibility(View.GONE);
				break;
		}
		// Tag 1 overrides the text chosen above with the failure message, except that a nearby
		// list without a location still asks for locating.
		if(tag == 1) {
			String mCurLat = SPUtils.getLatitude(getActivity());
			if (mReqType == 2) {
				if (mCurLat == null || mCurLat.equals("0.0"))
					mTvwHint.setText(R.string.please_switch_on_locate);
				else
					mTvwHint.setText(R.string.failed_to_request_data);
			} else {
				mTvwHint.setText(R.string.failed_to_request_data);
			}
			mTvwHintAction.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns the index in `mFeedList`, which matches the `mObjectList` index only when no
	 * question or user list was inserted before it.
	 */
	public int getDraftPosition(long draftId) {
		int result = -1;
		for(int i=0; i<mFeedList.size(); i++) {
			if(mFeedList.get(i).getDraftId() == draftId) {
				result = i;
				break;
			}
		}
		return result;
	}
	
	/**
	 * True when any loaded feed still carries this draft id.
	 */
	public boolean isDraftSending(long draftId) {
		Boolean result = false;
		for(CustomerFeed cf : mFeedList) {
			if(cf.getDraftId() == draftId) {
				result = true;
				break;
			}
		}
		return result;
	}

	//实现接口 屏蔽帖子 完成状态
	@Override
	public void blockFeedDone(long feedId, int position) {
		// The adapter updates the row at this position, with 0 passed for blocking and 1 for
		// unblocking.
		mAdapter.modifyBlock(feedId, position, 0);
		Utils.toast(getActivity(), getString(R.string.screen_feed));
	}
	//实现接口 解除屏蔽 完成状态
	@Override
	public void unBlockFeedDone(long feedId, int position) {
		mAdapter.modifyBlock(feedId, position, 1);
		Utils.toast(getActivity(), getString(R.string.release_success));
	}

	//实现接口 推荐帖子 完成状态
	@Override
	public void recommendFeedDone() {
		Utils.toast(getActivity(), getString(R.string.recommend_feed));
	}
	//实现接口 推荐帖子 失败状态
	@Override
	public void recommendFeedFailed() {
		Utils.toast(getActivity(), getString(R.string.recommend_feed_fail));
	}

	//实现接口 定位成功时回调
	@Override
	public void notifyLocateDone() {
		// Either coordinate being null or "0.0" is treated as no location, even though locating
		// reported success.
		if (SPUtils.getLatitude(getActivity()) == null ||
			SPUtils.getLongitude(getActivity()) == null ||
			SPUtils.getLatitude(getActivity()).equals("0.0") ||
			SPUtils.getLongitude(getActivity()).equals("0.0")) {
			mPullToRefreshListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullToRefreshListView.onRefreshComplete();
				}
			}, 500);
			handleLocationUnavailable();
			setEmptyView(1);
		} else {
			// With valid coordinates the first page of the nearby list is requested, and
			// `netSuccess` or `netError` ends the refresh.
			new FindFeedListByLocation(getActivity(), this, null, 2).commit();	
		}
	}
	
	//实现接口 定位失败时回调
	@Override
	public void notifyLocateFailed() {
		// Ends the refresh because no request will follow from this path unless
		// `handleLocationUnavailable` sends one.
		mPullToRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshListView.onRefreshComplete();
			}
		}, 500);
		handleLocationUnavailable();
		setEmptyView(1);
	}
	
	private void handleLocationUnavailable() {
		try {
			// No dialog is shown. The nearby list is requested again when a location succeeded
			// within the interval, and any exception is only logged.
			if(Utils.getNetConnectionType(getActivity()) == ConstValues.CONNECT_UNKNOW) {
				// With no known connection type only the failure toast is shown and nothing is
				// requested.
				Utils.toast(getActivity(), getActivity().getResources().getString(R.string.failed_to_request_data));
			} else {
				// A recent successful location lets the nearby list load anyway; otherwise the
				// toast asks the user to allow location access in system or security settings.
				if(Utils.getIsHasSuccessfulLocationInTimeInterval(getActivity())) {
					new FindFeedListByLocation(getActivity(), this, null, 2).commit();
				} else {
					Utils.toast(getActivity(), "请检查系统设置或安全软件允许“在外”获取您的位置");	
				}
			}
		} catch(Exception e) {
			Log.e(TAG, "定位回调出错：" + e.toString());
		}
	}
}
