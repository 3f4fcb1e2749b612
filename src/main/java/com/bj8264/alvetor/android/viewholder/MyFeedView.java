/*
 * A FrameLayout item view that shows one CustomerFeed: send time, location, text with a special
 * path for group links, up to nine pictures in a three-by-three grid, reply and like counters, an
 * admin manage entry and a follow icon. The constructor inflates the layout once and keeps the
 * child views. update(obj, position) must run before any other method, because the counter, like,
 * reply and follow callbacks all read the feed field it sets. Reply, like and manage areas carry
 * the position and feed as tags and pass taps to the owner's listener, while the follow icon
 * starts follow or unfollow requests that report back through follow, unfollow, followUpdtae and
 * netError. likePlus, replyPlus and the block calls change only the model; the screen changes when
 * likeUpdate, replyUpdate or updateFeed runs.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements IItemView for the counter and redraw callbacks, and IFollowUserable so the follow
 * request objects, which receive MyFeedView.this, can call back into this view.
 */
public class MyFeedView extends FrameLayout implements IItemView, IFollowUserable {

    /**
     * Values for the constructor's type argument. Only TYPE_DETAIL and TYPE_LIST_NEAR_OR_HOT are
     * tested here, so TYPE_LIST_FOLLOWED and any other value take the default paths: five-line
     * ellipsized text and a hidden follow icon.
     */
    public final static int TYPE_LIST_FOLLOWED = 0;
    public final static int TYPE_DETAIL = 1;
    public final static int TYPE_LIST_NEAR_OR_HOT = 3;

    private Context context;
    /**
     * The owner's click handler, shared by the reply, like and manage areas; the tapped view
     * carries R.id.position and R.id.entity tags so one handler can serve every row.
     */
    private OnClickListener listener;

    /**
     * The row last bound by update; every callback below reads and changes this object rather than
     * a copy.
     */
    private CustomerFeed feed;

    private TextView time;
    private TextView location;

    private TextView content;
    private RelativeLayout lineFirst, lineSecond, lineThird;

    private NetworkImageView picture0;
    private NetworkImageView picture1;
    private NetworkImageView picture2;
    private NetworkImageView picture3;
    private NetworkImageView picture4;
    private NetworkImageView picture5;
    private NetworkImageView picture6;
    private NetworkImageView picture7;
    private NetworkImageView picture8;

    private TextView buttomLine;

    private LinearLayout function;
    private RelativeLayout replyRel, likeRel;
    private ImageView replyImage, likeImage;
    private TextView reply, like;

    private ImageView mTvwFollowStatus;

    /**
     * Filled from getOppositeRelationType in update and never changed afterwards; setFollowStatus
     * reads it only to choose between the mutual and the followed icon when mFollowStatus is 1.
     */
    private int mFollowedStatus;
    /**
     * Filled from getRelationType in update, then replaced by follow, unfollow and a successful
     * followUpdtae; both the icon choice and the tap action branch on its values 0 to 3.
     */
    private int mFollowStatus;

    private int type;
    /**
     * Recomputed by updatePicture before any grid layout runs; layoutTwoPictures and
     * layoutThreeToNinePictures derive their cell size from it.
     */
    private int mScreenWidth;
    
    private TextView lineManage;
    private RelativeLayout mRelativeLayoutManage;

    @SuppressLint("InflateParams")
    public MyFeedView(Context context, View v, OnClickListener l, int type) {
        super(context);

        this.context = context;
        this.listener = l;
        this.type = type;

        View convertView = LayoutInflater.from(context).inflate(R.layout.widget_my_feed_unit, null);

        time = (TextView) convertView.findViewById(R.id.tv_widget_feed_head_time);
        location = (TextView) convertView.findViewById(R.id.tv_widget_feed_head_location);
        
        content = (TextView) convertView.findViewById(R.id.textview_widget_feed_content);

        lineFirst = (RelativeLayout) convertView.findViewById(R.id.relative_widget_nine_pic_first_line);
        lineSecond = (RelativeLayout) convertView.findViewById(R.id.relative_widget_nine_pic_second_line);
        lineThird = (RelativeLayout) convertView.findViewById(R.id.relative_widget_nine_pic_third_line);
        picture0 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_first_line0);
        picture1 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_first_line1);
        picture2 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_first_line2);
        picture3 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_second_line0);
        picture4 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_second_line1);
        picture5 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_second_line2);
        picture6 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_third_line0);
        picture7 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_third_line1);
        picture8 = (NetworkImageView) convertView.findViewById(R.id.netimage_widget_nine_pic_third_line2);

        buttomLine = (TextView) convertView.findViewById(R.id.textview_widget_feed_buttom_line);

        function = (LinearLayout) convertView.findViewById(R.id.linear_widget_feed_function);

        replyRel = (RelativeLayout) convertView.findViewById(R.id.relative_widget_feed_reply);
        replyImage = (ImageView) convertView.findViewById(R.id.image_widget_feed_button_reply);
        reply = (TextView) convertView.findViewById(R.id.textview_widget_feed_button_reply);

        likeRel = (RelativeLayout) convertView.findViewById(R.id.relative_widget_feed_like);
        likeImage = (ImageView) convertView.findViewById(R.id.image_widget_feed_button_like);
        like = (TextView) convertView.findViewById(R.id.textview_widget_feed_button_like);

        mTvwFollowStatus = (ImageView) convertView.findViewById(R.id.iv_widget_user_unit_status);

        lineManage = (TextView)convertView.findViewById(R.id.line_widget_feed_manage);
        mRelativeLayoutManage = (RelativeLayout)convertView.findViewById(R.id.relative_widget_feed_manage);
        
        // 管理员权限为1且应用管理员标志为1时才显示管理入口
        if (!(1==ApiUtils.getAdminPermissions(context)&&1==ApiUtils.getIsAppAdmin(context)))
        {
            // The manage row and its divider are hidden together here and nothing later shows them
            // again, so this admin check decides their visibility for the life of the view.
            mRelativeLayoutManage.setVisibility(View.GONE);
            lineManage.setVisibility(View.GONE);
        }
        
        // Sets only the starting visibility; setFollowStatus shows the icon again for this type on
        // every bind, and may hide it for any type.
        if (type == TYPE_LIST_NEAR_OR_HOT) {
            mTvwFollowStatus.setVisibility(View.VISIBLE);
        } else {
            mTvwFollowStatus.setVisibility(View.GONE);
        }

        addView(convertView);
    }

    /**
     * The feed id doubles as a send state: 0 shows a literal in-progress label in red, -1 the
     * send-failure string in red, and any other id the add time formatted by TimeUtils. If
     * formatting throws, the raw add-time string is shown unchanged. Every branch sets the color,
     * because update can run again on the same view with a different feed and would otherwise keep
     * the red from an earlier one.
     */
    private void updateTime(CustomerFeed feed, int position) {
        if (feed.getFeed().getFeedId() == 0) {
            time.setText("发送中");
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else if (feed.getFeed().getFeedId() == -1) {
            time.setText(context.getString(R.string.send_fail));
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            try {
                time.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
                time.setTextColor(context.getResources().getColor(R.color.gray_text_2));
            } catch (Exception e) {
                time.setText(feed.getFeed().getAddTime());
                time.setTextColor(context.getResources().getColor(R.color.gray_text_2));
                e.printStackTrace();
            }
        }
    }

    /**
     * Only null hides the location; an empty string leaves a visible but empty text view.
     */
    private void updateFeedLocation(CustomerFeed feed, int position) {
        if (feed.getFeed().getLocation() == null) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(feed.getFeed().getLocation());
        }
    }

    /**
     * The tags let the shared listener know which row and feed were tapped; replyUpdate then draws
     * the count from the feed field, which update has already pointed at this same object.
     */
    private void updateReplyButton(CustomerFeed feed, int position) {
        replyRel.setTag(R.id.position, Integer.valueOf(position));
        replyRel.setTag(R.id.entity, feed);
        replyRel.setOnClickListener(listener);
        replyUpdate();
    }

    /**
     * Same tagging as the reply button; likeUpdate then draws the liked state and the count.
     */
    private void updateLikeButton(CustomerFeed feed, int position) {
        likeRel.setTag(R.id.position, Integer.valueOf(position));
        likeRel.setTag(R.id.entity, feed);
        likeRel.setOnClickListener(listener);
        likeUpdate();
    }

    /**
     * State 0 and the 2 set by blockFeedUpdate show the text, and state 1 shows the deleted
     * notice.
     */
    private void updateContent(CustomerFeed feed, int position) {
        // Clears any group-link handler from a previously bound feed, since only the group-link
        // branch installs one. setClickable(false) is also needed, because setting a listener had
        // made the view clickable.
        content.setOnClickListener(null);
        content.setClickable(false);
        // A state other than 0, 1 or 2 matches no branch, so the text and visibility from the
        // previous bind stay as they were.
        if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
            // Null or empty content hides the text view, leaving only the header, pictures and
            // buttons.
            if (feed.getFeed().getContent() == null || feed.getFeed().getContent().equals("")) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);

                String feedContent = feed.getFeed().getContent();
                String contains = "http://admin.app.example/group/";
                // Text containing the group link prefix is drawn as a tappable colored group name.
                // All other text goes through StringUtils.strFromServer.
                if (feedContent.contains(contains)) {

                    // 获取群组id
                    String groupID = null;
                    // Matches the run of digits, not starting with zero, that directly follows the
                    // group link. That run is removed from the text and kept in groupID, which is
                    // what a tap sends; it stays null when no such run exists.
                    String regex = Pattern.quote(contains) + "([1-9]\\d*)";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(feedContent);
                    if (matcher.find()) {
                        groupID = matcher.group(1);
                        feedContent = feedContent.substring(0, matcher.start(1)) + feedContent.substring(matcher.end(1));
                    }
                    // Copied into a final local so the anonymous click listener below can capture
                    // it.
                    final String putGroupID = groupID;

                    // 获取群组名
                    feedContent = feedContent.replaceAll(contains, "<示例群组>");
                    // 改变群名的颜色
                    int bstart = feedContent.indexOf("<");
                    // bstart is the first '<' and bend the last '>' in the whole text. When the
                    // text holds two links, the colored span runs from the first name through the
                    // text between them to the second.
                    int bend = feedContent.lastIndexOf(">");
                    // Each bracket becomes a space rather than being removed, so the string keeps
                    // its length and bstart and bend still point at the same characters. The span
                    // covers the opening space and the name but not the closing space, because the
                    // span end is exclusive.
                    feedContent = feedContent.replace("<", " ").replace(">", " ");
                    SpannableStringBuilder style = new SpannableStringBuilder(feedContent);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#0dbec8")), bstart,
                            bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    content.setText(style);

                    // Opens HXGroupInfo with the extracted id, which is null when no digits
                    // followed the prefix. FLAG_ACTIVITY_NEW_TASK lets startActivity work even
                    // when the context is not an Activity.
                    content.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HXGroupInfo.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("groupId", putGroupID);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Detail screens show the full text; lists cap it at five lines with an ending
                    // ellipsis. type is fixed at construction, so the cap set in list mode never
                    // has to be undone for a later feed.
                    if (type == TYPE_DETAIL) {
                        content.setText(StringUtils.strFromServer(feedContent));
                    } else {
                        content.setMaxLines(5);
                        content.setEllipsize(TextUtils.TruncateAt.END);
                        content.setText(StringUtils.strFromServer(feedContent));
                    }

                }
            }
        } else if (feed.getFeed().getState() == 1) {
            // A deleted feed shows a fixed notice in place of its text; updatePicture also hides
            // the picture rows for this state.
            content.setVisibility(View.VISIBLE);
            content.setText(context.getString(R.string.feed_deleted));
        }

    }

    @Override
    public void update(final Object obj, int position) {
        // The field must be assigned first: likeUpdate, replyUpdate, updatePicture and the follow
        // handlers read this.feed and not the argument.
        feed = (CustomerFeed) obj;

        updateTime(feed, position);
        updateFeedLocation(feed, position);
        updateReplyButton(feed, position);
        updateLikeButton(feed, position);
        updateContent(feed, position);
        updatePicture(feed, position);
        updateRelativeLayoutManage(feed,position);
        
        // Both relation values are reloaded from the model on each bind before the icon is drawn,
        // which discards any local status left from the previous feed.
        mFollowedStatus = feed.getOppositeRelationType();
        mFollowStatus = feed.getRelationType();
        setFollowStatus();

        // A new handler is installed on every bind, so the author id it sends is read from the
        // current feed at tap time.
        mTvwFollowStatus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Status 0 sends a follow request, 1 or 3 an unfollow request, and 2 only shows
                // the blacklist toast; any other value does nothing. Neither request changes the
                // icon here; it is redrawn when the request object calls back into follow,
                // unfollow or netError.
                if (mFollowStatus == 0) {
                    new FollowUserMethod(0, context, Utils.getCurrentUserId(context), feed
                            .getAuthor().getUserId(), MyFeedView.this, TYPE_LIST_NEAR_OR_HOT)
                            .follow();
                } else if (mFollowStatus == 1 || mFollowStatus == 3) {
                    new UnfollowUserMethod(0, context, Utils.getCurrentUserId(context), feed
                            .getAuthor().getUserId(), MyFeedView.this, TYPE_LIST_NEAR_OR_HOT)
                            .unfollow();
                } else if (mFollowStatus == 2) {
                    Utils.toast(context,
                            context.getString(R.string.user_should_removed_from_blacklist));
                }
            }
        });
    }

    /**
     * 更新编辑
     * @param feed
     * @param position
     */
    private void updateRelativeLayoutManage(CustomerFeed feed, int position) {
        
        // Same position and entity tagging as the reply and like areas, so the shared listener can
        // act on this row's feed.
        mRelativeLayoutManage.setTag(R.id.position, Integer.valueOf(position));
        mRelativeLayoutManage.setTag(R.id.entity, feed);
        mRelativeLayoutManage.setOnClickListener(listener);
    }

    private void updatePicture(CustomerFeed feed2, int position) {
        // Reads the feed field rather than the feed2 parameter; update passes that same object, so
        // both refer to one feed.
        if (feed.getFeed().getState() == 1) {// 状态为1时不显示图片
            setPictureGone();
        } else {

            // Screen width less 24dp, in pixels; the two-picture and grid layouts derive their
            // square cell size from this value.
            mScreenWidth = Utils.getScreenWidth(context) - ScreenUtils.dip2px(context, 24);

            // With no pictures the bottom line is shown and all rows hidden; with any pictures the
            // line is hidden, so exactly one of the two is visible after this check.
            if (feed.getPictureList() == null || feed.getPictureList().size() == 0) {
                buttomLine.setVisibility(View.VISIBLE);
                lineFirst.setVisibility(View.GONE);
                lineSecond.setVisibility(View.GONE);
                lineThird.setVisibility(View.GONE);
            } else {
                buttomLine.setVisibility(View.GONE);
                switch (feed.getPictureList().size()) {
                    case 0:
                        lineFirst.setVisibility(View.GONE);
                        lineSecond.setVisibility(View.GONE);
                        lineThird.setVisibility(View.GONE);
                        break;
                    case 1:// 1张图片的时候
                        layoutOnePicture();
                        break;
                    case 2:// 两张图片的时候
                        layoutTwoPictures();
                        break;
                    // Three or more pictures use the grid. Lists longer than nine show only the
                    // first nine, since the grid checks sizes only up to index 8.
                    default: // 3张及以上图片的时候
                        layoutThreeToNinePictures();
                        break;
                }
            }
        }
    }

    /**
     * Hides the three rows only; the single pictures and the bottom line keep whatever visibility
     * the previous bind gave them.
     */
    private void setPictureGone() {
        lineFirst.setVisibility(View.GONE);
        lineSecond.setVisibility(View.GONE);
        lineThird.setVisibility(View.GONE);
    }

    /**
     * 获取半屏幕宽度，作为单张图片最大宽度
     * 
     * @param width
     * @return
     */
    private int getlongSize(int width) {
        // For example, a 1080 px wide screen gives 540 for every picture, whatever its width.
        return Utils.getScreenWidth(context) / 2;
    }

    /**
     * 1张图片的时候
     */
    private void layoutOnePicture() {
        // A fixed 200 is passed to the FeedUtils loaders for a single picture, while the grid
        // layouts choose 160 or 240 from the connection type.
        int aPictureWidth = 200;
        lineFirst.setVisibility(View.VISIBLE);
        lineSecond.setVisibility(View.GONE);
        lineThird.setVisibility(View.GONE);

        picture0.setVisibility(View.VISIBLE);
        picture1.setVisibility(View.GONE);
        picture2.setVisibility(View.GONE);
        picture3.setVisibility(View.GONE);
        picture4.setVisibility(View.GONE);
        picture5.setVisibility(View.GONE);
        picture6.setVisibility(View.GONE);
        picture7.setVisibility(View.GONE);
        picture8.setVisibility(View.GONE);

        // 判断图片的宽和高是否有一个数值为0；

        int width = feed.getPictureList().get(0).getWidth();
        int height = feed.getPictureList().get(0).getHigh();

        RelativeLayout.LayoutParams onePictureParams = null;
        // With a half-screen size of 540: a picture of 800x400 gives square = 540*400/800 = 270,
        // then width = 270*800/400 = 540, so it is shown at 540x270. A picture of 400x800 takes
        // the next branch: square 540, width 540*400/800 = 270, so it is shown at 270x540. If
        // either dimension is 0, the last branch gives (540-20)/10*8 = 416 for a 416x416 square.
        if (width >= height && width != 0 && height != 0) {
            int square = getlongSize(width) * height / width;
            onePictureParams = new RelativeLayout.LayoutParams(square * width / height,// 宽
                    square);// 高
        } else if (height > width && width != 0) {
            int square = getlongSize(width);
            onePictureParams = new RelativeLayout.LayoutParams(square * width / height,// 宽
                    square);// 高
        } else if (width == 0 || height == 0) {

            int square = (getlongSize(width) - 20) / 10 * 8;

            onePictureParams = new RelativeLayout.LayoutParams(square,// 宽
                    square);// 高
        }

        picture0.setLayoutParams(onePictureParams);

        if (feed.getFeed().getFeedId() <= 0) {// feedid小于等于0（发送中或发送失败）时，从本地读取图片显示
            FeedUtils.setImageFromDisk(context, picture0, aPictureWidth, feed.getPictureList().get(0)
                    .getUrl());
            picture0.setOnClickListener(null);
        } else {
            // Sent feeds load over the network, with the placeholder shown both while loading and
            // on error. The full picture list is stored as the tag, and a tap hands the list,
            // index 0 and the author id to OnPicClickListener.
            picture0.setDefaultImageResId(R.drawable.image_temp);
            picture0.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setOneImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            picture0.setTag(feed.getPictureList());
            picture0.setOnClickListener(new OnPicClickListener(context,
                    feed.getPictureList(),
                    0,
                    feed.getAuthor().getUserId(),
                    0));
        }

    }

    /**
     * 两张图片的时候
     */
    private void layoutTwoPictures() {
        int aPictureWidth = 0;
        // A connection type of 53 requests width 160 from the loaders; any other type requests
        // 240.
        if (Utils.getNetConnectionType(context) == 53) {
            aPictureWidth = 160;
        } else {
            aPictureWidth = 240;
        }

        // Uses the same cell formula as the grid. For example, a 1080 px screen at 3x density has
        // mScreenWidth 1080 - 72 = 1008, so edge = (1008 - 150)/3 - 8 = 286 - 8 = 278 px.
        int edge = (mScreenWidth - 150) / 3 - 8;

        lineFirst.setVisibility(View.VISIBLE);
        lineSecond.setVisibility(View.GONE);
        lineThird.setVisibility(View.GONE);

        picture0.setVisibility(View.VISIBLE);
        picture1.setVisibility(View.VISIBLE);
        picture2.setVisibility(View.GONE);
        picture3.setVisibility(View.GONE);
        picture4.setVisibility(View.GONE);
        picture5.setVisibility(View.GONE);
        picture6.setVisibility(View.GONE);
        picture7.setVisibility(View.GONE);
        picture8.setVisibility(View.GONE);

        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(edge, edge);
        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(edge, edge);
        // picture1 is placed to the right of picture0 by id, with a 12 px gap; setMargins takes
        // pixels, not dp.
        secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
        secondParams.setMargins(12, 0, 0, 0);

        picture0.setLayoutParams(firstParams);
        picture1.setLayoutParams(secondParams);

        // Unsent feeds read both images from local storage and clear the tap handlers, so a
        // recycled view cannot open the viewer for an earlier feed's pictures.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, picture0, aPictureWidth, feed.getPictureList().get(0)
                    .getUrl());
            FeedUtils.setImageFromDisk(context, picture1, aPictureWidth, feed.getPictureList().get(1)
                    .getUrl());
            picture0.setOnClickListener(null);
            picture1.setOnClickListener(null);
        } else {
            picture0.setDefaultImageResId(R.drawable.image_temp);
            picture0.setErrorImageResId(R.drawable.image_temp);
            picture1.setDefaultImageResId(R.drawable.image_temp);
            picture1.setErrorImageResId(R.drawable.image_temp);

            // Grid cells use setImageView; the single-picture layout uses setOneImageView instead.
            FeedUtils.setImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(context, picture1, aPictureWidth, feed.getPictureList().get(1).getUrl());

            picture0.setTag(feed.getPictureList());
            picture1.setTag(feed.getPictureList());

            picture0.setOnClickListener(new OnPicClickListener(context,
                    feed.getPictureList(),
                    0,
                    feed.getAuthor().getUserId(),
                    0));

            picture1.setOnClickListener(new OnPicClickListener(context,
                    feed.getPictureList(),
                    1,
                    feed.getAuthor().getUserId(),
                    0));
        }
    }

    /**
     * 3-9张图片的时候
     */
    public void layoutThreeToNinePictures() {
        int aPictureWidth = 0;
        if (Utils.getNetConnectionType(context) == 53) {
            aPictureWidth = 160;
        } else {
            aPictureWidth = 240;
        }

        // Cell size is the same as in layoutTwoPictures, so every grid cell is edge by edge
        // pixels.
        int edge = (mScreenWidth - 150) / 3 - 8;

        lineFirst.setVisibility(View.VISIBLE);
        // Both lower rows and pictures 3 to 8 are hidden first, so cells left over from a larger
        // earlier feed disappear; the size checks below then show only what this feed needs.
        lineSecond.setVisibility(View.GONE);
        lineThird.setVisibility(View.GONE);

        picture0.setVisibility(View.VISIBLE);
        picture1.setVisibility(View.VISIBLE);
        picture2.setVisibility(View.VISIBLE);
        picture3.setVisibility(View.GONE);
        picture4.setVisibility(View.GONE);
        picture5.setVisibility(View.GONE);
        picture6.setVisibility(View.GONE);
        picture7.setVisibility(View.GONE);
        picture8.setVisibility(View.GONE);

        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(edge, edge);
        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(edge, edge);
        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(edge, edge);

        // The first row is chained by id: picture1 sits right of picture0 and picture2 right of
        // picture1, each with a 12 px left gap.
        secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
        secondParams.setMargins(12, 0, 0, 0);

        thirdParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
        thirdParams.setMargins(12, 0, 0, 0);

        picture0.setLayoutParams(firstParams);
        picture1.setLayoutParams(secondParams);
        picture2.setLayoutParams(thirdParams);

        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, picture0, aPictureWidth, feed.getPictureList().get(0)
                    .getUrl());
            FeedUtils.setImageFromDisk(context, picture1, aPictureWidth, feed.getPictureList().get(1)
                    .getUrl());
            FeedUtils.setImageFromDisk(context, picture2, aPictureWidth, feed.getPictureList().get(2)
                    .getUrl());
            picture0.setOnClickListener(null);
            picture1.setOnClickListener(null);
            picture2.setOnClickListener(null);
        } else {
            picture0.setDefaultImageResId(R.drawable.image_temp);
            picture0.setErrorImageResId(R.drawable.image_temp);
            picture1.setDefaultImageResId(R.drawable.image_temp);
            picture1.setErrorImageResId(R.drawable.image_temp);
            picture2.setDefaultImageResId(R.drawable.image_temp);
            picture2.setErrorImageResId(R.drawable.image_temp);

            FeedUtils.setImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(context, picture1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageView(context, picture2, aPictureWidth, feed.getPictureList().get(2).getUrl());

            picture0.setTag(feed.getPictureList());
            picture1.setTag(feed.getPictureList());
            picture2.setTag(feed.getPictureList());

            picture0.setOnClickListener(new OnPicClickListener(context,
                    feed.getPictureList(),
                    0,
                    feed.getAuthor().getUserId(),
                    0));
            picture1.setOnClickListener(new OnPicClickListener(context,
                    feed.getPictureList(),
                    1,
                    feed.getAuthor().getUserId(),
                    0));
            picture2.setOnClickListener(new OnPicClickListener(context,
                    feed.getPictureList(),
                    2,
                    feed.getAuthor().getUserId(),
                    0));
        }

        // Each further picture is added only when the list is long enough. For example, with five
        // pictures the second row shows indexes 3 and 4, while picture5 and the third row stay
        // hidden.
        if (feed.getPictureList().size() > 3) {
            lineSecond.setVisibility(View.VISIBLE);
            picture3.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams(edge, edge);
            // Index 3 starts the second row below picture0 with a 12 px top gap; indexes 4 and 5
            // then chain to its right.
            fourthParams.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
            fourthParams.setMargins(0, 12, 0, 0);
            picture3.setLayoutParams(fourthParams);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picture3, aPictureWidth, feed.getPictureList()
                        .get(3).getUrl());
                picture3.setOnClickListener(null);
            } else {
                picture3.setDefaultImageResId(R.drawable.image_temp);
                picture3.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picture3, aPictureWidth, feed.getPictureList().get(3)
                        .getUrl());
                picture3.setOnClickListener(new OnPicClickListener(context,
                        feed.getPictureList(),
                        3,
                        feed.getAuthor().getUserId(),
                        0));
            }

        }

        // Placed to the right of picture3 with 12 px left and top gaps, matching the cells of the
        // first row.
        if (feed.getPictureList().size() > 4) {
            picture4.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams fifthParams = new RelativeLayout.LayoutParams(edge, edge);
            fifthParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
            fifthParams.setMargins(12, 12, 0, 0);
            picture4.setLayoutParams(fifthParams);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picture4, aPictureWidth, feed.getPictureList()
                        .get(4).getUrl());
                picture4.setOnClickListener(null);
            } else {
                picture4.setDefaultImageResId(R.drawable.image_temp);
                picture4.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picture4, aPictureWidth, feed.getPictureList().get(4)
                        .getUrl());
                picture4.setOnClickListener(new OnPicClickListener(context,
                        feed.getPictureList(),
                        4,
                        feed.getAuthor().getUserId(),
                        0));
            }
        }

        if (feed.getPictureList().size() > 5) {
            picture5.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams sixthParams = new RelativeLayout.LayoutParams(edge, edge);
            sixthParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
            sixthParams.setMargins(12, 12, 0, 0);
            picture5.setLayoutParams(sixthParams);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picture5, aPictureWidth, feed.getPictureList()
                        .get(5).getUrl());
                picture5.setOnClickListener(null);
            } else {
                picture5.setDefaultImageResId(R.drawable.image_temp);
                picture5.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picture5, aPictureWidth, feed.getPictureList().get(5)
                        .getUrl());
                picture5.setOnClickListener(new OnPicClickListener(context,
                        feed.getPictureList(),
                        5,
                        feed.getAuthor().getUserId(),
                        0));
            }
        }

        // Index 6 starts the third row below picture3, and the row container is shown only from
        // seven pictures on.
        if (feed.getPictureList().size() > 6) {
            lineThird.setVisibility(View.VISIBLE);
            picture6.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams seventhParams = new RelativeLayout.LayoutParams(edge, edge);
            seventhParams.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
            seventhParams.setMargins(0, 12, 0, 0);
            picture6.setLayoutParams(seventhParams);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picture6, aPictureWidth, feed.getPictureList()
                        .get(6).getUrl());
                picture6.setOnClickListener(null);
            } else {
                picture6.setDefaultImageResId(R.drawable.image_temp);
                picture6.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picture6, aPictureWidth, feed.getPictureList().get(6)
                        .getUrl());
                picture6.setOnClickListener(new OnPicClickListener(context,
                        feed.getPictureList(),
                        6,
                        feed.getAuthor().getUserId(),
                        0));
            }
        }

        if (feed.getPictureList().size() > 7) {
            picture7.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams eighthParams = new RelativeLayout.LayoutParams(edge, edge);
            eighthParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
            eighthParams.setMargins(12, 12, 0, 0);
            picture7.setLayoutParams(eighthParams);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picture7, aPictureWidth, feed.getPictureList()
                        .get(7).getUrl());
                picture7.setOnClickListener(null);
            } else {
                picture7.setDefaultImageResId(R.drawable.image_temp);
                picture7.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(context, picture7, aPictureWidth, feed.getPictureList().get(7)
                        .getUrl());

                picture7.setOnClickListener(new OnPicClickListener(context,
                        feed.getPictureList(),
                        7,
                        feed.getAuthor().getUserId(),
                        0));
            }
        }

        // The ninth cell chains right of picture7. Its margins are set on the same params object
        // already passed to the view, so they are still used when the view is next laid out.
        if (feed.getPictureList().size() > 8) {
            picture8.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams ninthParams = new RelativeLayout.LayoutParams(edge, edge);
            ninthParams.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
            picture8.setLayoutParams(ninthParams);
            ninthParams.setMargins(12, 12, 0, 0);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picture8, aPictureWidth, feed.getPictureList()
                        .get(8).getUrl());
                picture8.setOnClickListener(null);
            } else {
                picture8.setDefaultImageResId(R.drawable.image_temp);
                picture8.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(context, picture8, aPictureWidth, feed.getPictureList().get(8)
                        .getUrl());
                picture8.setOnClickListener(new OnPicClickListener(context,
                        feed.getPictureList(),
                        8,
                        feed.getAuthor().getUserId(),
                        0));
            }
        }
    }

    @Override
    public void likeUpdate() {
        // A non-null praise id means the current feed is liked: the icon is selected and the name
        // color used; otherwise both are reset, since the view may have shown an earlier liked
        // feed.
        if (feed.getPraiseId() != null) {
            likeImage.setSelected(true);
            like.setTextColor(context.getResources().getColor(R.color.alvetor_name));
        } else {
            likeImage.setSelected(false);
            like.setTextColor(context.getResources().getColor(R.color.feed_control_text));
        }

        // A count of 0 shows the plain like label; any other count shows a literal prefix followed
        // by the number, for example the prefix plus "3".
        if (feed.getPraiseCount() == 0) {
            like.setText(R.string.textview_feed_like);
        } else {
            like.setVisibility(View.VISIBLE);
            like.setText("赞 " + String.valueOf(feed.getPraiseCount()));
        }

        // The cast requires likeRel to sit inside a LinearLayout; centering is applied again on
        // every redraw.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) likeRel.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        likeRel.setLayoutParams(lp);
    }

    @Override
    public void likePlus(long praiseId) {
        // Marks the feed liked and raises the count by one in the model only; the screen shows the
        // change after likeUpdate or updateFeed.
        feed.setPraiseId(praiseId);
        feed.setPraiseCount(feed.getPraiseCount() + 1);
    }

    @Override
    public void likeMinus() {
        // Clears the praise id and lowers the count by one in the model, the reverse of likePlus;
        // hasPraiseId then reports false.
        feed.setPraiseId(null);
        feed.setPraiseCount(feed.getPraiseCount() - 1);
    }

    /**
     * This changes the model only. updateContent shows state 2 as it shows state 0.
     */
    @Override
    public void blockFeedUpdate() {
        feed.getFeed().setState(2);
    }

    @Override
    public void unBlockFeedUpdate() {
        // Returns the feed to state 0 in the model; like blockFeedUpdate, this changes no view
        // until the content is rebound.
        feed.getFeed().setState(0);
    }

    @Override
    public void replyPlus() {
        // Model only; replyUpdate or updateFeed draws the new count.
        feed.setReplyCount(feed.getReplyCount() + 1);
    }

    public void forwardPlus() {
        // Raises the forward count in the model; this class never draws the forward count.
        feed.setForwardCount(feed.getForwardCount() + 1);
    }

    @Override
    public void replyUpdate() {
        // Same scheme as likeUpdate: 0 shows the plain reply label, any other count the literal
        // prefix plus the number.
        if (feed.getReplyCount() == 0) {
            reply.setText(R.string.textview_feed_reply);
        } else {
            reply.setVisibility(View.VISIBLE);
            reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyRel.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        replyRel.setLayoutParams(lp);
    }

    /**
     * Hides the action bar and both buttons. update never shows them again, so this lasts for the
     * life of the view.
     */
    public void hideBottom() {
        function.setVisibility(View.GONE);
        replyRel.setVisibility(View.GONE);
        likeRel.setVisibility(View.GONE);
    }

    /** The relation was not changed before the request, so a failure leaves nothing to undo. */
    @Override
    public void followFail(int userId) {
    }

    /**
     * As the newer item views do: the relation changes only when the request worked.
     */
    @Override
    public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
        // On success the status sent back by the request becomes both the model relation and
        // mFollowStatus. On failure the icon is redrawn from the unchanged value, which also
        // restores visibility for the near/hot list type.
        if (isRequestSuccess) {
            feed.setRelationType(status);
            mFollowStatus = status;
        }
        setFollowStatus();
    }

    @Override
    public boolean hasPraiseId() {
        return feed.getPraiseId() != null;
    }

    @Override
    public void updateFeed(int position) {
        // Rebinds the same feed so that every model change made by the callbacks above reaches the
        // screen at once.
        update(feed, position);
    }

    /**
     * 0 shows the unfollow icon and 3 always shows the mutual icon. 1 shows the mutual icon only
     * when the author follows back, and shows the followed icon otherwise. Other values, including
     * 2, set the icon GONE; the icon is first made visible again for the near/hot list type.
     */
    private void setFollowStatus() {
        if (type == TYPE_LIST_NEAR_OR_HOT) {
            mTvwFollowStatus.setVisibility(View.VISIBLE);
        }
        if (mFollowStatus == 0) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
        } else if (mFollowStatus == 1 && mFollowedStatus == 1) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
        } else if (mFollowStatus == 3) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
        } else if (mFollowStatus == 1 && mFollowedStatus != 1) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
        } else {
            mTvwFollowStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void netSuccess(int requestCode) {
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // Any failed request shows the common network error toast and leaves the follow state
        // unchanged.
        Utils.toastCommonNetError(context);
    }

    @Override
    public void follow(int requestCode) {
        // Status 2 keeps the relation as it is and shows the blacklist toast. Otherwise the
        // relation becomes 1, and setFollowStatus then shows the mutual icon when mFollowedStatus
        // is 1, or the followed icon when it is not.
        if (mFollowStatus == 2) {
            Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
        } else {
            feed.setRelationType(1);
            mFollowStatus = 1;
            setFollowStatus();
        }
    }

    @Override
    public void unfollow(int requestCode) {
        // Status 2 is left untouched; any other status drops to 0 in both the model and the field,
        // and the icon returns to the unfollow image.
        if (mFollowStatus != 2) {
            feed.setRelationType(0);
            mFollowStatus = 0;
            setFollowStatus();
        }
    }

    @Override
    public void block(int requestCode) {
    }

    @Override
    public void unblock(int requestCode) {
    }
}
