/*
 * Hosts a single YueFragment in its set-out-now mode under a simple custom top bar. onCreate loads
 * the container layout, hides the platform action bar and wires the top bar. It then adds the
 * fragment, so the container view exists before the transaction runs.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.YueFragment;

public class YueBanNowSetOutActivity extends BaseActivity {

    private LinearLayout back;
    private TextView text_finish;
    private TextView text_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        getActionBar().hide();
        initView();
        init();
    }

    private void initView() {

        // The three top bar views are searched only inside the included top bar layout.
        View view = findViewById(R.id.include_widget_common_top1);

        back = (LinearLayout) view.findViewById(R.id.layout_back);
        text_finish = (TextView) view.findViewById(R.id.text_finish);
        text_back = (TextView) view.findViewById(R.id.text_back);

        text_back.setText(R.string.yueban_now_set_out);
        // Only the back area reacts to taps; the finish text is hidden, and the back text shows
        // the set-out-now string as the title.
        text_finish.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        YueFragment yueFragment = new YueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", YueFragment.YUE_SET_OUT_NOW);
        // Arguments have to be set before the fragment is added, because a fragment's arguments
        // cannot be changed once its state has been saved.
        yueFragment.setArguments(bundle);

        ft.add(R.id.framelayout_load_fragment, yueFragment);
        ft.commit();
    }
}
