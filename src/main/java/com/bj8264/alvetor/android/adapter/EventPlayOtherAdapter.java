package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventPlay;

import java.util.List;

/**
 * Grid of the channels not chosen (ChannelActivity's lower grid). A tapped item is moved to the
 * liked grid; while its copy flies, the last cell (the one just added) is drawn empty.
 */
public class EventPlayOtherAdapter extends BaseAdapter {

    private Context context;
    public List<EventPlay> mList;
    boolean isVisible = true;
    public int remove_position = -1;

    public EventPlayOtherAdapter(Context context, List<EventPlay> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public EventPlay getItem(int position) {
        if (mList != null && mList.size() != 0) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        TextView itemText = (TextView) view.findViewById(R.id.text_item);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.icon_new);
        ivAdd.setVisibility(View.GONE);
        EventPlay channel = getItem(position);
        itemText.setText(channel.getName());
        itemText.setBackgroundResource(R.drawable.subscribe_item_bg);
        itemText.setTextColor(context.getResources().getColor(R.color.black_light));
        // The item just added is shown empty until the move animation has ended.
        if (!isVisible && (position == mList.size() - 1)) {
            itemText.setText("");
        }
        if (remove_position == position) {
            itemText.setText("");
        }
        return view;
    }

    public List<EventPlay> getChannnelLst() {
        return mList;
    }

    public void addItem(EventPlay channel) {
        mList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    public void remove() {
        if (remove_position > -1 && remove_position < mList.size()) {
            mList.remove(remove_position);
        }
        remove_position = -1;
        notifyDataSetChanged();
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
