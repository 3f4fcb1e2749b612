/*
 * Shows HotTab labels in a RecyclerView. A row is drawn as selected when its name appears in
 * mMyTabList, and in "CREATE" mode the last row can offer to create the label typed in
 * CreateLabelActivity. onCreateViewHolder sends clicks on the status icon and on the create row to
 * this adapter's onClick. onClick reads the holder from the clicked view's tag and passes the
 * holder's adapter position to the registered OnItemClickListener. The caller can then call update
 * to redraw one row's selection without rebinding it. The list arguments are kept by reference, so
 * later changes to them show after the next bind.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.CreateLabelActivity;
import com.bj8264.alvetor.android.models.entity.HotTab;

import java.util.List;

public class TopLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<HotTab> mList;
    /**
     * Names of labels already chosen. onBindViewHolder matches each HotTab name against this list
     * with contains.
     */
    public List<String> mMyTabList;
    /**
     * "CREATE" turns on the create-new-label row and the non-clickable selected icon, and any
     * other value uses the plain selected icon.
     */
    private String mTabflag;
    private RecyclerView recyclerView;
    private TopLabelAdapter.OnItemClickListener onItemClickListener;


    public TopLabelAdapter(Context context, List<HotTab> list, List<String> mytabList, RecyclerView recyclerView, String tabflag) {
        mContext = context;
        mList = list;
        mMyTabList = mytabList;
        this.recyclerView = recyclerView;
        mTabflag = tabflag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_hot_tab_item, parent, false);
        TopLabelAdapter.CellViewHolder cellViewHolder = new TopLabelAdapter.CellViewHolder(view);
        // The adapter is the listener for both views, and onClick tells them apart by view id.
        cellViewHolder.mTopLabelStatus.setOnClickListener(this);
        cellViewHolder.mRlCreateNewLabel.setOnClickListener(this);
        return cellViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopLabelAdapter.CellViewHolder holder = (TopLabelAdapter.CellViewHolder) viewHolder;
        final HotTab hotTab = mList.get(position);
        holder.mTopLabelTitle.setText(hotTab.getName());
        // The text is set even for -1, but a count of -1 hides it, so a row shows "-1人正在使用" only
        // if the check below is skipped.
        holder.mTopLabelCount.setText(hotTab.getCount() + "人正在使用");
        if (hotTab.getCount() == -1) {
            holder.mTopLabelCount.setVisibility(View.GONE);
        }else {
            holder.mTopLabelCount.setVisibility(View.VISIBLE);
        }
        // The same selection is also stored as a Boolean tag on the title view: true when chosen,
        // false otherwise.
        if (mMyTabList.contains(hotTab.getName())) {
            if (mTabflag.equals("CREATE")){
                 holder.mTopLabelStatus.setImageResource(R.drawable.tab_selected_noclick);
            }else {
                 holder.mTopLabelStatus.setImageResource(R.drawable.tab_selected);
            }
            holder.mTopLabelTitle.setTextColor(mContext.getResources().getColor(R.color.recomed_info));
            holder.mTopLabelTitle.setTag(true);
        } else {
            holder.mTopLabelStatus.setImageResource(R.drawable.tab_normal);
            holder.mTopLabelTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mTopLabelTitle.setTag(false);
        }

        // onClick and update both depend on this tag to get back from the clicked icon to its
        // holder.
        holder.mTopLabelStatus.setTag(holder);
        // Only in CREATE mode is the create row's visibility set; in other modes it stays as the
        // layout inflates it.
        if (mTabflag.equals("CREATE")) {
            // Only the last row can show the create row. It appears when no HotTab name equals
            // CreateLabelActivity.mLabel exactly and the trimmed label is not empty. For example,
            // with names "a" and "b", an mLabel of "c" shows "+创建新标签 c", and an mLabel of "b"
            // hides it.
            if (position == mList.size() - 1 ) {
                boolean labelIsExist = false;
                for (HotTab newHotTab: mList) {
                    if (newHotTab.getName().equals(CreateLabelActivity.mLabel)) {
                        labelIsExist = true;
                    }
                }
                if (!labelIsExist && !CreateLabelActivity.mLabel.trim().equals("")) {
                    holder.mRlCreateNewLabel.setVisibility(View.VISIBLE);
                    holder.mTvNewLableName.setText("+创建新标签 " + CreateLabelActivity.mLabel);
                    // The tag is set only when the row is visible, which is the only time it can
                    // be clicked and reach onClick.
                    holder.mRlCreateNewLabel.setTag(holder);
                }
                else {
                    holder.mRlCreateNewLabel.setVisibility(View.GONE);
                }
            }else {
                holder.mRlCreateNewLabel.setVisibility(View.GONE);
            }
        }

    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when items move.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is the holder stored at bind time, and getAdapterPosition gives its current
        // place in the adapter rather than the place it had when bound.
        TopLabelAdapter.CellViewHolder holder = (TopLabelAdapter.CellViewHolder) view.getTag();
        switch (view.getId()) {
            case R.id.iv_top_label_item_status:
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                break;
            // Handled the same as the status icon, and the listener can tell the two apart with
            // view.getId().
            case R.id.rl_create_new_label:
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                break;
        }
    }

    /**
     * view must be one whose tag holds a CellViewHolder, such as the status icon passed to
     * onItemClick. Selection always draws tab_selected, never the CREATE-mode icon, and the
     * title's Boolean tag is left unchanged.
     */
    public void update(View view, Boolean selected) {
        TopLabelAdapter.CellViewHolder holder = (TopLabelAdapter.CellViewHolder) view.getTag();
        if (selected) {
            holder.mTopLabelStatus.setImageResource(R.drawable.tab_selected);
            holder.mTopLabelTitle.setTextColor(mContext.getResources().getColor(R.color.recomed_info));
        } else {
            holder.mTopLabelStatus.setImageResource(R.drawable.tab_normal);
            holder.mTopLabelTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * The fields are package-private so the injector in this package can assign them.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_top_label_item_title)
        TextView mTopLabelTitle;
        @InjectView(R.id.iv_top_label_item_status)
        ImageView mTopLabelStatus;
        @InjectView(R.id.tv_top_label_item_count)
        TextView mTopLabelCount;
        @InjectView(R.id.rl_create_new_label)
        RelativeLayout mRlCreateNewLabel;
        @InjectView(R.id.tv_new_label_title)
        TextView mTvNewLableName;

        public CellViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    public void setOnItemClickListener(TopLabelAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked view and its adapter position for both the status icon and the create
     * row.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
