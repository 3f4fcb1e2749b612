/*
 * Renders one feed post in a list or detail screen from a fixed layout: a header, text, a
 * three-by-three picture grid and a like, reply and manage bar, rebound to a CustomerFeed on each
 * update call. update stores the item in the feed field, then runs the header, time, location,
 * reply, like, content, picture and manage steps. likeUpdate, replyUpdate and the ILikeable
 * callbacks all read that same field, so update must run before any of them. A like click swaps
 * the icon for a spinner and starts a PraiseMethod or UnPraiseMethod request with this view as
 * callback, and the done and failed callbacks restore the icon. Feed ids of 0 and -1 mark posts
 * still sending or failed to send: they show a red status and load pictures from disk with no
 * click handler.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.it.ILikeable;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.PraiseMethod;
import com.bj8264.alvetor.android.method.UnPraiseMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class FeedNormalView extends FrameLayout implements IItemView, ILikeable {

    /**
     * Log tag, used only when likePlus records a new praise id.
     */
    private static final String TAG = "FeedView";

    /**
     * Request code passed to PraiseMethod and UnPraiseMethod with every like or unlike request
     * started from the like button.
     */
    private static final int REQUEST_LIKE = 2;

    /**
     * Passed as type for the detail screen. It hides the top divider and the bottom bar, and it
     * shows the full post text with no line limit.
     */
    public static final int TYPE_DETAIL = 1;

    /**
     * Passed as type for list rows. Text that has no group link is cut to five lines with an
     * ellipsis.
     */
    public static final int TYPE_LIST = 2;

    private Context context;

    /**
     * Shared click listener from the owner, set on the reply and manage areas. It tells rows apart
     * by reading the R.id.position and R.id.entity tags that the update steps put on each of those
     * views.
     */
    private View.OnClickListener listener;

    /**
     * Either TYPE_DETAIL or TYPE_LIST. It is fixed in init and read again by updateContent.
     */
    private int type;

    private TextView divider;

    private CircleImageView headicon;

    private TextView content;

    // user name
    private TextView username;

    // time ago
    private TextView time;

    // location
    private TextView location;

    // line
    private TextView buttomLine;

    private RelativeLayout replyRel;

    private RelativeLayout likeRel;

    private TextView reply;

    private TextView like;

    private ImageView likeImage;

    private ProgressBar progress;

    /**
     * The nine picture views form a three-by-three grid in the order they are found: pictureViewN
     * sits in row N / 3 and column N % 3, so pictureView5 is the third picture of the second row.
     */
    private NetworkImageView pictureView0;

    private NetworkImageView pictureView1;

    private NetworkImageView pictureView2;

    private NetworkImageView pictureView3;

    private NetworkImageView pictureView4;

    private NetworkImageView pictureView5;

    private NetworkImageView pictureView6;

    private NetworkImageView pictureView7;

    private NetworkImageView pictureView8;

    private RelativeLayout firstPicLine;

    private RelativeLayout secondPicLine;

    private RelativeLayout thirdPicLine;

    /**
     * Usable content width in pixels: the screen width minus 24 dp, worked out again on each
     * updatePicture call. The two-picture and multi-picture layouts size their squares from it.
     */
    private int mScreenWidth;

    private RelativeLayout mRelativeLayoutManage;

    private View feedBottom;

    /**
     * Item bound by the last update call. All render steps, like callbacks and counter methods
     * read and change this object, so calling them before update has bound a feed dereferences
     * null.
     */
    private CustomerFeed feed;

    /**
     * Adapter told about like results. It is set only by the four-argument constructor, so with
     * the three-argument one likeDone and unLikeDone just restore the icon.
     */
    private FeedAdapter mAdapter;

    @SuppressLint("InflateParams")
    public FeedNormalView(Context context, View.OnClickListener listener,
                          int type, FeedAdapter adapter) {
        // The adapter has to be stored before init runs, though init itself does not read it.
        super(context);
        this.mAdapter = adapter;
        init(context, listener, type);
    }

    public FeedNormalView(Context context, View.OnClickListener listener,
                          int type) {
        super(context);
        init(context, listener, type);
    }

    /**
     * Looks up every child view once and keeps it in a field, so later updates never search the
     * tree again. It also picks, from the admin flags and the type, which parts of the bottom bar
     * stay visible.
     */
    private void init(Context context, View.OnClickListener listener, int type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        TextView lineManage;
        // init the UI
        View view = LayoutInflater.from(context).inflate(
                R.layout.widget_feed_unit, null);

        // Any of these casts throws ClassCastException if the layout declares a different widget
        // type for that id.
        divider = (TextView) view.findViewById(R.id.feed_divider);
        headicon = (CircleImageView) view
                .findViewById(R.id.ci_widget_feed_head_headicon);
        username = (TextView) view
                .findViewById(R.id.tv_widget_feed_head_username);
        time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
        location = (TextView) view
                .findViewById(R.id.tv_widget_feed_head_location);
        content = (TextView) view
                .findViewById(R.id.textview_widget_feed_content);


        firstPicLine = (RelativeLayout) view
                .findViewById(R.id.relative_widget_nine_pic_first_line);
        secondPicLine = (RelativeLayout) view
                .findViewById(R.id.relative_widget_nine_pic_second_line);
        thirdPicLine = (RelativeLayout) view
                .findViewById(R.id.relative_widget_nine_pic_third_line);

        pictureView0 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_first_line0);
        pictureView1 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_first_line1);
        pictureView2 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_first_line2);
        pictureView3 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_second_line0);
        pictureView4 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_second_line1);
        pictureView5 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_second_line2);
        pictureView6 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_third_line0);
        pictureView7 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_third_line1);
        pictureView8 = (NetworkImageView) view
                .findViewById(R.id.netimage_widget_nine_pic_third_line2);

        buttomLine = (TextView) view.findViewById(R.id.textview_widget_feed_buttom_line);

        replyRel = (RelativeLayout) view
                .findViewById(R.id.relative_widget_feed_reply);
        reply = (TextView) view
                .findViewById(R.id.textview_widget_feed_button_reply);

        likeRel = (RelativeLayout) view
                .findViewById(R.id.relative_widget_feed_like);
        likeImage = (ImageView) view.findViewById(R.id.image_widget_feed_button_like);
        like = (TextView) view
                .findViewById(R.id.textview_widget_feed_button_like);
        progress = (ProgressBar) view.findViewById(R.id.progress_widget_feed_button_like);

        // 管理入口UI
        lineManage = (TextView) view.findViewById(R.id.line_widget_feed_manage);
        mRelativeLayoutManage = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_manage);

        feedBottom = view.findViewById(R.id.include_widget_feed_unit_buttom);


        // The detail screen is a single post, so it drops the divider that separates rows in a
        // list.
        if (this.type == FeedNormalView.TYPE_DETAIL) {
            divider.setVisibility(TextView.GONE);


        }

        // 点赞评论图标控件显示和隐藏
        if (1 == ApiUtils.getAdminPermissions(context) && 1 == ApiUtils.getIsAppAdmin(context)) {
            // With both admin flags equal to 1, a list row keeps the like, reply and manage
            // entries, while the detail screen hides the whole bottom bar along with like and
            // reply.
            if (this.type == FeedNormalView.TYPE_DETAIL) {
                feedBottom.setVisibility(GONE);
                likeRel.setVisibility(GONE);
                replyRel.setVisibility(GONE);
            }
        } else {
            // Users who are not admins never see the manage entry in a list. On the detail screen
            // the bottom bar and the manage separator are hidden.
            if (this.type == FeedNormalView.TYPE_DETAIL) {
                feedBottom.setVisibility(GONE);
                lineManage.setVisibility(GONE);
            }else{
                mRelativeLayoutManage.setVisibility(GONE);
                lineManage.setVisibility(GONE);
            }
        }

        // The layout was inflated with a null root, so the root tag's own layout attributes are
        // dropped. addView then gives it FrameLayout's default parameters, and the constructor's
        // lint suppression accepts this.
        addView(view);
    }

    /**
     * Chooses the time text from the feed id. An id of 0 shows the red sending label and -1 shows
     * the red send-failed string. Any other id shows the formatted add time in gray, or the raw
     * add time string if formatting throws; the color is not set in that case.
     */
    private void updateTime(final CustomerFeed feed, int position) {
        if (feed.getFeed().getFeedId() == (long)0) {
            time.setText("发送中");
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else if (feed.getFeed().getFeedId() == (long)-1){
            time.setText(context.getString(R.string.send_fail));
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else {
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
     * Loads the avatar through the shared Volley image loader and makes it open the author's
     * profile. Any exception while setting the URL is swallowed, so the view keeps whatever image
     * it already had.
     */
    private void updateHeadicon(final CustomerFeed feed, int position) {
        try {
            headicon.setImageUrl(feed.getAuthor().getPicUrl(),  VolleyNet.getInstance(context).getImageLoader());
        } catch (Exception e) {
        }

        // 点击头像跳转到个人主页
        headicon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "feed_author_click");

                UserBasic user = feed.getAuthor();

                // PersonActivity receives the author's name, user id and picture URL under the
                // extra keys user_name, user_id and headicon.
                Intent mIntent = new Intent(context, PersonActivity.class);

                mIntent.putExtra("user_name", user.getName());
                mIntent.putExtra("user_id", user.getUserId());
                mIntent.putExtra("headicon", user.getPicUrl());

                context.startActivity(mIntent);
            }
        });
    }

    private void updateUsername(CustomerFeed feed, int position) {
        username.setText(feed.getAuthor().getName());
    }

    /**
     * desc:显示地点
     */
    private void updateFeedLocation(CustomerFeed feed, int position) {

        // Only null hides the location, so an empty string still leaves the view visible with no
        // text.
        if (feed.getFeed().getLocation() != null ) {
            location.setVisibility(View.VISIBLE);
            location.setText(feed.getFeed().getLocation());
        } else {
            location.setVisibility(View.GONE);
        }

    }
    /**
     * desc: 显示和设置回复内容
     */
    private void updateReplyButton(CustomerFeed feed, int position) {
        // The position and the feed are stored as tags because the shared listener has only the
        // clicked view to work out which post to reply to.
        replyRel.setTag(R.id.position, position);
        replyRel.setTag(R.id.entity, feed);
        replyRel.setOnClickListener(listener);
        replyUpdate();
    }

    /**
     * Sets up the like toggle. A click chooses between unlike and like from the current praise id,
     * then likeUpdate draws the button from the bound feed.
     */
    private void updateLikeButton(final CustomerFeed feed, final int position) {
        likeRel.setTag(R.id.position, position);
        likeRel.setTag(R.id.entity, feed);
        likeRel.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                Log.e("click","点击");
                MobclickAgent.onEvent(context, "feed_like_click");

                // Position and feed are read back from the view's tags, so the request uses
                // whatever the latest update bound to this view.
                int likePosition = (Integer) v.getTag(R.id.position);
                CustomerFeed forward = (CustomerFeed) v.getTag(R.id.entity);

                // A feed id of 0 means the feed is still being sent, so the click only shows a
                // toast and sends no like or unlike request.
                if (forward.getFeed().getFeedId() == (long)0) {
                    Utils.toast(context, context.getString(R.string.please_wait_while_sending));
                    return;
                }

                // A positive praise id means the user has already liked the post, so the click
                // removes that praise. Otherwise it adds one, using the feed id and the author's
                // user id.
                if (forward.getPraiseId() > 0) {
                    // 删除赞
                    likeImage.setVisibility(View.GONE);
                    // The progress bar replaces the icon until one of likeDone, unLikeDone,
                    // likeFailed or unLikeFailed makes the icon visible again.
                    progress.setVisibility(View.VISIBLE);
                    new UnPraiseMethod(context, forward.getPraiseId(),
                            likePosition, FeedNormalView.this, REQUEST_LIKE).praise();
                } else {
                    // 添加赞
                    likeImage.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    new PraiseMethod(context, forward.getFeed().getFeedId(), forward
                            .getAuthor().getUserId(), likePosition,
                            FeedNormalView.this,
                            PraiseMethod.TYPEFEED, REQUEST_LIKE).praise();
                }

            }
        });
        likeUpdate();
    }

    /**
     * Shows the post text for state 0 and the deleted-post string for state 1. Any other state,
     * such as the 2 set by blockFeedUpdate, leaves the content view as it was. Views are reused
     * across rows, so each branch resets the click handler it does not need.
     */
    private void updateContent(CustomerFeed feed, int position) {

        if (feed.getFeed().getState() == 0) {
            /**发现|信息流 0:正常 1:删除*/
            if (feed.getFeed().getContent() != null
                    && !feed.getFeed().getContent().equals("")) {
                content.setVisibility(View.VISIBLE);
                String feedContent = feed.getFeed().getContent();

                // StringUtils.dealGroupString fills this list with group ids found in the text
                // while it builds the highlighted string.
                List<String> groupIds = new ArrayList<String>();
                // 关键字高亮
                final SpannableStringBuilder groupStrStyle = StringUtils.dealGroupString(feedContent, groupIds);
                //如果有关键字高亮则配置点击事件、不显示收缩
                if (groupStrStyle != null) {
                    content.setText(groupStrStyle);
                    // This expects dealGroupString to add at least one id whenever it returns a
                    // non-null string; an empty list here throws IndexOutOfBoundsException. Only
                    // the first group id is linked.
                    final String putGroupID = groupIds.get(0);
                    content.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HXGroupInfo.class);
                            // FLAG_ACTIVITY_NEW_TASK lets the group screen start even when context
                            // is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("groupId", putGroupID);
                            context.startActivity(intent);
                        }
                    });
                }else{
                    // Clearing the handler and clickability stops a reused view from keeping a
                    // group link from an earlier post.
                    content.setOnClickListener(null);
                    content.setClickable(false);
                    if (type == TYPE_DETAIL) {
                        content.setText(StringUtils.strFromServer(feedContent));
                    } else {
                        content.setMaxLines(5);
                        content.setEllipsize(TextUtils.TruncateAt.END);
                        content.setText(StringUtils.strFromServer(feedContent));
                    }
                }
            } else {
                content.setVisibility(View.GONE);
            }
        }else if(feed.getFeed().getState() == 1){
            // A deleted post must not keep a group link bound to its view from an earlier post.
            content.setOnClickListener(null);
            content.setClickable(false);
            content.setVisibility(View.VISIBLE);
            content.setText(context.getString(R.string.feed_deleted));
        }

    }


    /** Updates the view according to the feed item. */
    @Override
    public void update(Object obj, int position) {
        // The field has to be set before the steps below run, because replyUpdate, likeUpdate and
        // updatePicture read the field rather than their argument. A null item leaves the view
        // showing its previous post.
        feed = (CustomerFeed)obj;

        if (feed != null) {

            // 更新头像
            updateHeadicon(feed, position);

            // 更新时间信息
            updateTime(feed, position);

            // 更新自己的用户名
            updateUsername(feed, position);

            // 更新地点
            updateFeedLocation(feed, position);

            // 更新评论按钮
            updateReplyButton(feed, position);

            // 更新赞按钮
            updateLikeButton(feed, position);

            // 更新帖子的内容
            updateContent(feed, position);

            // 更新帖子的图片
            updatePicture(feed, position);

            updateRelativeLayoutManage(feed, position);
        }
    }

    /**
     * 更新管理入口
     */
    private void updateRelativeLayoutManage(final CustomerFeed feed, final int position) {
        mRelativeLayoutManage.setTag(R.id.position, position);
        mRelativeLayoutManage.setTag(R.id.entity, feed);
        mRelativeLayoutManage.setOnClickListener(listener);
    }

    /**
     * Picks the picture layout from the bound feed's picture count: one, two, or three or more. A
     * deleted post or a post without pictures hides all three grid rows.
     */
    private void updatePicture(final CustomerFeed feedItem, int position) {

        if (feed.getFeed().getState() == 1) {

            setPictureGone();
        }else{

            // Example: a 1080 px wide screen at density 3 gives 1080 - 72 = 1008 px.
            mScreenWidth = Utils.getScreenWidth(context)
                    - ScreenUtils.dip2px(context, 24.0F);

            if (feed.getPictureList()==null
                    || feed.getPictureList().size() == 0) {

                // Posts without pictures show the bottom line under the text.
                buttomLine.setVisibility(View.VISIBLE);

                firstPicLine.setVisibility(View.GONE);
                secondPicLine.setVisibility(View.GONE);
                thirdPicLine.setVisibility(View.GONE);
                return;
            }

            switch (feed.getPictureList().size()) {
                case 0:
                    // 隐藏图片
                    firstPicLine.setVisibility(View.GONE);
                    secondPicLine.setVisibility(View.GONE);
                    thirdPicLine.setVisibility(View.GONE);
                    break;
                case 1:
                    layoutOnePicture();
                    break;
                case 2:
                    layoutTwoPictures();
                    break;
                default:
                    layoutMultiPictures();
                    break;
            }
        }
    }

    /**
     * Hides the three grid rows. The individual picture views keep their visibility until the next
     * layout call sets it.
     */
    private void setPictureGone(){
        firstPicLine.setVisibility(View.GONE);
        secondPicLine.setVisibility(View.GONE);
        thirdPicLine.setVisibility(View.GONE);
    }

    /**
     * Returns half the screen width in pixels. One-picture layouts use it as the longer side, for
     * example 540 on a 1080 px screen.
     */
    private int getlongSize(int width){

        return (Utils.getScreenWidth(context))/2;
    }

    /**
     * Shows only pictureView0 and sizes it from the picture's own width and height, so its longer
     * side is about half the screen width. Example: an 800x600 picture on a 1080 px screen gives a
     * height of 540*600/800 = 405 and a width of 800*405/600 = 540.
     */
    private void layoutOnePicture() {
        int squareSize;

        // Width value passed to FeedUtils.setOneImageView and setImageFromDisk for this single
        // picture.
        int aPictureWidth = 200;
        // 显示一排
        firstPicLine.setVisibility(View.VISIBLE);
        secondPicLine.setVisibility(View.GONE);
        thirdPicLine.setVisibility(View.GONE);

        // 显示第一行的一张图片
        pictureView0.setVisibility(View.VISIBLE);
        pictureView1.setVisibility(View.GONE);
        pictureView2.setVisibility(View.GONE);

        // 第二行的三张图片
        pictureView3.setVisibility(View.GONE);
        pictureView4.setVisibility(View.GONE);
        pictureView5.setVisibility(View.GONE);

        // 第三行的三张图片
        pictureView6.setVisibility(View.GONE);
        pictureView7.setVisibility(View.GONE);
        pictureView8.setVisibility(View.GONE);

        // 按图片宽高比计算单张图片的尺寸
        RelativeLayout.LayoutParams w_p = null;
        if (feed.getPictureList().get(0).getWidth() >= feed.getPictureList().get(0).getHigh()
                && feed.getPictureList().get(0).getWidth()!=0
                && feed.getPictureList().get(0).getHigh()!=0) {
            squareSize =(getlongSize(feed.getPictureList().get(0).getWidth()) * feed.getPictureList().get(0).getHigh()) / feed.getPictureList().get(0).getWidth();
            w_p = new RelativeLayout.LayoutParams((feed.getPictureList().get(0).getWidth() * squareSize) / feed.getPictureList().get(0).getHigh(),
                    squareSize);
        } else if(feed.getPictureList().get(0).getHigh() > feed.getPictureList().get(0).getWidth()
                && feed.getPictureList().get(0).getWidth()!=0) {
            // A portrait picture gets a height of half the screen, and its width follows the
            // ratio. A 600x900 picture on a 1080 px screen is 540 high and 600*540/900 = 360 wide.
            squareSize =getlongSize(feed.getPictureList().get(0).getWidth());
            w_p = new RelativeLayout.LayoutParams((squareSize * feed.getPictureList().get(0).getWidth()) / feed.getPictureList().get(0).getHigh(),
                    squareSize );
        }else if (feed.getPictureList().get(0).getWidth()==0 || feed.getPictureList().get(0).getHigh()==0){
            // This branch is reached whenever a side is 0, so the picture is shown as a square.
            // Integer division truncates to tens before scaling, so 540 gives (540 - 20) / 10 * 8
            // = 416.
            squareSize =  (getlongSize(feed.getPictureList().get(0).getWidth()) - 20) / 10 * 8;
            w_p = new RelativeLayout.LayoutParams((squareSize), (squareSize) );
        }

        pictureView0.setLayoutParams(w_p);

        // Only posts with a positive id, already stored by the server, load over the network with
        // a placeholder and open the picture viewer at index 0. Posts with id 0 or -1 load from
        // disk and get no click handler.
        if (feed.getFeed().getFeedId() > 0) {
            pictureView0.setDefaultImageResId(R.drawable.image_temp);
            pictureView0.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setOneImageView(context, pictureView0, aPictureWidth,feed.getPictureList()
                    .get(0).getUrl());
            pictureView0.setTag(feed.getPictureList());
            pictureView0.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),0, feed.getAuthor().getUserId(), 0));
        }
        else {
            FeedUtils.setImageFromDisk(context, pictureView0, aPictureWidth, feed.getPictureList()
                    .get(0).getUrl());
            pictureView0.setOnClickListener(null);
        }
    }

    /**
     * Shows the first two grid cells as equal squares the size of a three-column cell, with the
     * second one to the right of the first and a 12 px gap.
     */
    private void layoutTwoPictures() {

        int aPictureWidth;

        // When Utils.getNetConnectionType returns 53, the image width passed to FeedUtils is 160
        // instead of 240. The same choice is made in layoutMultiPictures.
        if (Utils.getNetConnectionType(context)
                == 53)
            aPictureWidth = 160;
        else
            aPictureWidth = 240;

        RelativeLayout.LayoutParams w_p, w_p1;
        int squareSize;

        firstPicLine.setVisibility(View.VISIBLE);
        secondPicLine.setVisibility(View.GONE);
        thirdPicLine.setVisibility(View.GONE);

        pictureView0.setVisibility(View.VISIBLE);
        pictureView1.setVisibility(View.VISIBLE);
        pictureView2.setVisibility(View.GONE);

        pictureView3.setVisibility(View.GONE);
        pictureView4.setVisibility(View.GONE);
        pictureView5.setVisibility(View.GONE);

        pictureView6.setVisibility(View.GONE);
        pictureView7.setVisibility(View.GONE);
        pictureView8.setVisibility(View.GONE);

        // Same square size as the multi-picture grid. With mScreenWidth 1008 it is (1008 - 150) /
        // 3 - 8 = 286 - 8 = 278 px.
        squareSize = (mScreenWidth - 150) / 3 - 8;

        w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);

        w_p1 = new RelativeLayout.LayoutParams(squareSize, squareSize);
        w_p1.addRule(RelativeLayout.RIGHT_OF,
                R.id.netimage_widget_nine_pic_first_line0);
        w_p1.setMargins(12, 0, 0, 0);

        pictureView0.setLayoutParams(w_p);

        pictureView1.setLayoutParams(w_p1);

        // Pictures of a stored post load over the network and open the viewer at their own index.
        // Pictures of a post that is sending or failed load from disk and cannot be clicked.
        if (feed.getFeed().getFeedId() > 0) {

            pictureView0.setDefaultImageResId(R.drawable.image_temp);
            pictureView0.setErrorImageResId(R.drawable.image_temp);
            pictureView1.setDefaultImageResId(R.drawable.image_temp);
            pictureView1.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setImageView(context, pictureView0, aPictureWidth,feed.getPictureList()
                    .get(0).getUrl());
            FeedUtils.setImageView(context, pictureView1, aPictureWidth,feed.getPictureList()
                    .get(1).getUrl());
            pictureView0.setTag(feed.getPictureList());
            pictureView1.setTag(feed.getPictureList());
            pictureView0.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),0, feed.getAuthor().getUserId(), 0));
            pictureView1.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),1, feed.getAuthor().getUserId(), 0));

        } else {
            FeedUtils.setImageFromDisk(context, pictureView0, aPictureWidth,feed.getPictureList()
                    .get(0).getUrl());
            FeedUtils.setImageFromDisk(context, pictureView1, aPictureWidth,feed.getPictureList()
                    .get(1).getUrl());
            pictureView0.setOnClickListener(null);
            pictureView1.setOnClickListener(null);
        }
    }

    /**
     * Fills the grid for three or more pictures. It shows the first row, hides rows two and three
     * and views 3 to 8, then shows each later view only while the list is long enough. Example:
     * five pictures show row one, plus pictureView3 and pictureView4 in row two, and leave row
     * three hidden. Pictures after the ninth are never shown.
     */
    public void layoutMultiPictures() {

        int aPictureWidth;

        if (Utils.getNetConnectionType(context)
                == 53)
            aPictureWidth = 160;
        else
            aPictureWidth = 240;

        RelativeLayout.LayoutParams w_p, w_p1, w_p2;
        int squareSize;

        firstPicLine.setVisibility(View.VISIBLE);
        secondPicLine.setVisibility(View.GONE);
        thirdPicLine.setVisibility(View.GONE);

        // 显示第一行的三张图片
        pictureView0.setVisibility(View.VISIBLE);
        pictureView1.setVisibility(View.VISIBLE);
        pictureView2.setVisibility(View.VISIBLE);

        // 第二行的三张图片
        pictureView3.setVisibility(View.GONE);
        pictureView4.setVisibility(View.GONE);
        pictureView5.setVisibility(View.GONE);

        // 第三行的三张图片
        pictureView6.setVisibility(View.GONE);
        pictureView7.setVisibility(View.GONE);
        pictureView8.setVisibility(View.GONE);

        // Each cell is a square of this side, so three cells and two 12 px gaps fit in one row.
        squareSize = (mScreenWidth - 150) / 3 - 8;

        w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);

        // The second and third cells are chained with RIGHT_OF rules on the cell before them, each
        // with a 12 px left margin.
        w_p1 = new RelativeLayout.LayoutParams(squareSize, squareSize);
        w_p1.addRule(RelativeLayout.RIGHT_OF,R.id.netimage_widget_nine_pic_first_line0);
        w_p1.setMargins(12, 0, 0, 0);

        w_p2 = new RelativeLayout.LayoutParams(squareSize, squareSize);
        w_p2.addRule(RelativeLayout.RIGHT_OF,R.id.netimage_widget_nine_pic_first_line1);
        w_p2.setMargins(12, 0, 0, 0);

        pictureView0.setLayoutParams(w_p);
        pictureView1.setLayoutParams(w_p1);
        pictureView2.setLayoutParams(w_p2);
        if (feed.getFeed().getFeedId() > 0) {
            pictureView0.setDefaultImageResId(R.drawable.image_temp);
            pictureView0.setErrorImageResId(R.drawable.image_temp);
            pictureView1.setDefaultImageResId(R.drawable.image_temp);
            pictureView1.setErrorImageResId(R.drawable.image_temp);
            pictureView2.setDefaultImageResId(R.drawable.image_temp);
            pictureView2.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setImageView(context, pictureView0, aPictureWidth,feed.getPictureList()
                    .get(0).getUrl());
            FeedUtils.setImageView(context, pictureView1, aPictureWidth,feed.getPictureList()
                    .get(1).getUrl());
            FeedUtils.setImageView(context, pictureView2, aPictureWidth,feed.getPictureList()
                    .get(2).getUrl());
            pictureView0.setTag(feed.getPictureList());
            pictureView1.setTag(feed.getPictureList());
            pictureView2.setTag(feed.getPictureList());
            pictureView0.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),0, feed.getAuthor().getUserId(), 0));
            pictureView1.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),1, feed.getAuthor().getUserId(), 0));
            pictureView2.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),2, feed.getAuthor().getUserId(), 0));
        }
        else {
            FeedUtils.setImageFromDisk(context, pictureView0, aPictureWidth,feed.getPictureList()
                    .get(0).getUrl());
            FeedUtils.setImageFromDisk(context, pictureView1, aPictureWidth,feed.getPictureList()
                    .get(1).getUrl());
            FeedUtils.setImageFromDisk(context, pictureView2, aPictureWidth,feed.getPictureList()
                    .get(2).getUrl());
            pictureView0.setOnClickListener(null);
            pictureView1.setOnClickListener(null);
            pictureView2.setOnClickListener(null);
        }

        // The fourth picture opens row two. It is given a BELOW rule on the first-row cell and a
        // 12 px top margin.
        if (feed.getPictureList().size() > 3) {
            // 第四张
            secondPicLine.setVisibility(View.VISIBLE);
            pictureView3.setVisibility(View.VISIBLE);

            w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);
            w_p.addRule(RelativeLayout.BELOW,
                    R.id.netimage_widget_nine_pic_first_line0);
            w_p.setMargins(0, 12, 0, 0);
            pictureView3.setLayoutParams(w_p);

            if (feed.getFeed().getFeedId() > 0) {
                pictureView3.setDefaultImageResId(R.drawable.image_temp);
                pictureView3.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView3, aPictureWidth,feed.getPictureList()
                        .get(3).getUrl());
                pictureView3.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),3, feed.getAuthor().getUserId(), 0));
            }
            else {
                FeedUtils.setImageFromDisk(context, pictureView3, aPictureWidth,feed.getPictureList()
                        .get(3).getUrl());
                pictureView3.setOnClickListener(null);
            }

        }

        // The later cells of each row get a RIGHT_OF rule on the cell before them, with 12 px left
        // and top margins.
        if (feed.getPictureList().size() > 4) {
            // 第五张
            pictureView4.setVisibility(View.VISIBLE);

            w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);
            w_p.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_second_line0);
            w_p.setMargins(12, 12, 0, 0);
            pictureView4.setLayoutParams(w_p);

            if (feed.getFeed().getFeedId() > 0) {
                pictureView4.setDefaultImageResId(R.drawable.image_temp);
                pictureView4.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView4, aPictureWidth,feed.getPictureList()
                        .get(4).getUrl());
                pictureView4.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),4, feed.getAuthor().getUserId(),0));
            }
            else{
                FeedUtils.setImageFromDisk(context, pictureView4, aPictureWidth,feed.getPictureList()
                        .get(4).getUrl());
                pictureView4.setOnClickListener(null);
            }

        }

        if (feed.getPictureList().size() > 5) {
            // 第六张
            pictureView5.setVisibility(View.VISIBLE);

            w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);
            w_p.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_second_line1);
            w_p.setMargins(12, 12, 0, 0);
            pictureView5.setLayoutParams(w_p);

            if (feed.getFeed().getFeedId() > 0) {
                pictureView5.setDefaultImageResId(R.drawable.image_temp);
                pictureView5.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView5, aPictureWidth,feed.getPictureList()
                        .get(5).getUrl());
                pictureView5.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),5, feed.getAuthor().getUserId(),0));
            }
            else {
                FeedUtils.setImageFromDisk(context, pictureView5, aPictureWidth,feed.getPictureList()
                        .get(5).getUrl());
                pictureView5.setOnClickListener(null);
            }

        }

        // The seventh picture opens row three. It is given a BELOW rule on the first cell of row
        // two.
        if (feed.getPictureList().size() > 6) {
            // 第七张
            thirdPicLine.setVisibility(View.VISIBLE);
            pictureView6.setVisibility(View.VISIBLE);

            w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);
            w_p.addRule(RelativeLayout.BELOW,
                    R.id.netimage_widget_nine_pic_second_line0);
            w_p.setMargins(0, 12, 0, 0);
            pictureView6.setLayoutParams(w_p);

            if (feed.getFeed().getFeedId() > 0) {
                pictureView6.setDefaultImageResId(R.drawable.image_temp);
                pictureView6.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView6, aPictureWidth,feed.getPictureList()
                        .get(6).getUrl());
                pictureView6.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),6, feed.getAuthor().getUserId(), 0));
            }
            else {
                FeedUtils.setImageFromDisk(context, pictureView6, aPictureWidth,feed.getPictureList()
                        .get(6).getUrl());
                pictureView6.setOnClickListener(null);
            }

        }

        if (feed.getPictureList().size() > 7) {
            // 第八张
            pictureView7.setVisibility(View.VISIBLE);
            w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);
            w_p.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_third_line0);
            w_p.setMargins(12, 12, 0, 0);
            pictureView7.setLayoutParams(w_p);

            if (feed.getFeed().getFeedId() > 0) {
                pictureView7.setDefaultImageResId(R.drawable.image_temp);
                pictureView7.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView7, aPictureWidth,feed.getPictureList()
                        .get(7).getUrl());
                pictureView7.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),7, feed.getAuthor().getUserId(), 0));
            }
            else {
                FeedUtils.setImageFromDisk(context, pictureView7, aPictureWidth,feed.getPictureList()
                        .get(7).getUrl());
                pictureView7.setOnClickListener(null);
            }

        }

        if (feed.getPictureList().size() > 8) {
            // 第九张
            pictureView8.setVisibility(View.VISIBLE);

            w_p = new RelativeLayout.LayoutParams(squareSize, squareSize);
            w_p.addRule(RelativeLayout.RIGHT_OF,
                    R.id.netimage_widget_nine_pic_third_line1);
            pictureView8.setLayoutParams(w_p);
            w_p.setMargins(12, 12, 0, 0);

            if (feed.getFeed().getFeedId() > 0) {
                pictureView8.setDefaultImageResId(R.drawable.image_temp);
                pictureView8.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, pictureView8, aPictureWidth,feed.getPictureList()
                        .get(8).getUrl());
                pictureView8.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),8, feed.getAuthor().getUserId(),0));
            }
            else {
                FeedUtils.setImageFromDisk(context, pictureView8, aPictureWidth,feed.getPictureList()
                        .get(8).getUrl());
                pictureView8.setOnClickListener(null);
            }

        }
    }

    @Override
    public void likeUpdate() {
        if (feed.getPraiseId() > (long)0) {
            likeImage.setSelected(true);
            like.setTextColor(context.getResources().getColor(R.color.alvetor_name));


        } else {
            likeImage.setSelected(false);
            like.setTextColor(context.getResources().getColor(R.color.gray_text_2));
        }
        if (feed.getPraiseCount() == 0) {
            like.setText(R.string.textview_feed_like);
        } else {
            like.setVisibility(View.VISIBLE);
            like.setText("赞 " + String.valueOf(feed.getPraiseCount()));
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) likeRel
                .getLayoutParams();
        lp.gravity = Gravity.CENTER;
        likeRel.setLayoutParams(lp);
    }

    @Override
    public void likePlus(long praiseId) {
        feed.setPraiseId(praiseId);
        feed.setPraiseCount(feed.getPraiseCount() + 1);
        Log.e(TAG, "praiseid added");
    }

    @Override
    public void likeMinus() {
        feed.setPraiseId((long)0);
        feed.setPraiseCount(feed.getPraiseCount() - 1);
    }

    @Override
    public void blockFeedUpdate() {
        feed.getFeed().setState(2);
    }

    @Override
    public void unBlockFeedUpdate() {
        feed.getFeed().setState(0);
    }

    @Override
    public void replyPlus() {
        feed.setReplyCount(feed.getReplyCount() + 1);
    }

    public void forwardPlus() {
        feed.setForwardCount(feed.getForwardCount() + 1);
    }

    @Override
    public void replyUpdate() {
        if (feed.getReplyCount() == 0) {
            reply.setText(R.string.textview_feed_reply);
        } else {
            reply.setVisibility(View.VISIBLE);
            reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyRel
                .getLayoutParams();
        lp.gravity = Gravity.CENTER;
        replyRel.setLayoutParams(lp);
    }

    /**
     * As the newer item views do: the relation changes only when the request worked.
     */
    @Override
    public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
        if (isRequestSuccess) {
            feed.setRelationType(status);
        }
    }

    @Override
    public boolean hasPraiseId() {
        return feed.getPraiseId() > (long)0;
    }

    @Override
    public void updateFeed(int position) {
        update(feed, position);
    }

    @Override
    public void netSuccess(int requestCode) {
    }

    @Override
    public void likeDone(long id, int position, int type) {

        likeImage.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);

        if (mAdapter != null) {
            mAdapter.motifyLike(position,id,FeedAdapter.MOTIFYPLUS);
        }
    }

    @Override
    public void unLikeDone(int position) {
        likeImage.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);

        if (mAdapter != null) {
            mAdapter.motifyLike(position, null, FeedAdapter.MOTIFYMINUS);
        }
    }

    @Override
    public void likeFailed() {
        likeImage.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        Utils.toast(context, context.getString(R.string.failed_to_like), Style.ALERT);
    }

    @Override
    public void unLikeFailed() {
        likeImage.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        Utils.toast(context, context.getString(R.string.failed_to_like), Style.ALERT);
    }

    @Override
    public void netError(int requestCode, DataError error) {
    }

}
