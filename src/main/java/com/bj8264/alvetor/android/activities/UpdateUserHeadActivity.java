/*
 * Hosts a YueThreeStepFragment, created with tag 2 and the image path from the incoming intent, to
 * change the user's head image. The header back button and the fragment's completion callback both
 * end in sendResult. sendResult reads the fragment's mImgPath, so init must have created the
 * fragment before either can fire.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.YueThreeStepFragment;

public class UpdateUserHeadActivity extends BaseActivity implements
		YueThreeStepFragment.OnThreeStepListener {
	private YueThreeStepFragment yueThreeStepFragment;

	private LinearLayout back;

	private TextView text_back, text_finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_fragment);
		getActionBar().hide();

		initView();

		init();
	}

	private void initView() {
		View includeTop = findViewById(R.id.include_widget_common_top1);

		back = (LinearLayout) includeTop.findViewById(R.id.layout_back);
		text_finish = (TextView) includeTop.findViewById(R.id.text_finish);
		text_back = (TextView) includeTop.findViewById(R.id.text_back);
		text_back.setText(getString(R.string.change_head));
		text_finish.setVisibility(View.GONE);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendResult();
			}
		});

	}

	private void init() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		yueThreeStepFragment = new YueThreeStepFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("tag", 2);
		bundle.putString("imgPath", getIntent().getStringExtra("imgPath"));
		yueThreeStepFragment.setArguments(bundle);

		ft.add(R.id.framelayout_load_fragment, yueThreeStepFragment);
		ft.commit();

	}

	/**
	 * Ignores the imgPath argument and reads the fragment field instead.
	 */
	@Override
	public void onThreeStepComplete(String imgPath) {
		sendResult();

	}

	/**
	 * Sets RESULT_OK with the path only when it is non-null and not blank; for example, a path of
	 * only spaces gives no result data. Either way the activity finishes, so in that case the
	 * caller sees the default cancelled result.
	 */
	private void sendResult() {
		String imagePath = yueThreeStepFragment.mImgPath;

		if (imagePath != null && !imagePath.trim().equals("")) {
			Intent intent = new Intent();
			intent.putExtra("imgPath", yueThreeStepFragment.mImgPath);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
}
