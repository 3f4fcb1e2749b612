package com.bj8264.alvetor.android.chat;

/**
 * A friend request or group application kept in the invite table (see InviteMessageDao). A null
 * group id means a friend request.
 */
public class InviteMessage {

    private int id;
    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    private String groupId;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Stored in the database as its ordinal, so new values go at the end only.
     */
    public enum InviteMesageStatus {
        /** 被邀请 */
        BEINVITEED,
        /** 对方同意了 */
        BEAGREED,
        /** 对方申请加群 */
        BEAPPLYED,
        /** 我同意了 */
        AGREED,
        /** 我拒绝了 */
        REFUSED
    }
}
