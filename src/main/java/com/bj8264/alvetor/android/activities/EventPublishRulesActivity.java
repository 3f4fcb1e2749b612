/*
 * Shows the event publishing rules, read from the asset text/EventPublishIntroduction.txt, in the
 * injected TextView. initView sets up the action bar. initData then opens the asset, loadTextFile
 * drains it into a string, and the stream is closed in finally even when reading throws.
 */
package com.bj8264.alvetor.android.activities;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EventPublishRulesActivity extends BaseActivity {

    @InjectView(R.id.tvw_event_publish_rules)
    TextView mTvPublishIntroduction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_publish_rules);

        initView();
        initData();
    }

    private void initView() {
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle(getString(R.string.event_publish_rules));

    }

    private void initData() {
        AssetManager assets = getAssets();
        //now read the text file
        try {
            InputStream inputStream = assets.open("text/EventPublishIntroduction.txt");
            try {
                String text = loadTextFile(inputStream);
                mTvPublishIntroduction.setText(text);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String loadTextFile(InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[4096];
        int len;

        // Reads in 4096-byte chunks until read returns -1 at the end. For example, a 10000-byte
        // file arrives as 4096, 4096 and 1808 bytes.
        while ((len = inputStream.read(buf))>0)
        {
            outputStream.write(buf,0,len);
        }

        // The whole buffer is decoded at once as UTF-8, so multibyte characters split across chunk
        // boundaries are rebuilt intact.
        return new String( outputStream.toByteArray(),"UTF8");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
