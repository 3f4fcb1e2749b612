package com.bj8264.alvetor.android.listener;

/**
 * Told when a reply has been posted, with the id the server gave it.
 */
public interface ReplyPostListener {
    void onReplySuccess(Long replyId);
}
