// Stand-in for com.liulishuo.share.model.ShareContent (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): what is shared.
package com.liulishuo.share.model;

public abstract class ShareContent {

    public abstract String getTitle();

    public abstract String getContent();

    public abstract String getURL();

    /** The picture: a URL or a local file path. */
    public abstract String getImageUrl();
}
