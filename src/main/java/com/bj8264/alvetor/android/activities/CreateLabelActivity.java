/*
 * Lets the user pick a label, either one found by a keyword search or a new one typed in, and
 * hands it back to the calling activity. Each text change stores the trimmed text in the static
 * mLabel and starts a search. The search callbacks ignore responses whose keyword no longer equals
 * mLabel, refill the shared mTopLabelList that the adapter shows, and show a create row when
 * nothing was found. Picking a result and creating a new label are both checked against the
 * caller's list of already chosen labels before sendResult returns the label and finishes.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.TopLabelAdapter;
import com.bj8264.alvetor.android.interfaces.IHotTabs;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.HotTab;
import com.bj8264.alvetor.android.network.user.request.SearchTabListByKeyWord;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;

public class CreateLabelActivity extends BaseActivity implements TopLabelAdapter.OnItemClickListener,
        AutoLoadMore.OnLoadMoreListener {

    @InjectView(R.id.customedittext_search)
    CustomEditText mSearchText;

    @InjectView(R.id.progressbar_search)
    ProgressBar mPbSearch;

    @InjectView(R.id.textview_search_cancel)
    TextView mSearchCancel;

    @InjectView(R.id.rv_top_label_list)
    RecyclerView mRvTopLabe;

    @InjectView(R.id.tv_new_label_title)
    TextView mNewLabelTitle;

    @InjectView(R.id.rl_create_label)
    RelativeLayout mRlCreateLabel;

    /**
     * Search results shown by the adapter; the adapter is built on this same list object, so it is
     * cleared and filled in place, never replaced.
     */
    private ArrayList<HotTab> mTopLabelList;
    /**
     * Labels the caller has already chosen, read from the starting intent; used for the duplicate
     * and limit checks and passed to the adapter.
     */
    private ArrayList<String> mMyLabelList;
    private ZwActionBar mActionBar;

    private Context mContext;
    private Drawable mDLeft;
    private Drawable mDRight;

    private TopLabelAdapter mAdapter;

    /**
     * A new label must have exactly this many characters: createLabel rejects both longer and
     * shorter text.
     */
    private int MAX_TAB_WORD_COUNT = 2;
    /**
     * Once the caller's list holds this many labels, neither createLabel nor onItemClick returns
     * another one.
     */
    private int MAX_TAB_COUNT = 3;

    /**
     * Holds the trimmed text last seen by afterTextChanged. Being static, it is shared by every
     * instance of this activity and keeps its value after finish. It is the reference the search
     * callbacks compare against to drop stale responses.
     */
    public static String mLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tab);
        // Later steps read this list without a null check: initViews passes it to the adapter, and
        // createLabel and onItemClick call contains and size on it.
        mMyLabelList = getIntent().getStringArrayListExtra("myLabelList");
        mContext = this;
        // initViews dereferences the injected view fields, so they must already be bound when it
        // runs.
        initViews();

        setupListener();
    }

    private void initViews() {
        getActionBar().hide();
        mContext = this;
        // Keeps the soft keyboard open whenever this window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDLeft = getResources().getDrawable(R.drawable.icon_add_label);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds must be set
        // first or the icon takes up no space.
        mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
        mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
        mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());
        mSearchText.setCompoundDrawables(mDLeft, null, mDRight, null);
        mSearchText.setHint(R.string.create_label);
        mTopLabelList = new ArrayList<HotTab>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvTopLabe.setLayoutManager(linearLayoutManager);
        // The last argument is a mode string the adapter receives; this activity always passes the
        // same value.
        mAdapter = new TopLabelAdapter(getApplicationContext(), mTopLabelList, mMyLabelList, mRvTopLabe, "CREATE");
        mAdapter.setOnItemClickListener(this);
        mRvTopLabe.setAdapter(mAdapter);
        // The scroll listener reports reaching the end of the list through onLoadMore below.
        AutoLoadMore autoLoadMore = new AutoLoadMore(this);
        mRvTopLabe.setOnScrollListener(autoLoadMore);
    }

    private void setupListener() {
        mSearchText.addTextChangedListener(textWatcher);
        mSearchCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with the default canceled result
                // and no label extra.
                finish();
            }
        });
    }

    @OnClick(R.id.rl_create_label)
    public void createLabel() {

        // The duplicate message shows only while the list has room; with a full list, the limit
        // message wins even if the label is already there.
        if (mMyLabelList.contains(mLabel) && mMyLabelList.size() < MAX_TAB_COUNT) {
            Utils.toast(CreateLabelActivity.this, "该标签已存在");
        } else if (mMyLabelList.size() >= MAX_TAB_COUNT) {
            Utils.toast(CreateLabelActivity.this, "已选择了三个标签");
        } else if (!mLabel.matches("^[\u4e00-\u9fa5]*$")) {
            Utils.toast(CreateLabelActivity.this, "只能输入中文");
        } else if (mLabel.length() > MAX_TAB_WORD_COUNT) {
            Utils.toast(CreateLabelActivity.this, "标签只能为" + MAX_TAB_WORD_COUNT + "个汉字");
        } else if (mLabel.length() < MAX_TAB_WORD_COUNT) {
            Utils.toast(CreateLabelActivity.this, "标签只能为" + MAX_TAB_WORD_COUNT + "个汉字");
        } else {
            sendResult(mLabel);
        }
    }

    @Override
    public void onLoadMore() {}

    /**
     * Drives the search. Each edit updates the delete icon, and afterTextChanged then either
     * starts a request or clears the results.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            mSearchText.setEditTextDrawable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {

            // The length check is on the untrimmed text, so input of only spaces still takes this
            // branch and searches with an empty keyword.
            if (s.length() > 0) {
                mAdapter.notifyDataSetChanged();
                mLabel = s.toString().trim();
                // The keyword is captured per request. If the user types "ab" and then "abc", the
                // response for "ab" finds mLabel equal to "abc" and is ignored by every callback
                // below.
                final String keyword = mLabel;
                // While a request is in flight, the create row stays hidden and the spinner
                // replaces the right-hand delete icon. netSuccess and netError for the current
                // keyword restore the icon.
                mRlCreateLabel.setVisibility(View.GONE); // 隐藏创建标签
                mPbSearch.setVisibility(View.VISIBLE);
                mSearchText.setCompoundDrawables(mDLeft, null, null, null);
                SearchTabListByKeyWord searchTabListByKeyWord = new SearchTabListByKeyWord(mContext,
                                                                                          s.toString().trim(),
                                                                                          new IHotTabs() {

                                                                                              @Override
                                                                                              public void setHotTabList(ArrayList<HotTab> hotTabList) {}

                                                                                              @Override
                                                                                              public
                                                                                              void setSearchTabList(ArrayList<String> tabList) {
                                                                                                  if (!keyword.equals(mLabel)) {
                                                                                                      return;
                                                                                                  }
                                                                                                  // The results are cleared only after the stale
                                                                                                  // check, so a late reply for an old keyword cannot
                                                                                                  // wipe newer results. The refilled list is redrawn
                                                                                                  // when netSuccess calls notifyDataSetChanged.
                                                                                                  mTopLabelList.clear();

                                                                                                  // A null or empty reply shows the create row, titled
                                                                                                  // with the current label, instead of any results.
                                                                                                  if (tabList == null || tabList.size() <= 0) {

                                                                                                      mRlCreateLabel.setVisibility(View.VISIBLE);
                                                                                                      mNewLabelTitle.setText("+创建新标签 " +
                                                                                                                             mLabel);
                                                                                                  } else {
                                                                                                      for (String tab : tabList) {
                                                                                                          HotTab hotTab = new HotTab();
                                                                                                          // Every result built from the search reply gets the
                                                                                                          // same count of -1.
                                                                                                          hotTab.setCount(-1);
                                                                                                          hotTab.setName(tab);
                                                                                                          mTopLabelList.add(hotTab);
                                                                                                      }
                                                                                                  }
                                                                                              }

                                                                                              @Override
                                                                                              public
                                                                                              void netSuccess(int requestCode) {
                                                                                                  if (!keyword.equals(mLabel)) {
                                                                                                      return;
                                                                                                  }
                                                                                                  mPbSearch.setVisibility(View.GONE);
                                                                                                  mSearchText.setCompoundDrawables(mDLeft,
                                                                                                                                   null,
                                                                                                                                   mDRight,
                                                                                                                                   null);
                                                                                                  mAdapter.notifyDataSetChanged();
                                                                                              }

                                                                                              @Override
                                                                                              public
                                                                                              void netError(int requestCode,
                                                                                                            DataError error) {
                                                                                                  // On error the spinner is hidden and the delete icon
                                                                                                  // restored, but the result list and create row are
                                                                                                  // left as the earlier steps set them.
                                                                                                  if (!keyword.equals(mLabel)) {
                                                                                                      return;
                                                                                                  }
                                                                                                  mPbSearch.setVisibility(View.GONE);
                                                                                                  mSearchText.setCompoundDrawables(mDLeft,
                                                                                                                                   null,
                                                                                                                                   mDRight,
                                                                                                                                   null);

                                                                                              }
                                                                                          },
                                                                                          1,
                                                                                          null);

                searchTabListByKeyWord.commit();
            } else {
                // Clearing the text empties mLabel too, so a createLabel call now fails the length
                // check. The create row and spinner are hidden, and the list is emptied and
                // redrawn.
                mLabel = s.toString().trim();
                mRlCreateLabel.setVisibility(View.GONE);
                mPbSearch.setVisibility(View.GONE);
                mNewLabelTitle.setText("创建新标签\"" + s.toString() + "\"");
                mTopLabelList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onItemClick(View v, int position) {
        // The item view's id selects the action. The status icon picks the search result at that
        // position, while the create-new-label view goes through the same checks as the create
        // row.
        switch (v.getId()) {
            case R.id.iv_top_label_item_status:

                // Unlike createLabel, the duplicate check here comes first, so an already chosen
                // label shows the duplicate message even when the list is full.
                if (mMyLabelList.contains(mTopLabelList.get(position).getName())) {
                    Utils.toast(CreateLabelActivity.this, "该标签已存在");
                } else if (mMyLabelList.size() >= MAX_TAB_COUNT) {
                    Utils.toast(CreateLabelActivity.this, "已选择了三个标签");
                } else {
                    sendResult(mTopLabelList.get(position).getName());
                }
                break;
            case R.id.rl_create_new_label:
                createLabel();
                break;
        }
    }

    /**
     * Returns the label to the caller under the "label" extra with RESULT_OK, then closes this
     * activity.
     */
    public void sendResult(String label) {
        Intent intent = new Intent();
        intent.putExtra("label", label);
        setResult(RESULT_OK, intent);
        finish();
    }

}
