/*
 * Hosts a FeedFragment of the TYPE_REFERED_ME_FEED kind below a simple back header, and applies
 * changes reported by a feed detail screen to that fragment's list. onCreate sets the layout,
 * hides the action bar, wires the header and then adds the fragment. onActivityResult works
 * directly on the fragment's mObjectList and mAdapter, so it depends on the fragment field
 * assigned in init.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.SPUtils;

public class ReferFeedActivity extends BaseActivity {

    private static final String TAG = "ReferFeedActivity";

    private LinearLayout back;
    private ImageView more;

    private TextView text_back, text_finish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);

        getActionBar().hide();
        initView();
        init();

    }

    private void initView() {
        // Stores 0 as the unread count under key "1" when this screen opens.
        SPUtils.putUnreadCount(this, String.valueOf(1), 0);
        // The header views are looked up inside the included top bar, not the whole layout.
        View v = findViewById(R.id.include_widget_common_top1);
        back = (LinearLayout) v.findViewById(R.id.layout_back);
        text_finish = (TextView) v.findViewById(R.id.text_finish);
        text_back = (TextView) v.findViewById(R.id.text_back);
        text_back.setText(R.string.refer_me);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_finish.setVisibility(View.GONE);
    }

    private void init() {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Kept in a field so onActivityResult can reach the fragment's list and adapter.
        fragment = FeedFragment.newInstance(ConstValues.TYPE_REFERED_ME_FEED);
        ft.add(R.id.framelayout_load_fragment, fragment);
        ft.commit();
    }

    private FeedFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 2 are applied; feedPosition must index the fragment's
        // list.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            int feedPosition = data.getIntExtra("position", -1);
            data.getIntExtra("reqType", -1);
            int deleteFlag = data.getIntExtra("deleteFlag", -1);
            int replyFlag = data.getIntExtra("replyFlag", -1);
            int likeFlag = data.getIntExtra("likeFlag", -1);
            int unLikeFlag = data.getIntExtra("unLikeFlag", -1);
            int replyCount = data.getIntExtra("replyCount", 0);
            int likeCount = data.getIntExtra("likeCount", 0);
            int unLikeCount = data.getIntExtra("unLikeCount", 0);
            // A delete takes priority: the row is removed and the other flags are ignored.
            // Otherwise the reply count may update, and then either like or unlike, with like
            // checked first.
            if (deleteFlag == 1) {
                fragment.mObjectList.remove(feedPosition);
                fragment.mAdapter.notifyDataSetChanged();
            } else {
                if (replyFlag == 1) {
                    ((CustomerFeed) fragment.mObjectList.get(feedPosition)).setReplyCount(replyCount);
                    fragment.mAdapter.updateFeed(feedPosition);
                }
                if (likeFlag == 1) {
                    ((CustomerFeed) fragment.mObjectList.get(feedPosition)).setPraiseId(data.getLongExtra("praiseId", 1L));
                    ((CustomerFeed) fragment.mObjectList.get(feedPosition)).setPraiseCount(likeCount);
                    fragment.mAdapter.updateFeed(feedPosition);
                } else if (unLikeFlag == 1) {
                    ((CustomerFeed) fragment.mObjectList.get(feedPosition)).setPraiseId(0L);
                    ((CustomerFeed) fragment.mObjectList.get(feedPosition)).setPraiseCount(unLikeCount);
                    fragment.mAdapter.updateFeed(feedPosition);
                }
            }
        }
    }
}
