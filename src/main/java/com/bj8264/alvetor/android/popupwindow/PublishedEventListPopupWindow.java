/*
 * Popup that lists EventDetail items in a RecyclerView with single selection, a confirm button and
 * a cancel button. The list object is shared with the caller and the adapter. Selection flags are
 * written into its items, and extra pages are appended to it. When a page cursor is given,
 * scrolling triggers onLoadMore, and FindEventMyPublishList reports back through setNext and
 * setEventList. The chosen item is attached as a tag to the confirm view, whose click listener
 * comes from the caller. A touch released above the content panel dismisses the popup.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventMyPublishEventAdapter;
import com.bj8264.alvetor.android.adapter.EventPlayAdapter;
import com.bj8264.alvetor.android.interfaces.IEventMyPublishList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.network.Event.request.FindEventMyPublishList;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 活动接收和发布点击时，显示出来的pop
 */
public class PublishedEventListPopupWindow extends PopupWindow implements EventPlayAdapter.OnItemClickListener, EventMyPublishEventAdapter.OnItemClickListener, AutoLoadMore.OnLoadMoreListener, IEventMyPublishList {

	private Context mContext;
	private View mMenuView;
	private RecyclerView mRecyclerView;
	private TextView mTvConfirm;
	private TextView mTvCancel;
	/**
	 * Shared by reference with the caller and the adapter, so any change here shows after
	 * notifyDataSetChanged.
	 */
	private List<EventDetail> mList;
	/**
	 * Position of the selected item, or -1 while nothing is selected.
	 */
	private int mPreviousIndex;		
	private String mEventPlay;
	
	/**
	 * Paging cursor. Null or blank means no paging and a height fitted to the rows. setNext
	 * replaces it after each loaded page.
	 */
	private String mPage;
	
	private View.OnClickListener itemOnClick;
	
	/**
	 * Request code passed to FindEventMyPublishList for the paging request.
	 */
	private static final int REQUEST_MY_PUBLISH_EVNET = 0; 
	
	private LinearLayoutManager linearLayoutManager;
	
	private AutoLoadMore autoLoadMore;
	
	private int mTag;
	
	public PublishedEventListPopupWindow(Context context, List<EventDetail> list
			, String eventPlay, View.OnClickListener itemOnClick, String mPage) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mList = list;	
		mEventPlay = eventPlay;
		this.itemOnClick = itemOnClick;
		this.mPage = mPage;

		mMenuView = mInflater.inflate(R.layout.popup_window_published_event_list, null);
		mRecyclerView = (RecyclerView) mMenuView.findViewById(R.id.widget_recyclerview_list_show);
		mTvConfirm = (TextView) mMenuView.findViewById(R.id.widget_my_publish_event_show_textview_confirm);
		mTvCancel = (TextView) mMenuView.findViewById(R.id.widget_textview_cancel);
		
		init();			
		
		initView();
		initListener();
	}
	
	private EventMyPublishEventAdapter adapter;
	
	private void init(){
		mPreviousIndex = -1;		
		linearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		// AutoLoadMore is installed as the scroll listener and calls back into onLoadMore.
		autoLoadMore = new AutoLoadMore((AutoLoadMore.OnLoadMoreListener) PublishedEventListPopupWindow.this);
		mRecyclerView.setOnScrollListener(autoLoadMore);
		
		adapter = new EventMyPublishEventAdapter(mContext, mList);
		
		adapter.setOnItemClickListener(this);

		mRecyclerView.setAdapter(adapter);
	}

	private void initView() {		

		if(mPage == null || mPage.trim().equals("")){
			ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
			// Without paging, the height fits every row at 60dp each. For example, 3 items give
			// 60dp converted to pixels, times 3. With paging, the XML height is kept, so the list
			// scrolls.
			params.height = ScreenUtils.dip2px(mContext, 60) * mList.size();
			mRecyclerView.setLayoutParams(params);
		}
		
		// 设置PopupWindow的View
		this.setContentView(mMenuView);

		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// 设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框上方则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Top of the content panel. Releasing a touch above it closes the popup. Every
				// touch returns true and is consumed.
				int height = mMenuView.findViewById(R.id.linearlayout_content)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP
						&& y < height) {
					dismiss();
				}
				return true;
			}
		});
	}

	private void initListener() {
		// The caller's listener runs on confirm. After an item click it can read the chosen
		// EventDetail from the R.id.entity tag.
		mTvConfirm.setOnClickListener(itemOnClick);
		mTvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 当点击活动接收和发布时的取消埋点
				 */
				MobclickAgent.onEvent(mContext,"activity_new_cancel_import_click");
				dismiss();
			}
		});
		
		
		
		// The view must be focusable for the key listener below to receive the back key.
		mMenuView.setFocusable(true);
		mMenuView.setFocusableInTouchMode(true);
		mMenuView.setOnKeyListener(new View.OnKeyListener() { 

		    @Override 
		    public boolean onKey(View v, int keyCode, KeyEvent event) { 

		        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(this != null)) {//监听手机返回键
		        	Log.e("popupWindow", "测试关闭");/**当点击手机返回键的取消埋点*/MobclickAgent.onEvent(mContext,"activity_new_cancel_import_click");
		        } 

		        // Returns false, so the back key is not consumed here. This listener only logs and
		        // records the analytics event.
		        return false; 
		    } 
		}); 
	}

	@Override
	public void onItemClick(View v, int position) {
		mTvConfirm.setTextColor(mContext.getResources().getColor(R.color.text_enabled));
		mTvConfirm.setEnabled(true);
		// The previous flag is cleared first, so only one item carries isSelected 1. For example,
		// picking 2 after 0 sets item 0 to 0 and item 2 to 1.
		if (mPreviousIndex > -1) {
			mList.get(mPreviousIndex).setIsSelected(0);
		}
		mList.get(position).setIsSelected(1);
		mPreviousIndex = position;
		mTvConfirm.setTag(R.id.entity, mList.get(position));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		// Does nothing without a page cursor, so unpaged lists never issue requests.
		if(mPage != null && !mPage.trim().equals("")){
			new FindEventMyPublishList(mContext, PublishedEventListPopupWindow.this, REQUEST_MY_PUBLISH_EVNET, mPage).commit();
		}
		
	}

	@Override
	public void netSuccess(int requestCode) {
		
	}

	@Override
	public void netError(int requestCode, DataError error) {
		
	}

	@Override
	public void setEventList(List<EventDetail> list) {
		// New items are appended, so existing positions, including mPreviousIndex, stay valid.
		mList.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setNext(String next) {
		mPage = next;
	}

	@Override
	public void listClear() {
		
	}

}
