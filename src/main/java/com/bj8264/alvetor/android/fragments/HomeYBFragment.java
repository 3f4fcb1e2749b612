/*
 * Shows a pager with two pages, switched by a left and a right tab in the fragment's own bar.
 * onCreateView inflates the layout and binds the views. onViewCreated sets the labels and
 * listeners. init then attaches the pager adapter and clicks the left tab in code, so page 0 and
 * its tab start selected. onClick handles both tabs: it moves the pager and swaps the selected
 * state of the tab containers and labels. Choosing the right tab also asks the adapter to refresh
 * page 1's data.
 */
package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.HomeYBAdapter;
import com.bj8264.alvetor.android.widget.UnSlideViewPager;

public class HomeYBFragment extends Fragment implements View.OnClickListener {
    private final static String TAG = "HomeYBFragment";

    @InjectView(R.id.viewpager)
    public UnSlideViewPager viewPager;
    @InjectView(R.id.linear_actionbar_left)
    public LinearLayout linearLeft;
    @InjectView(R.id.linear_actionbar_right)
    LinearLayout linearRight;
    @InjectView(R.id.text_actionbar_left)
    TextView textLeft;
    @InjectView(R.id.text_actionbar_right)
    TextView textRight;
    @InjectView(R.id.root_layout)
    LinearLayout rootContainer;

    public HomeYBAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, while the container
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.activity_yueban2, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，防止事件穿透
                Log.e("bug", "事件穿透拦截");
            }
        });
        textLeft.setText(R.string.recommend);
        textRight.setText(R.string.my_praised);
        linearLeft.setOnClickListener(this);
        linearRight.setOnClickListener(this);
        init();
    }

    private void init() {
        // The child fragment manager ties the pages' fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter = new HomeYBAdapter(getChildFragmentManager());

        // With only two pages, a limit of 2 keeps both page fragments alive whichever page is
        // showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // This runs after the tab listeners are set and the adapter exists. So the same path a
        // user tap takes moves to page 0 and marks both left tab views as selected.
        linearLeft.performClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_actionbar_left:
                viewPager.setCurrentItem(0);
                linearRight.setSelected(false);
                textRight.setSelected(false);
                linearLeft.setSelected(true);
                textLeft.setSelected(true);
                break;
            case R.id.linear_actionbar_right:
                viewPager.setCurrentItem(1);
                linearLeft.setSelected(false);
                textLeft.setSelected(false);
                linearRight.setSelected(true);
                textRight.setSelected(true);
                // Page 1 is refreshed every time the right tab is chosen, even when it is already
                // showing. Page 0 is never refreshed here.
                adapter.refreshFragmentData(1);
                break;
        }
    }
}
