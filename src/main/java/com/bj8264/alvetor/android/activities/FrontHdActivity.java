/*
 * Shows an event web page inside a WebView and lets the signed-in user share a WeChat webpage link
 * built from their own statistics. onCreate sets up sharing, then initView wires the WebView and a
 * share button that starts disabled, then initData fires two user-detail requests and POSTs a
 * token plus user id to the event page. The request callbacks fill the praise counters, avatar
 * path and day count, and only setCustomerUserDetail2 enables the button, so a click always reads
 * fields that callback has set. A static instance points at the live activity between onCreate and
 * onDestroy.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICustomerUserDetail;
import com.bj8264.alvetor.android.it.ICustomerUserDetail2;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.net.FindUserByUsername;
import com.bj8264.alvetor.android.net.FindUserStatisticsByUserId;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.wechat.WechatShareManager;
import com.sina.weibo.sdk.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

/**
 * 
 * @Description:活动webview
 * @File: FrontHdActivity.java
 * @Package com.bj8264.alvetor.android.activities
 */
public class FrontHdActivity
        extends Activity
        implements ICustomerUserDetail, ICustomerUserDetail2 {

    private static final String TAG = "WebViewActivity";

    private WebView mWebView;
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity exists.
     */
    public static FrontHdActivity instance;
    private ImageButton mShareToWeChat;
    /**
     * Avatar path with the CDN prefix stripped, set in setCustomerUserDetail2; it stays null until
     * then.
     */
    private String picUrl;

    /**
     * Already carries a query string, because onClick appends every further parameter starting
     * with "&".
     */
    private String shareUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID";

    /**
     * Counters default to zero and keep that value if the matching callback never runs or gets
     * null data.
     */
    private int praisedCount = 0;
    private int praiseCount = 0;
    private int credits = 0;
    private int days = 0;

    /**
     * An empty value means the temp directory path has not been computed yet; getPathTemp fills it
     * once.
     */
    private String mPathTemp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getActionBar().hide();
        instance = this;

        // Sharing is set up with keys from string resources before any share can be triggered.
        ShareBlock.getInstance().initShare(
                getResources().getString(R.string.share_wechat_appid),
                getResources().getString(R.string.share_weibo_appkey),
                getResources().getString(R.string.share_qq_openid),
                getResources().getString(R.string.share_wechat_appsecret));
        // initView must run first, because initData posts into mWebView, which initView assigns.
        initView();
        initData();

    }

    private void initView() {
        /*
         * The web page that is displayed
         */
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Every link is loaded in this same WebView and true is returned, so navigation stays
        // inside the activity.
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        /*
         * The share button, enabled once the user's details have arrived
         */
        mShareToWeChat = (ImageButton) findViewById(R.id.share_to_wechat);

        // Enabled only at the end of setCustomerUserDetail2, after picUrl and days are set.
        mShareToWeChat.setEnabled(false);

        mShareToWeChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String USER_ID = Utils.getCurrentUserId(FrontHdActivity.this) + "";
                // The redirect page receives days, both praise counts, credits and picUrl as query
                // parameters, and the whole URL is passed through strToServer before being
                // embedded as the redirect_uri value.
                String REDIRECT_URI = StringUtils
                        .strToServer("http://front.outdoor-app.example/huodong-share"
                                + "?days=" + days
                                + "&praisedCount=" + praisedCount
                                + "&praiseCount=" + praiseCount
                                + "&credits=" + credits
                                + "&picUrl=" + picUrl);
                // The state parameter is the MD5 hex digest of the user id string, also passed
                // through strToServer.
                String SOURSE_CODE = StringUtils
                        .strToServer(MD5.hexdigest(USER_ID));
                // Result has the form shareUrl + "&redirect_uri=" + redirect +
                // "&response_type=code&scope=snsapi_base&state=" + digest + "#wechat_redirect".
                String webUrl = shareUrl
                        + "&redirect_uri="
                        + REDIRECT_URI
                        + "&response_type=code&scope=snsapi_base&state="
                        + SOURSE_CODE
                        + "#wechat_redirect";
                Log.e("", "share url" + webUrl);
                IShareManager momentManager = new WechatShareManager(FrontHdActivity.this);
                // getImagePath writes the logo drawable to a temp PNG at click time, and the share
                // content points at that file.
                momentManager.share(new ShareContentWebpage(
                        "你们都还在领红包？弱爆了！远行直接送头驴！", "山行户外第一品牌",
                        webUrl, getImagePath(R.drawable.share_logo_lv)
                ), 1);
            }
        });
    }

    private void initData() {
        try {
            User user = Utils.getCurrentUser(this);
            /*
             * Fetch the praise statistics and the profile of the current user
             */
            if (user != null) {
                // Both requests use this activity as the callback target, and their results arrive
                // through the setCustomerUserDetail methods below. With no current user neither
                // request is made, so nothing here enables the share button.
                new FindUserStatisticsByUserId(this, user.getUserId()
                        + "", this, REQUEST_USER_PRAISE)
                        .commit();
                new FindUserByUsername(this, user.getName(), this,
                        REQUEST_USER_PRAISED)
                        .commit();
            }

            /*
             * The page that is loaded
             */
            String url = ApiUtils.getHuodong(this);
            // The token string and "userId=<id>" are joined with no separator added here.
            String postData = ApiUtils.getUrlsToken(this)
                    + "userId=" + Utils.getCurrentUserId(this);
            postData(url, postData);

        } catch (Exception e) {
            // Any setup failure is only printed, leaving the page unloaded.
            e.printStackTrace();
        }
    }

    /**
     * Sends the data as a POST body inside the WebView, so the token and user id are not put in
     * the URL.
     */
    private void postData(String url, String data) {
        // 调用WebView的postUrl的时候，用.getBytes()明确指定编码格式
        mWebView.postUrl(url, EncodingUtils.getBytes(data, "UTF-8"));
    }

    /**
     * Request codes handed to the two requests; netSuccess and netError ignore them.
     */
    private static final int REQUEST_USER_PRAISE = 1;
    private static final int REQUEST_USER_PRAISED = 2;

    /**
     * Both network outcome callbacks are empty, so a failed request just leaves the related fields
     * at their defaults.
     */
    @Override
    public void netSuccess(int requestCode) {

    }

    @Override
    public void netError(int requestCode, DataError error) {

    }

    @Override
    public void setCustomerUserDetail(CustomerUserDetail data) {
        if (data != null) {
            praiseCount = data.getPraiseCount();
        }
    }

    @Override
    public void setCustomerUserDetail2(CustomerUserDetail data) {
        if (data != null) {
            praisedCount = data.getPraiseCount();
            // Strips the CDN prefix so the redirect page receives a path without that host;
            // getPersonalInfo and getPicUrl must return non-null here.
            picUrl = data.getPersonalInfo().getPicUrl().replaceAll("http://avatars.cdn.example/", "");
            String createTime = data.getPersonalInfo().getCreateTime() + "";
            long startTime = System.currentTimeMillis();
            // The creation time is turned into a string and must match TimeUtils.datePattern to be
            // parsed.
            Date createTimeDate = TimeUtils.parse(createTime, TimeUtils.datePattern);
            long endTime = createTimeDate.getTime();
            // Integer division truncates: 3 days 5 hours is 277,200,000 ms, and divided by
            // 86,400,000 that gives 3. A creation time in the future gives a negative count.
            long between_days = (startTime - endTime) / (1000 * 3600 * 24);
            // Converts the long to int through its string form; a value outside the int range
            // throws NumberFormatException.
            days = Integer.parseInt(String.valueOf(between_days));
            mShareToWeChat.setEnabled(true);
        }
    }

    /**
     * Always writes to the same shareWeb.png, overwriting it as a PNG at quality 100, and returns
     * the path even when decoding or writing failed.
     */
    private String getImagePath(int resId) {
        String imagePath = getPathTemp() + File.separator + "shareWeb.png";
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                FileOutputStream fileOutputStream = null;
                fileOutputStream = new FileOutputStream(
                        imagePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
            }
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("iamge path", imagePath);
        return imagePath;
    }

    /**
     * Builds "<external cache dir>/temp" on first use, creates it with a single-level mkdir, and
     * returns the cached path on later calls.
     */
    public String getPathTemp() {
        if (TextUtils.isEmpty(mPathTemp)) {
            mPathTemp = getExternalCacheDir() + File.separator + "temp";
            File tempDir = new File(mPathTemp);
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
        }
        return mPathTemp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the destroyed activity can no longer be reached through
        // instance.
        FrontHdActivity.instance = null;
    }
}
