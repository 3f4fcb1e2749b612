/*
 * Backs a grid of up to three chosen pictures plus an add tile, reporting one slot more than the
 * picture list holds. getItemViewType picks each slot's role from its position and the count.
 * getView shows or hides the picture and remove icon to match. Taps go to the
 * OnYueSelectPicListener set by the host. The adapter never changes the list itself, so the
 * listener must update it and refresh the adapter.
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

public class YueSelectedPicAdapter extends BaseAdapter {

    private List<SelectPicture> list;
    private Context context;
    private ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static final int VIEW_TYPE_IMG = 0;
    public static final int VIEW_TYPE_ADD = -1;
    public static final int VIEW_TYPE_NULL = -2;

    public YueSelectedPicAdapter(Context context, List<SelectPicture> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The extra slot is for the add tile; two pictures give three slots.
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
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.widget_selected_picture, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_picture);
            holder.remove = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_remove);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each slot's visibility is reset here because a recycled view may have shown another
        // type.
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_ADD) {
            holder.remove.setVisibility(View.GONE);
            holder.picture.setVisibility(View.VISIBLE);
            // The add tile shows a fixed drawable, loaded by resource id through the image loader.
            imageLoader.displayImage("drawable://2130837815", holder.picture);

        } else if (type == VIEW_TYPE_IMG) {
            holder.remove.setVisibility(View.VISIBLE);
            holder.picture.setVisibility(View.VISIBLE);
            // Pictures are local files, so each path gets a file URI prefix.
            imageLoader.displayImage("file:///" + list.get(position).getAddr(), holder.picture);

        } else {
            holder.remove.setVisibility(View.GONE);
            holder.picture.setVisibility(View.GONE);
        }

        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //   choose
                int type = getItemViewType(position);
                if(type == VIEW_TYPE_ADD) {
                	if(onYueSelectPicListener != null) {
                        onYueSelectPicListener.addPhoto();
                	}
                }else if(type == VIEW_TYPE_IMG) {
                	if(onYueSelectPicListener != null) {
                        onYueSelectPicListener.lookPhoto();
                	}
                }
            }
        });

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(onYueSelectPicListener != null) {
                    // Only the position is reported; removing the picture and refreshing are left
                    // to the listener.
                    onYueSelectPicListener.removePhoto(position);
            	}
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView picture;
        public ImageView remove;
    }



    /**
     * Only positions 0 to 2 are shown: the last slot is the add tile and earlier ones are
     * pictures, and anything from 3 on is hidden. With two pictures, slots 0 and 1 are pictures
     * and 2 is the add tile. With three pictures, slot 3 is hidden, so no add tile appears.
     */
    @Override
    public int getItemViewType(int position) {
        if(position < 3 && (position == getCount() - 1)) {
            return VIEW_TYPE_ADD;
        }else if (position < 3 && (position != getCount() - 1)) {
            return VIEW_TYPE_IMG;

        } else {
            return VIEW_TYPE_NULL;
        }
    }
    
    private OnYueSelectPicListener onYueSelectPicListener;
    
    /**
     * Callbacks for the tile actions; only removePhoto receives a position.
     */
    public interface OnYueSelectPicListener {
    	void addPhoto();
    	void removePhoto(int position);
    	void lookPhoto();
    }
    
    public void setOnYueSelectPicListener(OnYueSelectPicListener onYueSelectPicListener) {
    	this.onYueSelectPicListener = onYueSelectPicListener;
    }
}
