package com.bj8264.alvetor.android.interfaces;

public interface IPromotionsItemView {
    public void updatePromotions(int feedId);
    public void updateFeed(int isPrideFeed);
    public void update(Object object, int type);
    public void blockFeedUpdate();
    public void unBlockFeedUpdate();
    public void likeUpdate();
    public void replyUpdate();
    public void followUpdtae(int type, int targetUserId,Boolean isFollowed);
    public void likePlus(long praiseId);
    public void likeMinus();
    public boolean hasPraiseId();
    public void replyPlus();
}
