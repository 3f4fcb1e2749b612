/*
 * Serializable holder that pairs an Advertisement with its Picture and an int ifLinkTrue, exposed
 * through plain getters and setters. Java serialization of an instance fails unless both
 * referenced objects are serializable too, or null.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Advertisement;
import com.bj8264.alvetor.android.models.entity.Picture;

import java.io.Serializable;

/**
 * 类描述: 广告
 */
public class CustomerAdvertisement implements Serializable {
    /**
     * Kept as a raw int with no range check, so a setter call with any value is accepted.
     */
    private int ifLinkTrue;
    private Advertisement advertisement;
    private Picture picture;

    public int getIfLinkTrue() {
        return ifLinkTrue;
    }

    public void setIfLinkTrue(int ifLinkTrue) {
        this.ifLinkTrue = ifLinkTrue;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }
}
