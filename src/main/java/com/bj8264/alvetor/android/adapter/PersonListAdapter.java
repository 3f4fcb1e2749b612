package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bj8264.alvetor.android.adapter.item.FeedNormalItem;
import com.bj8264.alvetor.android.adapter.item.FeedQuestionItem;
import com.bj8264.alvetor.android.adapter.item.FeedYuebanItem;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;

import java.util.List;

/**
 * The rows of a user's page: the newest feed, the newest invite (yueban) feed and the newest
 * question or answer (a one-element list), each under a header with its totals (head type 2).
 * Like, reply and single-row updates are those of FeedAdapter.
 */
public class PersonListAdapter extends FeedAdapter {

	public static final int PERSONFEED = 0;
	public static final int PERSONYUEBAN = 1;
	public static final int PERSONQUESTION = 2;

	private Context context;
	private List<Object> list;
	private View.OnClickListener listener;
	private int headType;

	public PersonListAdapter(Context context, List<Object> list, ListView listview,
			View.OnClickListener listener, int headType) {
		super(context, list, listview, listener, 1);
		this.context = context;
		this.list = list;
		this.listener = listener;
		this.headType = headType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			switch (getItemViewType(position)) {
				case PERSONYUEBAN:
					convertView = new FeedYuebanItem(context, listener, headType);
					break;
				case PERSONQUESTION:
					convertView = new FeedQuestionItem(context, listener, headType);
					break;
				default:
					convertView = new FeedNormalItem(context, listener, this, 0, headType);
					break;
			}
		}
		((IPromotionsItemView) convertView).update(list.get(position), position);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object obj = list.get(position);
		if (obj instanceof CustomerFeed) {
			CustomerFeed customerFeed = (CustomerFeed) obj;
			if (customerFeed.getFeed() != null && Integer.valueOf(1).equals(customerFeed.getFeed().getType())) {
				return PERSONYUEBAN;
			}
			return PERSONFEED;
		}
		return PERSONQUESTION;
	}
}
