/*
 * Shows one feed passed in through the intent and lets the user share, report or delete it.
 * onCreate reads the feed, the row position and the request type from the intent, builds the
 * action bar, and then fills the injected views in setUIData. setUIData also wires clicks to the
 * author's profile, a chat screen and an avatar viewer. The more button opens a popup whose clicks
 * go to itemsOnClick; report and delete send network requests with this activity as the callback,
 * and netSuccess tells them apart by request code. A successful delete hands the result back to
 * the caller through sendResult and closes the screen.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IDelete;
import com.bj8264.alvetor.android.widget.CircleAvatarView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.net.AddReport;
import com.bj8264.alvetor.android.net.DeleteFeed;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.SelectPopupWindow;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class YBDetailActivity extends BaseActivity implements IDelete {
    private static final String TAG = "YBDetailActivity";
    /**
     * Request codes passed to DeleteFeed and AddReport. netSuccess matches on them, so the two
     * must stay distinct.
     */
    private static final int REQUEST_DELETE = 4;
    private static final int REQUEST_ADD_REPORT = 5;
    /**
     * Created anew on each press of the more button; itemsOnClick dismisses whichever one was
     * built last.
     */
    SelectPopupWindow menuWindow;
    ZwActionBar mActionBar;
    @InjectView(R.id.main) FrameLayout mFrameLayoutMain;

    @InjectView(R.id.card_user_name) TextView mUserName;
    @InjectView(R.id.card_user_photo) CircleAvatarView mCircleAvatar;
    @InjectView(R.id.card_user_bg_photo) ImageView mBgPhoto;
    @InjectView(R.id.card_user_distance) TextView mDistance;
    @InjectView(R.id.card_user_notice) TextView mNotice;
    @InjectView(R.id.card_user_notice_five_lines) TextView mNoticeFiveLines;
    @InjectView(R.id.card_user_content) TextView mContent;
    @InjectView(R.id.card_user_sex) ImageView mUserSex;
    @InjectView(R.id.card_user_like) TextView mLikeNum;
    @InjectView(R.id.card_user_view) TextView mViewNum;
    @InjectView(R.id.card_user_chat) ImageView mChatTo;

    /**
     * The feed shown, read from the 'yb_feed' extra. The handlers and setUIData read it directly,
     * so the extra is required.
     */
    CustomerFeed customerFeed;
    private ImageLoader mImageLoader;

    /**
     * Row of the feed in the calling list, -1 when the intent carries neither position extra; it
     * is echoed back in the result.
     */
    int mPosition = -1;
    /**
     * Request type from the 'ReqType' extra (-1 if absent), returned unchanged as 'reqType'.
     */
    private int mReqType;
    /**
     * Becomes 1 only after a delete succeeds; sendResult uses it to decide whether to report a row
     * to remove.
     */
    private int deleteFlag = 0;


    /**
     * setUIData reads customerFeed and the injected views, so the layout is set and the intent
     * extras are read before the UI is filled, which happens last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_yb_mine);
        getActionBar().hide();
        // the lists (YBListActivity, YBListFragment) send the row as "yb_position"
        mPosition = getIntent().getIntExtra("yb_position", getIntent().getIntExtra("position", -1));
        customerFeed = (CustomerFeed) getIntent().getSerializableExtra("yb_feed");
        mReqType = getIntent().getIntExtra("ReqType", -1);
        mImageLoader = VolleyNet.getInstance(this).getImageLoader();

        initActionBar();
        setUIData();


    }

    /**
     * Sets a back button on the left, a fixed title, and the more button whose press opens the
     * report and delete popup.
     */
    private void initActionBar() {
    	mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle(getString(R.string.yue_feed_detail));
        mActionBar.addAction(new MoreClickAction());
    }

    private class MoreClickAction extends ZwActionBar.AbstractAction {
        public MoreClickAction() {
            super(R.drawable.icon_mine_more);
        }

        @Override
        public void performAction(View view) {
            // The share SDK is initialised on every press, just before the popup is built.
            ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid),
                    getResources().getString(R.string.share_weibo_appkey), getResources().getString(R.string.share_qq_openid),
                    getResources().getString(R.string.share_wechat_appsecret));
            // The author's id (0 when there is no author) goes to the popup along with the click listener.
            menuWindow = new SelectPopupWindow(YBDetailActivity.this, itemsOnClick,customerFeed.getAuthor() == null ? 0 : customerFeed.getAuthor().getUserId());
            menuWindow.setDismissShareButtons();
            // Anchored at the bottom centre of the root frame, with no offset.
            menuWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed first in every case. Clicks on ids other than report and delete
        // do nothing more.
        public void onClick(View v) {
        	menuWindow.dismiss();
        	String feedContent=customerFeed.getFeed().getContent()+"";
            switch (v.getId()) {
                case R.id.share_to_report:
                    new AlertDialog.Builder(YBDetailActivity.this)
                    .setTitle(R.string.why_report)
                    .setItems(ConstValues.REPORT_REASONS,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The index picked in the list becomes the report reason,
                                    // paired with the current user and this feed's id. The
                                    // response arrives in netSuccess under REQUEST_ADD_REPORT.
                                    Report report = new Report(which, Utils.getCurrentUserId(YBDetailActivity.this),customerFeed.getFeed().getFeedId(), 0);
                                    new AddReport(YBDetailActivity.this, REQUEST_ADD_REPORT,
                                            YBDetailActivity.this,report).commit();
                                    dialog.dismiss();
                                }
                            })
                    .show(); //in the end, call show() to show the dialog
                    break;
                case R.id.share_to_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(YBDetailActivity.this);
                    builder.setMessage(R.string.delete_feed);
                    builder.setPositiveButton(R.string.delete,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A feed whose state is 1 is treated as already deleted: the
                                    // user only gets a toast and no request is sent.
                                    if(customerFeed.getFeed().getState()==1){
                                        Utils.toast(YBDetailActivity.this, getString(R.string.feed_already_deleted));
                                    }else {
                                        long customerFeedId=customerFeed.getFeed().getFeedId();
                                        // On success, netSuccess with REQUEST_DELETE sets the
                                        // flag, returns the result and finishes the activity.
                                        new DeleteFeed(YBDetailActivity.this,customerFeedId,YBDetailActivity.this,REQUEST_DELETE).commit();
                                        dialog.dismiss();
                                    }
                                }
                            });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
            }
        }
    };

    @Override
    public void iFinish() {
    }

    @Override
    public void netSuccess(int requestCode) {
        // The flag is set before sendResult so the result carries the row to remove. setResult
        // runs before finish so the caller receives it.
        if (requestCode==REQUEST_DELETE){
            deleteFlag=1;
            sendResult();
            finish();
        }else if (requestCode==REQUEST_ADD_REPORT){
            Utils.toast(YBDetailActivity.this, getString(R.string.reply_recevied));
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {

    }



    /**
     * Fills every view from customerFeed: avatar, counts, author name and sex, distance, the
     * content in a short view and a scrolling view, and a title line built from dates, destination
     * and invite type. The author's views and their click handlers are set only when an author is
     * present.
     */
    private void setUIData() {

        // Tapping the short content view swaps it for the scrolling full view, and tapping that
        // view swaps back. Both taps do nothing when the content is null.
        mNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerFeed.getFeed().getContent() != null) {
                    mNotice.setVisibility(View.GONE);
                    mNoticeFiveLines.setVisibility(View.VISIBLE);
                }
            }
        });
        mNoticeFiveLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerFeed.getFeed().getContent() != null) {
                    mNotice.setVisibility(View.VISIBLE);
                    mNoticeFiveLines.setVisibility(View.GONE);
                }
            }
        });

        // The avatar URL depends on the view's width, which is 0 until layout. Waiting for the
        // first global layout gives a real width, and removing the listener inside the callback
        // makes the load run only once.
        if (customerFeed.getAuthor() != null && customerFeed.getAuthor().getPicUrl() != null) {
            ViewTreeObserver vto = mCircleAvatar.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mCircleAvatar != null) {
                        mCircleAvatar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // 头像URL
                        String imgUrl = HeadPortraitUtils.getHeadPortraitUrl(mCircleAvatar.getWidth(),customerFeed.getAuthor().getPicUrl());
                        Picasso.with(YBDetailActivity.this)
                                .load(Uri.parse(imgUrl))
                                .placeholder(R.drawable.ic_yb_avatar_temp)
                                .into(mCircleAvatar);
                    }
                }
            });
            // Tapping the avatar opens the picture listener with a one-item list that holds the
            // same avatar URL.
            ArrayList<Picture> mPicList = new ArrayList<Picture>();
            Picture picture = new Picture();
            picture.setUrl(customerFeed.getAuthor().getPicUrl());
            mPicList.add(picture);
            mCircleAvatar.setOnClickListener(new OnPicClickListener(this, mPicList, 0, 0L, 1));
        }

        // 设置浏览数和喜欢数
        int browser = customerFeed.getBrowserCount();
        // Counts above 9999 are shown in units of ten thousand with truncating division. For
        // example, 25873 becomes '2万', while 9999 shows as '9999'.
        if (browser > 9999) {
            mViewNum.setText(browser / 10000 + "万");
        } else {
            mViewNum.setText(browser + "");
        }
        int like = customerFeed.getCollecttionCount();
        if (like > 9999) {
            mLikeNum.setText(like / 10000 + "万");
        } else {
            mLikeNum.setText(like + "");
        }

        // user holds the pronoun used in the title and stays empty when there is no author. Sex 1
        // picks one pronoun and icon; any other value picks the other.
        final UserBasic userBasic = customerFeed.getAuthor();
        String user = "";
        if (userBasic != null) {
            mUserName.setText(userBasic.getName());
            if (userBasic.getSex() == 1) {
                user = "他";
                mUserSex.setBackgroundResource(R.drawable.icon_boy_info);
            } else {
                user = "她";
                mUserSex.setBackgroundResource(R.drawable.icon_girl_info);
            }
            mUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YBDetailActivity.this, PersonActivity.class);
                    intent.putExtra("user_name", userBasic.getName());
                    intent.putExtra("user_id", userBasic.getUserId());
                    intent.putExtra("headicon", userBasic.getPicUrl());
                    startActivity(intent);
                }
            });
            // The id is made a string up front because the chat screen receives it as a string
            // extra.
            final String userId = "" + userBasic.getUserId();
            mChatTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentChat = new Intent(YBDetailActivity.this, ChatActivity.class);
                    intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentChat.putExtra("userId", userId);
                    startActivity(intentChat);
                }
            });
        }

        // Distance is shown only when it is a real value. Null, empty and the literal text 'null'
        // are skipped, which leaves the view as the layout defined it.
        if (customerFeed.getDistance() != null && !customerFeed.getDistance().equals("null") && !customerFeed.getDistance().equals("")) {
            mDistance.setText("" + Utils.getDistanceInKM(customerFeed.getDistance()));
        }

        // 设置约的时间，标题，内容
        Feed feed = customerFeed.getFeed();
        // Lets the five-line view scroll, so text longer than its lines can still be read.
        mNoticeFiveLines.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Blank or whitespace-only content hides both views. Otherwise the short view shows first,
        // and both views get the same text.
        if (feed.getContent() == null || feed.getContent().trim().equals("")) {
            mNotice.setVisibility(View.GONE);
            mNoticeFiveLines.setVisibility(View.GONE);
        } else {
            mNotice.setVisibility(View.VISIBLE);
            mNoticeFiveLines.setVisibility(View.GONE);
            mNotice.setText(feed.getContent() == null ? "" : feed.getContent());
            mNoticeFiveLines.setText(feed.getContent() == null ? "" : feed.getContent());
        }

        String stime = "";
        String etime = "";
        // Without a begin date, the start text falls back to exp1. The end date is optional, and
        // when it is missing etime stays empty.
        if (feed.getBeginDate() != null) {
            stime = TimeUtils.getMDShowTime(feed.getBeginDate());
        } else {
            stime = feed.getExp1();
        }
        if (feed.getEndDate() != null) {
            etime = TimeUtils.getMDShowTime(feed.getEndDate());
        }

        // The invite phrase starts with a comma so it can follow the destination directly. Types 1
        // to 3 complete it, and any other type clears it so nothing is appended.
        StringBuilder invite = new StringBuilder();
        invite.append(",想约");
        switch (feed.getInvitetype()) {
            case 1:
                invite.append("男伴");
                invite.append("同行");
                break;
            case 2:
                invite.append("女伴");
                invite.append("同行");
                break;
            case 3:
                invite.append("情侣");
                invite.append("同行");
                break;
            default:
                invite.delete(0, invite.length());
                break;
        }

        String titleStr = "";
        // The title takes one of two shapes: a start time only, or a range 'stime-etime'. Commas
        // in exp2 become the enumeration comma, for example 'A,B' becomes 'A、B', and a null or
        // empty exp2 falls back to a generic destination word.
        if (etime == null || etime.trim().equals("")) {
            titleStr = stime + "出发,"+""+user+"想去" + (feed.getExp2() == null||feed.getExp2().equals("") ? "旅行" : feed.getExp2().replace(",", "、")) + invite.toString();
        }else{
            titleStr = stime + "-" + etime + "," + user + "想去" + (feed.getExp2() == null||feed.getExp2().equals("") ? "旅行" : feed.getExp2().replace(",", "、")) + invite.toString();
        }
        mContent.setText(titleStr);

    }

    /**
     * Packs the request type, the delete flag and the position for the caller. remove_position
     * holds the row only after a delete and is -1 otherwise. The result is delivered only if this
     * runs before finish.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("reqType", mReqType);
        intent.putExtra("deleteFlag", deleteFlag);
        intent.putExtra("position", mPosition);
        // the lists read the row to take out as "remove_position"
        intent.putExtra("remove_position", deleteFlag == 1 ? mPosition : -1);
        setResult(RESULT_OK, intent);
    }


}
