/*
 * Backs an adapter view of EventPlay entries that can be moved and removed, while keeping track of
 * which entry is selected as indices shift. exchange moves an entry and keeps
 * mViewPagerSelectedPosition on the same entry. setRemove marks a position and blanks its cell,
 * and remove then deletes it. The flags these calls set (isChanged, holdPosition, isVisible,
 * remove_position) change how getView draws the dropped cell, the last cell and the marked cell.
 * isListChanged tells callers that the list was altered.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.util.Log;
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
 * 选择玩法
 */
public class EventPlayLikedAdapter extends BaseAdapter {
    private static final String TAG = "EventPlayLiked";
    /**
     * The caller's list is kept as given, so addItem, exchange and remove change that list in
     * place.
     */
    public List<EventPlay> mList;
    private Context context;
    private TextView item_text;
    private boolean isItemShow = false;
    private ImageView iv_add;
    private int holdPosition;
    private boolean isChanged = false;
    private boolean isListChanged = false;
    boolean isVisible = true;
    /**
     * -1 means that no cell is marked for removal.
     */
    public int remove_position = -1;
    private boolean mIsChannelEdit = false;
    private int mViewPagerSelectedPosition;

    public EventPlayLikedAdapter(Context context, List<EventPlay> mList, int selectedPosition){
        this.context = context;
        this.mList = mList;
        this.mViewPagerSelectedPosition = selectedPosition;
    }



    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public EventPlay getItem(int position) {

        // Returns null when the list is null or empty; on a non-empty list, an index out of range
        // makes List.get throw.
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
    public View getView(final int position, View view, ViewGroup parent) {

        // A new row is inflated on each call and the passed view is ignored, so item_text and
        // iv_add point only at the most recently built row.
        view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);

        item_text = (TextView) view.findViewById(R.id.text_item);
        iv_add = (ImageView) view.findViewById(R.id.icon_new);
        EventPlay channel = getItem(position);

        item_text.setText(channel.getName());
        //显示可去掉的状态
        if (mIsChannelEdit && (position > 1)){
            iv_add.setVisibility(View.VISIBLE);
        }else{
            iv_add.setVisibility(View.GONE);
        }
        //选中的item高亮显示
        if (mViewPagerSelectedPosition == position){
            item_text.setBackgroundResource(R.drawable.subscribe_item_selected_bg);
            item_text.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            item_text.setBackgroundResource(R.drawable.subscribe_item_bg);
            item_text.setTextColor(context.getResources().getColor(R.color.black_light));
        }

        //不能动的位置
        if ((position == 0) | (position == 1)){
            item_text.setEnabled(false);
        }

        //拖动后放下的位置显示为空
        if (isChanged && (position == holdPosition) && (!isItemShow)) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            isChanged = false;
            iv_add.setVisibility(View.GONE);
        }
        //当拖动放下item时添加这个item
        if (!isVisible && (position == (mList.size() - 1))){
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            iv_add.setVisibility(View.GONE);
        }
        // The marked cell shows no text until remove() deletes it.
        if (remove_position == position){
            item_text.setText("");
            iv_add.setVisibility(View.GONE);
        }

        return view;
    }

    /**添加新的item
     */
    public void addItem(EventPlay channel){

        mList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();

    }

    /**
     * item显示模式
     */
    public void setIsChannelEdit(boolean mIsChannelEdit) {
        this.mIsChannelEdit = mIsChannelEdit;
        notifyDataSetChanged();
    }

    public void exchange(int dragPostion, int dropPostion) {
        try {
            // Example with the selection at 2: moving 0 to 3 shifts the selected entry left,
            // giving 1; moving 3 to 1 shifts it right, giving 3; moving the selected entry itself
            // makes the drop position the new selection.
            if (dragPostion == mViewPagerSelectedPosition){
                mViewPagerSelectedPosition = dropPostion;
            } else if (dragPostion < mViewPagerSelectedPosition && dropPostion >= mViewPagerSelectedPosition) {
                mViewPagerSelectedPosition--;
            } else if (dragPostion > mViewPagerSelectedPosition && dropPostion <= mViewPagerSelectedPosition) {
                mViewPagerSelectedPosition++;
            }

            holdPosition = dropPostion;
            EventPlay channel = getItem(dragPostion);
            Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
            // The copy is inserted before the original is removed. For [A,B,C,D] with drag 1 and
            // drop 2, adding at 3 gives [A,B,C,B,D] and removing index 1 gives [A,C,B,D]. Moving
            // backward from 2 to 0, the insert at 0 pushes the original to index 3, which is
            // drag+1, so the result is [C,A,B,D].
            if (dragPostion < dropPostion) {
                mList.add(dropPostion + 1, channel);
                mList.remove(dragPostion);
            } else {
                mList.add(dropPostion, channel);
                mList.remove(dragPostion + 1);
            }
            isChanged = true;
            isListChanged = true;
            notifyDataSetChanged();
        } catch (Exception localException) {
           localException.printStackTrace();
            Log.e("EventPlayLikedAdapter", "交换位置失败:" + localException.toString());
        }
    }

    public List<EventPlay> getChannnelLst() {
        return mList;
    }

    /**
     * The selection is adjusted now, before the entry is deleted. With the selection at 3, marking
     * 1 makes it 2, which is where the selected entry ends up after remove(). Marking the selected
     * position itself, or passing -1, leaves the selection unchanged.
     */
    public void setRemove(int position) {
        remove_position = position;
        if (remove_position != -1){
            if (remove_position < mViewPagerSelectedPosition){
                mViewPagerSelectedPosition--;
            }
        }
        notifyDataSetChanged();
    }

    public void remove() {
        // An out-of-range mark deletes nothing, but the mark is still cleared and isListChanged is
        // still set.
        if ((remove_position > -1) && (remove_position < mList.size())) {
            mList.remove(remove_position);
        }
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * The new list is not drawn until notifyDataSetChanged is called.
     */
    public void setListDate(List<EventPlay> list) {
        mList = list;
    }

    public  boolean isVisible(){
        return isVisible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

    public int getViewPagerSelectedPosition() {
        return mViewPagerSelectedPosition;
    }
}
