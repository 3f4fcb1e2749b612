/*
 * Network callback for follow, unfollow, follow failure, block and unblock, each keyed by an int
 * user id.
 */
package com.bj8264.alvetor.android.it;

public interface IFollowUserable extends INetBase {
	public void unfollow(int userId);
	
	public void follow(int userId);
	
	public void followFail(int userId);

	public void block(int toUserId);
	public void unblock(int toUserId);
}
