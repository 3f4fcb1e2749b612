/*
 * Shows one message-board entry as a full-screen popup. The constructor inflates the layout, looks
 * up every child view, fills them from the given entry's author and message, wires the click
 * handlers, and only then configures the window itself. The entry is kept in a field because both
 * the rendering and the click handling read its author. Tapping the text or the surrounding
 * container closes the popup, while tapping the avatar or the name opens PersonActivity for the
 * author.
 */
package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class MessageBoardItemPopupWindow extends PopupWindow implements
		View.OnClickListener{

	private View mMenuView;
	private Context mContext;

	private LinearLayout mLlContainer;
	
    private RoundRectImageView mRrIvHead;
    private TextView mTvName;
    private LinearLayout mLlSexAndAge;
    private ImageView mIvSex;
    private TextView mTvAge;
    private TextView mTvMsgCreateTime;
    private ScrollView mSvContent;
    private TextView mTvContent;
    private TextView mTvRequestCount;
	
    /**
     * Entry being shown. It is read again in onClick, so its author must stay non-null for as long
     * as the popup is open.
     */
    private CustomerNearbyLeaveWord mCustomerNearbyLeaveWord;
    

	public MessageBoardItemPopupWindow(Context context, CustomerNearbyLeaveWord customerNearbyLeaveWord) {
		super(context);
		mContext = context;
		
		mCustomerNearbyLeaveWord = customerNearbyLeaveWord;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		// Inflated with no parent, so the root view gets no layout params from a container. It
		// becomes the window content further down.
		mMenuView = mInflater.inflate(R.layout.widget_popup_window_message_board_unit, null);

		mLlContainer = (LinearLayout) mMenuView.findViewById(R.id.linearlayout_popup_window_message_board_unit_container);
		
		mRrIvHead = (RoundRectImageView) mMenuView.findViewById(R.id.roundrect_imageview_attractions_message_board_item_head);
        mTvName = (TextView) mMenuView.findViewById(R.id.textview_attractions_message_board_item_name);
        mLlSexAndAge = (LinearLayout) mMenuView.findViewById(R.id.linearlayout_attractions_message_board_item_sex_and_age);
        mIvSex = (ImageView) mMenuView.findViewById(R.id.imageview_attractions_message_board_item_sex);
        mTvAge = (TextView) mMenuView.findViewById(R.id.textview_attractions_message_board_item_age);
        mTvMsgCreateTime = (TextView) mMenuView.findViewById(R.id.textView_message_create_time);
        mSvContent = (ScrollView) mMenuView.findViewById(R.id.scrollview_popup_window_message_board_unit_content);
        mTvContent = (TextView) mMenuView.findViewById(R.id.textview_attractions_messaage_board_item_content);
        mTvRequestCount = (TextView) mMenuView.findViewById(R.id.textview_attractions_messaage_board_item_request_count);
		
		// Must run after all the findViewById calls above, because updatePersonalInfo writes into
		// those view fields.
		initView();
		initListener();
        
		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);

		// 设置PopupWindow弹出窗体的动画效果
		this.setAnimationStyle(R.style.MessageBoardUnitAnimation);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// 设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	private void initView(){
		updatePersonalInfo(mCustomerNearbyLeaveWord);
	}
	
	private void updatePersonalInfo(CustomerNearbyLeaveWord customerNearbyLeaveWord){
		UserBasic userBasic = customerNearbyLeaveWord.getAuthor();
		// The requested avatar size is the head view's width as declared in the layout XML, read
		// before any measuring has taken place.
		String url = HeadPortraitUtils.getHeadPortraitUrl(mRrIvHead.getLayoutParams().width, 
				userBasic.getPicUrl(), userBasic.getPicUrlHeader());
        mRrIvHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
        mTvName.setText(userBasic.getName());
        mTvMsgCreateTime.setText(TimeUtils.getMesageBoardUnitShowTime(mContext, customerNearbyLeaveWord.getNearbyLeaveWord().getCreateTime()));
        // Sex code 1 picks the male badge and icon, 0 picks the female ones, and any other value
        // falls through to the unknown style.
        if(userBasic.getSex() == 1){
	    	mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_male);
	    	mIvSex.setImageResource(R.drawable.icon_sex_male);
	    } else if (userBasic.getSex() == 0){
	    	mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_female);
	    	mIvSex.setImageResource(R.drawable.icon_sex_female);
	    } else {
	    	mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_unknown);
	    	mIvSex.setImageResource(R.drawable.icon_sex_unkown);}
        // Age appears only when the birthday string is non-empty by StringUtils. Otherwise the age
        // view is GONE, so the badge shows just the sex icon.
        if (!StringUtils.isStringEmpty(userBasic.getBirthday())) {
        	mTvAge.setVisibility(View.VISIBLE);
        	mTvAge.setText(TimeUtils.getAge(userBasic.getBirthday()));
        } else {
        	mTvAge.setVisibility(View.GONE);
        }
        
        mTvContent.setText(customerNearbyLeaveWord.getNearbyLeaveWord().getContent());
        // The browse count is formatted into a string resource, so that resource needs a
        // placeholder matching the type returned by getBrowseCount.
        mTvRequestCount.setText(String.format(mContext.getString(R.string.yue_ban_attractions_message_request_count), 
        		customerNearbyLeaveWord.getBrowseCount()));
	}

	private void initListener(){
		mTvContent.setOnClickListener(this);
		mLlContainer.setOnClickListener(this);
		mRrIvHead.setOnClickListener(this);
		mTvName.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Routes clicks by view id. Only the four views registered in initListener can reach this
		// method.
		switch (v.getId()) {
		case R.id.textview_attractions_messaage_board_item_content:
		// Both the message text and the full-screen container close the popup, so tapping anywhere
		// except the avatar or the name dismisses it.
		case R.id.linearlayout_popup_window_message_board_unit_container:
			dismiss();
			break;
		case R.id.roundrect_imageview_attractions_message_board_item_head:
		case R.id.textview_attractions_message_board_item_name:
			UserBasic userBasic = mCustomerNearbyLeaveWord.getAuthor();              
			// PersonActivity receives the author's id, name and picture URL under these extra
			// keys. The popup is not dismissed on this path.
			Intent intent = new Intent(mContext, PersonActivity.class);
	        intent.putExtra("user_id", userBasic.getUserId());
	        intent.putExtra("user_name", userBasic.getName());
	        intent.putExtra("headicon", userBasic.getPicUrl());
	        mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
