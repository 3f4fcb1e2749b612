/*
 * Runs a two-step booking screen in one fragment container. The first fragment picks a schedule
 * entry and a headcount, the second collects contact details, and the options text moves between
 * steps and finally places the order. Both fragments report back through listener callbacks that
 * update the shared selection index, count and button-state flags, and the header text is redrawn
 * from them. Network requests answer through setRequestResult and then netSuccess or netError,
 * told apart by request code. A successful order may send a click-count request before the
 * activity finishes.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.fragments.EventConsultingFirstFragment;
import com.bj8264.alvetor.android.fragments.EventConsultingSecondFragment;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.GoodsDetail;
import com.bj8264.alvetor.android.models.entity.GoodsSpecInfo;
import com.bj8264.alvetor.android.network.Event.request.AddPopularizeActivitieClickedCount;
import com.bj8264.alvetor.android.network.Event.request.CreateOrder;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventConsultingActivity extends BaseActivity implements EventConsultingFirstFragment.OnEventConsultingFirstListener,
		View.OnClickListener, ISetRequestResult,EventConsultingSecondFragment.OnEventConsultingSecondListener {

	/**
	 * Both views are filled by the generated injector when ButterKnife.inject runs in onCreate.
	 */
	@InjectView(R.id.textview_activity_event_consulting_number_and_time)
	TextView mTvNumberAndTime;

	@InjectView(R.id.textview_activity_event_consulting_options)
	TextView mTvOptions;
	
	private ZwActionBar zwActionBar;
	private EventConsultingFirstFragment mFirstFragment;
	private EventConsultingSecondFragment mSecondFragment;
	/**
	 * Tracks the visible step: 1 for the schedule fragment, 2 for the contact fragment, and
	 * onClick branches on it.
	 */
	private int mCurrentFragmentIndex = 1;

	private List<GoodsSpecInfo> mList;
	private int mNumber = 1;
	/**
	 * A value of -1 means nothing is chosen. The options click only reaches step 2 when this lies
	 * inside mList, and showSecondFragment and the order request rely on that.
	 */
	private int mSelectedPosition = -1;

	private GoodsDetail mGoodsDetail;

	/**
	 * Both flags are reported by the second fragment, and the finish button is enabled only while
	 * both are true.
	 */
	private Boolean mIsContactInfoEffective = false;
	private Boolean mIsBookingPolicySelected = true;
	
	private CustomProgressDialog mDialog;

	/**
	 * Each request code is passed into its request and handed back to the callbacks so they can
	 * tell the two requests apart.
	 */
	private static final int REQUEST_CREATE_ORDER = 0;
	
	private static final int REQUEST_ADD_EVENT_COUNT = 1;
	
	private String mOrderResult;
	
	private int mEventDetailTag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_consulting);
		// This must follow setContentView so the views exist, and it must come before initData,
		// which writes into mTvNumberAndTime.
		ButterKnife.inject(this);

		initActionBar();

		initData();

		initFragment();

		initListener();
	}

	private void initActionBar() {
		getActionBar().hide();
		zwActionBar = getCustomerActionBar();
		zwActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		zwActionBar.setTitle("活动咨询");
	}

	private void initData() {
		// When the caller supplied no tag, the normal-entry tag is used, and netSuccess then sends
		// no click count.
		mEventDetailTag = getIntent().getIntExtra("eventDetailTag", EventDetailActivity2.TAG_EVENT_DETAIL_FROM_NORMAL);
		
		mSelectedPosition = getIntent().getIntExtra("position", -1);
		
		mGoodsDetail = (GoodsDetail) getIntent().getSerializableExtra("goodsDetail");

		if(mGoodsDetail!=null){
			mList = mGoodsDetail.getSpec_info();
		}
		
		// With the default position of -1, the header shows the choose-a-time prompt.
		setNumberAndTime();
		
		mDialog = new CustomProgressDialog(this);
	}

	private void initListener() {
		mTvNumberAndTime.setOnClickListener(this);
		mTvOptions.setOnClickListener(this);
	}

	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// The first fragment receives the list and any preselected index. Later picks come back
		// through OnEventSpecInfoSelected.
		mFirstFragment = EventConsultingFirstFragment.getInstance(mList,mSelectedPosition);
		ft.add(R.id.framelayout_event_consulting_load_fragment, mFirstFragment);
		ft.commit();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.textview_activity_event_consulting_number_and_time:
			
			// Tapping the header only acts in step 2, where it returns to step 1 and re-enables
			// the options button.
			if (mCurrentFragmentIndex == 2) {
				mTvOptions.setText(R.string.next);
				mCurrentFragmentIndex = 1;
				showFirstFragment();
				setFirstOptionsState();
			}
			break;

		case R.id.textview_activity_event_consulting_options:
		
			if (mCurrentFragmentIndex == 1) {
				
				// Advancing needs a valid selection; otherwise a toast prompts the user to pick a
				// time.
				if(mSelectedPosition>-1&&mSelectedPosition<mList.size()){
					mTvOptions.setText(R.string.text_finish);
					mCurrentFragmentIndex = 2;
					showSecondFragment();
					setSecondOptionsState();
				}else{
					Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
				}
				
			} else {

				String contactType = mSecondFragment.getContactType();

				String contactInfo = mSecondFragment.getContactInfo();

				String remark = mSecondFragment.getRemark();
				
				// Only WeChat IDs are checked. The pattern needs one or more ASCII letters,
				// digits, underscores or hyphens, so "abc_12" passes while "abc 12" or an empty
				// string fails, and the break leaves the switch without ordering.
				if (contactType.equals("wechat_no")) {
					boolean check = contactInfo.matches("^[a-zA-Z0-9_-]+$");

					if (!check) {
						Utils.toast(this, "请输入正确的微信号");
						break;
					}
				}

				// The dialog stays up until netSuccess or netError dismisses it.
				mDialog.show();
				
				new CreateOrder(this, mList.get(mSelectedPosition).getSpec_id(), mNumber,
						contactType, contactInfo, remark, this, REQUEST_CREATE_ORDER)
						.commit();

			}
			break;

		}
	}

	private void showFirstFragment() {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// Hiding both fragments first leaves only the one shown or added below visible in the
		// shared container.
		hideFragment(ft);

		if (mFirstFragment == null) {

			mFirstFragment = EventConsultingFirstFragment.getInstance(mList,
					mSelectedPosition);

			ft.add(R.id.framelayout_event_consulting_load_fragment,
					mFirstFragment);

		} else {
			ft.show(mFirstFragment);
		}

		ft.commit();
	}

	private void showSecondFragment() {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		hideFragment(ft);

		if (mSecondFragment == null) {

			// The fragment is created on the first entry to step 2, and the store name is passed
			// only here. Later entries call update with the current title, date and count instead.
			mSecondFragment = EventConsultingSecondFragment.getInstance(
					mGoodsDetail.getTitle(),
					timestampFormat(mList.get(mSelectedPosition).getStart_time()+"000"), mNumber, mGoodsDetail.getStore_name());

			ft.add(R.id.framelayout_event_consulting_load_fragment,
					mSecondFragment);

		} else {

				ft.show(mSecondFragment);
				mSecondFragment.update(
						mGoodsDetail.getTitle(),
						timestampFormat(mList.get(mSelectedPosition).getStart_time()+"000"), mNumber);

		}
		ft.commit();
	}

	private void hideFragment(FragmentTransaction ft) {

		if (mFirstFragment != null) {
			ft.hide(mFirstFragment);
		}

		if (mSecondFragment != null) {
			ft.hide(mSecondFragment);
		}

	}

	@Override
	public void OnEventSpecInfoSelected(int position) {

		// The header is refreshed at once. The second fragment only sees the new entry on the next
		// showSecondFragment.
		mSelectedPosition = position;

		setNumberAndTime();
	}

	@Override
	public void OnNumberChanged(int number) {

		// The new count reaches the second fragment through update when step 2 is shown again.
		mNumber = number;

		setNumberAndTime();
	}

	private void setNumberAndTime() {

		if(mSelectedPosition>-1&&mSelectedPosition<mList.size()){
			
			GoodsSpecInfo goodsSpecInfo = mList.get(mSelectedPosition);

			// The header shows the count, a separator and the entry date as yyyy-MM-dd.
			mTvNumberAndTime.setText(mNumber+"人，"+timestampFormat(goodsSpecInfo.getStart_time()+"000"));
		}else{
			mTvNumberAndTime.setText("请选择时间");
		}
	}

	@Override
	public void OnSetSecondOptionsState(Boolean isContactInfoEffective,
			Boolean isBookingPolicySelected) {

		mIsContactInfoEffective = isContactInfoEffective;

		mIsBookingPolicySelected = isBookingPolicySelected;

		setSecondOptionsState();
	}

	private void setFirstOptionsState() {

		mTvOptions.setBackgroundColor(getResources().getColor(
				R.color.alvetor_name));

		mTvOptions.setEnabled(true);
	}

	private void setSecondOptionsState() {
		// Any unset flag greys out and disables the finish button, so no order can be sent.
		if (mIsContactInfoEffective && mIsBookingPolicySelected) {

			mTvOptions.setBackgroundColor(getResources().getColor(
					R.color.alvetor_name));

			mTvOptions.setEnabled(true);
		} else {

			mTvOptions.setBackgroundColor(getResources().getColor(
					R.color.gray_light_5));

			mTvOptions.setEnabled(false);
		}
	}
	
	// Expects a millisecond timestamp; callers append "000" to a seconds value.
	private String timestampFormat(String time){
		
		// A new formatter is built on each call and uses the default time zone. For example,
		// "1420070400" with "000" appended parses to 1420070400000 milliseconds. A non-numeric
		// value makes Long.parseLong throw NumberFormatException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		return sdf.format(new Date(Long.parseLong(time)));
	}

	@Override
	public void setRequestResult(Object object, int requestCode) {
		
		// Only the order response is stored as a String; netSuccess reads it.
		if (requestCode == REQUEST_CREATE_ORDER) {
			mOrderResult = (String) object;
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		
		// Success of the click-count request is ignored here; it is sent only after the order
		// dialog was already dismissed.
		if (requestCode != REQUEST_CREATE_ORDER) {
			return;
		}
		
		mDialog.dismiss();
		
		// A null or empty order result counts as a failure, and the screen stays open for another
		// try.
		if(StringUtils.isStringEmpty(mOrderResult)){
			Utils.toast(this, "预约失败");
		}else{
			
			// TAG_EVENT_DETAIL_FROM_FEED_DETAIL reports with 3 and
			// TAG_EVENT_DETAIL_FROM_FEED_DETAIL_MORE_EVENT_LIST with 1; the default
			// TAG_EVENT_DETAIL_FROM_NORMAL sends no count.
			if(mEventDetailTag==EventDetailActivity2.TAG_EVENT_DETAIL_FROM_FEED_DETAIL){
				// The count request is not awaited, because the activity finishes right after it
				// is sent.
				new AddPopularizeActivitieClickedCount(this, 3, this, REQUEST_ADD_EVENT_COUNT).commit();
			}else if(mEventDetailTag==EventDetailActivity2.TAG_EVENT_DETAIL_FROM_FEED_DETAIL_MORE_EVENT_LIST){
				new AddPopularizeActivitieClickedCount(this, 1, this, REQUEST_ADD_EVENT_COUNT).commit();
			}
			
			Toast.makeText(this, "预约已提交，供应商会尽快与您联系", Toast.LENGTH_SHORT).show();
			
			finish();
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// The progress dialog is closed for every failed request code.
		mDialog.dismiss();
		if(error==null){
			Utils.toast(this, "预约失败");
		}
	}
}
