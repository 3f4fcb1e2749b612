/*
 * Collects a recommendation reason and rank for a feed and hands them back to the activity that
 * started it. initData reads feedId and position from the launching intent, and both default to 0
 * when absent. The send menu item reads both text fields again and packs them, with feedId and
 * position, into a result intent with result code 0, then finishes. Home finishes without setting
 * a result.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;

public class RecommendFeedActivity extends BaseActivity {
    /**
     * The fields are not private because the generated injector in the same package assigns them
     * directly.
     */
    @InjectView(R.id.edittext_recommend_feed_reason)
    EditText mEditTextRecommendReason;
    @InjectView(R.id.relative_recommedn_feed_rank)
    EditText mEditTextRank;

    private Long mLongFeedId;
    private String mStringReason;
    private String mStringRank;
    private ActionBar mActionBar;
    private MenuItem mMenuItemSend;
    private int mIntPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_feed);
        initView();
        initData();
    }

    private void initView() {
        mActionBar = getActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true); // 设置是否显示应用程序icon的向上图标
        mActionBar.setTitle(R.string.recommend_feed);// 标题

        mEditTextRecommendReason.setHint(R.string.recommend_reason); // 推荐理由Hint
        mEditTextRank.setHint(R.string.recommend_number);
    }

    private void initData() {
        // Reason and rank are read here, right after layout, and again when send is tapped.
        mStringReason = mEditTextRecommendReason.getText().toString().trim();
        mStringRank = mEditTextRank.getText().toString().trim();
        // A missing extra gives feedId 0 and position 0.
        mLongFeedId = getIntent().getLongExtra("feedId", 0);
        mIntPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.action_write:
            // The fields are read again here so the result carries what was typed, not the empty
            // values seen in initData.
            mStringReason = mEditTextRecommendReason.getText().toString().trim();
            mStringRank = mEditTextRank.getText().toString().trim();
            Intent new_intent = new Intent();
            new_intent.putExtra("feedId", mLongFeedId);
            new_intent.putExtra("reason", mStringReason);
            new_intent.putExtra("rank", mStringRank);
            new_intent.putExtra("position", mIntPosition);
            // Code 0 has the same value as Activity.RESULT_CANCELED, so a caller tells send from
            // back by whether result data is present.
            setResult(0, new_intent);
            finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.write_menu, menu);
        mMenuItemSend = menu.findItem(R.id.action_write);
        return super.onCreateOptionsMenu(menu);
    }
}
