/*
 * Shows thumbnails of locally selected pictures, each with a remove button. Images are loaded from
 * the file system through the shared Universal Image Loader instance, using the picture's address
 * as a file URI. A tap on a remove button does not change the list itself; it passes the picture's
 * address to the IRemoveSelectedPicture callback given to the constructor, which owns the removal
 * and any refresh.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelectedPictureAdapter extends BaseAdapter {

	/**
	 * This is the process-wide singleton, which must be configured before displayImage is first
	 * called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private Context context;
	private List<SelectPicture> list;
	private IRemoveSelectedPicture listener;

	public SelectedPictureAdapter(Context context, List<SelectPicture> mList, IRemoveSelectedPicture listener) {
		this.context = context;
		this.list = mList;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, 0, so ids cannot tell the items apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Views are inflated only when none is recycled; a recycled view brings its holder back
		// through getTag.
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.widget_write_yue_ban_selected_picture_item, null);
			holder = new ViewHolder();
			holder.picture = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_picture);
			holder.edit = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_picture);
			holder.remove = (ImageView) convertView.findViewById(R.id.imageview_widget_selected_picture_remove);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A fresh listener is attached on each bind so that it carries the position being bound
		// now, not the position of an earlier use of the recycled view.
		holder.remove.setOnClickListener(new onRemoveClickListener(position));
		imageLoader.displayImage("file:///" + list.get(position).getAddr(), holder.picture);

		return convertView;
	}

	public class ViewHolder {
		public ImageView picture;
		public ImageView edit;
		public ImageView remove;
	}

	/**
	 * The position is fixed when the row is bound; the address is read from the list only when the
	 * button is tapped.
	 */
	public class onRemoveClickListener implements View.OnClickListener {
		private int position;

		public onRemoveClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Log.e("SelectPictureAdapter", "URL = " + list.get(position).getAddr());
			// The callback receives the picture's address rather than its position, so the
			// receiver identifies the picture by address.
			listener.removeSelectPicture(list.get(position).getAddr());
		}
	}

	/**
	 * Implemented by the owner of the list, which removes the matching entry.
	 */
	public interface IRemoveSelectedPicture {
		void removeSelectPicture(String url);
	}
}
