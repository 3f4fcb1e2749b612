// Part of the stand-in for the EaseMob chat SDK (a closed SDK and service no registry serves):
// the one in-memory chat "server" of this process. It keeps every user's conversations, the
// groups and the black lists, and delivers messages between users. A user who is not the one
// signed in gets messages stored as offline messages, handed over at that user's next login.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EMChatServer {

    static final class Account {
        final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
        final Set<String> blackList = new HashSet<String>();
        final Set<String> contacts = new HashSet<String>();
        final List<EMMessage> offline = new ArrayList<EMMessage>();
        /** Group events (applications, acceptances) waiting for the user's next login. */
        final List<String[]> groupEvents = new ArrayList<String[]>();
    }

    private static final EMChatServer INSTANCE = new EMChatServer();

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private long nextGroupId = 1;

    private EMChatServer() {
    }

    public static EMChatServer getInstance() {
        return INSTANCE;
    }

    synchronized Account account(String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account();
            accounts.put(user, account);
        }
        return account;
    }

    synchronized EMConversation conversation(String user, String id) {
        Account account = account(user);
        EMConversation conversation = account.conversations.get(id);
        if (conversation == null) {
            EMConversation.EMConversationType type = groups.containsKey(id)
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
            conversation = new EMConversation(id, type);
            account.conversations.put(id, conversation);
        }
        return conversation;
    }

    synchronized void queueGroupEvent(String user, String[] event) {
        account(user).groupEvents.add(event);
    }

    synchronized List<String[]> takeGroupEvents(String user) {
        Account account = account(user);
        List<String[]> list = new ArrayList<String[]>(account.groupEvents);
        account.groupEvents.clear();
        return list;
    }

    synchronized List<EMMessage> takeOfflineMessages(String user) {
        Account account = account(user);
        List<EMMessage> list = new ArrayList<EMMessage>(account.offline);
        account.offline.clear();
        return list;
    }

    /**
     * Delivers a message sent by msg.getFrom() to its receiver, or to every other member of the
     * group named by msg.getTo(). Each receiver gets a RECEIVE copy in its conversation; one who is
     * signed in is told through EMChatManager's event listeners. Fails when the receiver has the
     * sender on its black list, or the sender is not in the group.
     */
    public void deliver(EMMessage msg) throws EaseMobException {
        List<EMMessage> toCurrentUser = new ArrayList<EMMessage>();
        String current = EMChatManager.getInstance().getCurrentUser();
        synchronized (this) {
            List<String> receivers = new ArrayList<String>();
            if (msg.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup group = groups.get(msg.getTo());
                if (group == null || !group.members.contains(msg.getFrom())) {
                    throw new EaseMobException(-1, "not a member of group " + msg.getTo());
                }
                receivers.addAll(group.members);
                receivers.remove(msg.getFrom());
            } else {
                if (account(msg.getTo()).blackList.contains(msg.getFrom())) {
                    throw new EaseMobException(-1, msg.getFrom() + " is blocked by " + msg.getTo());
                }
                receivers.add(msg.getTo());
            }
            for (String receiver : receivers) {
                EMMessage copy = msg.copyForReceiver();
                conversation(receiver, copy.getUserName()).addMessage(copy);
                if (receiver.equals(current)) {
                    toCurrentUser.add(copy);
                } else {
                    account(receiver).offline.add(copy);
                }
            }
        }
        for (EMMessage copy : toCurrentUser) {
            EMChatManager.getInstance().notifyNewMessage(copy);
        }
    }

    synchronized EMGroup createGroup(String owner, String name, String description, String[] members,
                                     boolean isPublic, boolean needApproval) {
        String id = String.valueOf(System.currentTimeMillis()) + (nextGroupId++);
        EMGroup group = new EMGroup(id, name, description, owner, isPublic, needApproval);
        group.members.add(owner);
        addMembers(group, members);
        groups.put(id, group);
        return group;
    }

    synchronized void addMembers(EMGroup group, String[] members) {
        if (members == null) {
            return;
        }
        for (String member : members) {
            if (member != null && !group.members.contains(member)) {
                group.members.add(member);
            }
        }
    }

    synchronized EMGroup group(String groupId) {
        return groups.get(groupId);
    }

    /** The public groups, most members first (the app's backend lists these as hot groups). */
    public synchronized List<EMGroup> publicGroups() {
        List<EMGroup> list = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.isPublic()) {
                list.add(group);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<EMGroup>() {
            @Override
            public int compare(EMGroup a, EMGroup b) {
                return b.members.size() - a.members.size();
            }
        });
        return list;
    }

    synchronized void removeGroup(String groupId) {
        groups.remove(groupId);
    }

    synchronized List<EMGroup> groupsOf(String user) {
        List<EMGroup> list = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                list.add(group);
            }
        }
        return list;
    }
}
