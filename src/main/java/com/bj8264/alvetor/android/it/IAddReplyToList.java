/*
 * Network callback that is handed one Reply through addReplyToList.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.Reply;

public interface IAddReplyToList extends INetBase{
	public void addReplyToList(Reply reply);
}
