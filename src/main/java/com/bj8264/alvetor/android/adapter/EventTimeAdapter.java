/*
 * Fills a list with one row per EventBatch, showing the price after a currency string and the
 * begin and end dates followed by two string resources. getView inflates a row only when no
 * recycled view is offered. It caches the row's two TextViews in a ViewHolder stored as the view's
 * tag and reuses them on later calls.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventBatch;
import com.bj8264.alvetor.android.utils.TimeUtils;

import java.util.ArrayList;

public class EventTimeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<EventBatch> eventBatchs;
    private Context mContext;

    public EventTimeAdapter(Context context, ArrayList<EventBatch> eventBatchs) {
        mContext = context;
        this.eventBatchs = eventBatchs;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return eventBatchs.size();
    }

    @Override
    public Object getItem(int position) {
        return eventBatchs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a batch when the list changes.
        return position;
    }

    class ViewHolder {

        TextView mPrice;
        TextView mTime;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the inflater applies no layout params from the row's
            // root.
            convertView = inflater.inflate(
                    R.layout.row_event_time_and_price, null);

            holder.mPrice = (TextView) convertView
                    .findViewById(R.id.text_event_price);

            holder.mTime = (TextView) convertView
                    .findViewById(R.id.text_event_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventBatch batch = eventBatchs.get(position);
        // The (int) cast drops any fractional part, so a price of 99.9 would show as 99.
        holder.mPrice.setText(mContext.getResources().getString(R.string.rmb) + (int)batch.getPrice());

        // Each date keeps only the text before its first space; the begin and end strings follow
        // their respective dates.
        holder.mTime.setText(
                TimeUtils.getEventShowTime(batch.getBeginDate()).split(" ")[0]
                        + mContext.getResources().getString(R.string.begin)
                        + TimeUtils.getEventShowTime(batch.getEndDate()).split(" ")[0] +
                        mContext.getResources().getString(R.string.end)


        );
        return convertView;
    }

}
