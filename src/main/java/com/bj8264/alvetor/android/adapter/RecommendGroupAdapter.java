package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerChatGroup;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows of the hot group list: each group's name, member count and description. The server's list
 * names the groups by id; each group's card is fetched from the chat service once (again after a failure), off the main
 * thread, and its row redraws when it arrives. Until then the row shows the group id.
 * The list is the caller's own, so rows follow it after notifyDataSetChanged. A tap goes to the
 * OnItemClickListener with the row's position in that list.
 */
public class RecommendGroupAdapter extends RecyclerView.Adapter<RecommendGroupAdapter.CellViewHolder>
		implements View.OnClickListener {

	private Context mContext;
	private List<CustomerChatGroup> mList;
	private OnItemClickListener onItemClickListener;
	private Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
	private Set<String> requested = new HashSet<String>();
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public RecommendGroupAdapter(Context context, List<CustomerChatGroup> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_group, parent, false);
		CellViewHolder holder = new CellViewHolder(view);
		if (onItemClickListener != null) {
			view.setOnClickListener(this);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(CellViewHolder holder, int position) {
		String groupId = mList.get(position).getGroupId();
		holder.itemView.setTag(holder);
		EMGroup group = getGroup(groupId);
		if (group != null) {
			holder.name.setText(group.getGroupName());
			holder.memberCount.setText(group.getAffiliationsCount() + "/" + group.getMaxUsers());
			holder.desc.setText(group.getDescription());
		} else {
			holder.name.setText(groupId);
			holder.memberCount.setText("");
			holder.desc.setText("");
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	private EMGroup getGroup(final String groupId) {
		if (groupId == null) {
			return null;
		}
		EMGroup group = groups.get(groupId);
		if (group == null && requested.add(groupId)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						final EMGroup result = EMGroupManager.getInstance().getGroupFromServer(groupId);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								groups.put(groupId, result);
								notifyDataSetChanged();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								requested.remove(groupId);
							}
						});
					}
				}
			}).start();
		}
		return group;
	}

	@Override
	public void onClick(View v) {
		CellViewHolder holder = (CellViewHolder) v.getTag();
		if (onItemClickListener != null && holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
			onItemClickListener.onItemClick(v, holder.getAdapterPosition());
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * The same rows for a ListView (the older hot group screen): a view of this adapter that
	 * redraws whenever this adapter is notified. The ListView's own item click is left to it.
	 */
	public BaseAdapter asListAdapter() {
		final BaseAdapter listAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return getItemCount();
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
			public View getView(int position, View convertView, ViewGroup parent) {
				CellViewHolder holder;
				if (convertView == null) {
					holder = new CellViewHolder(LayoutInflater.from(mContext)
							.inflate(R.layout.item_recommend_group, parent, false));
					holder.itemView.setTag(R.id.ll_recommend_group_item, holder);
				} else {
					holder = (CellViewHolder) convertView.getTag(R.id.ll_recommend_group_item);
				}
				onBindViewHolder(holder, position);
				return holder.itemView;
			}
		};
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				listAdapter.notifyDataSetChanged();
			}
		});
		return listAdapter;
	}

	public static class CellViewHolder extends RecyclerView.ViewHolder {
		TextView name;
		TextView memberCount;
		TextView desc;

		public CellViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.tv_recommend_group_name);
			memberCount = (TextView) itemView.findViewById(R.id.tv_recommend_group_member_count);
			desc = (TextView) itemView.findViewById(R.id.tv_recommend_group_desc);
		}
	}

	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
