package com.bj8264.alvetor.android.chat;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's chat helper. It keeps the contact list (always holding the "item_new_friends" entry
 * that counts unread invites) and the screens in front, which register themselves with
 * pushActivity in onResume and leave with popActivity in onStop. While no screen is in front, a
 * new message is announced by the notifier; the screens in front handle messages themselves.
 * Group events (invitations, applications) are handled by AlvetorActivity's GroupChangeListener.
 */
public class AlveTorHXSDKHelper extends HXSDKHelper {

    /** Contact list key of the invite-messages entry. */
    private static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    private Map<String, HXUser> contactList;
    private final List<Activity> activityList = new ArrayList<Activity>();

    @Override
    protected void initListener() {
        EMChatManager.getInstance().registerEventListener(new EMEventListener() {

            @Override
            public void onEvent(EMNotifierEvent event) {
                if (hasForegroundActivities()) {
                    return;
                }
                switch (event.getEvent()) {
                    case EventNewMessage:
                        getNotifier().onNewMsg((EMMessage) event.getData());
                        break;
                    case EventOfflineMessage: {
                        List<?> messages = (List<?>) event.getData();
                        if (messages != null && !messages.isEmpty()) {
                            getNotifier().onNewMsg((EMMessage) messages.get(messages.size() - 1));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                EMNotifierEvent.Event.EventOfflineMessage});
    }

    public synchronized Map<String, HXUser> getContactList() {
        if (contactList == null) {
            contactList = new HashMap<String, HXUser>();
        }
        if (!contactList.containsKey(NEW_FRIENDS_USERNAME)) {
            contactList.put(NEW_FRIENDS_USERNAME, new HXUser(NEW_FRIENDS_USERNAME));
        }
        return contactList;
    }

    public synchronized void setContactList(Map<String, HXUser> contactList) {
        this.contactList = contactList;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    @Override
    public synchronized boolean hasForegroundActivities() {
        return !activityList.isEmpty();
    }

    @Override
    public void logout(EMCallBack callback) {
        setContactList(null);
        super.logout(callback);
    }
}
