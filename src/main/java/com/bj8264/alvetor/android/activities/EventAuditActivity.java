/*
 * Shows the applicants for one released event and lets its organiser pass or reject each one, chat
 * with them, call them or open their profile. onCreate reads the event and its list position from
 * the intent, builds a header from the event and requests the first page. Results arrive through
 * the IEventAuditList methods, which fill the adapter, keep the next-page marker and stop the
 * spinner. The loading flag is shared by refresh, the scroll listener and those callbacks, so the
 * scroll listener starts no second page while one is out. Audit and reject results update the
 * counts held in mEvent, and finish hands them back to the caller with the verified flag and
 * position.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventAuditAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IApplyAudit;
import com.bj8264.alvetor.android.interfaces.IApplyCancel;
import com.bj8264.alvetor.android.interfaces.IEventAuditList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventAudit;
import com.bj8264.alvetor.android.models.entity.EventMyRelease;
import com.bj8264.alvetor.android.network.Event.request.AuditApplyEvent;
import com.bj8264.alvetor.android.network.Event.request.CancelApplyEvent;
import com.bj8264.alvetor.android.network.Event.request.FindEventAuditList;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EventAuditActivity extends BaseActivity implements IEventAuditList, SwipeRefreshLayout.OnRefreshListener, EventAuditAdapter.OnItemClickListener, IApplyAudit, IApplyCancel {

    /**
     * Request code passed with every FindEventAuditList call. netSuccess and netError receive it
     * but do not branch on it.
     */
    public static final int REQUEST_AUDIT_LIST = 103312;

    private EventMyRelease mEvent;
    private EventAuditAdapter mAdapter;
    private SwipeRefreshLayout mSwipeContainer;

    /**
     * Backing list given to the adapter. netSuccess tests this list, not the adapter, to choose
     * the empty hint, so the hint is right only while the adapter's clear and addAll act on this
     * same list.
     */
    private List<EventAudit> mLists = new ArrayList<>();
    private TextView mEventAudit;
    @InjectView(R.id.audit_hint_page_empty) View mLayHintEmpty;
    @InjectView(R.id.tvw_hint_page_empty) TextView mTvwHintEmpty;
    /**
     * Page marker from the last setNext. The scroll listener sends it to fetch the following page,
     * while the first load and pull-to-refresh send null.
     */
    private String next;
    /**
     * True while a page request is out. It is set before each request and cleared by netSuccess or
     * netError.
     */
    private boolean loading = false;
    /**
     * Copied from the event in initHeaderView, then overwritten by each audit or reject result,
     * and returned to the caller in finish.
     */
    private int isVerified = 0;
    /**
     * Index of this event in the caller's list, or -1 if the intent has none. It is echoed back in
     * finish so the caller can find that row.
     */
    private int position = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        mEvent = getIntent().getParcelableExtra("release_event");
        position = getIntent().getIntExtra("release_position", -1);
        initHeaderView();
        initSwipeRefresh();

        // Posted to the view's queue so the spinner is switched on after the first layout pass,
        // not in the middle of onCreate; only while the first page is still loading, since an
        // answer that came first has already cleared it (else the spinner stays over the header).
        mSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(loading);
            }
        });
        // Set before the request so that both the posted spinner task and the scroll listener see
        // a load in flight.
        loading = true;
        new FindEventAuditList(this, this, REQUEST_AUDIT_LIST, mEvent.getTid(), null).commit();
    }

    private void initSwipeRefresh(){
        mSwipeContainer = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Every exit, including back, returns RESULT_OK. The two counts are added only when an event
     * was passed in.
     */
    @Override
    public void finish() {
        Intent result = new Intent();
        if (mEvent != null) {
            result.putExtra("res_applyNum", mEvent.getApplynumber());
            result.putExtra("res_passNum", mEvent.getPassnumber());
        }
        result.putExtra("res_isVerified", isVerified);
        result.putExtra("res_position", position);
        setResult(RESULT_OK, result);
        super.finish();
    }

    private void initHeaderView() {
        getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle("审核活动");

        ListView mListView = (ListView) findViewById(R.id.event_audit_list);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.activity_event_audit_header, mListView, false);
        ImageView eventImg = (ImageView) header.findViewById(R.id.header_event_image);
        TextView applyNum = (TextView) header.findViewById(R.id.header_apply_num);
        TextView eventTitle = (TextView) header.findViewById(R.id.header_event_title);
        TextView eventPlace = (TextView) header.findViewById(R.id.header_event_place);
        mEventAudit = (TextView) header.findViewById(R.id.header_audit_num);

        // Added with isSelectable false so the header does not act as a list item. Its own click
        // listener below opens the details.
        mListView.addHeaderView(header, null, false);
        if (mEvent != null) {
            isVerified = mEvent.getIsVerified();
            applyNum.setText(mEvent.getApplynumber() + "人报名");
            eventTitle.setText(mEvent.getTitle());
            eventPlace.setText(mEvent.getCollectplace());
            mEventAudit.setText(mEvent.getPassnumber() + "人通过审核");
            Picasso.with(this).load(mEvent.getCoverpic() + "!t2w231h231")
                    .placeholder(R.drawable.icon_event_holder).into(eventImg);
            // 点击头跳转到活动详情
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EventAuditActivity.this, EventDetailActivity.class);
                    intent.putExtra("tid", mEvent.getTid());
                    startActivity(intent);
                }
            });
        }

        // Set after addHeaderView, since older Android versions reject a header added once an
        // adapter is set.
        mAdapter = new EventAuditAdapter(this, mLists);
        mAdapter.setItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(onLoadMoreListener);
    }

    @Override
    public void onRefresh() {
        loading = true;
        new FindEventAuditList(this, this, REQUEST_AUDIT_LIST, mEvent.getTid(), null).commit();
    }

    @Override
    public void listClear() {
        mAdapter.clear();
    }

    @Override
    public void setEventList(List<EventAudit> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public void auditApplyResult(boolean state, int isVerified, int position, View view) {
        this.isVerified = isVerified;
        if (state) {
            MobclickAgent.onEvent(this, "activity_published_reviewlist_review_click");
            int temp;
            // The pass count grows by the entry's getNums, not by one. With 3 passed and an entry
            // of 2, the header reads 5人通过审核.
            if (mEvent != null && mEventAudit != null) {
                temp = mEvent.getPassnumber() + mAdapter.getItem(position).getNums();
                mEvent.setPassnumber(temp);
                mEventAudit.setText(mEvent.getPassnumber() + "人通过审核");
            }
            // Marks the row as passed in place and redraws it, with no new request.
            mAdapter.getItem(position).setVerified(1);
            mAdapter.notifyDataSetChanged();
            // Both branches re-enable the button that onClickAudit disabled before sending.
            view.setEnabled(true);
            Utils.toast(this, "审核成功");
        } else {
            view.setEnabled(true);
            Utils.toast(this, "操作失败");
        }
    }

    @Override
    public void cancelApplyResult(boolean state, int isVerified, int position, View view) {
        this.isVerified = isVerified;
        if (state) {
            MobclickAgent.onEvent(this, "activity_published_reviewlist_review_click");
            int temp;
            if (mEvent != null) {
                // The apply count drops by the entry's getNums: 10 applicants less an entry of 2
                // gives 8. Only the value returned in finish changes, since the header text is not
                // redrawn here.
                temp = mEvent.getApplynumber() - mAdapter.getItem(position).getNums();
                mEvent.setApplynumber(temp);
            }
            view.setEnabled(true);
            // The lookup above must run before this removal, because removal shifts every later
            // position down by one.
            mAdapter.remove(position);
            Utils.toast(this, "拒绝成功");
        } else {
            view.setEnabled(true);
            Utils.toast(this, "操作失败");
        }
    }

    @Override
    public void netSuccess(int requestCode) {
        mSwipeContainer.setRefreshing(false);
        // Clearing loading lets a later scroll to the bottom request the next page.
        loading = false;
        // An empty list after any answered page, first or later, shows the no-users hint.
        if (mLists == null || mLists.size() < 1) {
            mTvwHintEmpty.setText(getResources().getString(R.string.no_user_to_audit));
            mLayHintEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayHintEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // Only stops the spinner and clears the flag. Rows already shown stay, and the user can
        // pull or scroll to try again.
        mSwipeContainer.setRefreshing(false);
        loading = false;
    }

    @Override
    public void onClickAudit(final View view, final int position) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage("对报名者执行审核操作？");
        builder.setTitle("审核");
        builder.setPositiveButton("通过", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final EventAudit audit = mAdapter.getItem(position);
                view.setEnabled(false);
                new AuditApplyEvent(EventAuditActivity.this, 1, position, view, mEvent.getTid(),
                        audit.getApplyid(), EventAuditActivity.this).commit();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("不通过",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final EventAudit cancel = mAdapter.getItem(position);
                        view.setEnabled(false);
                        new CancelApplyEvent(EventAuditActivity.this, 1, position, view, cancel.getAppuserid(),
                                mEvent.getTid(), cancel.getApplyid(), EventAuditActivity.this).commit();
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    @Override
    public void onClickChat(int position) {
        MobclickAgent.onEvent(this, "activity_published_reviewlist_chat_click");
        EventAudit audit = mAdapter.getItem(position);
        if (audit.getAppuserid() != null && audit.getAppuserid() > 0) {
            Intent intentChat =  new Intent(this, ChatActivity.class);
            intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentChat.putExtra("userId", audit.getAppuserid() + "");
            startActivity(intentChat);
        }
    }

    @Override
    public void onClickCall(int position) {
        MobclickAgent.onEvent(this, "activity_published_reviewlist_call_click");
        EventAudit audit = mAdapter.getItem(position);
        // ACTION_CALL dials at once without showing the dialer, and needs the CALL_PHONE
        // permission.
        Uri uri = Uri.parse("tel:" + audit.getMobile());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onClickAvatar(int position) {
        MobclickAgent.onEvent(this, "activity_published_reviewlist_user_click");
        EventAudit user = mAdapter.getItem(position);
        // App users open their profile. Without an app id, an entry with a WeChat id gets the
        // WeChat message and any other entry gets the forum-user message.
        if (user.getAppuserid() != null && user.getAppuserid() > 0) {
            Intent intent = new Intent(this, PersonActivity.class);
            intent.putExtra("user_name", user.getAppusername());
            intent.putExtra("user_id", user.getAppuserid());
            intent.putExtra("headicon", user.getAvatar());
            startActivity(intent);
        } else if (user.getWechatuserid() != null && user.getWechatuserid().length() > 0) {
            Utils.toast(this, "暂时无法查看微信用户资料");
        } else {
            Utils.toast(this, "暂时无法查看论坛用户资料");
        }
    }

    // Loads the next page once the list has been scrolled to its last row and comes to rest
    AbsListView.OnScrollListener onLoadMoreListener = new AbsListView.OnScrollListener() {

        // Set by onScroll when the last row shows and cleared once a page is requested, so one
        // stop at the bottom triggers one load.
        boolean isLastRow = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Waits until the list comes to rest, so a fling past the end sends a single request.
            if (isLastRow && scrollState == SCROLL_STATE_IDLE &&
                    !loading) {
                new FindEventAuditList(EventAuditActivity.this, EventAuditActivity.this,
                        REQUEST_AUDIT_LIST, mEvent.getTid(), next).commit();
                isLastRow = false;
                loading = true;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int
                visibleItemCount, int totalItemCount) {
            // For example, first 5 plus 6 visible equals 11 total, so the last row is on screen.
            // The header counts in totalItemCount, so with no data rows the header alone meets
            // this test.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                isLastRow = true;
            }
        }
    };

}
