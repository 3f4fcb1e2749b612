/*
 * Does not extend INetBase. A view is updated from an untyped feed object and a position, then
 * adjusted for likes, replies, follows and blocks.
 */
package com.bj8264.alvetor.android.interfaces;

public interface IItemView {
    void update(Object feed, int position);
    boolean hasPraiseId();
    void likePlus(long praiseId);
    void likeMinus();
    void replyPlus();
    void followUpdtae(int feedId, int status, Boolean recommendAtFirst);
    void likeUpdate();
    void replyUpdate();

    void updateFeed(int position);

    void unBlockFeedUpdate();

    void blockFeedUpdate();

}
