/*
 * Holds one Reply together with its Feed, the answer's author, and counters about both, all
 * through plain getters and setters. Unlike CustomerAnswer, it does not implement Serializable, so
 * it cannot travel through Java serialization or as a Serializable intent extra.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerAnswerWithFeed {

    // 问题回复，以下字段均是对问题进行操作的
    private Reply reply;
    /**
     * Boxed counters default to null, so callers must null-check before unboxing.
     */
    private Integer praiseCount;
    private Integer replyCount;

    private Feed feed;
    /**
     * A primitive int, so an unset total reads as 0 rather than null; it is not derived from the
     * feed field.
     */
    private int totalFeedCount;
    private UserBasic answerAuthor;

    /**
     * Also a primitive int that starts at 0 and is set only by its setter; nothing here sums it
     * from the feed.
     */
    private int totalFeedPraisedCount;
    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public int getTotalFeedCount() {
        return totalFeedCount;
    }

    public void setTotalFeedCount(int totalFeedCount) {
        this.totalFeedCount = totalFeedCount;
    }

    public int getTotalFeedPraisedCount() {
        return totalFeedPraisedCount;
    }

    public void setTotalFeedPraisedCount(int totalFeedPraisedCount) {
        this.totalFeedPraisedCount = totalFeedPraisedCount;
    }

    public UserBasic getAnswerAuthor() {
        return answerAuthor;
    }

    public void setAnswerAuthor(UserBasic answerAuthor) {
        this.answerAuthor = answerAuthor;
    }
}
