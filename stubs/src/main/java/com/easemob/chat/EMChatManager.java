// Stand-in for com.easemob.chat.EMChatManager (EaseMob chat SDK, a closed SDK and service no
// registry serves): signs one user in at a time against the in-memory EMChatServer, sends and
// stores messages, gives the signed-in user's conversations and unread counts, and calls the
// connection and event listeners. Calls complete at once, on the caller's thread.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatServer server = EMChatServer.getInstance();
    private volatile String currentUser;
    private EMChatOptions chatOptions = new EMChatOptions();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Signs the user in; an empty user name fails with onError. Connection listeners hear
     * onConnected, then messages that came while the user was away go to the event listeners as
     * one EventOfflineMessage.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.length() == 0) {
            if (callback != null) {
                callback.onError(-1, "empty user name");
            }
            return;
        }
        currentUser = userName;
        server.account(userName);
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onConnected();
        }
        List<EMMessage> offline = server.takeOfflineMessages(userName);
        if (!offline.isEmpty()) {
            notifyEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, offline));
        }
        EMGroupManager.getInstance().deliverGroupEvents(userName);
    }

    public void logout() {
        currentUser = null;
    }

    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /** The signed-in user's name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Creates a chat account; the stand-in server also takes any new name at its first login. */
    public void createAccountOnServer(String userName, String password) throws EaseMobException {
        if (userName == null || userName.length() == 0) {
            throw new EaseMobException(-1, "empty user name");
        }
        server.account(userName);
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }

    /**
     * Sends the message from the signed-in user to its receiver (or group) and keeps it in the
     * user's conversation. The status becomes SUCCESS, or FAIL with the exception.
     */
    public void sendMessage(EMMessage msg) throws EaseMobException {
        String user = requireUser();
        msg.direct = EMMessage.Direct.SEND;
        msg.setFrom(user);
        msg.status = EMMessage.Status.INPROGRESS;
        server.conversation(user, msg.getUserName()).addMessage(msg);
        try {
            server.deliver(msg);
            msg.status = EMMessage.Status.SUCCESS;
            msg.isDelivered = true;
        } catch (EaseMobException e) {
            msg.status = EMMessage.Status.FAIL;
            throw e;
        }
    }

    public void sendMessage(EMMessage msg, EMCallBack callback) {
        try {
            sendMessage(msg);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (EaseMobException e) {
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        }
    }

    /** Keeps a message in the signed-in user's conversation without sending it. */
    public void saveMessage(EMMessage msg) {
        String user = currentUser;
        if (user != null) {
            server.conversation(user, msg.getUserName()).addMessage(msg);
        }
    }

    public void ackMessageRead(String to, String msgId) throws EaseMobException {
        requireUser();
    }

    /** The signed-in user's conversation with a user or group; an empty one is made if needed. */
    public EMConversation getConversation(String id) {
        String user = currentUser;
        if (user == null) {
            return new EMConversation(id, EMConversation.EMConversationType.Chat);
        }
        return server.conversation(user, id);
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> table = new Hashtable<String, EMConversation>();
        String user = currentUser;
        if (user != null) {
            synchronized (server) {
                table.putAll(server.account(user).conversations);
            }
        }
        return table;
    }

    public void loadAllConversations() {
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Empties the conversation but keeps it. */
    public boolean clearConversation(String id) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        server.conversation(user, id).clear();
        return true;
    }

    /** Removes the conversation and its messages. */
    public boolean deleteConversation(String id) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        synchronized (server) {
            return server.account(user).conversations.remove(id) != null;
        }
    }

    /** The stand-in service has no chat rooms, so this is null. */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }

    /** Accepts a friend request: the two users become contacts. */
    public void acceptInvitation(String userName) throws EaseMobException {
        String user = requireUser();
        synchronized (server) {
            server.account(user).contacts.add(userName);
            server.account(userName).contacts.add(user);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (listener != null && !connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    /** Registers a listener for every event. */
    public void registerEventListener(EMEventListener listener) {
        registerEventListener(listener, EMNotifierEvent.Event.values());
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (eventListeners) {
            eventListeners.put(listener, Arrays.asList(events));
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        synchronized (eventListeners) {
            eventListeners.remove(listener);
        }
    }

    /** Tells the SDK an activity came to the front; nothing is pending in the stand-in. */
    public void activityResumed() {
    }

    void notifyNewMessage(EMMessage msg) {
        notifyEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, msg));
    }

    private void notifyEvent(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (eventListeners) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }

    private List<EMConnectionListener> connectionListeners() {
        synchronized (connectionListeners) {
            return new ArrayList<EMConnectionListener>(connectionListeners);
        }
    }

    private String requireUser() throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException(-1, "not logged in");
        }
        return user;
    }
}
