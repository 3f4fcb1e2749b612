/*
 * Shows a pull-to-refresh list of feeds for one topic, whose id and name arrive as intent extras.
 * Pulling down asks FindFeedListByTopic for the first page, and pulling up sends the stored next
 * marker. The request reports back through the ICustomerFeedList callbacks: listClear and
 * listAddAll fill the shared mObjectList that FeedAdapter renders, setNext stores the marker, and
 * netSuccess or netError end the refresh. Tapping a row or a row's reply area opens the feed
 * detail or reply screen for a result.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.net.FindFeedListByTopic;
import com.bj8264.alvetor.android.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *@Description 话题Feed列表页
 */
public class TopicFeedActivity extends BaseActivity
							   implements View.OnClickListener,ICustomerFeedList,IFinish{
	@InjectView(R.id.layout_back)
	LinearLayout backLayout;
	@InjectView(R.id.text_back)
	TextView backText;
	@InjectView(R.id.text_finish)
	TextView finishText;
	
	public PullToRefreshListView superListview;
	private Intent intent;
	/**
	 * Ids of feeds already shown, kept in step with mFeedList so listAddAll can skip duplicates
	 * across pages.
	 */
	private List<Long> mFeedIdList;
	private ListView mListView; 
	private FeedAdapter mAdapter;
	
	private long 	topicId;
	
	/**
	 * Request code of the last reply screen launched, drawn from ran.
	 */
	private int replyCode;
	private Random ran;
	
	public  List<CustomerFeed> mFeedList;
	/**
	 * Backing list of the adapter; every entry added in this class is a CustomerFeed, which the
	 * click handlers cast back to.
	 */
	public  List<Object> mObjectList;
	private String next;										//用于分页
	
	public static final int FEEDFOLLOW = 2;
	/**
	 * Sent to the detail screen as ReqType; nothing in this class changes it from 0.
	 */
	private int mReqType = 0;
	private static final int REQUEST_FEED = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_feed);
		getActionBar().hide();
		initView();
    	initListener();
	}
	
	private void initView(){
		//获取intent，获取传递的对象
		intent = getIntent();
		topicId = intent.getLongExtra("topicId", 0);
		//设置头部工具栏
		finishText.setVisibility(View.GONE);
		backText.setText("#"+intent.getStringExtra("topicName"));
		backLayout.setOnClickListener(this);
		//设置主体
		superListview = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		mListView = superListview.getRefreshableView();
		mListView.setDividerHeight(0);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mObjectList = new ArrayList<Object>();
		mFeedIdList = new ArrayList<Long>();
		mFeedList = new ArrayList<CustomerFeed>();
		//第四个参数是为每一个item添加监听器
		mAdapter = new FeedAdapter(this, mObjectList, mListView,this, FEEDFOLLOW);
		mListView.setAdapter(mAdapter);
	}
	
	private void initListener(){
		//设置下拉刷新器的刷新逻辑
		superListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// Pull-down sends null as the page marker so the first page is requested. Pull-up
			// below sends the marker last stored by setNext, which is still null before any
			// success.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//加载最新数据
				new FindFeedListByTopic(TopicFeedActivity.this,topicId,TopicFeedActivity.this,null,REQUEST_FEED).commit();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				//回调从后台获取数据的函数，参数为页标
				new FindFeedListByTopic(TopicFeedActivity.this,topicId,TopicFeedActivity.this,next,REQUEST_FEED).commit();	
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {	//为每一个Listitem添加监听器

			// Maps list position p to mObjectList index p - 1, so the first data row (position 1)
			// reads index 0. That shifted index is also sent as the position extra, and the result
			// returns under request code FEEDFOLLOW.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//position为每一个item按顺序的id值，但由于mListview添加了头布局，所以会对index造成影响
				
				CustomerFeed customerFeed = (CustomerFeed) mObjectList.get(position - 1);
				
				Intent feedDetail = new Intent(TopicFeedActivity.this, FeedDetailActivity.class);
				feedDetail.putExtra("customerFeed", customerFeed);
				feedDetail.putExtra("position", position - 1);
				feedDetail.putExtra("ReqType", mReqType);
				startActivityForResult(feedDetail, FEEDFOLLOW);
			}
		});
		// BOTH lets the user pull from either edge until netSuccess sees there is no next page;
		// the list then enters the refreshing state as the screen opens.
		superListview.setMode(PullToRefreshBase.Mode.BOTH);
		superListview.setRefreshing();
	}
	
	/**
	 * Appends only feeds whose id is not yet in mFeedIdList, checking each incoming feed against
	 * all known ids. Example: with known ids [5, 7] and incoming ids [7, 9], only the feed with id
	 * 9 is added. Each added feed gets list type 100 and goes into all three lists, so they keep
	 * the same length and order.
	 */
	@Override
	public void listAddAll(List<CustomerFeed> customerFeeds) {
		// 检查id是否已经存在，不存在就加入
		for (int i = 0; i < customerFeeds.size(); i++) {
			boolean isExist = false;
			for (int j = 0; j < mFeedIdList.size(); j++) {
				if (customerFeeds.get(i).getFeed().getFeedId() == mFeedIdList.get(j)) {
					isExist = true;
				}
			}
			if (!isExist) {
				// 确定数据类型
				customerFeeds.get(i).setListType(100);
				mObjectList.add(customerFeeds.get(i));
				mFeedList.add(customerFeeds.get(i));
				mFeedIdList.add(customerFeeds.get(i).getFeed().getFeedId());
			}
		}
	}
	
	@Override
	public void listAddInviteAdv(List<CustomerFeed> customerFeed_adv) {
	}

	@Override
	public void setNext(String next) {
		this.next = next;
	}

	@Override
	public void iFinish() {
		
	}

	@Override
	public void listAddRecommendUserList(List<CustomerRecommendUser> list) {
		
	}

	/**
	 * Empties all three lists together so the duplicate check in listAddAll starts over.
	 */
	@Override
	public void listClear() {
		//清空Feed列表 
		mObjectList.clear();
		mFeedList.clear();
		mFeedIdList.clear();
	}

	/**
	 * The adapter is told to redraw only here, after the lists were filled. An empty or null next
	 * marker turns pull-up off, so a last page leaves only pull-down available.
	 */
	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == REQUEST_FEED) {
			// 关闭正在刷新状态
			superListview.onRefreshComplete();
			// Notify List界面刷新
			mAdapter.notifyDataSetChanged();
			if (next == null || next.length() == 0)
				superListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			else
				superListview.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	/**
	 * Ends the refresh spinner for any request code and leaves the lists and the mode as they
	 * were.
	 */
	@Override
	public void netError(int requestCode, DataError error) {
		// 提示服务器错误
		Utils.toastCommonNetError(TopicFeedActivity.this);
		superListview.onRefreshComplete();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.relative_widget_feed_reply:
			// 1、先获取当前点击的是第几个item(flag)
			// 2、查看该Feed是否有效
			// --feedId为0则提示正在发送
			// --否则查看该Feed的评论数
			// -----如果为零则弹出ReplyActivity
			// -----不为零则跳转至FeedDetailActivity
			int flag = (Integer) v.getTag(R.id.position);
			CustomerFeed customerFeed = (CustomerFeed) mObjectList.get(flag);
			if (flag <= mObjectList.size() && customerFeed != null
					&& customerFeed.getFeed() != null) {
				// A feed id of -1 is dropped without any message.
				if (customerFeed.getFeed().getFeedId() == -1) {
					return;
				} else if (customerFeed.getFeed().getFeedId() == 0) {
					Utils.toast(this, getString(R.string.please_wait_while_sending));
				} else {
					// 评论数为零
					if (customerFeed.getReplyCount() == 0) {
						if (ran == null) {
							ran = new Random();
						}
						// Picks a request code from 0 to 999 and keeps it in replyCode so the
						// reply result can be matched to this launch.
						replyCode = ran.nextInt(1000);
						startActivityForResult(getReplyForwardIntent(v),
								replyCode);
					}
					// 评论数不为零
					else {
						Intent feedDetail = new Intent(this, FeedDetailActivity.class);
						feedDetail.putExtra("customerFeed", customerFeed);
						feedDetail.putExtra("position", flag);
						startActivityForResult(feedDetail, FEEDFOLLOW);
					}
				}
			}
			break;
			default:
				break;
		}
	}
	
	/**
	 * 生成跳转到回复界面的Intent对象
	 */
	private Intent getReplyForwardIntent(View v) {
		// Reads the row index and the feed from the view's tags; returns null when no entity tag
		// is set.
		int position = (Integer) v.getTag(R.id.position);
		CustomerFeed entity = (CustomerFeed) v.getTag(R.id.entity);

		if (entity == null) {
			return null;
		}
		Intent intent = new Intent(this, ReplyActivity.class);
		intent.putExtra("replyType", 0);
		intent.putExtra("replyUser", entity.getAuthor().getName());
		intent.putExtra("toUserId", entity.getAuthor()
				.getUserId());
		intent.putExtra("position", position);
		intent.putExtra("sourceId", entity.getFeed().getFeedId());

		return intent;
	}

}
