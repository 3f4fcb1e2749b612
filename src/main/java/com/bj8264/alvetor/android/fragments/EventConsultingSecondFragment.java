/*
 * Shows a summary of the chosen event (title, date, people count, provider) and collects a contact
 * method plus a remark. It tracks whether the contact entry counts as valid and whether the
 * booking policy box is ticked. getInstance packs the values into arguments, and onActivityCreated
 * reads them, fills the labels and then attaches listeners. Any change to the contact type, the
 * policy tick or the contact text sends both flags to the host through
 * OnEventConsultingSecondListener, which onAttach casts the activity to. The host can refresh the
 * summary with update and read the entered values with the getters while the views are bound.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AgreementActivity;

public class EventConsultingSecondFragment extends Fragment implements View.OnClickListener {
	@InjectView(R.id.textview_fragment_event_consulting_second_title)
	TextView mTvTitle;
	@InjectView(R.id.textview_fragment_event_consulting_second_start_time)
	TextView mTvStartTime;
	@InjectView(R.id.textview_fragment_event_consulting_second_number)
	TextView mTvNumber;
	@InjectView(R.id.radiobutton_fragment_event_consulting_second_mobile)
	RadioButton mRbMobile;
	@InjectView(R.id.radiobutton_fragment_event_consulting_second_weixin)
	RadioButton mRbWx;
	@InjectView(R.id.radiogroup_fragment_event_consulting_second_number)
	RadioGroup mRgNum;
	@InjectView(R.id.textview_fragment_event_consulting_second_contact_name)
	TextView mTvContactName;
	@InjectView(R.id.textview_fragment_event_consulting_second_contact_info)
	EditText mEtContactInfo;
	@InjectView(R.id.textview_fragment_event_consulting_second_remark)
	EditText mEtRemark;
	@InjectView(R.id.imageview_fragment_event_consulting_second_select)
	ImageView mIvSelect;
	@InjectView(R.id.textview_fragment_event_consulting_second_booking_policy)
	TextView mTvBookingPolicy;
    @InjectView(R.id.textview_fragment_event_consulting_second_provider_name)
    TextView mTvProviderName;


    private OnEventConsultingSecondListener mListener;


    private String mTitle;
    private String mStartTime;
    private int mNumber;
    private String mProviderName;
    /**
     * Starts false because the contact field starts empty and no valid entry has been typed yet.
     */
    private Boolean mIsContactInfoEffective = false;
    private Boolean mIsBookingPolicySelected = true;//默认选中
	// 联系方式类型有contacts_mobile、wechat_no，默认contacts_mobile
	private String mContactType = "contacts_mobile";

	/**
	 * The Bundle keys here must match the ones initData reads.
	 */
	public static EventConsultingSecondFragment getInstance(String title, String startTime, int number, String providerName){
		EventConsultingSecondFragment fragment = new EventConsultingSecondFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("startTime", startTime);
		bundle.putInt("number", number);
		bundle.putString("providerName", providerName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_event_consulting_second, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mListener = (OnEventConsultingSecondListener)activity;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initData();
		initView();
		initListener();
	}

	private void initData(){
		mTitle = getArguments().getString("title");
		mStartTime = getArguments().getString("startTime");
		// Falls back to 1 person when the argument is missing.
		mNumber = getArguments().getInt("number", 1);
        mProviderName = getArguments().getString("providerName");
    }

	/**
	 * Called again by update, so all labels are rebuilt from the current fields each time.
	 */
	private void initView(){

		mTvTitle.setText(mTitle);
		mTvStartTime.setText("出行日期："+mStartTime);
		mTvNumber.setText("购买人数："+mNumber+"人");
		mTvProviderName.setText("本产品由"+mProviderName+"提供相关服务");
	}

	private void initListener() {

		// 监听电话换微信
		mRgNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radiobutton_fragment_event_consulting_second_mobile:

						// Switching type clears the entry and marks it invalid at once, so the
						// host never keeps a valid flag from the previous contact type.
						mContactType = "contacts_mobile";
						mTvContactName.setText(R.string.text_binding);
						mEtContactInfo.setText("");
						mIsContactInfoEffective = false;
						mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);

						mEtContactInfo.setHint("请输入手机号码");
						// The 11-character limit matches the exact length the text watcher
						// requires for a mobile number.
						mEtContactInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
						mEtContactInfo.setInputType(InputType.TYPE_CLASS_NUMBER);

						break;

				    case R.id.radiobutton_fragment_event_consulting_second_weixin:

						mContactType = "wechat_no";
						mTvContactName.setText("微信");
						mEtContactInfo.setText("");
						mIsContactInfoEffective = false;
						mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);

						mEtContactInfo.setHint("请输入微信号");
						// WeChat IDs may hold letters and are capped at 20 characters, with plain
						// text input.
						mEtContactInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
						mEtContactInfo.setInputType(InputType.TYPE_CLASS_TEXT);

						break;

				   default:
					break;
				}
			}
		});

		mIvSelect.setOnClickListener(this);
		mEtContactInfo.addTextChangedListener(phoneTextWatcher);
		mTvBookingPolicy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_fragment_event_consulting_second_select:
			// Flips the policy flag and its icon. Both branches report the new pair of flags to
			// the host.
			if (mIsBookingPolicySelected) {
				mIsBookingPolicySelected = false;
				mIvSelect.setImageResource(R.drawable.icon_event_booking_policy_normal);
				mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);
			} else {
				mIsBookingPolicySelected = true;
				mIvSelect.setImageResource(R.drawable.icon_event_booking_policy_selected);
				mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);
			}
			break;
		case R.id.textview_fragment_event_consulting_second_booking_policy:
			Intent bookingPolicyIntent = new Intent(getActivity(), AgreementActivity.class);
			bookingPolicyIntent.putExtra("tag", AgreementActivity.TAG_EVENT_BOOKING_POLICY);//1表示预约协议
			startActivity(bookingPolicyIntent);
			break;
		default:
			break;
		}
	}




	
	/**
	 * Leaves the provider name as it came from the arguments. Views must be bound when this is
	 * called, because initView writes to them.
	 */
	public void update(String title, String startTime, int number){
		mTitle = title;
		mStartTime = startTime;
		mNumber = number;

		initView();
	}
	
	// 监听联系方式输入是否有效
	private TextWatcher phoneTextWatcher = new TextWatcher() {

		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// The cursor position is saved so it can be put back after the checks.
			editStart = mEtContactInfo.getSelectionStart();
			editEnd = mEtContactInfo.getSelectionEnd();

			// The watcher is detached while it runs and reattached at the end, so any text change
			// made meanwhile does not re-enter this callback.
			mEtContactInfo.removeTextChangedListener(phoneTextWatcher);

			if(mContactType == "contacts_mobile"){
				// 长度为11位视为有效手机号
				if (s.toString().trim().length() == 11) {
					mIsContactInfoEffective = true;
					mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);
				} else {
					// 输入无效
					mIsContactInfoEffective = false;
					mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);
				}
			}
			else{
				// A WeChat ID counts as valid at two or more trimmed characters. For example, "a"
				// is invalid and "ab" is valid.
				if (s.toString().trim().length() > 1) {
					mIsContactInfoEffective = true;
					mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);
				} else {
					// 输入无效
					mIsContactInfoEffective = false;
					mListener.OnSetSecondOptionsState(mIsContactInfoEffective, mIsBookingPolicySelected);
				}
			}


			// Puts the cursor back at the start of the selection that was saved above.
			mEtContactInfo.setSelection(editStart);
			mEtContactInfo
					.addTextChangedListener(phoneTextWatcher);
		}
	};

	public String getContactType() {
		return mContactType;
	}

	public String getContactInfo() {
		// Reads the bound EditText, so it fails after onDestroyView has nulled it. The value is
		// trimmed of surrounding spaces.
		return mEtContactInfo.getEditableText().toString().trim();
	}

	public String getRemark() {
		// Same binding requirement as getContactInfo. An untouched remark gives an empty string.
		return mEtRemark.getEditableText().toString().trim();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls all bound views, so update, getContactInfo and getRemark must not be called until
		// the view is created again.
		ButterKnife.reset(this);
	}

	/**
	 * 通知宿主Activity 联系方式是否有效及预约协议是否选中
	 * 
	 */
	public interface OnEventConsultingSecondListener {
		/**
		 * Always receives both flags together, whichever one changed.
		 */
		void OnSetSecondOptionsState(Boolean isContactInfoEffective, Boolean isBookingPolicySelected);
	}
}
