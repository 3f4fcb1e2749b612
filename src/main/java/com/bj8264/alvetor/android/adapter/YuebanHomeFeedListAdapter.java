/*
 * Fills a RecyclerView with feed rows: for each list item it unwraps a CustomerFeed, then bindItem
 * sets the author's avatar, sex icon and name, a place line, a date line, up to three pictures and
 * the text. The adapter also acts as the click listener for row controls, and onBindViewHolder
 * tags those views with the holder and position so onClick can find the feed again. The more
 * button opens a popup whose share, block and report or delete choices go to a FeedClickListener,
 * while avatar and name open PersonActivity. setFeedClickListener must run before rows are
 * created, because each holder keeps the listener it was built with.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.listener.PictureClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.AppSession;
import com.bj8264.alvetor.android.utils.DateFormatter;
import com.bj8264.alvetor.android.utils.DimenUtils;
import com.bj8264.alvetor.android.utils.FeedConverter;
import com.bj8264.alvetor.android.utils.ImageUrlUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YuebanHomeFeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    Context context;
    /**
     * The caller's own list, not a copy, so clear empties it for the caller too. Items may be
     * CustomerFeed, CustomerInviteHelperData or any other object, which getFeedAt turns into null.
     */
    private List<Object> feeds;
    FeedClickListener listener;
    /**
     * Controls the popup menu: only the value 6 shows the block choice.
     */
    private int listType;
    /**
     * Width in pixels available to pictures, screen width minus 24dp. updatePictures sets it right
     * before calling bindTwoPictures or bindThreePictures, which read it.
     */
    private int contentWidth;
    /**
     * Holds the views of one row. ButterKnife.inject in the constructor fills the annotated
     * fields, so they are usable once construction ends. A tap on the row itself reports the
     * holder's adapter position to the listener captured at construction.
     */
    public static class YuebanHomeListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.iv_yueban_more)
        ImageView mIvMore;
        @InjectView(R.id.circle_imageview_user_head_picture)
        CircleImageView userHeadPicture;
        @InjectView(R.id.tv_nickname)
        TextView tvNickname;
        @InjectView(R.id.iv_user_sex)
        ImageView ivUserSex;

        @InjectView(R.id.tv_content)
        TextView content;

        /** 旅游日期 */
        @InjectView(R.id.item_yue_selected_journey_date)
        TextView journeyDate;

        /** 活动地点 */
        @InjectView(R.id.write_my_location)
        TextView realLocation;

        @InjectView(R.id.netimage_widget_pic_first_line0)
        RoundRectImageView picture0;
        @InjectView(R.id.netimage_widget_pic_first_line1)
        RoundRectImageView picture1;
        @InjectView(R.id.netimage_widget_pic_first_line2)
        RoundRectImageView picture2;

        private Context context;
        private FeedClickListener listener;

        public YuebanHomeListViewHolder(View itemView, FeedClickListener listener, Context context) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
            this.context = context;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is the one passed at creation, so it stays null if setFeedClickListener
            // was called afterwards. getAdapterPosition gives the current position, which
            // RecyclerView reports as NO_POSITION (-1) while adapter changes are still pending.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public YuebanHomeFeedListAdapter(Context context, List<Object> feeds, int listType) {
        this.context = context;
        this.feeds = feeds;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; attachToRoot false leaves adding
        // the view to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_yue_ban_home_feed_list, parent, false);
        YuebanHomeListViewHolder vh = new YuebanHomeListViewHolder(v, listener, context);
        // Routes these taps to the adapter's onClick. updateHeadicon and updateNickname set new
        // listeners on the avatar and the name at each bind, replacing these two, since a view
        // holds a single click listener.
        vh.userHeadPicture.setOnClickListener(this);
        vh.tvNickname.setOnClickListener(this);
        vh.mIvMore.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YuebanHomeListViewHolder vh = (YuebanHomeListViewHolder) holder;
        // getFeedAt returns null for items of any other type; such rows are neither bound nor
        // tagged.
        CustomerFeed feed = getFeedAt(position);
        if (feed != null) {
            bindItem(vh, feed, position);
            // Each tagged view stores the holder and its bind-time position under separate ids,
            // which onClick reads back. The stored position is not updated if items move without a
            // rebind.
            vh.content.setTag(R.id.entity, vh);
            vh.content.setTag(R.id.position, position);

            vh.userHeadPicture.setTag(R.id.entity, vh);
            vh.userHeadPicture.setTag(R.id.position, position);

            vh.tvNickname.setTag(R.id.entity, vh);
            vh.tvNickname.setTag(R.id.position, position);

            vh.mIvMore.setTag(R.id.entity, vh);
            vh.mIvMore.setTag(R.id.position, position);

            vh.ivUserSex.setTag(R.id.entity, vh);
            vh.ivUserSex.setTag(R.id.position, position);
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public void onClick(View v) {
        // Both tags come from onBindViewHolder. The Integer cast unboxes, so a view without a
        // position tag would throw here.
        final YuebanHomeListViewHolder vh = (YuebanHomeListViewHolder) v.getTag(R.id.entity);
        final int position = (Integer) v.getTag(R.id.position);
        final CustomerFeed feed = getFeedAt(position);

        switch (v.getId()) {
            case R.id.iv_yueban_more:
                if (feed != null) {
                    View popupWindowView = LayoutInflater.from(context).inflate(
                            R.layout.activity_yue_ban_filter_item_popup_window, null);
                    final PopupWindow popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    ImageView imageViewTriangleTop = (ImageView) popupWindowView.findViewById(R.id.imageview_triangle_top);
                    TextView textviewShare = (TextView) popupWindowView.findViewById(R.id.textview_share);
                    TextView textviewBlock = (TextView) popupWindowView.findViewById(R.id.textview_block);
                    TextView textviewBlockDivider = (TextView) popupWindowView.findViewById(R.id.textview_block_divider);
                    TextView textviewReportOrDelete = (TextView) popupWindowView.findViewById(R.id.textview_report_or_delete);
                    ImageView imageViewTriangleBottom = (ImageView) popupWindowView.findViewById(R.id.imageview_triangle_bottom);

                    // The author sees delete and anyone else sees report, yet both choices fire
                    // onReportClick, so the listener must tell the two cases apart itself.
                    if(feed.getAuthor().getUserId() == AppSession.getUserId(context)){
                        textviewReportOrDelete.setText(R.string.delete);
                    }else{
                        textviewReportOrDelete.setText(R.string.report);
                    }

                    if (listType == 6) {            // 仅 listType 为 6 时显示屏蔽选项
                        textviewBlock.setVisibility(View.VISIBLE);
                        textviewBlockDivider.setVisibility(View.VISIBLE);
                    } else {
                        textviewBlock.setVisibility(View.GONE);
                        textviewBlockDivider.setVisibility(View.GONE);
                    }

                    // 分享
                    textviewShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These popup callbacks read the adapter's listener field at tap time,
                            // not the listener the holder captured when it was created.
                            listener.onShareClick(v, position);
                            popupWindow.dismiss();
                        }
                    });
                    // 屏蔽
                    textviewBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blocking is delivered through onItemLongClick; FeedClickListener has
                            // no separate block callback.
                            listener.onItemLongClick(v, position);
                            popupWindow.dismiss();
                        }
                    });
                    // 举报/删除
                    textviewReportOrDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onReportClick(v, position);
                                popupWindow.dismiss();
                            }
                        }
                    });
                    //判断箭头位置
                    int popupWindowLocation[] = new int[2];
                    // Example at density 3 on a 1920px-high screen: a button whose top is at y
                    // 1700 leaves 220px below, less than 140dp = 420px. So the popup shows the
                    // bottom arrow and is drawn at y 1700 - 90dp = 1430, above the button. With
                    // more room it drops down beneath the button with the top arrow.
                    v.getLocationOnScreen(popupWindowLocation);
                    int bottomSpaceHeight = DimenUtils.getScreenHeight(context) - popupWindowLocation[1];
                    if (bottomSpaceHeight < DimenUtils.dipToPx(context, 140)) {
                        imageViewTriangleTop.setVisibility(View.GONE);
                        imageViewTriangleBottom.setVisibility(View.VISIBLE);
                        popupWindow.setAnimationStyle(R.style.popw_bottom_in_out_anim_style_yue_ban_feed_more);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, popupWindowLocation[0], popupWindowLocation[1] - DimenUtils.dipToPx(context, 90));
                    } else {
                        imageViewTriangleTop.setVisibility(View.VISIBLE);
                        imageViewTriangleBottom.setVisibility(View.GONE);
                        popupWindow.setAnimationStyle(R.style.popw_top_in_out_anim_style_yue_ban_feed_more);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        popupWindow.showAsDropDown(v, 0, 0);
                    }
                }
                break;
            case R.id.circle_imageview_user_head_picture:
            case R.id.tv_nickname:
                // The analytics event is sent before the null check, so it fires even when the row
                // holds no feed.
                MobclickAgent.onEvent(context, "yue_city_user_detail");
                if (feed != null) {
                    UserBasic user = feed.getAuthor();
                    Intent intent = new Intent(context, PersonActivity.class);
                    intent.putExtra("user_name", user.getName());
                    intent.putExtra("user_id", user.getUserId());
                    intent.putExtra("headicon", user.getPicUrl());
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_yueban_invite:
                // Chat opens only for a logged-in user, with the author id passed as a string;
                // otherwise AppSession prompts for login.
                if (AppSession.isLoggedIn(context)) {
                    MobclickAgent.onEvent(context, "yue_city_user_message");
                    if (feed != null) {
                        Intent mainIntent = new Intent(context, ChatActivity.class);
                        mainIntent.putExtra("userId", feed.getAuthor().getUserId() + "");
                        mainIntent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
                        context.startActivity(mainIntent);
                    }
                } else {
                    AppSession.promptLogin(context);
                }
                break;
        }
    }


    /**
     * Unwraps the item at position: a CustomerFeed is returned as is, a CustomerInviteHelperData
     * through getCustomerFeed, and anything else as null. An out-of-range position throws from
     * List.get.
     */
    private CustomerFeed getFeedAt(int position) {
        final Object object = feeds.get(position);
        if (object instanceof CustomerFeed) {
            return (CustomerFeed) object;
        } else if (object instanceof CustomerInviteHelperData) {
            return ((CustomerInviteHelperData) object).getCustomerFeed();
        }
        return null;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Empties the caller's list as well, since feeds is that same list, then redraws all rows.
        feeds.clear();
        notifyDataSetChanged();
    }


    /**
     * The steps are independent except that updatePictures sets contentWidth before its two- and
     * three-picture helpers read it.
     */
    public void bindItem(YuebanHomeListViewHolder vh, CustomerFeed feed, int position) {
        updateHeadicon(vh, feed);
        updateSex(vh, feed);
        updateNickname(vh, feed);
        updateLocation(vh, feed);
        updateJourneyDate(vh, feed);
        updatePictures(vh, feed);
        updateContent(vh, feed);
    }

    /** 设置性别 */
    private void updateSex(YuebanHomeListViewHolder vh, CustomerFeed feed){
        // Sex 1 is male and 0 female; any other value gets the unknown badge background with the
        // female icon.
        if (feed.getAuthor().getSex() == 1) {
            vh.ivUserSex.setBackgroundResource(R.drawable.btn_sex_male);
            vh.ivUserSex.setImageResource(R.drawable.icon_sex_male);
        } else if (feed.getAuthor().getSex() == 0) {
            vh.ivUserSex.setBackgroundResource(R.drawable.btn_sex_female);
            vh.ivUserSex.setImageResource(R.drawable.icon_sex_female);
        } else {
            vh.ivUserSex.setBackgroundResource(R.drawable.btn_sex_unknown);
            vh.ivUserSex.setImageResource(R.drawable.icon_sex_female);
        }
    }

    /** 设置头像 */
    private void updateHeadicon(YuebanHomeListViewHolder vh, final CustomerFeed feed){
        try {
            // The width comes from the layout params, so it is the pixel size set in the layout,
            // or a negative constant for match_parent or wrap_content, and the URL is built for
            // that size. Any exception skips the load and only logs, leaving whatever image the
            // recycled view last showed.
            int userHeadiconWidth = vh.userHeadPicture.getLayoutParams().width;
            String userHeadiconUrl = ImageUrlUtils.buildImageUrl(userHeadiconWidth, feed.getAuthor().getPicUrl(), feed.getAuthor().getPicUrlHeader());
            Glide.with(context)
                    .load(userHeadiconUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.image_user_headicon_temp)
                    .into(vh.userHeadPicture);
        } catch (Exception e) {
            Log.e("YuebanFeedListAdapter", "updateHeadicon Exception");
        }
        // Replaces the listener set in onCreateViewHolder with one bound to this feed, so the
        // profile opens without reading view tags.
        vh.userHeadPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "yue_city_user_detail");
                UserBasic user = feed.getAuthor();
                Intent mainIntent = new Intent(context, PersonActivity.class);
                mainIntent.putExtra("user_name", user.getName());
                mainIntent.putExtra("user_id", user.getUserId());
                mainIntent.putExtra("headicon", user.getPicUrl());
                context.startActivity(mainIntent);
            }
        });
    }

    /** 设置昵称 */
    private void updateNickname(YuebanHomeListViewHolder vh, final CustomerFeed feed){
        vh.tvNickname.setText(feed.getAuthor().getName());
        // Same profile launch as the avatar, again replacing the listener set when the holder was
        // created.
        vh.tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "yue_city_user_detail");
                UserBasic user = feed.getAuthor();
                Intent mainIntent = new Intent(context, PersonActivity.class);
                mainIntent.putExtra("user_name", user.getName());
                mainIntent.putExtra("user_id", user.getUserId());
                mainIntent.putExtra("headicon", user.getPicUrl());
                context.startActivity(mainIntent);
            }
        });
    }

    /** 设置活动地点 */
    private void updateLocation(YuebanHomeListViewHolder vh, CustomerFeed feed){
        // The line is hidden when the location is empty. The origin is prefixed unless it is null
        // or already inside the location. For example, origin "City" with location "Park" shows
        // "CityPark", while location "City Park" is shown unchanged.
        if (!StringUtils.isEmpty(feed.getFeed().getLocation())) {
            if (feed.getFeed().getOriginLocate() == null || feed.getFeed().getLocation().contains(feed.getFeed().getOriginLocate())) {
                vh.realLocation.setVisibility(View.VISIBLE);
                vh.realLocation.setText(feed.getFeed().getLocation());
            } else {
                String originLocate = feed.getFeed().getOriginLocate() + feed.getFeed().getLocation();
                vh.realLocation.setVisibility(View.VISIBLE);
                vh.realLocation.setText(originLocate);
            }
        } else {
            vh.realLocation.setVisibility(View.GONE);
        }
    }

    /** 设置旅游日期 */
    private void updateJourneyDate(YuebanHomeListViewHolder vh, CustomerFeed feed){
        // The end defaults to 待定 (to be decided) and the begin to empty, and either keeps its
        // default if DateFormatter throws. Example: a begin date with no end date gives the label,
        // then the begin date, then 至 待定.
        String beginDateStr = "";
        String endDateStr = "待定";
        if (!StringUtils.isEmpty(feed.getFeed().getBeginDate())) {
            if (feed.getFeed().getBeginDate().length() > 0) {
                try {
                    String date = DateFormatter.formatDate(feed.getFeed().getBeginDate());
                    beginDateStr = date;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (feed.getFeed().getEndDate() != null && feed.getFeed().getEndDate().length() > 0) {
                try {
                    String date = DateFormatter.formatDate(feed.getFeed().getEndDate());
                    endDateStr = date;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            vh.journeyDate.setText(context.getString(R.string.journey_date) + ": " + beginDateStr + " 至 " + endDateStr);

        } else if (feed.getFeed().getExp1() != null) {
            vh.journeyDate.setText(context.getString(R.string.journey_date) + ": " + feed.getFeed().getExp1());
        } else {
            vh.journeyDate.setText("");
        }
    }

    /** 设置内容文本 */
    private void updateContent(YuebanHomeListViewHolder vh, CustomerFeed feed){

        // State 0 or 2 shows the formatted text, hidden if it is null or empty. State 1 shows the
        // deleted-feed string, and any other state hides the text.
        if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
            if (feed.getFeed().getContent() != null && !feed.getFeed().getContent().equals("")) {
                vh.content.setVisibility(View.VISIBLE);
                vh.content.setText(StringUtils.formatContent(feed.getFeed().getContent()));
            } else {
                vh.content.setVisibility(View.GONE);
            }
        } else if (feed.getFeed().getState() == 1) {
            // 已经被删除的feed
            vh.content.setVisibility(View.VISIBLE);
            vh.content.setText(context.getString(R.string.feed_deleted));
        } else {
            vh.content.setVisibility(View.GONE);
        }
    }

    /** 设置照片 */
    private void updatePictures(YuebanHomeListViewHolder vh, CustomerFeed feed){
        // 已经被删除的feed隐藏全部图片
        if (feed.getFeed().getState() == 1) {
            vh.picture0.setVisibility(View.GONE);
            vh.picture1.setVisibility(View.GONE);
            vh.picture2.setVisibility(View.GONE);
        } else {
            // Example at density 3 on a 1080px-wide screen: 1080 - 72 = 1008px. It is computed
            // here so the helpers below see the value for the current screen.
            contentWidth = AppSession.getScreenWidth(context) - DimenUtils.dipToPx(context, 24);
            if (feed.getPictureList() != null && feed.getPictureList().size() != 0) {
                // Chooses the layout by count. Three or more pictures all go to bindThreePictures,
                // which shows only the first three.
                switch (feed.getPictureList().size()) {
                    case 0:
                        vh.picture0.setVisibility(View.GONE);
                        vh.picture1.setVisibility(View.GONE);
                        vh.picture2.setVisibility(View.GONE);
                        break;
                    case 1:
                        bindSinglePicture(vh, feed);
                        break;
                    case 2:
                        bindTwoPictures(vh, feed);
                        break;
                    default:
                        bindThreePictures(vh, feed);
                        break;
                }
            } else {
                vh.picture0.setVisibility(View.GONE);
                vh.picture1.setVisibility(View.GONE);
                vh.picture2.setVisibility(View.GONE);
            }
        }
    }

    /** 设置单张照片样式 */
    private void bindSinglePicture(YuebanHomeListViewHolder vh, CustomerFeed feed){
        // Fallback load size used if the sizing below throws; in that case the layout params stay
        // unchanged too.
        int dimen = 200;
        vh.picture0.setVisibility(View.VISIBLE);
        vh.picture1.setVisibility(View.GONE);
        vh.picture2.setVisibility(View.GONE);
        try {
            int width = feed.getPictureList().get(0).getWidth();
            int height = feed.getPictureList().get(0).getHigh();
            int size;
            LinearLayout.LayoutParams layoutParams;
            // Landscape or square: the box width comes out at about half the screen. Example with
            // half 540 and an 800x600 picture: scaledHeight = 540*600/800 = 405, width =
            // 800*405/600 = 540, size = 540, giving a 540x405 box.
            if (width >= height && width != 0 && height != 0) {
                // A zero height with a nonzero width goes to the square branch below.
                int scaledHeight = getHalfScreenWidth(width) * height / width;
                layoutParams = new LinearLayout.LayoutParams(width * scaledHeight / height, scaledHeight);
                size = scaledHeight * width / height;
            } else if (height > width && width != 0) {
                size = getHalfScreenWidth(width);
                layoutParams = new LinearLayout.LayoutParams(width * size / height, size);
            } else if (width != 0 && height != 0) {
                layoutParams = null;
                size = 200;
            } else {
                // A zero side gives a square. Example: (540-20)/10*8 = 52*8 = 416, with
                // integer division done before the multiply.
                size = (getHalfScreenWidth(width) - 20) / 10 * 8;
                layoutParams = new LinearLayout.LayoutParams(size, size);
            }
            vh.picture0.setLayoutParams(layoutParams);
            dimen = size;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A feed id of zero or less loads the first picture from a local path and gets no tap
        // handler. Otherwise the picture loads through loadSingleImage at dimen, with image_temp
        // as placeholder and error image, and a tap opens PictureClickListener at index 0 over the
        // whole list.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedConverter.loadLocalImage(context, vh.picture0, dimen, feed.getPictureList().get(0).getUrl());
            vh.picture0.setOnClickListener(null);
        } else {
            vh.picture0.setDefaultImageResId(R.drawable.image_temp);
            vh.picture0.setErrorImageResId(R.drawable.image_temp);
            FeedConverter.loadSingleImage(context, vh.picture0, dimen, feed.getPictureList().get(0).getUrl());
            vh.picture0.setTag(feed.getPictureList());
            vh.picture0.setOnClickListener(new PictureClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
        }
    }

    /**  获取照片显示的宽 (屏幕宽度的一半) */
    private int getHalfScreenWidth(int width) {
        // Half of AppSession's screen width; for example, a 1080px screen gives 540.
        return AppSession.getScreenWidth(context) / 2;
    }

    /** 设置两张照片样式 */
    private void bindTwoPictures(YuebanHomeListViewHolder vh, CustomerFeed feed){
        int dimen = 0;
        // The load size depends only on AppSession's screen size type: 240 for type 53, otherwise
        // 360.
        if (AppSession.getScreenSizeType(context) == 53) {
            dimen = 240;
        } else {
            dimen = 360;
        }
        // Each picture takes half of contentWidth less 70dp, with a height of 0.8 of that. Example
        // at density 3 with contentWidth 1008: (1008 - 210) / 2 = 399 wide and 319 high, with a
        // 4dp (12px) gap after the first picture only.
        int size = (contentWidth - DimenUtils.dipToPx(context, 70)) / 2;
        int padding = DimenUtils.dipToPx(context, 4);
        vh.picture0.setVisibility(View.VISIBLE);
        vh.picture1.setVisibility(View.VISIBLE);
        vh.picture2.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(size, (int) ((double) size * 0.8));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(size, (int) ((double) size * 0.8));
        layoutParams0.setMargins(0, 0, padding, 0);
        vh.picture0.setLayoutParams(layoutParams0);
        vh.picture1.setLayoutParams(layoutParams1);
        // Needs at least two pictures, which updatePictures guarantees. A feed id of zero or less
        // loads local images and leaves both pictures without tap handlers.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedConverter.loadLocalImage(context, vh.picture0, dimen, feed.getPictureList().get(0).getUrl());
            FeedConverter.loadLocalImage(context, vh.picture1, dimen, feed.getPictureList().get(1).getUrl());

            vh.picture0.setOnClickListener(null);
            vh.picture1.setOnClickListener(null);
        } else {
            vh.picture0.setDefaultImageResId(R.drawable.image_temp);
            vh.picture0.setErrorImageResId(R.drawable.image_temp);
            vh.picture1.setDefaultImageResId(R.drawable.image_temp);
            vh.picture1.setErrorImageResId(R.drawable.image_temp);

            FeedConverter.loadImage(context, vh.picture0, dimen, feed.getPictureList().get(0).getUrl());
            FeedConverter.loadImage(context, vh.picture1, dimen, feed.getPictureList().get(1).getUrl());

            vh.picture0.setTag(feed.getPictureList());
            vh.picture1.setTag(feed.getPictureList());

            vh.picture0.setOnClickListener(new PictureClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
            vh.picture1.setOnClickListener(new PictureClickListener(context, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
        }
    }

    /** 设置三张照片样式 */
    private void bindThreePictures(YuebanHomeListViewHolder vh, CustomerFeed feed){
        int dimen = 0;
        vh.picture0.setVisibility(View.VISIBLE);
        vh.picture1.setVisibility(View.VISIBLE);
        vh.picture2.setVisibility(View.VISIBLE);
        if (AppSession.getScreenSizeType(context) == 53) {
            dimen = 160;
        } else {
            dimen = 240;
        }
        // One third of contentWidth less 70dp, shrunk to 95% wide and 91% high. Example: (1008 -
        // 210) / 3 = 266, giving 252 x 242 px boxes, with the 4dp gap after the first two.
        int size = (contentWidth - DimenUtils.dipToPx(context, 70)) / 3;
        /** 设置绘图空隙 */
        int padding = DimenUtils.dipToPx(context, 4);

        vh.picture0.setVisibility(View.VISIBLE);
        vh.picture1.setVisibility(View.VISIBLE);
        vh.picture2.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams((int) ((double) size * 0.95), (int) ((double) size * 0.91));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) ((double) size * 0.95), (int) ((double) size * 0.91));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) ((double) size * 0.95), (int) ((double) size * 0.91));

        layoutParams0.setMargins(0, 0, padding, 0);
        layoutParams1.setMargins(0, 0, padding, 0);

        vh.picture0.setLayoutParams(layoutParams0);
        vh.picture1.setLayoutParams(layoutParams1);
        vh.picture2.setLayoutParams(layoutParams2);


        if (feed.getFeed().getFeedId() <= 0) {
            FeedConverter.loadLocalImage(context, vh.picture0, dimen, feed.getPictureList().get(0).getUrl());
            FeedConverter.loadLocalImage(context, vh.picture1, dimen, feed.getPictureList().get(1).getUrl());
            FeedConverter.loadLocalImage(context, vh.picture2, dimen, feed.getPictureList().get(2).getUrl());

            vh.picture0.setOnClickListener(null);
            vh.picture1.setOnClickListener(null);
            vh.picture2.setOnClickListener(null);
        } else {
            vh.picture0.setDefaultImageResId(R.drawable.image_temp);
            vh.picture0.setErrorImageResId(R.drawable.image_temp);
            vh.picture1.setDefaultImageResId(R.drawable.image_temp);
            vh.picture1.setErrorImageResId(R.drawable.image_temp);
            vh.picture2.setDefaultImageResId(R.drawable.image_temp);
            vh.picture2.setErrorImageResId(R.drawable.image_temp);

            FeedConverter.loadImage(context, vh.picture0, dimen, feed.getPictureList().get(0).getUrl());
            FeedConverter.loadImage(context, vh.picture1, dimen, feed.getPictureList().get(1).getUrl());
            FeedConverter.loadImage(context, vh.picture2, dimen, feed.getPictureList().get(2).getUrl());

            // 设置图片数组
            vh.picture0.setTag(feed.getPictureList());
            vh.picture1.setTag(feed.getPictureList());
            vh.picture2.setTag(feed.getPictureList());

            // Each handler gets the whole picture list plus its own index 0, 1 or 2.
            vh.picture0.setOnClickListener(new PictureClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
            vh.picture1.setOnClickListener(new PictureClickListener(context, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
            vh.picture2.setOnClickListener(new PictureClickListener(context, feed.getPictureList(), 2, feed.getAuthor().getUserId(), 3));

        }
    }

    /**
     * Takes effect for holders created afterwards and for popup choices tapped afterwards. Holders
     * made earlier keep the listener they were built with.
     */
    public void setFeedClickListener(FeedClickListener listener) {
        this.listener = listener;
    }


    /**
     * Row callbacks: item taps come from the holder, and the other three come from the more popup.
     */
    public interface FeedClickListener {
        /**
         * Called when an item of the list is clicked.
         *
         * @param view     item view.
         * @param position position of the item.
         */
        void onItemClick(View view, int position);

        /**
         * Fired by the popup's block option, which is shown only when listType is 6.
         */
        void onItemLongClick(View view, int position);

        void onShareClick(View view, int position);

        /**
         * Called when the report button is clicked.
         */
        void onReportClick(View view, int position);
    }
}
