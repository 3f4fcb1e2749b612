/*
 * Feeds a BaseAdapter with the chosen pictures and an add tile. getCount reports one more slot
 * than the list holds. getItemViewType sorts each position into a picture, the add tile or a
 * hidden cell, and it allows at most three visible slots. getView shows each slot by its type and
 * sends taps to OnYueSelectPicListener: add, look or remove by position. The adapter never changes
 * the list itself.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WriteYuebanSelectedPicAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_IMG = 0;
    public static final int VIEW_TYPE_ADD = -1;
    public static final int VIEW_TYPE_NULL = -2;

    private Context context;
    private List<SelectPicture> list;
    private OnYueSelectPicListener onYueSelectPicListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public WriteYuebanSelectedPicAdapter(Context context, List<SelectPicture> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The extra slot is the add tile while fewer than three pictures exist, and a hidden cell
        // after that.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as a tag, so inflating and findViewById
        // run only for new rows.
        if (convertView == null) {
            convertView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.widget_write_yue_ban_selected_picture_item, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_picture);
            holder.remove = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_ADD) {
            holder.remove.setVisibility(View.GONE);
            holder.picture.setVisibility(View.VISIBLE);
            imageLoader.displayImage("drawable://2130838124", holder.picture);
        } else if (type == VIEW_TYPE_IMG) {
            holder.remove.setVisibility(View.VISIBLE);
            holder.picture.setVisibility(View.VISIBLE);
            // getAddr is a file path, and the image loader reads it as a file URI.
            imageLoader.displayImage("file:///" + list.get(position).getAddr(), holder.picture);
        } else {//VIEW_TYPE_NULL
            holder.remove.setVisibility(View.GONE);
            holder.picture.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that the captured position matches the slot
        // now shown.
        holder.picture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type is worked out again at tap time, so a hidden slot does nothing when
                // tapped.
                int itemViewType = getItemViewType(position);
                if (itemViewType == VIEW_TYPE_ADD) {
                    if (onYueSelectPicListener != null) {
                        onYueSelectPicListener.addPhoto();
                    }
                } else if (itemViewType == VIEW_TYPE_IMG) {
                    if (onYueSelectPicListener != null) {
                        onYueSelectPicListener.lookPhoto();
                    }
                }
            }

        });
        holder.remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onYueSelectPicListener != null) {
                    // Only the position is reported, and the listener must change the list and
                    // refresh the adapter.
                    onYueSelectPicListener.removePhoto(position);
                }
            }

        });
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 pictures, getCount is 3: positions 0 and 1 are pictures and 2 is the add tile.
        // With 3 pictures, getCount is 4: positions 0 to 2 are pictures and 3 is hidden, so the
        // add tile is gone.
        if (position < 3 && position == getCount() - 1) {
            return VIEW_TYPE_ADD;
        } else if (position < 3 && position != getCount() - 1) {
            return VIEW_TYPE_IMG;
        } else {
            return VIEW_TYPE_NULL;
        }
    }


    public class ViewHolder {

        public ImageView picture;
        public ImageView remove;

    }

    public void setOnYueSelectPicListener(OnYueSelectPicListener onYueSelectPicListener) {
        this.onYueSelectPicListener = onYueSelectPicListener;
    }

    /**
     * Callbacks for the add tile, a picture tap and the remove badge, and the last one receives
     * the slot position.
     */
    public interface OnYueSelectPicListener {
        void addPhoto();

        void removePhoto(int position);

        void lookPhoto();
    }
}
