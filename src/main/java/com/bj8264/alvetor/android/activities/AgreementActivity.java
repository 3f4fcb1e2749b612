/*
 * Shows a policy text read from the app's assets. The "tag" intent extra chooses between the
 * booking notice and the registration agreement, and sets the title to match. initData opens the
 * file under "text/", and loadTextFile reads it in full as UTF-8 into the TextView. The back
 * action and the home button both close the screen.
 */
package com.bj8264.alvetor.android.activities;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AgreementActivity extends BaseActivity {

	public static final int TAG_REGISTER_PHONE_POLICY = 0;//注册手机协议
	public static final int TAG_EVENT_BOOKING_POLICY = 1; //预定须知

	@InjectView(R.id.tvw_agreement)
	TextView mTvwAgreement;

	private int mTag;
	private ZwActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		mActionBar = getCustomerActionBar();
		mActionBar
				.setTitle(getString(R.string.title_activity_agreement));
		mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this,R.drawable.icon_title_back));
		initData();
	}

	private void initData() {
		// The tag defaults to the registration agreement when it is missing. Any value other than
		// the booking tag also shows the agreement.
		mTag = getIntent().getIntExtra("tag", TAG_REGISTER_PHONE_POLICY);
		String filename;
		if(mTag == TAG_EVENT_BOOKING_POLICY){
			filename = "EventBookingPolicy.txt";
			mActionBar.setTitle("预定须知");
		}else if(mTag == TAG_REGISTER_PHONE_POLICY){
			filename = "AlvetorAgreement.txt";
			mActionBar.setTitle(getString(R.string.title_activity_agreement));
		}else{
			filename = "AlvetorAgreement.txt";
			mActionBar.setTitle(getString(R.string.title_activity_agreement));
		}
		
		AssetManager assetManager = getAssets();  
		try {
			InputStream open = assetManager.open("text/" + filename);
			try {
				String loadTextFile = loadTextFile(open);
				mTvwAgreement.setText(loadTextFile);
			} finally {
				open.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}  
	}

	private String loadTextFile(InputStream in) throws IOException {  
		ByteArrayOutputStream os = new ByteArrayOutputStream();  
		byte[] buffer = new byte[4096];  
		// Reads in chunks of up to 4096 bytes until read returns zero or less. For example, a
		// 10000-byte file takes reads of 4096, 4096 and 1808 bytes, then -1 ends the loop. The
		// bytes are decoded once at the end, so a multibyte character split across two chunks is
		// still decoded correctly.
		for(;;){  
			int rsz = in.read(buffer);  
			if(rsz<=0) break;  
			os.write(buffer, 0, rsz);  
		}  
		return new String(os.toByteArray(), "UTF8");  
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button in the action bar closes the screen. Any other item is passed to the
		// base class.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
