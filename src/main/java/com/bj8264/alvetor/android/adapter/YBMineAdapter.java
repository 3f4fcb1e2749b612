/*
 * Renders each CustomerFeed in a caller-supplied list as a trip card. The adapter keeps a
 * reference to that list, so removeFirst, addList and clearList change it in place and then call
 * notifyDataSetChanged. getView inflates or recycles a card and caches its child views in a
 * ViewHolder kept in the view tag. It then fills in the author's avatar, name, sex icon, view and
 * like counts, distance, collapsible notice text and a one-sentence trip summary. Author fields
 * and click listeners are set or cleared on every bind, so a recycled card does not show or act on
 * the previous row's author.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.widget.CircleAvatarView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YBMineAdapter extends BaseAdapter {

    private static final String TAG = "YBMineAdapter";
    private LayoutInflater mInflater;
    private List<CustomerFeed> mLists;// 存放数据
    /**
     * Caches a card's child views so a recycled card skips findViewById; one instance lives in
     * each card's tag.
     */
    public static class ViewHolder {
        public FrameLayout mFrameLayoutMain;
        public CardView cardView;
        public TextView userName;
        public CircleAvatarView userPhoto;
        public ImageView bgPhoto;
        public TextView userNotice;
        public TextView userNoticeFiveLines;
        public TextView userDistance;
        public TextView userContent;
        public ImageView userSex;
        public TextView likeNum;
        public TextView viewNum;
        public ImageView chatTo;
    }


    private Context mContext;
    private ImageLoader mImageLoader;

    public YBMineAdapter(Context context, List<CustomerFeed> data) {
        mInflater = LayoutInflater.from(context);
        mLists = data;
        mContext = context;
        mImageLoader = VolleyNet.getInstance(mContext).getImageLoader();
    }

    /**
     * Drops the head of the list when there is one; a null or empty list is left alone, but
     * observers are still notified.
     */
    public void removeFirst() {
        if (mLists != null && mLists.isEmpty() == false) {
            mLists.remove(0);
        }
        this.notifyDataSetChanged();
    }

    public void addList(List<CustomerFeed> list) {
        mLists.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearList() {
        mLists.clear();
        this.notifyDataSetChanged();
    }

    public List<CustomerFeed> getList() {
        return mLists;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public CustomerFeed getItem(int position) {
        return mLists.get(position);
    }

    /**
     * The row id is just the position, so ids shift by one after removeFirst drops the head.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle, so a card is inflated without
        // attaching it to parent (the list adds it itself) and its views are looked up once.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_yb_mine, parent, false);
            holder = new ViewHolder();

            holder.mFrameLayoutMain = (FrameLayout) convertView.findViewById(R.id.main);
            holder.cardView = (CardView) convertView.findViewById(R.id.widget_card_view);
            holder.userName = (TextView) convertView.findViewById(R.id.card_user_name);
            holder.userPhoto = (CircleAvatarView) convertView.findViewById(R.id.card_user_photo);
            holder.bgPhoto = (ImageView) convertView.findViewById(R.id.card_user_bg_photo);
            holder.userNotice = (TextView) convertView.findViewById(R.id.card_user_notice);
            holder.userNoticeFiveLines = (TextView)convertView.findViewById(R.id.card_user_notice_five_lines);
            holder.userDistance = (TextView) convertView.findViewById(R.id.card_user_distance);
            holder.userContent = (TextView) convertView.findViewById(R.id.card_user_content);
            holder.userSex = (ImageView) convertView.findViewById(R.id.card_user_sex);
            holder.likeNum = (TextView) convertView.findViewById(R.id.card_user_like);
            holder.viewNum = (TextView) convertView.findViewById(R.id.card_user_view);
            holder.chatTo = (ImageView)convertView.findViewById(R.id.card_user_chat);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerFeed customerFeed = getItem(position);

        // The avatar is requested at the pixel size of 260dp on this screen. When there is no
        // author, any pending Picasso load for this recycled view is cancelled so a late image
        // from an earlier row cannot land on it.
        if (holder.userPhoto != null && customerFeed.getAuthor() != null) {
            String imgUrl = HeadPortraitUtils.getHeadPortraitUrl(ScreenUtils.dip2px(mContext, 260.0F),
                                                                 customerFeed.getAuthor().getPicUrl());
            Picasso.with(mContext).load(Uri.parse(imgUrl)).placeholder(R.drawable.ic_yb_avatar_temp).into(holder.userPhoto);
        } else if (holder.userPhoto != null) {
            Picasso.with(mContext).cancelRequest(holder.userPhoto);
            holder.userPhoto.setImageResource(R.drawable.ic_yb_avatar_temp);
        }

        // Counts above 9999 are shown in units of 万 using integer division, so 123456 becomes 12万
        // while 9999 stays 9999.
        int browser = customerFeed.getBrowserCount();
        if (browser > 9999) {
            holder.viewNum.setText(browser/10000+"万");
        } else {
            holder.viewNum.setText(browser + "");
        }

        // Same scaling as the view count: 25000 likes show as 2万.
        int like = customerFeed.getCollecttionCount();
        if (like > 9999) {
            holder.likeNum.setText(like/10000+"万");
        } else {
            holder.likeNum.setText(like + "");
        }
        
        // Pronoun used in the summary sentence; it stays empty when the feed has no author.
        String user = "";
        final UserBasic userBasic = customerFeed.getAuthor();
        if (userBasic != null) {
            // userId 用来 跳转个人界面
            holder.userName.setText(userBasic.getName());

            // 1 = male
            if (userBasic.getSex() == 1) {
                user = "他";
                holder.userSex.setBackgroundResource(R.drawable.icon_boy_info);
            } else {
                // Any sex value other than 1 lands here, so unknown values also get 她 and the girl
                // icon.
                user = "她";
                holder.userSex.setBackgroundResource(R.drawable.icon_girl_info);
            }

            // 联系ta
            holder.chatTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's author at bind time. FLAG_ACTIVITY_NEW_TASK
                    // lets startActivity run from a context that is not an Activity. The id is
                    // sent as a String under userId, unlike the profile intent below.
                    Intent intentChat = new Intent(mContext, ChatActivity.class);
                    intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentChat.putExtra("userId", userBasic.getUserId() + "");
                    mContext.startActivity(intentChat);
                }
            });
            
            holder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes name, id and avatar URL under user_name, user_id and headicon;
                    // user_id keeps the id's own type rather than being turned into a String.
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("user_name", userBasic.getName());
                    intent.putExtra("user_id", userBasic.getUserId());
                    intent.putExtra("headicon", userBasic.getPicUrl());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Without an author, the name, sex icon and both listeners are cleared; otherwise a
            // recycled card would keep the previous row's values and click targets.
            holder.userName.setText("");
            holder.userSex.setBackgroundResource(0);
            holder.chatTo.setOnClickListener(null);
            holder.userName.setOnClickListener(null);
        }

        // Distance goes through Utils.getDistanceInKM only when the feed has one; otherwise the
        // field is blanked.
        if (customerFeed.getDistance() != null) {
            holder.userDistance.setText("" + Utils.getDistanceInKM(customerFeed.getDistance()));
        } else {
            holder.userDistance.setText("");
        }

        final Feed feed = customerFeed.getFeed();
        // Lets the five-line view scroll text that is taller than the view.
        holder.userNoticeFiveLines.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both views get the same text. The short one starts visible, and the five-line one starts
        // INVISIBLE, which still keeps its space in the layout. Null or empty content hides both
        // with GONE.
        if (feed.getContent()!=null && feed.getContent().length() > 0) {
            holder.userNotice.setVisibility(View.VISIBLE);
            holder.userNotice.setText(StringUtils.strFromServer(feed.getContent()));
            holder.userNoticeFiveLines.setVisibility(View.INVISIBLE);
            holder.userNoticeFiveLines.setText(StringUtils.strFromServer(feed.getContent()));
        } else {
            holder.userNotice.setVisibility(View.GONE);
            holder.userNoticeFiveLines.setVisibility(View.GONE);
        }

        // A final copy is needed by the anonymous listeners. Tapping either view swaps which of
        // the two is shown, and the next bind with content puts the card back on the short view.
        final ViewHolder clickHolder = holder;
        holder.userNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHolder.userNoticeFiveLines.setVisibility(View.VISIBLE);
                clickHolder.userNotice.setVisibility(View.GONE);
            }
        });

        holder.userNoticeFiveLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHolder.userNotice.setVisibility(View.VISIBLE);
                clickHolder.userNoticeFiveLines.setVisibility(View.GONE);
            }
        });

        String beginDate = "";
        String endDate = "";

        // Uses the formatted begin date when present, otherwise the raw exp1 text.
        if (feed.getBeginDate() != null) {
            beginDate = TimeUtils.getMDShowTime(feed.getBeginDate());
        } else {
            beginDate = feed.getExp1();
        }

        // An empty end date selects the single-date form of the summary below.
        if (feed.getEndDate() != null) {
            endDate = TimeUtils.getMDShowTime(feed.getEndDate());
        } else {
            endDate = "";
        }

        // Builds the invite clause: types 1, 2 and 3 ask for a male companion, a female companion
        // or a couple. Any other type empties the builder, so the summary ends after the
        // destination.
        StringBuilder invite = new StringBuilder();
        invite.append(",想约");

        switch (feed.getInvitetype()) {
            case 1: {
                invite.append("男伴");
                invite.append("同行");
                break;
            }

            case 2: {
                invite.append("女伴");
                invite.append("同行");
                break;
            }

            case 3: {
                invite.append("情侣");
                invite.append("同行");
                break;
            }

            default: {
                invite.delete(0, invite.length());
                break;
            }
        }

        String content = "";
        // Example: begin X, no end date, male author, exp2 "A,B" and type 2 give
        // X出发,他想去A、B,想约女伴同行. With end date Y the sentence starts X-Y, instead. A null or empty
        // exp2 becomes 旅行.
        if (endDate.trim().equals("")) {
            content = beginDate + "出发," + "" + user + "想去" + (feed.getExp2() != null && !feed.getExp2().equals("") ? feed.getExp2().replace(",", "、") : "旅行") + invite.toString();
        } else {
            content = beginDate + "-" + endDate + "," + user + "想去" + (feed.getExp2() != null && !feed.getExp2().equals("") ? feed.getExp2().replace(",", "、") : "旅行") + invite.toString();
        }

        holder.userContent.setText(StringUtils.strFromServer(content));

        return convertView;
    }
}
