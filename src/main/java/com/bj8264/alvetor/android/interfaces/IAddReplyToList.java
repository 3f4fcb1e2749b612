/*
 * Hands an implementer a single Reply per call rather than a list of replies.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.Reply;

public interface IAddReplyToList extends INetBase {
    void addReplyToList(Reply comment);
}
