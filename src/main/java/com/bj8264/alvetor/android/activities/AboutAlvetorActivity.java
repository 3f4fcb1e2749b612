package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * The about screen opened from the settings: the app's logo, name and installed version, and a
 * row that opens the user agreement (AgreementActivity).
 */
public class AboutAlvetorActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_alvetor);
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.about_alvetor));

		TextView version = (TextView) findViewById(R.id.text_about_version);
		version.setText(getString(R.string.about_version, Utils.getVersionName(this)));
		findViewById(R.id.relative_about_agreement).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.relative_about_agreement) {
			Intent agreement = new Intent(this, AgreementActivity.class);
			agreement.putExtra("tag", AgreementActivity.TAG_REGISTER_PHONE_POLICY);
			startActivity(agreement);
		}
	}
}
