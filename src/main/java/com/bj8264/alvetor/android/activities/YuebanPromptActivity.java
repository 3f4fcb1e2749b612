/*
 * Shows a prompt screen in one of two modes chosen by the int extra "tag". Opened from the yueban
 * home, it shows a scrollable prompt under a custom action bar with a back action; otherwise it
 * shows a first-entry panel with an enter-app button. onCreate reads the intent and login state
 * first, then configures the bar, visibility and click handlers, all of which depend on that
 * stored state. Both click handlers start another activity and then finish this one.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class YuebanPromptActivity extends BaseActivity {

	/**
	 * Values of the "tag" extra; any value other than TAG_FROM_YUE_BAN_HOME gets the first-entry
	 * layout, not only TAG_FROM_BEHIND_SPLASH.
	 */
	public static final int TAG_FROM_YUE_BAN_HOME = 0;
	public static final int TAG_FROM_BEHIND_SPLASH = 1;
	@InjectView(R.id.scrollview_yue_ban_prompt)
	ScrollView mSvPrompt;
	@InjectView(R.id.textview_yue_ban_prompt_tucao)
	TextView mTvTucao;
	@InjectView(R.id.linearlayout_yue_ban_prompt_first_enter_app)
	LinearLayout mLlFirstEnterApp;
	@InjectView(R.id.txtview_yue_ban_prompt_enter_app)
	TextView mTvEnterApp;

	private int mTag;
	
	/**
	 * Captured once in initData, so the enter-app button routes on the login state at creation
	 * time.
	 */
	public Boolean isLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_ban_prompt);
		// initData must run before the other steps because each of them branches on mTag or
		// isLogin.
		initData();
		initActionbar();
		initView();
		initListener();
	}

	private void initData() {
		// A missing extra defaults to the home mode.
		mTag = getIntent().getIntExtra("tag", TAG_FROM_YUE_BAN_HOME);
		isLogin = Utils.isUserLogin(this);
	}

	private void initActionbar() {
		// The platform action bar is always hidden; the custom bar gets a back action and title
		// only in home mode.
		getActionBar().hide();
		if (mTag == TAG_FROM_YUE_BAN_HOME) {
			ZwActionBar actionBar = getCustomerActionBar();
			actionBar.setLeftStartAction(new ZwActionBar.BackAction(this,
					R.drawable.icon_title_back));
			actionBar.setTitle(R.string.yue_ban_prompt);
		}
	}

	private void initView() {
		if (mTag == TAG_FROM_YUE_BAN_HOME) {
			mSvPrompt.setVisibility(View.VISIBLE);
			mLlFirstEnterApp.setVisibility(View.GONE);
		} else {
			mSvPrompt.setVisibility(View.GONE);
			mLlFirstEnterApp.setVisibility(View.VISIBLE);
		}
	}

	private void initListener() {
		mTvTucao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YuebanPromptActivity.this,
						ChatActivity.class);
				// Opens a single chat with a fixed user id, then finishes this screen.
				intent.putExtra("userId", "362832974298784");
				intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
				startActivity(intent);
				YuebanPromptActivity.this.finish();

			}
		});

		mTvEnterApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Logged-in users go to AlvetorActivity; everyone else goes to WelcomeActivity.
				if (isLogin) {
					intent.setClass(YuebanPromptActivity.this, AlvetorActivity.class);
				}
				else {
					intent.setClass(YuebanPromptActivity.this, WelcomeActivity.class);
				}
				startActivity(intent);
				YuebanPromptActivity.this.finish();
			}
		});
	}
}
