/*
 * Binds one feed item into a frame holding a fixed inflated layout: time, location, text, up to
 * nine pictures, reply and like buttons, and a follow icon. A caller builds the view with a click
 * listener and a page type, then calls update with a CustomerFeed and its position. update stores
 * the feed in a field that every helper reads, so the helpers must only run after that field is
 * set. Reply and manage clicks go to the caller's listener through position and entity tags. Like
 * and follow clicks start request objects here, which report back through the ILikeable and
 * IFollowUserable callbacks. Those callbacks change the stored feed and the follow fields and
 * redraw parts of the view; like results are also passed to the adapter when one was given.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.adapter.PersonListAdapter;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.it.ILikeable;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.PraiseMethod;
import com.bj8264.alvetor.android.method.UnPraiseMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class MyFeedNormalView extends FrameLayout implements IItemView, IFollowUserable, ILikeable {
    /**
     * Page types passed to the constructor. TYPE_LIST_NEAR_OR_HOT is the only value that makes the
     * follow icon visible, and TYPE_DETAIL is the only value that shows feed text without the
     * five-line cap; any other value, TYPE_LIST_FOLLOWED included, gets list behaviour.
     */
    public static final int TYPE_LIST_FOLLOWED = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_LIST_NEAR_OR_HOT = 3;
    /**
     * mFollowStatus holds the feed's relation type and mFollowedStatus the opposite relation type,
     * both copied from the feed in update. follow, unfollow and followUpdtae change only
     * mFollowStatus, and setFollowStatus reads both to pick the icon.
     */
    private int mFollowStatus, mFollowedStatus;
    /**
     * manage entry
     */
    private RelativeLayout mRelativeLayoutManage;
    /**
     * line beside the manage entry
     */
    private TextView lineManage;
    /**
     * to display the time
     */
    private TextView time;
    /**
     * to display the location
     */
    private TextView location;
    /**
     * to display the context
     */
    private TextView content;
    /**
     * picture rows
     */
    private RelativeLayout picRowFirst;
    /**
     * Shown only when the feed has more than three pictures, by layoutNinePictures; every other
     * layout hides it.
     */
    private RelativeLayout picRowSecond;
    /**
     * Shown only when the feed has more than six pictures; every other layout hides it.
     */
    private RelativeLayout picRowThird;
    /**
     * the first row of pictures
     */
    private NetworkImageView picImage0;
    private NetworkImageView picImage1;
    private NetworkImageView picImage2;
    /**
     * the second row of pictures
     */
    private NetworkImageView picImage3;
    private NetworkImageView picImage4;
    private NetworkImageView picImage5;
    /**
     * the third row of pictures
     */
    private NetworkImageView picImage6;
    private NetworkImageView picImage7;
    private NetworkImageView picImage8;
    /**
     * Visible only when the feed has no pictures; any picture layout hides it, and a deleted feed
     * leaves it as it was.
     */
    private TextView buttomLine;
    /**
     * button bar
     */
    private LinearLayout function;
    /**
     * reply button container
     */
    private RelativeLayout replyRel;
    /**
     * picture of the button
     */
    private ImageView replyImage;
    /**
     * the word under the picture
     */
    private TextView reply;
    /**
     * like button container
     */
    private RelativeLayout likeRel;
    /**
     * button image
     */
    private ImageView likeImage;
    /**
     * text of the like button
     */
    private TextView like;
    /**
     * for displaying progress bars
     */
    private ProgressBar progress;

    /**
     * follow status icon
     */
    private ImageView mTvwFollowStatus;
    /**
     * the current operation page type
     */
    private int type;
    /**
     * width available for pictures
     */
    private int mScreenWidth;
    /**
     * the feed being displayed
     */
    private CustomerFeed feed;
    /**
     * Used for resources, toasts, starting the group screen and for every request object created
     * here.
     */
    private Context context;
    /**
     * Shared by the reply button and the manage entry; it reads the position and entity tags set
     * on the clicked view to know which item was tapped.
     */
    private View.OnClickListener listener;

    /**
     * Set only by the four-argument constructor; likeDone and unLikeDone forward results to it
     * only when it is non-null.
     */
    private PersonListAdapter mAdapter;
    /**
     * request identity (like)
     */
    private static final int REQUEST_LIKE = 2;

    /**
     * The lint suppression covers init, which inflates the layout with a null parent and attaches
     * it afterwards with addView.
     */
    @SuppressLint("InflateParams")
    public MyFeedNormalView(Context context, View.OnClickListener listener, int type) {
        super(context);
        init(context, listener, type);
    }

    /**
     * Same as the three-argument constructor, but it also keeps the adapter that receives like
     * results. The adapter is stored before init runs, although init does not read it.
     */
    public MyFeedNormalView(Context context, OnClickListener listener, int type, PersonListAdapter adapter) {
        super(context);
        mAdapter = adapter;
        init(context, listener, type);
    }

    /**
     * Inflates the layout and looks up its views.
     */
    private void init(Context context, View.OnClickListener listener, int type) {
        // Fields are stored first because the type check near the end of this method and every
        // later bind read them.
        this.context = context;
        this.listener = listener;
        this.type = type;
        // With a null root, the inflater returns the layout's top view without attaching it;
        // addView at the end of this method attaches it to this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_my_feed_normal_unit, null);
        time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
        location = (TextView) view.findViewById(R.id.tv_widget_feed_head_location);
        content = (TextView) view.findViewById(R.id.textview_widget_feed_content);

        picRowFirst = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_first_line);
        picRowSecond = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_second_line);
        picRowThird = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_third_line);

        picImage0 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line0);
        picImage1 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line1);
        picImage2 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line2);

        picImage3 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line0);
        picImage4 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line1);
        picImage5 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line2);

        picImage6 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line0);
        picImage7 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line1);
        picImage8 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line2);

        buttomLine = (TextView) view.findViewById(R.id.textview_widget_feed_buttom_line);

        function = (LinearLayout) view.findViewById(R.id.linear_widget_feed_function);
        replyRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_reply);
        replyImage = (ImageView) view.findViewById(R.id.image_widget_feed_button_reply);
        reply = (TextView) view.findViewById(R.id.textview_widget_feed_button_reply);

        likeRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_like);
        likeImage = (ImageView) view.findViewById(R.id.image_widget_feed_button_like);
        like = (TextView) view.findViewById(R.id.textview_widget_feed_button_like);

        progress = (ProgressBar) view.findViewById(R.id.progress_widget_feed_button_like);

        /**
         * follow status icon
         */
        mTvwFollowStatus = (ImageView) view.findViewById(R.id.iv_widget_user_unit_status);

        /**
         * manage entry, hidden in either case
         */
        lineManage = (TextView) view.findViewById(R.id.line_widget_feed_manage);
        mRelativeLayoutManage = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_manage);
        // Both admin flags are read from ApiUtils and compared with 1.
        if (1 == ApiUtils.getAdminPermissions(context) && 1 == ApiUtils.getIsAppAdmin(context)) {
            mRelativeLayoutManage.setVisibility(View.GONE);
            lineManage.setVisibility(View.GONE);
        } else {
            mRelativeLayoutManage.setVisibility(View.GONE);
            lineManage.setVisibility(View.GONE);
        }

        // setFollowStatus applies the same visibility rule again on each bind before it picks an
        // icon.
        if (type == TYPE_LIST_NEAR_OR_HOT) {
            mTvwFollowStatus.setVisibility(View.VISIBLE);
        } else {
            mTvwFollowStatus.setVisibility(View.GONE);
        }
        // The lookups above search the inflated view directly, so they work before it is attached
        // here.
        addView(view);
    }

    /**
     * operation time
     */
    private void updateTime(CustomerFeed feed, int position) {
        // feedId is 0 for sending
        if (feed.getFeed().getFeedId() == 0) {
            time.setText("发送中");
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else if (feed.getFeed().getFeedId() == -1) {
            time.setText(context.getString(R.string.send_fail));
            time.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            // The color is set in every branch, so red from an earlier pending or failed feed
            // shown in this view does not carry over. If getShowTime throws any exception, the raw
            // addTime string is shown instead.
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
     * to display the publish address
     */
    private void updateFeedLocation(CustomerFeed feed, int position) {
        // Only null hides the location; an empty string keeps the view visible with empty text.
        if (feed.getFeed().getLocation() == null) {
            location.setVisibility(GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(feed.getFeed().getLocation());
        }
    }

    /**
     * reply operation
     */
    private void updateReplyButton(CustomerFeed feed, int position) {
        // The shared listener tells items apart only by these tags, so they must be refreshed on
        // every bind. replyUpdate then draws the reply count from the stored feed field.
        replyRel.setTag(R.id.position, position);
        replyRel.setTag(R.id.entity, feed);
        replyRel.setOnClickListener(listener);
        replyUpdate();
    }

    /**
     * to deal with praise operation
     */
    private void updateLikeButton(CustomerFeed feed, int position) {
        likeRel.setTag(R.id.position, position);
        likeRel.setTag(R.id.entity, feed);
        // A new listener is built on each bind. It captures this view, so the request callbacks
        // come back to the view that was clicked.
        likeRel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and feed come from the tags written just above, not from the method
                // arguments.
                int likePosition = (Integer) v.getTag(R.id.position);
                CustomerFeed forward = (CustomerFeed) v.getTag(R.id.entity);
                // A positive praise id means the feed is already liked, so the click unlikes it by
                // that id; otherwise it likes it using the feed id and author id. Either way the
                // icon is swapped for the progress bar until one of likeDone, unLikeDone,
                // likeFailed or unLikeFailed swaps it back.
                if (forward.getPraiseId() > 0) {
                    likeImage.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    new UnPraiseMethod(context, forward.getPraiseId(), likePosition, MyFeedNormalView.this, REQUEST_LIKE).praise();
                } else {
                    likeImage.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    new PraiseMethod(context, forward.getFeed().getFeedId(), forward.getAuthor().getUserId(),
                            likePosition, MyFeedNormalView.this, PraiseMethod.TYPEFEED, REQUEST_LIKE).praise();
                }
            }
        });
        // Draws the like state and count from the stored feed field, which update has set before
        // this method runs.
        likeUpdate();
    }

    /**
     * update content
     */
    private void updateContent(CustomerFeed feed, int position) {
        // State 0 and state 2, set by blockFeedUpdate, are shown normally, as the feed adapters
        // show a blocked feed to its author; state 1 shows the deleted text.
        content.setOnClickListener(null);
        // Only the group branch below installs a click listener. Clearing it on every bind keeps a
        // listener from an earlier feed from firing on this one.
        content.setClickable(false);
        if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
            if (feed.getFeed().getContent() != null && !feed.getFeed().getContent().equals("")) {
                content.setVisibility(VISIBLE);
                String feedContent = feed.getFeed().getContent();
                final List<String> groupIds = new ArrayList<String>();
                // dealGroupString fills groupIds and returns styled text; a non-null result leads
                // straight to reading groupIds.get(0), so this code relies on at least one id
                // being added in that case.
                SpannableStringBuilder groupStrStyle = StringUtils.dealGroupString(feedContent, groupIds);
                if (groupStrStyle != null) {
                    content.setText(groupStrStyle);
                    final String putGroupID = groupIds.get(0);
                    content.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HXGroupInfo.class);
                            // The context may not be an Activity, and starting an activity from a
                            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("groupId", putGroupID);
                            context.startActivity(intent);
                        }
                    });
                } else if (type == TYPE_DETAIL) {
                    // The detail page shows the whole text, converted by strFromServer.
                    content.setText(StringUtils.strFromServer(feedContent));
                } else {
                    // List pages cap the text at five lines and end it with an ellipsis.
                    content.setMaxLines(5);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    content.setText(StringUtils.strFromServer(feedContent));
                }
            } else {
                content.setVisibility(GONE);
            }
        } else if (feed.getFeed().getState() == 1) {
            /* if the status is deleted */
            content.setVisibility(VISIBLE);
            // A deleted feed shows a fixed string instead of its content; updatePicture hides its
            // pictures as well.
            content.setText(context.getString(R.string.feed_deleted));
        }
    }

    @Override
    public void update(Object obj, int position) {
        // The feed must be stored before the helpers run, because replyUpdate, likeUpdate,
        // updatePicture and the picture layouts read this field rather than their arguments.
        feed = (CustomerFeed) obj;
        updateTime(feed, position);
        updateFeedLocation(feed, position);
        updateReplyButton(feed, position);
        updateLikeButton(feed, position);
        updateContent(feed, position);
        updatePicture(feed, position);
        /***update management information, manage status report**/
        updateRelativeLayoutManage(feed, position);

        /**update follow status*/
        mFollowedStatus = feed.getOppositeRelationType();
        mFollowStatus = feed.getRelationType();
        setFollowStatus();
        // Relation 0 sends a follow request, 1 or 3 sends an unfollow request, and 2 only shows
        // the blacklist toast. Any other value does nothing. The results come back through follow,
        // unfollow and followFail.
        mTvwFollowStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mFollowStatus == 0) {
                    new FollowUserMethod(0, context, Utils.getCurrentUserId(context), feed.getAuthor().getUserId(),
                            MyFeedNormalView.this, 3).follow();

                } else if (mFollowStatus == 1 || mFollowStatus == 3) {
                    new UnfollowUserMethod(0, context, Utils.getCurrentUserId(context), feed.getAuthor().getUserId(),
                            MyFeedNormalView.this, 3).unfollow();

                } else if(mFollowStatus == 2){
                    Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
                }
            }
        });
    }

    /**
     * Gives the manage entry the same position and entity tags as the reply button, so the
     * caller's listener can handle it; init keeps the entry hidden.
     */
    private void updateRelativeLayoutManage(CustomerFeed customerFeed, int position) {
        mRelativeLayoutManage.setTag(R.id.position, position);
        mRelativeLayoutManage.setTag(R.id.entity, customerFeed);
        mRelativeLayoutManage.setOnClickListener(listener);
    }

    /**
     * update pictures
     */
    private void updatePicture(CustomerFeed feed2, int position) {
        // Reads the stored feed field; the feed2 argument is not used. A deleted feed (state 1)
        // hides all picture rows.
        if (feed.getFeed().getState() == 1) {
            // if the status is deleted
            setPictureGone();

        } else {
            // The layout methods read mScreenWidth, so it has to be computed here, on every bind,
            // before they are called. The available width is the screen width minus 24dp.
            mScreenWidth = Utils.getScreenWidth(context) - ScreenUtils.dip2px(context, 24);
            // A null or empty picture list shows the bottom line and hides every row.
            if (feed.getPictureList() == null || feed.getPictureList().size() == 0) {
                /* pictures */
                buttomLine.setVisibility(VISIBLE);
                picRowFirst.setVisibility(GONE);
                picRowSecond.setVisibility(GONE);
                picRowThird.setVisibility(GONE);
            } else {
                buttomLine.setVisibility(GONE);
                switch (feed.getPictureList().size()) {
                    case 0:
                        picRowFirst.setVisibility(GONE);
                        picRowSecond.setVisibility(GONE);
                        picRowThird.setVisibility(GONE);
                        break;
                    case 1:
                        layoutSinglePicture();
                        break;
                    case 2:
                        layoutTwoPictures();
                        break;
                    // Three or more pictures go to the grid layout. It shows at most nine; any
                    // pictures past index 8 are not displayed.
                    default:
                        layoutNinePictures();
                        break;
                }
            }
        }
    }

    /**
     * Hides the three rows only; the bottom line and the image visibilities keep their earlier
     * values.
     */
    private void setPictureGone() {
        picRowFirst.setVisibility(GONE);
        picRowSecond.setVisibility(GONE);
        picRowThird.setVisibility(GONE);
    }

    /**
     * Returns half the screen width; the argument does not enter the result. On a 1080px screen it
     * is 540.
     */
    private int getlongSize(int width) {
        return Utils.getScreenWidth(context) / 2;
    }

    /**
     * Shows only picImage0 and sizes it from the picture's stated width and height. The value 200
     * is the width passed to FeedUtils when loading the image.
     */
    private void layoutSinglePicture() {
        int aPictureWidth = 200;

        picRowFirst.setVisibility(VISIBLE);
        picRowSecond.setVisibility(GONE);
        picRowThird.setVisibility(GONE);

        picImage0.setVisibility(VISIBLE);
        picImage1.setVisibility(GONE);
        picImage2.setVisibility(GONE);
        picImage3.setVisibility(GONE);
        picImage4.setVisibility(GONE);
        picImage5.setVisibility(GONE);
        picImage6.setVisibility(GONE);
        picImage7.setVisibility(GONE);
        picImage8.setVisibility(GONE);

        int width = feed.getPictureList().get(0).getWidth();
        int height = feed.getPictureList().get(0).getHigh();

        RelativeLayout.LayoutParams lpPicture0Image = null;
        // A wide picture gets a width of half the screen and a proportional height. For 800x600 on
        // a 1080px screen, longSize is 540*600/800 = 405 and the width is 800*405/600 = 540,
        // giving 540x405. Integer division can lose a pixel.
        if (width >= height && width != 0 && height != 0) {
            int longSize = getlongSize(width) * height / width;
            lpPicture0Image = new RelativeLayout.LayoutParams(width * longSize / height, longSize);
        } else if (height > width && width != 0) {
            // A taller picture gets a height of half the screen and a proportional width. A
            // 600x800 picture on a 1080px screen becomes 600*540/800 = 405 wide and 540 high. A
            // width of 0 falls through to the square below.
            int longSize = getlongSize(width);
            lpPicture0Image = new RelativeLayout.LayoutParams(width * longSize / height, longSize);

        } else if (width == 0 || height == 0) {
            // A missing dimension gives a square. On a 1080px screen, (540 - 20) / 10 * 8 = 52 * 8
            // = 416, so the square is 416x416. Because every nonzero pair falls into one of the
            // first two branches, the params are always set.
            int size = (getlongSize(width) - 20) / 10 * 8;
            lpPicture0Image = new RelativeLayout.LayoutParams(size, size);
        }
        picImage0.setLayoutParams(lpPicture0Image);
        // Unsent feeds (id 0 or -1) load the picture from local disk and get no click handler.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, picImage0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            picImage0.setOnClickListener(null);
        } else {
            // Sent feeds show the placeholder while loading and on error. The picture list is
            // stored as the view tag, and a tap opens the picture viewer at index 0.
            picImage0.setDefaultImageResId(R.drawable.image_temp);
            picImage0.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setOneImageView(context, picImage0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            picImage0.setTag(feed.getPictureList());
            picImage0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
        }
    }

    /**
     * Shows picImage0 and picImage1 side by side in the first row and hides the other rows and
     * images. It expects at least two pictures and needs mScreenWidth already set by
     * updatePicture.
     */
    private void layoutTwoPictures() {
        int aPictureWidth;
        // When getNetConnectionType returns 53, the smaller width 160 is passed to FeedUtils;
        // otherwise 240 is passed.
        if (Utils.getNetConnectionType(context) == 53) {
            aPictureWidth = 160;
        } else {
            aPictureWidth = 240;
        }

        // Each square tile is a third of the available width minus 150, less 8. If mScreenWidth is
        // 1008, (1008 - 150) / 3 - 8 = 286 - 8 = 278px per side.
        int imageWidthHeight = (mScreenWidth - 150) / 3 - 8;
        picRowFirst.setVisibility(VISIBLE);
        picRowSecond.setVisibility(GONE);
        picRowThird.setVisibility(GONE);

        picImage0.setVisibility(VISIBLE);
        picImage1.setVisibility(VISIBLE);
        picImage2.setVisibility(GONE);
        picImage3.setVisibility(GONE);
        picImage4.setVisibility(GONE);
        picImage5.setVisibility(GONE);

        picImage6.setVisibility(GONE);
        picImage7.setVisibility(GONE);
        picImage8.setVisibility(GONE);

        RelativeLayout.LayoutParams imageViewLayoutParam0 = new RelativeLayout.LayoutParams(imageWidthHeight,
                imageWidthHeight);
        RelativeLayout.LayoutParams imageViewLayoutParam1 = new RelativeLayout.LayoutParams(imageWidthHeight,
                imageWidthHeight);

        // The second tile sits right of the first with a 12px left margin.
        imageViewLayoutParam1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
        imageViewLayoutParam1.setMargins(12, 0, 0, 0);

        picImage0.setLayoutParams(imageViewLayoutParam0);
        picImage1.setLayoutParams(imageViewLayoutParam1);
        // As in layoutSinglePicture, unsent feeds load from disk without click handlers, while
        // sent feeds load from the network with placeholders and open the viewer at the tapped
        // index.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, picImage0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageFromDisk(context, picImage1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            picImage0.setOnClickListener(null);
            picImage1.setOnClickListener(null);
        } else {
            picImage0.setDefaultImageResId(R.drawable.image_temp);
            picImage0.setErrorImageResId(R.drawable.image_temp);
            picImage1.setDefaultImageResId(R.drawable.image_temp);
            picImage1.setErrorImageResId(R.drawable.image_temp);
            FeedUtils.setImageView(context, picImage0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(context, picImage1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            picImage0.setTag(feed.getPictureList());
            picImage1.setTag(feed.getPictureList());
            picImage0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor()
                    .getUserId(), 0));
            picImage1.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 1, feed.getAuthor()
                    .getUserId(), 0));
        }
    }

    /**
     * lays out three to nine pictures in up to three rows
     */
    public void layoutNinePictures() {
        // Reads pictures 0 to 2 unconditionally, so callers must pass a feed with at least three
        // pictures, and updatePicture must have set mScreenWidth first. The three-way width choice
        // is the same as in layoutTwoPictures.
        int aPictureWidth;

        if (Utils.getNetConnectionType(context) == 53) {
            aPictureWidth = 160;
        } else {
            aPictureWidth = 240;
        }

        int imageWidthHeight = (mScreenWidth - 150) / 3 - 8;
        picRowFirst.setVisibility(VISIBLE);
        // Rows two and three and images 3 to 8 are hidden first, then reopened below only as far
        // as the picture count reaches. A view that earlier showed nine pictures is therefore
        // trimmed correctly for a feed with fewer.
        picRowSecond.setVisibility(GONE);
        picRowThird.setVisibility(GONE);

        picImage0.setVisibility(VISIBLE);
        picImage1.setVisibility(VISIBLE);
        picImage2.setVisibility(VISIBLE);
        picImage3.setVisibility(GONE);
        picImage4.setVisibility(GONE);
        picImage5.setVisibility(GONE);
        picImage6.setVisibility(GONE);
        picImage7.setVisibility(GONE);
        picImage8.setVisibility(GONE);

        RelativeLayout.LayoutParams imageViewLayoutParam0 = new RelativeLayout.LayoutParams(imageWidthHeight,
                imageWidthHeight);
        RelativeLayout.LayoutParams imageViewLayoutParam1 = new RelativeLayout.LayoutParams(imageWidthHeight,
                imageWidthHeight);
        RelativeLayout.LayoutParams imageViewLayoutParam2 = new RelativeLayout.LayoutParams(imageWidthHeight,
                imageWidthHeight);

        imageViewLayoutParam1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
        imageViewLayoutParam1.setMargins(12, 0, 0, 0);

        imageViewLayoutParam2.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
        imageViewLayoutParam2.setMargins(12, 0, 0, 0);

        picImage0.setLayoutParams(imageViewLayoutParam0);
        picImage1.setLayoutParams(imageViewLayoutParam1);
        picImage2.setLayoutParams(imageViewLayoutParam2);
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(context, picImage0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageFromDisk(context, picImage1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageFromDisk(context, picImage2, aPictureWidth, feed.getPictureList().get(2).getUrl());
            picImage0.setOnClickListener(null);
            picImage1.setOnClickListener(null);
            picImage2.setOnClickListener(null);
        } else {
            picImage0.setDefaultImageResId(R.drawable.image_temp);
            picImage0.setErrorImageResId(R.drawable.image_temp);
            picImage1.setDefaultImageResId(R.drawable.image_temp);
            picImage1.setErrorImageResId(R.drawable.image_temp);
            picImage2.setDefaultImageResId(R.drawable.image_temp);
            picImage2.setErrorImageResId(R.drawable.image_temp);

            FeedUtils.setImageView(context, picImage0, aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(context, picImage1, aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageView(context, picImage2, aPictureWidth, feed.getPictureList().get(2).getUrl());
            picImage0.setTag(feed.getPictureList());
            picImage1.setTag(feed.getPictureList());
            picImage2.setTag(feed.getPictureList());
            picImage0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor()
                    .getUserId(), 0));
            picImage1.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 1, feed.getAuthor()
                    .getUserId(), 0));
            picImage2.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 2, feed.getAuthor()
                    .getUserId(), 0));
        }

        // Each extra picture fills the grid row by row. Index 3 starts row two below the first
        // tile with a 12px top margin, and indexes 4 and 5 sit to the right of the previous tile.
        // With five pictures, row one shows three tiles, row two shows two, and row three stays
        // hidden.
        if (feed.getPictureList().size() > 3) {
            picRowSecond.setVisibility(VISIBLE);
            picImage3.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams imageViewLayoutParam3 = new RelativeLayout.LayoutParams(imageWidthHeight,
                    imageWidthHeight);
            imageViewLayoutParam3.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
            imageViewLayoutParam3.setMargins(0, 12, 0, 0);
            picImage3.setLayoutParams(imageViewLayoutParam3);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picImage3, aPictureWidth, feed.getPictureList().get(3).getUrl());
                picImage3.setOnClickListener(null);
            } else {
                picImage3.setDefaultImageResId(R.drawable.image_temp);
                picImage3.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picImage3, aPictureWidth, feed.getPictureList().get(3).getUrl());
                picImage3.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 3, feed
                        .getAuthor().getUserId(), 0));
            }
        }

        // The fifth picture sits right of the first tile in row two, with 12px left and top
        // margins.
        if (feed.getPictureList().size() > 4) {
            picImage4.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams imageViewLayoutParam4 = new RelativeLayout.LayoutParams(imageWidthHeight,
                    imageWidthHeight);

            imageViewLayoutParam4.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
            imageViewLayoutParam4.setMargins(12, 12, 0, 0);
            picImage4.setLayoutParams(imageViewLayoutParam4);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picImage4, aPictureWidth, feed.getPictureList().get(4).getUrl());
                picImage4.setOnClickListener(null);
            } else {
                picImage4.setDefaultImageResId(R.drawable.image_temp);
                picImage4.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picImage4, aPictureWidth, feed.getPictureList().get(4).getUrl());
                picImage4.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 4, feed
                        .getAuthor().getUserId(), 0));
            }
        }

        // The sixth picture completes row two, to the right of the fifth.
        if (feed.getPictureList().size() > 5) {
            picImage5.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams imageViewLayoutParam5 = new RelativeLayout.LayoutParams(imageWidthHeight,
                    imageWidthHeight);
            imageViewLayoutParam5.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
            imageViewLayoutParam5.setMargins(12, 12, 0, 0);
            picImage5.setLayoutParams(imageViewLayoutParam5);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picImage5, aPictureWidth, feed.getPictureList().get(5).getUrl());
                picImage5.setOnClickListener(null);
            } else {
                picImage5.setDefaultImageResId(R.drawable.image_temp);
                picImage5.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picImage5, aPictureWidth, feed.getPictureList().get(5).getUrl());
                picImage5.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 5, feed
                        .getAuthor().getUserId(), 0));
            }
        }

        // Index 6 opens row three below the first tile of row two; indexes 7 and 8 follow to its
        // right.
        if (feed.getPictureList().size() > 6) {
            picRowThird.setVisibility(VISIBLE);
            picImage6.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams imageViewLayoutParam6 = new RelativeLayout.LayoutParams(imageWidthHeight,
                    imageWidthHeight);
            imageViewLayoutParam6.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
            imageViewLayoutParam6.setMargins(0, 12, 0, 0);
            picImage6.setLayoutParams(imageViewLayoutParam6);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picImage6, aPictureWidth, feed.getPictureList().get(6).getUrl());
                picImage6.setOnClickListener(null);
            } else {
                picImage6.setDefaultImageResId(R.drawable.image_temp);
                picImage6.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picImage6, aPictureWidth, feed.getPictureList().get(6).getUrl());
                picImage6.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 6, feed
                        .getAuthor().getUserId(), 0));
            }
        }

        if (feed.getPictureList().size() > 7) {
            picImage7.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams imageViewLayoutParam7 = new RelativeLayout.LayoutParams(imageWidthHeight,
                    imageWidthHeight);
            imageViewLayoutParam7.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
            imageViewLayoutParam7.setMargins(12, 12, 0, 0);
            picImage7.setLayoutParams(imageViewLayoutParam7);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picImage7, aPictureWidth, feed.getPictureList().get(7).getUrl());
                picImage7.setOnClickListener(null);
            } else {
                picImage7.setDefaultImageResId(R.drawable.image_temp);
                picImage7.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picImage7, aPictureWidth, feed.getPictureList().get(7).getUrl());
                picImage7.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 7, feed
                        .getAuthor().getUserId(), 0));
            }
        }

        // Unlike the other tiles, the margins here are set on the params after they are assigned
        // to the view.
        if (feed.getPictureList().size() > 8) {
            picImage8.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams imageViewLayoutParam8 = new RelativeLayout.LayoutParams(imageWidthHeight,
                    imageWidthHeight);
            imageViewLayoutParam8.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
            picImage8.setLayoutParams(imageViewLayoutParam8);
            imageViewLayoutParam8.setMargins(12, 12, 0, 0);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(context, picImage8, aPictureWidth, feed.getPictureList().get(8).getUrl());
                picImage8.setOnClickListener(null);
            } else {
                picImage8.setDefaultImageResId(R.drawable.image_temp);
                picImage8.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(context, picImage8, aPictureWidth, feed.getPictureList().get(8).getUrl());
                picImage8.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 8, feed
                        .getAuthor().getUserId(), 0));
            }
        }
    }

    @Override
    public void likeUpdate() {
        // A positive praise id marks the feed as liked by the user and selects the icon and its
        // highlight color; otherwise the icon is cleared.
        if (feed.getPraiseId() > 0) {
            likeImage.setSelected(true);
            like.setTextColor(context.getResources().getColor(R.color.alvetor_name));
        } else {
            likeImage.setSelected(false);
            like.setTextColor(context.getResources().getColor(R.color.feed_control_text));
        }

        // A zero count shows the plain label; any other count shows a fixed prefix followed by the
        // number.
        if (feed.getPraiseCount() == 0) {
            like.setText(R.string.textview_feed_like);
        } else {
            like.setVisibility(VISIBLE);
            like.setText("赞 " + String.valueOf(feed.getPraiseCount()));
        }

        // Assumes the like container sits in a LinearLayout, since the cast fails otherwise. Its
        // gravity is re-centred each time.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) likeRel.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        likeRel.setLayoutParams(lp);
    }

    @Override
    public void likePlus(long praiseId) {
        // Records the new praise id, so hasPraiseId and the next click treat the feed as liked,
        // and raises the count by one. Only the model changes; likeUpdate or updateFeed redraws.
        feed.setPraiseId(praiseId);
        feed.setPraiseCount(feed.getPraiseCount() + 1);
    }

    @Override
    public void likeMinus() {
        // Resetting the id to 0 makes the next click send a like again. The count drops by one,
        // and nothing is redrawn here.
        feed.setPraiseId(0);
        feed.setPraiseCount(feed.getPraiseCount() - 1);
    }

    /**
     * blocked news (one item)
     */
    @Override
    public void blockFeedUpdate() {
        // State 2 still shows content normally in updateContent; only the model changes here.
        feed.getFeed().setState(2);
    }

    /**
     * unblock message (one item)
     */
    @Override
    public void unBlockFeedUpdate() {
        // State 0 is the normal shown state.
        feed.getFeed().setState(0);
    }

    @Override
    public void replyPlus() {
        // Only the model count changes; replyUpdate draws it.
        feed.setReplyCount(feed.getReplyCount() + 1);
    }

    public void forwardPlus() {
        // Only the model count changes.
        feed.setForwardCount(feed.getForwardCount() + 1);
    }

    @Override
    public void replyUpdate() {
        // Same scheme as the like label: a zero count shows the plain label, and otherwise a fixed
        // prefix is followed by the count. The container must also sit in a LinearLayout.
        if (feed.getReplyCount() == 0) {
            reply.setText(R.string.textview_feed_reply);
        } else {
            reply.setVisibility(VISIBLE);
            reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyRel.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        replyRel.setLayoutParams(lp);
    }

    public void hideBottom() {
        // Hides the whole button bar along with the reply and like containers, and nothing in this
        // class shows them again.
        function.setVisibility(GONE);
        replyRel.setVisibility(GONE);
        likeRel.setVisibility(GONE);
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
        if (isRequestSuccess) {
            feed.setRelationType(status);
            mFollowStatus = status;
        }
        // The icon is redrawn even when the request failed, so it matches the unchanged status.
        setFollowStatus();
    }

    @Override
    public boolean hasPraiseId() {
        // Same test as the like click and likeUpdate: a positive praise id means liked.
        return feed.getPraiseId() > 0;
    }

    @Override
    public void updateFeed(int position) {
        // Rebinds the whole view from the stored feed, redrawing every part and recreating the
        // listeners. The position comes from the caller.
        update(feed, position);
    }

    private void setFollowStatus() {
        // Visibility is reset by page type on every call before an icon is chosen. Relation 0
        // shows the follow icon, and 3, or 1 with an opposite relation of 1, shows the mutual
        // icon. 1 with any other opposite relation shows the followed icon, and anything else, 2
        // included, hides the icon. For example, relation 1 with opposite 0 gives the followed
        // icon.
        mTvwFollowStatus.setVisibility(type == TYPE_LIST_NEAR_OR_HOT ? View.VISIBLE : View.GONE);
        if (mFollowStatus == 0) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
        } else if (mFollowStatus == 1
                && mFollowedStatus == 1) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
        }  else if (mFollowStatus == 3) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
        } else if (mFollowStatus == 1
                && mFollowedStatus != 1) {
            mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
        } else {
            mTvwFollowStatus.setVisibility(View.GONE);
        }
    }

    /**
     * follow succeeded
     */
    @Override
    public void follow(int requestCode) {
        // A relation of 2 only toasts and changes nothing. Otherwise the relation becomes 1 in
        // both the feed and the field, and the icon turns mutual when the opposite relation is
        // also 1.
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
        // Except for relation 2, the relation is reset to 0 in both places and the follow icon is
        // shown again.
        if (mFollowStatus != 2) {
            feed.setRelationType(0);
            mFollowStatus = 0;
            setFollowStatus();
        }
    }

    /**
     * This view takes no action on block or unblock results.
     */
    @Override
    public void block(int requestCode) {

    }

    @Override
    public void unblock(int requestCode) {

    }

    @Override
    public void likeDone(long id, int position, int requestCode) {
        // Restores the icon that the like click hid. The adapter, if any, updates its own item
        // with the new praise id; without one, this view's model is not changed here.
        likeImage.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        if (mAdapter != null) {
            mAdapter.motifyLike(position, id, FeedAdapter.MOTIFYPLUS);
        }
    }

    @Override
    public void unLikeDone(int position) {
        // Restores the icon and tells the adapter, if any, to drop the like at this position,
        // passing no id.
        likeImage.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        if (mAdapter != null) {
            mAdapter.motifyLike(position, null, FeedAdapter.MOTIFYMINUS);
        }
    }

    @Override
    public void likeFailed() {
        // Liking and unliking failures show the same alert string after the icon is restored, and
        // the model stays as it was.
        likeImage.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        Utils.toast(context, context.getString(R.string.failed_to_like), Style.ALERT);
    }

    @Override
    public void unLikeFailed() {
        likeImage.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        Utils.toast(context, context.getString(R.string.failed_to_like), Style.ALERT);
    }

    @Override
    public void netSuccess(int requestCode) {

    }

    @Override
    public void netError(int requestCode, DataError error) {

    }
}
