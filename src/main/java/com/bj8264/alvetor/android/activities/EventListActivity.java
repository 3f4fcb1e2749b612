/*
 * Hosts an EventFragment that lists the events found for a keyword. onCreate hides the platform
 * action bar and uses the custom ZwActionBar with a back action. It then reads the "eventListTag"
 * and "keyWord" extras, showing the keyword as the title. Finally it adds the fragment with a
 * bundle carrying both values. initActionBar has to run before initData, because initData sets the
 * title on zwActionBar.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.EventFragment;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class EventListActivity extends BaseActivity {

    /**
     * Possible values of the "eventListTag" extra, which is passed on unchanged to the fragment;
     * NORMAL is the default when the extra is missing.
     */
    public static final int TAG_NORMAL_EVENT_LIST = 0;
    public static final int TAG_FEED_DETAIL_MORE_EVENT_LIST = 1;

    private int mEventListTag;
    private String mKeyWord;

    private ZwActionBar zwActionBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);

        initActionBar();
        initData();
        initFragment();
    }

    private void initActionBar() {
        getActionBar().hide();
        zwActionBar = getCustomerActionBar();
        // The shared layout's own top bar serves the other screens that load it; this one has the bar above.
        findViewById(R.id.include_widget_common_top1).setVisibility(View.GONE);
        zwActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
    }

    private void initData() {
        mEventListTag = getIntent().getIntExtra("eventListTag", TAG_NORMAL_EVENT_LIST);
        // Null when the starting intent has no "keyWord"; that null then goes to both the title
        // and the fragment's bundle.
        mKeyWord = getIntent().getStringExtra("keyWord");
        zwActionBar.setTitle(mKeyWord);
    }

    private void initFragment() {

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        Bundle bundle = new Bundle();

        bundle.putInt("eventListTag", mEventListTag);
        // This activity always hands the fragment TYPE_EVENT_SEARCH_LIST.
        bundle.putInt("type", EventFragment.TYPE_EVENT_SEARCH_LIST);
        bundle.putString("keyWord", mKeyWord);
        // The fragment reads "eventListTag", "type" and "keyWord" from this bundle.
        Fragment fragment = EventFragment.getInstance(bundle);
        ft.add(R.id.framelayout_load_fragment, fragment);
        ft.commit();

    }

}
