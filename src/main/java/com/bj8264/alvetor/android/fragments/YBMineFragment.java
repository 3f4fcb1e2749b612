/*
 * Shows a swipeable card stack of feeds fetched with the user's saved filter options, along with
 * its loading, empty and offline states. onViewCreated fires the first FindSelectedYueFeed request
 * only when saved filters hold a "sex" value, then wires the adapter, fling callbacks and buttons.
 * Results come in through the ICustomerFeedList callbacks (listAddAll, setNext), and completion
 * comes through netSuccess or netError, keyed by the request code given to each request.
 * mIsLoading and mIsFinished gate paging from onAdapterAboutToEmpty, mPage carries the next-page
 * token, and refresh restarts from the first page with a new adapter.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PhotoActivity;
import com.bj8264.alvetor.android.activities.YueBanOptionsActivity;
import com.bj8264.alvetor.android.adapter.YBMineAdapter;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.Collection;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.net.AddCollection;
import com.bj8264.alvetor.android.net.FindSelectedYueFeed;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YBMineFragment extends Fragment implements ICustomerFeedList, IFinish{

    private static final String TAG = "YBMineFragment";
    SwipeFlingAdapterView mSwipeContainer;
    LinearLayout mEmptyContainer;


    YBMineAdapter mMineAdapter;
    /**
     * Backing list handed to every YBMineAdapter built here; all the size checks below read this
     * list directly.
     */
    private List<CustomerFeed> mLists;
    /**
     * True while a REQUEST_YB_FEED fetch is outstanding; netSuccess and netError clear it for that
     * code, and while it is set, swiping to the end requests no further page.
     */
    private boolean mIsLoading = false;
    /**
     * Set once the list holds five or fewer items after a fetch, or after any feed error; it stops
     * further paging until refresh clears it.
     */
    private boolean mIsFinished = false;
    /**
     * Next-page token stored by setNext; it starts null, so the first request asks for the first
     * page.
     */
    private String mPage;
    /**
     * Decides whether a failed REQUEST_YB_FEED with an empty list shows the retry hint (true) or
     * the no-results panel (false).
     */
    private boolean mIsFromHintClick = false;


    Button mWriteBtn;
    TextView mTvMsg;
    LinearLayout mLinearLayoutShowLoading;
    LinearLayout mLinearLayHint;

    /**
     * Also reused as the request code when opening the filter options screen.
     */
    private static final int REQUEST_YB_FEED = 3;
    private static final int REQUEST_COLLECT_EVENT = 4;
    /**
     * Used only for the offline probe request, whose failure shows the retry hint.
     */
    private static final int REQUEST_YB_FEED_NET_ERR = 5;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLists = new ArrayList<>();
        // Records in preferences that this screen has been visited, on every creation.
        SPUtils.putIsFirstYB(getActivity(), false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_yueban_mine, container, false);
        mSwipeContainer = (SwipeFlingAdapterView) v.findViewById(R.id.swipe_container);
        mEmptyContainer = (LinearLayout) v.findViewById(R.id.empty_container);
        mWriteBtn = (Button) v.findViewById(R.id.write_yb_now);
        mTvMsg = (TextView) v.findViewById(R.id.textview_messaage);
        mLinearLayoutShowLoading = (LinearLayout) v.findViewById(R.id.linearlayout_show_loading);
        mLinearLayHint = (LinearLayout) v.findViewById(R.id.linear_lay_hint_yb_mine);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutShowLoading.setVisibility(View.VISIBLE);

        Map<String, String> optionsMap = SPUtils.getYBFilterInfo(getActivity());
        // Without saved filters that include "sex", no request is made and the panel prompting the
        // user to add filters is shown instead.
        if (optionsMap != null && optionsMap.size() > 0 && optionsMap.get("sex") != null) {
            new FindSelectedYueFeed(getActivity(), this,
                    getSelectedYueOptionParams(), mPage, REQUEST_YB_FEED).commit();
            mEmptyContainer.setVisibility(View.GONE);
            mIsFinished = false;
        } else {
            mLinearLayoutShowLoading.setVisibility(View.GONE);
            mWriteBtn.setText("筛一下");
            mTvMsg.setText("暂时还没有推荐的内容\n添加感兴趣的筛选条件试试吧");
            mEmptyContainer.setVisibility(View.VISIBLE);
        }

        // Set on both branches, so no paging is attempted until a network callback or refresh
        // clears it.
        mIsLoading = true;


        //set the listener and the adapter
        mMineAdapter = new YBMineAdapter(getActivity(), mLists);
        mSwipeContainer.setAdapter(mMineAdapter);
        mSwipeContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Posted to the UI thread because removing the top card changes the adapter's
                // data.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMineAdapter.removeFirst();
                    }
                });
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                Log.e(TAG, "onLeftCardExit");
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                Log.e(TAG, "onRightCardExit");
                CustomerFeed feed = (CustomerFeed) dataObject;
                // A right swipe saves the feed as a collection for the current user; its
                // REQUEST_COLLECT_EVENT result matches no branch in netSuccess or netError.
                Collection collection = new Collection(Utils.getCurrentUserId(getActivity()), feed.getFeed().getFeedId(), 2);
                new AddCollection(getActivity(), REQUEST_COLLECT_EVENT, YBMineFragment.this, collection).commit();
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                Log.e(TAG, "onAdapterAboutToEmpty, mLists.size = " + mLists.size());
                // Offline with no cards left: show a toast, arm the hint so a tap retries a normal
                // fetch, and send a probe request whose error reveals the hint.
                if (Utils.getNetConnectionType(getActivity()) != ConstValues.CONNECT_WIFI
                        && Utils.getNetConnectionType(getActivity()) != ConstValues.CONNCT_MOBILE && mLists.size() == 0) {
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.connect_failuer_toast), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    mLinearLayHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLinearLayHint.setVisibility(View.GONE);
                            new FindSelectedYueFeed(getActivity(), YBMineFragment.this,
                                    getSelectedYueOptionParams(), mPage, REQUEST_YB_FEED).commit();
                            mLinearLayoutShowLoading.setVisibility(View.VISIBLE);
                            mIsLoading = true;
                            mIsFromHintClick = true;
                        }
                    });
                    new FindSelectedYueFeed(getActivity(), YBMineFragment.this,
                            getSelectedYueOptionParams(), mPage, REQUEST_YB_FEED_NET_ERR).commit();

                } else if (mLists.size() == 0){
                    // Online but out of cards, so show the empty panel asking for filters rather
                    // than fetching again.
                    mLinearLayHint.setVisibility(View.GONE);
                    mLinearLayoutShowLoading.setVisibility(View.GONE);
                    mWriteBtn.setText("筛一下");
                    mTvMsg.setText("暂时还没有推荐的内容\n添加感兴趣的筛选条件试试吧");
                    mEmptyContainer.setVisibility(View.VISIBLE);
                } else if (!mIsLoading && !mIsFinished) { //load more data
                    Log.e(TAG, " ! mIsLoading");
                    new FindSelectedYueFeed(getActivity(), YBMineFragment.this,
                            getSelectedYueOptionParams(), mPage, REQUEST_YB_FEED).commit();
                    mIsFromHintClick = false;
                    mIsLoading = true;
                }

            }

            @Override
            public void onScroll(float progress) {
                // getSelectedView can return null when the stack is empty, and the catch absorbs
                // the resulting exception.
                try {
                    View view = mSwipeContainer.getSelectedView();
                    // Negative progress means a drag to the left; for example, -0.4 sets the left
                    // indicator's alpha to 0.4 and the right one's to 0.
                    view.findViewById(R.id.item_swipe_left_indicator).setAlpha(progress < 0 ? -progress : 0);
                    view.findViewById(R.id.item_swipe_right_indicator).setAlpha(progress > 0 ? progress : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Optionally add an OnItemClickListener
        mSwipeContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                // Opens PhotoActivity with a one-item list holding only the card author's picture,
                // starting at position 0.
                CustomerFeed feed = (CustomerFeed) dataObject;
                Intent picIntent = new Intent(getActivity(), PhotoActivity.class);
                ArrayList<Picture> mPicList = new ArrayList<>();
                Picture picture = new Picture();
                picture.setUrl(feed.getAuthor().getPicUrl());
                mPicList.add(picture);
                picIntent.putParcelableArrayListExtra("pics", mPicList);
                picIntent.putExtra("position", 0);
                picIntent.putExtra("authorId", Long.valueOf(0L));
                picIntent.putExtra("flag", 1);
                startActivity(picIntent);
            }
        });

        mWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent yueOptionsIntent = new Intent(getActivity(), YueBanOptionsActivity.class);
                yueOptionsIntent.putExtra("tag", 0);
                // Started through the host activity, so the result is delivered to that activity
                // rather than to this fragment.
                getActivity().startActivityForResult(yueOptionsIntent, REQUEST_YB_FEED);
            }
        });
    }

    /**
     * Drops all cards, installs a fresh adapter on the same list and requests the first page by
     * passing null instead of mPage, then resets the paging flags.
     */
    public void  refresh() {
        //get yueban feeds
        mLinearLayoutShowLoading.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        mLists.clear();
        mMineAdapter.clearList();
        mMineAdapter = new YBMineAdapter(getActivity(), mLists);
        mSwipeContainer.setAdapter(mMineAdapter);
        new FindSelectedYueFeed(getActivity(), this, getSelectedYueOptionParams(), null, REQUEST_YB_FEED).commit();
        mIsFromHintClick = false;
        mIsLoading = true;
        mIsFinished = false;
    }

    @Override
    public void listAddAll(List<CustomerFeed> list) {
        Log.e(TAG, "listAddAll, size "+ list.size());
        // Appends through the adapter; the size checks in netSuccess then read mLists.
        mMineAdapter.addList(list);
    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> list) {

    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> list) {

    }

    @Override
    public void listClear() {
        // Clears both the fragment's list and the adapter's copy so that the two stay in step.
        mLists.clear();
        mMineAdapter.clearList();
    }

    @Override
    public void setNext(String page) {
        // Stored for the next FindSelectedYueFeed call; refresh ignores it.
        mPage = page;
    }

    @Override
    public void iFinish() {

    }

    @Override
    public void netSuccess(int reqCode) {
        // The loading overlay is hidden for every request code, including collection results.
        mLinearLayoutShowLoading.setVisibility(View.GONE);
        if (reqCode == REQUEST_YB_FEED) {
            mIsLoading = false;
            // The check uses the total card count, not the size of the last page: more than 5
            // keeps paging open, 1 to 5 marks the list finished, and 0 shows the no-results panel.
            // For example, a first page of 3 leaves mIsFinished true, so swiping through the cards
            // fetches nothing more.
            if (mLists.size() > 5) {
                mIsFinished = false;
                mEmptyContainer.setVisibility(View.GONE);
            } else if (mLists.size() > 0) {
                mIsFinished = true;
                mEmptyContainer.setVisibility(View.GONE);
            } else {
                mIsFinished = true;
                mWriteBtn.setText("重新筛选");
                mTvMsg.setText("你的筛选条件没有找到结果\n修改你的筛选条件重新试试吧");
                mEmptyContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void netError(int reqCode, DataError error) {
        mLinearLayoutShowLoading.setVisibility(View.GONE);
        if (reqCode == REQUEST_YB_FEED) {
            Log.e(TAG, "netError, REQUEST_YB_FEED");
            mIsLoading = false;
            // Any feed error ends paging until refresh.
            mIsFinished = true;
            if (mLists.size() > 0) {
                Log.e(TAG, "mLists.size() > 0");
                mEmptyContainer.setVisibility(View.GONE);
            } else if (mIsFromHintClick) {
                Log.e(TAG, "mIsFromHintClick");
                mLinearLayHint.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "mLists.size() <= 0");
                mWriteBtn.setText("重新筛选");
                mTvMsg.setText("你的筛选条件没有找到结果\n修改你的筛选条件重新试试吧");
                mEmptyContainer.setVisibility(View.VISIBLE);
            }
        } else if (reqCode == REQUEST_YB_FEED_NET_ERR) {
            // The probe failed, so show the tap-to-retry hint armed in onAdapterAboutToEmpty.
            Log.e(TAG, "netError, REQUEST_YB_FEED_NET_ERR");
            mIsLoading = false;
            mIsFinished = true;
            mLinearLayHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the query suffix from saved filters as "&key=value" pairs, skipping null keys or
     * values and passing only "exp2" through StringUtils.strToServer. For example, entries sex=1
     * and exp2=x give "&sex=1&exp2=" plus the converted x, in map iteration order; an empty map
     * gives "".
     */
    private String getSelectedYueOptionParams() {
        StringBuilder strbParams = new StringBuilder();
        Map<String, String> map = SPUtils.getYBFilterInfo(getActivity());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if ("exp2".equals(entry.getKey())) {
                strbParams.append("&" + entry.getKey() + "=" + StringUtils.strToServer(entry.getValue()));
            } else {
                strbParams.append("&" + entry.getKey() + "=" + entry.getValue());
            }
        }
        return strbParams.toString();
    }
}
