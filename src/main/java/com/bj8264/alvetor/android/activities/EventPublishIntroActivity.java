/*
 * Shows an introduction screen for publishing events, with a back action and a button that opens
 * EventPublishRulesActivity. initView uses the @InjectView button right after setContentView, so
 * it relies on the binding being in place by then.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class EventPublishIntroActivity extends BaseActivity {

    @InjectView(R.id.event_publish_btn)
    Button mEventPusblishBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_publish_intro);
        initView();
    }

    private void initView() {
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle(getString(R.string.event_publish_intro));

        // Opens the rules screen without finishing this one, so pressing back returns here.
        mEventPusblishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toPublishRules = new Intent(EventPublishIntroActivity.this, EventPublishRulesActivity.class);
                startActivity(toPublishRules);
            }
        });
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
