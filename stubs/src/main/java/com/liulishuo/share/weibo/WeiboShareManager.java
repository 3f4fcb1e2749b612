// Stand-in for com.liulishuo.share.weibo.WeiboShareManager (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): takes a share to Weibo and records it
// as done (see ShareRecord).
package com.liulishuo.share.weibo;

import android.content.Context;

import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.model.ShareRecord;

public class WeiboShareManager implements IShareManager {

    public WeiboShareManager(Context context) {
    }

    @Override
    public void share(ShareContent content, int shareType) {
        ShareRecord.record("Weibo", content, shareType);
    }
}
