// Stand-in for com.easemob.chat.EMGroup (EaseMob chat SDK, a closed SDK no registry serves):
// a chat group: id, name, description, owner and members.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

    /** The most members a group takes. */
    static final int MAX_USERS = 200;

    private final String groupId;
    private String groupName;
    private String description;
    private final String owner;
    private final boolean isPublic;
    private final boolean needApproval;
    final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String description, String owner, boolean isPublic,
            boolean needApproval) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.isPublic = isPublic;
        this.needApproval = needApproval;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isMembersOnly() {
        return needApproval;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }

    public int getMaxUsers() {
        return MAX_USERS;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
