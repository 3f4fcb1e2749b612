/*
 * Builds the rows of an event notification list from CustomerEventEnroll records, each bundling an
 * event, its batch, an enrollment, the leader and the applicant. onBindViewHolder compares the
 * leader's id with the current user id from SPUtils. The leader sees the applicant with a state
 * button, and other users see the outcome of the enrollment with no button. onCreateViewHolder
 * wires the avatar, state button and container to this adapter. onBindViewHolder tags each of them
 * with its holder, so onClick can find the current adapter position and forward it to the
 * OnItemClickListener.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.models.entity.Event;
import com.bj8264.alvetor.android.models.entity.EventBatch;
import com.bj8264.alvetor.android.models.entity.EventEnroll;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.List;

public class EventHelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held as passed in, not copied. Callers that change it must notify the adapter.
     */
    private List<CustomerEventEnroll> mLists;
    /**
     * Enrollment states compared with EventEnroll.getState(). The value 2, or any other number,
     * has no branch in either layout.
     */
    public final static int EVENT_STATE_AGREE = 0;
    public final static int EVENT_STATE_DELETE = 1;
    public final static int EVENT_STATE_REFUSE = 4;
    public final static int EVENT_STATE_UNCHECK = 3;

    /**
     * Batch states compared with EventBatch.getState(). In leader rows, any batch state other than
     * BATCH_STATE_AGREE disables the state button.
     */
    public final static int BATCH_STATE_AGREE = 0;
    public final static int BATCH_STATE_REFUSE = 1;
    public final static int BATCH_STATE_RUNNING = 5;
    public final static int BATCH_STATE_END = 6;
    /**
     * Set through setOnItemClickListener. onClick checks it for null, so clicks are dropped until
     * one is set.
     */
    private OnItemClickListener onItemClickListener;

    public EventHelperAdapter(Context context, List<CustomerEventEnroll> list) {
        mLists = list;
        mContext = context;
    }

    public static class CellViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_event_container)
        RelativeLayout container;
        @InjectView(R.id.item_event_name)
        TextView name;
        @InjectView(R.id.item_event_avatar)
        CircleImageView avatar;
        @InjectView(R.id.item_event_state)
        TextView state;
        @InjectView(R.id.item_event_message)
        TextView info;
        @InjectView(R.id.item_event_layout)
        LinearLayout eventMore;
        @InjectView(R.id.item_event_reason)
        TextView reason;

        public CellViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int type) {
        View cellView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_event_helper,
                        viewGroup, false);
        CellViewHolder cellHolder = new CellViewHolder(cellView);
        // Listeners are attached once per holder here rather than on each bind. The holder tag
        // that onClick reads is set later, in onBindViewHolder.
        cellHolder.avatar.setOnClickListener(this);
        cellHolder.state.setOnClickListener(this);
        cellHolder.container.setOnClickListener(this);
        return cellHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CellViewHolder cellHolder = (CellViewHolder) viewHolder;
        CustomerEventEnroll eventEnroll = mLists.get(position);
        // Only the applicant is null-checked below. The event, batch, enrollment and leader are
        // dereferenced on every path that uses them, so each record must carry them.
        Event eventEntry = eventEnroll.getActivitieEntry();
        UserBasic leaderUserEntry = eventEnroll.getLeaderEntry();
        UserBasic applyerUserEntry = eventEnroll.getUserBasicEntry();
        EventBatch eventBatch = eventEnroll.getActivitieBatchEntry();
        EventEnroll enroll = eventEnroll.getActivitieEnrollEntry();
        // The result decides which of the two layouts below is bound, and onClick repeats the same
        // comparison for container taps.
        Long myUId = SPUtils.getCurrentUserId(mContext);

        if (leaderUserEntry.getUserId() == myUId) {
            String refuse = mContext.getResources().getString(
                    R.string.state_refuse);
            String agreed = mContext.getResources().getString(
                    R.string.state_agreed);
            String delete = mContext.getResources().getString(
                    R.string.state_delete);
            String agree = mContext.getResources().getString(
                    R.string.state_agree);
            String apply_event = mContext.getResources().getString(
                    R.string.apply_your_event);

            // Sets the state button for each enrollment state. Only UNCHECK leaves it enabled, in
            // green, for the leader to agree. A state with no case here keeps the button look from
            // the view's previous bind.
            switch (enroll.getState()) {
                case EVENT_STATE_AGREE:
                    cellHolder.state.setVisibility(View.VISIBLE);
                    cellHolder.state.setEnabled(false);
                    cellHolder.state.setText(agreed);
                    cellHolder.state.setBackgroundDrawable(null);
                    cellHolder.state.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_text_2));
                    cellHolder.eventMore.setVisibility(View.GONE);
                    // The info line is the applicant-request text, a space, then the event title
                    // in quotes with a trailing space.
                    cellHolder.info.setText(apply_event + " " + "\"" + eventEntry.getTitle() + "\" ");
                    break;
                case EVENT_STATE_DELETE:
                    cellHolder.state.setVisibility(View.VISIBLE);
                    cellHolder.state.setEnabled(false);
                    cellHolder.state.setText(agree);
                    cellHolder.state.setBackgroundDrawable(mContext
                            .getResources().getDrawable(
                                    R.drawable.stroke_gray_white));
                    cellHolder.state.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_text_2));
                    cellHolder.eventMore.setVisibility(View.GONE);
                    cellHolder.info.setText(delete + " " + "\""
                            + eventEntry.getTitle() + "\" ");
                    break;
                case EVENT_STATE_UNCHECK:
                    cellHolder.state.setVisibility(View.VISIBLE);
                    cellHolder.state.setEnabled(true);
                    cellHolder.state.setText(agree);
                    cellHolder.state.setBackgroundDrawable(mContext
                            .getResources().getDrawable(
                                    R.drawable.stroke_green_white));
                    cellHolder.state.setTextColor(mContext.getResources()
                            .getColor(R.color.alvetor_name));
                    cellHolder.eventMore.setVisibility(View.GONE);
                    cellHolder.info.setText(apply_event + " " + "\"" + eventEntry.getTitle() + "\" ");
                    break;
                case EVENT_STATE_REFUSE:
                    cellHolder.state.setVisibility(View.VISIBLE);
                    cellHolder.state.setEnabled(false);
                    cellHolder.state.setText(refuse);
                    cellHolder.state.setBackgroundDrawable(null);
                    cellHolder.state.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_text_2));
                    cellHolder.eventMore.setVisibility(View.GONE);
                    cellHolder.info.setText(apply_event + " " + "\"" + eventEntry.getTitle() + "\" ");

                    break;
            }

            //活动批次非正常状态时禁用状态按钮
            if (eventBatch.getState() != BATCH_STATE_AGREE) {
                // Runs after the switch so it overrides it. The button is greyed and disabled,
                // agreed or refused rows keep no background, and the others get the grey outline.
                // For example, an UNCHECK enrollment in a RUNNING batch (5) still reads as agree
                // but cannot be tapped.
                cellHolder.state.setEnabled(false);
                cellHolder.state.setTextColor(mContext.getResources()
                        .getColor(R.color.gray_text_2));
                if (enroll.getState() != EVENT_STATE_REFUSE && enroll.getState() != EVENT_STATE_AGREE)
                    cellHolder.state.setBackgroundDrawable(mContext
                            .getResources().getDrawable(
                                    R.drawable.stroke_gray_white));
                else
                    cellHolder.state.setBackgroundDrawable(null);
            }

            // With no applicant, both the container and the extra line are hidden. Otherwise the
            // name and avatar come from the applicant, and appending an empty string turns a null
            // name into the text null.
            if (applyerUserEntry != null) {
                cellHolder.container.setVisibility(View.VISIBLE);
                cellHolder.name.setText(applyerUserEntry.getName() + "");
                cellHolder.avatar.setImageUrl(applyerUserEntry.getPicUrl(),
                        VolleyNet.getInstance(mContext).getImageLoader());
            } else {
                cellHolder.container.setVisibility(View.GONE);
                cellHolder.eventMore.setVisibility(View.GONE);
            }

        } else {
            // Non-leader rows always hide and disable the state button. The container is made
            // visible again here because a previous bind of a reused holder may have hidden it.
            cellHolder.state.setVisibility(View.GONE);
            cellHolder.container.setVisibility(View.VISIBLE);
            cellHolder.state.setEnabled(false);
            String event_running = mContext.getResources().getString(R.string.event_running);
            String was_ended = mContext.getResources().getString(R.string.was_ended);
            String joinSuc = mContext.getResources().getString(R.string.join_suc);
            String eventOnTime = mContext.getResources().getString(R.string.event_ontime);
            String joinFail = mContext.getResources().getString(R.string.join_fail);
            String refuseReason = mContext.getResources().getString(R.string.event_refuse_reason);
            String cancelReason = mContext.getResources().getString(R.string.event_cancel_reason);
            String deleteEvent = mContext.getResources().getString(R.string.event_delete);

            // Only agreed and refused enrollments fill in row content here. For other states the
            // container is hidden, as the leader branch does for a row it does not show.
            if (enroll.getState() == EVENT_STATE_AGREE) {
                // The default label comes before RUNNING and END, but Java still matches those
                // labels first. So default covers BATCH_STATE_AGREE and any batch state without a
                // label, and shows the join-success text with the leader's name and avatar.
                switch (eventBatch.getState()) {
                    // A refused batch is shown as a notice from the event helper: a fixed icon,
                    // the helper name, and the batch's delete reason in the extra line.
                    case BATCH_STATE_REFUSE:
                        cellHolder.eventMore.setVisibility(View.VISIBLE);
                        cellHolder.info.setText(" " + "\"" + eventEntry.getTitle() + "\" " + deleteEvent);
                        cellHolder.reason.setText(cancelReason + eventBatch.getDeleteReason());
                        cellHolder.avatar.setDefaultImageResId(R.drawable.icon_mc_event);
                        cellHolder.avatar.setImageUrl("",
                                VolleyNet.getInstance(mContext).getImageLoader());
                        cellHolder.name.setText(mContext.getResources().getString(R.string.textview_feed_event_helper));
                        break;
                    default:
                        cellHolder.eventMore.setVisibility(View.GONE);
                        cellHolder.info.setText(" " + "\"" + eventEntry.getTitle() + "\" " + joinSuc + ", " + eventOnTime);
                        cellHolder.name.setText(leaderUserEntry.getName() + "");
                        cellHolder.avatar.setImageUrl(leaderUserEntry.getPicUrl(),
                                VolleyNet.getInstance(mContext).getImageLoader());
                        break;
                    case BATCH_STATE_RUNNING:
                        cellHolder.eventMore.setVisibility(View.GONE);
                        cellHolder.info.setText(" " + "\"" + eventEntry.getTitle() + "\" " + event_running);
                        cellHolder.name.setText(leaderUserEntry.getName() + "");
                        cellHolder.avatar.setImageUrl(leaderUserEntry.getPicUrl(),
                                VolleyNet.getInstance(mContext).getImageLoader());
                        break;
                    case BATCH_STATE_END:
                        cellHolder.eventMore.setVisibility(View.GONE);
                        cellHolder.info.setText(" " + "\"" + eventEntry.getTitle() + "\" " + was_ended);
                        cellHolder.name.setText(leaderUserEntry.getName() + "");
                        cellHolder.avatar.setImageUrl(leaderUserEntry.getPicUrl(),
                                VolleyNet.getInstance(mContext).getImageLoader());
                        break;
                }
            } else if (enroll.getState() == EVENT_STATE_REFUSE) {
                // A refused enrollment shows the enrollment's own refuse reason. The refused-batch
                // case above uses the batch delete reason instead.
                cellHolder.eventMore.setVisibility(View.VISIBLE);
                cellHolder.avatar.setImageUrl("",
                        VolleyNet.getInstance(mContext).getImageLoader());
                cellHolder.info.setText(" " + "\"" + eventEntry.getTitle() + "\" " + joinFail);
                cellHolder.reason.setText(refuseReason + enroll.getRefuseReason());
                cellHolder.avatar.setDefaultImageResId(R.drawable.icon_mc_event);
                cellHolder.name.setText(mContext.getResources().getString(R.string.textview_feed_event_helper));
            } else {
                cellHolder.container.setVisibility(View.GONE);
            }

        }
        // The holder is stored rather than a position, so getAdapterPosition in onClick gives the
        // row's current index even after items have moved.
        cellHolder.state.setTag(cellHolder);
        cellHolder.avatar.setTag(cellHolder);
        cellHolder.container.setTag(cellHolder);
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    @Override
    public void onClick(View v) {
        // Every registered view carries this tag from bind time. NO_POSITION means the holder has
        // been removed or its position is not yet known, so the click is ignored.
        CellViewHolder cellViewHolder = (CellViewHolder) v.getTag();
        if (cellViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The position is read again from the holder for each use. The lookup here only needs the
        // record's leader, to route container taps.
        CustomerEventEnroll eventEnrollEntry = mLists.get(cellViewHolder.getAdapterPosition());
        UserBasic leaderUserEntry = eventEnrollEntry.getLeaderEntry();
        Long currentId = SPUtils.getCurrentUserId(mContext);
        switch (v.getId()) {
            case R.id.item_event_state:
                // A disabled view does not fire clicks, so this case is reached only from leader
                // rows with an unchecked enrollment in an agreed batch.
                if (onItemClickListener != null) {
                    onItemClickListener.onStateClick(cellViewHolder.getAdapterPosition());
                }
                break;
            case R.id.item_event_container:
                if (onItemClickListener != null) {
                    // Uses the same leader check as onBindViewHolder. A container tap is reported
                    // as an applicant tap for the leader and as an event tap for anyone else.
                    if (leaderUserEntry.getUserId() == currentId) {
                        onItemClickListener.onApplyClick(cellViewHolder.getAdapterPosition());
                    } else {
                        onItemClickListener.onEventClick(cellViewHolder.getAdapterPosition());
                    }
                }
                break;
        }
    }

    public interface OnItemClickListener {
        public void onStateClick(int position);

        public void onApplyClick(int position);

        public void onEventClick(int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
