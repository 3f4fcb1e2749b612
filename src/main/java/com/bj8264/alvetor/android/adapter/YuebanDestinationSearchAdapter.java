/*
 * Shows destination search rows in a RecyclerView and handles taps on them. In mode 1 the list
 * holds saved search history first and hot destinations after it, split at mSearchRecordCount; in
 * any other mode every item is a search result drawn the same way. Tapping a row moves that
 * destination to the front of the JSON history kept through SPUtils, then opens
 * YuebanFeedListActivity for its province or nation. A tap on a history row's delete icon goes to
 * the OnItemClickListener, so one must be set before such rows can be tapped.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.models.result.ResultHierarchicalTerminiList;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YuebanDestinationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds both CustomerHierarchicalTermini and CustomerHotHierarchicalTermini; the caller's list
     * reference is kept, so the caller's changes show on the next bind.
     */
    private List<Object> mList;
    /**
     * Count of leading history entries in mList; in mode 1, positions at or past it are treated as
     * hot destinations, and zero or less means there is no history.
     */
    private int mSearchRecordCount;
    /**
     * Display mode: 1 means history plus hot list and any other value means plain results; the
     * constructor sets it to 1 and setResultType changes it.
     */
    private int mType;

    public YuebanDestinationSearchAdapter(Context context, List<Object> list, int searchRecordCount) {
        mContext = context;
        mList = list;
        mSearchRecordCount = searchRecordCount;
        mType = 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The parent is passed so the row gets layout params, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_destination_search_unit, viewGroup, false);
        // Every row uses this one layout and holder type. The listener is captured when the holder
        // is created, so a listener set later only reaches holders created after that.
        return new DestinationSearchViewHolder(v, onItemClickListener, mContext);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever builds this holder type.
        DestinationSearchViewHolder holder = (DestinationSearchViewHolder) viewHolder;

        if (mType == 1) {

            // Example with mSearchRecordCount 3: positions 0 to 2 are history, with the "search
            // record" header on 0, and position 3 is the first hot row, carrying the hot header.
            // With a count of 0, position 0 is hot and gets the hot header, since i equals the
            // count.
            if (mSearchRecordCount <= 0 || i >= mSearchRecordCount) {

                // Relies on the list's order: anything at or after mSearchRecordCount must be a
                // CustomerHotHierarchicalTermini, or the cast throws ClassCastException.
                CustomerHotHierarchicalTermini customerHotHierarchicalTermini = (CustomerHotHierarchicalTermini) mList.get(i);

                if (i == mSearchRecordCount) {
                    holder.mTvResultTitle.setVisibility(View.VISIBLE);
                    holder.mTvResultTitle.setText(R.string.hot_search_destination);
                } else {
                    holder.mTvResultTitle.setVisibility(View.GONE);
                }

                // Rows are recycled, so every visibility is set on each bind; hot rows show the
                // people count and hide the delete icon.
                holder.mTvPeopleNum.setVisibility(View.VISIBLE);
                holder.mIvRecordDelete.setVisibility(View.GONE);

                holder.mTvPeopleNum.setText(customerHotHierarchicalTermini.getFeedCount() + "个约伴");
                holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);

                // For China entries the name is the city, or the province when there is no city,
                // and the location is the province; foreign entries show the nation name in both.
                if (customerHotHierarchicalTermini.getIsChina() == 1) {

                    holder.mTvDestinationName.setText(customerHotHierarchicalTermini.getCityInfo() == null ? customerHotHierarchicalTermini.getProvinceInfo().getName() : customerHotHierarchicalTermini.getCityInfo().getName());
                    holder.mTvDestinationLocation.setText(customerHotHierarchicalTermini.getProvinceInfo().getName());

                } else {

                    holder.mTvDestinationName.setText(customerHotHierarchicalTermini.getNationInfo().getName());
                    holder.mTvDestinationLocation.setText(customerHotHierarchicalTermini.getNationInfo().getName());

                }

            } else {

                CustomerHierarchicalTermini customerHierarchicalTermini = (CustomerHierarchicalTermini) mList.get(i);

                if (i == 0) {
                    holder.mTvResultTitle.setVisibility(View.VISIBLE);
                    holder.mTvResultTitle.setText(R.string.search_record);
                } else {
                    holder.mTvResultTitle.setVisibility(View.GONE);
                }

                holder.mTvPeopleNum.setVisibility(View.GONE);
                holder.mIvRecordDelete.setVisibility(View.VISIBLE);
                // The position is stored as a tag so the one shared onClick can tell which row's
                // delete icon was tapped. It is the position at bind time.
                holder.mIvRecordDelete.setTag(R.id.position, i);
                holder.mIvRecordDelete.setOnClickListener(this);

                setSearchResult(holder, customerHierarchicalTermini);

            }

        } else {

            // Results mode shows no section header, shows the people count and hides the delete
            // icon for every row.
            CustomerHierarchicalTermini customerHierarchicalTermini = (CustomerHierarchicalTermini) mList.get(i);

            holder.mTvResultTitle.setVisibility(View.GONE);
            holder.mTvPeopleNum.setVisibility(View.VISIBLE);
            holder.mIvRecordDelete.setVisibility(View.GONE);

            setSearchResult(holder, customerHierarchicalTermini );

        }

        holder.mTvResultTitle.setOnClickListener(this);

        // itemClick later reads this tag to find the tapped entry in mList.
        holder.mRlDestinationUnit.setTag(R.id.position, i);
        holder.mRlDestinationUnit.setOnClickListener(this);

    }

    /**
     * Picks the icon, name, location and count by terminiType: 1 nation, 2 province, 3 city, 4
     * area, 5 point of interest. Types 1 to 4 show getInviteFeedSum and the area icon; type 5
     * shows getTerminiLeaveSum and the attraction icon. Any other type leaves the row's text and
     * icon as the previous bind left them. For types 2 to 5 the location is the province name, or
     * empty when there is none.
     */
    private void setSearchResult(DestinationSearchViewHolder holder, CustomerHierarchicalTermini customerHierarchicalTermini) {

        if (customerHierarchicalTermini.getTerminiType() == 1) {

            holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
            holder.mTvDestinationName.setText(customerHierarchicalTermini.getNationInfo().getName());
            holder.mTvDestinationLocation.setText(customerHierarchicalTermini.getNationInfo() == null?"":customerHierarchicalTermini.getNationInfo().getName());
            holder.mTvPeopleNum.setText(customerHierarchicalTermini.getInviteFeedSum() + "个约伴");

        }else if(customerHierarchicalTermini.getTerminiType() == 2){

            holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
            holder.mTvDestinationName.setText(customerHierarchicalTermini.getProvinceInfo().getName());
            holder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
            holder.mTvPeopleNum.setText(customerHierarchicalTermini.getInviteFeedSum()+ "个约伴");

        }else if (customerHierarchicalTermini.getTerminiType() == 3) {

            holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
            holder.mTvDestinationName.setText(customerHierarchicalTermini.getCityInfo().getName());
            holder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
            holder.mTvPeopleNum.setText(customerHierarchicalTermini.getInviteFeedSum() + "个约伴");

        } else if (customerHierarchicalTermini.getTerminiType() == 4) {

            holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_area);
            holder.mTvDestinationName.setText(customerHierarchicalTermini.getAreaInfo().getName());
            holder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null ? "" : customerHierarchicalTermini.getProvinceInfo().getName());
            holder.mTvPeopleNum.setText(customerHierarchicalTermini.getInviteFeedSum() + "个约伴");

        } else if (customerHierarchicalTermini.getTerminiType() == 5) {

            holder.mIvDestinationMark.setImageResource(R.drawable.icon_yue_ban_search_attraction);
            holder.mTvDestinationName.setText(customerHierarchicalTermini.getPoiInfo().getName());
            holder.mTvDestinationLocation.setText(customerHierarchicalTermini.getProvinceInfo() == null?"":customerHierarchicalTermini.getProvinceInfo().getName());
            holder.mTvPeopleNum.setText(customerHierarchicalTermini.getTerminiLeaveSum() + "个约伴");

        }

        // For entries outside China the location line is overwritten with the nation name,
        // whatever the type.
        if (customerHierarchicalTermini.getIsChina() == 0){
            holder.mTvDestinationLocation.setText(customerHierarchicalTermini.getNationInfo().getName());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, so RecyclerView pools that row's holder apart from the
        // rest, although both types use the same layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

        // Both cases read the Integer position tag set in onBindViewHolder and unbox it.
        switch (v.getId()) {

            case R.id.relativelayout_destination_unit:

                itemClick((Integer) v.getTag(R.id.position));

                break;

            case R.id.imageview_record_delete:

                onItemClickListener.onRecordDeleteClick((Integer) v.getTag(R.id.position));

                break;
        }

    }

    /**
     * Affects only rows bound after the call; the caller must notify the adapter to redraw rows
     * already on screen.
     */
    public void setResultType(int type) {
        mType = type;
    }

    /**
     * Like setResultType, this takes effect only when rows are next bound.
     */
    public void setSearchRecordCount(int count) {
        mSearchRecordCount = count;
    }

    /**
     * The view fields are package-private so the ViewInjector in this package can assign them
     * during ButterKnife.inject in the constructor.
     */
    public static class DestinationSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.relativelayout_destination_unit)
        RelativeLayout mRlDestinationUnit;

        @InjectView(R.id.textview_result_title)
        TextView mTvResultTitle;

        @InjectView(R.id.imageview_destination_mark)
        ImageView mIvDestinationMark;

        @InjectView(R.id.textview_destination_name)
        TextView mTvDestinationName;

        @InjectView(R.id.textview_destination_location)
        TextView mTvDestinationLocation;

        @InjectView(R.id.imageview_record_delete)
        ImageView mIvRecordDelete;

        @InjectView(R.id.textview_destination_people_num)
        TextView mTvPeopleNum;

        private Context mContext;
        private OnItemClickListener mListener;

        public DestinationSearchViewHolder(View view, OnItemClickListener listener, Context context) {
            super(view);
            ButterKnife.inject(this, view);
            mListener = listener;
            mContext = context;
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current position from getPosition, and does nothing when the
            // holder was built without a listener.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        /**
         * The position is an index into mList; history entries come first, so for a history row it
         * is also that entry's index in the history section.
         */
        public void onRecordDeleteClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Runs in two phases: it first updates the saved history, then opens the feed list for the
     * tapped entry.
     */
    private void itemClick(int position) {

        // temp serves only as the lookup key for isExist. For a hot item it copies the nation,
        // province, city, type and isChina fields.
        CustomerHierarchicalTermini temp = new CustomerHierarchicalTermini();

        if (getObjectClassType(mList.get(position)) == 0) {

            temp = (CustomerHierarchicalTermini) mList.get(position);

        } else if (getObjectClassType(mList.get(position)) == 1) {

            CustomerHotHierarchicalTermini customerHotHierarchicalTermini = (CustomerHotHierarchicalTermini) mList.get(position);
            temp.setNationInfo(customerHotHierarchicalTermini.getNationInfo());
            temp.setProvinceInfo(customerHotHierarchicalTermini.getProvinceInfo());
            temp.setCityInfo(customerHotHierarchicalTermini.getCityInfo());
            temp.setTerminiType(customerHotHierarchicalTermini.getTerminiType());
            temp.setIsChina(customerHotHierarchicalTermini.getIsChina());

        }

        // The saved history is a JSON ResultHierarchicalTerminiList; when nothing is stored, an
        // empty wrapper is used instead.
        String yuebanDestinationSearchRecord = SPUtils.getYuebanDestinationSearchRecord(mContext);
        ResultHierarchicalTerminiList resultHierarchicalTerminiVOList;

        int existRecordPosition = -1;

        if (yuebanDestinationSearchRecord != null) {

            resultHierarchicalTerminiVOList = new Gson().fromJson(yuebanDestinationSearchRecord, ResultHierarchicalTerminiList.class);

        } else {

            resultHierarchicalTerminiVOList = new ResultHierarchicalTerminiList();

        }

        // The wrapper's list can be null, for example on a new wrapper, so it is replaced with an
        // empty ArrayList.
        List<CustomerHierarchicalTermini> oldList = resultHierarchicalTerminiVOList.getCustomerHierarchicalTerminiList();

        if (oldList != null) {

            // The scan does not stop at the first match, so the last matching index is kept and at
            // most one entry is removed below.
            for (int i = 0; i < oldList.size(); i++) {
                if (isExist(oldList.get(i), temp)) existRecordPosition = i;
            }

        } else {

            oldList = new ArrayList<CustomerHierarchicalTermini>();

        }

        // Example: history [A,B,C] and a tap on B gives [B,A,C]; a tap on a new D gives [D,A,B,C].
        // No length limit is applied here.
        if (existRecordPosition != -1) {

            oldList.remove(existRecordPosition);

        }

        // Hot items are stored as a new CustomerHierarchicalTermini carrying the same five fields,
        // so the saved list holds only one type.
        if (getObjectClassType(mList.get(position)) == 0) {

            oldList.add(0, (CustomerHierarchicalTermini) mList.get(position));

        } else if (getObjectClassType(mList.get(position)) == 1) {

            CustomerHotHierarchicalTermini customerHotHierarchicalTermini = (CustomerHotHierarchicalTermini) mList.get(position);

            CustomerHierarchicalTermini customerHierarchicalTermini = new CustomerHierarchicalTermini();
            customerHierarchicalTermini.setNationInfo(customerHotHierarchicalTermini.getNationInfo());
            customerHierarchicalTermini.setProvinceInfo(customerHotHierarchicalTermini.getProvinceInfo());
            customerHierarchicalTermini.setCityInfo(customerHotHierarchicalTermini.getCityInfo());
            customerHierarchicalTermini.setTerminiType(customerHotHierarchicalTermini.getTerminiType());
            customerHierarchicalTermini.setIsChina(customerHotHierarchicalTermini.getIsChina());

            oldList.add(0, customerHierarchicalTermini);

        }

        resultHierarchicalTerminiVOList.setCustomerHierarchicalTerminiList(oldList);

        // The whole list is written back as JSON, replacing what was stored.
        SPUtils.putYuebanDestinationSearchRecord(mContext, new Gson().toJson(resultHierarchicalTerminiVOList));

        String finalSelectedItemName;
        Long finalSelectedItemId;
        int finalSelectedItemIsChinese;
        String destinationName;

        if (getObjectClassType(mList.get(position)) == 0){

            CustomerHierarchicalTermini customerHierarchicalTermini = (CustomerHierarchicalTermini) mList.get(position);

            // History entries of type 5 are saved above but open no screen. China entries open
            // only when they have a province, and are keyed by the province's name and id. Foreign
            // entries are keyed by their nation.
            if (customerHierarchicalTermini.getTerminiType() != 5) {
                if (customerHierarchicalTermini.getIsChina() == 1) {

                    if (customerHierarchicalTermini.getProvinceInfo() != null){

                        finalSelectedItemName = customerHierarchicalTermini.getProvinceInfo().getName();
                        finalSelectedItemId = customerHierarchicalTermini.getProvinceInfo().getId();
                        finalSelectedItemIsChinese = 1;
                        destinationName = getDestinationName(customerHierarchicalTermini);

                        enterAreaYuebanList(finalSelectedItemName,finalSelectedItemId,finalSelectedItemIsChinese,destinationName);

                    }

                } else {

                    finalSelectedItemName = customerHierarchicalTermini.getNationInfo().getName();
                    finalSelectedItemId = customerHierarchicalTermini.getNationInfo().getId();
                    finalSelectedItemIsChinese = 0;
                    destinationName = getDestinationName(customerHierarchicalTermini);

                    enterAreaYuebanList(finalSelectedItemName, finalSelectedItemId, finalSelectedItemIsChinese, destinationName);

                }
            }

        } else if (getObjectClassType(mList.get(position)) == 1) { // 热推地区搜索


            // This Umeng event is logged for hot taps only, before enterAreaYuebanList logs its
            // own event.
            MobclickAgent.onEvent(mContext, "yue_search_hot");

            CustomerHotHierarchicalTermini customerHotHierarchicalTermini = (CustomerHotHierarchicalTermini) mList.get(position);

            if (customerHotHierarchicalTermini.getIsChina() == 1) {

                if (customerHotHierarchicalTermini.getProvinceInfo() != null) {

                    finalSelectedItemName = customerHotHierarchicalTermini.getProvinceInfo().getName();
                    finalSelectedItemId = customerHotHierarchicalTermini.getProvinceInfo().getId();
                    finalSelectedItemIsChinese = 1;

                    String yueCityName;

                    // For hot entries the destination name is the city, or the province when no
                    // city is set.
                    if(customerHotHierarchicalTermini.getCityInfo() == null){

                        yueCityName = customerHotHierarchicalTermini.getProvinceInfo().getName();

                    }else{

                        yueCityName = customerHotHierarchicalTermini.getCityInfo().getName();

                    }

                    enterAreaYuebanList(finalSelectedItemName, finalSelectedItemId, finalSelectedItemIsChinese, yueCityName);

                }

            } else {

                finalSelectedItemName = customerHotHierarchicalTermini.getNationInfo().getName();
                finalSelectedItemId = customerHotHierarchicalTermini.getNationInfo().getId();
                finalSelectedItemIsChinese = 0;
                destinationName =customerHotHierarchicalTermini.getNationInfo().getName();
                enterAreaYuebanList(finalSelectedItemName, finalSelectedItemId, finalSelectedItemIsChinese, destinationName);

            }

        }

    }

    /**
     * Logs the "yue_city_result" event, then starts YuebanFeedListActivity with the area tag.
     * Every caller passes a province or nation name as cityName, together with that level's id.
     */
    private void enterAreaYuebanList(String cityName, Long id, int isChinese, String destinationName) {

        MobclickAgent.onEvent(mContext, "yue_city_result");

        Intent i = new Intent(mContext, YuebanFeedListActivity.class);
        i.putExtra("yue_city", cityName);
        i.putExtra("terminiId",id);
        i.putExtra("isChinese",isChinese);
        i.putExtra("tag",YuebanFeedListActivity.TAG_AREA_YUE_BAN);
        i.putExtra("destinationName",destinationName);

        mContext.startActivity(i);
    }

    /**
     * Returns the name at the level given by terminiType (nation, province, city or area). Any
     * other type, 5 included, yields an empty string.
     */
    private String getDestinationName(CustomerHierarchicalTermini customerHierarchicalTermini) {

        String destinationName = "";

        if (customerHierarchicalTermini.getTerminiType() == 1) {

            destinationName = customerHierarchicalTermini.getNationInfo().getName();

        } else if (customerHierarchicalTermini.getTerminiType() == 2) {

            destinationName = customerHierarchicalTermini.getProvinceInfo().getName();

        } else if (customerHierarchicalTermini.getTerminiType() == 3) {

            destinationName = customerHierarchicalTermini.getCityInfo().getName();

        } else if (customerHierarchicalTermini.getTerminiType() == 4) {

            destinationName = customerHierarchicalTermini.getAreaInfo().getName();

        }

        return destinationName;

    }

    /**
     * Matches the exact runtime class name, so subclasses and any other class give -1. For such
     * items itemClick neither saves history nor navigates.
     */
    private int getObjectClassType(Object object) {

        int objectType = -1;

        String className = object.getClass().getName();

        if (className.equals("com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini")) {

            objectType = 0;

        } else if (className.equals("com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini")) {

            objectType = 1;

        }

        return objectType;

    }

    /**
     * Compares by name only, at the level given by selectedTermini's type; ids are ignored. A null
     * info on either side, or a type outside 1 to 5, gives false. The stored entry's own type is
     * not checked. For example, a saved city entry that carries the same province name matches a
     * selected type-2 province.
     */
    public static Boolean isExist(CustomerHierarchicalTermini termini, CustomerHierarchicalTermini selectedTermini) {

        Boolean result = false;

        if (selectedTermini.getTerminiType() == 1) {

            if (termini.getNationInfo() == null || selectedTermini.getNationInfo() == null) {

                result = false;

            } else {

                if (termini.getNationInfo().getName().equals(selectedTermini.getNationInfo().getName())) {

                    result = true;

                } else {

                    result = false;

                }

            }

        } else if (selectedTermini.getTerminiType() == 2) {

            if (termini.getProvinceInfo() == null || selectedTermini.getProvinceInfo() == null) {
                result = false;
            } else {

                if (termini.getProvinceInfo().getName().equals(selectedTermini.getProvinceInfo().getName())) {

                    result = true;

                } else {

                    result = false;

                }
            }

        } else if (selectedTermini.getTerminiType() == 3) {

            if (termini.getCityInfo() == null || selectedTermini.getCityInfo() == null) {
                result = false;
            } else {

                if (termini.getCityInfo().getName().equals(selectedTermini.getCityInfo().getName())) {

                    result = true;

                } else {

                    result = false;

                }
            }

        } else if (selectedTermini.getTerminiType() == 4) {

            if (termini.getAreaInfo() == null || selectedTermini.getAreaInfo() == null) {
                result = false;
            } else {

                if (termini.getAreaInfo().getName().equals(selectedTermini.getAreaInfo().getName())) {

                    result = true;

                } else {

                    result = false;

                }
            }

        } else if (selectedTermini.getTerminiType() == 5) {

            if (termini.getPoiInfo() == null || selectedTermini.getPoiInfo() == null) {
                result = false;
            } else {

                if (termini.getPoiInfo().getName().equals(selectedTermini.getPoiInfo().getName())) {

                    result = true;

                } else {

                    result = false;

                }
            }

        }

        return result;

    }

}
