// Stand-in for com.liulishuo.share.model.IShareManager (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): shares content to one service; the
// share type picks the target (e.g. WeChat chat or Moments).
package com.liulishuo.share.model;

public interface IShareManager {
    void share(ShareContent content, int shareType);
}
