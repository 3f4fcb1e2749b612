// Stand-in for com.easemob.chat.EMContactManager (EaseMob chat SDK, a closed SDK and service no
// registry serves): the signed-in user's contacts and black list on the in-memory EMChatServer.
// A user on the black list cannot send messages to the signed-in user.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    private final EMChatServer server = EMChatServer.getInstance();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void addUserToBlackList(String userName, boolean both) throws EaseMobException {
        String user = requireUser();
        synchronized (server) {
            server.account(user).blackList.add(userName);
        }
    }

    public void deleteUserFromBlackList(String userName) throws EaseMobException {
        String user = requireUser();
        synchronized (server) {
            server.account(user).blackList.remove(userName);
        }
    }

    public List<String> getBlackListUsernames() {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            return new ArrayList<String>();
        }
        synchronized (server) {
            return new ArrayList<String>(server.account(user).blackList);
        }
    }

    public List<String> getContactUserNames() throws EaseMobException {
        String user = requireUser();
        synchronized (server) {
            return new ArrayList<String>(server.account(user).contacts);
        }
    }

    private static String requireUser() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException(-1, "not logged in");
        }
        return user;
    }
}
