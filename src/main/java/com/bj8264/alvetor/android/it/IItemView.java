/*
 * List item view contract, independent of INetBase: a general update by object and position, plus
 * targeted updates for follow state, like counts, replies, blocking and a single feed position.
 */
package com.bj8264.alvetor.android.it;

public interface IItemView {
	public void update(Object object, int position);
	
	public void followUpdtae(int userId, int position,Boolean follow);
	
	public void likeUpdate();
	
	public void likeMinus();
	
	public void likePlus(long praiseId);
	
	public boolean hasPraiseId();
	
	public void replyUpdate();
	
	public void replyPlus();
	
	public void blockFeedUpdate();
	
	public void unBlockFeedUpdate();
	
	public void updateFeed(int position);
}
