package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * 通用网页界面
 * Extras: "load_url" opens a page by GET; "post_url" with "post_data" posts the data to the url
 * (the post wins when both are given); "from_where" only names the entry that opened the page.
 * The title follows the page's own title.
 */
public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";

    private WebView mWebView;
    private ZwActionBar mActionBar;

    private String mLoadUrl;
    private String mPostUrl;
    private String mPostData;
    private String mFromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_common);

        mLoadUrl = getIntent().getStringExtra("load_url");
        mPostUrl = getIntent().getStringExtra("post_url");
        mPostData = getIntent().getStringExtra("post_data");
        mFromWhere = getIntent().getStringExtra("from_where");
        Log.e(TAG, "from_where = " + mFromWhere);

        initActionBar();
        initWebView();
        load();
    }

    private void initActionBar() {
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle("");
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview_common);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mActionBar.setTitle(title);
            }
        });
        // Links open inside this page instead of another browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void load() {
        if (!TextUtils.isEmpty(mPostUrl) && mPostData != null) {
            Log.e(TAG, "post_url = " + mPostUrl);
            mWebView.postUrl(mPostUrl, mPostData.getBytes());
        } else if (!TextUtils.isEmpty(mLoadUrl)) {
            Log.e(TAG, "load_url = " + mLoadUrl);
            mWebView.loadUrl(mLoadUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first, then leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
