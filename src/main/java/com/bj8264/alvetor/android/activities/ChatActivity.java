package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.application.UILApplication;
import com.bj8264.alvetor.android.chat.AlveTorHXSDKHelper;
import com.bj8264.alvetor.android.chat.HXSDKHelper;
import com.bj8264.alvetor.android.chat.HXUtils;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.FindUserBySourceUserId;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A chat with one user (extra "userId", the user's id as a string) or a group (extra "chatType" 2
 * and "groupId"). Shows the conversation's text messages, sends new ones and marks the
 * conversation read while it is open. The settings action opens ChatSettingActivity with the same
 * extras. Only one chat screen is tracked, in activityInstance, so group events can close it.
 */
public class ChatActivity extends BaseActivity implements EMEventListener {

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    public static ChatActivity activityInstance = null;

    private ListView mListView;
    private EditText mInput;
    private Button mSend;

    private int chatType;
    /** The other user's id, or the group id. */
    private String toChatUsername;
    private EMConversation conversation;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        if (chatType == CHATTYPE_GROUP) {
            toChatUsername = getIntent().getStringExtra("groupId");
        } else {
            chatType = CHATTYPE_SINGLE;
            toChatUsername = getIntent().getStringExtra("userId");
        }
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        activityInstance = this;

        // Callers usually sign in first; this covers the ones that do not.
        if (!UILApplication.isHxAlreadyLogin()) {
            HXUtils.loginHx(this);
        }

        mListView = (ListView) findViewById(R.id.lv_chat_message);
        mInput = (EditText) findViewById(R.id.et_chat_input);
        mSend = (Button) findViewById(R.id.btn_chat_send);
        adapter = new MessageAdapter(this);
        mListView.setAdapter(adapter);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(mInput.getText().toString());
            }
        });

        if (chatType == CHATTYPE_GROUP) {
            EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
            initActionBar(group != null ? group.getGroupName() : toChatUsername);
        } else {
            // The message tab caches the users it shows; the profile request of a user it has
            // just asked for is dropped by that request's throttle.
            User user = DBHelper.getInstance(this).getUserByUserId(toChatUsername);
            initActionBar(user != null ? user.getName() : getString(R.string.single_chat));
            if (user == null) {
                loadUserName();
            }
        }
    }

    /**
     * Title and actions: the group name (or the user's name once known), back, and settings.
     * getCustomerActionBar clears the actions, so every call adds them again.
     */
    private void initActionBar(CharSequence title) {
        ZwActionBar actionBar = getCustomerActionBar();
        actionBar.setTitle(title);
        actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        Intent setting = new Intent(this, ChatSettingActivity.class);
        setting.putExtra("chatType", chatType);
        setting.putExtra(chatType == CHATTYPE_GROUP ? "groupId" : "userId", toChatUsername);
        actionBar.addAction(new ZwActionBar.IntentAction(this, setting, R.drawable.icon_mine_more));
    }

    /** Puts the other user's name in the title once the profile has been fetched. */
    private void loadUserName() {
        new FindUserBySourceUserId(this, toChatUsername, new ICustomerUserDetail() {
            @Override
            public void setCustomerUserDetail(CustomerUserDetail cud) {
                if (cud != null && cud.getPersonalInfo() != null && !isFinishing()) {
                    initActionBar(cud.getPersonalInfo().getName());
                }
            }

            @Override
            public void netSuccess(int requestCode) {
            }

            @Override
            public void netError(int requestCode, DataError error) {
            }
        }, 0).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The conversation is fetched again: the settings screen may have cleared it, or the chat
        // login may have finished after onCreate.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        refresh();

        HXSDKHelper.getInstance().getNotifier().reset();
        ((AlveTorHXSDKHelper) AlveTorHXSDKHelper.getInstance()).pushActivity(this);
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage});
    }

    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        ((AlveTorHXSDKHelper) AlveTorHXSDKHelper.getInstance()).popActivity(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                EMMessage message = (EMMessage) event.getData();
                if (toChatUsername.equals(getConversationId(message))) {
                    refreshOnUiThread();
                } else {
                    // A message of another chat still rings.
                    HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            }
            case EventOfflineMessage:
                refreshOnUiThread();
                break;
            default:
                break;
        }
    }

    /** The group id for a group message, otherwise the sender. */
    private static String getConversationId(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            return message.getTo();
        }
        return message.getFrom();
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        if (!EMChatManager.getInstance().isConnected()) {
            HXUtils.loginHx(this);
            Toast.makeText(this, R.string.send_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        conversation.addMessage(message);
        mInput.setText("");
        refresh();

        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, R.string.send_fail, Toast.LENGTH_SHORT).show();
                        refresh();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /** Shows the conversation's messages and marks them read. */
    private void refresh() {
        if (conversation == null || isFinishing()) {
            return;
        }
        conversation.markAllMessagesAsRead();
        adapter.setMessages(conversation.getAllMessages());
        mListView.setSelection(adapter.getCount() - 1);
    }

    /**
     * The current user was removed from a group (called by AlvetorActivity's group listener).
     * The screen closes if it shows that group.
     */
    public void userRemoved(final String groupId, String groupName) {
        closeIfShowing(groupId);
    }

    /** A group was dissolved; the screen closes if it shows that group. */
    public void groupDestroy(final String groupId, String groupName) {
        closeIfShowing(groupId);
    }

    private void closeIfShowing(final String groupId) {
        if (chatType != CHATTYPE_GROUP || !toChatUsername.equals(groupId)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ChatActivity.this, R.string.group_null, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /** Text rows: sent messages on the right, received ones on the left. */
    private static class MessageAdapter extends BaseAdapter {

        private final Context context;
        private List<EMMessage> messages = new ArrayList<EMMessage>();

        MessageAdapter(Context context) {
            this.context = context;
        }

        void setMessages(List<EMMessage> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_chat_message, null);
                holder = new ViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_chat_message);
                holder.time = (TextView) convertView.findViewById(R.id.tv_chat_message_time);
                holder.content = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            EMMessage message = getItem(position);
            boolean send = message.direct == EMMessage.Direct.SEND;
            holder.layout.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
            String time = DateUtils.getTimestampString(new Date(message.getMsgTime()));
            if (send && message.status == EMMessage.Status.FAIL) {
                time = time + " " + context.getString(R.string.send_fail);
            }
            holder.time.setText(time);
            if (message.getBody() instanceof TextMessageBody) {
                holder.content.setText(((TextMessageBody) message.getBody()).getMessage());
            } else {
                holder.content.setText("");
            }
            return convertView;
        }

        private static class ViewHolder {
            LinearLayout layout;
            TextView time;
            TextView content;
        }
    }
}
