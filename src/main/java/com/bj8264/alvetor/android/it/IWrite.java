/*
 * Network callback with its own sendResult status code and a boxed Long reply id.
 */
package com.bj8264.alvetor.android.it;

public interface IWrite extends INetBase{
	public void sendResult(int statusCode);
	public void setReplyId(Long replyId);
}
