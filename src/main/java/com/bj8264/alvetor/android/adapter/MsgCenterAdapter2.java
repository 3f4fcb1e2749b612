package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICustomerUserDetail;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.MsgHelper;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.net.FindUserBySourceUserId;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.ArrayRecyclerAdapter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import de.greenrobot.dao.CustomerUserDetail;
import de.greenrobot.dao.CustomerUserDetailDao;
import de.greenrobot.dao.UserDao;

import java.util.Date;

/**
 * 会话列表adapter
 * 
 */
public class MsgCenterAdapter2 extends ArrayRecyclerAdapter<Object, RecyclerView.ViewHolder> implements
        View.OnClickListener, View.OnLongClickListener {

    private OnItemClickListener onItemClickListener;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private UserDao userDao;
    private CustomerUserDetailDao customerUserDetailDao;


    /**
     * One cell layout serves both chat conversations and helper rows. ButterKnife binds every
     * field in the constructor, so the layout must contain all seven ids.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.msg_item_container)
        RelativeLayout container;
        @InjectView(R.id.msg_item_avatar)
        CircleImageView avatar;
        @InjectView(R.id.msg_item_unread_number)
        TextView unreadLabel;
        @InjectView(R.id.msg_item_name)
        TextView name;
        @InjectView(R.id.msg_item_time)
        TextView time;
        @InjectView(R.id.msg_item_content)
        TextView message;
        @InjectView(R.id.msg_item_state)
        ImageView msgState;

        public CellViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Both DAOs are fetched once here and reused by the network callback in setUserInfo.
     */
    public MsgCenterAdapter2(Context ctx) {
        mLayoutInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        userDao = DBHelper.getInstance(mContext).getUserDao();
        customerUserDetailDao = DBHelper.getInstance(mContext).getCustomerUserDetailDao();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellViewHolder(mLayoutInflater.inflate(R.layout.item_msg_center, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CellViewHolder holder = (CellViewHolder) viewHolder;
        // Items are either EMConversation or MsgHelper. A row of any other type only gets the
        // container listeners at the end of this method.
        Object object = get(position);
        if (object instanceof EMConversation) {
            // get conversation
            EMConversation conversation = (EMConversation) object;
            String hxId = conversation.getUserName();
            // Group and chat-room rows show a fixed icon and fall back to the raw id when the SDK
            // returns no group, no room or an empty name. Only one-to-one chats load a local user
            // and get an avatar click listener.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {

                holder.avatar.setBackgroundResource(R.drawable.icon_group_msg);
                EMGroup group = EMGroupManager.getInstance().getGroup(hxId);
                holder.name.setText(group != null ? group.getGroupName() : hxId);
            } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {

                holder.avatar.setBackgroundResource(R.drawable.icon_group_msg);
                EMChatRoom room = EMChatManager.getInstance().getChatRoom(hxId);
                holder.name.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : hxId);
            } else {


                // This may start a network fetch whose callback calls notifyDataSetChanged, so
                // every visible row is bound again.
                initLocalData(holder, hxId);
                // The tag lets onClick find the holder and read its position when the click
                // happens.
                holder.avatar.setTag(holder);
                holder.avatar.setOnClickListener(this);
            }
            // INVISIBLE rather than GONE keeps the badge's space reserved in the layout.
            if (conversation.getUnreadMsgCount() > 0) {

                // show unreadmsg number
                holder.unreadLabel.setText(String.valueOf(conversation.getUnreadMsgCount()));
                holder.unreadLabel.setVisibility(View.VISIBLE);
            } else {

                holder.unreadLabel.setVisibility(View.INVISIBLE);
            }
            // With zero messages, the content, time and state views are left untouched by this
            // bind.
            if (conversation.getMsgCount() != 0) {

                // show last message
                EMMessage lastMessage = conversation.getLastMessage();
                holder.message.setText(getMessageDigest(lastMessage, (mContext)), TextView.BufferType.SPANNABLE);
                holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                // The failure marker shows only for a message this user sent whose status is FAIL.
                if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {

                    holder.msgState.setVisibility(View.VISIBLE);
                } else {

                    holder.msgState.setVisibility(View.GONE);
                }
            }
        } else if (object instanceof MsgHelper) {

            MsgHelper helper = (MsgHelper) object;
            switch (helper.getType()) {
                case PRAISE :
                    holder.avatar.setBackgroundResource(R.drawable.icon_mc_like);
                    break;
                case REPLY :
                    holder.avatar.setBackgroundResource(R.drawable.icon_mc_comment);
                    break;
                case GROUP :
                    holder.avatar.setBackgroundResource(R.drawable.icon_mc_ghelper);
                    break;
                case EVENT :
                    holder.avatar.setBackgroundResource(R.drawable.icon_mc_event);
                    break;
                case PARTNER :
                    holder.avatar.setBackgroundResource(R.drawable.icon_mc_invite);
                    break;
                case CIRCLE :
                    holder.avatar.setBackgroundResource(R.drawable.icon_mc_at);
                    break;
                default :
                    break;
            }
            // 设置标题
            holder.name.setText(helper.getTitle());
            // 设置最近消息内容
            holder.message.setText(helper.getLastMsg() + "");
            // 最前消息是否是发送失败的
            holder.msgState.setVisibility(View.GONE);
            // 设置未读消息数
            if (helper.getUnreadMsgCount() > 0) {

                // show unreadmsg number
                holder.unreadLabel.setText(String.valueOf(helper.getUnreadMsgCount()));
                holder.unreadLabel.setVisibility(View.VISIBLE);
            } else {

                holder.unreadLabel.setVisibility(View.INVISIBLE);
            }
            // 设置最前消息时间
            if (helper.getLastMsgTime() != null && helper.getLastMsgTime() > 0) {

                holder.time.setText(DateUtils.getTimestampString(new Date(helper.getLastMsgTime())));
            } else {

                holder.time.setText("");
            }
        }

        // Container listeners are set on every row. Storing the holder lets clicks resolve the
        // position at click time, not bind time.
        holder.container.setTag(holder);
        holder.container.setOnClickListener(this);
        holder.container.setOnLongClickListener(this);
    }

    /**
     * Fills name and avatar from the local user table. It refetches the details when the user is
     * missing, when no detail row exists, or when the timestamp check on the cached row returns
     * true.
     */
    private void initLocalData(final CellViewHolder holder, String username) {

        User user = DBHelper.getInstance(mContext).getUserByUserId(username);
        if (user != null) {

            holder.name.setText(user.getName());
            String headUrl = user.getPicUrl();
            holder.avatar.setImageUrl(headUrl, VolleyNet.getInstance(mContext).getImageLoader());
            CustomerUserDetail customerUserDetailData = DBHelper.getInstance(mContext).getCustomerUserDetailByUserId(
                    user.getUserId());
            if (customerUserDetailData == null) {

                setUserInfo(username);
            } else {

                Boolean mIsUpdate = DBHelper.getTimestampDifference(DBHelper.getTimestamp(),
                        customerUserDetailData.getTimestamp());
                if (mIsUpdate) {

                    setUserInfo(username);
                }
            }
        } else {

            setUserInfo(username);
        }
    }

    // 设置用户信息(用于缓存用户的详情信息)
    private void setUserInfo(String userId) {

        new FindUserBySourceUserId(mContext, userId, new ICustomerUserDetail() {

            @Override
            public void netSuccess(int requestCode) {


            }

            @Override
            public void netError(int requestCode, DataError error) {


            }

            @Override
            public void setCustomerUserDetail(com.bj8264.alvetor.android.models.customer.CustomerUserDetail cud) {

                if (cud != null) {

                    User userData = DBHelper.getInstance(mContext).getUserByUserId(
                            String.valueOf(cud.getPersonalInfo().getUserId()));
                    if (userData == null) {

                        // Insert when absent, update when present, so there is one User row per
                        // id.
                        userDao.insert(cud.getPersonalInfo());
                    } else {

                        userDao.update(cud.getPersonalInfo());
                    }

                    notifyDataSetChanged();

                    DBHelper.getInstance(mContext).userToUserBasic(cud.getPersonalInfo());

                    CustomerUserDetail customerUserDetailData = DBHelper.getInstance(mContext)
                            .getCustomerUserDetailByUserId(cud.getPersonalInfo().getUserId());
                    // Deleting before the insert leaves one detail row per user id.
                    if (customerUserDetailData != null) {

                        customerUserDetailDao.deleteByKey(customerUserDetailData.getUserId());
                    }
                    // The stored timestamp is what initLocalData later compares against to decide
                    // whether to fetch again.
                    CustomerUserDetail customerUserDetail = new CustomerUserDetail(
                            Long.valueOf(cud.getPersonalInfo().getUserId()), Integer.valueOf(cud.getRelationType()),
                            Integer.valueOf(cud.getOppositeRelationType()), Integer.valueOf(cud.getFollowCount()),
                            Integer.valueOf(cud.getFansCount()), Integer.valueOf(cud.getPraiseCount()),
                            Integer.valueOf(cud.getFeedCount()), cud.getRemark(), DBHelper.getTimestamp());
                    customerUserDetailDao.insert(customerUserDetail);
                }
            }
        }, 0).commit();
    }

    /**
     * Builds the one-line preview for a message. Unknown types yield an empty string.
     */
    private String getMessageDigest(EMMessage message, Context context) {

        String digest = "";
        switch (message.getType()) {
            case LOCATION : // 位置消息
                // Received locations return at once with the sender id formatted into the string.
                // Sent ones use only the prefix.
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = getString(context, R.string.location_recv);
                    digest = String.format(digest, message.getFrom());
                    return digest;
                } else {

                    digest = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE : // 图片消息
                digest = getString(context, R.string.picture);
                break;
            case VOICE : // 语音消息
                digest = getString(context, R.string.voice);
                break;
            case VIDEO : // 视频消息
                digest = getString(context, R.string.video);
                break;
            case TXT : // 文本消息
                User user = Utils.getCurrentUser(context);
                String currUserName = "";
                if (user != null) {

                    currUserName = user.getName();
                }
                // Messages flagged is_voice_call show the voice-call label followed by the body
                // text.
                if (!message.getBooleanAttribute("is_voice_call", false)) {

                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                    // The "[Group]" marker is removed and every occurrence of the current user's
                    // name becomes " 你".
                    if (txtBody.getMessage().startsWith("[Group]")) {

                        digest = txtBody.getMessage().replace("[Group]", "").replace(currUserName, " 你");
                    }
                } else {

                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getString(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE : // 普通文件消息
                digest = getString(context, R.string.file);
                break;
            default :
                return "";
        }

        return digest;
    }

    String getString(Context context, int resId) {

        return context.getResources().getString(resId);
    }


    @Override
    public void onClick(View v) {

        // Dispatch is by view id, and the holder comes from the tag set in onBindViewHolder.
        // getAdapterPosition returns NO_POSITION (-1) if the item is gone.
        switch (v.getId()) {
            case R.id.msg_item_container :
                CellViewHolder container = (CellViewHolder) v.getTag();
                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(container.getAdapterPosition());
                }
                break;
            case R.id.msg_item_avatar :
                CellViewHolder avatar = (CellViewHolder) v.getTag();
                if (onItemClickListener != null) {

                    onItemClickListener.onAvatarClick(avatar.getAdapterPosition());
                }
                break;
            default :
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {

        if (v.getId() == R.id.msg_item_container) {

            CellViewHolder container = (CellViewHolder) v.getTag();
            if (onItemClickListener != null) {

                onItemClickListener.onItemLongClick(container.getAdapterPosition());
            }
        }
        // Returning false leaves the long press unconsumed, so releasing it can also fire onClick
        // and onItemClick.
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every callback receives the adapter position read at the moment of the click.
     */
    public static interface OnItemClickListener {

        public void onItemClick(int adapterPosition);

        public void onItemLongClick(int adapterPosition);

        public void onAvatarClick(int adapterPosition);
    }
}
