package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean;

import java.util.List;

/**
 * Rows of YuebanDepartureActivity: one province a row, its shown name (alias) under the index
 * letter of its sorted name. It holds the caller's list, so the caller adds to that list and calls
 * notifyDataSetChanged.
 */
public class DepartureListAdapter extends BaseAdapter {
	private Context context;
	private List<Object> mList;

	public DepartureListAdapter(Context context, List<Object> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_yue_ban_departure, parent, false);
			holder = new ViewHolder();
			holder.letter = (TextView) view.findViewById(R.id.tv_departure_letter);
			holder.name = (TextView) view.findViewById(R.id.tv_departure_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ProvinceInfoListBean bean = (ProvinceInfoListBean) getItem(position);
		String sortName = bean.getName() == null ? "" : bean.getName();
		String letter = sortName.length() > 0 ? sortName.substring(0, 1) : "";
		// The letter heads only the first row of its group.
		String previous = "";
		if (position > 0) {
			String name = ((ProvinceInfoListBean) getItem(position - 1)).getName();
			previous = name == null || name.length() == 0 ? "" : name.substring(0, 1);
		}
		holder.letter.setText(letter);
		holder.letter.setVisibility(letter.equals(previous) ? View.GONE : View.VISIBLE);
		holder.name.setText(bean.getAlias() != null && bean.getAlias().length() > 0 ? bean.getAlias() : sortName);
		return view;
	}

	private static class ViewHolder {
		TextView letter;
		TextView name;
	}
}
