// Stand-in for com.liulishuo.share.model.ShareContentWebpage (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): a web page to share, with its
// title, text, link, picture and the app's share-way code.
package com.liulishuo.share.model;

public class ShareContentWebpage extends ShareContent {

    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;
    private final int shareWay;

    public ShareContentWebpage(String title, String content, String url, String imageUrl) {
        this(title, content, url, imageUrl, 0);
    }

    public ShareContentWebpage(String title, String content, String url, String imageUrl, int shareWay) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.shareWay = shareWay;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public int getShareWay() {
        return shareWay;
    }
}
