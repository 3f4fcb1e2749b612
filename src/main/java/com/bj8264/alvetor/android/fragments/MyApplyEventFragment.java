/*
 * Lists applied events in a pull-to-refresh list that loads more pages while scrolling. Row taps
 * open the event, cancel the application, chat with the leader or show the collect place on a map.
 * Loading starts in onViewCreated through onRefresh. The FindEventMyApplyList request reports back
 * through the IEventMyApplyList methods here, which fill myApplyList, keep the paging cursor in
 * next, and settle the spinner and hint views by request code. A cancel goes through a confirm
 * dialog, disables the row's button, records the entry in mPendingCancels and sends
 * CancelApplyEvent, whose outcome arrives in cancelApplyResult.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.EventCollectPlaceShowActivity;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity2;
import com.bj8264.alvetor.android.adapter.EventMyApplyAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IApplyCancel;
import com.bj8264.alvetor.android.interfaces.IEventMyApplyList;
import com.bj8264.alvetor.android.listener.AutoLoadMore;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventMyApply;
import com.bj8264.alvetor.android.network.Event.request.CancelApplyEvent;
import com.bj8264.alvetor.android.network.Event.request.FindEventMyApplyList;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplyEventFragment extends Fragment implements EventMyApplyAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, IEventMyApplyList,IApplyCancel, AutoLoadMore.OnLoadMoreListener {

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    @InjectView(R.id.event_apply_list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.event_apply_mine_hint_page_empty)
    LinearLayout mHintContainer;

    @InjectView(R.id.tvw_hint_page_empty)
    TextView mHintTxt;

    /**
     * Scroll listener that triggers onLoadMore; onRefresh resets its counters so paging can start
     * again from the first page.
     */
    private AutoLoadMore mAutoLoadMore;

    /**
     * Backing rows for the list, created in onCreate so entries outlive the view; it is handed to
     * the adapter in initRecyclerView, and each change to it is followed by notifyDataSetChanged.
     */
    private List<EventMyApply> myApplyList;
    /**
     * Holds each disabled cancel button against the entry it is cancelling, from confirmation
     * until cancelApplyResult removes it; keying the entry rather than the position means the
     * entry itself is removed even if rows moved in between.
     */
    private final Map<View, EventMyApply> mPendingCancels = new HashMap<View, EventMyApply>();
    private EventMyApplyAdapter myApplyAdapter;
    /**
     * Paging cursor saved by setNext and sent with REQUEST_APPLY_MORE; a refresh sends null
     * instead.
     */
    private String next;

    /**
     * Request codes passed with each list request so netSuccess and netError can tell a full
     * refresh from an appended page.
     */
    public static final int REQUEST_APPLY_REFRESH = 629027;
    public static final int REQUEST_APPLY_MORE = 629028;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myApplyList = new ArrayList<EventMyApply>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_apply_my, container, false);

        // Fills the four @InjectView fields from the inflated layout; onViewCreated and every view
        // update below depend on this having run.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; responses that arrive later see null fields and skip their
        // view updates.
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: onRefresh below uses mAutoLoadMore, which initRecyclerView creates.
        initSwipeRefresh();
        initRecyclerView();

        // setRefreshing is posted to the view's queue so the spinner is applied once the layout
        // has run, while the request itself starts immediately through onRefresh.
        mSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
            }
        });
        onRefresh();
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

        mAutoLoadMore = new AutoLoadMore((AutoLoadMore.OnLoadMoreListener) this);
        mRecyclerView.addOnScrollListener(mAutoLoadMore);

        // The adapter reports row taps back to onClickEvent, onClickCancel, onClickChat and
        // onClickMap with the row's position in myApplyList.
        myApplyAdapter = new EventMyApplyAdapter(getActivity(), myApplyList);
        myApplyAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(myApplyAdapter);
    }

    @Override
    public void onRefresh() {
        // Resetting the scroll listener's previous total and loading flag lets auto-loading fire
        // again for the fresh first page.
        mAutoLoadMore.setPreviousTotal(0);
        mAutoLoadMore.resetLoading();

        // REQUEST_APPLY_REFRESH with a null cursor marks this as a fresh load; netSuccess and
        // netError use that code to decide the empty and offline hints.
        FindEventMyApplyList findEventMyApplyList = new FindEventMyApplyList(getActivity(), this, REQUEST_APPLY_REFRESH, null);
        findEventMyApplyList.commit();
    }

    @Override
    public void onLoadMore() {
        // Sends the cursor stored by the last setNext; if none has been set, next is still null,
        // as on a refresh, but the request carries the append code.
        FindEventMyApplyList findEventMyApplyList = new FindEventMyApplyList(getActivity(), this, REQUEST_APPLY_MORE, next);
        findEventMyApplyList.commit();
    }

    @Override
    public void listClear() {

        myApplyList.clear();
        myApplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEventList(List<EventMyApply> list) {

        // Appends rather than replaces, so a page from onLoadMore is added below the rows already
        // shown.
        myApplyList.addAll(list);
        myApplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNext(String next) {

        this.next = next;
    }

    @Override
    public void cancelApplyResult(boolean state, int isVerified,  final int position , final View view ){
        // The button is re-enabled on both outcomes because onClickCancel disabled it to stop a
        // second tap while the request was pending. The row is looked up by the entry stored for
        // this button when the cancel was confirmed.
        EventMyApply cancelled = mPendingCancels.remove(view);
        if(state){
            view.setEnabled(true);
            myApplyList.remove(cancelled);
            myApplyAdapter.notifyDataSetChanged();
            Utils.toast(getActivity(),"取消报名成功");
        }else {

            view.setEnabled(true);
            Utils.toast(getActivity(),"取消报名失败");

        }
    }
    @Override
    public void netSuccess(int requestCode) {

        // The view may already be destroyed when the response arrives, in which case reset has
        // nulled this field.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Every successful list response, refresh or appended page, zeroes the stored unread count
        // for this list.
        setUnreadClear();
        // Only a refresh re-decides the hint: an appended page can only add rows, so it never
        // needs to show the empty message.
        if (requestCode == REQUEST_APPLY_REFRESH && mHintContainer != null) {
            setEmptyView();
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {

        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A failed refresh drops the stale rows and shows either the offline or the empty hint; a
        // failed page load keeps the rows and only shows a toast.
        if(requestCode == REQUEST_APPLY_REFRESH){
            myApplyList.clear();
            myApplyAdapter.notifyDataSetChanged();
            if (mHintContainer != null) {
                checkNetErrorView();
            }
        } else {
            Utils.toastCommonNetError(getActivity());
        }
    }

    private void setUnreadClear() {

        // Zeroes the unread count stored under key "13", then asks the host to run checkBubble
        // when the host is MyEventActivity2.
        SPUtils.putUnreadCount(getActivity(), String.valueOf(13), 0);
        if (getActivity() instanceof MyEventActivity2) {
            ((MyEventActivity2) getActivity()).checkBubble();
        }
    }

    private void setEmptyView() {

        // The hint is hidden as soon as one row exists; with zero rows it is shown with the
        // no-applications message.
        if (myApplyList.size() > 0) {
            mHintContainer.setVisibility(View.GONE);
        } else {
            mHintContainer.setVisibility(View.VISIBLE);
            mHintTxt.setText("您还没有报名过活动");
        }
    }
    private void checkNetErrorView() {
        // The offline text appears only when the connection type is CONNECT_UNKNOW; otherwise the
        // rows were just cleared in netError, so setEmptyView shows the empty-list message.
        if (Utils.getNetConnectionType(getActivity()) == ConstValues.CONNECT_UNKNOW) {
            mHintContainer.setVisibility(View.VISIBLE);
            mHintTxt.setText("网络连接异常\n请检查网络连接后重试");
        } else {
            setEmptyView();
        }
    }
    @Override
    public void onClickEvent(int position) {
        MobclickAgent.onEvent(getActivity(),"activity_registered_activity_click");
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        // position comes from the adapter and indexes myApplyList directly, so it must be within
        // the current list.
        intent.putExtra("tid", myApplyList.get(position).getTid());
        startActivity(intent);
    }

    @Override
    public void onClickCancel(final View view, final int position) {

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
        builder.setMessage("确定要执行取消报名操作吗？");
        builder.setTitle("取消报名");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(getActivity(),"activity_registered_cancel_click");
                        // The entry is read when the user confirms, not when the dialog opens, and
                        // is stored against the button so the result handler does not depend on
                        // position.
                        EventMyApply eventMyApply = myApplyList.get(position);
                        Long userid = Utils.getCurrentUser(getActivity()).getUserId();
                        // Disabling the button before the request and recording it in
                        // mPendingCancels must both happen before commit, so the result handler
                        // finds the entry.
                        view.setEnabled(false);
                        mPendingCancels.put(view, eventMyApply);
                        new CancelApplyEvent(getActivity(), 1 ,position,view, userid, eventMyApply.getTid(), eventMyApply.getApplyid(),MyApplyEventFragment.this).commit();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClickChat(int position) {
        MobclickAgent.onEvent(getActivity(),"activity_registered_chat_click");
        EventMyApply myApply = myApplyList.get(position);
        // Without a leader id no chat is opened; the id is sent to ChatActivity as a string.
        if(myApply.getLeaderId() != null){
            Intent intentChat = new Intent(getActivity(), ChatActivity.class);
            intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentChat.putExtra("userId", "" + myApply.getLeaderId());
            startActivity(intentChat);
        }
    }
    @Override
    public void onClickMap(int position) {
        MobclickAgent.onEvent(getActivity(),"activity_registered_map_click");
        final EventMyApply myApply = myApplyList.get(position);
        List<String> mapList = Utils.getMapList(getActivity());
        // With at least one entry from getMapList, the user picks one and jumpToMap opens it at
        // the collect place; with none, EventCollectPlaceShowActivity shows the place instead.
        if(mapList.size() > 0 ){
            final String[] items = mapList.toArray(new String[mapList.size()]);
            AlertDialog.Builder mapBuilder = new AlertDialog.Builder(getActivity());
            mapBuilder.setTitle("提示");
            mapBuilder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    Utils.jumpToMap(getActivity(),items[position],myApply.getCollectplace(),myApply.getLat(),myApply.getLng());
                }
            });
            mapBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mapBuilder.create().show();
        }else{
            Intent eventCollectPlaceIntent = new Intent(getActivity(),EventCollectPlaceShowActivity.class);
            eventCollectPlaceIntent.putExtra("lat", myApply.getLat());
            eventCollectPlaceIntent.putExtra("lng", myApply.getLng());
            eventCollectPlaceIntent.putExtra("collectplace",myApply.getCollectplace());
            eventCollectPlaceIntent.putExtra("distance",0);
            startActivity(eventCollectPlaceIntent);
        }
    }
}
