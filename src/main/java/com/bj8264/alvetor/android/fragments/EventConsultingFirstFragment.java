/*
 * Shows a list of goods spec entries under a fixed header, with a footer that holds a plus/minus
 * people counter. The user picks one entry and adjusts the count. getInstance puts the list and a
 * starting position into the arguments Bundle. onActivityCreated then marks that entry and builds
 * the RecyclerView behind a wrapping adapter that carries the header and footer. Item clicks move
 * the selected flag and counter taps change the number, and both are reported to the host activity
 * through OnEventConsultingFirstListener. The host must implement that interface because onAttach
 * casts to it. Views are bound in onCreateView and released in onDestroyView.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventSpecInfoAdapter;
import com.bj8264.alvetor.android.models.entity.GoodsSpecInfo;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

public class EventConsultingFirstFragment extends Fragment implements View.OnClickListener, EventSpecInfoAdapter.OnItemClickListener {
	@InjectView(R.id.recyclerview_event_consulting_first)
	RecyclerView mRvGoodsSpecInfo;

	private OnEventConsultingFirstListener mListener;
	private TextView mTvReduceNumber;
	private TextView mTvNumber;
	private TextView mTvAddNumber;
	private List<GoodsSpecInfo> mList;
	private EventSpecInfoAdapter mAdapter;
	/**
	 * -1 means nothing is selected. Only values from 0 to mList.size() - 1 are ever used as an
	 * index by the guarded checks.
	 */
	private int mSelectedPosition = -1;
	ZWRecyclerViewAdapter mZWAdapter;

	/**
	 * The list is cast to Serializable, so a List implementation that is not Serializable throws
	 * ClassCastException here. The position is stored unchecked, and an out-of-range value simply
	 * leaves no entry marked.
	 */
	public static EventConsultingFirstFragment getInstance(List<GoodsSpecInfo> list, int position){
		EventConsultingFirstFragment fragment = new EventConsultingFirstFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("goodsSpecInfo", (Serializable)list);
		bundle.putInt("position", position);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_event_consulting_first, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement
		// OnEventConsultingFirstListener.
		mListener = (OnEventConsultingFirstListener)activity;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData must run first, because the adapter is built from mList and the scroll uses
		// mSelectedPosition.
		initData();
		initRecyclerView();
	}

	private void initData(){
		mList = (List<GoodsSpecInfo>)getArguments().getSerializable("goodsSpecInfo");
		mSelectedPosition = getArguments().getInt("position", -1);

		// The range check skips marking for out-of-range values. For example, position 3 with a
		// two-entry list marks nothing, and -1 marks nothing.
		if(mSelectedPosition > -1 && mSelectedPosition < mList.size()){
			mList.get(mSelectedPosition).setIsSelected(1);
		}
	}

	private void initRecyclerView(){
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRvGoodsSpecInfo.setLayoutManager(linearLayoutManager);
		// The inner adapter keeps the item click listener and the data. The RecyclerView ends up
		// showing the ZWRecyclerViewAdapter that wraps it, which is what the header and footer
		// helpers attach to.
		mAdapter = new EventSpecInfoAdapter(getActivity(), mList);
		mAdapter.setOnItemClickListener(this);
		mRvGoodsSpecInfo.setAdapter(mAdapter);
		mZWAdapter = new ZWRecyclerViewAdapter(mAdapter);
		mRvGoodsSpecInfo.setAdapter(mZWAdapter);

		addHeaderView();
		addFooterView();

		if(mSelectedPosition > -1 && mSelectedPosition < mList.size()){
			mRvGoodsSpecInfo.scrollToPosition(mSelectedPosition);
		}
	}

	private void addHeaderView(){
		TextView mHeader = new TextView(getActivity());
		// The header is 35dp tall with 10dp side padding, both converted to pixels for the current
		// screen through ScreenUtils.dip2px.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getActivity(), 35.0F));
		mHeader.setLayoutParams(layoutParams);

		int padding = ScreenUtils.dip2px(getActivity(), 10.0F);
		mHeader.setPadding(padding, 0, padding, 0);
		mHeader.setTextColor(getResources().getColor(R.color.black_light));
		mHeader.setTextSize(14.0F);
		mHeader.setBackgroundResource(R.color.gray_background);
		mHeader.setGravity(Gravity.CENTER_VERTICAL);
		mHeader.setText("出行日期");

		RecyclerViewUtils.setHeaderView(mRvGoodsSpecInfo, mHeader);
	}

	private void addFooterView(){
		View mFooter = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_event_consulting_first_footer, null);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		mFooter.setLayoutParams(layoutParams);

		// These references are kept so onClick can read and rewrite the count shown in the footer.
		mTvReduceNumber = (TextView)mFooter.findViewById(R.id.textview_fragment_event_consulting_first_footer_reduce_number);
		mTvNumber = (TextView)mFooter.findViewById(R.id.textview_fragment_event_consulting_first_footer_number);
		mTvAddNumber = (TextView)mFooter.findViewById(R.id.textview_fragment_event_consulting_first_footer_add_number);

		mTvReduceNumber.setOnClickListener(this);
		mTvAddNumber.setOnClickListener(this);

		RecyclerViewUtils.setFooterView(mRvGoodsSpecInfo, mFooter);
	}

	@Override
	public void onItemClick(View v, int position) {

        // Click positions include header rows. With one header, adapter position 1 becomes list
        // index 0.
        int i = position - mZWAdapter.getHeaderViewsCount() ;

        // The old flag is cleared before the new one is set, so these paths leave at most one
        // entry flagged.
        if(mSelectedPosition > -1 && mSelectedPosition < mList.size()){
            mList.get(mSelectedPosition).setIsSelected(0);
        }
        mList.get(i).setIsSelected(1);
        mSelectedPosition = i;
        // Refreshes through the inner adapter, and the listener receives the list index, not the
        // adapter position.
        mAdapter.notifyDataSetChanged();
        mListener.OnEventSpecInfoSelected(mSelectedPosition);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_fragment_event_consulting_first_footer_reduce_number:
			// The count is parsed from the footer text. It only goes down while above 1, so it
			// never drops below 1. For example, 2 becomes 1 and the reduce button switches to its
			// disabled icon.
			Long number = Long.valueOf(mTvNumber.getText().toString());
			if (number > 1) {
				mTvNumber.setText(String.valueOf(number - 1));
				// 恢复本来的背景
				mTvReduceNumber.setBackgroundResource(R.drawable.icon_event_people_num_reduce);
				// 恢复可添加的背景
				mTvAddNumber
						.setBackgroundResource(R.drawable.icon_event_people_num_add);
			}
			// 判断是否达到加减的零界点
			if (number - 1 == 1) {
				// 更改背景
				mTvReduceNumber
						.setBackgroundResource(R.drawable.icon_event_people_num_not_reduce);
			}
			// Runs even when the count was already 1 and did not change, so the host receives the
			// current value either way.
			mListener.OnNumberChanged(Integer.parseInt(mTvNumber.getText()
					.toString()));
			break;

		case R.id.textview_fragment_event_consulting_first_footer_add_number:
			// Has no upper limit. Any increase re-enables the reduce icon.
			Long num = Long.valueOf(mTvNumber.getText().toString());
			mTvNumber.setText(String.valueOf(num + 1));
			// 恢复本来的背景
			mTvReduceNumber
					.setBackgroundResource(R.drawable.icon_event_people_num_reduce);
			// 恢复可添加的背景
			mTvAddNumber.setBackgroundResource(R.drawable.icon_event_people_num_add);
			mListener.OnNumberChanged(Integer.parseInt(mTvNumber.getText()
					.toString()));
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound RecyclerView field, so it must not be used until onCreateView binds it
		// again.
		ButterKnife.reset(this);
	}

	/**
	 * 通知宿主Activity 监听接口，监听日期选择和人数选择
	 */
	public interface OnEventConsultingFirstListener {
		/**
		 * position is an index into the list passed to getInstance, and number is the count now
		 * shown in the footer.
		 */
		void OnEventSpecInfoSelected(int position);
		void OnNumberChanged(int number);
	}
}
