/*
 * Runs the destination search screen. Text typed into the field drives paged keyword searches
 * whose results fill a RecyclerView. When the field is empty, the list instead shows locally
 * stored search records followed by hot destinations. Both modes share mList, which is handed to
 * the adapter and refreshed with notifyDataSetChanged after each change. mSearchRecordCount tells
 * the adapter how many leading entries are stored records, and the result type tells it records
 * (1) from results (2). Network replies arrive through the listener methods tagged with a request
 * code, and mKeyWord being null marks record mode.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YuebanDestinationSearchAdapter;
import com.bj8264.alvetor.android.interfaces.IHotHierarchicalTermini;
import com.bj8264.alvetor.android.interfaces.ITerminiListByKeyWord;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultHierarchicalTerminiList;
import com.bj8264.alvetor.android.network.hierarchicalTermini.request.FindCustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.network.hierarchicalTermini.request.FindTerminiListByKeyWord;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * YuebanDestinationSearchActivity  目的地搜索
 */
public class YuebanDestinationSearchActivity extends BaseActivity implements
		ITerminiListByKeyWord, View.OnClickListener, YuebanDestinationSearchAdapter.OnItemClickListener,
        AutoLoadMore.OnLoadMoreListener, IHotHierarchicalTermini, CustomEditText.OnDeleteClickListener
{
	@InjectView(R.id.customedittext_search) CustomEditText mCetSearch;
	@InjectView(R.id.progressbar_search) ProgressBar mPbSearch;
	@InjectView(R.id.textview_search_cancel) TextView mTvSearchCancel;
	@InjectView(R.id.recyclerview_destination_search_list) RecyclerView mRvSearchList;

    /**
     * Request codes are echoed back to netSuccess and netError. Only the search code updates the
     * progress bar and icons there, and load-more reuses it too.
     */
    private static final int REQUEST_DESTINATION_SEARCH = 0;
    private static final int REQUEST_HOT_DESTINATION_SEARCH = 1;
	private static final String TAG = "DestinationSearchActivity";

    private YuebanDestinationSearchAdapter mAdapter;
    private Drawable mDLeft, mDRight;

    /**
     * Holds stored records and search results of type CustomerHierarchicalTermini, plus hot
     * destinations of another type, hence List<Object>.
     */
    private List<Object> mList;
    private ResultHierarchicalTerminiList mResultHierarchicalTerminiVOList;
    /**
     * Stored records always sit at the front of mList, and this counts them. Hot destinations are
     * appended after them.
     */
    private int mSearchRecordCount;
    private int mType;
    private AutoLoadMore mAutoLoadMore;
    /**
     * Cursor for the next result page, taken from setNext. Null or empty means there are no more
     * pages to load.
     */
    private String mPage;
    private String mKeyWord;

    private InputMethodManager manager;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_ban_destination_search);
		getActionBar().hide();

        // initData must run first, because initRecyclerView builds the adapter from the mList and
        // mSearchRecordCount it prepares.
        initData();

        hidSoftInput( findViewById(R.id.linearlayout_yueban_destination_search_root));

        initRecyclerView();

        initListener();

	}


    private void initData()
    {
        mDLeft = getResources().getDrawable(R.drawable.icon_search);
        // setCompoundDrawables draws a drawable only within its bounds. Without these bounds the
        // search and delete icons would not appear.
        mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());

        mDRight = getResources().getDrawable(R.drawable.icon_search_delete);
        mDRight.setBounds(0, 0, mDRight.getMinimumWidth(), mDRight.getMinimumHeight());

        mList = new ArrayList<>();
        mResultHierarchicalTerminiVOList = new ResultHierarchicalTerminiList();
        mSearchRecordCount = 0;

        mCetSearch.setHint(R.string.destination_search_hint);

        // The TextWatcher is not yet attached, so setText here does not trigger a second search.
        mKeyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtils.isStringEmpty(mKeyWord))
        {
            mCetSearch.setText(mKeyWord);
            mCetSearch.setSelection(mKeyWord.length());

            // Passing next as null asks for the first page.
            search(mKeyWord, null);
        }
        else
        {
            loadSearchRecord();
            loadHotDestination();
        }

        manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void loadSearchRecord()                             //本地读取记录
    {
        String result = SPUtils.getYuebanDestinationSearchRecord(this); //取出SP中的搜索语句
        // When nothing is stored, the list stays empty and the count ends as 0.
        if(result != null)
        {
            Gson gson = new Gson();
            mResultHierarchicalTerminiVOList = gson.fromJson(result, ResultHierarchicalTerminiList.class);
            if(mResultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList()!=null)
                mList.addAll(mResultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList());
        }
        // Counts the whole list, so the caller must start from an empty mList. initData creates a
        // new list and showSearchRecord clears it first.
        mSearchRecordCount = mList.size();
    }

    private void  loadHotDestination()
    {
        FindCustomerHotHierarchicalTermini fchht = new FindCustomerHotHierarchicalTermini(this, this, REQUEST_HOT_DESTINATION_SEARCH);
        fchht.commit();
    }

    /**
     * 点击屏幕空白区域隐藏软键盘
     * @param view 需要设置触摸监听的根布局
     */
    public void hidSoftInput(View view) {
        // Walks the view tree recursively. Every view that is not an EditText hides the keyboard
        // on touch, and returns false so the touch is still handled normally.
        if (!(view instanceof EditText)) {//如果不是输入法组件，则隐藏软键盘
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    manager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 2);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {//不止一个布局，要深入
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hidSoftInput(innerView);
            }
        }
    }

    private void initRecyclerView()
    {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRvSearchList.setLayoutManager(llm);

        // Type 1 means the adapter shows stored records.
        mType = 1;  //默认这里就应该是显示搜索记录
        mAdapter = new YuebanDestinationSearchAdapter(this, mList, mSearchRecordCount);
        mAdapter.setOnItemClickListener(this);
        mRvSearchList.setAdapter(mAdapter);

        // 监听滑动，根据实际需求设置是否自动加载更多
        mAutoLoadMore = new AutoLoadMore(this);
        mRvSearchList.setOnScrollListener(mAutoLoadMore);
    }

    private void initListener()
    {
        mCetSearch.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCetSearch.setEditTextDrawable();
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Every non-empty edit sends a new request. Clearing the field switches back to the
            // stored records and reloads the hot destinations instead.
            @Override public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    mKeyWord = s.toString();
                    search(mKeyWord, null);
                }
                else{
                    showSearchRecord();
                    loadHotDestination();
                }
            }
        });

        mTvSearchCancel.setOnClickListener(this);

        mCetSearch.setOnDeleteCickListener(this);
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_search_cancel:
                finish();
                break;
        }
    }

    private void search(String keyWord, String next) {
        // 显示进度 隐藏删除按钮
        mPbSearch.setVisibility(View.VISIBLE);
        // Only the left icon is kept, so the delete icon is hidden while the request runs.
        // netSuccess or netError restores it.
        mCetSearch.setCompoundDrawables(mDLeft, null, null, null);

        FindTerminiListByKeyWord ftlbkw = new FindTerminiListByKeyWord(this, keyWord, next, 1, this, REQUEST_DESTINATION_SEARCH);
        ftlbkw.commit();
    }


    @Override
    public void listClear()
    {
        if (mKeyWord == null)
            return;
        mList.clear();
    }

    @Override
    public void listAddAll(List<CustomerHierarchicalTermini> list)      //搜索列表出来的东西
    {
        if (mKeyWord == null)
            return;
        mList.addAll(list);
        // Switches the adapter to result mode. A result reply therefore moves the list out of
        // record display.
        mType = 2;
        mAdapter.setResultType(mType);
    }

    @Override
    public void setNext(String next)
    {
        if (mKeyWord == null)
            return;
        mPage = next;
    }


    @Override
    public void listAddAllHotDestination(List<CustomerHotHierarchicalTermini> hhTermini)  //热门目的地
    {
        // No request code reaches this method, so netSuccess does nothing for hot replies and the
        // refresh happens here.
        mList.addAll(hhTermini);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void netSuccess(int requestType) {
        if(requestType == REQUEST_DESTINATION_SEARCH)
        {
            mPbSearch.setVisibility(View.GONE);
            mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override public void netError(int requestType, DataError error) {
        if(requestType == REQUEST_DESTINATION_SEARCH){
            mAdapter.notifyDataSetChanged();
            mPbSearch.setVisibility(View.GONE);
            mCetSearch.setCompoundDrawables(mDLeft, null, mDRight, null);
        }

    }

    @Override public void onLoadMore() {
        // Reuses the current keyword with the stored cursor. The reply carries the search request
        // code, so it is handled like a first-page result.
        if(mPage!=null && !mPage.equals("")) {
            FindTerminiListByKeyWord ftlbkw = new FindTerminiListByKeyWord(this, mKeyWord, mPage, 1, this, REQUEST_DESTINATION_SEARCH);
            ftlbkw.commit();
        }
    }



    @Override public void onItemClick(View view, int position) {
    }

    @Override //删除单条搜索记录
    public void onRecordDeleteClick(int position)
    {
        // -1 means no stored match was found. The loop overwrites del on each match, so the last
        // matching stored entry is the one removed.
        int del = -1;
        String result = SPUtils.getYuebanDestinationSearchRecord(this); //取出SP中的搜索语句
        Gson gson = new Gson();
        ResultHierarchicalTerminiList resultHierarchicalTerminiVOList  = gson.fromJson(result, ResultHierarchicalTerminiList.class);
        List<CustomerHierarchicalTermini> customerHierarchicalTerminiVOList = resultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList();
        for(int i=0;i<customerHierarchicalTerminiVOList.size();i++)
        {
            // The cast requires position to fall inside the record section at the front of mList.
            Boolean isExist = isExist(customerHierarchicalTerminiVOList.get(i), (CustomerHierarchicalTermini) mList.get(position));
            if(isExist)
            {
                del = i;
            }
        }
        if(del != -1) customerHierarchicalTerminiVOList.remove(del);
        resultHierarchicalTerminiVOList.setCustomerHierarchicalTerminiList(customerHierarchicalTerminiVOList);

        //重新存一下吧
        SPUtils.putYuebanDestinationSearchRecord(this, gson.toJson(resultHierarchicalTerminiVOList));

        // Removes the entry from the shown list as well as from storage. Lowering the count keeps
        // the adapter's record section aligned with the hot destinations after it.
        mList.remove(position);
        mSearchRecordCount--;
        mAdapter.setSearchRecordCount(mSearchRecordCount);
        mAdapter.notifyDataSetChanged();

    }
    /**
     * Compares by the name at the level chosen by customer2's terminiType: 1 nation, 2 province, 3
     * city, 4 area, 5 POI. For example, two entries with type 3 match when their city names are
     * equal. Any other type, or a missing info object on either side, gives false.
     */
    public static Boolean isExist(CustomerHierarchicalTermini customer1, CustomerHierarchicalTermini customer2)
    {
        if (customer2.getTerminiType() == 1) {
            return (customer1.getNationInfo() != null && customer2.getNationInfo()!=null) ? customer1.getNationInfo().getName().equals(customer2.getNationInfo().getName()) ? true : false : false;
        }
        if (customer2.getTerminiType() == 2) {
            return (customer1.getProvinceInfo() != null && customer2.getProvinceInfo()!=null) ? customer1.getProvinceInfo().getName().equals(customer2.getProvinceInfo().getName()) ? true : false : false;
        }
        if (customer2.getTerminiType() == 3) {
            return (customer1.getCityInfo() != null && customer2.getCityInfo()!=null) ? customer1.getCityInfo().getName().equals(customer2.getCityInfo().getName()) ? true : false : false;
        }
        if (customer2.getTerminiType() == 4) {
            return (customer1.getAreaInfo() != null && customer2.getAreaInfo()!=null) ? customer1.getAreaInfo().getName().equals(customer2.getAreaInfo().getName()) ? true : false : false;
        }
        if (customer2.getTerminiType() == 5) {
            return (customer1.getPoiInfo() != null && customer2.getPoiInfo()!=null) ? customer1.getPoiInfo().getName().equals(customer2.getPoiInfo().getName()) ? true : false : false;
        }
        return false;
    }


    @Override  //输入框删除按钮，重新显示搜索记录
    public void deleteClick()
    {
        showSearchRecord();
    }

    private void showSearchRecord()
    {
        // Replies to searches still pending are ignored from here on.
        mKeyWord = null;
        mPage = null;
        mList.clear();
        // Back to record display, type 1, before the stored records are reloaded into the cleared
        // list.
        mAdapter.setResultType(1);
        loadSearchRecord();
        mAdapter.setSearchRecordCount(mSearchRecordCount);
        mAdapter.notifyDataSetChanged();
    }




}
