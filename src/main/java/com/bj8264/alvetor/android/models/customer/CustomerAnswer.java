/*
 * Serializable bundle of one Reply, its author, and praise and reply counters, with plain getters
 * and setters. The counters and praiseId are boxed, so each stays null until set.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.io.Serializable;

public class CustomerAnswer implements Serializable {

    private Reply reply;
    private UserBasic answerAuthor;
    /**
     * Boxed, so unboxing an unset count into an int throws a NullPointerException.
     */
    private Integer praiseCount;
    /**
     * Kept separate from praiseCount, so an answer can hold a praise id without a count, or a
     * count without an id.
     */
    private Long praiseId;
    private Integer replyCount;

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

    public Long getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(Long praiseId) {
        this.praiseId = praiseId;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public UserBasic getAnswerAuthor() {
        return answerAuthor;
    }

    public void setAnswerAuthor(UserBasic answerAuthor) {
        this.answerAuthor = answerAuthor;
    }
}
