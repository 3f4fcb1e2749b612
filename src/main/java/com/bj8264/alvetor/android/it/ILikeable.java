/*
 * Network callback for like and unlike outcomes; a successful like carries its id, count and
 * position.
 */
package com.bj8264.alvetor.android.it;

public interface ILikeable extends INetBase {
	public void likeDone(long likeId, int likeCount, int position);
	public void likeFailed();
	
	public void unLikeDone(int position);
	public void unLikeFailed();
}
