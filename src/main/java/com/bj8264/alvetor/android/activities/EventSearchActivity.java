/*
 * A search screen for events that also keeps a history of keywords in SPUtils. onCreate loads the
 * stored history into mList, which EventSearchRecordAdapter shows wrapped in a
 * ZWRecyclerViewAdapter. The keyboard's search action or a tap on a history row moves that keyword
 * to the front of the stored history and opens EventListActivity with it as "keyWord". A row's
 * delete control comes back through onClick and removes the keyword from both mList and storage.
 * Touching any view outside an EditText hides the soft keyboard. initData must create mList before
 * initSearchRecord fills it.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventSearchRecordAdapter;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventSearchActivity extends BaseActivity implements EventSearchRecordAdapter.OnItemClickListener, View.OnClickListener, CustomEditText.OnDeleteClickListener {

    @InjectView(R.id.customedittext_search)
    CustomEditText mCetSearch;
    @InjectView(R.id.progressbar_search)
    ProgressBar mPbSearch;

    @InjectView(R.id.textview_search_cancel)
    TextView mTvSearchCancel;

    @InjectView(R.id.recyclerview_event_search_record_list)
    RecyclerView mRvSearchRecordList;

    private EventSearchRecordAdapter mAdapter;
    /**
     * Held by the adapter, and filled only in onCreate; new searches are written to storage but
     * not to this list, so the screen shows them only after it is recreated.
     */
    private List<String> mList;

    private Drawable mDLeft;
    private Drawable mDRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_search);
        initData();
        initSearchRecord();
        hidSoftInput(findViewById(R.id.linearlayout_event_search_root));
        initView();
        initRecyclerView();
        initListener();
    }

    private void initData() {
        mDLeft = getResources().getDrawable(R.drawable.icon_search);
        // setCompoundDrawables draws only drawables that already have bounds, so each icon gets
        // its own minimum size here.
        mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
        mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
        mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());
        mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
        mList = new ArrayList<String>();
    }


    private void initSearchRecord() {
        List<String> list = SPUtils.getEventSearchRecord(this);
        if (list != null) {
            mList.addAll(list);
        }
    }

    //获取InputMethodManager，隐藏软键盘
    private InputMethodManager manager;

    /**
     * Walks the view tree recursively and gives every non-EditText view a listener that hides the
     * keyboard on touch; returning false leaves the touch to be handled as usual.
     */
    public void hidSoftInput(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    manager.hideSoftInputFromWindow(EventSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hidSoftInput(innerView);
            }
        }

    }

    private void initView() {
        mCetSearch.setHint(R.string.search_event);
        mCetSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    private void initRecyclerView() {
        mAdapter = new EventSearchRecordAdapter(this, mList, this);
        ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRvSearchRecordList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRvSearchRecordList.setLayoutManager(mLinearLayoutManager);
    }

    private void initListener() {
        mCetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so input of only spaces gets the toast; either way the
                    // search action counts as handled.
                    String keyWord = mCetSearch.getEditableText().toString().trim();
                    if (StringUtils.isStringEmpty(keyWord)) {
                        Utils.toast(EventSearchActivity.this, "请输入关键字");
                    } else {
                        manager.hideSoftInputFromWindow(EventSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Type 0 means a search, which stores the keyword at the front of the
                        // history.
                        processSacheSearchRecord(keyWord, 0);
                        Intent intent = new Intent(EventSearchActivity.this, EventListActivity.class);
                        intent.putExtra("keyWord", keyWord);
                        EventSearchActivity.this.startActivity(intent);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        mTvSearchCancel.setOnClickListener(this);

        mCetSearch.setOnDeleteCickListener(this);

    }

    @Override
    public void onItemClick(View v, int position) {
        String keyword = mList.get(position);
        processSacheSearchRecord(keyword, 0);
        Intent intent = new Intent(this, EventListActivity.class);
        intent.putExtra("keyWord", keyword);
        startActivity(intent);

    }

    /**
     * Rewrites the stored history: it removes the last match of keyword and, for type 0, inserts
     * it at index 0. For example, ["a","b","c"] with "c" and type 0 becomes ["c","a","b"], and
     * with type 1 it becomes ["a","b"]. When nothing is stored yet, a one-item list holding
     * keyword is saved whatever the type is. A keyword stored twice loses only one copy per call.
     */
    private void processSacheSearchRecord(String keyword, int type) {
        List<String> record = SPUtils.getEventSearchRecord(this);
        if (record == null) {
            record = new ArrayList<String>();
            record.add(keyword);
            SPUtils.putEventSearchRecord(this, record);
        } else {
            int position = -1;
            for (int i = 0; i < record.size(); i++) {
                String item = record.get(i);
                if (item.equals(keyword)) {
                    position = i;
                }
            }
            if (position > -1) {
                record.remove(position);
            }
            // 如果是搜索，添加到数据集，再保存
            if (type == 0) {
                record.add(0, keyword);
            }
            SPUtils.putEventSearchRecord(this, record);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_search_cancel:
                finish();
                break;
            case R.id.textview_item_event_search_record_delete:
                // The row's index is read from the tag stored under R.id.position; the keyword has
                // to be taken from mList before that entry is removed.
                int position = (Integer) v.getTag(R.id.position);
                String keyword = mList.get(position);
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
                // Type 1 removes the keyword from storage without adding it back, matching the row
                // just removed from the screen.
                processSacheSearchRecord(keyword, 1);
                break;
        }
    }


    @Override
    public void deleteClick() {

    }
}
