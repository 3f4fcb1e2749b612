package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.MsgHelper;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.FindUserBySourceUserId;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ArrayRecyclerAdapter;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.squareup.picasso.Picasso;

import de.greenrobot.dao.CustomerUserDetail;
import de.greenrobot.dao.CustomerUserDetailDao;
import de.greenrobot.dao.UserDao;

import java.util.Date;

/**
 * @desc 消息中心列表适配器
 */
public class MsgCenterAdapter extends
        ArrayRecyclerAdapter<Object, RecyclerView.ViewHolder> implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Optional; every dispatch in onClick and onLongClick checks it for null first.
     */
    private OnItemClickListener onItemClickListener;

    private final LayoutInflater mLayoutInflater;

    private final Context mContext;

    private UserDao userDao;

    private CustomerUserDetailDao customerUserDetailDao;

    /**
     * Callbacks get the holder's adapter position at the moment of the click, not the position it
     * was bound at.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

        void onItemLongClick(int position);

        void onAvatarClick(int position);

    }

    /**
     * The DAOs are fetched once and reused by the network callback in setUserInfo.
     */
    public MsgCenterAdapter(Context ctx) {
        mLayoutInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        userDao = DBHelper.getInstance(ctx).getUserDao();
        customerUserDetailDao = DBHelper.getInstance(ctx).getCustomerUserDetailDao();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellViewHolder(mLayoutInflater.inflate(
                R.layout.item_msg_center, parent, false));
    }

    /**
     * Items are either EMConversation or MsgHelper. Any other object leaves the recycled holder's
     * views exactly as the previous bind left them.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 int position) {
        final CellViewHolder holder = (CellViewHolder) viewHolder;
        Object obj = get(position);

        if (obj instanceof EMConversation) {// 会话条目
            final EMConversation conversation = (EMConversation)obj;
            String uid = conversation.getUserName();
            // Group chats and chat rooms share one fixed icon. The name falls back to the raw id
            // when the group is unknown or the room name is empty.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                Picasso.with(mContext).load(R.drawable.icon_group_msg).into(holder.avatar);
                // 群聊消息，显示群聊头像
                EMGroup group = EMGroupManager.getInstance().getGroup(uid);
                holder.name.setText(group != null ? group.getGroupName() : uid);
            } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                Picasso.with(mContext).load(R.drawable.icon_group_msg).into(holder.avatar);
                EMChatRoom room = EMChatManager.getInstance().getChatRoom(uid);
                holder.name.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : uid);
            } else {
                // One-to-one chats take their name and avatar from the local user cache, or fetch
                // them when the cache has no entry.
                initLocalData(holder,uid);
                // The tag lets onClick recover the holder when the click comes from the avatar id.
                holder.avatar.setTag(holder);
            }

            // Conversations hide the count with INVISIBLE, so it keeps its space. Helper rows
            // below use GONE.
            if (conversation.getUnreadMsgCount() > 0) {
                // 显示与此用户的消息未读数
                holder.unreadLabel.setText(String.valueOf(conversation.getUnreadMsgCount()));
                holder.unreadLabel.setVisibility(View.VISIBLE);
                holder.unreadLabelNoFigures.setVisibility(View.GONE);
            } else {
                holder.unreadLabel.setVisibility(View.INVISIBLE);
                holder.unreadLabelNoFigures.setVisibility(View.GONE);
            }

            // getLastMessage is read only when the conversation holds at least one message.
            if (conversation.getMsgCount() != 0) {
                // 把最后一条消息的内容作为item的message内容
                EMMessage lastMessage = conversation.getLastMessage();
                holder.message.setText(getMessageDigest(lastMessage, (mContext)), TextView.BufferType.SPANNABLE);
                holder.time.setText(TimeUtils.getMsgCenterShowTime(new Date(lastMessage.getMsgTime())));

                // The failure marker is shown only for outgoing messages whose send failed.
                if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                    holder.msgState.setVisibility(View.VISIBLE);
                } else {
                    holder.msgState.setVisibility(View.GONE);
                }
            }
        } else {
            // instanceof is already false for null, so the null check adds nothing.
            if (obj != null && obj instanceof MsgHelper) {
                // 设置消息助手的图标和标题
                MsgHelper msgObj = (MsgHelper)obj;
                switch (msgObj.getType()) {
                    case PRAISE:
                        Picasso.with(mContext).load(R.drawable.icon_mc_like).into(holder.avatar);
                        break;
                    case REPLY:
                        Picasso.with(mContext).load(R.drawable.icon_mc_comment).into(holder.avatar);
                        break;
                    case GROUP:
                        Picasso.with(mContext).load(R.drawable.icon_mc_ghelper).into(holder.avatar);
                        break;
                    case EVENT:
                        Picasso.with(mContext).load(R.drawable.icon_mc_event).into(holder.avatar);
                        break;
                    case PARTNER:
                        Picasso.with(mContext).load(R.drawable.icon_mc_invite).into(holder.avatar);
                        break;
                    case CIRCLE:
                        Picasso.with(mContext).load(R.drawable.icon_mc_at).into(holder.avatar);
                        break;
                    default:break;
                }
                holder.name.setText(msgObj.getTitle());
                // Concatenating with "" turns a null last message into the text "null".
                holder.message.setText(msgObj.getLastMsg() + "");
                holder.msgState.setVisibility(View.GONE);
                if (msgObj.getUnreadMsgCount() > 0) {
                    // For PARTNER, the count stored under key "14" is subtracted. Example: 5
                    // unread minus 3 stored shows "2". With 3 unread and 3 stored, only the dot
                    // without a number appears.
                    if (msgObj.getType() == MsgHelper.MsgHelperType.PARTNER) {
                        int yuebanPeopleCount = SPUtils.getUnreadCount(mContext, String.valueOf(14));
                        int result = msgObj.getUnreadMsgCount() - yuebanPeopleCount;
                        if (result > 0){
                            // 显示未读消息数
                            holder.unreadLabel.setVisibility(View.VISIBLE);
                            holder.unreadLabelNoFigures.setVisibility(View.GONE);
                            holder.unreadLabel.setText(String.valueOf(result));
                        } else {
                            // 只剩约伴推荐未读时，只显示不带数字的提示
                            holder.unreadLabel.setVisibility(View.GONE);
                            holder.unreadLabelNoFigures.setVisibility(View.VISIBLE);
                            holder.unreadLabel.setText("");
                        }
                    } else {
                        // 显示未读消息数
                        holder.unreadLabel.setVisibility(View.VISIBLE);
                        holder.unreadLabelNoFigures.setVisibility(View.GONE);
                        holder.unreadLabel.setText(String.valueOf(msgObj.getUnreadMsgCount()));
                    }
                } else {
                    holder.unreadLabel.setVisibility(View.GONE);
                    holder.unreadLabelNoFigures.setVisibility(View.GONE);
                }

                // The time may be null. A null or non-positive time clears the text so a recycled
                // row shows no stale time.
                if (msgObj.getLastMsgTime() != null && msgObj.getLastMsgTime() > 0) {
                    holder.time.setText(TimeUtils.getMsgCenterShowTime(new Date(msgObj.getLastMsgTime())));
                } else {
                    holder.time.setText("");
                }
            }
        }
        // Set on every bind so the shared click handlers map the view back to the holder currently
        // showing this row.
        holder.container.setTag(holder);
        holder.container.setOnClickListener(this);
        holder.container.setOnLongClickListener(this);
    }

    /**
     * 获取本地数据
     */
    private void initLocalData(final CellViewHolder holder, final String username) {
        // The network fetch runs when the user is not cached, when the detail row is missing, or
        // when the timestamp check reports it is due. In each case the cache refreshes and the
        // adapter rebinds.
        final User user = DBHelper.getInstance(mContext).getUserByUserId(username);
        if (user != null) {
            holder.name.setText(user.getName());
            String headUrl = HeadPortraitUtils.getHeadPortraitUrl(
                    ScreenUtils.dip2px(mContext, 50),
                    user.getPicUrl(), user.getPicUrlHeader());
            Picasso.with(mContext)
                    .load(headUrl)
                    .into(holder.avatar);

            CustomerUserDetail customerUserDetailData = DBHelper.getInstance(mContext)
                    .getCustomerUserDetailByUserId(user.getUserId());
            if (customerUserDetailData == null) {
                setUserInfo(holder,username);
            } else {
                Boolean mIsUpdate = DBHelper.getTimestampDifference(DBHelper.getTimestamp(),customerUserDetailData.getTimestamp());
                if (mIsUpdate) {
                    setUserInfo(holder,username);
                }
            }
            // This avatar click opens the profile from cached data. When the user is not cached,
            // the listener is attached only after the fetch succeeds.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("user_name",user.getName());
                    intent.putExtra("user_id",user.getUserId());
                    intent.putExtra("headicon",user.getPicUrl());
                    mContext.startActivity(intent);
                }
            });
        } else {
            setUserInfo(holder,username);
        }
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     */
    private String getMessageDigest(EMMessage message, Context context) {
        // Returns a short preview string. A received location is formatted with the sender and
        // returned at once. Unknown types yield an empty string.
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = getString(context, R.string.location_recv);
                    digest = String.format(digest, message.getFrom());
                    return digest;
                } else {
                    digest = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getString(context, R.string.picture);
                break;
            case VOICE:// 语音消息
                digest = getString(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getString(context, R.string.video);
                break;
            case TXT: // 文本消息

                User user = Utils.getCurrentUser(context);
                String currUserName = "";
                if(user != null){
                    currUserName = user.getName();
                }

                // The attribute defaults to false, so plain text is the normal path. Voice-call
                // records get a localized prefix in front of their text.
                if (!message.getBooleanAttribute("is_voice_call",false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                    // Group notices lose the "[Group]" prefix, and every occurrence of the current
                    // user's name becomes " 你". Example: "[Group]X joined" with current user X
                    // gives " 你 joined". The name is not replaced when it is empty.
                    if(digest.startsWith("[Group]"))
                    {
                        digest = digest.replace("[Group]", "");
                        if (!TextUtils.isEmpty(currUserName)) {
                            digest = digest.replace(currUserName, " 你");
                        }
                    }
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getString(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = getString(context, R.string.file);
                break;
            default:
                return "";
        }
        return digest;
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(final CellViewHolder holder,final String userId) {
        // Fetches one user by id. Success and error callbacks do nothing. Only a non-null detail
        // result is acted on.
        new FindUserBySourceUserId(mContext, userId, new ICustomerUserDetail() {
            @Override
            public void netSuccess(int requestId) {}
            @Override
            public void netError(int requestId, DataError error) {}
            @Override
            public void setCustomerUserDetail(
                    final com.bj8264.alvetor.android.models.customer.CustomerUserDetail cud) {
                if (cud != null) {
                    //缓存用户信息
                    User userData = DBHelper.getInstance(mContext).getUserByUserId(
                            String.valueOf(cud.getPersonalInfo().getUserId()));
                    // Inserts on first sight and updates afterwards, so the user table never gets
                    // a duplicate row for the id.
                    if (userData == null) {
                        // 首次存储用户信息
                        userDao.insert(cud.getPersonalInfo());
                    } else {
                        // 用户信息有所改变时更新用户信息
                        userDao.update(cud.getPersonalInfo());
                    }

                    // Rebinding lets initLocalData find the freshly cached user for every visible
                    // row.
                    notifyDataSetChanged();

                    DBHelper.getInstance(mContext).userToUserBasic(cud.getPersonalInfo());

                    //缓存用户详细信息，先删除原来的信息
                    CustomerUserDetail customerUserDetailData = DBHelper.getInstance(mContext).getCustomerUserDetailByUserId(
                            cud.getPersonalInfo().getUserId());
                    // The old detail row is removed by user id before the new one is inserted
                    // under the same key.
                    if (customerUserDetailData != null) {
                        customerUserDetailDao.deleteByKey(customerUserDetailData.getUserId());
                    }

                    // The current timestamp is stored so the staleness check in initLocalData can
                    // later decide whether to refetch.
                    CustomerUserDetail customerUserDetail = new CustomerUserDetail(
                            Long.valueOf(cud.getPersonalInfo().getUserId()),cud.getRelationType(),
                            cud.getOppositeRelationType(),cud.getFollowCount(),
                            cud.getFansCount(),cud.getPraiseCount(),
                            cud.getFeedCount(),cud.getRemark(),DBHelper.getTimestamp());
                    customerUserDetailDao.insert(customerUserDetail);
                    // This listener captures the fetched user, not the cached one.
                    holder.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            User user = cud.getPersonalInfo();
                            Intent intent = new Intent(mContext, PersonActivity.class);
                            intent.putExtra("user_name",user.getName());
                            intent.putExtra("user_id",user.getUserId());
                            intent.putExtra("headicon",user.getPicUrl());
                            mContext.startActivity(intent);
                        }
                    });
                }

            }
        }
                ,0).commit();
    }
    String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Dispatches by view id. getAdapterPosition can be RecyclerView.NO_POSITION while the row is
     * being removed or rebound.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_item_container:
                CellViewHolder container = (CellViewHolder) v.getTag();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(container.getAdapterPosition());
                break;
            case R.id.msg_item_avatar:
                CellViewHolder avatar = (CellViewHolder) v.getTag();
                if (onItemClickListener != null)
                    onItemClickListener.onAvatarClick(avatar.getAdapterPosition());
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.msg_item_container:
                CellViewHolder container = (CellViewHolder) v.getTag();
                if (onItemClickListener != null)
                    onItemClickListener.onItemLongClick(container.getAdapterPosition());
                break;
        }
        // Returning false leaves the long press unconsumed, so releasing the press also fires
        // onItemClick.
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fields are bound by id in the constructor. Every id must exist in item_msg_center, or
     * injection throws.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.msg_item_container) RelativeLayout container;

        @InjectView(R.id.msg_item_avatar) CircleImageView avatar;

        @InjectView(R.id.msg_item_unread_number) TextView unreadLabel;

        @InjectView(R.id.msg_item_unread_number_no_figures) TextView unreadLabelNoFigures;

        @InjectView(R.id.msg_item_name) TextView name;

        @InjectView(R.id.msg_item_time) TextView time;

        @InjectView(R.id.msg_item_content) TextView message;

        @InjectView(R.id.msg_item_state) ImageView msgState;

        public CellViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
