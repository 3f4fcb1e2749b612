/*
 * Shows a user's questions and answers on two tabs, each backed by QuestionFragment. The "type"
 * extra picks between the "my" and "other people" titles for both the action bar and the tabs.
 * onCreate sets the layout first, then initData reads the extras before initActionBar and
 * initView, because both branch on mType and the fragment arguments carry mTargetUserId.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.QuestionFragment;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 问答列表页（我的或他人的）
 */
public class QuestionAndAnswerActivity extends BaseActivity {
    /**
     * Values of the "type" extra; anything other than TYPE_MY_QUESTION_AND_ANSWER gets the
     * other-people titles.
     */
    public static final int TYPE_MY_QUESTION_AND_ANSWER = 0;
    public static final int TYPE_OTHER_PEOPLE_QUESTION_AND_ANSWER = 1;
    private Long mTargetUserId;
    private int mType;

    @InjectView(R.id.indicator)
    SmartTabLayout mTab;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    private FragmentPagerItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question_and_answer);
        initData();
        initActionBar();
        initView();
    }

    private void initData() {
        // Defaults to 0L when the caller sends no target user id, and it is passed unchanged to
        // both fragments.
        mTargetUserId = getIntent().getLongExtra("targetUserId", 0L);
        mType = getIntent().getIntExtra("type", 0);
    }

    private void initActionBar() {
        getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        if (mType == TYPE_MY_QUESTION_AND_ANSWER) {
            anActionBar.setTitle(R.string.my_must_answer);
        } else {
            anActionBar.setTitle(R.string.must_answer);
        }
    }


    private void initView() {
        // Draws a gray gap of page_margin_width pixels between pages while swiping.
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        mViewPager.setPageMarginDrawable(R.color.gray_background);

        String firstPageTitle;
        String secondPageTitle;
        if (mType == TYPE_MY_QUESTION_AND_ANSWER) {
            firstPageTitle = getString(R.string.my_question);
            secondPageTitle = getString(R.string.my_answer);
        } else {
            firstPageTitle = getString(R.string.question);
            secondPageTitle = getString(R.string.answer);
        }
        // Both pages use the same fragment class; the "tag" argument tells each one whether to
        // list questions or answers.
        Bundle questionBundle = new Bundle();
        questionBundle.putInt("tag", QuestionFragment.TAG_MY_QUESTION_FEED_LSIT);
        questionBundle.putLong("targetUserId", mTargetUserId);

        Bundle answerBundle = new Bundle();
        answerBundle.putInt("tag", QuestionFragment.TAG_MY_ANSWER_LSIT);
        answerBundle.putLong("targetUserId", mTargetUserId);

        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(firstPageTitle, QuestionFragment.class, questionBundle)   // 提问
                .add(secondPageTitle, QuestionFragment.class, answerBundle)   // 回答
                .create());

        mViewPager.setAdapter(mAdapter);
        // Called after setAdapter so the tab strip can take its tabs and titles from the pager's
        // adapter.
        mTab.setViewPager(mViewPager);
    }
}
