package com.bj8264.alvetor.android.it;

/**
 * Network callback with one int setter per count: followers, likes, replies, at and events.
 */
public interface IUnreadCount extends INetBase {
	public void setFollowerCount(int count);
	public void setLikeCount(int count);
	public void setReplyCount(int count);
	public void setAtCount(int count);
	public void setEventCount(int count);
}
