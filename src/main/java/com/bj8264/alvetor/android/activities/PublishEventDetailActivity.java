/*
 * Lets the user edit an event's trip introduction, its cost and equipment, and other notes, then
 * returns them to the caller as a result. onCreate sets the layout and builds the top bar and the
 * hint texts. It then fills the three fields from an EventDetail in the Intent, but only when the
 * status extra is true. Pressing save checks that the first two fields are filled, then hands all
 * three back as string extras and finishes.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * 用于编辑活动描述、活动费用、装备、其他信息
 */
public class PublishEventDetailActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "BasicSituationActivity";
	
	private LinearLayout back;
	private TextView text_back,text_finish;
	
	@InjectView(R.id.edittext_event_intro) EditText mEtEventIntro;
	@InjectView(R.id.edittext_event_cost) EditText mEtEventCost;
	@InjectView(R.id.edittext_event_other) EditText mEtEventOther;
	
	private EventDetail mEventDetail;
	private Boolean mStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_event_detail);
		getActionBar().hide();
		// Keeps the keyboard closed when the screen opens, even though a field can take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		initview();
		initData();
	}
	
	/**
	 * Html.fromHtml calls this for each img tag, and the src is ignored, so each tag becomes the
	 * edit icon; the bounds are set to the icon's intrinsic size because a drawable with empty
	 * bounds draws nothing.
	 */
	Html.ImageGetter imgGetter =  new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = getResources().getDrawable(R.drawable.icon_event_detail_edit);
			drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
			return drawable;
		}
	};
	
	private void initview(){
		View layout = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) layout.findViewById(R.id.layout_back);
		text_finish = (TextView) layout.findViewById(R.id.text_finish);
		text_back = (TextView) layout.findViewById(R.id.text_back);
		text_back.setText(R.string.publish_event_detail);
		text_finish.setText(R.string.save);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		text_finish.setOnClickListener(this);
		
		// Relies on the injected EditText fields already being set when initview runs.
		setEditTextHint();
	}
	
	private void setEditTextHint() {
		// Each hint is the resource text followed by one inline image, which imgGetter turns into
		// the edit icon.
		Spanned spanIntro = Html.fromHtml(getResources().getString(R.string.event_intro_hint)
				+ "<img src=\"2130837963\">", imgGetter, null);
		mEtEventIntro.setHint(spanIntro);
		
		Spanned spanCost = Html.fromHtml(getResources().getString(R.string.event_cost_hint)
				+ "<img src=\"2130837963\">", imgGetter, null);
		mEtEventCost.setHint(spanCost);
		
		Spanned spanOther = Html.fromHtml(getResources().getString(R.string.event_other_hint)
				+ "<img src=\"2130837963\">", imgGetter, null);
		mEtEventOther.setHint(spanOther);
	}
	
	private void initData(){
		loadSPData();
	}
	
	private void loadSPData(){
		// If the status extra is missing or false, the fields stay empty so that their hints show.
		mStatus = getIntent().getBooleanExtra("status", false);
		mEventDetail = (EventDetail) getIntent().getParcelableExtra("publishEventDetail");
		if (!mStatus) {
			return;
		}
		
		mEtEventIntro.setText(mEventDetail.getIntro());
        mEtEventCost.setText(mEventDetail.getIntroCost());
        mEtEventOther.setText(mEventDetail.getIntroOther());
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.text_finish:
				// Values are trimmed, so a field holding only spaces counts as empty. The intro is
				// checked first, so if both fields are empty only its message shows, and other may
				// stay empty.
				String intro = mEtEventIntro.getEditableText().toString().trim();
				String cost = mEtEventCost.getEditableText().toString().trim();
				String other = mEtEventOther.getEditableText().toString().trim();
				
				if (intro.equals("")) {
					Utils.toast(this, "请填写行程介绍");
					return;
				}else if (cost.equals("")) {
					Utils.toast(this, "请填写费用装备");
					return;
				}
				
				// The caller reads the result with RESULT_OK under the keys intro, cost and other.
				Intent intent = new Intent();
				intent.putExtra("intro", intro);
				intent.putExtra("cost", cost);
				intent.putExtra("other", other);
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}
	
}
