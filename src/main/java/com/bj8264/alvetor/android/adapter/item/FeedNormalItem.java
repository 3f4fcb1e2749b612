/*
 * Renders one feed entry as a FrameLayout. The constructor inflates a layout and picks one of two
 * head layouts by head type, then hides parts by view type and by two admin flags. Each update
 * call binds a CustomerFeed into the views: header counts, reply and manage buttons, a picture
 * grid of up to nine cells, time and location, a like or chat button, share, and the content text.
 * Click handlers send like, unlike, follow and unfollow requests with this item as the callback
 * target, and the result methods hand the outcome to the FeedAdapter. likePlus, likeMinus,
 * replyPlus and the block methods change only the stored feed until likeUpdate, replyUpdate or
 * update redraws it. Head type fixes which head views exist, and each update path touches only the
 * views of its own head.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.FeedMicroTravelShareActivity;
import com.bj8264.alvetor.android.activities.MyFeedActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.praise.request.PraiseMethod;
import com.bj8264.alvetor.android.network.praise.request.UnPraiseMethod;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedNormalItem extends FrameLayout implements IPromotionsItemView, IFollowUserable, ILikeable {

    /**
     * Public type constants; the switches below test mFeedViewType against the literals 0 to 4,
     * and 1 and 2 here match two of those cases.
     */
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_LIST = 2;
    /**
     * Request codes handed to the praise and follow request objects together with this item;
     * netError receives the code but shows the same generic error for both.
     */
    private static final int REQUEST_LIKE = 2;
    private static final int REQUEST_FOLLOW = 3;

    /**
     * The CustomerFeed from the most recent update call. Handlers that read this field, such as
     * the follow click, act on whichever feed is bound when they fire, while the like click reads
     * its feed from the view's tag.
     */
    private CustomerFeed feed;
    /**
     * Click listener supplied by the owner and shared by the reply, manage and promotion views and
     * the content text; the reply and manage views carry position and entity tags so it can tell
     * which feed was clicked.
     */
    private View.OnClickListener listener;

    private TextView mTvFeedHeader;
    private TextView mTvFeedPraisedNum;
    private RelativeLayout mRlHeader;
    private RelativeLayout mRlTime;

    /**
     * Wraps the feed body; update hides it when the feed or its content is null.
     */
    private LinearLayout mLlContainer;
    /**
     * Author head views, found only when the head type is 0; for head types 1 and 2 they stay null
     * and no update path for those types reads them.
     */
    private RoundRectImageView headicon;
    private TextView username;
    private TextView time;
    private TextView mTvLocation;
    private RelativeLayout function;
    private RelativeLayout replyRel, likeOrChatRel;
    private TextView reply, likeOrChat;
    private TextView location;
    private TextViewFixTouchConsume content;
    private TextView bottomLine;
    private View feedBottom;
    private View mPicView;
    private RelativeLayout mRlShare, mRelativeLayoutManage;

    private RelativeLayout firstLine, secondLine, thirdLine;
    private RelativeLayout follow;
    private ImageView likeOrChatImage, mTvwFollowStatus;
    private ProgressBar likeProgress,statueProgress;
    private ProgressDialog pd;

    /**
     * The nine cells of the picture grid, three per row: 0 to 2 in the first row, 3 to 5 in the
     * second and 6 to 8 in the third.
     */
    private NetworkImageView pictureView0, pictureView1, pictureView2, pictureView3, pictureView4, pictureView5, pictureView6, pictureView7, pictureView8;
    /**
     * View type (the switches handle 0 to 4) and head type (0 for the author head, 1 and 2 for the
     * own-feed head); both are set once in init.
     */
    private int mFeedViewType;
    private int mFeedHeadType;

    private Context context;
    /**
     * Width available to the grid, recomputed by updatePicture on every bind and read by the two-
     * and nine-picture layouts to size their cells.
     */
    private int mPicScreenWidth;
    private TextView mTvFeedDriver;
    /**
     * Divider filled in by ButterKnife.inject in init; only head type 1 makes it visible.
     */
    @InjectView(R.id.textview_feed_normal_unit_my_head_divider)
    TextView mTvMyHeadDivider;

    private ImageView mIvPromotions;

    /**
     * Created on the constructing thread and bound to its looper; posts the shrink half of the
     * like animation 200 ms after the enlarge half.
     */
    private Handler mHandler = new Handler();

    /**
     * Set only by the five-argument constructor; the follow, unfollow and like result methods call
     * into it.
     */
    private FeedAdapter mAdapter;

    /**
     * Builds an item with no adapter, so mAdapter stays null.
     */
    public FeedNormalItem(Context context, View.OnClickListener listener, int feedViewType, int feedHeadType) {
        super(context);
        init(context, listener, feedViewType, feedHeadType);
    }

    /**
     * Stores the adapter before init, so it is already set by the time any click can fire.
     */
    public FeedNormalItem(Context context, View.OnClickListener listener, FeedAdapter adapter, int feedViewType, int feedHeadType) {
        super(context);
        mAdapter = adapter;
        init(context, listener, feedViewType, feedHeadType);
    }



    /**
     * Inflates the unit layout, binds views and applies the fixed configuration. The order
     * matters: initLocationView and initHeadViewTypeFeedViewLayout use content and mPicView from
     * initContent and initNicePicView, and initLayoutVisibility uses feedBottom and mTvFeedDriver
     * from initBottomView.
     */
    private void init(Context context, View.OnClickListener listener, int feedViewType, int feedHeadType) {
        this.context = context;
        this.listener = listener;
        this.mFeedViewType = feedViewType;
        this.mFeedHeadType = feedHeadType;
        // Inflated with no parent, so the root's layout attributes from XML are not applied;
        // addView at the end attaches it with this FrameLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_feed_normal_unit, null);
        // Must run before mTvMyHeadDivider is used below, because the injector is what fills that
        // field.
        ButterKnife.inject(this, view);
        mIvPromotions = (ImageView) view.findViewById(R.id.iv_promotions);
        initContent(view);
        initNicePicView(view);
        initLocation(view);
        initBottomView(view);
        // Head type 1: own-feed head, with the count header hidden and the injected divider shown.
        if (mFeedHeadType == 1) {
            initMineHeadView(view);
            initHeadViewTypeFeedViewLayout();
            initLocationView();
            mRlHeader.setVisibility(View.GONE);
            mTvMyHeadDivider.setVisibility(View.VISIBLE);
        } else if (mFeedHeadType == 2) {
            initMineHeadView(view);
            initHeadViewTypeFeedViewLayout();
            initLocationView();
            mRlHeader.setVisibility(View.VISIBLE);
            mTvMyHeadDivider.setVisibility(View.GONE);
        } else {
            initHeadVIew(view);
            initLayoutVisibility();
            mTvMyHeadDivider.setVisibility(View.GONE);
        }

        // Attaches the configured layout as this item's only child.
        addView(view);
    }


    /**
     * Inflates the author head stub. The head views exist in the hierarchy only after inflate, so
     * the findViewById calls must follow it. A ViewStub can be inflated only once, and init calls
     * this once.
     */
    private void initHeadVIew(View view) {
        ViewStub stub = (ViewStub) view.findViewById(R.id.include_widget_feed_unit_head);
        stub.inflate();
        headicon = (RoundRectImageView) view.findViewById(R.id.ci_widget_feed_head_headicon);
        username = (TextView) view.findViewById(R.id.tv_widget_feed_head_username);
        time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
        follow = (RelativeLayout) view.findViewById(R.id.user_unit_status);
        mTvwFollowStatus = (ImageView) view.findViewById(R.id.iv_widget_user_unit_status);
        statueProgress = (ProgressBar)view.findViewById(R.id.progress_widget_user_unit_status);
    }

    /**
     * Inflates the own-feed head stub instead of the author head, so headicon, username, follow
     * and the follow status views stay null for head types 1 and 2.
     */
    private void initMineHeadView(View view) {
        ViewStub stub = (ViewStub) view.findViewById(R.id.include_widget_my_feed_unit_head);
        stub.inflate();
        time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
        location = (TextView) view.findViewById(R.id.tv_widget_feed_head_location);
        mRlHeader = (RelativeLayout) view.findViewById(R.id.relativelayout_feed_normal_unit_header);
        mTvFeedHeader = (TextView) view.findViewById(R.id.textview_feed_normal_unit_header);
        mTvFeedPraisedNum = (TextView) view.findViewById(R.id.textview_feed_normal_unit_header_praised_num);
        mRlTime = (RelativeLayout) view.findViewById(R.id.relativelayout_my_feed_head_time);
    }

    private void initContent(View view) {
        mLlContainer = (LinearLayout) view.findViewById(R.id.linearlayout_feed_normal_container);
        content = (TextViewFixTouchConsume) view.findViewById(R.id.textview_widget_feed_content);
    }

    /**
     * Looks up the grid container, its three row layouts and the nine cells; the picture layouts
     * also use the cell ids in their RIGHT_OF and BELOW rules.
     */
    private void initNicePicView(View view) {
        mPicView = view.findViewById(R.id.include_widget_feed_nine_pic);
        firstLine = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_first_line);
        secondLine = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_second_line);
        thirdLine = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_third_line);
        pictureView0 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line0);
        pictureView1 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line1);
        pictureView2 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line2);
        pictureView3 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line0);
        pictureView4 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line1);
        pictureView5 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line2);
        pictureView6 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line0);
        pictureView7 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line1);
        pictureView8 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line2);
    }

    private void initLocation(View view) {
        mTvLocation = (TextView) view.findViewById(R.id.textview_widget_feed_location);
    }

    /**
     * Binds the bottom bar and applies the visibility that depends on the admin flags; init does
     * this once and update never changes it again.
     */
    private void initBottomView(View view) {
        feedBottom = view.findViewById(R.id.include_widget_feed_unit_base_bottom);
        mTvFeedDriver = (TextView) view.findViewById(R.id.textview_feed_divider);
        bottomLine = (TextView) view.findViewById(R.id.textview_widget_feed_buttom_line);
        function = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_function);

        replyRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_reply);
        reply = (TextView) view.findViewById(R.id.textview_widget_feed_button_reply);

        likeOrChatRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_like_or_chat);
        likeOrChatImage = (ImageView) view.findViewById(R.id.image_widget_feed_button_like_or_chat);
        likeOrChat = (TextView) view.findViewById(R.id.textview_widget_feed_button_like_or_chat);


        TextView lineManage = (TextView) view.findViewById(R.id.line_widget_feed_manage);
        mRelativeLayoutManage = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_manage);
        mRlShare = (RelativeLayout) view.findViewById(R.id.relativelayout_widget_feed_base_bottom_share);

        pd = Utils.showNotifyDialog(context);

        //如果是后台管理员
        if (1 == NetworkUtils.getAdminPermissions(context) && 1 == NetworkUtils.getIsAppAdmin(context)) {

            // Admin path, taken only when both permission flags equal 1: view type 3 hides the
            // bottom bar and the like and reply buttons, and every other view type keeps the
            // manage button and its separator line.
            if (mFeedViewType == 3) {
                feedBottom.setVisibility(View.GONE);
                likeOrChatRel.setVisibility(View.GONE);
                replyRel.setVisibility(View.GONE);
            }
        } else {
            // Non-admin path: view type 3 hides the bottom bar and the manage separator, and other
            // view types hide the manage button and its separator, so outside type 3 only admins
            // see manage.
            if (mFeedViewType == 3) {
                feedBottom.setVisibility(View.GONE);
                lineManage.setVisibility(View.GONE);
            } else {
                //不显示管理按钮
                mRelativeLayoutManage.setVisibility(View.GONE);
                lineManage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only for head type 0. Only view type 1 shows the follow button. Types 3 and 4 also hide
     * the divider and the bottom bar, and type 3 also resets the body margins through
     * initLocationView. Unknown types keep the XML defaults.
     */
    private void initLayoutVisibility() {
        switch (mFeedViewType) {
            case 0:
                follow.setVisibility(View.GONE);
                break;
            case 1:
                follow.setVisibility(View.VISIBLE);
                break;
            case 2:
                follow.setVisibility(View.GONE);
                break;
            case 3:
                initLocationView();
                follow.setVisibility(View.GONE);
                mTvFeedDriver.setVisibility(View.GONE);
                feedBottom.setVisibility(View.GONE);
                break;
            case 4:
                follow.setVisibility(View.GONE);
                mTvFeedDriver.setVisibility(View.GONE);
                feedBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the XML layout parameters of the content, the grid and the body location with new
     * ones: no left margin on the content, a 10 dp gap above the grid, and an 11 dp left and 5 dp
     * top margin on the location text.
     */
    private void initLocationView() {
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams picViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams locationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.leftMargin = ScreenUtils.dip2px(context, 0);
        content.setLayoutParams(contentLayoutParams);
        picViewLayoutParams.leftMargin = 0;
        picViewLayoutParams.rightMargin = 0;
        picViewLayoutParams.topMargin = ScreenUtils.dip2px(context, 10);
        mPicView.setLayoutParams(picViewLayoutParams);
        locationParams.leftMargin = ScreenUtils.dip2px(context, 11);
        locationParams.topMargin = ScreenUtils.dip2px(context, 5);
        // initLocation runs before this, so a null here only means the layout had no view with
        // that id.
        if (mTvLocation != null) {
            mTvLocation.setLayoutParams(locationParams);
        }
    }

    /**
     * Sets the same content and grid parameters as initLocationView but leaves the location text
     * alone; head types 1 and 2 run both.
     */
    private void initHeadViewTypeFeedViewLayout() {
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams picViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.leftMargin = ScreenUtils.dip2px(context, 0);
        content.setLayoutParams(contentLayoutParams);
        picViewLayoutParams.leftMargin = 0;
        picViewLayoutParams.rightMargin = 0;
        picViewLayoutParams.topMargin = ScreenUtils.dip2px(context, 10);
        mPicView.setLayoutParams(picViewLayoutParams);
    }

    //update the whole layout
    @Override
    public void update(Object obj, int position) {
        // Rebinds the whole item, and the cast assumes obj is a CustomerFeed. Header counts are
        // bound first, even when the feed has no content. With a null feed body or content, the
        // container is hidden and the other steps are skipped, so the hidden views keep what the
        // previous bind wrote.
        feed = (CustomerFeed) obj;
        updateFeedCountAndPraisedCount(feed, position);
        if (feed.getFeed() != null && feed.getFeed().getContent() != null) {
            mLlContainer.setVisibility(View.VISIBLE);
            updateReplyButton(feed, position);
            updatePicture(feed, position);
            updateRelativeLayoutManage(feed, position);
            updateDifferentView(feed, position);
            updateContent(feed, position);
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the parts that depend on the fixed type pair. For head type 0 it fills the author
     * head; view types 0 and 1 then clamp the text to five lines with an end ellipsis and bind
     * like and follow, 2 binds chat, and 3 binds like only. For head types 1 and 2 it fills time
     * and location; view type 0 then binds like and 2 binds chat. Share is bound for every
     * combination.
     */
    private void updateDifferentView(CustomerFeed feed, int position) {
        if (mFeedHeadType == 0) {
            updateHeadView(feed, position);
            switch (mFeedViewType) {
                case 0:
                case 1:
                    content.setSingleLine(false);
                    content.setMaxLines(5);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    updateLikeButton(feed, position);
                    updateFollowStatus(position);
                    break;
                case 2:
                    content.setMaxLines(5);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    updateChatButton(feed, position);
                    break;
                case 3:
                    updateLikeButton(feed, position);
                    break;
                default:
                    break;
            }
        } else if (mFeedHeadType == 1 || mFeedHeadType == 2) {
            updateMyHeadView(feed, position);
            switch (mFeedViewType) {
                case 0:
                    content.setMaxLines(5);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    updateLikeButton(feed, position);
                    break;
                case 2:
                    content.setMaxLines(5);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    updateChatButton(feed, position);
                    break;
                default:
                    break;
            }

        }
        updateShare(feed, position);
    }

    private void updateHeadView(CustomerFeed feed, int position) {
        updateHeadicon(feed, position);
        updateUsername(feed, position);
        updateTime(feed, position);
        updateFeedLocation(feed, position);
    }

    /**
     * Own-feed heads have no avatar or name, so only time and location are bound.
     */
    private void updateMyHeadView(CustomerFeed feed, int position) {
        updateTime(feed, position);
        updateFeedLocation(feed, position);
    }

    /**
     * Only head type 2 has the count header. Counts pass through Utils.getTransformedData, and
     * both an empty result and "0" count as no value.
     */
    private void updateFeedCountAndPraisedCount(final CustomerFeed feed, int position) {
        if (mFeedHeadType == 2) {
            String feedCount = Utils.getTransformedData(feed.getTotalFeedCount());

            // For a transformed count of "12" the header reads "帖子(12)"; for "" or "0" it reads
            // the bare label.
            if (!feedCount.equals("") && !feedCount.equals("0")) {
                mTvFeedHeader.setText("帖子" + (feedCount.equals("") ? "" : ("(" + feedCount + ")")));
            } else {
                mTvFeedHeader.setText("帖子");
            }

            // The praised-count line is shown only for a non-empty, non-zero value, formatted with
            // the feed_praised_num string resource.
            String praisedCount = Utils.getTransformedData(feed.getTotalFeedPraisedCount());
            if (!praisedCount.equals("") && !praisedCount.equals("0")) {
                mTvFeedPraisedNum.setVisibility(View.VISIBLE);
                mTvFeedPraisedNum.setText(String.format(context.getString(R.string.feed_praised_num), praisedCount));
            } else {
                mTvFeedPraisedNum.setVisibility(View.GONE);
            }

            // The time row follows the same content check that update uses to hide the container.
            if (feed.getFeed() != null && feed.getFeed().getContent() != null) {
                mRlTime.setVisibility(View.VISIBLE);
            } else {
                mRlTime.setVisibility(View.GONE);
            }

            // Opens MyFeedActivity for the feed's author. The listener captures this bind's feed
            // and is replaced on the next bind.
            mRlHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyFeedActivity.class);
                    intent.putExtra("userId", feed.getAuthor().getUserId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Loads the avatar at the headicon's layout width. Any exception, for example a missing
     * author, is caught and leaves the previous image, and the click listener below is still
     * attached.
     */
    private void updateHeadicon(final CustomerFeed feed, final int position) {
        try {
            String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width, feed.getAuthor().getPicUrl(),
                    feed.getAuthor().getPicUrlHeader());
            headicon.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
        } catch (Exception e) {

        }
        // Logs an analytics event and opens the author's profile with name, id and picture URL
        // extras; the username click opens the same screen.
        headicon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Statistics
                MobclickAgent.onEvent(context, "feed_author_click");
                UserBasic user = feed.getAuthor();
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("user_name", user.getName());
                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("headicon", user.getPicUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Feed ids 0 and -1 mark sending and failed posts, which show red status text instead of a
     * time; the picture layouts treat the same ids (id <= 0) as local posts.
     */
    private void updateTime(CustomerFeed feed, int position) {
        if (feed.getFeed().getFeedId() == 0) {//正在发送
            time.setText("发送中");
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else if (feed.getFeed().getFeedId() == -1) {//发送失败
            time.setText(context.getString(R.string.send_fail));
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            // If TimeUtils.getShowTime throws, the raw addTime string is shown instead and the
            // text color is left as it was.
            try {
                time.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
                time.setTextColor(context.getResources().getColor(R.color.gray_text_2));
            } catch (Exception e) {
                time.setText(feed.getFeed().getAddTime());
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the author's name; its click opens the same profile screen as the avatar.
     */
    private void updateUsername(final CustomerFeed feed, int position) {
        username.setText(feed.getAuthor().getName());
        username.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Statistics
                MobclickAgent.onEvent(context, "feed_author_click");
                UserBasic user = feed.getAuthor();
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("user_name", user.getName());
                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("headicon", user.getPicUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Uses the location text in the feed body, hidden when StringUtils.isStringEmpty reports the
     * location as empty.
     */
    private void updateFeedLocation(CustomerFeed feed, int position) {
        if (!StringUtils.isStringEmpty(feed.getFeed().getLocation())) {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(feed.getFeed().getLocation());
        } else {
            mTvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Tags the button with position and feed so the shared listener can find the clicked item,
     * then refreshes the count text from the stored feed.
     */
    private void updateReplyButton(CustomerFeed feed, int position) {
        replyRel.setTag(R.id.position, position);
        replyRel.setTag(R.id.entity, feed);
        replyRel.setOnClickListener(listener);
        replyUpdate();
    }

    /**
     * Turns the shared button into a like button. The click reads position and feed from the tags
     * set here, not from the method parameters, then sends an unlike (praiseId > 0) or a like,
     * passing this item and REQUEST_LIKE. The button is redrawn at once from the stored feed.
     */
    private void updateLikeButton(final CustomerFeed feed, int position) {
        likeOrChat.setText(R.string.textview_feed_like);
        likeOrChatImage.setImageResource(R.drawable.btn_feed_like_xml);
        likeOrChatRel.setTag(R.id.position, position);
        likeOrChatRel.setTag(R.id.entity, feed);
        likeOrChatRel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("click", "点击");
                MobclickAgent.onEvent(context, "feed_like_click");
                int likePosition = (Integer) v.getTag(R.id.position);
                final CustomerFeed forward = (CustomerFeed) v.getTag(R.id.entity);
                // A feed id of 0 means the post is still being sent and has no server id to like,
                // so the click only shows a wait toast.
                if (forward.getFeed().getFeedId() == 0) {
                    Utils.toast(context, context.getString(R.string.please_wait_while_sending));
                    return;
                }

                // praiseId > 0 means the current user already liked the feed, so the click sends
                // an unlike with that id.
                if (forward.getPraiseId() > 0) {

                    // Both branches play the same effect: an enlarge animation, then a shrink
                    // animation 200 ms later. setFillAfter keeps each end state, so the icon
                    // doesn't snap back between the two.
                    Animation enLargeAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan_enlarge_anim);
                    enLargeAnimation.setFillAfter(true);
                    likeOrChatImage.startAnimation(enLargeAnimation);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation narrowAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan_narrow_anim);
                            narrowAnimation.setFillAfter(true);
                            likeOrChatImage.startAnimation(narrowAnimation);
                        }
                    }, 200);
                    // Neither branch changes the stored count; the result methods near the end of
                    // the class hand the outcome to the adapter.
                    new UnPraiseMethod(context, forward.getPraiseId(), likePosition, FeedNormalItem.this, REQUEST_LIKE).praise();
                } else {
                    Animation enLargeAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan_enlarge_anim);
                    enLargeAnimation.setFillAfter(true);
                    likeOrChatImage.startAnimation(enLargeAnimation);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation narrowAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan_narrow_anim);
                            narrowAnimation.setFillAfter(true);
                            likeOrChatImage.startAnimation(narrowAnimation);
                        }
                    }, 200);
                    // Like request carrying the feed id and the author id as Longs, with
                    // PraiseMethod.TYPEFEED.
                    new PraiseMethod(context, Long.valueOf(forward.getFeed().getFeedId()), Long.valueOf(forward.getAuthor().getUserId()), likePosition, FeedNormalItem.this, PraiseMethod.TYPEFEED, REQUEST_LIKE).praise();
                }
            }
        });
        likeUpdate();
    }

    /**
     * Hands the text rendering to FeedUtils together with the shared listener, so clicks on the
     * content go to the owner's listener.
     */
    private void updateContent(CustomerFeed feed, int position) {
        FeedUtils.updateContent(context, content, feed, position, listener, 1);
    }

    /**
     * Turns the shared button into a chat button for the author. Unlike the like button, it sets
     * no tags and does not call likeUpdate.
     */
    private void updateChatButton(final CustomerFeed feed, int position) {
        likeOrChat.setText(R.string.single_chat);
        likeOrChatImage.setImageResource(R.drawable.btn_feed_chat_xml);
        likeOrChatRel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                // The user id goes in as a String extra, built by concatenating with an empty
                // string.
                intent.putExtra("userId", feed.getAuthor().getUserId() + "");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        });
    }

    /**
     * Binds the share button again on every bind; the listener captures this bind's feed.
     */
    private void updateShare(final CustomerFeed customerFeed, int position) {
        mRlShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedMicroTravelShareActivity.class);
                // Passing the whole CustomerFeed as an extra needs it to be Serializable or
                // Parcelable.
                intent.putExtra("customerFeed", customerFeed);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Tags the manage button for the shared listener, as with the reply button; initBottomView
     * already decided whether it is visible.
     */
    private void updateRelativeLayoutManage(CustomerFeed feed, int position) {
        mRelativeLayoutManage.setTag(R.id.position, position);
        mRelativeLayoutManage.setTag(R.id.entity, feed);
        mRelativeLayoutManage.setOnClickListener(listener);
    }

    /**
     * Reads the pictures from the feed field that update has just set, so customerFeed and feed
     * are the same object here.
     */
    private void updatePicture(CustomerFeed customerFeed, int position) {
        // State 1 hides the three picture rows but leaves mPicView and the cells as they were;
        // blockFeedUpdate and unBlockFeedUpdate set states 2 and 0, which don't take this path.
        if (feed.getFeed().getState() == 1) {
            setPictureGone();
        } else {
            // Grid width is the screen width minus 12 dp on each side minus 24 px. On a 1080 px
            // screen where dip2px(context, 24) gives 72, that is 1080 - 72 - 24 = 984.
            mPicScreenWidth = Utils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12 * 2) - 24;
            if (feed.getPictureList() != null && feed.getPictureList().size() != 0) {
                mPicView.setVisibility(View.VISIBLE);
                // One and two pictures get their own layouts; every larger count goes to
                // layoutNinePictures, which shows at most nine.
                switch (feed.getPictureList().size()) {
                    case 0:
                        firstLine.setVisibility(View.GONE);
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        break;
                    case 1:
                        layoutSinglePicture();
                        break;
                    case 2:
                        layoutTwoPictures();
                        break;
                    default:
                        layoutNinePictures();
                        break;
                }
            } else {
                // With no pictures, the grid and its rows are hidden.
                mPicView.setVisibility(View.GONE);
                firstLine.setVisibility(View.GONE);
                secondLine.setVisibility(View.GONE);
                thirdLine.setVisibility(View.GONE);
            }
        }
    }

    private void setPictureGone() {
        firstLine.setVisibility(View.GONE);
        secondLine.setVisibility(View.GONE);
        thirdLine.setVisibility(View.GONE);
    }

    /**
     * Returns half the screen width, the longest side a single picture may get.
     */
    private int getlongSize(int width) {
        return Utils.getScreenWidth(context) / 2;
    }

    /**
     * Shows only cell 0 and sizes it from the picture's width and height, so its longer side is
     * about half the screen width and the aspect ratio is kept.
     */
    private void layoutSinglePicture() {
        firstLine.setVisibility(View.VISIBLE);
        secondLine.setVisibility(View.GONE);
        thirdLine.setVisibility(View.GONE);
        pictureView0.setVisibility(View.VISIBLE);
        pictureView1.setVisibility(View.GONE);
        pictureView2.setVisibility(View.GONE);
        pictureView3.setVisibility(View.GONE);
        pictureView4.setVisibility(View.GONE);
        pictureView5.setVisibility(View.GONE);
        pictureView6.setVisibility(View.GONE);
        pictureView7.setVisibility(View.GONE);
        pictureView8.setVisibility(View.GONE);
        // The width handed to the image loaders; the try branches or the catch always assign it.
        int aPictureWidth;
        try {
            int width = feed.getPictureList().get(0).getWidth();
            int height = feed.getPictureList().get(0).getHigh();
            RelativeLayout.LayoutParams layoutParams = null;
            int longSize = getlongSize(width);
            // Landscape or square: the height becomes longSize * height / width, and the width is
            // scaled back from it. With longSize 540 and an 800 x 600 picture, square = 540 * 600
            // / 800 = 405 and width = 800 * 405 / 600 = 540; integer division can leave the width
            // a pixel short of longSize.
            if (width >= height && width != 0) {
                int square = longSize * height / width;
                layoutParams = new RelativeLayout.LayoutParams(width * square / height, square);
                aPictureWidth = width * square / height;
            } else if (height > width && width != 0) {
                layoutParams = new RelativeLayout.LayoutParams(longSize * width / height, longSize);
                aPictureWidth = longSize;
            } else if (width != 0 && height != 0) {
                aPictureWidth = 200;
            } else {
                // The width is unknown, so a square is used. With longSize 540 this is (520 /
                // 10) * 8 = 416.
                int square = (longSize - 20) / 10 * 8;
                layoutParams = new RelativeLayout.LayoutParams(square, square);
                aPictureWidth = square;
            }
            pictureView0.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            aPictureWidth = 200;
        }

        // Feed ids of 0 or less mark a post without a server id, so the picture goes through
        // FeedUtils.setImageFromDisk and the click handler is cleared; otherwise it loads through
        // FeedUtils with placeholder and error images, and a click opens the picture list at index
        // 0.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, pictureView0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            pictureView0.setOnClickListener(null);
        } else {
            pictureView0.setDefaultImageResId(R.drawable.image_temp);
            pictureView0.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setOneImageView(context, pictureView0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            pictureView0.setTag(feed.getPictureList());
            pictureView0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
        }
    }

    /**
     * Shows cells 0 and 1 side by side as squares. Own-feed heads and view type 3 use a third of
     * the grid width; other items first subtract 70 dp. With a grid width of 984 and
     * dip2px(context, 70) = 210, cells are 984 / 3 = 328 or (984 - 210) / 3 = 258 px.
     */
    private void layoutTwoPictures() {
        int aPictureWidth = 0;
        if (mFeedHeadType == 2 ||
                mFeedHeadType == 1) {
            aPictureWidth = mPicScreenWidth / 3;
        } else {
            if (mFeedViewType == 3) {
                aPictureWidth = mPicScreenWidth / 3;
            } else {

                aPictureWidth = (mPicScreenWidth - ScreenUtils
                        .dip2px(context, 35 * 2)) / 3;
            }
        }
        firstLine.setVisibility(View.VISIBLE);
        secondLine.setVisibility(View.GONE);
        thirdLine.setVisibility(View.GONE);
        pictureView0.setVisibility(View.VISIBLE);
        pictureView1.setVisibility(View.VISIBLE);
        pictureView2.setVisibility(View.GONE);
        pictureView3.setVisibility(View.GONE);
        pictureView4.setVisibility(View.GONE);
        pictureView5.setVisibility(View.GONE);
        pictureView6.setVisibility(View.GONE);
        pictureView7.setVisibility(View.GONE);
        pictureView8.setVisibility(View.GONE);
        // Cell 1 gets a RIGHT_OF rule on cell 0's id and a 12 px left margin; both cells get new
        // square parameters on every bind.
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                aPictureWidth, aPictureWidth);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                aPictureWidth, aPictureWidth);
        params1.addRule(RelativeLayout.RIGHT_OF,
                R.id.netimage_widget_nine_pic_first_line0);
        params1.setMargins(12, 0, 0, 0);
        pictureView0.setLayoutParams(params0);
        pictureView1.setLayoutParams(params1);

        // Same id rule as layoutSinglePicture. Clearing the click handlers matters, because a
        // handler set by an earlier bind of a server feed would otherwise stay on the cell.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, pictureView0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageFromDisk(context, pictureView1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            pictureView0.setOnClickListener(null);
            pictureView1.setOnClickListener(null);
        } else {
            pictureView0.setDefaultImageResId(R.drawable.image_temp);
            pictureView0.setErrorImageResId(R.drawable.image_temp);

            pictureView1.setDefaultImageResId(R.drawable.image_temp);
            pictureView1.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setImageView(context, pictureView0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(context, pictureView1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            pictureView0.setTag(feed.getPictureList());
            pictureView1.setTag(feed.getPictureList());
            pictureView0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
            pictureView1.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 0));
        }
    }


    /**
     * Lays out three or more pictures as square cells, three per row, with the same cell-width
     * rule as layoutTwoPictures. The first row is always filled, so the list must hold at least
     * three pictures. Each later cell appears only once the size passes its index, up to cell 8;
     * pictures past the ninth get no cell.
     */
    public void layoutNinePictures() {
        int aPictureWidth = 0;
        if (mFeedHeadType == 2 ||
                mFeedHeadType == 1) {
            aPictureWidth = mPicScreenWidth / 3;
        } else {
            if (mFeedViewType == 3) {
                aPictureWidth = mPicScreenWidth / 3;
            } else {

                aPictureWidth = (mPicScreenWidth - ScreenUtils
                        .dip2px(context, 35 * 2)) / 3;
            }
        }
        // All nine cells and the lower rows are reset first, so cells left visible by an earlier
        // bind with more pictures stay hidden.
        firstLine.setVisibility(View.VISIBLE);
        secondLine.setVisibility(View.GONE);
        thirdLine.setVisibility(View.GONE);
        pictureView0.setVisibility(View.VISIBLE);
        pictureView1.setVisibility(View.VISIBLE);
        pictureView2.setVisibility(View.VISIBLE);
        pictureView3.setVisibility(View.GONE);
        pictureView4.setVisibility(View.GONE);
        pictureView5.setVisibility(View.GONE);
        pictureView6.setVisibility(View.GONE);
        pictureView7.setVisibility(View.GONE);
        pictureView8.setVisibility(View.GONE);
        // First row: cell 1 gets a RIGHT_OF rule on cell 0 and cell 2 one on cell 1, each with a
        // 12 px left margin.
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                aPictureWidth, aPictureWidth);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                aPictureWidth, aPictureWidth);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                aPictureWidth, aPictureWidth);
        params1.addRule(RelativeLayout.RIGHT_OF,
                R.id.netimage_widget_nine_pic_first_line0);
        params1.setMargins(12, 0, 0, 0);
        params2.addRule(RelativeLayout.RIGHT_OF,
                R.id.netimage_widget_nine_pic_first_line1);
        params2.setMargins(12, 0, 0, 0);
        pictureView0.setLayoutParams(params0);
        pictureView1.setLayoutParams(params1);
        pictureView2.setLayoutParams(params2);

        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, pictureView0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageFromDisk(context, pictureView1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageFromDisk(context, pictureView2, aPictureWidth, feed.getPictureList().get(2).getUrl());
            pictureView0.setOnClickListener(null);
            pictureView1.setOnClickListener(null);
            pictureView2.setOnClickListener(null);
        } else {
            pictureView0.setDefaultImageResId(R.drawable.image_temp);
            pictureView0.setErrorImageResId(R.drawable.image_temp);

            pictureView1.setDefaultImageResId(R.drawable.image_temp);
            pictureView1.setErrorImageResId(R.drawable.image_temp);

            pictureView2.setDefaultImageResId(R.drawable.image_temp);
            pictureView2.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setImageView(context, pictureView0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(context, pictureView1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageView(context, pictureView2, aPictureWidth, feed.getPictureList().get(2).getUrl());
            pictureView0.setTag(feed.getPictureList());
            pictureView1.setTag(feed.getPictureList());
            pictureView2.setTag(feed.getPictureList());
            pictureView0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
            pictureView1.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 0));
            pictureView2.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 2, feed.getAuthor().getUserId(), 0));
        }
        //Load other pictures
        if (feed.getPictureList().size() > 3) {
            // Cell 3 starts the second row with a BELOW rule on cell 0's id and a 12 px top
            // margin; cells 4 and 5 follow with RIGHT_OF rules and 12 px left and top margins, and
            // the third row repeats this pattern from cell 3.
            secondLine.setVisibility(View.VISIBLE);
            pictureView3.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    aPictureWidth, aPictureWidth);
            params3.addRule(RelativeLayout.BELOW,
                    R.id.netimage_widget_nine_pic_first_line0);
            params3.setMargins(0, 12, 0, 0);
            pictureView3.setLayoutParams(params3);
            // Each extra cell repeats the id check, so a local post's later cells load the same
            // way as its first row and have no click handler.
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, pictureView3, aPictureWidth, feed.getPictureList().get(3).getUrl());
                pictureView3.setOnClickListener(null);
            } else {
                pictureView3.setDefaultImageResId(R.drawable.image_temp);
                pictureView3.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView3, aPictureWidth, feed.getPictureList().get(3).getUrl());
                pictureView3.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 3, feed.getAuthor().getUserId(), 0));
            }
        }

        // Cell 4 appears only from five pictures on; with four pictures it stays hidden from the
        // reset above.
        if (feed.getPictureList().size() > 4) {
            pictureView4.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                    aPictureWidth, aPictureWidth);
            params4.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_second_line0);
            params4.setMargins(12, 12, 0, 0);
            pictureView4.setLayoutParams(params4);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, pictureView4, aPictureWidth, feed.getPictureList().get(4).getUrl());
                pictureView4.setOnClickListener(null);
            } else {
                pictureView4.setDefaultImageResId(R.drawable.image_temp);
                pictureView4.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView4, aPictureWidth, feed.getPictureList().get(4).getUrl());
                pictureView4.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 4, feed.getAuthor().getUserId(), 0));
            }
        }

        if (feed.getPictureList().size() > 5) {
            pictureView5.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                    aPictureWidth, aPictureWidth);
            params5.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_second_line1);
            params5.setMargins(12, 12, 0, 0);
            pictureView5.setLayoutParams(params5);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, pictureView5, aPictureWidth, feed.getPictureList().get(5).getUrl());
                pictureView5.setOnClickListener(null);
            } else {
                pictureView5.setDefaultImageResId(R.drawable.image_temp);
                pictureView5.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView5, aPictureWidth, feed.getPictureList().get(5).getUrl());
                pictureView5.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 5, feed.getAuthor().getUserId(), 0));
            }

        }

        // Seven or more pictures open the third row, whose first cell hangs below cell 3.
        if (feed.getPictureList().size() > 6) {
            thirdLine.setVisibility(View.VISIBLE);
            pictureView6.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                    aPictureWidth, aPictureWidth);
            params6.addRule(RelativeLayout.BELOW,
                    R.id.netimage_widget_nine_pic_second_line0);
            params6.setMargins(0, 12, 0, 0);
            pictureView6.setLayoutParams(params6);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, pictureView6, aPictureWidth, feed.getPictureList().get(6).getUrl());
                pictureView6.setOnClickListener(null);
            } else {
                pictureView6.setDefaultImageResId(R.drawable.image_temp);
                pictureView6.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView6, aPictureWidth, feed.getPictureList().get(6).getUrl());
                pictureView6.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 6, feed.getAuthor().getUserId(), 0));
            }

        }

        if (feed.getPictureList().size() > 7) {
            pictureView7.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
                    aPictureWidth, aPictureWidth);
            params7.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_third_line0);
            params7.setMargins(12, 12, 0, 0);
            pictureView7.setLayoutParams(params7);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, pictureView7, aPictureWidth, feed.getPictureList().get(7).getUrl());
                pictureView7.setOnClickListener(null);
            } else {
                pictureView7.setDefaultImageResId(R.drawable.image_temp);
                pictureView7.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView7, aPictureWidth, feed.getPictureList().get(7).getUrl());
                pictureView7.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 7, feed.getAuthor().getUserId(), 0));
            }

        }

        if (feed.getPictureList().size() > 8) {
            pictureView8.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(
                    aPictureWidth, aPictureWidth);
            params8.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_third_line1);
            pictureView8.setLayoutParams(params8);
            params8.setMargins(12, 12, 0, 0);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, pictureView8, aPictureWidth, feed.getPictureList().get(8).getUrl());
                pictureView8.setOnClickListener(null);
            } else {
                pictureView8.setDefaultImageResId(R.drawable.image_temp);
                pictureView8.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView8, aPictureWidth, feed.getPictureList().get(8).getUrl());
                pictureView8.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 8, feed.getAuthor().getUserId(), 0));
            }

        }
    }

    @Override
    public void likeUpdate() {
        // Redraws the like button from the stored feed. Zero likes show the zero icon with the
        // like label. Otherwise the icon shows whether praiseId is set, and the label becomes the
        // count passed through Utils.getTransformedData.
        if (feed.getPraiseCount() == 0) {
            likeOrChatImage.setImageResource(R.drawable.btn_feed_like_zero);
            likeOrChat.setText(R.string.textview_feed_like);
            likeOrChat.setTextColor(context.getResources().getColor(R.color.black_dark_2));
        } else {
            if (feed.getPraiseId() > 0) {
                likeOrChatImage.setImageResource(R.drawable.btn_feed_like_selected);
                likeOrChat.setTextColor(context.getResources().getColor(R.color.alvetor_name));
            } else {
                likeOrChatImage.setImageResource(R.drawable.btn_feed_like);
                likeOrChat.setTextColor(context.getResources().getColor(R.color.black_dark_2));
            }
            likeOrChat.setVisibility(View.VISIBLE);
                likeOrChat.setText(Utils.getTransformedData(Integer.valueOf(feed.getPraiseCount())));
        }
         // Setting the same layout parameters again makes the view request a new layout pass.
         RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) likeOrChatRel.getLayoutParams();
        likeOrChatRel.setLayoutParams(lp);
    }

    @Override
    public void likePlus(long praiseId) {
        // Updates only the stored feed: sets the new praise id and adds one like. The button
        // changes only when likeUpdate or update runs afterwards.
        feed.setPraiseId(praiseId);
        feed.setPraiseCount(feed.getPraiseCount() + 1);
    }

    @Override
    public void likeMinus() {
        // Resets the praise id to 0, which hasPraiseId and the like click read as not liked, and
        // removes one like; no view changes.
        feed.setPraiseId(0);
        feed.setPraiseCount(feed.getPraiseCount() - 1);
    }

    @Override
    public void blockFeedUpdate() {
        // Sets feed state 2, and unBlockFeedUpdate sets 0. Only state 1 changes how pictures are
        // shown, so neither method alters the view by itself.
        feed.getFeed().setState(2);
    }

    @Override
    public void unBlockFeedUpdate() {
        feed.getFeed().setState(0);
    }

    @Override
    public void replyPlus() {
        // Adds one reply to the stored feed; replyUpdate is what shows it.
        feed.setReplyCount(feed.getReplyCount() + 1);
    }

    @Override
    public void replyUpdate() {
        // Zero replies show the reply label; any other count replaces it with the transformed
        // number.
        if (feed.getReplyCount() == 0) {
            reply.setText(R.string.textview_feed_reply);
        } else {
            reply.setVisibility(View.VISIBLE);
                reply.setText(Utils.getTransformedData(Integer.valueOf(feed.getReplyCount())));
        }
         RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) replyRel.getLayoutParams();
        replyRel.setLayoutParams(lp);
    }

    @Override
    public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
        // Always clears the progress flag, replaces the relation type only when the request
        // succeeded, and redraws the follow button either way, so a failed request falls back to
        // its old icon. Only items with head type 0 have the follow views this redraw uses.
        feed.setIsFollowStatusProgressShow(false);
        if (isRequestSuccess) {
            feed.setRelationType(status);

        }
        updateFollowStatus(position);
    }

    @Override
    public boolean hasPraiseId() {
        // A positive praise id means the user has liked the feed; likeMinus resets it to 0.
        return feed.getPraiseId() > 0;
    }


    @Override
    public void updateFeed(int position) {
        // Rebinds the stored feed at the given position; needs an earlier update call, because
        // feed starts out null.
        update(feed, position);
    }

    @Override
    public void updatePromotions(int position) {
        // The promotion badge can appear only on the item at position 0, and only while
        // isShowPromotions returns true.
        if (position == 0) {
            if (isShowPromotions()) {
                mIvPromotions.setVisibility(View.VISIBLE);
            } else {
                mIvPromotions.setVisibility(View.GONE);
            }
        } else {
            mIvPromotions.setVisibility(View.GONE);
        }
        // The shared listener is attached whether or not the badge is shown.
        mIvPromotions.setOnClickListener(listener);

    }

    /**
     * Returns true only when today falls inside a fixed range of days.
     */
    private Boolean isShowPromotions() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back drops the time of day, so the comparison below
        // works on whole days in the default time zone.
        String currentDate = df.format(new Date());
        try {
            //promotion period: from the begin date to the end date, both inclusive
            Date firstEndDate = df.parse("2015-12-24");

            Date firstBeginDate = df.parse("2015-12-18");
            Date date = df.parse(currentDate);

            if (!date.before(firstBeginDate) && !date.after(firstEndDate)) {
                return true;
            }

        } catch (ParseException e) {
            // A parse failure hides the badge.
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Redraws the follow button from the stored feed and binds its click. The spinner follows the
     * feed's flag, so a request still in flight keeps showing after the item is rebound, and the
     * icon is hidden when the author is the current user.
     */
    private void updateFollowStatus(final int position) {
        if (feed.getIsFollowStatusProgressShow() != null && feed.getIsFollowStatusProgressShow()) {
            statueProgress.setVisibility(View.VISIBLE);
        } else {
            statueProgress.setVisibility(View.GONE);
        }

        if (feed.getAuthor().getUserId() == Utils.getCurrentUserId(context)) {
            mTvwFollowStatus.setVisibility(View.GONE);
        } else {
            mTvwFollowStatus.setVisibility(View.VISIBLE);
        }
        // Relation 0 shows the follow icon, 3 or 1 with an opposite type of 1 show the mutual
        // icon, and 1 otherwise shows the followed icon; any other value, such as 2, keeps the
        // background set by an earlier call.
        if (feed.getRelationType() == 0) {
            //关注的图片
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);

        } else if (feed.getRelationType() == 1 && feed.getOppositeRelationType() == 1) {
            //互相关注的背景图片
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
        } else if (feed.getRelationType() == 3) {
            //互相关注的背景图片
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
        } else if (feed.getRelationType() == 1 && feed.getOppositeRelationType() != 1) {
            //已经关注的背景图片
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Type 0 sends a follow request at once and sets the progress flag, so the spinner
                // survives a rebind until followUpdtae clears it.
                if (feed.getRelationType() == 0) {     //请求关注
                    statueProgress.setVisibility(View.VISIBLE);
                    feed.setIsFollowStatusProgressShow(true);
                    new FollowUserMethod(position, context, Utils.getCurrentUserId(context),
                            feed.getAuthor().getUserId(), FeedNormalItem.this, FeedNormalItem.REQUEST_FOLLOW).follow();

                } else if (feed.getRelationType() == 1 || feed.getRelationType() == 3) {  //请求取消关注
                    // Types 1 and 3 ask for confirmation first; the spinner and the unfollow
                    // request start only from the positive button.
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
                    builder.setMessage("是否确定取消对该用户关注");
                    builder.setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    statueProgress.setVisibility(View.VISIBLE);
                                    feed.setIsFollowStatusProgressShow(true);
                                    new UnfollowUserMethod(position, context,
                                            Utils.getCurrentUserId(context), feed.getAuthor().getUserId(),
                                            FeedNormalItem.this, FeedNormalItem.REQUEST_FOLLOW).unfollow();
                                }
                            });
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else if (feed.getRelationType() == 2) {

                    // Type 2 sends nothing and only shows the user_should_removed_from_blacklist
                    // toast.
                    Utils.toast(context, context
                            .getString(R.string.user_should_removed_from_blacklist));

                }
            }
        });
    }

    @Override
    public void follow(int position) {
        // Asks the adapter to apply relation 1 with success true at this position.
        mAdapter.modifyFollow(position, 1, true);
    }

    @Override
    public void unfollow(int position) {
        // Asks the adapter to apply relation 0 with success true at this position.
        mAdapter.modifyFollow(position, 0, true);
    }

    @Override
    public void block(int position) {

    }

    @Override
    public void unblock(int position) {

    }

    @Override
    public void followFail(int position) {
        // Reports the failure to the adapter with relation -1 and success false.
        mAdapter.modifyFollow(position, -1, false);
    }

    @Override
    public void netSuccess(int requestCode) {

    }

    @Override
    public void netError(int requestCode, DataError error) {
        // Every request error, whatever its code, shows the common network error toast.
        Utils.toastCommonNetError(context);
    }

    @Override
    public void likeDone(long id, int position, int type) {
        // Makes sure the like icon is visible and has the adapter apply a plus change with the new
        // praise id at this position.
        likeOrChatImage.setVisibility(View.VISIBLE);
        mAdapter.motifyLike(position, id, FeedAdapter.MOTIFYPLUS);
    }

    @Override
    public void unLikeDone(int position) {
        likeOrChatImage.setVisibility(View.VISIBLE);
        // Same as likeDone for an unlike, with no id and a minus change.
        mAdapter.motifyLike(position, null, FeedAdapter.MOTIFYMINUS);
    }

    @Override
    public void likeFailed() {
        // Like and unlike failures show the same alert toast.
        Utils.toast(context, context.getString(R.string.failed_to_like), Style.ALERT);
    }

    @Override
    public void unLikeFailed() {
        Utils.toast(context, context.getString(R.string.failed_to_like), Style.ALERT);
    }
}
