/*
 * Shows a paged, pull-to-refresh list of goods for either one event category or a keyword search,
 * chosen by the arguments bundle. onActivityCreated reads the arguments, wires the swipe-refresh
 * layout and the recycler view, and starts the first request. The network requests report back
 * through the list callbacks with a request code: they fill mList, store the next-page token in
 * mPage, and switch header and footer states. The scroll listener loads later pages while a token
 * remains. Item clicks open the detail screen, and the host's sort panel can reorder loaded items
 * in place.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventChangeCityActivity;
import com.bj8264.alvetor.android.activities.EventDetailActivity2;
import com.bj8264.alvetor.android.activities.EventListActivity;
import com.bj8264.alvetor.android.adapter.EventAdapter;
import com.bj8264.alvetor.android.adapter.item.EventFragmentTopItem;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.models.entity.Goods;
import com.bj8264.alvetor.android.models.result.ResultGoods;
import com.bj8264.alvetor.android.network.Event.request.FindHdList;
import com.bj8264.alvetor.android.network.Event.request.FindHdListByKeyWord;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseRecyclerViewFragment implements SwipeRefreshLayout.OnRefreshListener,
        EventAdapter.OnItemClickListener, ISetRequestListResult, View.OnClickListener {
    /**
     * Request codes handed to the requests and passed back to the callbacks; no callback here
     * branches on them.
     */
    private static final int REQUEST_FIND_HD_LIST = 0;
    private static final int REQUEST_FIND_HD_LIST_BY_KEYWORD = 1;

    //mType 的取值：活动列表或活动搜索列表
    public static final int TYPE_EVENT_LIST_BY_EVENT_PLAY = 0;
    public static final int TYPE_EVENT_SEARCH_LIST = 1;


    private RecyclerView mRvEvent;
    private SwipeRefreshLayout mSrlEvent;
    /**
     * 标识是否是获取活动列表还是获取活动搜索列表
     */
    private int mType;
    /**
     * 标识当前的活动Fragment属于哪一类
     */
    private int mEventListTag;
    /**
     * Tab index; getData uses it to pick the request variant, and the header also receives it.
     */
    private int mPosition;
    /**
     * The same list instance is handed to EventAdapter, so the callbacks change it in place and
     * then notify the adapter.
     */
    private List<Goods> mList;
    private EventAdapter mAdapter;
    /**
     * Next-page token: null before the first response, empty once setNext sees "0" or "1",
     * otherwise the value passed to the next request.
     */
    private String mPage;
    private EventPlay mEventPlay;
    private String mKeyWord;
    public LinearLayoutManager mLlManager;
    /**
     * Created only in list mode, so code that touches it checks that mType is the list type.
     */
    private EventFragmentTopItem mHeader;

    /**
     * Runs when the list scrolls near its end; the footer state guards against a second request
     * while one is in flight.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载时不重复加载
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // 如果Page不为空，还有数据加载
            if (!StringUtils.isStringEmpty(mPage)) {
                // 设置加载中状态
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.Loading,
                        null);
                // The footer goes back to Normal in netSuccess or netError, which allows the next
                // page load.
                loadMore();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.TheEnd,
                        null);
            }
        }
    };

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new EventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For EventActivity: the recommended list (position 0); flag is kept in the arguments for
     * the host's refresh flags.
     */
    public static EventFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("type", TYPE_EVENT_LIST_BY_EVENT_PLAY);
        bundle.putInt("position", 0);
        EventPlay recommend = new EventPlay();
        recommend.setName("推荐");
        recommend.setType("default");
        bundle.putSerializable("eventPlay", recommend);
        EventFragment fragment = new EventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sorts the loaded goods for EventActivity's sort panel: 1 by publish order (goods id), 2 by
     * start place, 4 by the next departure date; 3 (head count) keeps the server's order, goods
     * carry no head count. order 1 reverses.
     */
    public void setSortType(final int sortType, int order) {
        if (mList == null) {
            return;
        }
        // Sort keys: 1 parses goods ids as numbers, 2 compares start places as strings, 4 uses
        // departure(). Any other key compares equal, and Collections.sort is stable, so the server
        // order is kept.
        java.util.Comparator<Goods> comparator = new java.util.Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                switch (sortType) {
                    case 1:
                        return Long.valueOf(parseLong(a.getGoods_id())).compareTo(parseLong(b.getGoods_id()));
                    case 2:
                        return String.valueOf(a.getStart_place()).compareTo(String.valueOf(b.getStart_place()));
                    case 4:
                        return Long.valueOf(departure(a)).compareTo(departure(b));
                    default:
                        return 0;
                }
            }
        };
        // Reversing a comparator that returns 0 still returns 0, so order 1 with key 3 also leaves
        // the list unchanged.
        java.util.Collections.sort(mList, order == 1 ? java.util.Collections.reverseOrder(comparator) : comparator);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any unparsable or null text yields 0, so ids like that sort first when ascending.
     */
    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Goods without a spec get Long.MAX_VALUE, which puts them after all dated goods in ascending
     * order.
     */
    private static long departure(Goods goods) {
        if (goods.getGoods_spec() == null) {
            return Long.MAX_VALUE;
        }
        // Packs month and day into one number; month "3" and day "15" give 3*100+15 = 315.
        // Two-digit days keep months apart, and no year is included.
        return parseLong(goods.getGoods_spec().getM()) * 100 + parseLong(goods.getGoods_spec().getD());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must run before initRecyclerView, since the adapter wraps mList and getData
        // reads mType, mPosition and mEventPlay.
        initData();
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initData() {
        // A missing tag falls back to the normal event list, which onItemClick treats as a normal
        // detail entry.
        mEventListTag = getArguments().getInt("eventListTag", EventListActivity.TAG_NORMAL_EVENT_LIST);
        mType = getArguments().getInt("type", TYPE_EVENT_LIST_BY_EVENT_PLAY);
        mEventPlay = (EventPlay) getArguments().getSerializable("eventPlay");
        mPosition = getArguments().getInt("position");
        mKeyWord = getArguments().getString("keyWord");
        mList = new ArrayList<>();
    }

    private void initSwipeRefresh() {
        mSrlEvent = getSwipeRefreshLayout();
        mSrlEvent.setOnRefreshListener(this);
        mSrlEvent.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        mRvEvent = getRecyclerView();
        mLlManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLlManager);
        mAdapter = new EventAdapter(getActivity(), mList);
        mAdapter.setOnItemClickListener(this);
        // The wrapper adds header and footer rows around EventAdapter; the footer views handled by
        // RecyclerViewStateUtils live here.
        ZWRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        if (mType == TYPE_EVENT_LIST_BY_EVENT_PLAY) {
            addHeaderView();
        }
        // Posted to the view's queue so the spinner is switched on after the current layout pass.
        // onRefresh below then sends the request straight away.
        mSrlEvent.post(new Runnable() {
            @Override
            public void run() {
                mSrlEvent.setRefreshing(true);
            }
        });
        onRefresh();
    }

    private void addHeaderView() {
        mHeader = new EventFragmentTopItem(getActivity(), this, mType, mPosition);
        RecyclerViewUtils.setHeaderView(mRvEvent, mHeader);
    }

    /**
     * In search mode the header is collapsed to zero height when results exist. It is shown at
     * full height with the keyword message only when the server flags no goods.
     */
    private void addSearchResultHeader(Boolean no_goods) {
        int height;
        if (no_goods) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            height = 0;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_event_fragment_search_top, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);

        TextView tv = (TextView) view.findViewById(R.id.textview_item_event_fragment_search_top_no_result);
        tv.setText("没有\"" + mKeyWord + "\"的搜索结果");

        // Replaces any header set earlier, so each response installs a fresh view.
        RecyclerViewUtils.setHeaderView(mRvEvent, view);
    }

    /**
     * Changes only fields and stored arguments; the list is not reloaded until onRefresh or a page
     * load calls getData.
     */
    public void updateArguments(Bundle bundle) {
        mType = bundle.getInt("type", TYPE_EVENT_LIST_BY_EVENT_PLAY);
        mEventPlay = (EventPlay) bundle.getSerializable("eventPlay");
        mPosition = bundle.getInt("position");
        // Written back so that a later initData, after the view is recreated, reads the updated
        // values.
        getArguments().putInt("type", mType);
        getArguments().putSerializable("eventPlay", mEventPlay);
        getArguments().putInt("position", mPosition);
    }

    @Override
    public void onRefresh() {
        String page = null;
        // A null page asks for the first page.
        getData(page);
    }

    private void loadMore() {
        getData(mPage);
    }

    private void getData(String page) {
        //重新加载数据是page设置为null
        if (mType == TYPE_EVENT_SEARCH_LIST) {
            new FindHdListByKeyWord(getActivity(), mKeyWord, page, this, REQUEST_FIND_HD_LIST_BY_KEYWORD).commit();
        } else {
            // Positions 0 and 1 map to fixed variants 0 and 1. Other positions map the EventPlay
            // type to a variant: cate to 3, tag to 4, date to 5, label to 6. Any other type sends
            // no request, so the spinner set in initRecyclerView stays on.
            switch (mPosition) {
                case 0:
                    new FindHdList(getActivity(), 0, mEventPlay, page, this, REQUEST_FIND_HD_LIST).commit();
                    break;
                case 1:
                    new FindHdList(getActivity(), 1, mEventPlay, page, this, REQUEST_FIND_HD_LIST).commit();
                    break;
                default:
                    if (mEventPlay.getType().equals("cate")) {
                        new FindHdList(getActivity(), 3, mEventPlay, page, this, REQUEST_FIND_HD_LIST).commit();
                    } else if (mEventPlay.getType().equals("date")) {
                        new FindHdList(getActivity(), 5, mEventPlay, page, this, REQUEST_FIND_HD_LIST).commit();
                    } else if (mEventPlay.getType().equals("tag")) {
                        new FindHdList(getActivity(), 4, mEventPlay, page, this, REQUEST_FIND_HD_LIST).commit();
                    } else if (mEventPlay.getType().equals("label")) {
                        new FindHdList(getActivity(), 6, mEventPlay, page, this, REQUEST_FIND_HD_LIST).commit();
                    }

                    break;
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Reads the item one slot below the clicked position, so position 1 opens the first goods.
        Goods goods = mList.get(position - 1);
        Intent intent = new Intent(getActivity(), EventDetailActivity2.class);
        intent.putExtra("goodsId", goods.getGoods_id());
        intent.putExtra("post_url", "https://m.events.example/xianlu-" + goods.getGoods_id() + "?callfrom=zaiwaiapp");
        // A detail screen opened from a search within the feed-detail "more events" list gets its
        // own entry tag. All other cases use the normal tag.
        if (mType == TYPE_EVENT_SEARCH_LIST) {
            if (mEventListTag == EventListActivity.TAG_FEED_DETAIL_MORE_EVENT_LIST) {
                intent.putExtra("eventDetailTag", EventDetailActivity2.TAG_EVENT_DETAIL_FROM_FEED_DETAIL_MORE_EVENT_LIST);
            } else {
                intent.putExtra("eventDetailTag", EventDetailActivity2.TAG_EVENT_DETAIL_FROM_NORMAL);
            }
        } else {
            //表示不属于搜索请求的活动
            intent.putExtra("eventDetailTag", EventDetailActivity2.TAG_EVENT_DETAIL_FROM_NORMAL);
        }
        // Carries the URL token followed directly by the current user id parameter.
        intent.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId
                (getActivity()));
        startActivity(intent);
    }

    @Override
    public void listClear(int requestCode) {
        // Clears without notifying the adapter; netSuccess makes the one notifyDataSetChanged
        // call.
        mList.clear();
    }

    @Override
    public void listAddAll(Object object, int requestCode) {
        ResultGoods resultGoods = (ResultGoods) object;

        // A null result list adds nothing but still updates the header below.
        if (resultGoods.getList() != null) {
            mList.addAll(resultGoods.getList());
        }
        if (mType == TYPE_EVENT_SEARCH_LIST) {
            if (resultGoods.getNo_goods() != null && resultGoods.getNo_goods()) {
                //show
                addSearchResultHeader(true);
            } else {
                //hide
                addSearchResultHeader(false);
            }
        } else {
            // In list mode the no-result message names the current EventPlay.
            if (resultGoods.getNo_goods() != null && resultGoods.getNo_goods()) {
                //show
                mHeader.showNoResultView(mEventPlay.getName());
            } else {
                addSearchResultHeader(false);
                mHeader.hideNoResultView();
            }
        }

    }

    @Override
    public void setNext(String next, int requestCode) {
        // The values "0" and "1" both mark the last page; storing an empty token makes the scroll
        // listener show TheEnd.
        if (next.equals("0") || next.equals("1")) {
            mPage = "";
        } else {
            mPage = next;
        }
    }

    @Override
    public void netSuccess(int requestCode) {
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        mSrlEvent.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        // Search mode has no mHeader, so the empty view is hidden only in list mode.
        if (mType == TYPE_EVENT_LIST_BY_EVENT_PLAY) {
            mHeader.hideEmptyView();
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        mSrlEvent.setRefreshing(false);
        // Shows the empty view only when nothing is loaded, so a failed later page keeps the items
        // already on screen.
        setEmptyView(1);
        // A toast is shown only when no DataError object was delivered.
        if (error == null) {
            Utils.toastCommonNetError(getActivity());
        }
    }

    private void setEmptyView(int tag) {
        if (mType == TYPE_EVENT_LIST_BY_EVENT_PLAY) {
            if (mList.size() > 0) {
                //数据存在就隐藏空视图
                mHeader.hideEmptyView();
            } else {
                //数据不存在就显示空视图
                mHeader.showEmptyView(tag);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_item_event_fragment_top_change_city:
                Intent intent = new Intent(getActivity(), EventChangeCityActivity.class);
                // Started from the host activity, so the result with request code 6 goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 6);
                break;
        }
    }

}
