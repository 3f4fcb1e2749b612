// Stand-in for com.easemob.chat.EMConversation (EaseMob chat SDK, a closed SDK no registry
// serves): the signed-in user's messages with one other user or in one group, in time order, with
// the count of unread ones.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadMsgCount;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    /** The other user's name, or the group id. */
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void resetUnreadMsgCount() {
        for (EMMessage msg : messages) {
            msg.setUnread(false);
        }
        unreadMsgCount = 0;
    }

    public void markAllMessagesAsRead() {
        resetUnreadMsgCount();
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    public int getAllMsgCount() {
        return getMsgCount();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized EMMessage getMessage(int position) {
        EMMessage msg = messages.get(position);
        if (msg.isUnread()) {
            msg.setUnread(false);
            unreadMsgCount--;
        }
        return msg;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMMessage msg : messages) {
            if (msg.getMsgId().equals(msgId)) {
                return msg;
            }
        }
        return null;
    }

    /** Adds the message in time order; a message whose id is already here is not added twice. */
    public synchronized void addMessage(EMMessage msg) {
        if (getMessage(msg.getMsgId()) != null) {
            return;
        }
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > msg.getMsgTime()) {
            i--;
        }
        messages.add(i, msg);
        if (msg.direct == EMMessage.Direct.RECEIVE && msg.isUnread()) {
            unreadMsgCount++;
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage msg = getMessage(msgId);
        if (msg != null) {
            messages.remove(msg);
            if (msg.isUnread() && msg.direct == EMMessage.Direct.RECEIVE) {
                unreadMsgCount--;
            }
        }
    }

    /** Up to pageSize messages older than the one with startMsgId, oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        EMMessage start = getMessage(startMsgId);
        if (start != null) {
            end = messages.indexOf(start);
        }
        return new ArrayList<EMMessage>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    synchronized void clear() {
        messages.clear();
        unreadMsgCount = 0;
    }
}
