/*
 * Grid adapter over photo path strings. An entry equal to the camera_request string shows a camera
 * button; every other entry is loaded through ImageLoader with the protocol prefix and shows a
 * check icon when selectedList contains it. Both lists are held by reference, so the caller's
 * changes appear on the next getView. updateItemStatus flips only the icon on screen and leaves
 * selectedList unchanged.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bj8264.alvetor.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选择照片的布局界面的适配器
 * 
 */
public class SelectPhotoAdapter extends BaseAdapter {
	private Context mCtx;
	private List<String> totalList;
	/**
	 * Membership, compared with equals, decides whether the check icon shows each time a cell is
	 * bound.
	 */
	private List<String> selectedList;

	private GridView mGridView;

	private ImageLoader imageLoader;

	public SelectPhotoAdapter(Context mCtx, List<String> totalList, List<String> selectedList,
			GridView mGridView) {
		super();
		this.mCtx = mCtx;
		this.totalList = totalList;
		this.selectedList = selectedList;
		this.mGridView = mGridView;
		this.imageLoader = ImageLoader.getInstance();
	}

	public int getCount() {
		return totalList.size();
	}

	public Object getItem(int position) {
		return totalList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Recycled cells reuse the holder stored in their tag instead of searching the layout
		// again.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.widget_select_photo, null);
			holder = new ViewHolder();

			holder.image = (ImageView) convertView.findViewById(R.id.imageview_select_photo_photo);
			holder.isSelected = (ImageView) convertView.findViewById(R.id.imageview_selected_icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置照相部分
		if (totalList.get(position).equals(mCtx.getResources().getString(R.string.camera_request))) {
			holder.image.setImageResource(R.drawable.btn_select_picture_camera);
			holder.isSelected.setVisibility(View.GONE);
		} else {
			if (selectedList.contains(totalList.get(position))) {
				holder.isSelected.setVisibility(View.VISIBLE);
			} else {
				holder.isSelected.setVisibility(View.GONE);
			}
			// The protocol resource is put in front of the stored path to form the URI passed to
			// ImageLoader.
			imageLoader.displayImage(mCtx.getResources().getString(R.string.protocol) + totalList.get(position),
					holder.image);
		}

		return convertView;
	}

	/**
	 * Maps the adapter position to a grid child by subtracting the first visible position. For
	 * example, first visible 12 and position 15 give child 3. Positions above the first visible
	 * are skipped, and the result is true in every case.
	 */
	public boolean updateItemStatus(int position) {
		int start = mGridView.getFirstVisiblePosition();

		if (position - start >= 0) {
			View view = mGridView.getChildAt(position - start);
			ViewHolder holder = (ViewHolder) view.getTag();
			// Looks up the icon view again and stores it back in the holder before toggling.
			holder.isSelected = (ImageView) view.findViewById(R.id.imageview_selected_icon);

			if (holder.isSelected.getVisibility() == View.VISIBLE) {

				holder.isSelected.setVisibility(View.GONE);
			} else {
				holder.isSelected.setVisibility(View.VISIBLE);

			}
		}
		return true;
	}

	public class ViewHolder {
		public ImageView image;
		public ImageView isSelected;
	}

}
