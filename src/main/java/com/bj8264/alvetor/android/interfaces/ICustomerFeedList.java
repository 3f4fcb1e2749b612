/*
 * Collects feed content of several kinds, each through its own bulk add: plain CustomerFeed lists,
 * question feeds, invite feeds, and recommended users. Invite adverts also arrive as CustomerFeed
 * items. The interface also declares listClear and a String next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.util.List;

public interface ICustomerFeedList extends INetBase{
    void listClear();
    void setNext(String next);
    void listAddAll(List<CustomerFeed> customerFeeds);
    
    void listAddQuestionFeedList(List<CustomerQuestionFeed> customerFeeds);
    void listAddInviteFeedList(List<CustomerFeed> customerInviteFeeds);
    void listAddInviteAdv(List<CustomerFeed> customerFeeds);
    
    void listAddRecommendUserList(List<CustomerRecommendUser> customerRecommendUserList);
}
