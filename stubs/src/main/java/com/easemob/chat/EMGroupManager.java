// Stand-in for com.easemob.chat.EMGroupManager (EaseMob chat SDK, a closed SDK and service no
// registry serves): creates, joins (or applies to), leaves, renames and dissolves groups on the in-memory
// EMChatServer for the signed-in user, and calls the group change listeners for events that
// concern the signed-in user.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final EMChatServer server = EMChatServer.getInstance();
    private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Creates a public group owned by the signed-in user, with the given members in it. */
    public EMGroup createPublicGroup(String groupName, String desc, String[] members,
                                     boolean needApprovalRequired) throws EaseMobException {
        String user = requireUser();
        checkSize(members == null ? 1 : members.length + 1);
        return server.createGroup(user, groupName, desc, members, true, needApprovalRequired);
    }

    public EMGroup createPrivateGroup(String groupName, String desc, String[] members,
                                      boolean allowInvite) throws EaseMobException {
        String user = requireUser();
        checkSize(members == null ? 1 : members.length + 1);
        return server.createGroup(user, groupName, desc, members, false, true);
    }

    /** Adds users to a group the signed-in user belongs to. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        synchronized (server) {
            if (!group.members.contains(user)) {
                throw new EaseMobException(-1, user + " is not in group " + groupId);
            }
            int size = group.members.size();
            for (String member : newMembers) {
                if (!group.members.contains(member)) {
                    size++;
                }
            }
            checkSize(size);
            server.addMembers(group, newMembers);
        }
    }

    /** The owner removes a member; the member, when signed in, hears onUserRemoved. */
    public void removeUserFromGroup(String groupId, String userName) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        synchronized (server) {
            if (!user.equals(group.getOwner())) {
                throw new EaseMobException(-1, "only the owner removes members");
            }
            group.members.remove(userName);
        }
        if (userName.equals(EMChatManager.getInstance().getCurrentUser())) {
            for (GroupChangeListener listener : listeners()) {
                listener.onUserRemoved(groupId, group.getGroupName());
            }
        }
    }

    /** The signed-in user joins a public group that needs no approval. */
    public void joinGroup(String groupId) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!group.isPublic() || group.isMembersOnly()) {
            throw new EaseMobException(-1, "group " + groupId + " needs approval");
        }
        addMember(group, user);
    }

    /**
     * The signed-in user applies to join a group that needs approval; the owner hears
     * onApplicationReceived (at once when signed in, else at the owner's next login).
     */
    public void applyJoinToGroup(String groupId, String reason) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (group.getMembers().contains(user)) {
            throw new EaseMobException(-1, user + " is already in group " + groupId);
        }
        sendGroupEvent(group.getOwner(), new String[] {"apply", groupId, group.getGroupName(), user, reason});
    }

    /** The group owner lets an applicant in; the applicant hears onApplicationAccept. */
    public void acceptApplication(String applyer, String groupId) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!user.equals(group.getOwner())) {
            throw new EaseMobException(-1, "only the owner accepts applications");
        }
        addMember(group, applyer);
        sendGroupEvent(applyer, new String[] {"accept", groupId, group.getGroupName(), user, null});
    }

    /** Tells the listeners now when the receiver is signed in, else keeps it for its next login. */
    private void sendGroupEvent(String receiver, String[] event) {
        if (receiver.equals(EMChatManager.getInstance().getCurrentUser())) {
            notifyGroupEvent(event);
        } else {
            server.queueGroupEvent(receiver, event);
        }
    }

    /** Hands the group events kept while the user was away to the listeners (called at login). */
    void deliverGroupEvents(String user) {
        for (String[] event : server.takeGroupEvents(user)) {
            notifyGroupEvent(event);
        }
    }

    private void notifyGroupEvent(String[] e) {
        for (GroupChangeListener listener : listeners()) {
            if ("apply".equals(e[0])) {
                listener.onApplicationReceived(e[1], e[2], e[3], e[4]);
            } else {
                listener.onApplicationAccept(e[1], e[2], e[3]);
            }
        }
    }

    /** The signed-in user leaves a group it does not own. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        synchronized (server) {
            if (user.equals(group.getOwner())) {
                throw new EaseMobException(-1, "the owner dissolves the group instead");
            }
            group.members.remove(user);
        }
        EMChatManager.getInstance().deleteConversation(groupId);
    }

    /** The owner dissolves the group. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!user.equals(group.getOwner())) {
            throw new EaseMobException(-1, "only the owner dissolves the group");
        }
        server.removeGroup(groupId);
        EMChatManager.getInstance().deleteConversation(groupId);
    }

    public void changeGroupName(String groupId, String changedGroupName) throws EaseMobException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        synchronized (server) {
            if (!group.members.contains(user)) {
                throw new EaseMobException(-1, user + " is not in group " + groupId);
            }
            group.setGroupName(changedGroupName);
        }
    }

    /** A group the signed-in user is in, or null. */
    public EMGroup getGroup(String groupId) {
        String user = EMChatManager.getInstance().getCurrentUser();
        EMGroup group = server.group(groupId);
        if (group == null || user == null) {
            return null;
        }
        synchronized (server) {
            return group.members.contains(user) ? group : null;
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        requireUser();
        return requireGroup(groupId);
    }

    /** The groups the signed-in user is in. */
    public List<EMGroup> getAllGroups() {
        String user = EMChatManager.getInstance().getCurrentUser();
        return user == null ? new ArrayList<EMGroup>() : server.groupsOf(user);
    }

    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        return server.groupsOf(requireUser());
    }

    /** Groups are kept on the stand-in server only, so the local copy is always current. */
    public void createOrUpdateLocalGroup(EMGroup group) {
    }

    public void loadAllGroups() {
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void addMember(EMGroup group, String member) throws EaseMobException {
        synchronized (server) {
            if (!group.members.contains(member)) {
                checkSize(group.members.size() + 1);
                group.members.add(member);
            }
        }
    }

    private List<GroupChangeListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<GroupChangeListener>(listeners);
        }
    }

    private static void checkSize(int size) throws EaseMobException {
        if (size > EMGroup.MAX_USERS) {
            throw new EaseMobException(-1, "a group takes at most " + EMGroup.MAX_USERS + " members");
        }
    }

    private EMGroup requireGroup(String groupId) throws EaseMobException {
        EMGroup group = server.group(groupId);
        if (group == null) {
            throw new EaseMobException(-1, "no group " + groupId);
        }
        return group;
    }

    private static String requireUser() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException(-1, "not logged in");
        }
        return user;
    }
}
