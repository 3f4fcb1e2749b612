package com.bj8264.alvetor.android.listener;

import com.bj8264.alvetor.android.models.customer.CustomerReply;

import java.util.List;

/**
 * Receives a page of a reply list. A load from the first page clears the list first; the cursor
 * names the next page, null or empty when there is none.
 */
public interface PagingListener {
    void addReplies(List<CustomerReply> replies);

    void clearReplies();

    void setNextCursor(String nextCursor);
}
