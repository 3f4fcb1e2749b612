/*
 * Shows the detail screen for one goods item. It reads a goods id from the launching intent and
 * asks FindGoodsDetailByGoodsId for the detail. When the result arrives through setRequestResult,
 * it fills the header, the departure-time list and four text sections. A row of four tabs drives
 * the long scroll view: tapping a tab scrolls to the summed measured heights above that section,
 * and each scroll callback reads the section titles' window positions to move the selected state
 * to the matching tab. The share action and the consult-now button open nothing until mGoodsDetail
 * has been set.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventDepartureTimeAdapter;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.GoodsDetail;
import com.bj8264.alvetor.android.network.Event.request.FindGoodsDetailByGoodsId;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CustomHoveringScrollView;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The activity is its own request callback (setRequestResult, netSuccess, netError), its own click
 * listener for the tabs and the consult button, and its own scroll listener for the custom scroll
 * view.
 */
public class EventDetailActivity2 extends BaseActivity implements ISetRequestResult, View.OnClickListener, CustomHoveringScrollView.OnCustomScrollListener{
    private static final String TAG = "EventDetailActivity";

    /**
     * Values for the "eventDetailTag" intent extra. The value received is stored and passed on
     * unchanged to EventConsultingActivity; 0 is used when the extra is absent.
     */
    public static final int TAG_EVENT_DETAIL_FROM_NORMAL = 0;
    public static final int TAG_EVENT_DETAIL_FROM_FEED_DETAIL_MORE_EVENT_LIST = 1;
    public static final int TAG_EVENT_DETAIL_FROM_FEED_DETAIL = 2;

    /**
     * Request code given to the goods-detail request; the callbacks receive it back, but none of
     * the handlers branch on it.
     */
    private static final int REQUEST_FIND_GOODS_DETAIL = 0;

    /**
     * Its inner scrollView is what the tab clicks scroll, and its custom scroll listener drives
     * onCustomScroll.
     */
    @InjectView(R.id.customhovering_scrollview_event_detail) CustomHoveringScrollView mScrollView;

    @InjectView(R.id.linearlayout_event_detail_header) LinearLayout mLlHeader; //头部，比固定头部低
    @InjectView(R.id.networkimageview_event_detail_pic) NetworkImageView mNwImg; //活动图片
    @InjectView(R.id.textview_event_detail_provider_name) TextView mTvProviderName; //服务提供方
    @InjectView(R.id.textview_event_detail_title) TextView mTvTitle; //活动题目
    @InjectView(R.id.textview_event_detail_price) TextView mTvPrice; //价格
    @InjectView(R.id.textview_event_detail_tag) TextView mTvTag; //标签
    @InjectView(R.id.textview_event_detail_meeting_place) TextView mTvMeetingPlace; //集合点
    @InjectView(R.id.textview_event_detail_destination) TextView mTvDestination; //目的地
    @InjectView(R.id.horizontal_listview_event_detail_departure_time) HorizontalListView mHLvDepartureTime; //出发时间

    @InjectView(R.id.linearlayout_event_detail_top_line_intro) LinearLayout mLlLineIntro; //行程简介
    @InjectView(R.id.textview_event_detail_top_line_intro) TextView mTvLineIntroTopTitle;
    @InjectView(R.id.textview_event_detail_top_line_intro_bottom) TextView mTvLineIntroBottom; //行程简介下划线

    @InjectView(R.id.linearlayout_event_detail_top_line_stroke) LinearLayout mLlLineStroke; //行程路线
    @InjectView(R.id.textview_event_detail_top_line_stroke) TextView mTvLineStrokeTopTitle;
    @InjectView(R.id.textview_event_detail_top_line_stroke_bottom) TextView mTvLineStrokeBottom; //行程路线下划线

    @InjectView(R.id.linearlayout_event_detail_top_charge_desc) LinearLayout mLlChargeDesc; //费用说明
    @InjectView(R.id.textview_event_detail_top_charge_desc) TextView mTvChargeDescTopTitle;
    @InjectView(R.id.textview_event_detail_top_charge_desc_bottom) TextView mTvChargeDescBottom; //费用说明下划线

    @InjectView(R.id.linearlayout_event_detail_top_more_intro) LinearLayout mLlMoreIntro; //更多须知
    @InjectView(R.id.textview_event_detail_top_more_intro) TextView mTvMoreIntroTopTitle;
    @InjectView(R.id.textview_event_detail_top_more_intro_bottom) TextView mTvMoreIntroBottom; //更多须知下划线

    /**
     * Section title views: their measured heights feed the tab scroll offsets, and their window
     * tops decide which tab is highlighted.
     */
    @InjectView(R.id.textview_event_detail_line_intro_title) TextView mTvLineIntroTitle;
    @InjectView(R.id.textview_event_detail_line_intro) TextView mTvLineIntroContent; //行程简介

    @InjectView(R.id.textview_event_detail_line_stroke_title) TextView mTvLineStrokeTitle;
    @InjectView(R.id.textview_event_detail_line_stroke) TextView mTvLineStrokeContent; //行程路线

    @InjectView(R.id.textview_event_detail_charge_desc_title) TextView mTvChargeDescTitle;
    @InjectView(R.id.textview_event_detail_charge_desc) TextView mTvChargeDescContent; //费用说明

    @InjectView(R.id.textview_event_detail_more_intro_title) TextView mTvMoreIntroTitle;
    @InjectView(R.id.textview_event_detail_more_intro) TextView mTvMoreIntroContent; //更多须知

    @InjectView(R.id.textview_activity_event_detail_now_consulting) TextView mTvNowCOnsulting; //活动咨询

    /**
     * Null until setRequestResult runs. It stays null if the request delivers a null object, and
     * initView then fills nothing.
     */
    private GoodsDetail mGoodsDetail;
    private int mEventDetailTag; //头部进入活动详情的tag
    /**
     * Window y positions of the four section titles, refreshed on every scroll callback and
     * compared there against a fixed threshold.
     */
    private int mLineIntroTop;
    private int mLineStrokeTop;
    private int mChargeDescTop;
    private int mMoreIntroTop;
    private String mGoodsId; //活动ID,由外部传入
    /**
     * Link passed to every share target, built once in initData from the goods id.
     */
    private String mShareUrl;

    /**
     * Created anew by each share press that finds data, and dismissed by itemsOnClick after a
     * button in it is pressed.
     */
    private SharePopupWindow mPopupWindow;
    private ZwActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The layout must be set before ButterKnife.inject can find the views, and
        // the views must be bound before initTopView and initListener use them and before the
        // request started in initData can call back into initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_2);
        ButterKnife.inject(this);
        initActionbarView();
        initData();
        initTopView();
        initListener();
    }

    private void initActionbarView(){
        // The platform action bar is hidden and replaced by the project's ZwActionBar, which holds
        // a back action, the title and the share action.
        getActionBar().hide();
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle(getString(R.string.event_detail));
        mActionBar.addAction(new MoreClickAction());
    }

    private void initData(){
        // Falls back to TAG_EVENT_DETAIL_FROM_NORMAL when the launching intent carries no such
        // extra.
        mEventDetailTag = getIntent().getIntExtra("eventDetailTag", TAG_EVENT_DETAIL_FROM_NORMAL); //正常的进入活动详情
        mGoodsId = getIntent().getStringExtra("goodsId");
        mShareUrl = "http://m.outdoor.example/xianlu-" + mGoodsId + "?sharefrom=app_ad";
        // The loading state shown here is hidden again by netSuccess or netError.
        showEmptyLoading();
        // This activity is passed as the listener, so the outcome comes back through
        // setRequestResult, netSuccess and netError, not as a return value.
        new FindGoodsDetailByGoodsId(this, mGoodsId, this, REQUEST_FIND_GOODS_DETAIL).commit();
    }

    private void initTopView(){
        mScrollView.setTopView(R.id.linearlayout_event_detail_top);
    }

    private void initListener(){
        mScrollView.setCustomScrollListener(this);
        mLlLineIntro.setOnClickListener(this);
        mLlLineStroke.setOnClickListener(this);
        mLlChargeDesc.setOnClickListener(this);
        mLlMoreIntro.setOnClickListener(this);
        mTvNowCOnsulting.setOnClickListener(this);
        // Each departure-time item opens the consulting screen with the full detail and the tapped
        // index. Unlike the consult button, it does not pass eventDetailTag.
        mHLvDepartureTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EventDetailActivity2.this, EventConsultingActivity.class);
                intent.putExtra("goodsDetail", mGoodsDetail);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id, so each view registered in initListener keeps working
        // only while its layout id matches its case.
        switch (v.getId()){
        //立即咨询
        case R.id.textview_activity_event_detail_now_consulting:
            // Ignored until the detail has loaded, because the consulting screen is handed the
            // detail object itself.
            if (mGoodsDetail == null){
                return;
            }
            Intent intent = new Intent(EventDetailActivity2.this, EventConsultingActivity.class);
            intent.putExtra("eventDetailTag", mEventDetailTag);
            intent.putExtra("goodsDetail", mGoodsDetail);
            startActivity(intent);
            break;

        //行程简介
        case R.id.linearlayout_event_detail_top_line_intro:
            // Posted to the scroll view so the heights are read once the current message finishes.
            // The target offset is the header's measured height, which is all the content above
            // the first section.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int height = mLlHeader.getMeasuredHeight();
                    mScrollView.scrollView.smoothScrollTo(0, height);
                }
            });
            break;

        //行程路线
        case R.id.linearlayout_event_detail_top_line_stroke:
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Offset is the header height plus the first section's title and content
                    // heights. For example, with 600, 40 and 300 px the view scrolls to 940.
                    int height = mLlHeader.getMeasuredHeight() + mTvLineIntroTitle.getMeasuredHeight() + mTvLineIntroContent.getMeasuredHeight();
                    mScrollView.scrollView.smoothScrollTo(0, height);
                }
            });
            break;

        //费用说明
        case R.id.linearlayout_event_detail_top_charge_desc:
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // The same running sum, extended by the second section's title and content.
                    // Because it uses measured heights, a section that grows with long text moves
                    // every later tab's target.
                    int height = mLlHeader.getMeasuredHeight() + mTvLineIntroTitle.getMeasuredHeight() + mTvLineIntroContent.getMeasuredHeight()
                            + mTvLineStrokeTitle.getMeasuredHeight() + mTvLineStrokeContent.getMeasuredHeight();
                    mScrollView.scrollView.smoothScrollTo(0, height);
                }
            });
            break;

        //更多须知
        case R.id.linearlayout_event_detail_top_more_intro:
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Header plus the first three sections' titles and contents, which is the
                    // offset where the last section begins.
                    int height = mLlHeader.getMeasuredHeight() + mTvLineIntroTitle.getMeasuredHeight() + mTvLineIntroContent.getMeasuredHeight()
                            + mTvLineStrokeTitle.getMeasuredHeight() + mTvLineStrokeContent.getMeasuredHeight()
                            + mTvChargeDescTitle.getMeasuredHeight() + mTvChargeDescContent.getMeasuredHeight();
                    mScrollView.scrollView.smoothScrollTo(0, height);
                }
            });
            break;
        }
    }

    /**
     * Deselects all eight title and underline views so the caller can then select exactly one
     * pair.
     */
    private void clearSelected(){
        mTvLineIntroTopTitle.setSelected(false);
        mTvLineIntroBottom.setSelected(false);
        mTvLineStrokeTopTitle.setSelected(false);
        mTvLineStrokeBottom.setSelected(false);
        mTvChargeDescTopTitle.setSelected(false);
        mTvChargeDescBottom.setSelected(false);
        mTvMoreIntroTopTitle.setSelected(false);
        mTvMoreIntroBottom.setSelected(false);
    }

    @Override
    public void setRequestResult(Object object, int requestCode) {
        // Casts whatever the request delivered, whatever the request code. A null result is
        // accepted, and initView then fills nothing.
        mGoodsDetail = (GoodsDetail) object;
        initView();
    }

    private void initView(){
        if (mGoodsDetail != null){
            //头部信息
            mNwImg.setDefaultImageResId(R.drawable.holder_event);
            // Only the first image in the list is used for the header picture.
            if (mGoodsDetail.getGoods_images() != null && mGoodsDetail.getGoods_images().size() > 0) {
                mNwImg.setImageUrl(mGoodsDetail.getGoods_images().get(0).getImage_url(), VolleyNet.getInstance(this).getImageLoader());
            }
            mTvProviderName.setText("由" + mGoodsDetail.getStore_name() + "提供相关服务");
            mTvTitle.setText(mGoodsDetail.getTitle());
            mTvPrice.setText(mGoodsDetail.getPrice());
            mTvTag.setText(mGoodsDetail.getCate_name());
            mTvMeetingPlace.setText(mGoodsDetail.getStart_place());
            // The destination view is filled from the goods tag field.
            mTvDestination.setText(mGoodsDetail.getTag());
            //出发时间
            initDepartureTime();
            //内容
            initDesc();
        }
    }

    private void initDepartureTime(){
        // The adapter gets the spec info list directly; the item click listener set in
        // initListener forwards positions within it.
        EventDepartureTimeAdapter adapter = new EventDepartureTimeAdapter(this, mGoodsDetail.getSpec_info());
        mHLvDepartureTime.setAdapter(adapter);
    }

    private void initDesc(){
        // The first tab starts selected, which fits a view scrolled to the top; onCustomScroll
        // takes over from the first scroll event.
        mTvLineIntroTopTitle.setSelected(true);
        mTvLineIntroBottom.setSelected(true);
        // The sections take the desc fields in the order 2, 5, 3, 4, so the stroke section shows
        // desc_5 and the charge section shows desc_3.
        mTvLineIntroContent.setText(mGoodsDetail.getDesc_2());
        mTvLineStrokeContent.setText(mGoodsDetail.getDesc_5());
        mTvChargeDescContent.setText(mGoodsDetail.getDesc_3());
        mTvMoreIntroContent.setText(mGoodsDetail.getDesc_4());
    }

    /**
     * ActionBar上的分享按钮
     */
    private class MoreClickAction extends ZwActionBar.AbstractAction{

        public MoreClickAction() {
            super(R.drawable.icon_share);
        }

        @Override
        public void performAction(View view) {
            // The share SDK keys are set up on every press, even when there is no detail yet and
            // no popup follows.
            ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid),
                    getResources().getString(R.string.share_weibo_appkey),
                    getResources().getString(R.string.share_qq_openid),
                    getResources().getString(R.string.share_wechat_appsecret));

            if (mGoodsDetail != null){
                mPopupWindow = new SharePopupWindow(EventDetailActivity2.this, itemsOnClick, -1L);
                mPopupWindow.setOnlyShareButtons();
                // Anchored to the scroll view and shown at the bottom centre of the window.
                mPopupWindow.showAtLocation(findViewById(R.id.customhovering_scrollview_event_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Handles the popup's share buttons. thumbUrl goes to the WeChat and QQ shares, and weiboUrl
     * goes to the Weibo share.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            IShareManager shareManager;
            String title = "山野 - 户外旅行社区";
            String content = mGoodsDetail.getTitle();
            String thumbUrl;
            String weiboUrl;
            // The detail's first image supplies both URLs. With no images, the app logo is written
            // to a cache file and that local path is used for both.
            if (mGoodsDetail != null && mGoodsDetail.getGoods_images() != null && mGoodsDetail.getGoods_images().size() > 0){
                thumbUrl = mGoodsDetail.getGoods_images().get(0).getImage_url();
                weiboUrl = mGoodsDetail.getGoods_images().get(0).getThumbnail();
            } else {
                thumbUrl = getImagePath(R.drawable.alvetor_logo);
                weiboUrl = getImagePath(R.drawable.alvetor_logo);
            }
            switch (v.getId()) {
                case R.id.btn_share_wxhy: //微信好友
                    shareManager = new WechatShareManager(EventDetailActivity2.this);
                    // The friend share and the moments share differ only in the second argument to
                    // share, 0 here and 1 below.
                    shareManager.share(new ShareContentWebpage(title, content, mShareUrl, thumbUrl, 3), 0);
                    break;
                case R.id.btn_share_pyq: //微信朋友圈
                    shareManager = new WechatShareManager(EventDetailActivity2.this);
                    shareManager.share(new ShareContentWebpage(title, content, mShareUrl, thumbUrl, 3), 1);
                    break;
                case R.id.btn_share_qqkj: //QQ空间
                    shareManager = new QQShareManager(EventDetailActivity2.this);
                    shareManager.share(new ShareContentWebpage(title, content, mShareUrl, thumbUrl, 1), 0);
                    break;
                case R.id.btn_share_xlwb: //新浪微博
                    shareManager = new WeiboShareManager(EventDetailActivity2.this);
                    // Weibo gets an empty title, and the content falls back to a fixed text when
                    // the goods title is empty.
                    shareManager.share(new ShareContentWebpage("", StringUtils.isStringEmpty(content) ? "分享" : content, mShareUrl, weiboUrl, 3), 0);
                    break;
                default:
                    break;
            }
            // Dismissed after any press, including ids that match no case.
            mPopupWindow.dismiss();
        }

    };

    @Override
    public void netSuccess(int requestCode) {
        // Only clears the loading state; filling the screen is left to setRequestResult.
        hideEmptyLoading();
    }

    @Override
    public void netError(int requestCode, DataError error) {
        hideEmptyLoading();
        // A toast appears only when no error object comes back; a non-null DataError is not
        // reported here.
        if (error == null){
            Utils.toastCommonNetError(this);
        }
    }

    /**
     * Filled in lazily by getPathTemp; an empty value means the directory has not been resolved
     * yet.
     */
    private String mPathTemp = "";
    private String getImagePath(int resId) {
        // The file name never changes, so each call overwrites the previous thumbnail. The path is
        // returned even if writing failed.
        String thumbImg = getPathTemp() + File.separator + "shareThumb.png";
        try {
            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),
                    resId);
            // decodeResource returns null when the resource cannot be decoded as a bitmap, and
            // then no file is written.
            if (thumbBmp != null) {
                FileOutputStream fos = new FileOutputStream(thumbImg);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thumbImg;
    }


    public String getPathTemp() {
        // Builds the path and creates the folder on the first call only; later calls return the
        // cached string.
        if (TextUtils.isEmpty(mPathTemp)) {
            mPathTemp = getExternalCacheDir() + File.separator + "temp";
            File file = new File(mPathTemp);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return mPathTemp;
    }

    @Override
    public void onCustomScroll(int y) {
        // One two-element array is reused: getLocationInWindow writes x to index 0 and y to index
        // 1, and only y is kept.
        int[] location = new int[2];
        mTvLineIntroTitle.getLocationInWindow(location);
        mLineIntroTop = location[1];
        mTvLineStrokeTitle.getLocationInWindow(location);
        mLineStrokeTop = location[1];
        mTvChargeDescTitle.getLocationInWindow(location);
        mChargeDescTop = location[1];
        mTvMoreIntroTitle.getLocationInWindow(location);
        mMoreIntroTop = location[1];

        // Selects the tab of the first section whose following title is still more than 120 dp
        // below the window top, converted by ScreenUtils.dip2px. For example, if that works out to
        // 240 px and the stroke, charge and more-intro titles sit at 180, 500 and 900, the stroke
        // title fails the test but the charge title passes, so the stroke tab is selected.
        if (mLineStrokeTop > ScreenUtils.dip2px(EventDetailActivity2.this, 120)){ //行程简介
            clearSelected();
            mTvLineIntroTopTitle.setSelected(true);
            mTvLineIntroBottom.setSelected(true);
        } else if (mChargeDescTop > ScreenUtils.dip2px(EventDetailActivity2.this, 120)){
            clearSelected();
            mTvLineStrokeTopTitle.setSelected(true);
            mTvLineStrokeBottom.setSelected(true);
        } else if (mMoreIntroTop > ScreenUtils.dip2px(EventDetailActivity2.this, 120)){
            clearSelected();
            mTvChargeDescTopTitle.setSelected(true);
            mTvChargeDescBottom.setSelected(true);
        } else {
            clearSelected();
            mTvMoreIntroTopTitle.setSelected(true);
            mTvMoreIntroBottom.setSelected(true);
        }
    }

}
