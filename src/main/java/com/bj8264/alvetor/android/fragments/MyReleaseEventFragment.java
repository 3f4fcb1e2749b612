/*
 * Lists events the user has published in a pull-to-refresh list that loads more pages while
 * scrolling, and routes row taps to the detail, edit or audit screens. When the current user has a
 * key, onViewCreated starts a refresh. The FindEventMyReleaseList request reports back through the
 * IEventMyReleaseList methods, which append to myReleaseList, keep the cursor in next and stop the
 * spinner in netSuccess or netError. The detail and audit screens are opened for a result, and
 * onActivityResult uses the returned res_position to patch that row in place instead of reloading
 * the list.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventAuditActivity;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity2;
import com.bj8264.alvetor.android.activities.PublishEventActivity;
import com.bj8264.alvetor.android.adapter.EventMyReleaseAdapter;
import com.bj8264.alvetor.android.interfaces.IEventMyReleaseList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventMyRelease;
import com.bj8264.alvetor.android.network.Event.request.FindEventMyReleaseList;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseEventFragment extends Fragment implements EventMyReleaseAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, IEventMyReleaseList, AutoLoadMore.OnLoadMoreListener {

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    @InjectView(R.id.event_release_list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.event_release_my_page_empty)
    LinearLayout mHintContainer;

    @InjectView(R.id.tvw_hint_page_empty)
    TextView mHintTxt;

    /**
     * Scroll listener that triggers onLoadMore; onRefresh resets its counters for each fresh load.
     */
    private AutoLoadMore mAutoLoadMore;

    /**
     * Backing rows, created in onCreate and handed to the adapter; every change is followed by
     * notifyDataSetChanged.
     */
    private List<EventMyRelease> myReleaseList;
    private EventMyReleaseAdapter myReleaseAdapter;
    /**
     * Paging cursor from setNext, sent with REQUEST_RELEASE_MORE.
     */
    private String next;

    /**
     * The first two tag list requests for netSuccess and netError; the last two are
     * startActivityForResult codes that onActivityResult uses to tell the audit screen from the
     * detail screen.
     */
    public static final int REQUEST_RELEASE_REFRESH = 18;
    public static final int REQUEST_RELEASE_MORE = 19;
    public static final int REQUEST_AUDIT_EVENT = 20;
    public static final int REQUEST_EVENT_DETAIL = 30;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myReleaseList = new ArrayList<EventMyRelease>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_release_my, container, false);

        // Fills the four @InjectView fields; onViewCreated uses them immediately.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSwipeRefresh();
        initRecyclerView();

        // Loading needs a non-empty user key; without one no request is sent and setEmptyView
        // shows the not-published hint over the still-empty list.
        String userkey8264 = Utils.getCurrentUser(getActivity()).getUserKey8264();
        if (userkey8264 != null && userkey8264.length() > 0) {
            // Posted so the spinner is applied after layout, while onRefresh below sends the
            // request at once.
            mSwipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeContainer.setRefreshing(true);
                }
            });

            onRefresh();
        } else {
            setEmptyView();
        }
    }

    private void initSwipeRefresh() {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAutoLoadMore = new AutoLoadMore(this);
        mRecyclerView.addOnScrollListener(mAutoLoadMore);

        myReleaseAdapter = new EventMyReleaseAdapter(getActivity(), myReleaseList);
        myReleaseAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(myReleaseAdapter);
    }

    @Override
    public void onRefresh() {
        // Clearing the previous total and loading flag lets auto-loading fire again after the new
        // first page.
        mAutoLoadMore.setPreviousTotal(0);
        mAutoLoadMore.resetLoading();

        FindEventMyReleaseList findEventMyReleaseList =
                new FindEventMyReleaseList(getActivity(), this, REQUEST_RELEASE_REFRESH, null);
        findEventMyReleaseList.commit();
    }

    @Override
    public void onLoadMore() {
        FindEventMyReleaseList findEventMyReleaseList =
                new FindEventMyReleaseList(getActivity(), this, REQUEST_RELEASE_MORE, next);
        findEventMyReleaseList.commit();
    }

    @Override
    public void listClear() {

        myReleaseList.clear();
        myReleaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEventList(List<EventMyRelease> list) {

        // Appends, so a page loaded by onLoadMore goes below the existing rows.
        myReleaseList.addAll(list);
        myReleaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNext(String next) {

        this.next = next;
    }

    @Override
    public void netSuccess(int requestCode) {

        // Stops the spinner after any response; only a refresh re-checks the empty hint, because
        // an appended page cannot empty the list.
        mSwipeContainer.setRefreshing(false);
        if (requestCode == REQUEST_RELEASE_REFRESH) {
            setEmptyView();
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {

        mSwipeContainer.setRefreshing(false);
        // A failed refresh clears the rows and shows the offline or empty hint; a failed page load
        // keeps the rows and only shows a toast.
        if(requestCode == REQUEST_RELEASE_REFRESH){
            myReleaseList.clear();
            myReleaseAdapter.notifyDataSetChanged();
            checkNetErrorView();
        } else {
            Utils.toastCommonNetError(getActivity());
        }
    }
    private void setUnreadClear(){
        SPUtils.putUnreadCount(getActivity(), String.valueOf(12), 0);
        if (getActivity() instanceof MyEventActivity2) {
            ((MyEventActivity2) getActivity()).checkBubble();
        }
    }
    private void setEmptyView() {
        // Hidden when at least one row exists; with zero rows it is shown with the not-published
        // message.
        if (myReleaseList.size() > 0) {
            mHintContainer.setVisibility(View.GONE);
        } else {
            mHintContainer.setVisibility(View.VISIBLE);
            mHintTxt.setText("您还没有发布过活动");
        }
    }

    private void checkNetErrorView() {
        // The offline text is shown only for CONNECT_UNKNOW; otherwise the empty-list message
        // appears, since netError has just cleared the rows.
        if (Utils.getNetConnectionType(getActivity()) == ConstValues.CONNECT_UNKNOW) {
            mHintContainer.setVisibility(View.VISIBLE);
            mHintTxt.setText("网络连接异常\n请检查网络连接后重试");
        } else {
            setEmptyView();
        }
    }


    @Override
    public void onClickEvent(int position) {
        MobclickAgent.onEvent(getActivity(),"activity_published_activity_click");
        EventMyRelease eventMyRelease = myReleaseList.get(position);

        // Only an entry whose display order is 0 opens the detail screen; any other value ignores
        // the tap. The display order is unboxed, so it must be non-null.
        if (eventMyRelease != null && eventMyRelease.getDisplayorder().intValue() == 0) {
            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
            intent.putExtra("tid", eventMyRelease.getTid());
            // The row index goes along with the request, and onActivityResult expects it back as
            // res_position to update the same row.
            intent.putExtra("position", position);
            startActivityForResult(intent, REQUEST_EVENT_DETAIL);
        }
    }

    @Override
    public void onClickEdit(int position) {
        MobclickAgent.onEvent(getActivity(),"activity_published_edit_click");
        Intent intent = new Intent(getActivity(), PublishEventActivity.class);
        intent.putExtra("tag", PublishEventActivity.TAG_EDIT_EVENT);
        // Opened without a result, so edits made there are not reflected here until the next
        // refresh.
        intent.putExtra("tid", myReleaseList.get(position).getTid());
        startActivity(intent);
    }

    @Override
    public void onClickAudit(int position) {
        MobclickAgent.onEvent(getActivity(),"activity_published_review_click");
        EventMyRelease event = myReleaseList.get(position);

        Intent intent = new Intent(getActivity(), EventAuditActivity.class);
        // The whole entry is put in the intent, so its type must be Parcelable or Serializable for
        // putExtra to accept it.
        intent.putExtra("release_event", event);
        intent.putExtra("release_position", position);
        startActivityForResult(intent, REQUEST_AUDIT_EVENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_AUDIT_EVENT) {
                if (data != null) {
                    // -1 means no row came back, in which case nothing is updated; missing counts
                    // default to 0.
                    int position = data.getIntExtra("res_position", -1);
                    int applyNum = data.getIntExtra("res_applyNum", 0);
                    int passNum = data.getIntExtra("res_passNum", 0);
                    int isVerified = data.getIntExtra("res_isVerified", 0);
                    if (position != -1) {
                        // The returned position is used directly as an index, so the list must
                        // still hold the rows it had when the audit screen opened.
                        myReleaseList.get(position).setIsVerified(isVerified);
                        myReleaseList.get(position).setApplynumber(applyNum);
                        myReleaseList.get(position).setPassnumber(passNum);
                        myReleaseAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQUEST_EVENT_DETAIL) {
                if (data != null) {
                    int position = data.getIntExtra("res_position", -1);
                    int applyNum = data.getIntExtra("res_applyNum", 0);
                    // Unlike the audit branch, a missing verification flag defaults to 1 here and
                    // the pass count is left unchanged.
                    int isVerified = data.getIntExtra("res_isVerified", 1);
                    if (position != -1) {
                        myReleaseList.get(position).setIsVerified(isVerified);
                        myReleaseList.get(position).setApplynumber(applyNum);
                        myReleaseAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
