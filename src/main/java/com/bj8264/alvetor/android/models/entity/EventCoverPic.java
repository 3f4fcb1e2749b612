/*
 * A plain holder that pairs a numeric attachment id with an image URL string; unlike the
 * Parcelable event types, it has no parceling support.
 */
package com.bj8264.alvetor.android.models.entity;

/**
 * 
 * 活动的介绍图片实体类
 * 
 */
public class EventCoverPic {
    /**
	 * 图片编号
	 */
    private Long attachIid;
    /**
     * 图片的连接
     */
    private String imgUrl;

    public Long getAttachIid() {
        return attachIid;
    }

    public void setAttachIid(Long attachIid) {
        this.attachIid = attachIid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
