/*
 * Collects the basic details of an event being published (places, nature, number of people, price,
 * club name and an ID-card flag) and hands them back to the caller as result extras. onCreate
 * wires the header and seeds defaults, and when the "status" extra is true it fills the form from
 * a passed EventDetail. Places are held in mEventPlaceList and redrawn into the FlowLayout as
 * removable chips, followed by one entry field while fewer than seven exist. That field is rebuilt
 * on every redraw, so eventPlace_edittext refers to the most recently created one. Clicks from the
 * chips, the header save button, the nature row, the people row, the ID-card toggle and the people
 * popup's confirm button all go through one onClick switch.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.popupwindow.SelectEventPeopleNumPopupWindow;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PublishEventBasicSituationActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG="BasicSituationActivity";
	@InjectView(R.id.flowlayout_event_place) FlowLayout mFlEventPlace;
	@InjectView(R.id.linearlayout_event_nature) LinearLayout mLlEventNature;
	@InjectView(R.id.textview_event_nature) TextView mTvEventNature;
	@InjectView(R.id.linearlayout_select_event_people_num) LinearLayout mLlSelectEventPeopleNum;
	@InjectView(R.id.textview_event_people_number) TextView mTvEventPeopleNum;
	@InjectView(R.id.edittext_event_price) EditText mEtEventPrice;
	@InjectView(R.id.edittext_club_name) EditText mEtClubName;
	@InjectView(R.id.imageview_need_id_card) ImageView mIvNeedIdCard;
	/**
	 * 0 means no count has been chosen yet, and save refuses it.
	 */
	private int mPeopleNum;
	/**
	 * 0 means unset; the dialog stores the picked position plus one, so 1 and 2 name the two list
	 * entries.
	 */
	private int mEventNatureIndex;
	private List<String> mEventNatureList;
	private List<String> mEventPlaceList;
	private EditText eventPlace_edittext;
	private EventDetail mEventDetail;
	private String mPrice;
	/**
	 * Either 0 or 1; 1 shows the open icon.
	 */
	private int mIsIdCard;
	private String mClubName;
	/**
	 * Taken from the "status" extra; true means the form is filled from an existing EventDetail.
	 */
	private Boolean mStatus;
	private SelectEventPeopleNumPopupWindow selectEventPeopleNumPopupWindow;
	private TextView text_back;
	private TextView text_finish;
	private LinearLayout back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_event_basic_situation);
		getActionBar().hide();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// initData adds the place field to mFlEventPlace and writes into the form views, so it
		// must run after setContentView.
		initview();
		initData();
		initListener();
	}
	
	private void initview() {
		// The header widgets are looked up inside the included top layout, not directly in the
		// activity layout.
		View view = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		text_finish = (TextView) view.findViewById(R.id.text_finish);
		text_back = (TextView) view.findViewById(R.id.text_back);
		text_back.setText(R.string.publish_event_basic_situation);
		text_finish.setText(R.string.save);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PublishEventBasicSituationActivity.this.finish();
			}
		});
		// Save goes to the text_finish case of onClick, which validates the form and returns the
		// result.
		text_finish.setOnClickListener(this);
	}

	private void initData() {
		// The order matters: the dialog lists these entries, so position 0 becomes index 1 and
		// position 1 becomes index 2.
		mEventNatureList = new ArrayList<String>();
		mEventNatureList.add("AA");
		mEventNatureList.add("商业");
		mEventPlaceList = new ArrayList<String>();
		mEventNatureIndex = 0;
		mIsIdCard = 0;
		mPeopleNum = 0;
		// The save check treats "0.0" the same as an empty price.
		mPrice = "0.0";
		// Any tag other than 0 takes the no-focus branch; with the list still empty, the hint is
		// the enter_event_place string.
		addEventPlaceEditText(2);
		loadSPData();
	}

	/************************************************************************************
	 * 读取传入的活动数据
	 ***********************************************************************************/
	
	private void loadSPData() {
		// Defaults to false, so a missing extra leaves every default in place.
		mStatus = getIntent().getBooleanExtra("status",false);
		mEventDetail = getIntent().getParcelableExtra("publishEventDetail");
		if (mStatus) {
			try {
				Gson gson = new Gson();
				// The stored place may be a JSON array of strings; a null parse result keeps the
				// empty list.
				List<String> parsedPlaces = gson.fromJson(mEventDetail.getPlace(), new TypeToken<List<String>>(){}.getType());
				if (parsedPlaces != null) {
					mEventPlaceList = parsedPlaces;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// If parsing throws, the whole place string becomes a single entry.
				mEventPlaceList.add(mEventDetail.getPlace());
			}
			// Tag 1 rebuilds the chips without requesting focus on the new entry field.
			showEventPlace(1);
			mEventNatureIndex = mEventDetail.getNature();
			// A stored nature of 1 shows the first label and any other value shows the second,
			// matching the item + 1 mapping of the dialog.
			mTvEventNature.setText(mEventNatureIndex == 1 ? "AA" : "商业");
			// Converts getNumber to an int by way of its string form.
			mPeopleNum = Integer.valueOf(String.valueOf(mEventDetail.getNumber()));
			mTvEventPeopleNum.setText(String.valueOf(mEventDetail.getNumber()));
			mPrice = mEventDetail.getCost();
			mEtEventPrice.setText(mPrice);
			mClubName = mEventDetail.getClubname();
			mEtClubName.setText(mClubName);
			// A null flag is read as 0, which means off.
			mIsIdCard = mEventDetail.getIsIdcard() == null ? 0 : mEventDetail.getIsIdcard();
			if (mIsIdCard == 0) {
				mIvNeedIdCard.setImageResource(R.drawable.close_icon);
			} else {
				mIvNeedIdCard.setImageResource(R.drawable.open_icon);
			}
		}

	}

	/************************************************************************************
	 * 初始化控件
	 ***********************************************************************************/
	private void addEventPlaceEditText(int tag) {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout eventPlaceView = (LinearLayout) inflater.inflate(R.layout.activity_event_place_unit, null);
		LinearLayout eventPlace = (LinearLayout) eventPlaceView.findViewById(R.id.linearLayout_event_place);
		eventPlace_edittext = (EditText) eventPlaceView.findViewById(R.id.edittext_event_place);
		// The same unit layout serves both chips and the entry field; here the chip part is hidden
		// and only the EditText shows.
		eventPlace.setVisibility(View.GONE);
		eventPlace_edittext.setHintTextColor(getResources().getColor(R.color.divider_list));
		eventPlace_edittext.setTextColor(getResources().getColor(R.color.black_dark));
		eventPlace_edittext.setVisibility(View.VISIBLE);
		// Tag 0 is used after the user adds or removes a place, so typing can go on in the new
		// field; the hint is blank once any place exists.
		if (tag == 0) {
			eventPlace_edittext.setFocusable(true);
			eventPlace_edittext.setFocusableInTouchMode(true);
			eventPlace_edittext.requestFocus();
			if (mEventPlaceList.size() > 0) {
				eventPlace_edittext.setHint("");
			} else {
				eventPlace_edittext.setHint("需2-8个字");
			}
		} else {
			if (mEventPlaceList.size() > 0) {
				eventPlace_edittext.setHint("");
			} else {
				eventPlace_edittext.setHint(R.string.enter_event_place);
			}
		}
		// The shared textWatcher works on eventPlace_edittext, which has just been set to this
		// field.
		eventPlace_edittext.addTextChangedListener(textWatcher);
		eventPlace_edittext.setOnEditorActionListener( new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				// On Done, the trimmed text is checked in order: empty, shorter than two
				// characters, or seven places already present each raise a toast. Otherwise the
				// text is added and the chips are redrawn with focus. For example, "ab" with three
				// places gives four chips and a fresh, focused field.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					flag = true;
					if (eventPlace_edittext.getEditableText().toString().trim().equals("")) {
						Utils.toast(PublishEventBasicSituationActivity.this, "活动地点不能为空");
					} else if (eventPlace_edittext.getEditableText().toString().trim().length() < 2) {
						Utils.toast(PublishEventBasicSituationActivity.this, "活动地点不能少于两个字");
					} else if(mEventPlaceList.size() > 6){
						Utils.toast(PublishEventBasicSituationActivity.this, "最多只能输入7个活动地点");
					}else {
						mEventPlaceList.add(eventPlace_edittext.getEditableText().toString().trim());
						eventPlace_edittext.setText("");
						showEventPlace(0);
					}
				}
				// Returns true only for the Done action, which consumes it.
				return flag;
			}
		});
		eventPlace_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {    
					InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// SHOW_FORCED opens the keyboard as soon as the field gains focus.
					imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
					if (mEventPlaceList.size() > 0) {
						eventPlace_edittext.setHint("");
					} else {
						eventPlace_edittext.setHint("需2-8个字");
					}
				} else {
					// 此处为失去焦点时的处理内容
					if (mEventPlaceList.size() > 0) {
						eventPlace_edittext.setHint("");
					} else {
						eventPlace_edittext.setHint(R.string.enter_event_place);
					}
					// Losing focus also commits the text. A single character raises a toast and
					// stays in the field. Two or more characters are added unless seven places
					// exist, and the redraw uses tag 1, so no focus is requested.
					if (eventPlace_edittext.getEditableText().toString().trim().length() < 2&&eventPlace_edittext.getEditableText().toString().trim().length()>0) {
						Utils.toast(PublishEventBasicSituationActivity.this, "活动地点不能少于两个字");
					}
					if (mEventPlaceList.size() > 6) {
					} 
					if (eventPlace_edittext.getEditableText().toString().trim().length() < 2||mEventPlaceList.size() > 6) {
						
					}else {
						mEventPlaceList.add(eventPlace_edittext.getEditableText().toString().trim());
						eventPlace_edittext.setText("");
						showEventPlace(1);
					}
				}
			}
		});
		// The field is appended after any chips already in the flow layout.
		mFlEventPlace.addView(eventPlaceView);
	}
	
	/**
	 * Place chips get their listener in showEventPlace, and the save button gets its listener in
	 * initview.
	 */
	private void initListener() {
		mLlEventNature.setOnClickListener(this);
		mLlSelectEventPeopleNum.setOnClickListener(this);
		mIvNeedIdCard.setOnClickListener(this);
	}

	/************************************************************************************
	 * 显示地点
	 ***********************************************************************************/
	
	private void showEventPlace(int tag) {
		try {
			// Rebuilds everything from scratch. Each chip is tagged under R.id.position with its
			// index in the list, which onClick uses to remove it.
			mFlEventPlace.removeAllViews();
			for (int i = 0; i < mEventPlaceList.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(this);
				LinearLayout eventPlaceView = (LinearLayout) inflater.inflate(R.layout.activity_event_place_unit, null);
				LinearLayout eventPlace = (LinearLayout) eventPlaceView.findViewById(R.id.linearLayout_event_place);
				TextView eventPlace_tv = (TextView) eventPlaceView.findViewById(R.id.textview_event_place);
				eventPlace.setTag(R.id.position, i);
				eventPlace.setOnClickListener(this);
				eventPlace_tv.setText(mEventPlaceList.get(i));
				eventPlace.setGravity(Gravity.CENTER_VERTICAL);
				mFlEventPlace.addView(eventPlaceView);
			}
			// The entry field exists only while fewer than seven places are held; at seven,
			// removing a chip is the only way to get it back.
			if (mEventPlaceList.size() < 7) {
				addEventPlaceEditText(tag);
			}
		} catch (Exception e) {
			// An exception here only prints, so the flow layout may be left partly built.
			e.printStackTrace();
		}
	}
	
	
	/************************************************************************************
	 * 文本框过滤特殊字符
	 ***********************************************************************************/
	

	private int editStart;  
	/**
	 * editStart and editEnd are a snapshot of the selection taken by the watcher before it deletes
	 * anything.
	 */
	private int editEnd;  
	private TextWatcher textWatcher = new TextWatcher() {  

		@Override  
		public void onTextChanged(CharSequence s, int start, int before, int count) {  
		}  

		@Override  
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
		}  

		@Override  
		public void afterTextChanged(Editable s) {  
			// Removes each character before the cursor until the whole text matches the allowed
			// set: underscore, newline, word characters and the CJK range 4e00–9fa5. It then
			// restores the cursor and the listener. Example: typing "ab#" with the cursor at 3
			// deletes the range 2–3, leaving "ab" with the cursor at 2.
			editStart = eventPlace_edittext.getSelectionStart();  
			editEnd = eventPlace_edittext.getSelectionEnd();  
			// The listener is detached while editing, so the deletions don't call afterTextChanged
			// again.
			eventPlace_edittext.removeTextChangedListener(textWatcher);  
			while (!s.toString().matches("^[_\\n\\w\\u4e00-\\u9fa5]*$")) {  
				if (s.toString().length() > 0) {
					s.delete(editStart - 1, editEnd);  
					editStart--;  
					editEnd--;  
				} else {  
					break;  
				}  
			}  
			eventPlace_edittext.setSelection(editStart);  
			eventPlace_edittext.addTextChangedListener(textWatcher);  
		}  
	};  

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout_event_place:
			// The tag holds the chip's index as of the last rebuild; it stays valid because every
			// list change rebuilds all chips.
			int position = (Integer) v.getTag(R.id.position);
			mEventPlaceList.remove(position);
			showEventPlace(0);
			break;
		case R.id.linearlayout_event_nature:
			hideSoftInput();
			// Commits or locks the place field before the dialog opens.
			removeEditTextFocus();
			showEventNatureDialog();
			break;
		case R.id.linearlayout_select_event_people_num:
			hideSoftInput();
			removeEditTextFocus();
			// A new popup is created on each tap and given this activity twice; its confirm button
			// is handled by the popup_window_button_confirm case below.
			selectEventPeopleNumPopupWindow = new SelectEventPeopleNumPopupWindow(this, this);
			// The ID-card image serves only as a window anchor; the popup shows at the bottom
			// centre.
			selectEventPeopleNumPopupWindow.showAtLocation(findViewById(R.id.imageview_need_id_card), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.imageview_need_id_card:
			removeEditTextFocus();
			// Flips the flag between 0 and 1 and swaps the icon to match.
			if (mIsIdCard == 0) {
				mIsIdCard = 1;
				mIvNeedIdCard.setImageResource(R.drawable.open_icon);
			} else {
				mIsIdCard = 0;
				mIvNeedIdCard.setImageResource(R.drawable.close_icon);
			}
			break;
		case R.id.text_finish:
			// Price and club name are read only at save time. Text still typed in the place field,
			// and not yet committed, is not included.
			mPrice = mEtEventPrice.getEditableText().toString().trim();
			mClubName = mEtClubName.getEditableText().toString().trim();
			if (mEventPlaceList.size()==0) {
				Utils.toast(this, "请输入活动地点并点击完成逐个提交");
			} else if(mEventNatureIndex == 0){
				Utils.toast(this, "必须选择活动性质");
			} else if(mPeopleNum == 0){
				Utils.toast(this, "必须选择人数");
			} else if((mPrice.trim().equals("") || mPrice.equals("0.0")) && mEventNatureIndex != 1){
				Utils.toast(this, "必须选填写价格");
			} else {
				Intent intent = new Intent();
				// Places are sent as a JSON array string, the same form that loadSPData parses.
				intent.putExtra("eventPlace", new Gson().toJson(mEventPlaceList));
				intent.putExtra("natureIndex", mEventNatureIndex);
				intent.putExtra("peopleNum", mPeopleNum);
				intent.putExtra("price", mPrice);
				intent.putExtra("clubName", mClubName);
				intent.putExtra("idIdCard", mIsIdCard);
				setResult(RESULT_OK,intent);
				finish();
			}
			break;
		case R.id.popup_window_button_confirm:
			// The chosen count comes from the confirm button's R.id.tag; it is shown, stored, and
			// the popup is closed.
			int count= (Integer) v.getTag(R.id.tag);
			mTvEventPeopleNum.setText(String.valueOf(count));
			mPeopleNum = count;
			selectEventPeopleNumPopupWindow.dismiss();
		default:
			break;
		}
	}

	private void removeEditTextFocus() {
		// Acts only when the place field has focus and holds at least two characters. It makes the
		// field unfocusable and resets its hint according to whether any place exists.
		if (eventPlace_edittext.hasFocus()&&eventPlace_edittext.getEditableText().length()>=2) {
			eventPlace_edittext.setFocusable(false);
			if (mEventPlaceList.size() > 0) {
				eventPlace_edittext.setHint("");
			} else {
				eventPlace_edittext.setHint(R.string.enter_event_place);
			}
		}
	}

	private void showEventNatureDialog() {
		// The items are copied from mEventNatureList. The picked position is stored plus one, so 0
		// keeps its meaning of unset.
		final String[] items = mEventNatureList.toArray(new String[mEventNatureList.size()]);
		AlertDialog.Builder mapBuilder = new AlertDialog.Builder(this);
		mapBuilder.setTitle(R.string.event_nature);
		mapBuilder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				mEventNatureIndex = item +1;
				mTvEventNature.setText(items[item]);
				dialog.dismiss();
			}
		});
		// This button only closes the dialog and leaves the nature index unchanged.
		mapBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();						
			}
		});
		mapBuilder.create().show();
	}

	private void hideSoftInput() {
		// Hides the keyboard for the windows of the three text fields; eventPlace_edittext is the
		// latest place field.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(eventPlace_edittext.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mEtEventPrice.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mEtClubName.getWindowToken(), 0);
	}
}
