/*
 * Shows hot topics in a RecyclerView, one text cell each, and reports taps to an
 * OnItemClickListener. The adapter itself listens for clicks on every cell. onCreateViewHolder
 * registers it once per holder, onBindViewHolder stores the holder in the text view's tag, and
 * onClick reads that tag back to find the tapped position.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import com.bj8264.alvetor.android.models.entity.Topic;

import java.util.ArrayList;

public class HotTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	private ArrayList<CustomerTopic> topics;
	private Context mContext;
	private RecyclerView recyclerView;
	private OnItemClickListener onItemClickListener;
	private String mTopicflag;
	
	public HotTopicAdapter(Context context,ArrayList<CustomerTopic> array,RecyclerView rView,OnItemClickListener onItemClickListener,String mTopicflag) {
		this.mContext = context;
		this.topics = array;
		this.recyclerView = rView;
		this.onItemClickListener = onItemClickListener;
		this.mTopicflag = mTopicflag;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		
		View view = LayoutInflater.from(mContext).inflate(R.layout.widget_hot_topic_item, parent, false);
        CellViewHolder cellViewHolder = new CellViewHolder(view);  
        // Registering here attaches the shared listener once per created view rather than on every
        // bind.
        cellViewHolder.mHotTopic.setOnClickListener(this);
        return cellViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			int position) {
		
		CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;
		Topic topic = topics.get(position).getTopicEntry();
		cellViewHolder.mHotTopic.setText(topic.getName());
		// The tag carries the holder itself, so onClick can ask for its current adapter position.
		// A position saved at bind time could be stale after inserts or removals.
		cellViewHolder.mHotTopic.setTag(cellViewHolder);
	}

	@Override
	public int getItemCount() {
		
		return topics.size();
	}

	public static class CellViewHolder extends RecyclerView.ViewHolder {
        
        @InjectView(R.id.text_hot_topic)
        TextView mHotTopic;
       
        public CellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }                

    }

	@Override
	public void onClick(View v) {

		CellViewHolder cellViewHolder = (CellViewHolder) v.getTag();
		switch (v.getId()) {
		
		case R.id.text_hot_topic:
			
			if (onItemClickListener != null) {
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter update
				// is pending, and that value is passed on unchanged.
				onItemClickListener.onItemClick(v, cellViewHolder.getAdapterPosition());	
			}
			
			break;
		}
	}
	
	/**
	 * Replaces the listener given to the constructor; with a null listener, taps do nothing.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	 public static interface OnItemClickListener {

	       public void onItemClick(View view, int postion);
	    }	
}
