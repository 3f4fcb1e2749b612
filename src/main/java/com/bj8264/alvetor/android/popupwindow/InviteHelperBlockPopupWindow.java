/*
 * Full-screen popup in which the user picks invite contents to block for a feed and can toggle
 * blocking by sex. The constructor runs initData for the lists and progress dialog. It then runs
 * initView for inflating, finding views, showing the sex row only for sex 0 or 1, and window
 * setup. Next, initRecyclerView sets up the adapter over mList and the header, and starts the
 * request through getData. Last, initListener wires the controls. The request reports through
 * setRequestResult, which fills mList and sets the sex toggle, and through netSuccess or netError,
 * which close the dialog. Confirm packs the chosen items and sex settings into the clicked view's
 * tags, calls the caller's listener, then dismisses.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.InviteHelperSettingAdapter;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultBlockInviteContentList;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerBlockInviteContentListBySourceUserIdAndFeedId;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请拉黑设置弹出窗
 * 
 */
public class InviteHelperBlockPopupWindow extends PopupWindow implements InviteHelperSettingAdapter.OnItemClickListener, ISetRequestResult, View.OnClickListener{

	private Context mContext;
	private View mMenuView;
	private LinearLayoutManager linearLayoutManager;
	private InviteHelperSettingAdapter mAdapter;
	private CustomProgressDialog mDialog;
	
	private RecyclerView mRecyclerView;
	private RecyclerViewHeader mRvHeader;
	/**
	 * The adapter holds this same list, so rows added here appear once notifyDataSetChanged runs,
	 * as it does in netSuccess.
	 */
	private List<CustomerBlockInviteContent> mList;
	/** 选中的拉黑列表 */
	private List<CustomerBlockInviteContent> mBlockList;
	
	// Popup Window UI组件
	private TextView mTvBlockSexTitle;
	private TextView mTvBlockDestinationTitle;
	private LinearLayout mLlBlockSex;
	private ImageView mIvBlockSexSelect;
	private TextView mTvBlockSex;
	private TextView mTvConfirm;
	private TextView mTvCancel;

	private android.view.View.OnClickListener itemOnClick;
	
	/**
	 * Feed id passed to the block-content request.
	 */
	private Long mFeedId;
	private UserBasic mUser;
	private static final int REQUEST_BLOCK_INVITE_CONTENT_LIST = 0;
	/**
	 * The last request result. It stays null until setRequestResult runs, and confirm checks for
	 * that.
	 */
	private ResultBlockInviteContentList mResultBlockInviteContentList;
	
	/**
	 * The order matters. initData must come before initRecyclerView, which passes mList to the
	 * adapter and shows mDialog. initView must come before initRecyclerView and initListener,
	 * which use the views it assigns.
	 */
	public InviteHelperBlockPopupWindow(Context context, Long feedId, UserBasic user, OnClickListener itemOnClick) {
		super(context);
		this.mContext = context;
		this.mFeedId = feedId;
		this.mUser = user;
		this.itemOnClick = itemOnClick;
		
		initData();
		initView();
		initRecyclerView();
		initListener();
	}

	private void initData(){
		mList = new ArrayList<CustomerBlockInviteContent>();
		mBlockList = new ArrayList<CustomerBlockInviteContent>();
		mDialog = new CustomProgressDialog(mContext);
	}
	
	private void initView(){
		// 获得layout中的控件
		mMenuView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_popup_window_invite_helper_block, null);
		
		// 获得popup window控件
		mRecyclerView = (RecyclerView) mMenuView.findViewById(R.id.widget_recyclerview_list_show);
		mRvHeader = (RecyclerViewHeader) mMenuView.findViewById(R.id.recyclerviewheader_invite_helper_popup_window_block_header);
		mTvBlockSexTitle = (TextView) mMenuView.findViewById(R.id.textview_invite_helper_block_sex_title);
		mTvBlockDestinationTitle = (TextView) mMenuView.findViewById(R.id.textview_invite_helper_block_destination_title);
		mLlBlockSex = (LinearLayout) mMenuView.findViewById(R.id.linearlayout_invite_helper_block_sex);
		mIvBlockSexSelect = (ImageView) mMenuView.findViewById(R.id.imageview_invite_helper_block_sex_select);
		mTvBlockSex = (TextView) mMenuView.findViewById(R.id.textview_invite_helper_block_sex);
		mTvConfirm = (TextView) mMenuView.findViewById(R.id.textview_invite_helper_block_popup_window_confirm);
		mTvCancel = (TextView) mMenuView.findViewById(R.id.textview_invite_helper_block_popup_window_cancel);
		
		// Sex 0 or 1 shows the block-by-sex row with the matching label, and any other value hides
		// it. mUser must not be null here.
		if(mUser.getSex() == 0){//女
			mLlBlockSex.setVisibility(View.VISIBLE);
			mTvBlockSex.setText(mContext.getString(R.string.block) + " " + mContext.getString(R.string.women));
		}else if(mUser.getSex() == 1){//男
			mLlBlockSex.setVisibility(View.VISIBLE);
			mTvBlockSex.setText(mContext.getString(R.string.block) + " " + mContext.getString(R.string.man));
		}else{
			mLlBlockSex.setVisibility(View.GONE);
		}

		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				
				// A release with y outside the content's top-to-bottom range dismisses. With top
				// 200 and bottom 1000, y 150 or y 1100 closes the window and y 600 does not.
				int top = mMenuView.findViewById(R.id.linearlayout_content).getTop();
				int bottom = mMenuView.findViewById(R.id.linearlayout_content).getBottom();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<top || y>bottom){
						dismiss();
					}
				}				
				return true;
			}
		});
	}

	private void initRecyclerView(){
		linearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		
		mAdapter = new InviteHelperSettingAdapter(mContext, mList, 1);
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(mAdapter);
		// The header is attached only after the adapter is set, and the request goes out last, so
		// results arrive to a list that is already in place.
		mRvHeader.attachTo(mRecyclerView, true);
		getData();
	}
	
	/**
	 * 获取拉黑邀请内容列表
	 */
	private void getData() {
		// The dialog shown here is closed in netSuccess or netError.
		mDialog.show();
		// This window is passed as the result callback, with request code 0.
		FindCustomerBlockInviteContentListBySourceUserIdAndFeedId id = new FindCustomerBlockInviteContentListBySourceUserIdAndFeedId(mContext, this.mFeedId, this, REQUEST_BLOCK_INVITE_CONTENT_LIST);
		id.commit();
	}
	
	/**
	 * 设置监听
	 */
	private void initListener() {
		// 设置按钮监听
		mTvConfirm.setOnClickListener(this);
		mTvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mLlBlockSex.setOnClickListener(this);
	}

	@Override
	public void onItemClick(View v, int position) {
		// Tapping a row flips its choice: null becomes true, false becomes true, and true becomes
		// false.
		CustomerBlockInviteContent entity = mList.get(position);
		// Null or false flips to true; true becomes false.
		if(entity.getIsChoosed() == null || entity.getIsChoosed() == false){
			mList.get(position).setIsChoosed(true);
		}else{
			mList.get(position).setIsChoosed(false);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void setRequestResult(Object object, int requestCode) {
		// The cast assumes the request returns this result type. A null object would throw on the
		// next call.
		mResultBlockInviteContentList = (ResultBlockInviteContentList) object;
		if(mResultBlockInviteContentList.getCustomerBlockInviteContentList() != null){
			// addAll appends, so a second result would be added after the first instead of
			// replacing it.
			mList.addAll(mResultBlockInviteContentList.getCustomerBlockInviteContentList());
		}
		if(mResultBlockInviteContentList.getUserBasic() != null){
			// A stored blockSexType of -1 clears the toggle, a value equal to the user's sex sets
			// it, and any other value clears it. With user sex 1, stored 1 selects the toggle and
			// stored 0 does not. With no user basic, the toggle is left unchanged.
			if(mResultBlockInviteContentList.getUserBasic().getBlockSexType() == -1){//已关闭拉黑达人功能
				mIvBlockSexSelect.setSelected(false);
			}else{
				if(mResultBlockInviteContentList.getUserBasic().getBlockSexType() == mUser.getSex()){//已拉黑全部达人
					mIvBlockSexSelect.setSelected(true);
				}else{
					mIvBlockSexSelect.setSelected(false);
				}
			}
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		mDialog.dismiss();
		// The list is refreshed before resizing, so the new rows and the new height are applied
		// together.
		mAdapter.notifyDataSetChanged();
		
		setRecyclerviewHeight();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mDialog.dismiss();
		// A toast appears only when no error object was given. A non-null error only closes the
		// dialog here.
		if (error == null) {
			Utils.toastCommonNetError(mContext);
		}
	}

	/**
	 * 根据列表高度设置RecyclerView高度
	 */
	private void setRecyclerviewHeight(){
		if(mList.size()>0){
			ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
			// The height is 57dp per row plus 180dp, each part converted separately. Three rows
			// give 171dp plus 180dp, that is 351dp in pixels, while an empty list gets height 0.
			params.height = ScreenUtils.dip2px(mContext, 57f) * mList.size()+ScreenUtils.dip2px(mContext, 180f);
			mRecyclerView.setLayoutParams(params);
		}else{
			ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
			params.height = 0;
			mRecyclerView.setLayoutParams(params);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_invite_helper_block_sex:// 拉黑全部达人
			// Tapping the row only flips the selector. The choice takes effect when confirm is
			// pressed.
			if(mIvBlockSexSelect.isSelected()){
				mIvBlockSexSelect.setSelected(false);
			}else{
				mIvBlockSexSelect.setSelected(true);
			}
			break;
			
		case R.id.textview_invite_helper_block_popup_window_confirm:

			// Only items whose isChoosed is exactly true are collected. Null counts as not chosen.
			for (int i = 0; i < mList.size(); i++) {
				CustomerBlockInviteContent entity = mList.get(i);
				if(entity.getIsChoosed() != null && entity.getIsChoosed() == true){
					mBlockList.add(entity);
				}
			}
			// The tag holds the mBlockList reference itself, which the caller's listener reads.
			v.setTag(R.id.entity, mBlockList);
			// When selected, the sex tag is the user's sex. Otherwise the server's stored
			// blockSexType is sent, or -1 (blocking off) when no result or user basic came.
			if(mIvBlockSexSelect.isSelected()){// 设置拉黑
				v.setTag(R.id.sex, mUser.getSex());
				v.setTag(R.id.isSelected, true);
			}else{// 设置取消拉黑
				v.setTag(R.id.sex, mResultBlockInviteContentList == null || mResultBlockInviteContentList.getUserBasic() == null ? -1 : mResultBlockInviteContentList.getUserBasic().getBlockSexType());
				v.setTag(R.id.isSelected, false);
			}
			
			// The caller's listener runs before dismiss, while the R.id.entity, R.id.sex and
			// R.id.isSelected tags are set on v.
			itemOnClick.onClick(v);
			dismiss();
			
			break;

		default:
			break;
		}
	}
	
}
