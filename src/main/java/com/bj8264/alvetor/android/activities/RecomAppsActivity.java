/*
 * Shows a screen of four recommended-app rows under an action bar with a title and a back action.
 * Tapping a row asks the system to open a fixed download link for one package. Each click builds
 * an ACTION_VIEW intent from its link and starts it, so the download itself is handled by
 * whichever installed app takes the link.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class RecomAppsActivity extends BaseActivity {

    @InjectView(R.id.rela_lay_recom_app1) RelativeLayout mRelaLayRecomApp1;
    @InjectView(R.id.rela_lay_recom_app2) RelativeLayout mRelaLayRecomApp2;
    @InjectView(R.id.rela_lay_recom_app3) RelativeLayout mRelaLayRecomApp3;
    @InjectView(R.id.rela_lay_recom_app4) RelativeLayout mRelaLayRecomApp4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recom_apps);
        // The action bar comes from BaseActivity and gets its title from a string resource, plus a
        // back action drawn with the back icon.
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setTitle(getString(R.string.recommend_apps));
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));

        // The four row fields must already be bound here, because listeners are attached to them
        // directly.
        initListener();
    }

    private void initListener() {
        // The four listeners differ only in their link, and each one builds a new view intent on
        // every tap.
        mRelaLayRecomApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://downloads.example/sport-app-3.1.2.6.200.apk");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        mRelaLayRecomApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://apps.example/download_test/city-walk-release-v4.1.2-80.apk");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        mRelaLayRecomApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://ucan.25pp.com/PPAssistant_PM_2718.apk");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        mRelaLayRecomApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://ucan.25pp.com/TaobaoPPAssistant_PT_842.apk");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }

}
