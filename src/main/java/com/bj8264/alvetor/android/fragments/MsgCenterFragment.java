package com.bj8264.alvetor.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.EventHelperActivity;
import com.bj8264.alvetor.android.activities.InviteHelperActivity;
import com.bj8264.alvetor.android.activities.NotifyLikeActivity;
import com.bj8264.alvetor.android.activities.NotifyReplyActivity;
import com.bj8264.alvetor.android.activities.ReferFeedActivity;
import com.bj8264.alvetor.android.adapter.MsgCenterAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.models.entity.MsgHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息中心：上方是消息助手（赞、评论、提到我的、约伴、活动），下方是聊天会话
 * The helpers' unread counts are the push counts kept in SPUtils under "2", "3", "1", "14"+"15"
 * and "8"; the screens they open set their own key back to 0. The host calls onRefresh when a
 * push arrives and onRefreshConversionsAndHelpers when chat messages change.
 */
public class MsgCenterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        MsgCenterAdapter.OnItemClickListener {

    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecyclerView;
    private MsgCenterAdapter mAdapter;
    private final List<Object> mItems = new ArrayList<Object>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_center, container, false);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe_msg_center);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_msg_center);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgCenterAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mSwipe.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a helper or a chat, the counts they cleared show at once.
        onRefreshConversionsAndHelpers();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefreshConversionsAndHelpers();
        }
    }

    /**
     * 下拉刷新及推送到达时刷新整个列表
     */
    @Override
    public void onRefresh() {
        onRefreshConversionsAndHelpers();
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    /**
     * 重新读取会话和消息助手的未读数
     */
    public void onRefreshConversionsAndHelpers() {
        if (mAdapter == null || getActivity() == null) {
            return;
        }
        mItems.clear();
        mItems.addAll(loadHelpers());
        mItems.addAll(loadConversations());
        mAdapter.replaceWith(mItems);
        if (getActivity() instanceof AlvetorActivity) {
            ((AlvetorActivity) getActivity()).checkTabInfoBubble();
        }
    }

    private List<MsgHelper> loadHelpers() {
        List<MsgHelper> helpers = new ArrayList<MsgHelper>();
        helpers.add(helper(R.string.msg_helper_praise, R.string.msg_helper_praise_hint,
                unread(2), MsgHelper.MsgHelperType.PRAISE));
        helpers.add(helper(R.string.msg_helper_reply, R.string.msg_helper_reply_hint,
                unread(3), MsgHelper.MsgHelperType.REPLY));
        helpers.add(helper(R.string.refer_me, R.string.msg_helper_refer_hint,
                unread(1), MsgHelper.MsgHelperType.CIRCLE));
        // The adapter shows this row's figure without the yueban-people part ("14").
        helpers.add(helper(R.string.msg_helper_partner, R.string.msg_helper_partner_hint,
                unread(14) + unread(15), MsgHelper.MsgHelperType.PARTNER));
        helpers.add(helper(R.string.msg_helper_event, R.string.msg_helper_event_hint,
                unread(8), MsgHelper.MsgHelperType.EVENT));
        return helpers;
    }

    private MsgHelper helper(int title, int hint, int count, MsgHelper.MsgHelperType type) {
        String lastMsg = count > 0 ? getString(R.string.msg_helper_new_count, count) : getString(hint);
        MsgHelper helper = new MsgHelper(getString(title), lastMsg, count, type);
        helper.setLastMsgTime(null);
        return helper;
    }

    private int unread(int key) {
        return SPUtils.getUnreadCount(getActivity(), String.valueOf(key));
    }

    /**
     * Conversations holding messages, the latest message first.
     */
    private List<EMConversation> loadConversations() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            if (conversation.getAllMessages().size() > 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                long l = lhs.getLastMessage().getMsgTime();
                long r = rhs.getLastMessage().getMsgTime();
                return l == r ? 0 : (l > r ? -1 : 1);
            }
        });
        return list;
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        Object obj = mAdapter.get(position);
        if (obj instanceof EMConversation) {
            EMConversation conversation = (EMConversation) obj;
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                intent.putExtra("groupId", conversation.getUserName());
            } else {
                intent.putExtra("userId", conversation.getUserName());
            }
            startActivity(intent);
        } else if (obj instanceof MsgHelper) {
            Class<?> target;
            switch (((MsgHelper) obj).getType()) {
                case PRAISE:
                    target = NotifyLikeActivity.class;
                    break;
                case REPLY:
                    target = NotifyReplyActivity.class;
                    break;
                case CIRCLE:
                    target = ReferFeedActivity.class;
                    break;
                case PARTNER:
                    // 约伴助手打开即视为已读
                    SPUtils.putUnreadCount(getActivity(), String.valueOf(14), 0);
                    SPUtils.putUnreadCount(getActivity(), String.valueOf(15), 0);
                    target = InviteHelperActivity.class;
                    break;
                case EVENT:
                    target = EventHelperActivity.class;
                    break;
                default:
                    return;
            }
            startActivity(new Intent(getActivity(), target));
        }
    }

    /**
     * A long press on a conversation offers to delete it with its messages.
     */
    @Override
    public void onItemLongClick(int position) {
        if (position < 0 || position >= mAdapter.getItemCount() || !(mAdapter.get(position) instanceof EMConversation)) {
            return;
        }
        final EMConversation conversation = (EMConversation) mAdapter.get(position);
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
        builder.setMessage(R.string.msg_center_delete_conversation);
        builder.setPositiveButton(R.string.delete_conversation_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EMChatManager.getInstance().deleteConversation(conversation.getUserName());
                onRefreshConversionsAndHelpers();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onAvatarClick(int position) {
        // The one-to-one rows' avatars open the profile from the adapter itself.
    }
}
