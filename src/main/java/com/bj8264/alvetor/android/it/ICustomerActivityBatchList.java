/*
 * Network callback that receives a list of EventBatch items through listAddAll.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.EventBatch;

import java.util.List;

public interface ICustomerActivityBatchList extends INetBase {
	
	public void listAddAll(List<EventBatch> items);
}
