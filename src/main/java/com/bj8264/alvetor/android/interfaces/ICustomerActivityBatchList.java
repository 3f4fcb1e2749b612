/*
 * Declares only a bulk add of EventBatch items, with no clear call and no next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventBatch;

import java.util.List;

public interface ICustomerActivityBatchList extends INetBase{
    void listAddAll(List<EventBatch> customerFeeds);
}
