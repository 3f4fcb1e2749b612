package com.bj8264.alvetor.android.chat;

/**
 * A chat contact, keyed by its chat id in the contact list. Fixed entries such as
 * "item_new_friends" use this too, to carry an unread count.
 */
public class HXUser {

    private String username;
    private int unreadMsgCount;

    public HXUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
