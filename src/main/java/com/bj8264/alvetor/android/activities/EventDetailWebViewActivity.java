/*
 * Shows an event page in a WebView, loaded by POST or GET from intent extras, and lets the user
 * share it or open a consulting screen for the goods. onCreate runs the setup in a fixed order:
 * action bar, image-loading policy, intent data plus the goods-detail request, the WebView clients
 * and first load, then the click listener. When a page finishes, five javascript: URLs read share
 * meta tags and pass their contents back through the JavaScriptInterface, which fills the fields
 * the share button uses. Share tid, callback and origin are static fields exposed through static
 * getters, and getInstance exposes the running activity until onDestroy.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.GoodsDetail;
import com.bj8264.alvetor.android.network.Event.request.FindGoodsDetailByGoodsId;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;

import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class EventDetailWebViewActivity extends BaseActivity implements ISetRequestResult {


    @InjectView(R.id.webView_activity_event_detail) WebView mWebView;
    @InjectView(R.id.textview_activity_event_detail_now_consulting) TextView mTvNowCOnsulting;
    private static final String TAG = "EventDetailActivity";
    private String mShareUrl;
    private String mSharePicUrl;
    private CustomProgressDialog mProgressDialog;
    /**
     * Becomes true once the error page has been loaded and is never reset, after which the back
     * key finishes the activity instead of walking web history.
     */
    private Boolean mIsNetError = false;
    private String mLoadUrl;
    private String mPostUrl;
    private String mPostData;
    private String mErrorHtmlStr;
    private ZwActionBar mActionBar;
    /**
     * Set in initData and cleared at the end of onDestroy, so getInstance returns null when no
     * instance has run initData since the last onDestroy.
     */
    private static EventDetailWebViewActivity mInstance;
    /**
     * Static, so these values outlive the activity and are shared by all instances; initData
     * resets only the title, so tid and callback keep the last non-empty values received, even
     * from an earlier page.
     */
    private static String mShareItemTitle;
    private static String mShareItemTid;
    private static String mShareItemCallback;
    private static String mFromWhere;
    private String mGoodsId;
    private GoodsDetail mGoodsDetail;
    /**
     * Request code passed to FindGoodsDetailByGoodsId; it is the only request this activity
     * issues.
     */
    private static final int REQUEST_FIND_GOODS_DETAIL = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_web_view);
        initActionbarView();
        initWebView();
        initData();
        initView();
        initListener();
    }

    private void initActionbarView() {
        getActionBar().hide();
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle(getString(R.string.event_detail));
        mActionBar.addAction(new MoreClickAction());
    }

    public void initWebView() {
        // Before KitKat, images stay blocked during the load and onPageFinished turns them on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }
    /**
     * Share button in the action bar; each press initialises ShareBlock with credentials from
     * string resources, then shares whatever share fields the page has supplied so far.
     */
    private class MoreClickAction extends ZwActionBar.AbstractAction {
        public MoreClickAction() {
            super(R.drawable.icon_share);
        }

        @Override
        public void performAction(View view) {
            ShareBlock.getInstance().initShare(
                    getResources().getString(R.string.share_wechat_appid),
                    getResources().getString(R.string.share_weibo_appkey),
                    getResources().getString(R.string.share_qq_openid),
                    getResources().getString(R.string.share_wechat_appsecret));
            shareToSocial();
        }
    }

    private void initData() {
        // getExtras() must not be null, so the launching intent needs at least one extra;
        // from_where defaults to empty, the other strings to null when absent.
        mPostUrl = getIntent().getExtras().getString("post_url");
        mPostData = getIntent().getExtras().getString("post_data");
        mLoadUrl = getIntent().getExtras().getString("load_url");
        mFromWhere = getIntent().getExtras().getString("from_where","");
        mGoodsId = getIntent().getStringExtra("goodsId");
        mShareItemTitle = "";
        mErrorHtmlStr = "<html><body><h1>Page not find !</h1></body></html>";
        mInstance = this;

        // Starts the goods lookup; the result arrives later through setRequestResult, so
        // mGoodsDetail stays null until then.
        new FindGoodsDetailByGoodsId(this,mGoodsId,this,REQUEST_FIND_GOODS_DETAIL).commit();
    }

    private void initView() {
        mProgressDialog = new CustomProgressDialog(this, true);
        // Shown before any load; onPageStarted shows it again for each navigation and
        // onPageFinished dismisses it.
        mProgressDialog.show();

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only GET-loaded pages replace the action bar title; after a POST load the title
                // stays as set in initActionbarView.
                if (!StringUtils.isStringEmpty(mLoadUrl)){
                    Log.e(TAG, "title= " + title);
                    mActionBar.setTitle(title);
                }
            }
        });

        // Registered as android before any page loads; this is the window.android object the
        // javascript: URLs in setShareInfo call.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading Url = " + url);
                // Returning false lets the WebView load every link itself, so navigation stays
                // inside this screen.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgressDialog == null) {
                    mProgressDialog = new CustomProgressDialog(EventDetailWebViewActivity.this);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // Re-enables image loading in case initWebView blocked it on older devices.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                            mWebView.getSettings().setLoadsImagesAutomatically(true);
                        }
                    }
                });

                // Runs after every finished page, including the error page, so share fields are
                // re-read each time; a page lacking a given meta tag makes that script fail and
                // leaves the field unchanged.
                setShareInfo();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG, "Error: " + errorCode + ", " + description + ", " + failingUrl);

                // Replaces the failed page with the inline error HTML.
                mWebView.loadData(mErrorHtmlStr,"text/html", "UTF-8");
                mIsNetError = true;
            }
        });

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Serves cached content when present, even if expired, and uses the network otherwise;
            // below KitKat the default cache mode stays.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // POST wins when both post_url and post_data are present; otherwise load_url is fetched
        // with GET, and with neither nothing loads and the dialog shown above stays up.
        if (!StringUtils.isStringEmpty(mPostUrl) && !StringUtils.isStringEmpty(mPostData)){
            Log.e(TAG,"mPostUrl = " + mPostUrl);
            Log.e(TAG,"mPostData = " + mPostData);
            postData(mPostUrl, mPostData);
        }else if (!StringUtils.isStringEmpty(mLoadUrl)){
            Log.e(TAG,"mLoadUrl = " + mLoadUrl);
            mWebView.loadUrl(mLoadUrl);
        }
    }

    private void postData(String url, String data){
        mWebView.postUrl(url, EncodingUtils.getBytes(data, "base64"));
    }

    private void initListener() {

        mTvNowCOnsulting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until setRequestResult has stored the goods detail, which is passed
                // to EventConsultingActivity under goodsDetail.
                if (mGoodsDetail != null){
                    Intent intent = new Intent(EventDetailWebViewActivity.this,EventConsultingActivity.class);
                    intent.putExtra("goodsDetail",mGoodsDetail);
                    startActivity(intent);
                }
            }
        });
    }

    public static EventDetailWebViewActivity getInstance() {
        return mInstance;
    }

    /**
     * Methods are called from page JavaScript through the android name, on a WebView thread rather
     * than the UI thread; each ignores empty values, so a blank meta tag never clears a stored
     * field.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void getShareUrl(String shareUrl) {
            if (!StringUtils.isStringEmpty(shareUrl)) {
                Log.e(TAG, "received from js, getShareUrl = " + shareUrl);
                mShareUrl = shareUrl;

                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        }

        @JavascriptInterface
        public void getSharePic(String sharePic) {
            if (!StringUtils.isStringEmpty(sharePic)) {
                Log.e(TAG, "received from js, getSharePic = " + sharePic);
                try {
                    // Stores the result of Utils.saveNetPicToStorage as the share picture; on
                    // IOException the earlier value stays.
                    mSharePicUrl = Utils.saveNetPicToStorage(EventDetailWebViewActivity.this, sharePic, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void getShareTitle(String strTitle) {
            if (!StringUtils.isStringEmpty(strTitle)) {
                Log.e(TAG, "received from js, getShareTitle = " + strTitle);
                mShareItemTitle = strTitle;
            }
        }

        @JavascriptInterface
        public void getShareTid(String strTid) {
            if (!StringUtils.isStringEmpty(strTid)) {
                Log.e(TAG, "received from js, getShareTid = " + strTid);
                mShareItemTid = strTid;
            }
        }
        @JavascriptInterface
        public void getShareCallback(String strCallback) {
            if (!StringUtils.isStringEmpty(strCallback)) {
                Log.e(TAG, "received from js, getShareCallback = " + strCallback);
                mShareItemCallback = strCallback;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after two in-page navigations and no error, back returns to the previous page
        // twice, and the third press finishes with RESULT_OK.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack() && !mIsNetError) {
            mWebView.goBack();

            return true;
        }
        {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishWebView();
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears history, form data and the cache including disk files before teardown.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);

        if (mProgressDialog != null) {
            // Dismissed so the dialog window does not outlive its activity.
            mProgressDialog.dismiss();
        }

        super.onDestroy();
        // Cleared after super.onDestroy so getInstance returns null from here on.
        mInstance = null;
    }

    private void finishWebView(){
        Log.e(TAG,"finishWebView");
        setResult(RESULT_OK);
        finish();
    }

    private void shareToSocial(){
        // Title, URL and picture come from the page's meta tags and may still be empty or null if
        // the page has not supplied them.
        Utils.shareToPublic(mWebView,EventDetailWebViewActivity.this,mShareItemTitle, "\u6765\u81ea\u5728\u5916\u793e\u533a", mShareUrl, mSharePicUrl);
    }

    private void setShareInfo(){
        Log.e(TAG,"setShareInfo");

        // Each call reads the content of the first meta element with the given name and hands it
        // to the matching interface method; the five calls are separate, so one missing tag does
        // not stop the others.
        mWebView.loadUrl("javascript:window.android.getSharePic(document.getElementsByName('wechat-share-pic')[0].content)");
        mWebView.loadUrl("javascript:window.android.getShareTitle(document.getElementsByName('wechat-share-title')[0].content)");
        mWebView.loadUrl("javascript:window.android.getShareUrl(document.getElementsByName('wechat-share-Url')[0].content)");
        mWebView.loadUrl("javascript:window.android.getShareTid(document.getElementsByName('wechat-share-tid')[0].content)");
        mWebView.loadUrl("javascript:window.android.getShareCallback(document.getElementsByName('wechat-share-callback')[0].content)");
    }

    /**
     * These static getters return values gathered from the last page, even after this activity is
     * gone.
     */
    public static String getShareItemTid(){
        return mShareItemTid;
    }

    public static String getShareItemCallback(){
        return mShareItemCallback;
    }

    public static String getFromWhere(){
        return mFromWhere;
    }

    /**
     * Failures and plain success of the goods request are ignored; only setRequestResult stores
     * data.
     */
    @Override
    public void netError(int requestCode, DataError error) {

    }

    @Override
    public void netSuccess(int requestCode) {

    }

    @Override
    public void setRequestResult(Object object, int requestCode) {
        // Casts without checking requestCode, relying on REQUEST_FIND_GOODS_DETAIL being the only
        // request made.
        mGoodsDetail = (GoodsDetail) object;
    }
}
