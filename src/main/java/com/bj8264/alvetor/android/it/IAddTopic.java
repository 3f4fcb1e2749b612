/*
 * Network callback that receives a topic id as a boxed Long, so the value may be null.
 */
package com.bj8264.alvetor.android.it;

public interface IAddTopic extends INetBase {
	public void setTopicId(Long topicId);
}
