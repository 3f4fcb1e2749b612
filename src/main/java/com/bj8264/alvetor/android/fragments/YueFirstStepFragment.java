package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bj8264.alvetor.android.R;

/**
 * First step of YueBanOptionsActivity: whom to travel with. A tap on one of the three choices
 * hands its type to the host (0 either, 1 a man, 2 a woman: the numbers the yueban filter sends as
 * "sex").
 */
public class YueFirstStepFragment extends Fragment implements View.OnClickListener {

	public static final int TYPE_ANY = 0;
	public static final int TYPE_MAN = 1;
	public static final int TYPE_WOMAN = 2;

	private OnFirstStepListener mFirstStepListener;

	public interface OnFirstStepListener {
		public void onFirstStepComplete(int type);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnFirstStepListener.
		mFirstStepListener = (OnFirstStepListener) activity;
	}

	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yue_first, container, false);
		((Button) view.findViewById(R.id.btn_yue_first_step_woman)).setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_yue_first_step_man)).setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_yue_first_step_any)).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yue_first_step_woman:
			mFirstStepListener.onFirstStepComplete(TYPE_WOMAN);
			break;
		case R.id.btn_yue_first_step_man:
			mFirstStepListener.onFirstStepComplete(TYPE_MAN);
			break;
		case R.id.btn_yue_first_step_any:
			mFirstStepListener.onFirstStepComplete(TYPE_ANY);
			break;
		default:
			break;
		}
	}
}
