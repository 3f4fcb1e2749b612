package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

/**
 * The topic id is a boxed Long, so it may be null.
 */
public interface IAddTopic extends INetBase {
    void setTopicId(Long topicId);
}
