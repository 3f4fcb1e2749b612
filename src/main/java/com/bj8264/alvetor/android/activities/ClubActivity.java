/*
 * Shows one club's events in a pull-to-refresh RecyclerView, pages them through FindClubEventList
 * and offers a share menu for the club. onCreate reads the club id and name from the intent,
 * builds the share URLs, attaches an adapter over mEventList and calls onRefresh for the first
 * page. The ISetClubEventList callbacks listClear and setClubEventList edit that shared list.
 * netSuccess and netError then hide the loading views and show a hint when the list is empty.
 * Scrolling calls onLoadMore, which asks for the page named by the cursor mPage kept from the last
 * result.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.ClubEventListAdapter;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.result.ResultClubEventList;
import com.bj8264.alvetor.android.network.Event.request.FindClubEventList;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ClubActivity extends BaseActivity implements FindClubEventList.ISetClubEventList,
		AutoLoadMore.OnLoadMoreListener, ClubEventListAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = ClubActivity.class.getSimpleName();
	@InjectView(R.id.swiperefreshlayout_club_event_list)
	SwipeRefreshLayout mSwipeRefreshLayoutClubEventList;
	@InjectView(R.id.recyclerview_club_event_list)
	RecyclerView mRecyclerViewClubEventList;
	@InjectView(R.id.club_hint_page_empty)
	LinearLayout mLlHint;
	@InjectView(R.id.tvw_hint_page_empty)
	TextView mTvEmpty;
	@InjectView(R.id.linearlayout_club_event_list_loading)
	LinearLayout mLlLoading;

	/**
	 * This is the same list object the adapter was built with, so it is only changed in place
	 * (clear, addAll) and never reassigned after initData.
	 */
	private List<EventDetail> mEventList;

	private static final int REQUEST_CLUB_EVENT_LIST = 0;

	/**
	 * Cursor for the next page, taken from the last result; when it is null or blank, onLoadMore
	 * sends no request.
	 */
	private String mPage;

	private AutoLoadMore mAutoLoadMore;

	private ClubEventListAdapter mClubEventListAdapter;

	/**
	 * Read from the "clubid" extra, or 0 when the extra is missing; used in both share URLs and
	 * every list request.
	 */
	private Long mCLubId;

	private String mClubName;

	private LinearLayout back;

	private TextView text_back;

	private TextView text_finish;

	/**
	 * Latest page result; it stays null until setClubEventList runs, which is why MoreClickAction
	 * checks it before opening the share menu.
	 */
	private ResultClubEventList mResultClubEventList;

	private SharePopupWindow menuWindow;
	private String mWxShareUrl;
	private String mWbQQShareUrl;

	/**
	 * Builds each platform's title and text from the club name in the latest result, picks a
	 * platform by the tapped button's id and shares the matching webpage content.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String title = "在外 " + mResultClubEventList.getClubStat().getClubname();
			String weiboTitle = "在外App";
			String wxcontent = mResultClubEventList.getClubStat().getClubname()+"的最新活动列表，"+ Utils.getCurrentUser(ClubActivity.this).getName()+"邀你来参加。";
			String content = mResultClubEventList.getClubStat().getClubname()+"的最新活动列表，好玩的周末户外活动全这里，还不赶快参加！";
			String weiboContent = "#在外App#"+mResultClubEventList.getClubStat().getClubname()+"的最新活动列表，好玩的周末户外活动全这里，还不赶快参加！网页链接";
			List<EventDetail> actList = mResultClubEventList.getActList();
			// The thumbnail comes from the first event's cover plus a fixed suffix; a cover
			// "a.jpg" gives "a.jpg!t2w60h60", and an empty event list gives a null thumbnail.
			String thumb = actList.isEmpty() ? null : actList.get(0).getCoverpic() + "!t2w60h60";
			switch (v.getId()) {
			case R.id.btn_share_pyq:
				MobclickAgent.onEvent(ClubActivity.this,
						"activity_club_share_moment_click");
				IShareManager wxFriendShareManagerPyq = new WechatShareManager(
						ClubActivity.this);
				// Moments and WeChat friends both use WechatShareManager. They differ in the
				// second share argument (1 here, 0 below) and in the title: wxcontent here, title
				// below.
				wxFriendShareManagerPyq.share(
						new ShareContentWebpage(wxcontent, wxcontent, mWxShareUrl,  thumb, 3),
						1);
				break;
			case R.id.btn_share_wxhy:
				MobclickAgent.onEvent(ClubActivity.this,
						"activity_club_share_Wechatfriend_click");
				IShareManager wxFriendShareManagerHy = new WechatShareManager(
						ClubActivity.this);
				wxFriendShareManagerHy.share(
						new ShareContentWebpage(title, wxcontent, mWxShareUrl,  thumb, 3),
						0);
				break;
			case R.id.btn_share_xlwb:
				MobclickAgent.onEvent(ClubActivity.this,
						"activity_club_share_weibo_click");
				IShareManager xlwbShareManager = new WeiboShareManager(
						ClubActivity.this);
				// Weibo and QQ share mWbQQShareUrl, while both WeChat targets use mWxShareUrl.
				xlwbShareManager.share(new ShareContentWebpage(weiboTitle, weiboContent,
						mWbQQShareUrl,  thumb, 3), 0);
				break;
			case R.id.btn_share_qqkj:
				MobclickAgent.onEvent(ClubActivity.this,
						"activity_club_share_QQ_click");
				IShareManager qqkjShareManager = new QQShareManager(
						ClubActivity.this);
				// QQ passes 1 as the last ShareContentWebpage argument, where the other three
				// targets pass 3.
				qqkjShareManager.share(new ShareContentWebpage(title, content,
						mWbQQShareUrl,  thumb, 1), 0);
				break;
			default:
				break;
			}
			// Runs for every tapped id, including unknown ones, so the popup always closes after a
			// tap.
			menuWindow.dismiss();
		}
	};

	private String mPathTemp = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club);
		// The platform action bar is hidden; the ZwActionBar set up in initActionbarView replaces
		// it.
		getActionBar().hide();
		// Must run before initRecyclerView, because the adapter needs mEventList and mClubName,
		// and the first onRefresh request needs mCLubId.
		initData();
		
		//获得自定义的Actionbar
		initActionbarView();
		
		initRecyclerView();
	}

	private void initData() {
		mEventList = new ArrayList<EventDetail>();
		mCLubId = getIntent().getLongExtra("clubid", 0l);
		mClubName = getIntent().getStringExtra("clubname");
		// The club id is appended as text; clubid 42 gives a URL ending in "&clubid=42".
		mWxShareUrl = "http://share.example/?d=forum&c=activity&m=club_list&clubid="
				+ mCLubId;
		mWbQQShareUrl = "http://share.example/?d=forum&c=activity&m=club_list_weibo&clubid="
				+ mCLubId;
	}

	private void initActionbarView() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.club));
		anActionBar.addAction(new MoreClickAction());
	}

	private void initRecyclerView() {
		// The loading block stays visible until netSuccess or netError hides it.
		mLlLoading.setVisibility(View.VISIBLE);
		mSwipeRefreshLayoutClubEventList.setOnRefreshListener(this);
		mSwipeRefreshLayoutClubEventList.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// 1.设置Layout类型
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerViewClubEventList.setLayoutManager(linearLayoutManager);
		// 2.设置适配器 增加onItemClickListener

		mClubEventListAdapter = new ClubEventListAdapter(this, mEventList,
				mClubName);
		mClubEventListAdapter.setOnItemClickListener(this);
		mRecyclerViewClubEventList.setAdapter(mClubEventListAdapter);

		// mAutoLoadMore must exist before onRefresh runs, because onRefresh resets it; that is why
		// onRefresh is the last step here.
		mAutoLoadMore = new AutoLoadMore(this);
		mRecyclerViewClubEventList.setOnScrollListener(mAutoLoadMore);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Resets the load-more state and its previous item total to 0 so that counting starts
		// over. A null page cursor requests the first page.
		mAutoLoadMore.resetLoading();
		mAutoLoadMore.setPreviousTotal(0);
		FindClubEventList findClubEventList = new FindClubEventList(this,
				mCLubId, null, this, REQUEST_CLUB_EVENT_LIST);
		findClubEventList.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void listClear() {
		// Empties the shared list; the adapter is only notified later, in setClubEventList.
		mEventList.clear();
	}

	@Override
	public void setClubEventList(ResultClubEventList resultClubEventList) {
		mResultClubEventList = resultClubEventList;
		// Appends rather than replaces, so pages pile up until listClear runs. The cursor for the
		// next request is then saved.
		mEventList.addAll(resultClubEventList.getActList());
		mClubEventListAdapter.notifyDataSetChanged();
		mPage = resultClubEventList.getNext();
	}

	@Override
	public void netSuccess(int requestCode) {
		// Whatever the request code, the refresh spinner stops and the loading block is hidden.
		mSwipeRefreshLayoutClubEventList.setRefreshing(false);
		mLlLoading.setVisibility(View.GONE);
		switch (requestCode) {
		case REQUEST_CLUB_EVENT_LIST:
			// The hint is shown only when no events are held. If events are already shown, a
			// successful empty page leaves them visible with no hint.
			if (mEventList.size() > 0) {
				mLlHint.setVisibility(View.GONE);
			} else {
				mTvEmpty.setText(getResources().getString(
						R.string.club_event_empty));
				mLlHint.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void netError(int requestCode, DataError err) {
		mSwipeRefreshLayoutClubEventList.setRefreshing(false);
		mLlLoading.setVisibility(View.GONE);
		switch (requestCode) {
		case REQUEST_CLUB_EVENT_LIST:
			// After a failed request, events loaded earlier stay visible; the failure text appears
			// only when the list is empty.
			if (mEventList.size() > 0) {
				mLlHint.setVisibility(View.GONE);
			} else {
				mTvEmpty.setText(getResources().getString(
						R.string.failed_to_request_data));
				mLlHint.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// A cursor of "  " trims to "" and sends nothing, so scrolling past the last page makes no
		// request.
		if (mPage != null && !mPage.trim().equals("")) {
			FindClubEventList findClubEventList = new FindClubEventList(this,
					mCLubId, mPage, this, REQUEST_CLUB_EVENT_LIST);
			findClubEventList.commit();
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The click position is shifted down by one before indexing, so a click at position 1
		// reads mEventList.get(0). An isExpired value of 1 selects the finished-list analytics
		// event.
		if (mEventList.get(position - 1).getIsExpired()==1) {
			MobclickAgent.onEvent(this, "activity_club_finishedlist_click");
		}else{
			MobclickAgent.onEvent(this, "activity_club_validlist_click");
		}
		Intent intent = new Intent(this, EventDetailActivity.class);
		intent.putExtra("tid", mEventList.get(position - 1).getTid());
		startActivity(intent);
	}

	/**
	 * The share icon in the custom action bar. It opens the share popup only after a result with a
	 * club id has arrived.
	 */
	private class MoreClickAction extends ZwActionBar.AbstractAction {
		public MoreClickAction() {
			super(R.drawable.icon_share);
		}
		@Override
		public void performAction(View view) {
			// 友盟统计
			if (mResultClubEventList != null
					&& mResultClubEventList.getClubStat() != null
					&& mResultClubEventList.getClubStat().getClubid() != null) {
				MobclickAgent.onEvent(ClubActivity.this,
						"activity_club_share_click");
				// Share keys are passed from resources on every tap, before the popup is built.
				ShareBlock.getInstance().initShare(
						getResources().getString(R.string.share_wechat_appid),
						getResources().getString(R.string.share_weibo_appkey),
						getResources().getString(R.string.share_qq_openid),
						getResources().getString(
								R.string.share_wechat_appsecret));
				// A new popup is made on each tap; the field keeps the latest one so that
				// itemsOnClick can dismiss it.
				menuWindow = new SharePopupWindow(ClubActivity.this,
						itemsOnClick, -1L);
				menuWindow.showAtLocation(findViewById(R.id.recyclerview_club_event_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
	}
	
	/**
	 * Decodes the drawable res and writes it as PNG at quality 100 to shareThumb.png in the temp
	 * folder. The path is returned even when decoding gives null or writing throws, so the file
	 * may be missing or left from an earlier call.
	 */
	private String getImagePath(int res){
		String imagePath = getPathTemp() + File.separator + "shareThumb.png";
		try {
		    Bitmap bitmap;
	        bitmap = BitmapFactory.decodeResource(getResources(), res);
		    if (bitmap != null) {
		        FileOutputStream out = new FileOutputStream(imagePath);
		        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		        out.close();
		    }
		} catch (OutOfMemoryError error) {

		} catch (Exception e) {
		    e.printStackTrace();
		}
		return imagePath;
	}
	
	/**
	 * Works out the temp folder under the external cache directory on the first call, creates it
	 * if absent and caches the path. Later calls return the cached string without checking the
	 * folder again.
	 */
	public String getPathTemp() {
		if (TextUtils.isEmpty(mPathTemp)) {
			mPathTemp = getExternalCacheDir() + File.separator + "temp";
			File fPathTemp = new File(mPathTemp);
			if (!fPathTemp.exists()) {
				fPathTemp.mkdirs();
			}
		}
		return mPathTemp;
	}
}
