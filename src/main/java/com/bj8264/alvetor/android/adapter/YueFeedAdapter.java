/*
 * Shows CustomerFeed posts in a RecyclerView, each row holding an author header, optional date
 * range and destination, text, up to nine pictures, and reply, chat and manage buttons.
 * onCreateViewHolder makes this adapter the listener of the row buttons. onBindViewHolder fills
 * the row through update and tags the buttons with the holder, so onClick can map a tap to the
 * current list entry. Manage-dialog requests report back through the IBlockFeed and IRecommendFeed
 * callbacks here, which set feed state in the shared list and show a toast. Feed id 0 marks a post
 * still sending and -1 a failed one; their pictures load from disk.
 */
package com.bj8264.alvetor.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.WriteActivity;
import com.bj8264.alvetor.android.it.IBlockFeed;
import com.bj8264.alvetor.android.it.IRecommendFeed;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.BlockFeedMethod;
import com.bj8264.alvetor.android.method.RecommendFeedMethod;
import com.bj8264.alvetor.android.method.UnBlockFeedMethod;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the click listener for the row buttons it wires in onCreateViewHolder. It
 * is also the callback target for the block, unblock and recommend requests started from its
 * manage dialog.
 */
public class YueFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, IBlockFeed, IRecommendFeed {
    private Context mContext;
    /**
     * The caller's list, stored without copying. Rows are read from it by adapter position, and
     * setFeedState changes feed objects inside it, so the caller and the adapter see the same
     * data.
     */
    private List<CustomerFeed> mList;
    /**
     * Handed to each CellViewHolder when it is created; null until setOnItemClickListener runs.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Request code given to every block, unblock and recommend call. The netSuccess and netError
     * callbacks receive it but do not branch on it.
     */
    private static final int REQUEST_FEED = 1;
    /**
     * Holds this adapter; onClick casts it to IBlockFeed or IRecommendFeed when starting a manage
     * request.
     */
    private View.OnClickListener listener;
    /**
     * In pixels, the screen width less 24dp. updatePicture sets it before calling a picture
     * binder, and the two-picture and multi-picture binders size their cells from it.
     */
    private int mScreenWidth;// 屏幕宽度

    /**
     * objs is kept as given and must not be null, since getItemCount reads its size directly.
     */
    public YueFeedAdapter(Context c, List<CustomerFeed> objs) {
        mContext = c;
        mList = objs;
        // The manage dialog's block, unblock and recommend results come back to this adapter.
        listener = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.widget_feed_yue_unit, parent, false);
        // A keyed tag, stored apart from the plain tag that onBindViewHolder fills with the
        // holder, so the two values do not overwrite each other.
        view.setTag(R.id.tag, 0);
        // The holder takes the item listener current at this moment; a listener set later reaches
        // only holders created afterwards. The holder constructor also hides the manage button for
        // non-admins.
        CellViewHolder holder = new CellViewHolder(view, onItemClickListener,
                mContext);
        //跳转到个人
        holder.headicon.setOnClickListener(this);
        //弹出单选框，屏蔽或推荐 管理员
        holder.mRelativeLayoutManage.setOnClickListener(this);
        //点击跳转至帖子详情
        holder.replyRel.setOnClickListener(this);
        //点击跳转至帖子详情
        holder.content.setOnClickListener(this);
        //聊天到个人
        holder.mRelativeLayoutChat.setOnClickListener(this);
        return holder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds only CellViewHolder instances.
        CellViewHolder holder = (CellViewHolder) viewHolder;
        CustomerFeed f = mList.get(position);
        // update sets the row content and listeners first. The setTag calls that follow give
        // onClick its way back from a clicked view to the holder, and through getAdapterPosition
        // to the current list entry.
        update(holder, f, position);
        holder.content.setTag(holder);
        holder.headicon.setTag(holder);
        holder.mRelativeLayoutChat.setTag(holder);
        holder.mRelativeLayoutManage.setTag(holder);
        holder.replyRel.setTag(holder);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including feeds still sending (id 0) or failed (id -1).
        return mList.size();
    }


    @Override
    public void onClick(View v) {
        // The plain tag is the holder set in onBindViewHolder. Picture views carry other tags, but
        // their clicks go to OnPicClickListener, not here.
        CellViewHolder viewHolder = (CellViewHolder) v.getTag();
        // NO_POSITION means the row was removed, or the data changed and layout has not caught up.
        // Reading mList then could use a wrong index, so the click is dropped.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Dispatches by the clicked view's id; each id below was given this adapter as its
        // listener in onCreateViewHolder or updateContent.
        switch (v.getId()) {
            case R.id.relative_widget_feed_reply:
                //跳转至详情
                int position = viewHolder.getAdapterPosition();
                CustomerFeed replyFeed = mList.get(position);
                // Feed id -1 (send failed) falls through with no action, and id 0 shows a wait
                // message. Otherwise a feed with no replies opens the write screen and one with
                // replies opens the detail screen. Example: id 57 with 0 replies goes to
                // WriteActivity.
                if (replyFeed.getFeed().getFeedId() != -1) {
                    // 如果还没上传成功，提示
                    if (replyFeed.getFeed().getFeedId() == 0) {
                        Utils.toast(mContext, mContext.getString(R.string.please_wait_while_sending));
                    } else if (replyFeed.getReplyCount() == 0) {
                        // getReplyForwardIntent returns null only for a null feed, which cannot
                        // reach this line because replyFeed was already dereferenced above.
                        Intent intentReply = getReplyForwardIntent(position, replyFeed);
                        mContext.startActivity(intentReply);
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK is set here, as in the reply-forward intent,
                        // unlike the other branches of onClick.
                        Intent intent = new Intent(mContext,
                                FeedDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.putExtra("customerFeed", replyFeed);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    }
                }

                break;

            case R.id.relative_widget_feed_manage:
                // The position and feed are captured when the dialog opens. The dialog callbacks
                // use these values even if the list changes while the dialog is shown.
                final int mIntPosition = viewHolder.getAdapterPosition();
                final CustomerFeed mCustomerFeedManage = mList.get(mIntPosition);

                final String mStringRecommend = "推荐帖子";
                String mStringBlock;
                // State 2 marks a blocked feed, so the positive button offers unblock; any other
                // state offers block. The label is fixed when the dialog is built.
                if (2 == mCustomerFeedManage.getFeed().getState()) {
                    mStringBlock = "解除屏蔽";
                } else {
                    mStringBlock = "屏蔽帖子";
                }
                // The dialog has two buttons: positive for block or unblock, negative for
                // recommend.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("请选择操作");
                builder.setPositiveButton(mStringBlock,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The state is read again when the button is pressed, so the
                                // request sent follows the current state even though the label was
                                // chosen earlier.
                                if (2 == mCustomerFeedManage.getFeed().getState()) {
                                    UnBlockFeedMethod mBlockFeedMethod = new UnBlockFeedMethod(mContext, mCustomerFeedManage.getFeed().getFeedId(), mIntPosition, (IBlockFeed) listener, REQUEST_FEED);
                                    mBlockFeedMethod.unBlock();
                                } else {
                                    BlockFeedMethod mBlockFeedMethod = new BlockFeedMethod(mContext, mCustomerFeedManage.getFeed().getFeedId(), mIntPosition, (IBlockFeed) listener, REQUEST_FEED);
                                    mBlockFeedMethod.block();
                                }
                            }
                        });
                builder.setNegativeButton(mStringRecommend,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The request carries only the feed id and a rank of 1. Success or
                                // failure is reported through recommendFeedDone or
                                // recommendFeedFailed.
                                RecommendFeed feed = new RecommendFeed();
                                feed.setFeedId(mCustomerFeedManage.getFeed().getFeedId());
                                feed.setRank(1);
                                RecommendFeedMethod method = new RecommendFeedMethod(mContext, feed, mIntPosition, (IRecommendFeed) listener, REQUEST_FEED);
                                method.recommend();

                                // Only this button dismisses explicitly; AlertDialog buttons also
                                // dismiss the dialog on their own when pressed.
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.ci_widget_feed_head_headicon:
                //跳转到个人
                UserBasic user = mList.get(viewHolder.getAdapterPosition()).getAuthor();
                // This branch and the content and chat branches set no FLAG_ACTIVITY_NEW_TASK, so
                // they rely on mContext being an Activity context.
                Intent myIntent = new Intent(mContext, PersonActivity.class);
                myIntent.putExtra("user_name", user.getName());
                myIntent.putExtra("user_id", user.getUserId());
                myIntent.putExtra("headicon", user.getPicUrl());
                mContext.startActivity(myIntent);
                break;
            case R.id.textview_widget_feed_content:
                // Opens the detail screen whatever the feed id, including feeds still sending, and
                // marks the launch with isYueban set to true.
                CustomerFeed customerFeed = mList.get(viewHolder.getAdapterPosition());
                Intent intent = new Intent(mContext, FeedDetailActivity.class);
                intent.putExtra("customerFeed", customerFeed);
                intent.putExtra("position", viewHolder.getAdapterPosition());
                intent.putExtra("isYueban", true);
                mContext.startActivity(intent);
                break;
            case R.id.relative_widget_feed_chat:
                // 跳转到聊天
                CustomerFeed feed = mList.get(viewHolder.getAdapterPosition());
                Intent chatIntent = new Intent(mContext, ChatActivity.class);
                // The user id is turned into a String by concatenation before it is put as the
                // extra.
                chatIntent.putExtra("userId", feed.getAuthor().getUserId() + "");
                chatIntent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
                mContext.startActivity(chatIntent);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent for replying directly to the feed's author, with replyType 0, the author's
     * name and id, the list position, and the feed id as sourceId. Returns null when customerFeed
     * is null.
     */
    private Intent getReplyForwardIntent(int position, CustomerFeed customerFeed) {
        if (null == customerFeed) {
            return null;
        }

        Intent intent = new Intent(mContext, WriteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("replyType", 0);
        intent.putExtra("replyUser", customerFeed.getAuthor().getName());

        intent.putExtra("toUserId", customerFeed.getAuthor().getUserId());
        intent.putExtra("position", position);
        intent.putExtra("sourceId", customerFeed.getFeed().getFeedId());
        return intent;
    }

    /**
     * Because RecyclerView reuses holders, anything a helper leaves unset keeps the value from the
     * feed last bound to this holder. position is passed through for the keyed tags.
     */
    public void update(final CellViewHolder viewHolder, final CustomerFeed feed,
                       int position) {
        updateHeadicon(viewHolder, feed);// 更新头像
        updateUsername(viewHolder, feed); // 更新用户名
        updateTime(viewHolder, feed);// 更新发布时间
        updateLocation(viewHolder, feed); // 更新发布地点
        updateDestination(viewHolder, feed);//更新目的地
        updateFeedLeaveTime(viewHolder, feed);
        updateReplyButton(viewHolder, feed, position); // 更新回复
        updatePicture(viewHolder, feed);// 更新图片
        updateContent(viewHolder, feed);// 更新内容
        updateRelativeLayoutManage(viewHolder, feed, position);// 更新管理按钮
    }

    /**
     * Reads the destination list from exp2 as comma-separated names and shows them spaced out,
     * hiding the destination row when there is nothing to show.
     */
    private void updateDestination(CellViewHolder viewHolder, CustomerFeed feed) {
        //更新目的地
        String place = feed.getFeed().getExp2();
        // Null, blank and the literal text "null" all count as no destination.
        if (null != place && !place.trim().equals("") && !place.equals("null")) {
            viewHolder.mRlDestination.setVisibility(View.VISIBLE);
            // Example: "A,B" becomes "A   B   ", with three spaces after every name including the
            // last.
            String[] aPlace = place.split(",");
            String placeResult = "";
            for (int i = 0; i < aPlace.length; i++) {
                placeResult = placeResult + aPlace[i] + "   ";
            }
            viewHolder.destination.setText(placeResult);
        } else {
            viewHolder.mRlDestination.setVisibility(View.GONE);
        }
    }


    private void updateHeadicon(final CellViewHolder viewHolder,
                                final CustomerFeed feed) {
        // Any exception while setting the avatar is caught and ignored, so binding goes on with
        // the username and the rest of the row.
        try {
            viewHolder.headicon.setImageUrl(feed.getAuthor().getPicUrl(),
                    VolleyNet.getInstance(mContext).getImageLoader());
        } catch (Exception e) {
        }
    }

    private void updateUsername(final CellViewHolder viewHolder,
                                final CustomerFeed feed) {
        viewHolder.username.setText(feed.getAuthor().getName());
    }

    private void updateTime(final CellViewHolder viewHolder,
                            final CustomerFeed feed) {
        // Id 0 shows a sending label and id -1 the send-failed text, both in red; any other id
        // shows the formatted add time in gray.
        if (feed.getFeed().getFeedId() == 0) {
            viewHolder.time.setText("发送中");
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (feed.getFeed().getFeedId() == -1) {
            viewHolder.time.setText(mContext.getString(R.string.send_fail));
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            try {
                String time = TimeUtils.getShowTime(feed.getFeed().getAddTime());
                viewHolder.time.setText(time);
                viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.gray_text_2));
            } catch (Exception e) {
                // If formatting throws, the raw add-time string is shown instead.
                viewHolder.time.setText(feed.getFeed().getAddTime());
                e.printStackTrace();
            }
        }
    }

    private void updateLocation(final CellViewHolder viewHolder,
                                final CustomerFeed feed) {
        // Only null hides the location; an empty string still makes the view visible with no text.
        if (feed.getFeed().getLocation() != null) {
            viewHolder.location.setVisibility(View.VISIBLE);
            viewHolder.location.setText(feed.getFeed().getLocation());
        } else {
            viewHolder.location.setVisibility(View.GONE);
        }
    }

    private void updateFeedLeaveTime(final CellViewHolder viewHolder,
                                     final CustomerFeed feed) {
        // A begin date takes priority over exp1. With a begin date the row shows "begin - end";
        // otherwise it shows exp1 as it is; with neither, the row is hidden.
        if (feed.getFeed().getBeginDate() != null) {
            viewHolder.mRlLeaveMonth.setVisibility(View.VISIBLE);
            String beginDate = "";
            // The end keeps this pending label when the feed has no end date or it cannot be
            // formatted.
            String endDate = "待定";
            // An empty begin date leaves beginDate blank, giving " - " followed by the end text.
            if (feed.getFeed().getBeginDate() != null && feed.getFeed().getBeginDate().length() > 0) {
                try {
                    String temp = TimeUtils.getEventShowTime(feed.getFeed().getBeginDate());
                    // Only the part before the first space of the formatted value is kept, so a
                    // value with a date and a time keeps just the date part.
                    beginDate = temp.split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (feed.getFeed().getEndDate() != null && feed.getFeed().getEndDate().length() > 0) {
                try {
                    String temp = TimeUtils.getEventShowTime(feed.getFeed().getEndDate());
                    endDate = temp.split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewHolder.leaveMonth.setText(beginDate + " - " + endDate);
        } else if (feed.getFeed().getExp1() != null) {
            viewHolder.mRlLeaveMonth.setVisibility(View.VISIBLE);
            viewHolder.leaveMonth.setText(feed.getFeed().getExp1());
        } else {
            viewHolder.mRlLeaveMonth.setVisibility(View.GONE);
        }
    }

    private void updateReplyButton(CellViewHolder viewHolder,
                                   CustomerFeed feed, int position) {
        // Keyed tags with the position and feed; onClick does not read them, since it works from
        // the holder tag.
        viewHolder.replyRel.setTag(R.id.position, position);
        viewHolder.replyRel.setTag(R.id.entity, feed);
        // No replies shows the plain reply label; otherwise the label is the comment word, a space
        // and the count, e.g. a count of 3 ends in " 3".
        if (feed.getReplyCount() == 0) { // 回复
            viewHolder.reply.setText(R.string.textview_feed_reply);
        } else {
            viewHolder.reply.setVisibility(View.VISIBLE);
            viewHolder.reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
        }
        // The cast requires replyRel's parent to be a LinearLayout; centering is reapplied on
        // every bind.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.replyRel.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        viewHolder.replyRel.setLayoutParams(lp);
    }

    /**
     * Each call first points the chat button back at the adapter's own listener, so a recycled row
     * drops any group listener set for an earlier feed.
     */
    private void updateContent(final CellViewHolder viewHolder,
                               final CustomerFeed feed) {
        // State 0 is normal content, shown like state 2 (blocked), and state 1 is a deleted feed,
        // which shows the deleted notice in place of the text.
        viewHolder.mRelativeLayoutChat.setOnClickListener(this);
        if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
            // Null or empty text hides the content view for states 0 and 2.
            if (feed.getFeed().getContent() != null
                    && !feed.getFeed().getContent().equals("")) {// 留言内容不为空时
                viewHolder.content.setVisibility(View.VISIBLE);
                String feedContent = feed.getFeed().getContent();
                final List<String> groupIds = new ArrayList<String>();

                // When dealGroupString returns a styled string, the code reads the first entry of
                // groupIds, so it relies on the call having added at least one id. A null return
                // selects plain text.
                SpannableStringBuilder groupStrStyle = StringUtils.dealGroupString(feedContent, groupIds);
                if (groupStrStyle != null) {
                    viewHolder.content.setText(groupStrStyle);
                    final String putGroupID = groupIds.get(0);

                    // In this case the chat button opens the group info screen for the first group
                    // id instead of a one-to-one chat with the author.
                    viewHolder.mRelativeLayoutChat.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HXGroupInfo.class); //跳转至群
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("groupId", putGroupID);
                            mContext.startActivity(intent);

                        }
                    });
                } else {
                    // Plain text is capped at five lines with an ellipsis at the end, after
                    // passing through StringUtils.strFromServer.
                    viewHolder.content.setMaxLines(5);
                    viewHolder.content.setEllipsize(TextUtils.TruncateAt.END);
                    viewHolder.content.setText(StringUtils.strFromServer(feedContent));
                }
            } else {
                viewHolder.content.setVisibility(View.GONE);
            }
        } else if (feed.getFeed().getState() == 1) {
            // Deleted feeds show the deleted notice. A state other than 0, 1 or 2 leaves the
            // content view as the previous bind left it.
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText(mContext.getString(R.string.feed_deleted));
        }
    }


    /**
     * Stores the position and feed as keyed tags on the manage button; onClick reads the holder
     * tag instead.
     */
    private void updateRelativeLayoutManage(final CellViewHolder viewHolder, final CustomerFeed feed, int position) {

        viewHolder.mRelativeLayoutManage.setTag(R.id.position, position);
        viewHolder.mRelativeLayoutManage.setTag(R.id.entity, feed);
    }

    //显示图片
    private void updatePicture(final CellViewHolder viewHolder,
                               final CustomerFeed feed) {

        // A deleted feed shows no picture rows at all, whatever its picture list holds.
        if (feed.getFeed().getState() == 1) {
            viewHolder.firstPicRow.setVisibility(View.GONE);
            viewHolder.secondPicRow.setVisibility(View.GONE);
            viewHolder.thirdPicRow.setVisibility(View.GONE);
        } else {

            // Example: a 1080 px screen at density 3 turns 24dp into 72 px, so mScreenWidth is
            // 1008. This must run before the binders below, which read the field.
            mScreenWidth = Utils.getScreenWidth(mContext)
                    - ScreenUtils.dip2px(mContext, 24);

            if (feed.getPictureList() != null && feed.getPictureList().size() != 0) {
                // One picture gets a cell that follows its own shape, two get a single row of two,
                // and three or more go to the grid.
                switch (feed.getPictureList().size()) {
                    case 0:
                        viewHolder.firstPicRow.setVisibility(View.GONE);
                        viewHolder.secondPicRow.setVisibility(View.GONE);
                        viewHolder.thirdPicRow.setVisibility(View.GONE);
                        break;

                    case 1:
                        bindSinglePicture(viewHolder, feed);
                        break;
                    case 2:
                        bindTwoPictures(viewHolder, feed);
                        break;
                    default:
                        bindMultiPictures(viewHolder, feed);
                        break;
                }
            } else {
                // Without pictures, the bottom line view is made visible and all three rows are
                // hidden.
                viewHolder.buttomLine.setVisibility(View.VISIBLE);
                viewHolder.firstPicRow.setVisibility(View.GONE);
                viewHolder.secondPicRow.setVisibility(View.GONE);
                viewHolder.thirdPicRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The result depends only on the screen width: half of it, for example 540 for a 1080 px
     * screen. The argument does not affect it.
     */
    private int getlongSize(int mScreenWidth) {
        return Utils.getScreenWidth(mContext) / 2;
    }

    /**
     * Shows one picture in picView0, sized to keep the picture's own width-to-height ratio with
     * its longer side near half the screen width.
     */
    private void bindSinglePicture(CellViewHolder viewHolder, CustomerFeed feed) {
        // Fixed at 200 for a single picture, where the two-picture and multi-picture binders use
        // 160 or 240.
        int aPictureWidth = 200;
        // All nine slots and three rows are set explicitly, so a recycled holder shows only this
        // one picture.
        viewHolder.firstPicRow.setVisibility(View.VISIBLE);
        viewHolder.secondPicRow.setVisibility(View.GONE);
        viewHolder.thirdPicRow.setVisibility(View.GONE);

        viewHolder.picView0.setVisibility(View.VISIBLE);
        viewHolder.picView1.setVisibility(View.GONE);
        viewHolder.picView2.setVisibility(View.GONE);

        viewHolder.picView3.setVisibility(View.GONE);
        viewHolder.picView4.setVisibility(View.GONE);
        viewHolder.picView5.setVisibility(View.GONE);

        viewHolder.picView6.setVisibility(View.GONE);
        viewHolder.picView7.setVisibility(View.GONE);
        viewHolder.picView8.setVisibility(View.GONE);

        // Dimensions reported with the picture; zero in either one selects the square fallback
        // below.
        int width = feed.getPictureList().get(0).getWidth();
        int height = feed.getPictureList().get(0).getHigh();
        LayoutParams layoutParams = null;
        //如果宽大于高，以宽为基准，整体不能超过图片最大宽度
        if (width >= height && width != 0 && height != 0) {
            // Landscape or square: height = half screen * h / w, then the width is computed back
            // from it. Example on a 1080 px screen with an 800x600 picture: height 540*600/800 =
            // 405, width 800*405/600 = 540.
            int aIntHeight = getlongSize(width) * height / width;
            int aIntWidth = width * aIntHeight / height;
            layoutParams = new LayoutParams(aIntWidth, aIntHeight);
        } else {
            if (height > width && width != 0) {//如果高大于宽，以高为基准
                //高设置为最大尺寸，按比例设置宽度
                int aIntHeight = getlongSize(width);
                // Portrait: the height is half the screen and the width scales down. Example: a
                // 600x900 picture on a 1080 px screen gets height 540 and width 600*540/900 = 360.
                int aIntWidth = width * aIntHeight / height;
                layoutParams = new LayoutParams(aIntWidth, aIntHeight);
            } else {
                if (width == 0 || height == 0) {//宽或高为0，设置为正方形
                    // An unknown size becomes a square: (540 - 20) / 10 * 8 = 416 on a 1080 px
                    // screen, with integer division dropping the remainder.
                    int aIntHeight = (getlongSize(width) - 20) / 10 * 8;
                    layoutParams = new LayoutParams(aIntHeight, aIntHeight);
                }
            }
        }
        viewHolder.picView0.setLayoutParams(layoutParams);

        // For feed id 0 or -1 (sending or failed), the picture is loaded with setImageFromDisk and
        // the click listener is cleared, so a recycled view cannot open a previous feed's
        // pictures.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(mContext, viewHolder.picView0,
                    aPictureWidth, feed.getPictureList().get(0)
                            .getUrl());
            viewHolder.picView0.setOnClickListener(null);
        } else {
            // Other feeds get a placeholder for loading and for errors, then a click listener that
            // opens the picture list at index 0.
            viewHolder.picView0.setDefaultImageResId(R.drawable.image_temp);
            viewHolder.picView0.setErrorImageResId(R.drawable.image_temp);

            FeedUtils.setOneImageView(mContext, viewHolder.picView0,
                    aPictureWidth, feed.getPictureList().get(0)
                            .getUrl());
            viewHolder.picView0.setTag(feed.getPictureList());
            viewHolder.picView0.setOnClickListener(new OnPicClickListener(
                    mContext, feed.getPictureList(), 0, feed.getAuthor()
                    .getUserId(), 0));
        }
    }

    /**
     * Shows picView0 and picView1 side by side in the first row as equal squares and hides every
     * other slot and row.
     */
    private void bindTwoPictures(CellViewHolder viewHolder, CustomerFeed feed) {
        int aPictureWidth;// 图片宽度，网络不好的时候
        // Connection type 53 selects the smaller value, 160; any other type uses 240.
        if (Utils.getNetConnectionType(mContext) == 53) {
            aPictureWidth = 160;
        } else {
            aPictureWidth = 240;
        }
        // Three cells plus gaps fit the row: with mScreenWidth 1008, (1008 - 150) / 3 - 8 = 278 px
        // per square cell. Two pictures use the same cell size as the grid.
        int imageWidth = (mScreenWidth - 150) / 3 - 8;
        viewHolder.firstPicRow.setVisibility(View.VISIBLE);
        viewHolder.secondPicRow.setVisibility(View.GONE);
        viewHolder.thirdPicRow.setVisibility(View.GONE);

        viewHolder.picView0.setVisibility(View.VISIBLE);
        viewHolder.picView1.setVisibility(View.VISIBLE);
        viewHolder.picView2.setVisibility(View.GONE);

        viewHolder.picView3.setVisibility(View.GONE);
        viewHolder.picView4.setVisibility(View.GONE);
        viewHolder.picView5.setVisibility(View.GONE);

        viewHolder.picView6.setVisibility(View.GONE);
        viewHolder.picView7.setVisibility(View.GONE);
        viewHolder.picView8.setVisibility(View.GONE);

        LayoutParams picParams0 = new LayoutParams(imageWidth, imageWidth);
        LayoutParams picParams1 = new LayoutParams(imageWidth, imageWidth);

        // The second cell sits right of picView0 with a 12 px left gap.
        picParams1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
        picParams1.setMargins(12, 0, 0, 0);

        viewHolder.picView0.setLayoutParams(picParams0);
        viewHolder.picView1.setLayoutParams(picParams1);

        // Same split as the single picture: ids 0 and -1 load locally with no clicks, other ids
        // load from the network with placeholders and index-numbered click listeners.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(mContext, viewHolder.picView0,
                    aPictureWidth, feed.getPictureList().get(0)
                            .getUrl());
            FeedUtils.setImageFromDisk(mContext, viewHolder.picView1,
                    aPictureWidth, feed.getPictureList().get(1)
                            .getUrl());
            viewHolder.picView0.setOnClickListener(null);
            viewHolder.picView1.setOnClickListener(null);
        } else {
            viewHolder.picView0.setDefaultImageResId(R.drawable.image_temp);
            viewHolder.picView0.setErrorImageResId(R.drawable.image_temp);
            viewHolder.picView1.setDefaultImageResId(R.drawable.image_temp);
            viewHolder.picView1.setErrorImageResId(R.drawable.image_temp);

            FeedUtils.setImageView(mContext, viewHolder.picView0,
                    aPictureWidth, feed.getPictureList().get(0)
                            .getUrl());
            FeedUtils.setImageView(mContext, viewHolder.picView1,
                    aPictureWidth, feed.getPictureList().get(1)
                            .getUrl());

            viewHolder.picView0.setTag(feed.getPictureList());
            viewHolder.picView1.setTag(feed.getPictureList());
            viewHolder.picView0.setOnClickListener(new OnPicClickListener(
                    mContext, feed.getPictureList(), 0, feed.getAuthor()
                    .getUserId(), 0));
            viewHolder.picView1.setOnClickListener(new OnPicClickListener(
                    mContext, feed.getPictureList(), 1, feed.getAuthor()
                    .getUserId(), 0));
        }
    }

    /**
     * 动态显示图片
     */

    public void bindMultiPictures(CellViewHolder viewHolder, CustomerFeed feed) {

        // Needs mScreenWidth set by updatePicture and at least three pictures, since the first row
        // reads indices 0 to 2 unconditionally. Shows up to nine pictures in three rows of three;
        // entries past index 8 are not shown.
        int aPictureWidth;// 图片宽度，网络不好的时候

        if (Utils.getNetConnectionType(mContext) == 53) {
            aPictureWidth = 160;
        } else {
            aPictureWidth = 240;
        }
        // Same square cell as for two pictures, e.g. 278 px when mScreenWidth is 1008.
        int imageWidth = (mScreenWidth - 150) / 3 - 8;


        // 第一行显示三张图片

        viewHolder.firstPicRow.setVisibility(View.VISIBLE);
        // Rows two and three and slots 3 to 8 start hidden and are turned on below only when the
        // list is long enough, so a recycled holder does not keep extra pictures.
        viewHolder.secondPicRow.setVisibility(View.GONE);
        viewHolder.thirdPicRow.setVisibility(View.GONE);

        viewHolder.picView0.setVisibility(View.VISIBLE);
        viewHolder.picView1.setVisibility(View.VISIBLE);
        viewHolder.picView2.setVisibility(View.VISIBLE);

        viewHolder.picView3.setVisibility(View.GONE);
        viewHolder.picView4.setVisibility(View.GONE);
        viewHolder.picView5.setVisibility(View.GONE);

        viewHolder.picView6.setVisibility(View.GONE);
        viewHolder.picView7.setVisibility(View.GONE);
        viewHolder.picView8.setVisibility(View.GONE);

        LayoutParams picParams0 = new LayoutParams(imageWidth, imageWidth);
        LayoutParams picParams1 = new LayoutParams(imageWidth, imageWidth);
        LayoutParams picParams2 = new LayoutParams(imageWidth, imageWidth);

        // Each cell is placed right of the previous one in its row with a 12 px left gap.
        picParams1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
        picParams1.setMargins(12, 0, 0, 0);

        picParams2.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
        picParams2.setMargins(12, 0, 0, 0);

        viewHolder.picView0.setLayoutParams(picParams0);
        viewHolder.picView1.setLayoutParams(picParams1);
        viewHolder.picView2.setLayoutParams(picParams2);

        // Feed ids 0 and -1 load the first three pictures from disk with no click listeners. Other
        // ids load them from the network with placeholders and click listeners carrying indices 0
        // to 2.
        if (feed.getFeed().getFeedId() <= 0) {
            FeedUtils.setImageFromDisk(mContext, viewHolder.picView0,
                    aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageFromDisk(mContext, viewHolder.picView1,
                    aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageFromDisk(mContext, viewHolder.picView2,
                    aPictureWidth, feed.getPictureList().get(2).getUrl());
            viewHolder.picView0.setOnClickListener(null);
            viewHolder.picView1.setOnClickListener(null);
            viewHolder.picView2.setOnClickListener(null);
        } else {
            viewHolder.picView0.setDefaultImageResId(R.drawable.image_temp);
            viewHolder.picView0.setErrorImageResId(R.drawable.image_temp);

            viewHolder.picView1.setDefaultImageResId(R.drawable.image_temp);
            viewHolder.picView1.setErrorImageResId(R.drawable.image_temp);

            viewHolder.picView2.setDefaultImageResId(R.drawable.image_temp);
            viewHolder.picView2.setErrorImageResId(R.drawable.image_temp);

            FeedUtils.setImageView(mContext, viewHolder.picView0,
                    aPictureWidth, feed.getPictureList().get(0).getUrl());
            FeedUtils.setImageView(mContext, viewHolder.picView1,
                    aPictureWidth, feed.getPictureList().get(1).getUrl());
            FeedUtils.setImageView(mContext, viewHolder.picView2,
                    aPictureWidth, feed.getPictureList().get(2).getUrl());
            viewHolder.picView0.setTag(feed.getPictureList());
            viewHolder.picView1.setTag(feed.getPictureList());
            viewHolder.picView2.setTag(feed.getPictureList());
            viewHolder.picView0.setOnClickListener(new OnPicClickListener(
                    mContext, feed.getPictureList(), 0, feed.getAuthor()
                    .getUserId(), 0));
            viewHolder.picView1.setOnClickListener(new OnPicClickListener(
                    mContext, feed.getPictureList(), 1, feed.getAuthor()
                    .getUserId(), 0));
            viewHolder.picView2.setOnClickListener(new OnPicClickListener(
                    mContext, feed.getPictureList(), 2, feed.getAuthor()
                    .getUserId(), 0));
        }

        // Example: 5 pictures show row two with slots 3 and 4, and leave slot 5 and row three
        // hidden.
        if (feed.getPictureList().size() > 3) { // 第二行显示图片
            viewHolder.secondPicRow.setVisibility(View.VISIBLE);
            viewHolder.picView3.setVisibility(View.VISIBLE);
            LayoutParams picParams3 = new LayoutParams(imageWidth, imageWidth);
            // The first cell of row two gets a BELOW rule naming picView0's id and a 12 px top
            // margin; the later cells in rows two and three add a 12 px top margin as well.
            picParams3.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
            picParams3.setMargins(0, 12, 0, 0);
            viewHolder.picView3.setLayoutParams(picParams3);

            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(mContext, viewHolder.picView3,
                        aPictureWidth, feed.getPictureList().get(3)
                                .getUrl());
                viewHolder.picView3.setOnClickListener(null);
            } else {
                viewHolder.picView3.setDefaultImageResId(R.drawable.image_temp);
                viewHolder.picView3.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(mContext, viewHolder.picView3,
                        aPictureWidth, feed.getPictureList().get(3)
                                .getUrl());
                viewHolder.picView3.setOnClickListener(new OnPicClickListener(
                        mContext, feed.getPictureList(), 3, feed.getAuthor()
                        .getUserId(), 0));
            }
        }
        if (feed.getPictureList().size() > 4) {
            viewHolder.picView4.setVisibility(View.VISIBLE);
            LayoutParams picParams4 = new LayoutParams(imageWidth, imageWidth);
            picParams4.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
            picParams4.setMargins(12, 12, 0, 0);
            viewHolder.picView4.setLayoutParams(picParams4);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(mContext, viewHolder.picView4,
                        aPictureWidth, feed.getPictureList().get(4)
                                .getUrl());
                viewHolder.picView4.setOnClickListener(null);
            } else {
                viewHolder.picView4.setDefaultImageResId(R.drawable.image_temp);
                viewHolder.picView4.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(mContext, viewHolder.picView4,
                        aPictureWidth, feed.getPictureList().get(4)
                                .getUrl());
                viewHolder.picView4.setOnClickListener(new OnPicClickListener(
                        mContext, feed.getPictureList(), 4, feed.getAuthor()
                        .getUserId(), 0));
            }
        }
        if (feed.getPictureList().size() > 5) {
            viewHolder.picView5.setVisibility(View.VISIBLE);
            LayoutParams picParams5 = new LayoutParams(imageWidth, imageWidth);
            picParams5.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
            picParams5.setMargins(12, 12, 0, 0);
            viewHolder.picView5.setLayoutParams(picParams5);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(mContext, viewHolder.picView5,
                        aPictureWidth, feed.getPictureList().get(5)
                                .getUrl());
                viewHolder.picView5.setOnClickListener(null);
            } else {
                viewHolder.picView5.setDefaultImageResId(R.drawable.image_temp);
                viewHolder.picView5.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(mContext, viewHolder.picView5,
                        aPictureWidth, feed.getPictureList().get(5)
                                .getUrl());
                viewHolder.picView5.setOnClickListener(new OnPicClickListener(
                        mContext, feed.getPictureList(), 5, feed.getAuthor()
                        .getUserId(), 0));
            }
        }
        // Seven or more pictures open row three, starting at slot 6.
        if (feed.getPictureList().size() > 6) {
            viewHolder.thirdPicRow.setVisibility(View.VISIBLE);
            viewHolder.picView6.setVisibility(View.VISIBLE);
            LayoutParams picParams6 = new LayoutParams(imageWidth, imageWidth);
            picParams6.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
            picParams6.setMargins(0, 12, 0, 0);
            viewHolder.picView6.setLayoutParams(picParams6);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(mContext, viewHolder.picView6,
                        aPictureWidth, feed.getPictureList().get(6)
                                .getUrl());
                viewHolder.picView6.setOnClickListener(null);
            } else {
                viewHolder.picView6.setDefaultImageResId(R.drawable.image_temp);
                viewHolder.picView6.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(mContext, viewHolder.picView6,
                        aPictureWidth, feed.getPictureList().get(6)
                                .getUrl());
                viewHolder.picView6.setOnClickListener(new OnPicClickListener(
                        mContext, feed.getPictureList(), 6, feed.getAuthor()
                        .getUserId(), 0));
            }
        }
        if (feed.getPictureList().size() > 7) {
            viewHolder.picView7.setVisibility(View.VISIBLE);
            LayoutParams picParams7 = new LayoutParams(imageWidth, imageWidth);
            picParams7.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
            picParams7.setMargins(12, 12, 0, 0);
            viewHolder.picView7.setLayoutParams(picParams7);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(mContext, viewHolder.picView7,
                        aPictureWidth, feed.getPictureList().get(7)
                                .getUrl());
                viewHolder.picView7.setOnClickListener(null);
            } else {
                viewHolder.picView7.setDefaultImageResId(R.drawable.image_temp);
                viewHolder.picView7.setErrorImageResId(R.drawable.image_temp);
                FeedUtils.setImageView(mContext, viewHolder.picView7,
                        aPictureWidth, feed.getPictureList().get(7)
                                .getUrl());
                viewHolder.picView7.setOnClickListener(new OnPicClickListener(
                        mContext, feed.getPictureList(), 7, feed.getAuthor()
                        .getUserId(), 0));
            }
        }
        if (feed.getPictureList().size() > 8) {
            viewHolder.picView8.setVisibility(View.VISIBLE);
            LayoutParams picParams8 = new LayoutParams(imageWidth, imageWidth);
            picParams8.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
            viewHolder.picView8.setLayoutParams(picParams8);
            picParams8.setMargins(12, 12, 0, 0);
            if (feed.getFeed().getFeedId() <= 0) {
                FeedUtils.setImageFromDisk(mContext, viewHolder.picView8,
                        aPictureWidth, feed.getPictureList().get(8)
                                .getUrl());
                viewHolder.picView8.setOnClickListener(null);
            } else {
                viewHolder.picView8.setDefaultImageResId(R.drawable.image_temp);
                viewHolder.picView8.setErrorImageResId(R.drawable.image_temp);

                FeedUtils.setImageView(mContext, viewHolder.picView8,
                        aPictureWidth, feed.getPictureList().get(8)
                                .getUrl());
                viewHolder.picView8.setOnClickListener(new OnPicClickListener(
                        mContext, feed.getPictureList(), 8, feed.getAuthor()
                        .getUserId(), 0));
            }
        }

    }

    /**
     * 帖子的直接点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only holders created after this call receive the listener, because onCreateViewHolder
        // hands it over once per holder.
        this.onItemClickListener = listener;
    }

    /**
     * The feed is found by id through setFeedState rather than by position, so the update follows
     * the feed even if rows moved since the dialog opened.
     */
    @Override
    public void blockFeedDone(long feedId, int position) {
        // State 2 makes the manage dialog offer unblock next time.
        setFeedState(feedId, 2);
        Utils.toast(mContext, mContext.getString(R.string.screen_feed));
    }

    @Override
    public void unBlockFeedDone(long feedId, int position) {
        // State 0 returns the feed to normal, so the dialog offers block again.
        setFeedState(feedId, 0);
        Utils.toast(mContext, mContext.getString(R.string.release_success));
    }

    /**
     * Sets the state on every list entry with this feed id, so duplicates of one feed change
     * together. Only the model changes; the row on screen keeps its look until it is bound again.
     */
    private void setFeedState(long feedId, int state) {
        for (CustomerFeed customerFeed : mList) {
            if (customerFeed.getFeed().getFeedId() == feedId) {
                customerFeed.getFeed().setState(state);
            }
        }
    }

    @Override
    public void recommendFeedDone() {
        // Recommending changes no local state; only a toast confirms it.
        Utils.toast(mContext, mContext.getString(R.string.recommend_feed));
    }

    @Override
    public void recommendFeedFailed() {
        Utils.toast(mContext, mContext.getString(R.string.recommend_feed_fail));
    }

    @Override
    public void netSuccess(int requestCode) {
        // Successes arrive through blockFeedDone, unBlockFeedDone and recommendFeedDone.
    }

    /**
     * Every failed request from this adapter, whatever its request code, ends in the same common
     * network-error toast.
     */
    @Override
    public void netError(int requestCode, DataError error) {
        Utils.toastCommonNetError(mContext);
    }

    /**
     * Receives the clicked row view and its position from CellViewHolder.onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds one row's views, filled by ButterKnife through
     * YueFeedAdapter$CellViewHolder$$ViewInjector. The fields have no access modifier, so that
     * injector can write them.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Item-click callback given at construction; it may be null, which onClick checks.
         */
        private OnItemClickListener mListener;
        private Context mContext;


        /**
         * inject sets each annotated field to the view with the given id, and reset clears it.
         */
        @InjectView(R.id.rl_widget_feed_head_leave)
        RelativeLayout mRlLeaveMonth;
        @InjectView(R.id.rl_widget_feed_head_destination)
        RelativeLayout mRlDestination;
        @InjectView(R.id.ci_widget_feed_head_headicon)
        CircleImageView headicon;
        @InjectView(R.id.tv_widget_feed_head_leave)
        TextView leaveMonth;
        @InjectView(R.id.tv_widget_feed_head_destination)
        TextView destination;
        @InjectView(R.id.tv_widget_feed_head_username)
        TextView username;
        @InjectView(R.id.tv_widget_feed_head_time)
        TextView time;
        @InjectView(R.id.textview_widget_feed_content)
        TextView content;
        @InjectView(R.id.tv_widget_feed_head_location)
        TextView location;
        @InjectView(R.id.relative_widget_nine_pic_first_line)
        RelativeLayout firstPicRow;
        @InjectView(R.id.relative_widget_nine_pic_second_line)
        RelativeLayout secondPicRow;
        @InjectView(R.id.relative_widget_nine_pic_third_line)
        RelativeLayout thirdPicRow;
        /**
         * picView0 to picView8 are the nine picture slots, read row by row: 0 to 2 in the first
         * row, 3 to 5 in the second and 6 to 8 in the third. The slot number equals the picture
         * index.
         */
        @InjectView(R.id.netimage_widget_nine_pic_first_line0)
        NetworkImageView picView0;
        @InjectView(R.id.netimage_widget_nine_pic_first_line1)
        NetworkImageView picView1;
        @InjectView(R.id.netimage_widget_nine_pic_first_line2)
        NetworkImageView picView2;
        @InjectView(R.id.netimage_widget_nine_pic_second_line0)
        NetworkImageView picView3;
        @InjectView(R.id.netimage_widget_nine_pic_second_line1)
        NetworkImageView picView4;
        @InjectView(R.id.netimage_widget_nine_pic_second_line2)
        NetworkImageView picView5;
        @InjectView(R.id.netimage_widget_nine_pic_third_line0)
        NetworkImageView picView6;
        @InjectView(R.id.netimage_widget_nine_pic_third_line1)
        NetworkImageView picView7;
        @InjectView(R.id.netimage_widget_nine_pic_third_line2)
        NetworkImageView picView8;
        @InjectView(R.id.textview_widget_feed_buttom_line)
        TextView buttomLine;
        @InjectView(R.id.relative_widget_feed_reply)
        RelativeLayout replyRel;
        @InjectView(R.id.textview_widget_feed_button_reply)
        TextView reply;
        @InjectView(R.id.textview_widget_feed_button_chat)
        TextView chatTo;
        @InjectView(R.id.relative_widget_feed_chat)
        RelativeLayout mRelativeLayoutChat;
        @InjectView(R.id.relative_widget_feed_manage)
        RelativeLayout mRelativeLayoutManage;

        public CellViewHolder(View itemView, OnItemClickListener listener,
                              Context context) {
            super(itemView);
            // Injection must come before anything below touches mRelativeLayoutManage or another
            // bound field, which stay null until then.
            ButterKnife.inject(this, itemView);
            mListener = listener;
            mContext = context;
            // A tap on the row itself, outside the buttons that have their own listeners, reaches
            // onClick below.
            itemView.setOnClickListener(this);
            TextView lineManage = (TextView) itemView.findViewById(R.id.line_widget_feed_manage);
            //如果没有管理权限
            if (1 != ApiUtils.getAdminPermissions(context)
                    || 1 != ApiUtils.getIsAppAdmin(context)) {
                // The manage button and its divider line stay visible only when both admin checks
                // return 1; otherwise both are hidden for the life of this holder.
                mRelativeLayoutManage.setVisibility(View.GONE);
                lineManage.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View v) {
            // Passes the clicked view and getPosition() to the adapter's item listener, when one
            // was set.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }


    }


}
