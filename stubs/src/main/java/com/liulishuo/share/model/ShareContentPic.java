// Stand-in for com.liulishuo.share.model.ShareContentPic (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): a picture to share.
package com.liulishuo.share.model;

public class ShareContentPic extends ShareContent {

    private final String imageUrl;

    public ShareContentPic(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getURL() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
