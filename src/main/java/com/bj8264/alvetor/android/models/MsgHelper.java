/*
 * Summarises one message category for a list row: its title, the latest message text and time, an
 * unread count and which category it is. The constructor sets everything except the time, which
 * starts at zero until setLastMsgTime is called. toString prints all five fields for logging.
 */
package com.bj8264.alvetor.android.models;

public class MsgHelper {
  /**
   * The zero default is replaced by whatever the constructor receives, including null.
   */
  private Integer unreadMsgCount = 0;
  private String title;
  private String lastMsg;//lastMsg=消息内容
  private Long lastMsgTime;//时间
  private MsgHelperType type;


  public MsgHelper(String _title, String _lastMsg, Integer _unreadMsgCount, MsgHelperType _type) {
    title = _title;
    lastMsg = _lastMsg;
    unreadMsgCount = _unreadMsgCount;
    type = _type;
    // Starts at 0 rather than null, so getLastMsgTime returns a non-null value even before any
    // message time is set.
    lastMsgTime = (long) 0;
  }

  public Integer getUnreadMsgCount() {
    return unreadMsgCount;
  }

  public void setUnreadMsgCount(Integer unreadMsgCount) {
    this.unreadMsgCount = unreadMsgCount;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getLastMsg() {
    return lastMsg;
  }

  public void setLastMsg(String lastMsg) {
    this.lastMsg = lastMsg;
  }

  public Long getLastMsgTime() {
    return lastMsgTime;
  }

  public void setLastMsgTime(Long lastMsgTime) {
    this.lastMsgTime = lastMsgTime;
  }

  public MsgHelperType getType() {
    return type;
  }

  public void setType(MsgHelperType type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "MsgHelper{" +
      "unreadMsgCount=" + unreadMsgCount +
      ", title='" + title + '\'' +
      ", lastMsg='" + lastMsg + '\'' +
      ", lastMsgTime=" + lastMsgTime +
      ", type=" + type +
      '}';
  }

  /**
   * The six categories a helper row can stand for; toString shows the constant's name.
   */
  public enum MsgHelperType {
    PRAISE,
    REPLY,
    GROUP,
    EVENT,
    PARTNER,
    CIRCLE
  }
}
